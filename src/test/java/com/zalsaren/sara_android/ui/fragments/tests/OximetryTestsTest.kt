/*
 * Drives the home screen's oximetry button end to end under Robolectric, with the last-used device
 * seeded in preferences so the app reconnects to a DeviceStandIn on start. homeWithStandIn
 * prepares preferences, installs the DeviceStandIn through StandInBluetooth and waits for the
 * connection; pressOximetryButton then clicks whichever oximetry button the home layout shows. An
 * OXI-named device leads to FragmentTestOximetry, and a SMART-named spirometer leads to manual
 * entry in FragmentOximetryManualTest. Both paths end in FragmentAfterTestOxi and are checked
 * against what SpirobankRepository saved. The home field must be set before setVisible runs, and
 * tearDown disconnects the device and closes the database after every test.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jjoe64.graphview.GraphView
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.profile.ProfileScreens
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.spirobanksmartsdk.Device.OximetryWarnings
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.OximetryProfile
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Home's oximetry button, with a spirometer or an oximeter as the last device the app reconnects to. */
@RunWith(RobolectricTestRunner::class)
class OximetryTestsTest {

    /**
     * Only the device-run test assigns this, so in the manual-entry test it stays null and
     * tearDown skips setVisible.
     */
    private var home: ActivityHome? = null

    /** Saved patient data and a last device the app reconnects to, as after a first use. */
    private fun homeWithStandIn(standIn: DeviceStandIn): ActivityHome {
        // Preferences must be written before AppHost.start, because the activity reads them while
        // starting up.
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsUtility.setBoolean("patient_data_saved", true)
        SharedPrefsUtility.setBoolean("sbs_device_cleared", true)
        // The last address and name in the SDK's preferences are what DeviceManager reconnects to;
        // commit writes them synchronously before the app starts.
        app.getSharedPreferences("spirobanksmartsdk", 0).edit()
            .putString("last_address", standIn.address).putString("last_name", standIn.name).commit()
        StandInBluetooth.install(app, standIn)
        val home = AppHost.start() as ActivityHome
        // Returns only once DeviceManager reports a connected device, so callers can press buttons
        // right away.
        assertTrue(AppHost.waitUntil { DeviceManager.getInstance(home).deviceConnected != null })
        return home
    }

    /** The oximetry button of the three- or four-button home layout, whichever shows. */
    private fun pressOximetryButton(home: ActivityHome) {
        // The result of this wait is not checked; if neither button ever shows, first below throws
        // NoSuchElementException.
        AppHost.waitUntil { home.findViewById<View>(R.id.button_oximetry_threeLayout).isShown ||
            home.findViewById<View>(R.id.button_oximetry_fourLayout).isShown }
        listOf(R.id.button_oximetry_threeLayout, R.id.button_oximetry_fourLayout)
            .map { home.findViewById<View>(it) }.first { it.isShown }.performClick()
    }

