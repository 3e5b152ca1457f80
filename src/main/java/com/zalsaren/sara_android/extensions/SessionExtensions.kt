/*
 * Extension helpers that read and update a SpirobankSession. They list its six symptom scores,
 * convert peak flow, merge a new SVC trial into the session's best values, classify which trial
 * kinds it holds, and pick flow-volume chart axis ranges. Only the SVC merge mutates the session;
 * the other helpers just read it.
 */
package com.zalsaren.sara_android.extensions

import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Symptom
import com.zalsaren.sara_android.models.TrialSvc
import kotlin.math.roundToInt

object SessionExtensions {
    class AxisSize(
        val xMinimum: Float,
        val xMaximum: Float,
        val yMinimum: Float,
        val yMaximum: Float
    )

    fun SpirobankSession.getSymptoms(): List<Symptom> {
        return listOf(
            Symptom(Symptom.Type.SHORT_BREATH, symptomShortBreath),
            Symptom(Symptom.Type.COUGH, symptomCough),
            Symptom(Symptom.Type.WHEEZING, symptomWheezing),
            Symptom(Symptom.Type.CHEST, symptomChest),
            Symptom(Symptom.Type.AWAKENINGS, symptomAwakening),
            Symptom(Symptom.Type.CONFUSION, symptomConfusion),
        )
    }

    /**
     * sortedByDescending is stable, so symptoms with equal values keep the fixed order produced by
     * getSymptoms.
     */
    fun SpirobankSession.getSymptomsOrderedByValue(): List<Symptom> {
        return getSymptoms().sortedByDescending { symptom -> symptom.value }
    }

    fun SpirobankSession.getBestPefLmin(): Int {
        // Converts litres per second to litres per minute and rounds to the nearest integer; for
        // example, 7.26 L/s gives 435.6, returned as 436.
        return (bestPef_Lsec * 60.0f).roundToInt()
    }

    fun SpirobankSession.updateWithNewSvcTrial(svcTrial: TrialSvc) {
        deviceName = svcTrial.deviceName
        deviceSerialNumber = svcTrial.serialNumber
        // The upload flag is reset even when none of the best values below improves.
        sessionUploaded = 0
        // EVC and IVC are replaced together, and only when the new pair's sum is strictly larger.
        // For example, a stored 3.0 + 2.8 = 5.8 is kept against 3.2 + 2.5 = 5.7. IC and the
        // set-or-sit value each improve independently.
        if (bestEvc_L + bestIvc_L < svcTrial.evc_L + svcTrial.ivc_L) {
            bestEvc_L = svcTrial.evc_L
            bestIvc_L = svcTrial.ivc_L
        }
        if (bestIc_L < svcTrial.ic_L) {
            bestIc_L = svcTrial.ic_L
        }
        if (bestSetOrSit_s < svcTrial.setOrSit_s) {
            bestSetOrSit_s = svcTrial.setOrSit_s
        }
    }

    /**
     * A value of zero or less means no trial of that kind; non-zalsaren sessions always report
     * CONTAINS_NONE.
     */
    fun SpirobankSession.getSessionTrialStatus(): ZalsarenSessionTrialStatus {
        if (getSessionType() != SessionType.ZALSAREN) {
            return ZalsarenSessionTrialStatus.CONTAINS_NONE
        }
        val hasFvcTrial = bestFvc_L > 0.0f
        val hasSvcTrial = bestEvc_L > 0.0f || bestIvc_L > 0.0f
        return when {
            !hasFvcTrial && !hasSvcTrial -> ZalsarenSessionTrialStatus.CONTAINS_NONE
            hasFvcTrial && !hasSvcTrial -> ZalsarenSessionTrialStatus.CONTAINS_FVC_ONLY
            !hasFvcTrial && hasSvcTrial -> ZalsarenSessionTrialStatus.CONTAINS_SVC_ONLY
            else -> ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC
        }
    }

    fun SpirobankSession.getFvcFlowVolumeChartAxisSize(predictedFvc_L: Double, predictedPef_Ls: Double): AxisSize {
        // The small axes are used only when all four values are within their limits. For example,
        // a measured PEF of 6.5 L/s on its own switches the chart to the larger range.
        return if (bestPef_Lsec <= 6.0f && bestFvc_L <= 3.5f && predictedFvc_L <= 3.5 && predictedPef_Ls <= 6.0) {
            AxisSize(0.0f, 4.0f, -5.0f, 7.0f)
        } else {
            AxisSize(0.0f, 8.0f, -10.0f, 14.0f)
        }
    }

}
