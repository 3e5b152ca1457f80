package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentAfterZalsarenTestBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.ParameterArcViewExtensions.setParameterValues
import com.zalsaren.sara_android.extensions.ParameterFullCircleExtensions.setFev1Value
import com.zalsaren.sara_android.extensions.SessionExtensions
import com.zalsaren.sara_android.extensions.ZalsarenSessionTrialStatus
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.ResultDetailUtility
import com.zalsaren.sara_android.utils.dialogs.CurvesDialogUtility
import com.zalsaren.sara_android.utils.dialogs.FileShareDialogUtility
import kotlin.math.roundToInt

class FragmentAfterTestZalsaren : FragmentAfterTest() {

    /**
     * Assigned in onCreateView; reading it earlier, including through continueButton, throws
     * because it is lateinit.
     */
    private lateinit var binding: FragmentAfterZalsarenTestBinding

    /*** BaseFragment ***/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated with attachToParent false because the fragment framework attaches
        // the returned view itself.
        binding = FragmentAfterZalsarenTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every step dereferences currentSession, so this must only run after the base setup
     * has assigned a session, or it throws.
     */
    override fun setupFragmentData() {
        // Runs the base setup before any of the session reads below.
        super.setupFragmentData()
        setToolbarLeftIcon(R.drawable.ic_share_results_white) {
            // The generator is built on each tap, so the shared PDF reflects currentSession as it
            // is at tap time, not at setup.
            val printoutGenerator = PrintoutGenerator(mActivity, currentSession)
            FileShareDialogUtility.showPdfShareOrSaveDialog(mActivity, printoutGenerator)
        }
        ResultDetailUtility.setupTabLayout(this, currentSession, binding.resultDetails.resultDetailsTabLayout, binding.resultDetails.resultDetailsViewPager)

        // The with block brings the extension function declared inside SessionExtensions into
        // scope. The status is computed once and checked by both branches below, so
        // CONTAINS_FVC_AND_SVC fills both the FVC and the SVC panels.
        val sessionTrialStatus = with(SessionExtensions) { currentSession.getSessionTrialStatus() }

        //Setup of FVC session layout
        if (sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_ONLY || sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC) {
            // Every FVC-side value comes from the session's best-of fields, judged against the
            // same patientInstance.
            binding.sessionZalsarenDetails.zalsarenSessionPavFvc.setParameterValues(mActivity, MirEnums.ParameterCode.FVC, currentSession.bestFvc_L, PatientUtility.patientInstance)
            // The extra argument converts PEF from L/s to L/min and rounds it to a whole number,
            // e.g. 7.43 L/s × 60 = 445.8, stored as 446.0.
            binding.sessionZalsarenDetails.zalsarenSessionPavPef.setParameterValues(mActivity, MirEnums.ParameterCode.PEF, currentSession.bestPef_Lsec, PatientUtility.patientInstance, (currentSession.bestPef_Lsec * 60).roundToInt().toFloat())
            binding.sessionZalsarenDetails.zalsarenSessionPavFev6.setParameterValues(mActivity, MirEnums.ParameterCode.FEV6, currentSession.bestFev6_L, PatientUtility.patientInstance)
            binding.sessionZalsarenDetails.zalsarenSessionPavFef2575.setParameterValues(mActivity, MirEnums.ParameterCode.FEF2575, currentSession.bestFef2575_Ls, PatientUtility.patientInstance)
            binding.sessionZalsarenDetails.zalsarenSessionPavFev1perc.setParameterValues(mActivity, MirEnums.ParameterCode.FEV1FVC, currentSession.bestFev1Fvc, PatientUtility.patientInstance)

            // FEV1 goes to the separate full-circle view rather than an arc view like the others.
            binding.sessionZalsarenDetails.zalsarenSessionPfcFev1.setFev1Value(mActivity, PatientUtility.patientInstance, currentSession.bestFev1_L)
            // The curves button gets a listener only here; in the other branch its layout is
            // hidden.
            binding.sessionZalsarenDetails.zalsarenSessionButtonCurves.setOnClickListener { v: View? -> CurvesDialogUtility.showFlowVolumeCurves(mActivity, currentSession) }
        } else {
            // Any status without FVC, such as SVC only, hides both FVC rows.
            binding.sessionZalsarenDetails.zalsarenSessionLayoutFvc1.visibility = View.GONE
            binding.sessionZalsarenDetails.zalsarenSessionLayoutFvc2.visibility = View.GONE
        }

        //Setup of SVC session layout
        if (sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_SVC_ONLY || sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC) {
            // These views are only filled when the status includes SVC.
            binding.sessionZalsarenDetails.zalsarenSessionPavIc.setParameterValues(mActivity, MirEnums.ParameterCode.IC, currentSession.bestIc_L, PatientUtility.patientInstance)
            // A single SET_OR_SIT value is shown here; its label is chosen by the EVC check below.
            binding.sessionZalsarenDetails.zalsarenSessionPavSet.setParameterValues(mActivity, MirEnums.ParameterCode.SET_OR_SIT, currentSession.bestSetOrSit_s, PatientUtility.patientInstance)

            // The EVC slot is reused. A positive bestEvc_L shows EVC labelled with SET. Zero or a
            // negative value, e.g. 0.0, switches the same view to IVC and the timing label to SIT.
            if (currentSession.bestEvc_L > 0) {
                binding.sessionZalsarenDetails.zalsarenSessionTextEvc.text = mActivity.getString(R.string.results_EVC)
                binding.sessionZalsarenDetails.zalsarenSessionPavEvc.setParameterValues(mActivity, MirEnums.ParameterCode.EVC, currentSession.bestEvc_L, PatientUtility.patientInstance)
                binding.sessionZalsarenDetails.zalsarenSessionTextSet.text = mActivity.getString(R.string.results_SET)
            } else {
                binding.sessionZalsarenDetails.zalsarenSessionTextEvc.text = mActivity.getString(R.string.results_IVC)
                binding.sessionZalsarenDetails.zalsarenSessionPavEvc.setParameterValues(mActivity, MirEnums.ParameterCode.IVC, currentSession.bestIvc_L, PatientUtility.patientInstance)
                binding.sessionZalsarenDetails.zalsarenSessionTextSet.text = mActivity.getString(R.string.results_SIT)
            }
        } else {
            // Without an SVC trial, the whole SVC panel is hidden.
            binding.sessionZalsarenDetails.zalsarenSessionLayoutSvc.visibility = View.GONE
        }

        // The new test's type follows the current trial's class: a TrialFvc gives FVC, and
        // anything else, including null, gives SVC.
        binding.afterFvcTestButtonNewTest.setOnClickListener { if (currentTrial is TrialFvc) startAnotherTest(TrialType.FVC) else startAnotherTest(TrialType.SVC) }
    }

    /**
     * Hands the base class the go-to-result-list button; it reads binding, so it is only valid
     * after onCreateView.
     */
    override val continueButton: Button
        get() = binding.afterFvcTestButtonGoToResultList

}