    /**
     * Robolectric's window session does not report the app visible, so views see their window GONE
     * and a Chronometer never ticks; tell the view root what the window manager tells it on and off screen.
     */
    private fun setVisible(visible: Boolean) {
        // Reaches the hidden ViewRootImpl through reflection; home must be non-null here or the !!
        // throws.
        val root = ReflectionHelpers.callInstanceMethod<Any>(home!!.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, visible))
    }

    @After
    fun tearDown() {
        // The signal bars' background redraws outlive the test: off screen they draw nothing
        home?.let { setVisible(false) }
        // Disconnecting the shared DeviceManager and closing the database keep one test's
        // connection and data from leaking into the next.
        DeviceManager.getInstance(RuntimeEnvironment.getApplication()).disconnect()
        ProfileScreens.closeDatabase()
    }

    /** Oximetry button with the OXI connected: warnings, 60 s of valid data, then a saved session and trial. */
    @Test
    fun deviceRunSavesASessionAndOpensSymptoms() {
        // 2 no-finger readings, then 2 pulse-searching readings with zero values, then 70 valid
        // readings: 74 in all.
        val searching = 2
        val valid = 70
        val n = 2 + searching + valid
        val standIn = DeviceStandIn(name = "SPIROBANK OXI")
        // Every valid reading gives SpO2 97 and pulse 72, which the saved trial's mean and maximum
        // must match; the curve values cycle in steps of 40 modulo 256 (0, 40, ..., 240, 24, ...).
        standIn.oximetryProfile = OximetryProfile(1000,
            IntArray(n) { if (it < 2 + searching) 0 else 97 },
            IntArray(n) { if (it < 2 + searching) 0 else 72 },
            IntArray(n) { (it * 40) % 256 },
            Array(n) { if (it < 2) OximetryWarnings.NoFinger else if (it < 2 + searching) OximetryWarnings.PulseSearching else OximetryWarnings.NoWarning })
        // Stored in the field so setVisible and tearDown can reach the activity.
        val home = homeWithStandIn(standIn).also { this.home = it }
        setVisible(true)

        pressOximetryButton(home)
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentTestOximetry })
        val view = home.currentFragment!!.requireView()
        // Dismissing the conditions message starts the 1 s countdown before the device run.
        view.findViewById<View>(R.id.oxTest_condMessage_okButton).performClick()
        val feedback = view.findViewById<TextView>(R.id.oxTest_txt_feedback)

        // After the 1 s countdown the device starts and the first reading has no finger
        assertTrue(AppHost.waitUntil { feedback.text == home.getString(R.string.oximetry_noFingerDetected) })
        // The clock goes a second at a time, as the readings and the chronometer's ticks come
        fun seconds(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // While the heart's endless animation runs, frames come with the clock, not ahead of it
        ShadowChoreographer.setPaused(true)
        // The two pulse-searching readings carry zero values, so SpO2 still shows "--".
        seconds(2)
        assertEquals(home.getString(R.string.oximetry_warning_pulseSearching), feedback.text)
        assertEquals("--", view.findViewById<TextView>(R.id.oxTest_txt_sp02_value).text)
        // Three more seconds reach the first valid reading, so SpO2 shows 97 and the curve has
        // points past x = 0.
        seconds(3)
        assertEquals("97", view.findViewById<TextView>(R.id.oxTest_txt_sp02_value).text)
        assertEquals(home.getString(R.string.oximetry_warning_measurementInProgress), feedback.text)
        assertTrue(view.findViewById<GraphView>(R.id.oxTest_plethysmographicCurve).series[0].highestValueX > 0)
        // About 37 s after the first reading, with roughly 33 s of valid data, the feedback
        // reports the test can finish.
        seconds(32)
        assertEquals(home.getString(R.string.oximetry_testCanFinish), feedback.text)
        // At 60 s of valid data the test stops by itself and the trial is saved
        seconds(30)
        assertEquals(home.getString(R.string.oximetry_testFinished), feedback.text)
        // A frame paused mid-traversal holds back the main queue until the clock reaches it
        ShadowChoreographer.setPaused(false)
        // Each poll advances the paused main looper by 20 ms, letting queued work run until the
        // after-test fragment shows.
        assertTrue(AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); home.currentFragment is FragmentAfterTestOxi })
        val repository = SpirobankRepository(home.application)
        val trial = repository.getLastOximetryTest()!!
        assertEquals(97f, trial.spo2Mean)
        assertEquals(72, trial.hrMax)
        val session = repository.getSession(trial.sessionId)!!
        assertEquals(SessionType.OXIMETRY, session.getSessionType())
        assertEquals(97f, session.bestSpo2Mean)
    }

    /** A spirometer without oximeter: manual entry refuses 101 %, saves 100 %, and the symptoms go with the session. */
    @Test
    fun manualEntryThenSymptomsSaved() {
        // A SMART-named DeviceStandIn has no oximeter, so the button leads to manual entry instead
        // of a device run.
        val home = homeWithStandIn(DeviceStandIn(name = "SPIROBANK SMART"))
        pressOximetryButton(home)
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentOximetryManualTest })
        val view = home.currentFragment!!.requireView()
        val save = view.findViewById<View>(R.id.manualOxi_button_save)
        // SpO2 101 is out of range, so save stays disabled even with a valid pulse.
        view.findViewById<EditText>(R.id.manualOxi_editText_spo2).setText("101")
        view.findViewById<EditText>(R.id.manualOxi_editText_pulse).setText("70")
        assertFalse(save.isEnabled)
        view.findViewById<EditText>(R.id.manualOxi_editText_spo2).setText("100")
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentAfterTestOxi })

        val after = home.currentFragment!!.requireView()
        assertEquals(home.getString(R.string.questions_symptoms_cough_short), after.findViewById<TextView>(R.id.sympt_2_txt).text.toString())
        // Two clicks on the cough row leave symptomCough at 2, as asserted below.
        after.findViewById<View>(R.id.sympt_2_ll).performClick()
        after.findViewById<View>(R.id.sympt_2_ll).performClick()
        after.findViewById<EditText>(R.id.sympt_et_notes).setText("after stairs")
        after.findViewById<View>(R.id.afterOxiTest_button_goToResultList).performClick()
        val repository = SpirobankRepository(home.application)
        val trial = repository.getLastOximetryTest()!!
        assertEquals(70, trial.hrMin)
        // The notes reach the session asynchronously after the click, so this waits for them
        // before reading the session.
        assertTrue(AppHost.waitUntil { repository.getSession(trial.sessionId)?.symptomNotes == "after stairs" })
        val session = repository.getSession(trial.sessionId)!!
        assertEquals(2, session.symptomCough)
        assertEquals(100f, session.bestSpo2Mean)
    }
}
