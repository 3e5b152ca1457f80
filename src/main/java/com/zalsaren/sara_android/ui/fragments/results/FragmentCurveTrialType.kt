/*
 * Shows a two-tab pager of spirometry curve charts for one session and one trial type. It reads
 * the session, chart type and trial type from the arguments, loads the session's trials from the
 * repository, and builds both tabs inside the load callback. The first tab charts only the most
 * recent trial, together with its rank in best order. The second tab charts up to three of the
 * best-ranked trials.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ViewPagerFragmentAdapter
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentCurveTrialtypeBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.services.ChartService
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.MirDataTypesConverter

class FragmentCurveTrialType : BaseFragment() {

    private lateinit var binding: FragmentCurveTrialtypeBinding
    private lateinit var session: SpirobankSession
    /**
     * Chart type and trial type arrive as bytes and are decoded with fromByte; each child chart
     * gets them back as bytes through value.
     */
    private lateinit var chartType: ChartService.Type
    private lateinit var trialType: TrialType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurveTrialtypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // The !! throws if the caller left out the session argument.
        session = requireArguments().getParcelable("bundle_session")!!
        chartType = ChartService.Type.fromByte(requireArguments().getByte("bundle_curves_chartType"))
        trialType = TrialType.fromByte(requireArguments().getByte("bundle_trial_type"))

        // Everything below runs in the callback, so the pager stays without an adapter until the
        // trials have loaded.
        SpirobankRepository(mApplication).getAllSessionTrials(session, trialType) { resultTrialList ->
            val sessionFromTrials = MirDataTypesConverter.convertResultsToSession(session, resultTrialList)

            // Sort the trials by best order
            val sortedTrialSpiros = sessionFromTrials.trials.filterIsInstance<MirTrialSpiro>()
                .sortedBy { it.bestOrder }

            // The two title resources name the tabs in the order fragments are added: the
            // last-trial chart first, then the best-trials chart.
            val adapter = ViewPagerFragmentAdapter(childFragmentManager, activity,R.string.curves_last, R.string.curves_best)

            // Setup last trials tab
            FragmentCurveChart().apply {

                //  Get last trial
                val lastTrial: Trial = resultTrialList.maxByOrNull { it.testTimestamp }!!

                FragmentUtility.addParcelable(this, "bundle_session", session)
                FragmentUtility.addParcelableArrayList(this, "bundle_trial_list", arrayListOf<Parcelable>(lastTrial))
                FragmentUtility.addBoolean(this, "bundle_curves_showSingleTrial", true)
                FragmentUtility.addByte(this, "bundle_curves_chartType", chartType.value)
                FragmentUtility.addByte(this, "bundle_trial_type", trialType.value)
                // Gives the last trial's position in best order: with sorted ids 7, 5, 9 and a
                // last trial whose testId is 5, the value is 1. The single call throws unless
                // exactly one converted trial matches.
                FragmentUtility.addInteger(
                    this,
                    "bundle_curves_singleTrialBestOrder",
                    sortedTrialSpiros.indexOf(sortedTrialSpiros.single { it.id == lastTrial.testId.toInt() }))
                adapter.addFragment(this)
                
                
                // Setup best trials tab
                FragmentCurveChart().apply {
                    FragmentUtility.addParcelable(this, "bundle_session", session)

                    // Take the top trials
                    val trialsList = ArrayList<Parcelable>()
                    // A trial type other than FVC or SVC leaves the list empty, so the best tab
                    // gets no trials.
                    if (trialType == TrialType.FVC) {
                        // Take the top three trials
                        val sortedTrials = sortedTrialSpiros.filter { it.trialType == MirEnums.TrialTypeCode.FVC }.take(3)
                        trialsList.addAll(sortedTrials.map { matchingTrial ->
                            resultTrialList.single { it.testId == matchingTrial.id.toLong() } as TrialFvc
                        })

                    } else if (trialType == TrialType.SVC) {
                        // Take the top three trials
                        val sortedTrials = sortedTrialSpiros.filter { it.trialType == MirEnums.TrialTypeCode.VC }.take(3)
                        trialsList.addAll(sortedTrials.map { matchingTrial ->
                            resultTrialList.single { it.testId == matchingTrial.id.toLong() } as TrialSvc
                        })
                    }

                    FragmentUtility.addByte(this, "bundle_curves_chartType", chartType.value)
                    FragmentUtility.addByte(this, "bundle_trial_type", trialType.value)
                    FragmentUtility.addParcelableArrayList(this, "bundle_trial_list", trialsList)
                    adapter.addFragment(this)
                }



                // This runs only after both tabs are added, so setupWithViewPager builds the tabs
                // from the adapter's full set of pages and titles.
                binding.dialogCurvesViewPager.adapter = adapter
                binding.dialogCurvesTabLayout.setupWithViewPager(binding.dialogCurvesViewPager)
            }
        }
    }
}
