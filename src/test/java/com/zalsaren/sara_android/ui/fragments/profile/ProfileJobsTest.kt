/*
 * Runs the profile's patient-data editing and the PIN lock from a fresh app start under
 * Robolectric. The PIN checks cover the biometric option, the attempt limit and recovery by unlock
 * code. The British locale makes the editors show metric units. Before each test a patient is
 * stored and attempts are reset, and after it the singletons are closed. The screens are driven
 * through ProfileScreens, which writes the sara_prefs file directly, finds fragments and the
 * topmost live MaterialDialog, presses its buttons and types PIN digits. Most helpers end with a
 * short fixed wait so that the app's posted work runs before the next step. A PIN is stored and
 * checked as its StringUtility.sha256 hash.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.ui.activities.ActivityAuthentication
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SettingUtility
import com.zalsaren.sara_android.utils.StringUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.sara_android.views.ParameterFullArc
import com.zalsaren.spirobanksmartsdk.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.util.GregorianCalendar

/** The patient data, the PIN and its recovery, run through the app's screens from its start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB") // metric units
class ProfileJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on every use. The tests both seed this file and inspect what the app wrote to it.
     */
    private val prefs get() = app.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE)

    @Before
    fun savedPatient() {
        ProfileScreens.savePatient()
        // Run before each test so that the five-wrong-PIN count starts from zero.
        SettingUtility.resetAttempts()
    }

    @After
    fun closeDatabase() = ProfileScreens.closeDatabase()

    @Test
    fun heightAndBirthDateChangesAreSavedRedrawTheArcsAndHeightRewritesTodaysTrials() {
        // Today's FVC trial is stored at height 170 before start, so that the height edit can be
        // seen to rewrite it.
        val repository = SpirobankRepository(app)
        val trial = TrialFvc().apply { patientHeight = 170.0; patientWeight = 70.0 }
        var saved = false
        repository.insertTrialAndUpdateSession(trial, SpirobankSession().apply {
            sessionTimestamp = System.currentTimeMillis(); sessionType = TrialType.FVC.value
        }) { saved = true }
        // The insert reports through a callback on another thread, hence the poll.
        assertTrue(AppHost.waitUntil { saved })

        val home = AppHost.start()
        val profile = ProfileScreens.profileTab(home)
        AppHost.waitUntil(700) { false } // the profile listens to the patient data 500 ms after showing it
        val arc = profile.requireView().findViewById<ParameterFullArc>(R.id.profile_pav_fvc)
        // Read by reflection and compared only for inequality, so its type does not matter.
        val before = ProfileScreens.arcValue(arc)
        // single() requires the profile to hold exactly one patient-data child fragment.
        val data = profile.childFragmentManager.fragments.filterIsInstance<FragmentPatientData>().single()

        data.binding.patientDataLlHeight.performClick()
        val editor = ShadowDialog.getLatestDialog()
        // The integer picker is set to 190, which is stored as 190f and shown as "190 cm".
        editor.findViewById<NumberPicker>(R.id.patientEditor_numberPicker_int).value = 190
        editor.findViewById<View>(R.id.patientEditor_button).performClick()
        ProfileScreens.press(home, R.id.dialog_orange_button) // confirm the predicted-value change

        assertEquals(190f, prefs.getFloat("patient_height", 0f))
        assertEquals("190 cm", data.binding.patientDataTvHeight.text.toString())
        // The predicted values depend on height, so the arc's value must change.
        assertNotEquals(before, ProfileScreens.arcValue(arc))
        // Rewriting today's trial is asynchronous. single() also requires the session to hold only
        // the one trial inserted above.
        assertTrue(AppHost.waitUntil {
            val today = repository.getAllSessionTrials(todaySession(repository), TrialType.FVC)
            today.single().patientHeight == 190.0
        })

        val afterHeight = ProfileScreens.arcValue(arc)
        data.binding.patientDataLlBirthDate.performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<DatePicker>(R.id.patientEditor_datePicker).updateDate(1969, 10, 23)
            findViewById<View>(R.id.patientEditor_button).performClick()
        }
        ProfileScreens.press(home, R.id.dialog_orange_button) // confirm the predicted-value change
        // Only the year is checked, read from the stored milliseconds in the default time zone.
        assertEquals(1969, GregorianCalendar().apply { timeInMillis = prefs.getLong("patient_birthdate", 0) }.get(GregorianCalendar.YEAR))
        assertNotEquals(afterHeight, ProfileScreens.arcValue(arc))
    }

    /**
     * The session arrives through a callback. If it never comes, the wait times out and the !!
     * throws.
     */
    private fun todaySession(repository: SpirobankRepository): SpirobankSession {
        var session: SpirobankSession? = null
        repository.getTodayFvcSession(SessionMode.NORMAL) { session = it }
        AppHost.waitUntil { session != null }
        return session!!
    }

    @Test
    fun pinSetInTheProfileLocksTheAppAtStart() {
        val home = AppHost.start()
        val profile = ProfileScreens.profileTab(home)
        // Turning the switch on opens FragmentAuthentication to set the PIN.
        profile.requireView().findViewById<CompoundButton>(R.id.authenticationSwitch).performClick()
        AppHost.waitUntil { ProfileScreens.fragment<FragmentAuthentication>(home) != null }
        val setting = ProfileScreens.fragment<FragmentAuthentication>(home)!!
        ProfileScreens.type(setting, "123456")
        // a middle field touched and deleted back: the two digits typed again keep the others' places
        val third = setting.getEditTexts()[2]
        third.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        third.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        setting.getEditTexts()[1].setText("2")
        third.setText("3")
        // Lets the field handlers settle before the submit button is clicked.
        AppHost.waitUntil(300) { false }
        setting.binding.buttonSubmitPassCode.performClick()
        // The confirmation dialog must show the PIN that was typed, digits in order.
        assertTrue(AppHost.waitUntil { ProfileScreens.dialogText(home)?.contains("123456") == true })
        ProfileScreens.press(home, R.id.dialog_orange_button) // the PIN shown for confirmation: yes
        // The stored value is the hash, and the lock flag is turned on.
        assertEquals(StringUtility.sha256("123456"), prefs.getString("sp_pass_code", null))
        assertTrue(prefs.getBoolean("sp_authentication_enabled", false))

        // With authentication enabled, a new start opens ActivityAuthentication instead of home.
        val gate = AppHost.start()
        assertTrue(gate is ActivityAuthentication)
        val login = ProfileScreens.fragment<FragmentAuthentication>(gate)!!
        ProfileScreens.type(login, "654321")
        // A wrong PIN shows the not-valid text and starts no activity. Its dialog must be pressed
        // away before the retry.
        assertEquals(app.getString(R.string.channelId_notValid_text), ProfileScreens.dialogText(gate))
        assertEquals(null, shadowOf(gate).nextStartedActivity)
        ProfileScreens.press(gate, R.id.dialog_orange_button)

        ProfileScreens.type(login, "123456")
        // follow returns the activity that the gate started once the right PIN was typed.
        assertTrue(AppHost.follow(gate) is ActivityHome)
    }

    @Test
    fun biometricSwitchedOnInTheProfileOpensTheAppAtTheNextStart() {
        ProfileScreens.setPin("123456")
        // The host has a fingerprint reader; its BiometricManager shadow reports enrolled biometrics by default
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val gate = AppHost.start()
        // The first start is still unlocked by PIN, because biometrics are not switched on yet.
        ProfileScreens.type(ProfileScreens.fragment<FragmentAuthentication>(gate)!!, "123456")
        val home = AppHost.follow(gate)!!
        val profile = ProfileScreens.profileTab(home)
        // Found by FRAGMENT_TAG in the profile's child fragment manager.
        val setting = profile.childFragmentManager.findFragmentByTag(FragmentBiometricAuthentication.FRAGMENT_TAG) as FragmentBiometricAuthentication

        setting.binding.authenticationBiometricSwitch.performClick()
        assertTrue(AppHost.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() // the framework prompt the app's BiometricPrompt opened accepts the finger
        assertTrue(AppHost.waitUntil { prefs.getBoolean("sp_biometric_authentication_enabled", false) })
        assertTrue(setting.binding.authenticationBiometricSwitch.isChecked)

        // At the next start the biometric prompt opens by itself, and no PIN is typed.
        val next = AppHost.start()
        assertTrue(next is ActivityAuthentication)
        assertTrue(AppHost.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(AppHost.follow(next) is ActivityHome)
    }

    @Test
    fun fiveWrongPinsLockTheScreenForAMinuteAlsoAfterARestart() {
        ProfileScreens.setPin("123456")
        val gate = AppHost.start()
        val login = ProfileScreens.fragment<FragmentAuthentication>(gate)!!
        // Each call fills all six fields with zeros and waits, counting as one failed attempt.
        repeat(5) { ProfileScreens.type(login, "000000") }
        val title = app.getString(R.string.ns_too_many_attempts)
        assertEquals(title, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.app_blocked_title).text.toString())
        val left = prefs.getInt("sp_residual_time", 0)
        // The lockout's remaining seconds are read from prefs, and any value from 50 to 61 is
        // accepted.
        assertTrue("residual $left", left in 50..61)

        // Clears Robolectric's record of dialogs, so the latest one below can only come from the
        // new start.
        ShadowDialog.reset()
        AppHost.start()
        val lock = ShadowDialog.getLatestDialog()
        // The lock is shown again by a fresh start, so it does not depend on the earlier activity.
        assertTrue(lock.isShowing)
        assertEquals(title, lock.findViewById<TextView>(R.id.app_blocked_title).text.toString())
    }

    @Test
    fun recoveryRefusesAWrongUnlockCode() {
        ProfileScreens.setPin("123456")
        val gate = AppHost.start()
        ProfileScreens.fragment<FragmentAuthentication>(gate)!!.binding.passwordForgottenText.performClick()
        AppHost.waitUntil { ProfileScreens.fragment<FragmentPasswordRecovery>(gate) != null }
        val recovery = ProfileScreens.fragment<FragmentPasswordRecovery>(gate)!!
        // The recovery screen must show a program id for the user to quote.
        assertTrue(recovery.binding.yourProgramIdText.text.isNotBlank())

        recovery.binding.textViewUnlockCode.setText("0A1B2C3D4")
        // Entering a code enables the submit button.
        assertTrue(recovery.binding.buttonSubmitUnlockApp.isEnabled)
        recovery.binding.buttonSubmitUnlockApp.performClick()
        AppHost.waitUntil { ProfileScreens.dialogText(gate) != null }
        assertEquals(app.getString(R.string.channelId_notValid_text), ProfileScreens.dialogText(gate))
        // The refused code leaves the PIN hash and the lock flag unchanged, and no activity is
        // started.
        assertEquals(StringUtility.sha256("123456"), prefs.getString("sp_pass_code", null))
        assertTrue(prefs.getBoolean("sp_authentication_enabled", false))
        assertEquals(null, shadowOf(gate).nextStartedActivity)
    }
}

