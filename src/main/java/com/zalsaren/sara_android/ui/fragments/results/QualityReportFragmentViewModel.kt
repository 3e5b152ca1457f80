/*
 * Turns a QualityReport and the real-time flag into the read-only statuses and visibility flags
 * that QualityReportFragment reads, all worked out once in the constructor. The test type and ATS
 * standard decide whether FEV1/FVC rows and the find-out-more toggle appear. The real-time flag
 * alone decides which button shows and whether the sheet can be cancelled.
 */
package com.zalsaren.sara_android.ui.fragments.results

import androidx.lifecycle.ViewModel
import com.zalsaren.sara_android.enums.UiAcceptabilityStatus
import com.zalsaren.sara_android.extensions.QualityEnumsExtensions
import com.zalsaren.sara_android.extensions.QualityReportExtensions
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.QualityMessage
import com.zalsaren.spirobanksmartsdk.QualityReport

class QualityReportFragmentViewModel(qualityReport: QualityReport, isAfterRealTime: Boolean) : ViewModel() {
    val isIndicationsListVisible: Boolean
    val trialAcceptability: UiAcceptabilityStatus =
        with(QualityReportExtensions) { qualityReport.getTrialUiAcceptabilityStatus() }
    val areFvcAndFev1AcceptabilityVisible: Boolean
    val fvcAcceptability: UiAcceptabilityStatus
    val fev1Acceptability: UiAcceptabilityStatus
    val isFindOutMoreVisible: Boolean
    val isGoToResultButtonVisible: Boolean
    val isCloseButtonVisible: Boolean
    val isDialogCancelable: Boolean

    init {
        // Only the first indication is checked, so [GOOD_BLOW, anything] hides the list while
        // [other, GOOD_BLOW] shows it; an empty list also hides it.
        val isActualIndicationsListNotEmpty = qualityReport.indications.isNotEmpty()
        val isActualIndicationsListNotContainsOnlyGoodBlow =
            isActualIndicationsListNotEmpty && qualityReport.indications[0].qualityMessage != QualityMessage.GOOD_BLOW

        isIndicationsListVisible = isActualIndicationsListNotContainsOnlyGoodBlow

        // Any test type other than Fvc, FvcPlus or Vc throws NotImplementedError, as does an Fvc
        // test with a standard other than ATS 2019 or 2015.
        when (qualityReport.testType) {
            Device.TestType.Fvc, Device.TestType.FvcPlus -> {
                when (qualityReport.standardUsedByCurrentDevice) {
                    AtsStandard.ATS_2019 -> {
                        areFvcAndFev1AcceptabilityVisible = true
                        // Under ATS 2019 the toggle appears after real time even when there are no
                        // indications.
                        isFindOutMoreVisible = isAfterRealTime
                    }
                    AtsStandard.ATS_2015 -> {
                        areFvcAndFev1AcceptabilityVisible = false
                        isFindOutMoreVisible = isAfterRealTime && isActualIndicationsListNotContainsOnlyGoodBlow
                    }
                    else -> throw NotImplementedError()
                }

                fvcAcceptability = with(QualityEnumsExtensions) { qualityReport.fvcAcceptability.toUiStatus() }
                fev1Acceptability = with(QualityEnumsExtensions) { qualityReport.fev1Acceptability.toUiStatus() }
            }
            // The FEV1/FVC rows stay hidden for Vc, so these ACCEPTABLE values only reach hidden
            // views.
            Device.TestType.Vc -> {
                areFvcAndFev1AcceptabilityVisible = false
                fvcAcceptability = UiAcceptabilityStatus.ACCEPTABLE
                fev1Acceptability = UiAcceptabilityStatus.ACCEPTABLE
                isFindOutMoreVisible = isAfterRealTime && isActualIndicationsListNotContainsOnlyGoodBlow
            }
            else -> throw NotImplementedError()
        }

        // After real time: View results shown, close button hidden, and the sheet cannot be
        // cancelled; otherwise the reverse.
        isGoToResultButtonVisible = isAfterRealTime
        isCloseButtonVisible = !isAfterRealTime
        isDialogCancelable = !isAfterRealTime
    }
}
