/*
 * Fills a result-detail screen's tabs with four fragments for one session: trial list, symptoms,
 * notes and settings. Each fragment receives the session under "bundle_session". The tab title ids
 * passed to the adapter and the addFragment calls follow the same order. setupWithViewPager then
 * builds the tabs from the adapter once it is attached.
 */
package com.zalsaren.sara_android.utils

import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ViewPagerFragmentAdapter
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailNotes
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailSettings
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailZalsarenTrialList
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailSymptoms
import com.zalsaren.sara_android.views.UnscrollableViewPager

object ResultDetailUtility {

    fun setupTabLayout(
        fragment: BaseFragment,
        currentSession: SpirobankSession,
        tabLayout: TabLayout,
        viewPager: UnscrollableViewPager,
        canUpdateSession: Boolean = true
    ) {
        viewPager.disableScroll(true)

        // fragment.activity!! throws when the fragment is not attached to an activity, so call
        // this only while it is attached.
        val viewPagerAdapter = ViewPagerFragmentAdapter(
            fragment.childFragmentManager,
            fragment.activity!!,
            *intArrayOf(
                R.string.results_trials,
                R.string.results_symptoms,
                R.string.results_notes,
                R.string.results_settings
            )
        )

        // The trial list gets only the session; the other three fragments also get
        // canUpdateSession under "can_update_session".
        viewPagerAdapter.addFragment(FragmentResultDetailZalsarenTrialList().apply {
            FragmentUtility.addParcelable(this, "bundle_session", currentSession)
        })
        viewPagerAdapter.addFragment(FragmentResultDetailSymptoms().apply {
            FragmentUtility.addParcelable(
                this, "bundle_session", currentSession
            )
            FragmentUtility.addBoolean(this, "can_update_session", canUpdateSession)
        })
        viewPagerAdapter.addFragment(FragmentResultDetailNotes().apply {
            FragmentUtility.addParcelable(
                this, "bundle_session", currentSession
            )
            FragmentUtility.addBoolean(this, "can_update_session", canUpdateSession)
        })
        viewPagerAdapter.addFragment(FragmentResultDetailSettings().apply {
            FragmentUtility.addParcelable(
                this, "bundle_session", currentSession
            )
            FragmentUtility.addBoolean(this, "can_update_session", canUpdateSession)
        })

        // The adapter must be set before setupWithViewPager, which reads the adapter's page titles
        // to create the tabs.
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }
}
