package com.zalsaren.sara_android.ui.activities

import android.os.Looper
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityHomeTest {

    /** "Go to results" opens the results tab on the fragment that carries the session to show. */
    @Test
    fun goToResultsKeepsTheSessionToShow() {
        val activity = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        activity.goToResults(42L)
        // The tab is selected from a background delay of 100 ms that posts to the main thread.
        val until = System.currentTimeMillis() + 3000
        while (activity.currentFragment !is FragmentResultList && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.executePendingTransactions()
        }
        assertEquals(42, activity.currentFragment!!.arguments?.getInt("bundle_session"))
    }
}
