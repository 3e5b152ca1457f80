/*
 * Configures a ParameterArc gauge for one measured parameter. It looks up the patient's reference
 * limits through PatientUtility, then picks a per-code minimum, a threshold, two candidate scale
 * tops and a display unit. It hands all of these to the view's own setParameterValues. Only the
 * ten codes listed in the when blocks are accepted; any other code, FEV1 included, throws
 * IllegalArgumentException at the first when, before the view is touched.
 */
package com.zalsaren.sara_android.extensions

import android.content.Context
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.views.ParameterArc
import com.zalsaren.spirobanksmartsdk.Patient

object ParameterArcViewExtensions {

    fun ParameterArc.setParameterValues(
        context: Context,
        parameterCode: MirEnums.ParameterCode,
        measuredValue: Float,
        patient: Patient,
        measuredValueToShow: Float? = null
    ) {
        val parameter = PatientUtility.getParameter(
            parameterCode = parameterCode,
            patient = patient
        )
        // The measured value is written into the parameter object, but only its llnValue and
        // ulnValue are read after this.
        parameter.measuredValue = measuredValue

        // Volume, flow, ratio and SET_OR_SIT codes start the arc at zero, while SpO2 and heart
        // rate start at their own constants.
        val min: Float = when (parameterCode) {
            MirEnums.ParameterCode.FVC,
            MirEnums.ParameterCode.PEF,
            MirEnums.ParameterCode.FEV6,
            MirEnums.ParameterCode.FEF2575,
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.ParameterCode.EVC,
            MirEnums.ParameterCode.IVC,
            MirEnums.ParameterCode.IC,
            MirEnums.ParameterCode.SET_OR_SIT -> 0.0f
            MirEnums.ParameterCode.OXI_GENERIC_SPO2AVG -> SpirobankConstants.PARAMETER_ARC_SPO2_MIN_VALUE
            MirEnums.ParameterCode.OXI_GENERIC_HRAVG -> SpirobankConstants.PARAMETER_ARC_BPM_MIN_VALUE
            else -> {
                throw IllegalArgumentException()
            }
        }

        // Set max value for the parameters.
        val max: Float = when (parameterCode) {
            // max is never sent to the view; it is only the threshold that ulnValue is compared
            // against to choose between smallStep and largeStep.
            MirEnums.ParameterCode.FVC,
            MirEnums.ParameterCode.FEV6,
            MirEnums.ParameterCode.EVC,
            MirEnums.ParameterCode.IVC,
            MirEnums.ParameterCode.IC -> 3.5f
            MirEnums.ParameterCode.PEF -> SpirobankConstants.PARAMETER_ARC_PEF_PREDICTED_THRESHOLD
            MirEnums.ParameterCode.FEF2575 -> SpirobankConstants.PARAMETER_ARC_FEF2575_PREDICTED_THRESHOLD
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.ParameterCode.OXI_GENERIC_SPO2AVG -> 200.0f
            MirEnums.ParameterCode.OXI_GENERIC_HRAVG -> 400.0f
            MirEnums.ParameterCode.SET_OR_SIT -> 16.0f
            else -> {
                throw IllegalArgumentException()
            }
        }


        // The smallStep is used when the parameter's upper limit of normal is below the max value.
        val smallStep: Float = when (parameterCode) {
            // FEF2575 takes its threshold from a constant but shares the 4.0 and 7.0 steps of the
            // volume codes.
            MirEnums.ParameterCode.FVC,
            MirEnums.ParameterCode.FEV6,
            MirEnums.ParameterCode.FEF2575,
            MirEnums.ParameterCode.EVC,
            MirEnums.ParameterCode.IVC,
            MirEnums.ParameterCode.IC -> 4.0f
            MirEnums.ParameterCode.PEF -> SpirobankConstants.PARAMETER_ARC_PEF_LOW_MAX_VALUE
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.ParameterCode.OXI_GENERIC_SPO2AVG -> 100.0f
            MirEnums.ParameterCode.OXI_GENERIC_HRAVG -> SpirobankConstants.PARAMETER_ARC_BPM_MAX_VALUE
            MirEnums.ParameterCode.SET_OR_SIT -> SpirobankConstants.PARAMETER_ARC_SETSIT_MAX_VALUE
            else -> {
                throw IllegalArgumentException()
            }
        }

        // The largeStep is used when the parameter's upper limit of normal is not below the max value.
        val largeStep: Float = when (parameterCode) {
            MirEnums.ParameterCode.FVC,
            MirEnums.ParameterCode.FEV6,
            MirEnums.ParameterCode.FEF2575,
            MirEnums.ParameterCode.EVC,
            MirEnums.ParameterCode.IVC,
            MirEnums.ParameterCode.IC -> 7.0f
            MirEnums.ParameterCode.PEF -> SpirobankConstants.PARAMETER_ARC_PEF_HIGH_MAX_VALUE
            // For FEV1FVC, SpO2, heart rate and SET_OR_SIT, the large step equals the small step,
            // so for these codes the comparison below makes no difference.
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.ParameterCode.OXI_GENERIC_SPO2AVG -> 100.0f
            MirEnums.ParameterCode.OXI_GENERIC_HRAVG -> SpirobankConstants.PARAMETER_ARC_BPM_MAX_VALUE
            MirEnums.ParameterCode.SET_OR_SIT -> SpirobankConstants.PARAMETER_ARC_SETSIT_MAX_VALUE
            else -> {
                throw IllegalArgumentException()
            }
        }

        // Retrieve units to display for the different parameters.
        val measureUnit: String = when (parameterCode) {
            MirEnums.ParameterCode.FVC -> context.getString(R.string.measureUnit_liters_short)
            MirEnums.ParameterCode.PEF -> context.getString(R.string.measureUnit_litersPerMinute_short)
            MirEnums.ParameterCode.FEV6 -> context.getString(R.string.measureUnit_liters_short)
            MirEnums.ParameterCode.FEF2575 -> context.getString(R.string.measureUnit_litersPerSecond_short)
            MirEnums.ParameterCode.FEV1FVC -> context.getString(R.string.measureUnit_percentage_short)
            MirEnums.ParameterCode.OXI_GENERIC_SPO2AVG -> context.getString(R.string.measureUnit_percentage_short)
            MirEnums.ParameterCode.OXI_GENERIC_HRAVG -> context.getString(R.string.measureUnit_beatsPerMinute)
            MirEnums.ParameterCode.EVC,
            MirEnums.ParameterCode.IVC -> context.getString(R.string.measureUnit_liters_short)
            MirEnums.ParameterCode.IC -> context.getString(R.string.measureUnit_liters_short)
            // Every other unit comes from a string resource, but SET_OR_SIT uses a fixed literal,
            // so it is not localized.
            MirEnums.ParameterCode.SET_OR_SIT -> "s"
            else -> {
                throw IllegalArgumentException()
            }
        }

        // The step is chosen based on the max value. As long as the upper limit of normal is below
        // the max value, it becomes the value of smallStep, otherwise it becomes largeStep.
        val step: Float = if (parameter.ulnValue < max) {
            // For FVC, a ulnValue of 3.0 is below 3.5, so the arc ends at 4.0; a ulnValue of 3.5
            // or more, such as 4.2, gives 7.0.
            smallStep
        } else {
            largeStep
        }

        // The chosen step, not max, goes in as maxValue, with lln and uln converted to Float; the
        // raw measuredValue is forwarded together with the optional measuredValueToShow.
        this.setParameterValues(
            minValue = min,
            llnValue = parameter.llnValue.toFloat(),
            ulnValue = parameter.ulnValue.toFloat(),
            maxValue = step,
            measuredValue = measuredValue,
            unitOfMeasure = measureUnit,
            measuredValueToShow = measuredValueToShow
        )
    }
}