/** The steps through the profile screens that the profile and telemedicine tests share. */
object ProfileScreens {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("sara_prefs", Context.MODE_PRIVATE)

    fun savePatient() {
        // Uses commit, not apply, so the values are written before the app starts reading them.
        prefs.edit().putBoolean("patient_data_saved", true)
            .putLong("patient_birthdate", GregorianCalendar(1980, 5, 15).timeInMillis)
            .putFloat("patient_weight", 70f).putFloat("patient_height", 170f)
            .putInt("patient_gender", Gender.MALE.value).putInt("patient_ethnicity", 18)
            .putString("sp_patient_identifier", "P1").commit()
        // Drops the cached patient so that the values just written are the ones used.
        PatientUtility.resetPatientInstance()
    }

    fun setPin(pin: String) {
        // The hash is stored together with the enabled flag, which makes the next start open the
        // lock screen.
        prefs.edit().putString("sp_pass_code", StringUtility.sha256(pin))
            .putBoolean("sp_authentication_enabled", true).commit()
    }

    /** The app's process-wide singletons: the database and Koin, made again by the next test's app. */
    fun closeDatabase() {
        // Stops Koin and closes and nulls the private database singleton. The next test's app then
        // creates both again.
        org.koin.core.context.stopKoin()
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
    }

