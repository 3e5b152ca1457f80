/*
 * Draws one chart inside a fragment from its arguments bundle, which carries a session, a trial
 * list, a chart type, a trial type and single-trial options. setupFragmentData uses the binding
 * that onCreateView inflates, so onCreateView must run first. The trial type picks the axis ranges
 * and axis legends for a shared ChartService. The code then plots either the first trial alone, in
 * a color picked by its rank, or all trials through the service's best-first methods. Legend rows
 * that have no trial are hidden.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentCurveChartBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.SessionExtensions
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.services.ChartService
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.PatientUtility

class FragmentCurveChart: BaseFragment() {

    /**
     * These lateinit fields are set only in setupFragmentData, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: SpirobankSession
    private lateinit var trials: List<Trial>
    private lateinit var trialType: TrialType
    private lateinit var curveType: ChartService.Type

    private lateinit var binding: FragmentCurveChartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = FragmentCurveChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // Get bundle
        session = requireArguments().getParcelable("bundle_session")!!
        // The !! throws a NullPointerException if the key is missing, and toList copies the
        // parcelled list into a read-only list.
        trials = requireArguments().getParcelableArrayList<Trial>("bundle_trial_list")!!.toList()
        curveType = ChartService.Type.fromByte(requireArguments().getByte("bundle_curves_chartType"))
        trialType = TrialType.fromByte(requireArguments().getByte("bundle_trial_type"))

        // The service is built once, before the trial-type switch, so both branches and the
        // plotting steps below draw on the same chart view.
        val chartService = ChartService(mActivity, binding.fragmentCurvesChart, curveType, mActivity.resources.getDimension(R.dimen._1sdp))
        when (trialType) {
            TrialType.FVC -> {

                when (curveType) {
                    // Only FLOW_VOLUME sets up FVC axes, LLN/ULN curves and legends, and any other
                    // curve type leaves this code with no axis setup.
                    ChartService.Type.FLOW_VOLUME -> {

                        // Get patient from trial
                        val patient = PatientUtility.getPatientFromTrialOrDefault(trials.getOrNull(0))

                        // Get predicted values for volume and flow to draw the correct graph axes
                        val fvcTheoreticValue = PatientUtility.getParameter(MirEnums.ParameterCode.FVC, patient = patient).predictedValue
                        val pefTheoreticValue = PatientUtility.getParameter(MirEnums.ParameterCode.PEF, patient = patient).predictedValue

                        // Get chart axis size in proportion with patient zalsaren
                        val axisSize = with(SessionExtensions) { session.getFvcFlowVolumeChartAxisSize(fvcTheoreticValue, pefTheoreticValue) }

                        // Setup fvc flow-volume chart axes
                        chartService.setupAxis(axisSize.xMinimum, axisSize.xMaximum, axisSize.yMinimum, axisSize.yMaximum, mActivity.resources.getDimension(R.dimen._4sdp), true)

                        // Add LLN and ULN curves
                        chartService.addLlnUlnCurves()

                        // Setup Axis Legend
                        binding.fragmentCurveXAxisLegend.text = mActivity.getString(R.string.printout_volume_liters)
                        binding.fragmentCurveYAxisLegend.text = mActivity.getString(R.string.printout_flow_litersPerSecond)
                    }
                    else -> {}
                }

            }
            TrialType.SVC -> {

                // SVC axes are fixed rather than patient-scaled, with x from 0 to 60 (seconds, per
                // the legend) and y from -7 to 7 (liters), and the last flag is false where the
                // FVC branch passes true.
                chartService.setupAxis(0.0f, 60.0f, -7.0f, 7.0f, mActivity.resources.getDimension(R.dimen._4sdp), false)

                binding.fragmentCurveXAxisLegend.text = mActivity.getString(R.string.printout_time_seconds)
                binding.fragmentCurveYAxisLegend.text = mActivity.getString(R.string.printout_volume_liters)
            }
            else -> {}
        }

        // Add trials to chart
        if (requireArguments().getBoolean("bundle_curves_showSingleTrial")) {
            val bestOrder = requireArguments().getInt("bundle_curves_singleTrialBestOrder")
            // This caps the rank at the last color index. With five colors, a bestOrder of 7
            // becomes 4 and a bestOrder of 2 stays 2.
            val order = when {
                bestOrder > ChartService.getCurveColorSet(mActivity).size - 1 -> ChartService.getCurveColorSet(mActivity).size - 1
                else -> bestOrder
            }
            val color = ChartService.getCurveColorSet(mActivity)[order]!!

            binding.fragmentCurvesLegend0Text.text = mActivity.getString(R.string.printout_pre, "1")
            binding.fragmentCurvesLegend0Text.setTextColor(color)
            binding.fragmentCurvesLegend0View.setBackgroundColor(color)
            // Legend row 0 gets its text and color but is then hidden, like rows 1 and 2, so
            // single-trial mode shows no legend.
            binding.fragmentCurvesLegend0View.visibility = View.GONE
            binding.fragmentCurvesLegend0Text.visibility = View.GONE

            binding.fragmentCurvesLegend1View.visibility = View.GONE
            binding.fragmentCurvesLegend1Text.visibility = View.GONE

            binding.fragmentCurvesLegend2View.visibility = View.GONE
            binding.fragmentCurvesLegend2Text.visibility = View.GONE

            when (trialType) {
                // trials[0] throws on an empty list, and the cast throws ClassCastException if the
                // element is not the subclass matching trialType.
                TrialType.FVC -> chartService.addTrial(trials[0] as TrialFvc, color)
                TrialType.SVC -> chartService.addTrial(trials[0] as TrialSvc, color)
                else -> {}
            }
        } else {
            binding.fragmentCurvesLegend0Text.text =  mActivity.getString(R.string.printout_pre, "1")
            binding.fragmentCurvesLegend1Text.text =  mActivity.getString(R.string.printout_pre, "2")
            binding.fragmentCurvesLegend2Text.text =  mActivity.getString(R.string.printout_pre, "3")

            // Three or more trials, and also zero trials, match no branch, so all three legend
            // rows stay visible.
            when (trials.size) {
                1 -> {
                    binding.fragmentCurvesLegend1View.visibility = View.GONE
                    binding.fragmentCurvesLegend1Text.visibility = View.GONE

                    binding.fragmentCurvesLegend2View.visibility = View.GONE
                    binding.fragmentCurvesLegend2Text.visibility = View.GONE
                }
                2 -> {
                    binding.fragmentCurvesLegend2View.visibility = View.GONE
                    binding.fragmentCurvesLegend2Text.visibility = View.GONE
                }
            }

            when (trialType) {
                // The list cast is unchecked and does not check each element here, so a wrong
                // element type only fails when the service reads it.
                TrialType.FVC -> chartService.addFvcTrialsOrderedByBest(trials as List<TrialFvc>)
                TrialType.SVC -> chartService.addSvcTrialsOrderedByBest(trials as List<TrialSvc>)
                else -> {}
            }
        }
    }
}
