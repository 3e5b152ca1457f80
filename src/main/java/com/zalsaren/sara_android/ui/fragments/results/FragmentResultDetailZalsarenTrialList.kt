/*
 * Loads the trials of the session given in the arguments, sorts them newest first and shows them
 * in a list. The repository built here is also handed to the adapter.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsaren.sara_android.adapters.ResultDetailTrialAdapter
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.ResultDetailsTrialsBinding
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.fragments.BaseFragment

class FragmentResultDetailZalsarenTrialList : BaseFragment()  {

    private lateinit var binding: ResultDetailsTrialsBinding
    private lateinit var session: SpirobankSession
    /**
     * Built from mApplication and shared with the adapter, so the list and this fragment use one
     * repository.
     */
    private lateinit var repository: SpirobankRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResultDetailsTrialsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // Without arguments nothing is loaded, session and repository stay uninitialized, and the
        // list has no adapter.
        if(arguments != null) {
            session = requireArguments().getParcelable<SpirobankSession>("bundle_session")!!
            repository = SpirobankRepository(mApplication)
            // The adapter and layout manager are set only inside this callback, so the list stays
            // empty until trials arrive.
            repository.getAllZalsarenTrial(session) { trials ->
                // Newest trials first
                val adapterTrials = trials.sortedByDescending {
                    // The sort is stable, so timestamps 5, 9 and 7 give 9, 7, 5, and trials with
                    // equal timestamps keep their order.
                    it.testTimestamp
                }.map { trial ->
                    ResultDetailTrialAdapter.Element(trial)
                }
                // Each callback builds a new adapter from an ArrayList copy of the sorted
                // elements.
                binding.resultDetailsTrialsRecyclerView.adapter = ResultDetailTrialAdapter(mActivity, repository, ArrayList(adapterTrials), session)
                val layoutManager = LinearLayoutManager(mActivity)
                // LinearLayoutManager defaults to a vertical list.
                binding.resultDetailsTrialsRecyclerView.layoutManager = layoutManager
            }
        }
    }
}
