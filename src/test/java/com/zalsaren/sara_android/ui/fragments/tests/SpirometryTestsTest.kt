package com.zalsaren.sara_android.ui.fragments.tests

import android.content.Context
import android.os.Looper.getMainLooper
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.fvcplus.FragmentActivationPasswordInsert
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultList
import com.zalsaren.sara_android.ui.fragments.results.QualityReportFragment
import com.zalsaren.sara_android.views.FvcPlusIncentive
import com.zalsaren.sara_android.views.SvcIncentive
import com.zalsaren.spirobanksmartsdk.BlowProfile
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import com.zalsaren.spirobanksmartsdk.VolumeProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp

/**
 * FVC+ and SVC tests from the home screen of a returning patient, with the stand-in connected. The
 * stand-in reports FVC+ and VC not enabled, so the test screens are reached from the home view
 * model's steps after the licence check, as its ENABLED branches would call them.
 */
@RunWith(RobolectricTestRunner::class)
class SpirometryTestsTest {
    private lateinit var home: ActivityHome
    private val repository get() = SpirobankRepository(home)

    /** A returning patient whose spirometer, the stand-in, is the one last used: the app reconnects to it. */
    private fun start(standIn: DeviceStandIn = DeviceStandIn(), turbine: Device.TurbineType = Device.TurbineType.reusable): DeviceStandIn {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("patient_data_saved", true).putBoolean("privacy_policy_accepted", true)
            .putLong("patient_birthdate", 315532800000L).putFloat("patient_height", 175f)
            .putFloat("patient_weight", 70f).putInt("patient_gender", 0).putInt("patient_ethnicity", 18)
            .putInt("turbine_type", turbine.value.toInt()).putBoolean("sbs_device_cleared", true).apply()
        app.getSharedPreferences("spirobanksmartsdk", Context.MODE_PRIVATE).edit()
            .putString("last_name", standIn.name).putString("last_address", standIn.address).apply()
        StandInBluetooth.install(app, standIn)
        home = AppHost.start() as ActivityHome
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
        return standIn
    }

    @After
    fun disconnectAndCloseDatabase() {
        DeviceManager.getInstance(home).disconnect()
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
        stopKoin()
    }

