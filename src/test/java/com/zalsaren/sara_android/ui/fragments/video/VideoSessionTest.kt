package com.zalsaren.sara_android.ui.fragments.video

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import kotlinx.coroutines.runBlocking
import com.zalsaren.sara_android.services.VideoZalsarenService
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.spirobanksmartsdk.BlowProfile
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.OximetryProfile
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.liveswitch.RemoteConsole
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSDataCode
import com.zalsaren.videospirometrykit.models.VSErrorType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import android.app.Activity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin
import java.time.Duration
import kotlin.math.exp

@RunWith(RobolectricTestRunner::class)
class VideoSessionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every console made by console() is recorded here so tearDown can close it, even when a test
     * fails before reaching its end.
     */
    private val consoles = mutableListOf<RemoteConsole>()

    @Before
    fun patientDataSaved() {
        // The app's "today" checks compare its own clock with the framework's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // These values come back to the console in the first test, which expects firstName "Ada"
        // and lastName "Lovelace", so changing a key or value here breaks that assertion; commit
        // writes synchronously, so they are stored before the test body runs.
        app.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("patient_data_saved", true)
            .putString("sp_patient_identifier", "P17")
            .putString("sp_patient_lastName", "Ada") // the first name, under the key the app writes it to
            .putString("sp_patient_firstName", "Lovelace")
            .putLong("patient_birthdate", 315_532_800_000L)
            .putFloat("patient_height", 165f).putFloat("patient_weight", 58f)
            .putInt("patient_gender", 1)
            .commit()
    }

    @After
    fun tearDown() {
        // The order matters: Koin, the call, the consoles and the device are shut down first, then
        // the looper runs their posted callbacks, and only then is the database closed.
        stopKoin()
        VideoZalsarenManager.disconnect()
        consoles.forEach { it.close() }
        DeviceManager.getInstance(app).disconnect()
        // Runs whatever the disconnects posted, while the database those callbacks may touch is
        // still open.
        shadowOf(Looper.getMainLooper()).idle()
        // INSTANCE is read by reflection; the safe call covers tests that never opened the
        // database.
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        // Clearing the static field means a later test in the same process never gets this closed
        // instance back.
        instance.set(null, null)
    }

    /**
     * Opens a console on the given channel and registers it for tearDown.
     */
    private fun console(channelId: String) = RemoteConsole(channelId).also { consoles += it }

    /** The console's next ack or nack (streamed points skipped), running the app's main looper while it waits. */
    private fun RemoteConsole.reply(timeoutMs: Long = 5_000): JSONObject? {
        var text: JSONObject? = null
        // Polls in 10 ms reads, discarding every message whose vsDataCode is not ACKNOWLEDGEMENT,
        // so streamed points are used up here. On timeout this returns null, and the callers' !!
        // then fails the test.
        AppHost.waitUntil(timeoutMs) { text = nextText(10)?.takeIf { it.optInt("vsDataCode") == VSDataCode.ACKNOWLEDGEMENT.code }; text != null }
        return text
    }

    /** What the console receives while the looper's clock runs, until a message carries [last]. */
    private fun RemoteConsole.runUntil(last: VSDataCode, onBytes: (ByteArray) -> Unit = {}): List<JSONObject> {
        val texts = mutableListOf<JSONObject>()
        // A 20 s wall-clock cap ends the loop if the awaited message never comes; the list then
        // lacks it, and the caller's first { } fails.
        val end = System.currentTimeMillis() + 20_000
        while (texts.none { it.optInt("vsDataCode") == last.code } && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 100 ms, so the app's timers fire without real
            // waiting; the short sleep leaves real time for messages to arrive before they are
            // drained.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Both queues are drained with a zero timeout. The loop condition is only checked
            // after draining, so any messages that arrived alongside the last one are kept too.
            while (true) texts += nextText(0) ?: break
            while (true) onBytes(nextBytes(0) ?: break)
        }
        return texts
    }

    private fun ActivityHome.top() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** The message dialog showing [text], if any. */
    private fun ActivityHome.dialog(text: Int) = supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()
        .firstOrNull { it.view?.findViewById<TextView>(R.id.dialog_text_content)?.text == getString(text) }

    private fun MaterialDialog.press(button: Int = R.id.dialog_orange_button) =
        requireView().findViewById<Button>(button).performClick()

    /**
     * Fills the six one-character fields in order; a code shorter than six characters makes
     * code[i] throw.
     */
    private fun ActivityHome.typePasscode(code: String) {
        listOf(R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3, R.id.edit_text_4, R.id.edit_text_5, R.id.edit_text_6)
            .forEachIndexed { i, id -> findViewById<EditText>(id).setText(code[i].toString()) }
        findViewById<View>(R.id.button_done).performClick()
    }

    /** Clicks the home screen's video button once the home screen shows it. */
    private fun ActivityHome.clickVideoButton() {
        // The video button sits in one of two layouts; whichever one is shown is used.
        fun button() = listOf(R.id.button_videocall_fourLayout, R.id.button_videocall_threeLayout)
            .map { findViewById<View>(it) }.firstOrNull { it.isShown }
        // Fails the test if the home screen or a visible button does not appear within waitUntil's
        // default time.
        assertTrue(AppHost.waitUntil { top() is FragmentHome && button() != null })
        button()!!.performClick()
    }

    @Test
    fun passcodeRefusedThenAcceptedOpensACallThatGoesToTheBackgroundAndEnds() {
        // The process lifecycle's provider, which the manifest merger adds in an Android build
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val home = AppHost.start() as ActivityHome
        StandInBluetooth.connectedDevice(home, DeviceStandIn())
        home.clickVideoButton()
        AppHost.waitUntil { home.top() is FragmentVideoPasscode }

        // No console has opened this channel yet, so the code is refused and nothing is stored.
        home.typePasscode("QX7K2M")
        assertTrue(AppHost.waitUntil { home.dialog(R.string.channelId_notValid_text) != null })
        home.dialog(R.string.channelId_notValid_text)!!.press()
        assertNull(VideoZalsarenHelper.getStoredChannelId())

        // Opening a console on the same channel is what makes the identical code valid on the
        // second try.
        val console = console("QX7K2M")
        home.typePasscode("QX7K2M")
        assertTrue(AppHost.waitUntil { VideoZalsarenManager.isRemoteConnected() })
        assertTrue(home.top() is FragmentVideo)
        assertEquals("QX7K2M", VideoZalsarenHelper.getStoredChannelId())

        console.sendCommand(VSCommandType.GET_PATIENT_INFO)
        val patient = console.reply()!!.getJSONObject("dataObject")
        assertEquals("Ada", patient.getString("firstName"))
        assertEquals("Lovelace", patient.getString("lastName"))

        // The user leaves the app (every activity the host shows goes to the background) and comes back.
        (ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) + home).distinct().forEach {
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, it, "performPause")
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, it, "performStop",
                ClassParameter.from(Boolean::class.java, false), ClassParameter.from(String::class.java, "test"))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // nextStartedService consumes the recorded start, so only the service started on going to
        // the background is checked here.
        assertEquals(VideoZalsarenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, home, "performRestart",
            ClassParameter.from(Boolean::class.java, true))
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, home, "performResume",
            ClassParameter.from(Boolean::class.java, false), ClassParameter.from(String::class.java, "test"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Coming back to the foreground must stop that same service.
        assertEquals(VideoZalsarenService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // Stopping the call returns to the home screen and leaves the video manager uninitialized.
        home.findViewById<View>(R.id.button_stop).performClick()
        assertTrue(AppHost.waitUntil { home.top() is FragmentHome })
        assertFalse(VideoZalsarenManager.isInitialized())
    }

    @Test
    @Config(qualifiers = "it-rIT") // no video with an oximeter in the United States
    fun aLinkOpensTheCallAndTheConsoleRunsOximetryAndGetsResultsAndCurve() {
        // The console is opened before start, so the channel in the link is valid as soon as the
        // activity handles it.
        val console = console("OXI042")
        val home = AppHost.start(Uri.parse("spirobank://videocall?channelId=OXI042")) as ActivityHome
        assertTrue(AppHost.waitUntil { VideoZalsarenManager.isRemoteConnected() })
        assertTrue(home.top() is FragmentVideo)
        val samples = 40
        // The SpO2 values cycle through 96, 97 and 98, and the pulse values through 70 to 74;
        // these give the spO2Min of 96 and bpmMax of 74 checked below.
        StandInBluetooth.connectedDevice(home, DeviceStandIn(name = "SPIROBANK OXI").apply {
            oximetryProfile = OximetryProfile(1000, IntArray(samples) { 96 + it % 3 }, IntArray(samples) { 70 + it % 5 },
                IntArray(samples) { 60 + 40 * (it % 4) })
        })

        console.sendCommand(VSCommandType.START_OXIMETRY_TEST)
        val ack = console.reply()!!
        // A value of 0 means the command was accepted; the refused case in a later test carries 1.
        assertEquals(0, ack.getInt("value"))
        assertEquals(VSCommandType.START_OXIMETRY_TEST.code, ack.getInt("commandCode"))
        assertTrue(AppHost.waitUntil { home.top() is FragmentVideoOximetry })

        // The readings come every second of the looper's clock, after the screen's 1 s countdown.
        var curveBytes = 0
        // Text messages are collected until the results arrive, while the binary frames of the
        // curve are only counted by size.
        val texts = console.runUntil(VSDataCode.OXIMETRY_TEST_RESULTS) { curveBytes += it.size }
        // More than 30 points out of the 40 samples must have been streamed before the results.
        assertTrue(texts.count { it.optInt("vsDataCode") == VSDataCode.REAL_TIME_OXIMETRY_POINT.code } > 30)
        assertTrue(curveBytes > 0)
        val result = texts.first { it.optInt("vsDataCode") == VSDataCode.OXIMETRY_TEST_RESULTS.code }
        assertEquals(true, result.getBoolean("resultValid"))
        assertEquals(96, result.getInt("spO2Min"))
        assertEquals(74, result.getInt("bpmMax"))
        assertTrue(AppHost.waitUntil { home.top() is FragmentVideo })

        val repository = SpirobankRepository(app)
        // The last session of type OXIMETRY in VIDEOCALL mode must be the one the saved trial
        // points to.
        val session = runBlocking { repository.dbDao.getLastSession(SessionType.OXIMETRY.value, SessionMode.VIDEOCALL.value) }
        val trial = repository.getLastOximetryTest()!!
        assertEquals(session.sessionId, trial.sessionId)
        assertEquals(96, trial.spo2Min)

        // The PDF is the spirometry session's, and this call has none.
        console.sendCommand(VSCommandType.GET_RESULTS_PDF)
        assertEquals(VSErrorType.NoTrialAvailable.code, console.reply()!!.getInt("errorCode"))
        // The console's delete-last-trial acts on the oximetry session the test saved.
        console.sendCommand(VSCommandType.DELETE_LAST_TRIAL)
        assertEquals(0, console.reply()!!.getInt("value"))
        // Deletion ends asynchronously, so the check waits for the repository to report no trial.
        assertTrue(AppHost.waitUntil { repository.getLastOximetryTest() == null })
    }

    @Test
    fun theStoredChannelReopensTheCallAndTheConsoleIsRefusedFvcPlusWithoutTheLicence() {
        // The channel is stored before start, so pressing the video button offers the last-channel
        // dialog instead of the passcode screen.
        VideoZalsarenHelper.storeChannelId("FVC007")
        val console = console("FVC007")
        val home = AppHost.start() as ActivityHome
        StandInBluetooth.connectedDevice(home, DeviceStandIn())
        home.clickVideoButton()
        assertTrue(AppHost.waitUntil { home.dialog(R.string.lastChannelId_isValid_message) != null })
        home.dialog(R.string.lastChannelId_isValid_message)!!.press()
        assertTrue(AppHost.waitUntil { VideoZalsarenManager.isRemoteConnected() })

        console.sendCommand(VSCommandType.START_FVC_PLUS_TEST)
        val nack = console.reply()!!
        assertEquals(1, nack.getInt("value"))
        assertEquals(VSCommandType.START_FVC_PLUS_TEST.code, nack.getInt("commandCode"))
        assertEquals(VSErrorType.DeviceNotEnabled.code, nack.getInt("errorCode"))
        // The predicate is always false, so this only runs the looper for 300 ms; any navigation
        // started by the refused command would show by then.
        AppHost.waitUntil(300) { false }
        assertTrue(home.top() is FragmentVideo)
    }

    @Test
    fun anFvcPlusRunOpenedPastTheLicenceGateReportsToTheConsoleWhichCommentsAndDeletesTheTrial() {
        val console = console("SPI314")
        val home = AppHost.start(Uri.parse("spirobank://videocall?channelId=SPI314")) as ActivityHome
        assertTrue(AppHost.waitUntil { VideoZalsarenManager.isRemoteConnected() })
        StandInBluetooth.connectedDevice(home, DeviceStandIn().apply {
            // This is the same profile as in DeviceTest: the flow rises 0.6 L/s per 10 ms sample
            // up to 6 L/s, then falls with a 0.6 s time constant. That is about 0.33 + 3.57 ≈ 3.9
            // L in all.
            blowProfile = BlowProfile(10, FloatArray(710) { i -> if (i < 10) 0.6f * (i + 1) else 6f * exp(-(i - 9) * 0.01f / 0.6f) })
        })
        // FVC+ is not enabled on the stand-in: the run is opened as FragmentVideo opens it once the gate lets it.
        (home.top() as FragmentVideo).pushFragmentAnimated(FragmentVideoFvc())

        // No command was sent, yet the first ack carries START_FVC_PLUS_TEST, because the app
        // reports the run it opened on its own.
        val texts = console.runUntil(VSDataCode.FVC_TEST_RESULTS)
        assertEquals(VSCommandType.START_FVC_PLUS_TEST.code,
            texts.first { it.optInt("vsDataCode") == VSDataCode.ACKNOWLEDGEMENT.code }.getInt("commandCode"))
        assertTrue(texts.count { it.optInt("vsDataCode") == VSDataCode.REAL_TIME_FVC_CURVE_POINT.code } > 5)
        val result = texts.first { it.optInt("vsDataCode") == VSDataCode.FVC_TEST_RESULTS.code }
        assertEquals(true, result.getBoolean("resultValid"))
        // FEV1 is about 0.33 L from the rise plus 3.6 × (1 − e^−1.5) ≈ 2.77 L over the rest of the
        // first second, so roughly 3.1 L.
        assertTrue(result.getDouble("fev1_L") > 2.0)
        assertTrue(AppHost.waitUntil { home.top() is FragmentVideo })

        // The comment goes out as raw JSON with its own data code, not as a VSCommandType command.
        console.sendText(JSONObject().put("vsProtocol", 0).put("vsDataCode", VSDataCode.MEDICAL_COMMENT.code)
            .put("medicalComment", "Repeat in a week").toString())
        // The comment is answered with the session's PDF; PdfDocument has no native side under
        // Robolectric, so here the console is told the PDF failed.
        val answer = console.reply(10_000)!!
        assertEquals(VSCommandType.SET_MEDICAL_COMMENT.code, answer.getInt("commandCode"))
        assertEquals(VSErrorType.GenericError.code, answer.getInt("errorCode"))
        var session: SpirobankSession? = null
        // The session arrives through a callback, hence the wait before reading it.
        VideoZalsarenHelper.getCurrentSession { session = it }
        AppHost.waitUntil { session != null }
        assertEquals("Repeat in a week", session!!.symptomNotes)
        // Each result field carries its own value in its own unit: FET in cs, VEXT in mL, time to PEF in ms.
        val saved = SpirobankRepository(app).getAllSessionTrials(session!!, TrialType.FVC).single() as TrialFvc
        // Both sides are rounded to hundredths as Ints, so the gap between float and double does
        // not fail the comparison; for example fet 7.1 s becomes 710 cs on both sides.
        assertEquals(listOf(saved.fef25_Ls, saved.fef75_Ls, saved.fef2575_Ls, saved.fet * 100, saved.vext_L * 1000, saved.timeToPef_s * 1000).map { Math.round(it * 100) },
            listOf("fef25_Ls", "fef75_Ls", "fef2575_Ls", "fet_cs", "eVol_mL", "pefTime_ms").map { Math.round(result.getDouble(it) * 100).toInt() })

        // The first delete removes the single trial, leaving a count of 0; the second finds
        // nothing and gets CommandNotAvailable.
        console.sendCommand(VSCommandType.DELETE_LAST_TRIAL)
        assertEquals(0, console.reply()!!.getInt("value"))
        var trials: Int? = null
        VideoZalsarenHelper.getCurrentSessionTrialsCount(TrialType.FVC) { trials = it }
        AppHost.waitUntil { trials != null }
        assertEquals(0, trials)
        console.sendCommand(VSCommandType.DELETE_LAST_TRIAL)
        assertEquals(VSErrorType.CommandNotAvailable.code, console.reply()!!.getInt("errorCode"))
    }
}
