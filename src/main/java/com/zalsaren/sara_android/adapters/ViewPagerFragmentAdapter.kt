/*
 * Pages fragments from a list that grows in call order and titles the pages from string resource
 * ids through the context; the behavior flag keeps only the shown page resumed.
 */
package com.zalsaren.sara_android.adapters

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages the fragments added with addFragment, in that order; page i is titled with titles[i].
 */
class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    private val context: Context?,
    @StringRes private vararg val titles: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment?) {
        // The !! throws on null before anything is added, and notifying makes the pager reread
        // getCount.
        fragments.add(fragment!!)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * A position past the titles, or a null context, yields a null title rather than an exception.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        titles.getOrNull(position)?.let { context?.getString(it) }
}
