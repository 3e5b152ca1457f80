/*
 * Backs a RecyclerView list of recorded sessions. It picks one of four row layouts and holders
 * from each session's type code and fills the row with formatted measurements, percentages of
 * predicted values, the two leading symptoms and an uploaded badge. The spirometry holders first
 * fetch the last performed trial through the shared repository, and the patient derived from that
 * trial feeds their predicted values. Each row's share button hides itself, shows a loading view
 * and calls shareSession, which leads to a PDF dialog, a PDF-or-cloud choice sheet or a gateway
 * upload; each of those paths hands back the completion that restores the button. Upload results
 * go through handleApiResponse, which marks the session uploaded or shows an alert, refreshes the
 * list and closes every registered swipe layout, while deletion goes through a confirmation
 * dialog, the repository and an app-wide event.
 */
package com.zalsaren.sara_android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.balysv.materialripple.MaterialRippleLayout
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.dorreto.mirapigateway.ConnectionStatus
import com.dorreto.mirapigateway.MirApiGateway
import com.zalsaren.mirapigateway.exceptions.NetworkException
import com.zalsaren.mirapigateway.exceptions.TaskNotFoundException
import com.zalsaren.mirapigateway.exceptions.UnauthorizedException
import com.zalsaren.mirapigateway.exceptions.UnprocessableEntityException
import com.zalsaren.mirapigateway.responses.APIResponse
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.DialogPdfOrCloudBinding
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.ParameterFullCircleExtensions.setFev1Value
import com.zalsaren.sara_android.extensions.SessionExtensions.getBestPefLmin
import com.zalsaren.sara_android.extensions.SessionExtensions.getSymptomsOrderedByValue
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailOxi
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailZalsaren
import com.zalsaren.sara_android.utils.ApiSessionUtility
import com.zalsaren.sara_android.utils.AppEventCenter
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.GatewaySettingUtility
import com.zalsaren.sara_android.utils.NumberUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SymptomsUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.FileShareDialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.sara_android.views.ParameterFullCircle
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Rows live in mObjects from the base adapter, one Element per session. Each row's view type is
 * the session type converted to an Int, so a session type whose number is not one of the four
 * constants makes both layout lookup and holder creation throw IllegalArgumentException.
 */
