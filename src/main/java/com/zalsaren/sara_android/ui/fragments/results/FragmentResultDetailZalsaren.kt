/*
 * Shows the results of one spirometry session and lets the user share them. After the base setup,
 * it builds the result tabs and a share icon, then asks the repository for the last FVC trial.
 * When that trial arrives, it takes the patient from it and fills the FVC and SVC views with the
 * session's best values, or hides each block that the session's trial status rules out. Sharing
 * opens either a bottom dialog offering PDF or cloud upload, or the PDF share-or-save dialog
 * directly. Every view is reached through the binding made in onCreateView, so setup must not run
 * before it.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorreto.mirapigateway.ConnectionStatus
import com.dorreto.mirapigateway.MirApiGateway
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.DialogPdfOrCloudBinding
import com.zalsaren.sara_android.databinding.FragmentResultdetailFvcBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.ParameterArcViewExtensions.setParameterValues
import com.zalsaren.sara_android.extensions.ParameterFullCircleExtensions.setFev1Value
import com.zalsaren.sara_android.extensions.SessionExtensions.getSessionTrialStatus
import com.zalsaren.sara_android.extensions.ZalsarenSessionTrialStatus
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.utils.ApiSessionUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.ResultDetailUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.dialogs.CurvesDialogUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.FileShareDialogUtility
import com.zalsaren.sara_android.views.LoadingDialog
import kotlin.math.roundToInt

/**
 * Result-detail fragment that lays the session's best values out on the FVC result layout.
 */