    /**
     * Returns the last fragment of type T in the activity's fragment manager, or null. It is
     * inline and reified so that the type check survives erasure.
     */
    inline fun <reified T : Fragment> fragment(activity: Activity): T? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /**
     * Selects tab 2, then waits until the profile fragment has a view.
     */
    fun profileTab(home: Activity): FragmentProfile {
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.select()
        AppHost.waitUntil { fragment<FragmentProfile>(home)?.view != null }
        return fragment<FragmentProfile>(home)!!
    }

    /** The shown text of the app's message dialog on top, or null. */
    fun dialogText(activity: Activity): String? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()
            .lastOrNull { it.view != null && !it.isRemoving }
            ?.requireView()?.findViewById<TextView>(R.id.dialog_text_content)?.text?.toString()

    /**
     * Waits for a dialog, then clicks the button with this id in the topmost live MaterialDialog.
     * last throws if there is none. The fixed wait at the end lets the click's effects run.
     */
    fun press(activity: Activity, button: Int) {
        AppHost.waitUntil { dialogText(activity) != null }
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()
            .last { it.view != null && !it.isRemoving }.requireView().findViewById<View>(button).performClick()
        AppHost.waitUntil(300) { false }
    }

    /** Types the digits into the six PIN fields, as the keyboard does. */
    fun type(screen: FragmentAuthentication, digits: String) {
        // digits needs at least one character per field, or indexing throws.
        screen.getEditTexts().forEachIndexed { i, field -> field.setText(digits[i].toString()) }
        AppHost.waitUntil(300) { false }
    }

    /**
     * Reads the arc's private valueToShow field by reflection.
     */
    fun arcValue(arc: ParameterFullArc): Any? =
        ParameterFullArc::class.java.getDeclaredField("valueToShow").apply { isAccessible = true }.get(arc)
}
