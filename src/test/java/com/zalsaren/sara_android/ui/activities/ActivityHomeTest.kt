package com.zalsaren.sara_android.ui.activities

import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityHomeTest {

    @After
    fun tearDown() = stopKoin()

    /** "Go to results" opens the results tab on the fragment that carries the session to show. */
    @Test
    fun goToResultsKeepsTheSessionToShow() {
        AppHost.grantPermissions()
        val activity = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        activity.goToResults(42L)
        AppHost.waitUntil { activity.currentFragment is FragmentResultList }
        assertEquals(42, activity.currentFragment!!.arguments?.getInt("bundle_session"))
    }

    /** A fragment updated before the activity has any device state counts no connection attempt. */
    @Test
    fun anUpdateWithNoDeviceStateYetLeavesTheAttemptsAlone() {
        AppHost.grantPermissions()
        val activity = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        activity.mCurrentState = null
        val attempts = activity.connectionAttempts
        activity.currentFragment!!.updateFragmentData()
        assertEquals(attempts, activity.connectionAttempts)
    }
}