class FragmentResultDetailZalsaren : FragmentResultDetail() {
    /**
     * Being lateinit, any access before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentResultdetailFvcBinding

    private var loadingDialog = LoadingDialog.newInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentResultdetailFvcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // The last argument lets the tab setup know whether this session may be edited.
        ResultDetailUtility.setupTabLayout(this@FragmentResultDetailZalsaren,
            currentSession,
            binding.resultDetails.resultDetailsTabLayout,
            binding.resultDetails.resultDetailsViewPager,
            canUpdateSession)
        // The click ignores its view and shares currentSession as it stands at click time.
        setToolbarLeftIcon(R.drawable.ic_share_results_white) { view ->
            shareSession(currentSession)
        }
        // All view filling happens in this callback, so the parameter views only get their values
        // once the repository answers; the patient used for each value comes from the returned
        // trial.
        repository.getLastPerformedTrial(currentSession, TrialType.FVC) { trial ->
            val patient = PatientUtility.getPatientFromTrialOrDefault(trial)

            val sessionTrialStatus = currentSession.getSessionTrialStatus()
            // Filled when the status is FVC-only or FVC-and-SVC; any other status hides both FVC
            // layouts instead.
            if (sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_ONLY || sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC) {
                binding.sessionZalsarenDetails.zalsarenSessionPavFvc
                    .setParameterValues(mActivity, ParameterCode.FVC,
                        currentSession.bestFvc_L, patient)

                // PEF gets a second value: the litres-per-second figure times 60, rounded to a
                // whole number, which gives litres per minute; for example, 7.25 L/s becomes
                // 435.0.
                binding.sessionZalsarenDetails.zalsarenSessionPavPef
                    .setParameterValues(mActivity, ParameterCode.PEF,
                        currentSession.bestPef_Lsec, patient,
                        (currentSession.bestPef_Lsec * 60f).roundToInt().toFloat())

                binding.sessionZalsarenDetails.zalsarenSessionPavFev6
                    .setParameterValues(mActivity, ParameterCode.FEV6,
                        currentSession.bestFev6_L, patient)

                binding.sessionZalsarenDetails.zalsarenSessionPavFef2575
                    .setParameterValues(mActivity, ParameterCode.FEF2575,
                        currentSession.bestFef2575_Ls, patient)

                binding.sessionZalsarenDetails.zalsarenSessionPavFev1perc
                    .setParameterValues(mActivity, ParameterCode.FEV1FVC,
                        currentSession.bestFev1Fvc, patient)

                // FEV1 goes to a full-circle view through setFev1Value rather than to an arc view
                // like the other parameters.
                binding.sessionZalsarenDetails.zalsarenSessionPfcFev1
                    .setFev1Value(mActivity, patient,
                        currentSession.bestFev1_L)
            } else {
                // Both FVC layouts are hidden together, so no empty FVC values remain on screen.
                binding.sessionZalsarenDetails.zalsarenSessionLayoutFvc1
                    .setVisibility(View.GONE)
                binding.sessionZalsarenDetails.zalsarenSessionLayoutFvc2
                    .setVisibility(View.GONE)
            }
            // This is a separate check, not an else branch, so an FVC-and-SVC session fills both
            // blocks.
            if (sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_SVC_ONLY || sessionTrialStatus == ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC) {
                binding.sessionZalsarenDetails.zalsarenSessionPavIc
                    .setParameterValues(mActivity, ParameterCode.IC,
                        currentSession.bestIc_L, patient)

                // A single SET_OR_SIT value fills this view; only the label text set below tells
                // whether it reads as SET or SIT.
                binding.sessionZalsarenDetails.zalsarenSessionPavSet
                    .setParameterValues(mActivity, ParameterCode.SET_OR_SIT,
                        currentSession.bestSetOrSit_s, patient)

                // expiratory VC when measured, otherwise inspiratory VC
                if (currentSession.bestEvc_L > 0)  // show EVC
                {
                    // The branch turns on bestEvc_L being strictly positive; a value of 0 falls
                    // through to the IVC branch.
                    binding.sessionZalsarenDetails.zalsarenSessionTextEvc
                        .setText(mActivity.getString(R.string.results_EVC))
                    binding.sessionZalsarenDetails.zalsarenSessionPavEvc
                        .setParameterValues(mActivity, ParameterCode.EVC,
                            currentSession.bestEvc_L, patient)
                    binding.sessionZalsarenDetails.zalsarenSessionTextSet
                        .setText(mActivity.getString(R.string.results_SET))
                } else  // show IVC
                {
                    // The EVC view and its label are reused here to show IVC, and the time label
                    // switches from SET to SIT.
                    binding.sessionZalsarenDetails.zalsarenSessionTextEvc
                        .setText(mActivity.getString(R.string.results_IVC))
                    binding.sessionZalsarenDetails.zalsarenSessionPavEvc
                        .setParameterValues(mActivity, ParameterCode.IVC,
                            currentSession.bestIvc_L, patient)
                    binding.sessionZalsarenDetails.zalsarenSessionTextSet
                        .setText(mActivity.getString(R.string.results_SIT))
                }
            } else {
                // A session with no SVC trial hides the whole SVC layout.
                binding.sessionZalsarenDetails.zalsarenSessionLayoutSvc
                    .setVisibility(View.GONE)
            }

            // Runs on each repository callback, so each run replaces the listener with one that
            // shows currentSession's flow-volume curves.
            binding.sessionZalsarenDetails.zalsarenSessionButtonCurves
                .setOnClickListener { view ->
                    CurvesDialogUtility.showFlowVolumeCurves(mActivity,
                        currentSession)
                }
        }
    }

    private fun shareSession(session: SpirobankSession) {
        // Offering a choice between PDF and cloud upload requires three things: the gateway
        // setting is on (it defaults to false when never set), the gateway reports CONNECTED, and
        // the session is not already marked as uploaded. If any of these fails, the share action
        // goes straight to the PDF.
        if (SharedPrefsUtility.getBoolean("sp_gateway_enabled",
                false) &&
            MirApiGateway.getConnectionStatus() === ConnectionStatus.CONNECTED &&
            session.sessionUploaded != 1
        ) {
            showDownloadOrSendDialog(mActivity, session)
        } else {
            downloadPDF(session)
        }
    }

    /**
     * Shows the dialog_pdf_or_cloud bottom dialog, and its callback wires the two choices once the
     * dialog's view exists.
     */
    fun showDownloadOrSendDialog(context: Context, session: SpirobankSession) {
        val ss = arrayOf(mActivity.getString(R.string.download_pdf),
            mActivity.getString(R.string.upload_cloud))
        DialogUtility.showBottomDialog(mActivity,
            R.layout.dialog_pdf_or_cloud,
            { dialogFragment ->
                dialogFragment.view?.let {
                    val binding = DialogPdfOrCloudBinding.bind(it)
                    binding.downloadPDF.setOnClickListener {
                        // The bottom dialog is dismissed before the PDF flow opens its own dialog.
                        DialogUtility.dismissBottomDialog()
                        downloadPDF(session)
                    }
                    binding.sendToCloud.setOnClickListener {
                        DialogUtility.dismissBottomDialog()
                        // Cloud upload is handed to ApiSessionUtility with the same session that
                        // was chosen for sharing.
                        ApiSessionUtility.sendZalsarenSessionToCloud(session,
                            mActivity)
                    }
                }
            })
    }

    /**
     * Builds a PrintoutGenerator for the session and passes it to a dialog where the user chooses
     * to share or save the PDF.
     */
    fun downloadPDF(session: SpirobankSession) {
        val generator = PrintoutGenerator(mActivity, session)
        FileShareDialogUtility.showPdfShareOrSaveDialog(mActivity, generator)
    }
}
