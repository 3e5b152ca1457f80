/*
 * Shows a quality report in a bottom sheet that opens expanded, with icons and text coloured
 * green, orange or red from the acceptability statuses its view model works out. A caller builds
 * it through newInstance, which puts the report, the real-time flag and a dismiss callback into
 * plain fields. The view model is created from the first two on first access in onViewCreated, so
 * both must be set before the view is built. onViewCreated reads the view model's flags to show or
 * hide the find-out-more toggle, the FEV1/FVC rows, the indication list and the two buttons.
 * onDismiss then runs the callback however the sheet closes.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.QualityReportAdapter
import com.zalsaren.sara_android.databinding.DialogQualityReportBinding
import com.zalsaren.sara_android.enums.UiAcceptabilityStatus
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.spirobanksmartsdk.QualityReport
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QualityReportFragment : BottomSheetDialogFragment() {
    /**
     * Non-null view of _binding; reading it before onCreateView has assigned _binding throws.
     */
    private val binding get() = _binding!!
    private lateinit var qualityReport: QualityReport
    /**
     * Koin builds this lazily on first access, passing the current qualityReport and
     * isAfterRealTime; qualityReport is lateinit, so reading it before newInstance has set it
     * throws.
     */
    private val viewModel: QualityReportFragmentViewModel by viewModel { parametersOf(qualityReport, isAfterRealTime) }
    private var _binding: DialogQualityReportBinding? = null
    private var onDismissedAction: (() -> Unit)? = null
    /**
     * Defaults to true when newInstance is not used to set it.
     */
    private var isAfterRealTime: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogQualityReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The outer circle and the inner check both follow the overall trial status, so an
        // ACCEPTABLE trial shows a green check inside a green circle.
        val circleRes = when (viewModel.trialAcceptability) {
            UiAcceptabilityStatus.ACCEPTABLE -> R.drawable.quality_report_green_circle
            UiAcceptabilityStatus.USABLE -> R.drawable.quality_report_orange_circle
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.drawable.quality_report_red_circle
        }
        binding.circleOuterImage.setImageResource(circleRes)

        binding.circleInnerImage.setImageResource(getCheckImageResource(viewModel.trialAcceptability))

        val trialAcceptabilityText = when (viewModel.trialAcceptability) {
            UiAcceptabilityStatus.ACCEPTABLE -> R.string.qualityReport_acceptable_trial
            UiAcceptabilityStatus.USABLE -> R.string.qualityReport_usable_trial
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.string.qualityReport_non_acceptable_trial
        }
        binding.trialAcceptabilityText.text = requireActivity().getString(trialAcceptabilityText)

        // The toggle and the details start in opposite states: with the toggle shown, details
        // begin hidden until it is tapped; without it, details are always shown.
        binding.findOutMoreLayout.visibility = if (viewModel.isFindOutMoreVisible) View.VISIBLE else View.GONE
        binding.detailsLayout.visibility = if (viewModel.isFindOutMoreVisible) View.GONE else View.VISIBLE

        // Each tap flips the details between VISIBLE and GONE, so two taps return them to hidden.
        binding.findOutMoreLayout.setOnClickListener {
            binding.detailsLayout.visibility = if (binding.detailsLayout.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // One flag drives both rows, so FEV1 and FVC are always shown or hidden together.
        binding.fev1AcceptabilityLayout.visibility = if (viewModel.areFvcAndFev1AcceptabilityVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.fvcAcceptabilityLayout.visibility = if (viewModel.areFvcAndFev1AcceptabilityVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Icons, text and colours are filled in even when the rows are hidden.
        binding.fev1Check.setImageResource(getCheckImageResource(viewModel.fev1Acceptability))
        binding.fvcCheck.setImageResource(getCheckImageResource(viewModel.fvcAcceptability))
        binding.fev1AcceptabilityText.text = getIsAcceptableText(viewModel.fev1Acceptability)
        binding.fev1AcceptabilityText.setTextColor(getTextColor(viewModel.fev1Acceptability))
        binding.fvcAcceptabilityText.text = getIsAcceptableText(viewModel.fvcAcceptability)
        binding.fvcAcceptabilityText.setTextColor(getTextColor(viewModel.fvcAcceptability))

        if (viewModel.isIndicationsListVisible) {
            binding.indicationsScrollView.visibility = View.VISIBLE

            // Outside the real-time flow the indication area gets a fixed height of the _250sdp
            // dimension. The new LinearLayout params keep the current width.
            if (!isAfterRealTime) {
                binding.indicationsScrollView.layoutParams = LinearLayout.LayoutParams(
                    binding.indicationsScrollView.layoutParams.width,
                    requireActivity().resources.getDimension(R.dimen._250sdp).toInt(),
                )
            }

            // The adapter gets its own ArrayList copy of the report's indications.
            binding.indicationsRecyclerView.adapter =
                QualityReportAdapter(requireActivity(), ArrayList(qualityReport.indications))
            binding.indicationsRecyclerView.layoutManager = LinearLayoutManager(activity)
        } else {
            binding.indicationsScrollView.visibility = View.GONE
        }

        // The View results button and the close button are driven by opposite flags, and both just
        // dismiss the sheet.
        if (viewModel.isGoToResultButtonVisible) {
            binding.viewResultsButton.visibility = View.VISIBLE
            binding.viewResultsButton.setOnClickListener {
                dismiss()
            }
        } else {
            binding.viewResultsButton.visibility = View.GONE
        }

        if (viewModel.isCloseButtonVisible) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        } else {
            // INVISIBLE rather than GONE, so the hidden close button still keeps its space in the
            // layout.
            binding.closeButton.visibility = View.INVISIBLE
        }

        // After real time the sheet cannot be cancelled by back or outside touch, leaving the View
        // results button as the way out.
        isCancelable = viewModel.isDialogCancelable
    }

    /**
     * Runs the optional callback after every dismissal, whether from a button or a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissedAction?.invoke()
    }

    private fun getCheckImageResource(status: UiAcceptabilityStatus): Int = when (status) {
        UiAcceptabilityStatus.ACCEPTABLE -> R.drawable.quality_report_green_check
        UiAcceptabilityStatus.USABLE -> R.drawable.quality_report_orange_check
        UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.drawable.quality_report_red_check
    }

    private fun getIsAcceptableText(status: UiAcceptabilityStatus): String {
        val strId = when (status) {
            UiAcceptabilityStatus.ACCEPTABLE -> R.string.qualityReport_acceptable
            UiAcceptabilityStatus.USABLE -> R.string.qualityReport_usable
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.string.qualityReport_non_acceptable
        }
        return requireActivity().getString(strId)
    }

    private fun getTextColor(status: UiAcceptabilityStatus): Int {
        val colorId = when (status) {
            UiAcceptabilityStatus.ACCEPTABLE -> R.color.quality_report_green
            UiAcceptabilityStatus.USABLE -> R.color.quality_report_orange
            UiAcceptabilityStatus.NOT_ACCEPTABLE -> R.color.quality_report_red
        }
        return UIUtility.getColor(requireActivity(), colorId)
    }

    /**
     * Expanding the behaviour up front shows the whole report without the user dragging the sheet
     * up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    companion object {
        const val TAG = "QualityReportFragment"

        /**
         * Builds the fragment and puts the values into fields rather than into the arguments
         * Bundle.
         */
        fun newInstance(
            qualityReport: QualityReport,
            isAfterRealTime: Boolean,
            onDismissedAction: (() -> Unit)?,
        ): QualityReportFragment =
            QualityReportFragment().apply {
                this.qualityReport = qualityReport
                this.isAfterRealTime = isAfterRealTime
                this.onDismissedAction = onDismissedAction
            }
    }
}