class ResultListAdapter(private val mActivity: BaseActivity, elements: ArrayList<Element>) :
    BaseRecyclerViewAdapter<ResultListAdapter.Element>(mActivity, elements) {
    /**
     * A holder's swipe layout is appended on its first bind only, and nothing here ever removes
     * one. showOrHideSwipeLayouts acts on every entry.
     */
    val swipeLayouts = LinkedHashSet<SwipeRevealLayout>()
    /**
     * Points at the uploaded-status view of whichever holder was bound last, because every
     * bindData assigns it just before setting that view's visibility. setItemUploadedVisibility
     * writes to this view and then refreshes the whole list.
     */
    var itemUploaded: View? = null

    /**
     * One repository for the adapter's lifetime, used by the FVC, SVC and combined holders to look
     * up the last performed trial on every bind.
     */
    private val repository = SpirobankRepository(mActivity.application)

    /**
     * Wraps a session with per-row state. type is read from session.sessionType once, when the
     * Element is built, and is the value getItemViewType converts to an Int.
     */
    class Element(var session: SpirobankSession) {
        var isSwiped = false
        var type = session.sessionType
    }

    /**
     * View type codes shared by getItemViewType, getAdapterLayout and onCreateViewHolder. For
     * example, a session whose type converts to 0 gets the FVC row and 2 gets the oximetry row.
     */
    companion object {
        const val FVC_VIEW_TYPE = 0
        const val SVC_VIEW_TYPE = 1
        const val OXI_VIEW_TYPE = 2
        const val FVC_AND_SVC_VIEW_TYPE = 3
    }

    init {
        setOnItemClickListener(object : OnItemClickListener<Element> {
            override fun onItemClick(view: View, position: Int, item: Element, viewType: Int) {
            }
        })
    }

    /**
     * Both this when and getAdapterLayout switch on the same code, so type 3 pairs
     * FvcAndSvcViewHolder with rvlayout_results_fvc_and_svc. Each holder looks up its views by ids
     * from its own layout, so the two switches must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Element> {
        val layout = getLayout(parent, viewType)

        return when (viewType) {
            FVC_VIEW_TYPE -> FvcViewHolder(this, layout)
            SVC_VIEW_TYPE -> SvcViewHolder(this, layout)
            OXI_VIEW_TYPE -> OxiViewHolder(this, layout)
            FVC_AND_SVC_VIEW_TYPE -> FvcAndSvcViewHolder(this, layout)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Example: an Element whose type converts to 1 is shown with the SVC layout and SvcViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mObjects[position].type.toInt()
    }

    /**
     * Layout resource for each view type code. An unknown code throws here before any holder is
     * built.
     */
    override fun getAdapterLayout(viewType: Int): Int {
        return when (viewType) {
            FVC_VIEW_TYPE -> R.layout.rvlayout_results_fvc
            SVC_VIEW_TYPE -> R.layout.rvlayout_results_svc
            OXI_VIEW_TYPE -> R.layout.rvlayout_results_oxi
            FVC_AND_SVC_VIEW_TYPE -> R.layout.rvlayout_results_fvc_and_svc
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * With all set to true, every registered layout closes with animation. With false, each layout
     * is toggled on its own: given one open and one closed layout, the open one closes and the
     * closed one opens, so the rows end up in opposite states rather than all alike.
     */
    fun showOrHideSwipeLayouts(all: Boolean) {
        for (layout in swipeLayouts)
            if (all)
                layout.close(true)
            else
                if (layout.isOpened) layout.close(true)
                else layout.open(true)
    }

    /**
     * Finds the first element whose session has the same sessionId as the given one, removes it
     * and notifies only that position, so the list animates a single removal. If no id matches,
     * the list is left untouched. A null element in mObjects makes the !! throw.
     */
    fun removeSessionFromList(session: SpirobankSession) {
        // -1 stands for "not found" until the loop sees a matching id.
        var index = -1
        for ((i, currentElement) in mObjects.withIndex())
            if (currentElement!!.session.sessionId == session.sessionId) {
                index = i
                break
            }

        if (index > -1) {
            // The list is changed before notifyItemRemoved, because RecyclerView expects the data
            // set to already reflect the removal when it is notified.
            mObjects.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The gateway preference counts as disabled when it has never been set. Oximetry sessions have
     * no PDF path and are only sent to the cloud, and only when the gateway is enabled, connected
     * and the session is not yet uploaded. Zalsaren sessions fall back to the PDF when any of
     * these conditions fails.
     */
    fun shareSession(session: SpirobankSession, onCompletion: () -> Unit) {
        // Example: an oximetry session with the preference on, a connected gateway and
        // sessionUploaded 0 is uploaded. With sessionUploaded 1, only the completion runs, so the
        // loading view simply turns back into the share button.
        if (session.getSessionType() == SessionType.OXIMETRY) {
            if (
                SharedPrefsUtility.getBoolean("sp_gateway_enabled", false) &&
                MirApiGateway.getConnectionStatus() == ConnectionStatus.CONNECTED &&
                session.sessionUploaded != 1
            ) {
                sendToCloud(session, onCompletion)
            } else {
                onCompletion()
            }
        } else {
            // An already uploaded zalsaren session skips the choice dialog and goes straight to
            // the PDF.
            if (
                SharedPrefsUtility.getBoolean("sp_gateway_enabled", false) &&
                MirApiGateway.getConnectionStatus() == ConnectionStatus.CONNECTED &&
                session.sessionUploaded != 1
            ) {
                // From here the choice sheet owns the completion. Each of its two buttons passes
                // it on, and cancelling the sheet calls it directly.
                showDownloadOrSendDialog(mActivity, session, onCompletion)
            } else {
                downloadPDF(session, onCompletion)
            }
        }
    }

    /**
     * Called on every bind, so the listener is replaced each time and captures the session now
     * shown in the row. The confirmation dialog uses the alert title string also as the confirm
     * label. Only confirming deletes; the cancel label comes with a null action.
     */
    fun setDeleteButtonOnClick(button: View, session: SpirobankSession) {
        button.setOnClickListener {
            MaterialDialogUtility.showErrorMessage(mActivity,
                    R.string.results_deleteAlert_title,
                    R.string.results_deleteAlert_text,
                    R.string.results_deleteAlert_title,
                    { deleteSession(session) },
                    R.string.ns_cancel,
                    null)
        }
    }

    /**
     * The bottom sheet's buttons are wired in the callback that receives the dialog fragment. If
     * that fragment has no view, no listeners are set.
     */
    fun showDownloadOrSendDialog(context: Context, session: SpirobankSession, onCompletion: () -> Unit) {
        val items = arrayOf(
                mActivity.getString(R.string.download_pdf),
                mActivity.getString(R.string.upload_cloud)
        )

        DialogUtility.showBottomDialog(mActivity, R.layout.dialog_pdf_or_cloud, { dialogFragment ->
            dialogFragment.view?.let { view ->
                DialogPdfOrCloudBinding.bind(view).run {
                    // Each button dismisses the sheet first and then hands the same completion to
                    // its action.
                    this.downloadPDF.setOnClickListener {
                        DialogUtility.dismissBottomDialog()
                        downloadPDF(session, onCompletion)
                    }
                    this.sendToCloud.setOnClickListener {
                        DialogUtility.dismissBottomDialog()
                        sendToCloud(session, onCompletion)
                    }

                    // Cancelling the sheet, for example with back or a tap outside it, shares
                    // nothing but still calls the completion, which brings back the row's share
                    // button.
                    dialogFragment.dialog?.setOnCancelListener {
                        onCompletion()
                    }
                }
            }
        })
    }

    /**
     * Builds a printout generator for the session and passes it to the share-or-save dialog. The
     * completion runs right after the dialog is requested and does not wait for the user's choice,
     * so the share button comes back at once.
     */
    fun downloadPDF(session: SpirobankSession, onCompletion: () -> Unit) {
        val generator = PrintoutGenerator(mActivity, session)
        FileShareDialogUtility.showPdfShareOrSaveDialog(mActivity, generator)
        onCompletion()
    }

    /**
     * sendToCloud itself checks neither the preference, the connection nor the upload flag.
     * shareSession and the choice sheet reach it only after those checks pass.
     */
    fun sendToCloud(session: SpirobankSession, onCompletion: () -> Unit) {
        // Every session type other than ZALSAREN is sent through the oximetry payload.
        if (session.getSessionType() == SessionType.ZALSAREN) {
            sendZalsarenSessionToCloud(session, onCompletion)
        } else {
            sendOximetrySessionToCloud(session, onCompletion)
        }
    }

    /**
     * Sets the visibility of the last bound status view. notifyDataSetChanged then rebinds the
     * rows on screen, and each bindData sets its own badge again from its own session.
     */
    private fun setItemUploadedVisibility(visibility: Int) {
        itemUploaded?.visibility = visibility
        notifyDataSetChanged()
    }

    /**
     * Runs as the gateway callback for both upload kinds. On success it marks the session uploaded
     * in memory and in the repository and shows a toast. On an error it shows an alert whose text
     * depends on the exception class. Both branches then call the completion and close every swipe
     * layout, so the row's actions are hidden after any attempt.
     */
    private fun handleApiResponse(
            response: APIResponse<String?>,
            session: SpirobankSession,
            onCompletion: () -> Unit
    ) {
        when (response) {
            is APIResponse.Success -> {
                // The in-memory flag is set before the refresh, so a later shareSession on the
                // same object sees sessionUploaded as 1. A zalsaren session then goes straight to
                // the PDF, and an oximetry session only runs its completion.
                session.sessionUploaded = 1
                // The repository callback is empty, so nothing waits for the write and the steps
                // below run at once.
                SpirobankRepository(mActivity.application).updateSessionIsUploaded(session, 1) {
                }
                setItemUploadedVisibility(View.VISIBLE)
                UIUtility.showToast(mActivity, mActivity.getString(R.string.session_uploaded))
            }
            is APIResponse.Error -> {
                // Each known exception class picks its own message, and any other throwable gets
                // the generic error text. The is checks run in order, so an exception that matches
                // more than one type gets the first matching message.
                when (response.throwable) {
                    is NetworkException -> {
                        GatewaySettingUtility.showAlert(mActivity.getString(R.string.upload_failed_title),
                                mActivity.getString(R.string.network_error),
                                mActivity
                        )
                    }
                    is UnauthorizedException -> {
                        GatewaySettingUtility.showAlert(mActivity.getString(R.string.upload_failed_title),
                                mActivity.getString(R.string.wrong_credentials),
                                mActivity
                        )
                    }
                    is UnprocessableEntityException -> {
                        GatewaySettingUtility.showAlert(mActivity.getString(R.string.upload_failed_title),
                                mActivity.getString(R.string.upload_failed_unprocessable),
                                mActivity
                        )
                    }
                    is TaskNotFoundException -> {
                        GatewaySettingUtility.showAlert("Task not found",
                                "No task was found linked to your device. Please try again later.",
                                mActivity
                        )
                    }
                    else -> {
                        GatewaySettingUtility.showAlert(mActivity.getString(R.string.upload_failed_title),
                                mActivity.getString(R.string.generic_error), mActivity)
                    }
                }
            }
        }
        // Runs after both the success and the error branch, restoring the share button of the row
        // that started the upload.
        onCompletion()
        // Passing true closes every registered swipe layout instead of toggling it.
        showOrHideSwipeLayouts(true)
    }

    /**
     * ApiSessionUtility builds the payload from the session and the activity, and the response is
     * handled exactly as for a zalsaren upload.
     */
    private fun sendOximetrySessionToCloud(session: SpirobankSession, onCompletion: () -> Unit) {
        // The oximetry payload goes in the second argument and the first is null. The zalsaren
        // call uses the opposite slot.
        MirApiGateway.postPatientSessionSelf(
                null,
                ApiSessionUtility.getApiFormatedOximetrySession(session, mActivity)
        ) { response -> handleApiResponse(response, session, onCompletion) }
    }

    /**
     * Unlike the oximetry upload, this one needs a generated PDF: createPdf must succeed before
     * pdfString goes into the payload.
     */
    private fun sendZalsarenSessionToCloud(
            session: SpirobankSession, onCompletion: () -> Unit,
    ) {
        val payload = PrintoutGenerator(mActivity, session)

        // A false result shows the printout creation error, calls the completion so the share
        // button comes back, and returns without contacting the gateway.
        if (!payload.createPdf()) {
            DialogUtility.showError(
                    mActivity,
                    mActivity.getString(R.string.app_name),
                    mActivity.getString(R.string.printout_error_creation),
                    null)
            onCompletion()
            return
        }

        payload.pdfString
        // The zalsaren payload goes in the first argument and the second is null. The oximetry
        // call below uses the opposite slot.
        MirApiGateway.postPatientSessionSelf(
                ApiSessionUtility.getApiFormatedZalsarenSession(session, payload.pdfString, mActivity),
                null
        ) { response -> handleApiResponse(response, session, onCompletion) }
    }

    /**
     * Deletes through a new repository instance and, once the delete callback runs, broadcasts
     * SESSION_DELETED with the session. The row is not removed here; removeSessionFromList is the
     * method that takes a row out of the list by id.
     */
    fun deleteSession(session: SpirobankSession) {
        SpirobankRepository(mActivity.application).deleteSession(session) {
            AppEventCenter.notifyEventChanged(AppEventCenter.Event.SESSION_DELETED, session)
        }
    }

    /**
     * Row for SVC sessions. The circle and the first value show EVC when the session has one and
     * IVC otherwise, together with IC and the SET or SIT time. Percentages are taken against the
     * predicted values for the patient from the last SVC trial.
     */
    inner class SvcViewHolder(
            val resultListAdapter: ResultListAdapter,
            itemView: View,
    ) : BaseViewHolder<Element>(itemView) {

        private val mainLayout: LinearLayout = itemView.findViewById(R.id.rvItemSvc_mainLayout)

        private val dateText: TextView = itemView.findViewById(R.id.rvItemSvc_sessionDate)

        private val sessionIdText: TextView = itemView.findViewById(R.id.rvItemSvc_sessionId)

        private val isVideoTest: ImageView = itemView.findViewById(R.id.is_video_test)
        /**
         * Shows either the best EVC or the best IVC, chosen by the branch in bindData.
         */
        val circle: ParameterFullCircle = itemView.findViewById(R.id.rvItemSvc_circle)
        val evcNameText: TextView = itemView.findViewById(R.id.rvItemSvc_evcName)
        val evcValueText: TextView = itemView.findViewById(R.id.rvItemSvc_evcValue)
        val evcPercentageText: TextView = itemView.findViewById(R.id.rvItemSvc_evcPercentage)
        val icValueText: TextView = itemView.findViewById(R.id.rvItemSvc_icValue)
        val icPercentageText: TextView = itemView.findViewById(R.id.rvItemSvc_icPercentage)
        val setNameText: TextView = itemView.findViewById(R.id.rvItemSvc_setName)
        val setValueText: TextView = itemView.findViewById(R.id.rvItemSvc_setValue)

        val symptom1Text: TextView = itemView.findViewById(R.id.rvItemSvc_sympt_1_text)
        val symptom2Text: TextView = itemView.findViewById(R.id.rvItemSvc_sympt_2_text)

        val symptom1Dot1: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_1_spot_1)
        val symptom1Dot2: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_1_spot_2)
        val symptom1Dot3: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_1_spot_3)
        val symptom2Dot1: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_2_spot_1)
        val symptom2Dot2: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_2_spot_2)
        val symptom2Dot3: ImageView = itemView.findViewById(R.id.rvItemSvc_sympt_2_spot_3)

        private val uploadedStatus: View = itemView.findViewById(R.id.rvItemSvc_sessionUploaded)

        /**
         * Uses the same id as in FvcViewHolder and is added to the adapter's swipeLayouts on every
         * bind.
         */
        val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.rvItem_swipeLayout)

        val shareButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItem_shareLayout)
        val deleteButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItem_deleteLayout)
        /**
         * Nullable, and every use goes through ?., so a layout without this view still binds. In
         * that case tapping share hides the button with nothing shown in its place until the
         * completion runs.
         */
        val progressBar: MaterialRippleLayout? = itemView.findViewById(R.id.rvItem_shareLoadingLayout)

        /**
         * Sets the listener, date, id and badge at once, then fills the measurements inside the
         * trial lookup callback. That callback also registers the swipe layout and sets the delete
         * and share listeners.
         */
        override fun bindData(element: Element) {
            // element and its session are declared non-null, so this block runs on every bind.
            element?.session?.let { session ->
                itemUploaded = uploadedStatus

                // Opens the detail fragment with the session in its arguments under
                // bundle_session. The listener is reset on each bind, so it carries the row's
                // current session.
                mainLayout.setOnClickListener {
                    // Detail section destination
                    FragmentResultDetailZalsaren().apply {
                        FragmentUtility.addParcelable(this, "bundle_session", session)
                        this@ResultListAdapter.mActivity.pushFragmentAnimated(this)
                    }
                }

                dateText.text = formatSessionDate(session)
                sessionIdText.text = formatSessionId(session)
                isVideoTest.visibility = if (session.isVideoTest) View.VISIBLE else View.GONE

                // itemUploaded was just set to this row's status view, so this shows or hides this
                // row's own badge.
                itemUploaded?.run {
                    visibility =
                            if (session.isUploaded) View.VISIBLE
                            else View.GONE
                }
                // Each bind starts with the loading view hidden, so a recycled holder does not
                // keep the spinner from an earlier share.
                progressBar?.visibility = View.GONE

                // The last SVC trial supplies the patient for every predicted value below. Every
                // view that depends on that patient is set in this callback, along with the swipe,
                // delete and share wiring.
                repository.getLastPerformedTrial(session, TrialType.SVC) { trial ->
                    val patient = PatientUtility.getPatientFromTrialOrDefault(trial)

                    // A best EVC above zero selects EVC with the SET label; zero or less falls
                    // back to IVC with SIT, and both read bestSetOrSit_s. Example: bestEvc_L 3.2
                    // with a predicted EVC of 4.0 gives 3.2 * 100 / 4.0 = 80, shown as 80 followed
                    // directly by the percentage unit.
                    if (session.bestEvc_L > 0) {
                        circle.setParameterValues(
                                session.bestEvc_L,
                                mContext.getString(R.string.measureUnit_liters_short),
                        )
                        circle.setUpperText(mContext.getString(R.string.results_EVC))
                        evcNameText.text = mContext.getString(R.string.results_EVC)
                        evcValueText.text = getParameterString(
                                session.bestEvc_L, R.string.measureUnit_liters_short
                        )
                        // A predicted value of zero makes the quotient infinite, which roundToInt
                        // turns into Int.MAX_VALUE. A zero value over a zero prediction gives NaN,
                        // on which roundToInt throws IllegalArgumentException.
                        evcPercentageText.text = getParameterString(
                                (session.bestEvc_L * 100 / PatientUtility.getPredicted(
                                        MirEnums.ParameterCode.EVC, patient
                                )).roundToInt(), R.string.measureUnit_percentage_short, addSpace =
                        false
                        )
                        setNameText.text = mContext.getString(R.string.results_SET)
                        setValueText.text = getParameterString(
                                session.bestSetOrSit_s, R.string.measureUnit_seconds_short
                        )
                    } else {
                        circle.setParameterValues(
                                session.bestIvc_L,
                                mContext.getString(R.string.measureUnit_liters_short),
                        )
                        circle.setUpperText(mContext.getString(R.string.results_IVC))
                        evcNameText.text = mContext.getString(R.string.results_IVC)
                        evcValueText.text = getParameterString(
                                session.bestIvc_L, R.string.measureUnit_liters_short
                        )
                        evcPercentageText.text = getParameterString(
                                (session.bestIvc_L * 100 / PatientUtility.getPredicted(
                                        MirEnums.ParameterCode.IVC, patient
                                )).roundToInt(), R.string.measureUnit_percentage_short, addSpace =
                        false
                        )
                        setNameText.text = mContext.getString(R.string.results_SIT)
                        setValueText.text = getParameterString(
                                session.bestSetOrSit_s, R.string.measureUnit_seconds_short
                        )
                    }

                    // IC is shown after both branches, and its percentage uses the same value *
                    // 100 / predicted rounding. For example, 2.5 L over a predicted 2.0 L gives
                    // 125.
                    icValueText.text = getParameterString(
                            session.bestIc_L,
                            R.string.measureUnit_liters_short,
                    )
                    icPercentageText.text = getParameterString(
                            (session.bestIc_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.IC, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    // Only the first two entries are used, and they are indexed directly. The
                    // ordered list therefore needs at least two symptoms, or the bind throws
                    // IndexOutOfBoundsException.
                    val symptoms = session.getSymptomsOrderedByValue()

                    symptom1Text.text = symptoms[0].type.getShortLocalizedString(mContext)
                    symptom2Text.text = symptoms[1].type.getShortLocalizedString(mContext)

                    // Passes the top symptom's value and its three dot views, with
                    // results_symptoms_0 as the drawable argument; the next call does the same for
                    // the second symptom.
                    SymptomsUtility.setSymptomDots(
                            symptoms[0].value,
                            symptom1Dot1, symptom1Dot2, symptom1Dot3,
                            R.drawable.results_symptoms_0
                    )

                    SymptomsUtility.setSymptomDots(
                            symptoms[1].value,
                            symptom2Dot1, symptom2Dot2, symptom2Dot3,
                            R.drawable.results_symptoms_0
                    )

                    // The layout is registered once, even when the same holder is rebound, as the
                    // set keeps one entry per layout.
                    resultListAdapter.swipeLayouts.add(swipeLayout)

                    // Set inside the trial callback, like the share listener, so both are attached
                    // only after the lookup returns.
                    setDeleteButtonOnClick(deleteButton, session)

                    // Tapping hides the tapped button and shows the loading view, and the
                    // completion passed to shareSession restores both. Inside that completion, it
                    // still refers to the clicked button, because the completion lambda has no
                    // parameter of its own.
                    shareButton.setOnClickListener {
                        it.visibility = View.GONE
                        progressBar?.visibility = View.VISIBLE
                        shareSession(session) {
                            it.visibility = View.VISIBLE
                            progressBar?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Row for oximetry sessions, showing the rounded mean SpO2 and pulse and the two leading
     * symptoms. It needs no trial lookup, so everything, including the swipe registration and the
     * listeners, is set directly in bindData.
     */
    inner class OxiViewHolder(private val resultListAdapter: ResultListAdapter, itemView: View) :
            BaseViewHolder<Element>(itemView) {

        private val mainLayout: LinearLayout = itemView.findViewById(R.id.rvItemOxi_mainLayout)

        private val dateText: TextView = itemView.findViewById(R.id.rvItemOxi_sessionDate)

        private val sessionIdText: TextView = itemView.findViewById(R.id.rvItemOxi_sessionId)

        private val isVideoTest: ImageView = itemView.findViewById(R.id.is_video_test)

        private val spo2ValueText: TextView = itemView.findViewById(R.id.rvItemOxi_spo2Value)
        private val pulseValueText: TextView = itemView.findViewById(R.id.rvItemOxi_pulseValue)

        private val symptom1Text: TextView = itemView.findViewById(R.id.rvItemOxi_sympt_1_text)
        private val symptom2Text: TextView = itemView.findViewById(R.id.rvItemOxi_sympt_2_text)

        private val symptom1Dot1: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_1_spot_1)
        private val symptom1Dot2: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_1_spot_2)
        private val symptom1Dot3: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_1_spot_3)
        private val symptom2Dot1: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_2_spot_1)
        private val symptom2Dot2: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_2_spot_2)
        private val symptom2Dot3: ImageView = itemView.findViewById(R.id.rvItemOxi_sympt_2_spot_3)

        private val uploadedStatus: View = itemView.findViewById(R.id.rvItemOxi_sessionUploaded)
        private val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.rvItemOxi_swipeLayout)
        private val shareButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItemOxi_shareLayout)
        private val deleteButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItemOxi_deleteLayout)
        /**
         * Nullable for the same reason as in SvcViewHolder: a layout without the loading view
         * still binds, and the ?. calls do nothing.
         */
        val progressBar: MaterialRippleLayout? = itemView.findViewById(R.id.rvItem_shareLoadingLayout)

        override fun bindData(element: Element) {
            element?.session?.let { session ->
                itemUploaded = uploadedStatus

                mainLayout.setOnClickListener {
                    // Detail section destination
                    FragmentResultDetailOxi().apply {
                        FragmentUtility.addParcelable(this, "bundle_session", session)
                        this@ResultListAdapter.mActivity.pushFragmentAnimated(this)
                    }
                }

                dateText.text = formatSessionDate(session)
                sessionIdText.text = formatSessionId(session)
                isVideoTest.visibility = if (session.isVideoTest) View.VISIBLE else View.GONE

                itemUploaded?.run {
                    visibility =
                            if (session.isUploaded) View.VISIBLE
                            else View.GONE
                }
                progressBar?.visibility = View.GONE

                // Unlike the zalsaren rows, the oximetry share button is only shown when the
                // gateway is connected and the session has not been uploaded. This matches the
                // only path shareSession takes for oximetry.
                shareButton.visibility = when {
                    // This check does not read the sp_gateway_enabled preference. With the
                    // preference off, the button can still show, and a tap only runs the
                    // completion. Example: connected with sessionUploaded 0 shows the button,
                    // while sessionUploaded 1 hides it.
                    MirApiGateway.getConnectionStatus() == ConnectionStatus.CONNECTED && session.sessionUploaded != 1 -> View.VISIBLE
                    else -> View.GONE
                }

                // Example: a bestSpo2Mean of 97.6 rounds to 98 and is shown without a unit. A
                // bestHrMean of 71.4 shows as 71, a space and the beats-per-minute unit.
                spo2ValueText.text = session.bestSpo2Mean.roundToInt().toString()
                pulseValueText.text = getParameterString(
                        session.bestHrMean.roundToInt(),
                        R.string.measureUnit_beatsPerMinute
                )

                // As in the spirometry rows, at least two symptoms are needed, because the first
                // two entries are indexed directly.
                val symptoms = session.getSymptomsOrderedByValue()

                symptom1Text.text = symptoms[0].type.getShortLocalizedString(mContext)
                symptom2Text.text = symptoms[1].type.getShortLocalizedString(mContext)

                SymptomsUtility.setSymptomDots(
                        symptoms[0].value,
                        symptom1Dot1, symptom1Dot2, symptom1Dot3,
                        R.drawable.results_symptoms_0
                )

                SymptomsUtility.setSymptomDots(
                        symptoms[1].value,
                        symptom2Dot1, symptom2Dot2, symptom2Dot3,
                        R.drawable.results_symptoms_0
                )

                resultListAdapter.swipeLayouts.add(swipeLayout)

                setDeleteButtonOnClick(deleteButton, session)

                shareButton.setOnClickListener {
                    it.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                    shareSession(session) {
                        it.visibility = View.VISIBLE
                        progressBar?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Open so FvcAndSvcViewHolder can reuse this binding for the FVC part of the combined layout.
     * Shows FEV1 in the circle, plus PEF, FEV6, FVC, FEV1, FEV1/FVC and FEF25-75. Each value
     * except the ratio gets a percentage of the predicted value for the patient from the last FVC
     * trial.
     */
    open inner class FvcViewHolder(val resultListAdapter: ResultListAdapter, itemView: View) :
            BaseViewHolder<Element>(itemView) {

        private val mainLayout: LinearLayout = itemView.findViewById(R.id.rvItemFvc_mainLayout)

        private val dateText: TextView = itemView.findViewById(R.id.rvItemFvc_sessionDate)

        private val sessionIdText: TextView = itemView.findViewById(R.id.rvItemFvc_sessionId)

        private val isVideoTest: ImageView = itemView.findViewById(R.id.is_video_test)

        val fev1Circle: ParameterFullCircle = itemView.findViewById(R.id.rvItemFvc_fev1Circle)
        val pefValueText: TextView = itemView.findViewById(R.id.rvItemFvc_pefValue)
        val pefPercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_pefPercentage)
        val fev6ValueText: TextView = itemView.findViewById(R.id.rvItemFvc_fev6Value)
        val fev6PercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_fev6Percentage)
        val fvcValueText: TextView = itemView.findViewById(R.id.rvItemFvc_fvcValue)
        val fvcPercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_fvcPercentage)
        val fev1ValueText: TextView = itemView.findViewById(R.id.rvItemFvc_fev1Value)
        val fev1PercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_fev1Percentage)
        val fev1FvcValueText: TextView = itemView.findViewById(R.id.rvItemFvc_fev1FvcValue)
        val fef2575FvcValueText: TextView = itemView.findViewById(R.id.rvItemFvc_fef2575Value)
        val fef2575PercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_fef2575Percentage)

        val symptom1Text: TextView = itemView.findViewById(R.id.rvItemFvc_sympt_1_text)
        val symptom2Text: TextView = itemView.findViewById(R.id.rvItemFvc_sympt_2_text)

        val symptom1Dot1: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_1_spot_1)
        val symptom1Dot2: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_1_spot_2)
        val symptom1Dot3: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_1_spot_3)
        val symptom2Dot1: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_2_spot_1)
        val symptom2Dot2: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_2_spot_2)
        val symptom2Dot3: ImageView = itemView.findViewById(R.id.rvItemFvc_sympt_2_spot_3)

        private val uploadedStatus: View = itemView.findViewById(R.id.rvItemFvc_sessionUploaded)

        val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.rvItem_swipeLayout)

        val shareButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItem_shareLayout)
        val deleteButton: MaterialRippleLayout = itemView.findViewById(R.id.rvItem_deleteLayout)
        val progressBar: MaterialRippleLayout? = itemView.findViewById(R.id.rvItem_shareLoadingLayout)

        /**
         * A subclass that calls super gets all of this, including the listeners and the swipe
         * registration, before it adds its own fields.
         */
        override fun bindData(element: Element) {
            element?.session?.let { session ->
                itemUploaded = uploadedStatus

                mainLayout.setOnClickListener {
                    // Detail section destination
                    FragmentResultDetailZalsaren().apply {
                        FragmentUtility.addParcelable(this, "bundle_session", session)
                        this@ResultListAdapter.mActivity.pushFragmentAnimated(this)
                    }
                }

                dateText.text = formatSessionDate(session)
                sessionIdText.text = formatSessionId(session)
                isVideoTest.visibility = if (session.isVideoTest) View.VISIBLE else View.GONE

                itemUploaded?.run {
                    visibility =
                            if (session.isUploaded) View.VISIBLE
                            else View.GONE
                }
                progressBar?.visibility = View.GONE

                // The FVC trial's patient feeds every predicted value in this callback.
                // FvcAndSvcViewHolder runs the same lookup again for its extra fields.
                repository.getLastPerformedTrial(session, TrialType.FVC) { trial ->
                    val patient = PatientUtility.getPatientFromTrialOrDefault(trial)

                    fev1Circle.setFev1Value(mContext, patient, session.bestFev1_L)
                    // PEF is shown in litres per minute through getBestPefLmin, but its percentage
                    // comes from bestPef_Lsec against the predicted PEF. Example: bestPef_Lsec 6.0
                    // over a predicted 7.5 gives 6.0 * 100 / 7.5 = 80.
                    pefValueText.text = getParameterString(
                            session.getBestPefLmin(), R.string.measureUnit_litersPerMinute_short
                    )
                    pefPercentageText.text = getParameterString(
                            (session.bestPef_Lsec * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.PEF, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    fev6ValueText.text = getParameterString(
                            session.bestFev6_L, R.string.measureUnit_liters_short
                    )
                    // Same value * 100 / predicted rounding as the other percentages. For example,
                    // 3.3 L over a predicted 3.0 L gives 110.
                    fev6PercentageText.text = getParameterString(
                            (session.bestFev6_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.FEV6, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    fvcValueText.text = getParameterString(
                            session.bestFvc_L, R.string.measureUnit_liters_short
                    )
                    fvcPercentageText.text = getParameterString(
                            (session.bestFvc_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.FVC, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    fev1ValueText.text = getParameterString(
                            session.bestFev1_L,
                            R.string.measureUnit_liters_short
                    )
                    fev1PercentageText.text = getParameterString(
                            (session.bestFev1_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.FEV1, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    // The ratio is only rounded and given the percentage unit, with no predicted
                    // value involved. For example, a stored 78.4 shows as 78.
                    fev1FvcValueText.text = getParameterString(
                            session.bestFev1Fvc.roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    // The value keeps two decimals through the Float overload, while its
                    // percentage uses the Int overload after rounding.
                    fef2575FvcValueText.text = getParameterString(
                            session.bestFef2575_Ls,
                            R.string.measureUnit_litersPerSecond_short
                    )

                    fef2575PercentageText.text = getParameterString(
                            (session.bestFef2575_Ls * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.FEF2575, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )

                    val symptoms = session.getSymptomsOrderedByValue()

                    symptom1Text.text = symptoms[0].type.getShortLocalizedString(mContext)
                    symptom2Text.text = symptoms[1].type.getShortLocalizedString(mContext)

                    SymptomsUtility.setSymptomDots(
                            symptoms[0].value,
                            symptom1Dot1, symptom1Dot2, symptom1Dot3,
                            R.drawable.results_symptoms_0
                    )

                    SymptomsUtility.setSymptomDots(
                            symptoms[1].value,
                            symptom2Dot1, symptom2Dot2, symptom2Dot3,
                            R.drawable.results_symptoms_0
                    )

                    resultListAdapter.swipeLayouts.add(swipeLayout)

                    setDeleteButtonOnClick(deleteButton, session)

                    shareButton.setOnClickListener {
                        it.visibility = View.GONE
                        progressBar?.visibility = View.VISIBLE
                        shareSession(session) {
                            it.visibility = View.VISIBLE
                            progressBar?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Combined row. The parent bind fills the FVC part, the swipe layout and the buttons, then a
     * second lookup fills EVC or IVC, IC and SET or SIT from ids in the same layout.
     */
    inner class FvcAndSvcViewHolder(resultListAdapter: ResultListAdapter, itemView: View) :
            FvcViewHolder(resultListAdapter, itemView) {
        val evcNameText: TextView = itemView.findViewById(R.id.rvItemFvc_evcName)
        val evcValueText: TextView = itemView.findViewById(R.id.rvItemFvc_evcValue)
        val evcPercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_evcPercentage)
        val icValueText: TextView = itemView.findViewById(R.id.rvItemFvc_icValue)
        val icPercentageText: TextView = itemView.findViewById(R.id.rvItemFvc_icPercentage)
        val setNameText: TextView = itemView.findViewById(R.id.rvItemFvc_setName)
        val setValueText: TextView = itemView.findViewById(R.id.rvItemFvc_setValue)

        override fun bindData(element: Element) {
            // Runs first so that every FVC view and the row's listeners are set; this override
            // only adds the SVC-derived fields.
            super.bindData(element)

            // This lookup also asks for the last FVC trial, so the EVC, IVC and IC predictions use
            // that trial's patient.
            element?.session?.let { session ->
                repository.getLastPerformedTrial(session, TrialType.FVC) { trial ->
                    val patient = PatientUtility.getPatientFromTrialOrDefault(trial)
                    // Same choice as in SvcViewHolder: EVC with SET when bestEvc_L is above zero,
                    // otherwise IVC with SIT. The circle is not touched here, so it keeps showing
                    // FEV1 from the parent bind.
                    if (session.bestEvc_L > 0) {
                        evcNameText.text = mContext.getString(R.string.results_EVC)
                        evcValueText.text = getParameterString(
                                session.bestEvc_L, R.string.measureUnit_liters_short
                        )
                        evcPercentageText.text = getParameterString(
                                (session.bestEvc_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.EVC, patient)).roundToInt(),
                                R.string.measureUnit_percentage_short,
                                addSpace = false
                        )
                        setNameText.text = mContext.getString(R.string.results_SET)
                        setValueText.text = getParameterString(
                                session.bestSetOrSit_s, R.string.measureUnit_seconds_short
                        )
                    } else {
                        evcNameText.text = mContext.getString(R.string.results_IVC)
                        evcValueText.text = getParameterString(
                                session.bestIvc_L, R.string.measureUnit_liters_short
                        )
                        evcPercentageText.text = getParameterString(
                                (session.bestIvc_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.IVC, patient)).roundToInt(),
                                R.string.measureUnit_percentage_short,
                                addSpace = false
                        )
                        setNameText.text = mContext.getString(R.string.results_SIT)
                        setValueText.text = getParameterString(
                                session.bestSetOrSit_s, R.string.measureUnit_seconds_short
                        )
                    }

                    icValueText.text = getParameterString(
                            session.bestIc_L,
                            R.string.measureUnit_liters_short
                    )

                    icPercentageText.text = getParameterString(
                            (session.bestIc_L * 100 / PatientUtility.getPredicted(MirEnums.ParameterCode.IC, patient)).roundToInt(),
                            R.string.measureUnit_percentage_short,
                            addSpace = false
                    )
                }

            }
        }
    }

    /**
     * Treats sessionTimestamp as milliseconds since the epoch, as Date(Long) does. The pattern
     * gives a two-digit day, the full month name in the device's default locale and a four-digit
     * year. A new formatter is built on each call.
     */
    private fun formatSessionDate(session: SpirobankSession): String =
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(session.sessionTimestamp))

    /**
     * Example: sessionId 42 gives #42.
     */
    private fun formatSessionId(session: SpirobankSession): String = "#${session.sessionId}"

    /**
     * Float overload: formats the number with NumberUtility.formatToTwoDecimals, then adds a space
     * unless addSpace is false, then the unit string from resources. Measurements keep the default
     * space, while percentages pass false so the unit follows the digits directly.
     */
    private fun getParameterString(value: Float, measureUnitResource: Int, addSpace: Boolean = true): String {
        return "${NumberUtility.formatToTwoDecimals(value)}${if (addSpace) " " else ""}${mContext.getString(measureUnitResource)}"
    }

    /**
     * Int overload for values that are already rounded, such as percentages and pulse; the integer
     * is printed as is. Example: 80 with addSpace false gives 80 followed directly by the
     * percentage unit.
     */
    private fun getParameterString(value: Int, measureUnitResource: Int, addSpace: Boolean = true): String {
        return "${value}${if (addSpace) " " else ""}${mContext.getString(measureUnitResource)}"
    }
}
