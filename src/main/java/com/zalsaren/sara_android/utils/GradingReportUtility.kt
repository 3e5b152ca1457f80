package com.zalsaren.sara_android.utils

import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Patient
import com.zalsaren.spirobanksmartsdk.QualityReport
import com.zalsaren.spirobanksmartsdk.ZalsarenInterpretation
import kotlin.math.max

/**
 * This class is used to get the grading report for a patient.
 * @see getAts2019GradingReport
 */
object GradingReportUtility {
    /**
     * Get the ATS 2019 grading report for a patient based on trials.
     * @param patient - The patient for which the grading report is to be generated.
     * @param trials - The list of trials for which the grading report is to be generated.
     * @return - The ATS 2019 extended grading report.
     * @see Ats2019ExtendedGradingReport
     */
    fun getAts2019GradingReport(
        patient: Patient,
        trials: List<TrialFvc>,
    ): Ats2019ExtendedGradingReport {
        //  Acceptable FVC
        // Sorted list of FVC trials divided in acceptable and not acceptable FVC trials
        var fvcTop1 = 0.0f
        // Top-two tracking keeps the two largest acceptable values, for example 3.1, 2.8 and 3.0
        // give top1 3.1 and top2 3.0.
        var fvcTop2 = 0.0f
        //  Acceptable FEV1
        // Sorted list of FEV1 trials divided in acceptable and not acceptable FEV1 trials
        var fev1Top1 = 0.0f
        var fev1Top2 = 0.0f
        var numberOfAcceptableTrialsForFvc = 0
        var numberOfAcceptableTrialsForFev1 = 0
        var numberOfUsableTrialsForFvc = 0
        var numberOfUsableTrialsForFev1 = 0
        // Maneuver should be acceptable or usable
        for (trial in trials) {
            // The current best FVC is passed in, so a trial's grading can depend on the trials
            // before it, and list order matters.
            val qualityReport =
                patient.getFvcQualityReport(
                    AtsStandard.ATS_2019,
                    trial.qualityMessage,
                    trial.fvc_L,
                    fvcTop1,
                )
            when (qualityReport.fvcAcceptability) {
                AcceptabilityStatus.ACCEPTABLE -> {
                    ++numberOfAcceptableTrialsForFvc
                    // An acceptable trial also counts as usable, so usable counts are always at
                    // least the acceptable counts.
                    ++numberOfUsableTrialsForFvc
                    if (trial.fvc_L > fvcTop1) {
                        fvcTop2 = fvcTop1
                        fvcTop1 = trial.fvc_L
                    } else if (trial.fvc_L > fvcTop2) {
                        fvcTop2 = trial.fvc_L
                    }
                }
                AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE -> {
                    // Not acceptable but usable maneuvers will still affect the final grading.
                    ++numberOfUsableTrialsForFvc
                }
                else -> {
                    // Invalid trial
                }
            }
            when (qualityReport.fev1Acceptability) {
                AcceptabilityStatus.ACCEPTABLE -> {
                    ++numberOfAcceptableTrialsForFev1
                    ++numberOfUsableTrialsForFev1
                    if (trial.fev1_L > fev1Top1) {
                        fev1Top2 = fev1Top1
                        fev1Top1 = trial.fev1_L
                    } else if (trial.fev1_L > fev1Top2) {
                        fev1Top2 = trial.fev1_L
                    }
                }
                AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE -> {
                    // Not acceptable but usable maneuvers will still affect the final grading.
                    ++numberOfUsableTrialsForFev1
                }
                else -> {
                    // Invalid trial
                }
            }
        }
        // Recover the highest FVC or FEV1 trial
        // If it is the only one, fill in the corresponding top2 value
        if (fvcTop1 == 0.0f) {
            // No acceptable trial leaves top1 at zero, so the largest value of any trial is used
            // instead. On an empty list, next() throws NoSuchElementException.
            fvcTop1 = trials.iterator().next().fvc_L
            for (trial in trials) {
                fvcTop1 = max(fvcTop1, trial.fvc_L)
            }
        }
        if (fev1Top1 == 0.0f) {
            fev1Top1 = trials.iterator().next().fev1_L
            for (trial in trials) {
                fev1Top1 = max(fev1Top1, trial.fev1_L)
            }
        }
        if (fvcTop2 == 0.0f) {
            // With only one acceptable value, top2 equals top1, so their difference is zero.
            fvcTop2 = fvcTop1
        }
        if (fev1Top2 == 0.0f) {
            fev1Top2 = fev1Top1
        }
        val patientAge = patient.age
        val sessionQuality =
            ZalsarenInterpretation.getAts2019SessionQualityGrade(
                patientAge,
                numberOfAcceptableTrialsForFvc,
                numberOfUsableTrialsForFvc,
                numberOfAcceptableTrialsForFev1,
                numberOfUsableTrialsForFev1,
                fvcTop1,
                fev1Top1,
                fvcTop2,
                fev1Top2,
            )
        return Ats2019ExtendedGradingReport(
            sessionQuality,
            numberOfAcceptableTrialsForFvc,
            numberOfAcceptableTrialsForFev1,
            numberOfUsableTrialsForFvc,
            numberOfUsableTrialsForFev1,
        )
    }

    /**
     * Extended grading report for ATS 2019
     */
    class Ats2019ExtendedGradingReport(
        val gradingReport: ZalsarenInterpretation.GradingReport,
        val numberOfAcceptableTrialsForFvc: Int,
        val numberOfAcceptableTrialsForFev1: Int,
        val numberOfUsableTrialsForFvc: Int,
        val numberOfUsableTrialsForFev1: Int,
    )
}
