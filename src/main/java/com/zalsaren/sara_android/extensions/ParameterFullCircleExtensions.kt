/*
 * Shows a FEV1 value on a ParameterFullCircle and colours it by how the measurement compares with
 * the patient's predicted FEV1 from PatientUtility.
 */
package com.zalsaren.sara_android.extensions

import android.content.Context
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.views.ParameterFullCircle
import com.zalsaren.spirobanksmartsdk.Patient

object ParameterFullCircleExtensions {
    fun ParameterFullCircle.setFev1Value(context: Context, patient: Patient, measuredFev1: Float) {
        val measureUnit = context.getString(R.string.measureUnit_liters_short)
        this.setParameterValues(measuredFev1, measureUnit)

        val predictedFev1 = PatientUtility.getPredicted(MirEnums.ParameterCode.FEV1, patient)

        // Below 50% of predicted is red, below 80% is yellow, and anything else is green; with a
        // predicted 3.0 L, 1.2 L is red, 2.0 L is yellow and 2.5 L is green.
        if (measuredFev1 < 0.5f * predictedFev1) {
            this.setPaintColor(UIUtility.getColor(context, R.color.ap_red))
        } else if (measuredFev1 < 0.8f * predictedFev1) {
            this.setPaintColor(UIUtility.getColor(context, R.color.ap_yellow))
        } else {
            this.setPaintColor(UIUtility.getColor(context, R.color.ap_green))
        }
    }
}
