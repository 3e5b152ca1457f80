/*
 * Grades individual FVC and SVC trials by asking the SDK for a quality report. The report is built
 * from the patient that PatientUtility.getPatientFromTrialOrDefault returns for the trial.
 */
package com.zalsaren.sara_android.extensions

import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.QualityReport

object TrialExtensions {

    /**
     * A new quality report is built on every call. Only ACCEPTABLE counts, so a trial that is
     * usable but not acceptable returns false.
     */
    fun TrialFvc.isAcceptable(bestSessionFvc_L: Float): Boolean {
        return getQualityReport(bestSessionFvc_L).trialAcceptability == AcceptabilityStatus.ACCEPTABLE
    }

    fun TrialFvc.getQualityReport(bestSessionFvc_L: Float): QualityReport {
        return PatientUtility.getPatientFromTrialOrDefault(this).getFvcQualityReport(atsStandardUsed, qualityMessage, fvc_L, bestSessionFvc_L);
    }

    fun TrialSvc.isAcceptable(): Boolean {
        val patient = PatientUtility.getPatientFromTrialOrDefault(this);
        return patient.getVcQualityReport(qualityCode).trialAcceptability == AcceptabilityStatus.ACCEPTABLE
    }
}
