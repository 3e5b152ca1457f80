/*
 * Shows the trials of one spirometry session as list rows, picking an FVC or SVC row layout and
 * view holder from each trial's concrete type. Each holder fills its text views from the trial,
 * builds a quality report, and shows a colour-coded acceptability label. The label opens a report
 * dialog when the report has more to say. A swipe-revealed delete button asks for confirmation,
 * deletes the trial through the repository, and removes the row. Removing the last row closes the
 * screen and then deletes the session itself.
 */
package com.zalsaren.sara_android.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.balysv.materialripple.MaterialRippleLayout
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.UiAcceptabilityStatus
import com.zalsaren.sara_android.extensions.QualityReportExtensions
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.results.QualityReportFragment
import com.zalsaren.sara_android.utils.AppEventCenter
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.NumberUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.QualityMessage
import com.zalsaren.spirobanksmartsdk.QualityReport
import kotlin.math.roundToInt

/**
 * The activity is used for dialogs, colours, strings and fragment navigation. The repository
 * performs deletions, and the session is deleted when its last trial goes.
 */
class ResultDetailTrialAdapter(
        private val activity : BaseActivity,
        private val repository : SpirobankRepository,
        objects : ArrayList<Element>,
        private val session : SpirobankSession) :
        BaseRecyclerViewAdapter<ResultDetailTrialAdapter.Element>(activity, objects) {

    /**
     * These two values link Element.viewType, onCreateViewHolder and getAdapterLayout, so all
     * three must change together.
     */
    companion object {
        const val FVC_VIEW_TYPE = 0
        const val SVC_VIEW_TYPE = 1
    }

    /**
     * Any trial that is not a TrialFvc is treated as SVC, including trial subclasses other than
     * TrialSvc.
     */
    class Element(val trial : Trial) {
        val viewType : Int
            get() = if (trial is TrialFvc) FVC_VIEW_TYPE else SVC_VIEW_TYPE
    }

    override fun getItemViewType(position : Int): Int =
            mObjects[position].viewType

    /**
     * The View returned by getLayout is handed straight to the holder. View types other than the
     * two known ones fall back to the FVC holder, matching the fallback in getAdapterLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Element> {

        val layoutId = getLayout(parent, viewType)
        return when (viewType) {
            FVC_VIEW_TYPE -> FvcTrialViewHolder(activity, layoutId)

            SVC_VIEW_TYPE -> SvcTrialViewHolder(layoutId)

            else -> FvcTrialViewHolder(activity, layoutId)
        }
    }

    override fun getAdapterLayout(viewType: Int): Int =
        when(viewType) {
            FVC_VIEW_TYPE -> R.layout.rvlayout_resultdetails_trial_fvc

            SVC_VIEW_TYPE -> R.layout.rvlayout_resultdetails_trial_svc

            else -> R.layout.rvlayout_resultdetails_trial_fvc
        }

    /**
     * Holds the views of one FVC row. The swipe layout and delete button are passed on so the row
     * can be deleted and its swipe closed.
     */
    inner class FvcTrialViewHolder(
            private val activity: BaseActivity,
            itemView: View)
        : BaseViewHolder<ResultDetailTrialAdapter.Element>(itemView) {

        private val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.rvTrial_swipeLayout)

        private val timeText: TextView = itemView.findViewById(R.id.rvTrial_text_time)
        private val qualityMessageText: TextView = itemView.findViewById(R.id.rvTrial_text_qualityMessage)
        private val fvcText: TextView = itemView.findViewById(R.id.rvTrial_text_fvc)
        private val fev1Text: TextView = itemView.findViewById(R.id.rvTrial_text_fev1)
        private val fev6Text: TextView = itemView.findViewById(R.id.rvTrial_text_fev6)
        private val fev1FvcText: TextView = itemView.findViewById(R.id.rvTrial_text_fev1fvc)
        private val fef2575Text: TextView = itemView.findViewById(R.id.rvTrial_text_fef2575)

        private val pefText: TextView = itemView.findViewById(R.id.rvTrial_text_pef)
        private val deleteButton: MaterialRippleLayout = itemView.findViewById(R.id.rvTrial_deleteButton)

        override fun bindData(item: ResultDetailTrialAdapter.Element) {

            // Binding does nothing unless the element really holds an FVC trial, so the row's
            // views keep whatever they showed before.
            if (item.trial is TrialFvc) {
                val trial = item.trial

                timeText.text = TimeUtility.convertDateToString(trial.testTimestamp, "HH:mm:ss")

                // The report is built from the trial's stored ATS standard flag, quality message,
                // FVC and FIVC. setupAcceptabilityText then turns it into the status label.
                val fvcQualityReport: QualityReport = PatientUtility.patientInstance.getFvcQualityReport(

                        trial.atsStandardUsed,
                        trial.qualityMessage,
                        trial.fvc_L,
                        trial.fivc
                )


                setupAcceptabilityText(qualityMessageText, activity, fvcQualityReport)

                fvcText.text = NumberUtility.formatToTwoDecimals(trial.fvc_L)
                fev1Text.text = NumberUtility.formatToTwoDecimals(trial.fev1_L)
                fev6Text.text = NumberUtility.formatToTwoDecimals(trial.fev6_L)
                // The ratio is shown as a whole number, so 78.6 is displayed as 79.
                fev1FvcText.text = trial.fev1perc.roundToInt().toString()
                fef2575Text.text = NumberUtility.formatToTwoDecimals(trial.fef2575_Ls)

                // Multiplying by 60 turns a per-second value into a per-minute value, so 7.5 is
                // shown as 450.
                pefText.text = (trial.pef_Lsec*60f).roundToInt().toString()

                // adapterPosition is captured now, at bind time. The delete callback only falls
                // back to it when the trial can no longer be found in the list.
                setDeleteButtonOnClick(deleteButton, trial, adapterPosition, swipeLayout)
            }
        }
    }

    /**
     * Holds the views of one SVC row. It shares its ids for time, quality, swipe and delete with
     * the FVC layout, so the shared helpers work for both.
     */
    inner class SvcTrialViewHolder(
            itemView: View)
        : BaseViewHolder<ResultDetailTrialAdapter.Element>(itemView) {

        private val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.rvTrial_swipeLayout)

        private val timeText: TextView = itemView.findViewById(R.id.rvTrial_text_time)
        private val qualityMessageText: TextView = itemView.findViewById(R.id.rvTrial_text_qualityMessage)
        private val evcText: TextView = itemView.findViewById(R.id.rvTrial_text_evc)
        private val ivcText: TextView = itemView.findViewById(R.id.rvTrial_text_ivc)
        private val icText: TextView = itemView.findViewById(R.id.rvTrial_text_ic)
        private val setText: TextView = itemView.findViewById(R.id.rvTrial_text_set)
        private val sitText: TextView = itemView.findViewById(R.id.rvTrial_text_sit)

        private val deleteButton: MaterialRippleLayout = itemView.findViewById(R.id.rvTrial_deleteButton)

        override fun bindData(item: ResultDetailTrialAdapter.Element) {
            if (item.trial is TrialSvc) {
                val trial = item.trial

                timeText.text = TimeUtility.convertDateToString(trial.testTimestamp, "HH:mm:ss")

                // The VC report depends only on the stored quality code, unlike the FVC report.
                val vcQualityReport: QualityReport = PatientUtility.patientInstance.getVcQualityReport(trial.qualityCode)


                setupAcceptabilityText(qualityMessageText, activity, vcQualityReport)

                evcText.text = NumberUtility.formatToTwoDecimals(trial.evc_L)
                ivcText.text = NumberUtility.formatToTwoDecimals(trial.ivc_L)
                icText.text = NumberUtility.formatToTwoDecimals(trial.ic_L)

                // A single value, setOrSit_s, serves two columns, and the sign of EVC picks which
                // one. With EVC 3.2 the value goes under SET and SIT reads 0.0. With EVC 0 or less
                // it goes under SIT and SET reads 0.0.
                if (trial.evc_L > 0f) {
                    setText.text = NumberUtility.formatToTwoDecimals(trial.setOrSit_s)
                    sitText.text = "0.0"

                } else {
                    setText.text = "0.0"
                    sitText.text = NumberUtility.formatToTwoDecimals(trial.setOrSit_s)
                }


                setDeleteButtonOnClick(deleteButton, trial, adapterPosition, swipeLayout)
            }

        }

    }

    /**
     * Clicking opens a confirmation dialog. The delete itself only runs from the dialog's confirm
     * action, and any dismissal closes the swipe so the row returns to its normal state.
     */
    private fun setDeleteButtonOnClick(deleteButton: View, trial: Trial, adapterPosition: Int, swipeLayout: SwipeRevealLayout) {
        deleteButton.setOnClickListener {

            // The title string resource is also passed as the confirm button's label.
            MaterialDialogUtility.showErrorMessage(
                    activity,
                    R.string.results_deleteAlert_title,
                    R.string.results_deleteAlert_text,
                    R.string.results_deleteAlert_title,
                    {
                        // The removal runs in the repository's completion callback, so the list
                        // only changes after the trial has been deleted.
                        repository.deleteTrial(trial) {
                            // Positions captured at bind time go stale after earlier removals
                            val position = mObjects.indexOfFirst { it.trial === trial }.takeIf { it >= 0 } ?: adapterPosition
                            // The lookup compares by reference. For example, rows A and B are
                            // bound at positions 0 and 1. After A is deleted, B sits at 0 but
                            // still holds the position 1 it captured, and the lookup corrects
                            // this.
                            mObjects.removeAt(position)
                            notifyItemRemoved(position)

                            // Deleting the last trial also removes the now empty session
                            if (mObjects.size == 0) {
                                // The fragment is popped at once. The session delete and the
                                // SESSION_DELETED event follow after a 500 ms delay, so the event
                                // fires after this screen has closed.
                                activity.popCurrentFragment()

                                AsyncUtility.doAfterDelay(500) {
                                    repository.deleteSession(session) {
                                        AppEventCenter.notifyEventChanged(AppEventCenter.Event.SESSION_DELETED, session)
                                    }
                                }
                            }
                        }
                    },
                    R.string.ns_dismiss,
                    null

            ).onDismissedAction = {
                swipeLayout.close(true)
            }
        }
    }

    /**
     * Status decides both the label text and its colour: green for acceptable, orange for usable,
     * red for not acceptable. The when blocks list every UiAcceptabilityStatus value, so adding a
     * new one needs a branch in each.
     */
    private fun setupAcceptabilityText(acceptabilityText : TextView, activity: BaseActivity, qualityReport : QualityReport) {

        val acceptabilityStatus = with(QualityReportExtensions) { qualityReport.getTrialUiAcceptabilityStatus() }

        val statusTextId = when(acceptabilityStatus) {
            UiAcceptabilityStatus.ACCEPTABLE     -> R.string.qualityReport_acceptable_trial
            UiAcceptabilityStatus.USABLE         -> R.string.qualityReport_usable_trial
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.string.qualityReport_non_acceptable_trial
        }

        val statusColorId = when(acceptabilityStatus) {
            UiAcceptabilityStatus.ACCEPTABLE     -> R.color.quality_report_green
            UiAcceptabilityStatus.USABLE         -> R.color.quality_report_orange
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.color.quality_report_red
        }

        acceptabilityText.setTextColor(UIUtility.getColor(activity, statusColorId))

        // Because && binds tighter than ||, a plain label appears in two cases: an acceptable
        // report with no indications, or any report, whatever its status, whose only indication is
        // GOOD_BLOW. So a usable trial with a single GOOD_BLOW shows no arrow and gets no click
        // listener here.
        if (acceptabilityStatus == UiAcceptabilityStatus.ACCEPTABLE &&
            qualityReport.indications.isEmpty() ||
            qualityReport.indications.size == 1 && qualityReport.indications[0].qualityMessage == QualityMessage.GOOD_BLOW) {
            acceptabilityText.setText(statusTextId)
        }
        else {
            // The trailing " >" marks the label as tappable. Tapping it opens the full report.
            acceptabilityText.text = activity.getString(statusTextId) + " >"
            acceptabilityText.setOnClickListener {
                showQualityReportDialog(qualityReport)
            }
        }
    }

    /**
     * The report fragment is shown as a bottom dialog under the tag "QualityReportFragment".
     */
    private fun showQualityReportDialog(report : QualityReport) =
        DialogUtility.showBottomDialog(activity, QualityReportFragment.newInstance(report, false, null), "QualityReportFragment")

}
