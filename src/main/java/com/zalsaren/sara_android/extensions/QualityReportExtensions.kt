/*
 * Derives one three-level UI acceptability status for a spirometry trial from an SDK
 * QualityReport. The rule is chosen by test type and, for FvcPlus tests, by the ATS standard the
 * device used. Under ATS 2019 the status combines separate per-measure statuses. In other cases it
 * reuses the report's single trial status or defaults to acceptable.
 */
package com.zalsaren.sara_android.extensions

import com.zalsaren.sara_android.enums.UiAcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.QualityReport

object QualityReportExtensions {

    fun QualityReport.getTrialUiAcceptabilityStatus(): UiAcceptabilityStatus {
        // Only FvcPlus and Vc tests are graded here; any other test type is reported as
        // ACCEPTABLE.
        return if (testType == Device.TestType.FvcPlus) {
            // Standards other than ATS 2015 and ATS 2019 fall through to ACCEPTABLE without
            // reading any of the report's statuses.
            when (standardUsedByCurrentDevice) {
                AtsStandard.ATS_2015 -> {
                    with(QualityEnumsExtensions) { trialAcceptability.toUiStatus() }
                }
                AtsStandard.ATS_2019 -> {
                    // Under ATS 2019 the result is ACCEPTABLE only if both the timed-volume
                    // measure and FVC are ACCEPTABLE. It is NOT_ACCEPTABLE if either is
                    // NOT_ACCEPTABLE_AND_NOT_USABLE, and USABLE otherwise. For example, FEV1
                    // ACCEPTABLE with FVC NOT_ACCEPTABLE_BUT_USABLE gives USABLE.
                    val isFev1Acceptable = fev1Acceptability == AcceptabilityStatus.ACCEPTABLE
                    val isFvcAcceptable = fvcAcceptability == AcceptabilityStatus.ACCEPTABLE

                    // Patients younger than 7 are judged on FEV0.75 instead of FEV1
                    if (patient.age >= 7) {
                        if (isFev1Acceptable && isFvcAcceptable) {
                            UiAcceptabilityStatus.ACCEPTABLE
                        } else {
                            val isFev1NotAcceptable = fev1Acceptability == AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                            val isFvcNotAcceptable = fvcAcceptability == AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                            if (isFev1NotAcceptable || isFvcNotAcceptable) UiAcceptabilityStatus.NOT_ACCEPTABLE else UiAcceptabilityStatus.USABLE
                        }
                    } else {
                        val isFev075Acceptable = fev075Acceptability == AcceptabilityStatus.ACCEPTABLE

                        if (isFev075Acceptable && isFvcAcceptable) {
                            UiAcceptabilityStatus.ACCEPTABLE
                        } else {
                            val is075NotAcceptable = fev075Acceptability == AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                            val isFvcNotAcceptable = fvcAcceptability == AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                            if (is075NotAcceptable || isFvcNotAcceptable) UiAcceptabilityStatus.NOT_ACCEPTABLE else UiAcceptabilityStatus.USABLE
                        }
                    }
                }
                else -> UiAcceptabilityStatus.ACCEPTABLE
            }
        } else if (testType == Device.TestType.Vc) {
            with(QualityEnumsExtensions) { trialAcceptability.toUiStatus() }
        } else {
            UiAcceptabilityStatus.ACCEPTABLE
        }
    }
}
