/*
 * Test helpers that reproduce the app's launch under Robolectric. start grants the runtime
 * permissions and resets the static state an earlier test's app left behind. It then makes every
 * media clip report 200 ms, builds ActivitySplash and returns whichever activity that starts.
 * follow builds the next activity from the intent recorded on the previous one. waitUntil is the
 * shared wait: it alternates idling the main looper with real 20 ms sleeps, so results that
 * background threads post back get run.
 */
package com.zalsaren.sara_android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.zalsaren.sara_android.ui.activities.ActivitySplash
import com.zalsaren.sara_android.utils.AppEventCenter
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.spirobanksmartsdk.DeviceManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's part of running the app under Robolectric: the permissions a user grants, the app's
 * start from its launcher activity, and the main looper run while background work (which sleeps
 * in real time) posts back to it.
 */
object AppHost {

    /**
     * Granting these up front makes the app's checks for Bluetooth, location, camera and audio
     * pass.
     */
    fun grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
    }

    /** Runs the main looper while real time passes, until [done] holds; false on time-out. */
    fun waitUntil(timeoutMs: Long = 5_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last idle and check after the deadline, so work that finished during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Starts the activity [from] started with [intent] and waits for it; null if none was started. */
    fun follow(from: Activity, timeoutMs: Long = 5_000): Activity? {
        var next: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in next; a
        // second call would return the following intent, or null.
        waitUntil(timeoutMs) { next = shadowOf(from).nextStartedActivity; next != null }
        val started = next ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** Starts the app as the launcher does (with [data], as a link would) and returns where it lands. */
    fun start(data: android.net.Uri? = null): Activity {
        grantPermissions()
        // A start is a new process: no screen of an earlier test's app is subscribed to the app's events or shown as its sheet
        val responders = AppEventCenter::class.java.getDeclaredField("responders").apply { isAccessible = true }
        (responders.get(AppEventCenter) as Map<*, *>).values.forEach { (it as MutableList<*>).clear() }
        DialogUtility::class.java.getDeclaredField("mBottomDialog").apply { isAccessible = true }.set(null, null)
        // nor a device manager still holding an earlier test's connection, nor its patient
        DeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PatientUtility.resetPatientInstance()
        // The host plays the app's sounds (a beep ends an expiration): any clip lasts 200 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // data becomes the intent's data Uri; with null this is a plain launcher start.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivitySplash::class.java).setData(data)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, intent).setup().get()
        // ActivitySplash must start another activity within the 5 s default, or the test fails
        // here.
        return follow(splash) ?: error("ActivitySplash routed nowhere")
    }
}