    private val homeFragment get() = shown<FragmentHome>()!!
    private inline fun <reified T : Fragment> shown() =
        home.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    private fun <T : View> view(id: Int) =
        home.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<T>(id) }
    private fun clickWhenShown(id: Int) {
        assertTrue(AppHost.waitUntil { view<View>(id) != null })
        view<View>(id)!!.performClick()
    }
    private fun todaysSession() = runBlocking { repository.getTodayZalsarenSession(SessionMode.NORMAL) }

    /** The device streams until the end of the profile, then the quality report leads to the after-test screen. */
    private fun runToAfterTestScreen() {
        shadowOf(getMainLooper()).runToEndOfTasks()
        assertTrue(AppHost.waitUntil { shown<QualityReportFragment>() != null })
        shown<QualityReportFragment>()!!.requireView().findViewById<View>(R.id.view_results_button).performClick()
        assertTrue(AppHost.waitUntil { shown<FragmentAfterTestZalsaren>() != null })
    }

    @Test
    @Config(qualifiers = "w411dp-h860dp-xhdpi")
    fun anFvcTrialFromABlowIsSavedInTodaysSession() {
        val standIn = start(turbine = Device.TurbineType.disposable)
        // 10 ms samples: up to 8 L/s in 100 ms, a fall over 7 s, then a breath in
        val flows = FloatArray(850) { i -> if (i < 10) 0.8f * (i + 1) else if (i < 710) 8f * exp(-(i - 9) * 0.01f / 0.7f) else -3f }
        standIn.blowProfile = BlowProfile(10, flows)

        // No session today: the ENABLED branch's next step
        homeFragment.viewModel.startFvcTest()
        clickWhenShown(R.id.fvcExplanation_button_ok)
        assertTrue(AppHost.waitUntil { shown<FragmentTestFvc>() != null })
        val left = view<FvcPlusIncentive>(R.id.fvcTest_leftIncentive)!!
        val right = view<FvcPlusIncentive>(R.id.fvcTest_rightIncentive)!!

        // Half a second into the blow the bars follow the flow: volume left to blow, flow out
        AppHost.waitUntil(300) { false } // the start command goes out from a background thread
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(left.value in 1f..99f)
        assertTrue(right.value > 20f)
        // The plateau at the end of the expiration: green title and the beep
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000))
        assertTrue(home.findViewById<TextView>(R.id.toolbar_title).text.endsWith(home.getString(R.string.zalsaren_testValidToolbarTitle_2)))
        val beep = FragmentTestFvc::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        val state = shadowOf(beep.get(shown<FragmentTestFvc>()) as MediaPlayer).state
        assertTrue(state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)

        runToAfterTestScreen()
        val session = todaysSession()!!
        val trials = repository.getAllSessionTrials(session, TrialType.FVC).filterIsInstance<TrialFvc>()
        assertEquals(1, trials.size)
        assertEquals(flows.filter { it > 0 }.sum() * 0.01f, trials[0].fvc_L, 0.05f)
        assertEquals(trials[0].fvc_L, session.bestFvc_L, 0.001f)
        assertEquals(trials[0].fev1_L, session.bestFev1_L, 0.001f)
        assertEquals(Device.TurbineType.disposable.value.toInt(), trials[0].turbineType)

        // Both buttons can be seen below the results, on a 411 x 860 dp phone
        val window = home.window.decorView.height
        listOf(R.id.afterFvcTest_button_goToResultList, R.id.afterFvcTest_button_newTest).map { view<View>(it)!! }
            .forEach { assertTrue(it.height > 0 && IntArray(2).also(it::getLocationInWindow)[1] + it.height <= window) }
        clickWhenShown(R.id.afterFvcTest_button_goToResultList)
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentResultList })
    }

    @Test
    fun backAsksToStopAndADisconnectDuringTheFvcTestSaysItIsUnfinished() {
        start().blowProfile = BlowProfile(10, FloatArray(700) { 3f })
        homeFragment.viewModel.startFvcTest()
        clickWhenShown(R.id.fvcExplanation_button_ok)
        assertTrue(AppHost.waitUntil { shown<FragmentTestFvc>() != null })
        AppHost.waitUntil(300) { false }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))

        @Suppress("DEPRECATION") home.onBackPressed()
        assertTrue(AppHost.waitUntil { view<TextView>(R.id.dialog_text_content)?.text == home.getString(R.string.test_stopped_alert) })
        clickWhenShown(R.id.dialog_gray_button) // cancel: the test goes on
        DeviceManager.getInstance(home).disconnect()
        assertTrue(AppHost.waitUntil { view<TextView>(R.id.dialog_text_content)?.text == home.getString(R.string.test_unfinished) })
        clickWhenShown(R.id.dialog_orange_button)
        assertTrue(AppHost.waitUntil { shown<FragmentTestFvc>() == null && home.currentFragment is FragmentHome })
        assertNull(todaysSession())
    }

    @Test
    fun anSvcTrialFromAVolumeProfileIsSavedInTheSessionItIsFetchedFrom() {
        val standIn = start()
        // 100 ms samples: three tidal breaths of 0.5 L, up to 3 L in 2 s, out to 1.5 L below the start
        val volumes = FloatArray(200) { i ->
            val t = i * 0.1f
            when {
                t < 12f -> 0.25f * (1 - cos(2 * PI.toFloat() * t / 4f))
                t < 14f -> 1.5f * (t - 12f)
                else -> 3f - 4.5f * (1 - exp(-(t - 14f) / 0.8f))
            }
        }
        standIn.volumeProfile = VolumeProfile(100, volumes)

        homeFragment.viewModel.startSvcTest()
        clickWhenShown(R.id.svc_explanation_button_ok)
        assertTrue(AppHost.waitUntil { shown<FragmentTestSvc>() != null })
        val incentive = view<SvcIncentive>(R.id.vcTest_incentive)!!
        val instruction = view<TextView>(R.id.svcTest_instruction)!!
        AppHost.waitUntil(800) { false } // the test starts half a second after the screen

        runToAfterTestScreen()
        assertEquals(1.5f, incentive.measuredValue, 0.01f)
        assertEquals(home.getString(R.string.svc_testInfoPopup_step2), instruction.text.toString())
        val session = todaysSession()!!
        assertEquals(SessionType.ZALSAREN, session.getSessionType())
        val trial = repository.getAllSessionTrials(session, TrialType.SVC).single() as TrialSvc
        assertEquals(4.5f, trial.evc_L, 0.02f)
        assertEquals(trial.evc_L, trial.vc_L)
        assertEquals(3f, trial.ic_L, 0.02f)
        assertEquals(5.5f, trial.setOrSit_s, 0.15f) // the slow expiration, from 14 s until the volume stops falling (to the cL)
        assertEquals(trial.evc_L, session.bestEvc_L, 0.001f)

        // Another SVC test goes through the licence again: the VC activation password
        clickWhenShown(R.id.afterFvcTest_button_newTest)
        assertTrue(AppHost.waitUntil { shown<FragmentActivationPasswordInsert>() != null })
        assertEquals(Device.Feature.VC, shown<FragmentActivationPasswordInsert>()!!.arguments!!.getSerializable("device_feature"))
    }

    /**
     * Today's session with [count] FVC trials by ATS 2015 (a TrialFvc's default), as earlier tests
     * saved them; then the FVC button's step once the licence passes.
     */
    private fun saveTrialsToday(count: Int) {
        val session = SpirobankSession().apply {
            sessionTimestamp = System.currentTimeMillis()
            setSessionType(SessionType.ZALSAREN)
            setSessionMode(SessionMode.NORMAL)
        }
        var saved = 0
        repeat(count) {
            repository.insertTrialAndUpdateSession(TrialFvc(), session) { saved++ }
            assertTrue(AppHost.waitUntil { saved == it + 1 })
        }
        // The step the ENABLED branch of the licence check takes
        runBlocking { homeFragment.viewModel.onFvcPlusEnabled() }
    }

    /** With [trialsToday] FVC trials saved today, [button] of the sheet that asks opens the FVC test in a new session. */
    private fun newSessionChosen(trialsToday: Int, button: Int) {
        start()
        saveTrialsToday(trialsToday)
        clickWhenShown(button)
        clickWhenShown(R.id.fvcExplanation_button_ok)
        assertTrue(AppHost.waitUntil { shown<FragmentTestFvc>() != null })
        assertTrue(shown<FragmentTestFvc>()!!.shouldCreateNewSession)
        AppHost.waitUntil(300) { false } // the start command goes out before the device is let go
    }

    @Test
    fun aNinthFvcTrialTodayIsOfferedANewSession() = newSessionChosen(8, R.id.dialog_trialExceeded_orange_button)

    @Test
    fun afterAResumeTheNextFvcTrialMayGoToANewSession() = newSessionChosen(1, R.id.dialog_addTrialToSession_gray_button)

    @Test
    fun addingToASessionOfAnotherAtsStandardAsksFirst() {
        start() // the stand-in measures by ATS 2019
        saveTrialsToday(1)
        clickWhenShown(R.id.dialog_addTrialToSession_orange_button)
        assertTrue(AppHost.waitUntil { view<TextView>(R.id.dialogBottomGeneric_text)?.text == home.getString(R.string.home_differentAtsStandardWarning) })
        clickWhenShown(R.id.dialogBottomGeneric_firstButton)
        clickWhenShown(R.id.fvcExplanation_button_ok)
        assertTrue(AppHost.waitUntil { shown<FragmentTestFvc>() != null })
        assertFalse(shown<FragmentTestFvc>()!!.shouldCreateNewSession)
        AppHost.waitUntil(300) { false }
    }
}
