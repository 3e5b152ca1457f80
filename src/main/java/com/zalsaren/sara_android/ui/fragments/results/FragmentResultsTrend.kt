package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ViewPagerFragmentAdapter
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentResultsTrendBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.views.UnscrollableViewPager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that shows the result trends in tabs: zalsaren, and oximetry
 * when at least one oximetry session exists.
 *
 **/
class FragmentResultsTrend : BaseFragment() {

    private val viewModel: FragmentResultsTrendViewModel by viewModel()

    // Fields
    var sessionToReloadId: Long = -1
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: UnscrollableViewPager
    private lateinit var binding: FragmentResultsTrendBinding
    var adapter: ViewPagerFragmentAdapter? = null

    // Keep one reference to the child fragments
    var fragmentZalsaren: FragmentResultsHistoryZalsaren? = null
    var fragmentOximetry: FragmentResultsTrendTab? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and read later by the base class setup steps, so it must
        // exist before them.
        binding = FragmentResultsTrendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // Clean the toolbar
        resetToolbar()
        showToolbar()

        // Set the text of the title
        setToolbarTitle(R.string.home_tab_2)

        // Setup the left and right toolbar
        setupLeftToolbar()
        // The right icon opens the full result list in place of this fragment.
        setToolbarRightIcon(R.drawable.results_icon_menu) {
            // Show list of results
            val fragment = FragmentResultList()
            FragmentUtility.replaceCurrentFragment(mActivity, fragment)
        }

        // While the CSV is being built, the share icon is swapped for a progress bar, so a second
        // share cannot be started until loading ends.
        viewModel.isLoadingCsv.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                hideLeftToolbar()
                mActivity.showLeftProgressBar();
            } else {
                // Restoring the icon also re-registers the share click handler that hiding
                // removed.
                setupLeftToolbar()
                mActivity.hideLeftProgressBar();
            }
        }
    }

    override fun initializeFragment() {
        super.initializeFragment()

        // Declare the tab layout and the view pager
        tabLayout = requireView().findViewById(R.id.resultsHis_tabLayout)
        viewPager = requireView().findViewById(R.id.resultsHis_viewPager)

        // Child fragments are kept across calls so the adapter reuses the same instances instead
        // of creating new ones each time the view is initialized.
        if (fragmentZalsaren == null) {
            fragmentZalsaren = FragmentResultsHistoryZalsaren()
        }

        // Check if the repository has at least the result of one oximetry session
        SpirobankRepository(mApplication).getLastSession(TrialType.OXIMETRY) { session ->
            if (session == null) {
                // Setup the adapter that is going to provide the fragments
                adapter =
                    ViewPagerFragmentAdapter(
                        childFragmentManager,
                        mActivity,
                        R.string.resultsHis_zalsaren
                    )
                // Add each fragment
                adapter!!.addFragment(fragmentZalsaren)
            } else {
                // Two titles are passed here, in the same order as the fragments added below:
                // zalsaren first, then oximetry.
                adapter =
                    ViewPagerFragmentAdapter(
                        childFragmentManager,
                        mActivity,
                        R.string.resultsHis_zalsaren,
                        R.string.resultsHis_oximetry
                    )
                if (fragmentOximetry == null) {
                    fragmentOximetry = FragmentResultsTrendTab()
                    // The oximetry tab is told which data type to plot through its arguments
                    // bundle; this is set only when the fragment is first created, so a reused
                    // instance keeps its bundle.
                    FragmentUtility.addString(fragmentOximetry!!, "bundle_datatype", "spo2")
                }
                // Add each fragment
                adapter!!.addFragment(fragmentZalsaren)
                // The fragment order must match the title order given to the adapter, or tabs will
                // show the wrong labels.
                adapter!!.addFragment(fragmentOximetry)
            }

            // Setup the adapter
            viewPager.adapter = adapter
            // Disable the different type of scrolls
            viewPager.disableScroll(true)
            // Setup the tab layout with this adapter
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    private fun setupLeftToolbar() {
        setToolbarLeftIcon(
            R.drawable.ic_share_white_24dp
        )
        {
            viewModel.shareButtonClicked(mActivity)
        }
    }

}
