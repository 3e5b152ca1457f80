/*
 * Drives the activation-password screens of ActivityHome with a DeviceStandIn connected through
 * StandInBluetooth. The first test follows a refused password: the error dialog, the retry state
 * and then the email request. The second test rebuilds both screens the way the fragment manager
 * does and checks that the SVC feature is still requested. The @Before stores a complete patient
 * profile so AppHost.start opens ActivityHome. The @After disconnects the DeviceManager, closes
 * and clears the database singleton and stops Koin, so each test starts from nothing.
 */
package com.zalsaren.sara_android.ui.fragments.fvcplus

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivationPasswordTest {

    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun savePatientData() {
        // The stored profile, with patient_data_saved and the accepted privacy policy, is what
        // sends AppHost.start to ActivityHome instead of the welcome form; the birth date is in
        // epoch milliseconds.
        SharedPrefsUtility.setLong("patient_birthdate", 315_532_800_000L)
        SharedPrefsUtility.setFloat("patient_weight", 70f)
        SharedPrefsUtility.setFloat("patient_height", 175f)
        SharedPrefsUtility.setInteger("patient_gender", 0)
        SharedPrefsUtility.setInteger("patient_ethnicity", 23)
        SharedPrefsUtility.setBoolean("patient_data_saved", true)
        SharedPrefsUtility.setBoolean("privacy_policy_accepted", true)
    }

    @After
    fun tearDown() {
        DeviceManager.getInstance(app).disconnect()
        // INSTANCE is private, so reflection is used to close the cached database and set it to
        // null; otherwise the next test would be handed this closed instance.
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
        org.koin.core.context.stopKoin()
    }

    /**
     * Every MaterialDialog fragment now added to the activity; it is used both to find the error
     * dialog and to wait until none is left.
     */
    private fun dialogs(home: ActivityHome) = home.supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()

    @Test
    fun aRefusedPasswordLeavesTheUserToRetryOrRequestOneByEmail() {
        val home = AppHost.start() as ActivityHome
        // The connection is reported asynchronously, so the test waits until the activity's state
        // reaches CONNECTED before it reads any screen.
        StandInBluetooth.connectedDevice(home, DeviceStandIn())
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
        val homeFragment = home.currentFragment as FragmentHome
        // VC is not enabled and the stand-in's serial is not in the whitelist: no SVC button
        assertTrue(AppHost.waitUntil { homeFragment.binding.buttonSvcThreeLayout.visibility == View.GONE })

        // With FVC Plus not enabled on the device, the FVC button opens the password insert screen
        // instead of a test.
        homeFragment.binding.buttonFvcThreeLayout.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentActivationPasswordInsert })
        val insert = home.currentFragment as FragmentActivationPasswordInsert
        val done = insert.binding.fvcPlusPwdInsertButtonDone
        // One character per field; the joined text reads back as A1B2C3 from a1b2c3, so the fields
        // upper-case what is typed, and six filled fields enable Done.
        insert.passwordEditTexts.forEachIndexed { i, field -> field.setText("a1b2c3"[i].toString()) }
        assertEquals("A1B2C3", insert.passwordEditTexts.joinToString("") { it.text })
        assertTrue(done.isEnabled)
        done.performClick()

        // The device refuses the password: the wrong-password dialog appears, Done stays visible
        // for a retry, and FVC_PLUS is still NOT_ENABLED on the connected device.
        assertTrue(AppHost.waitUntil {
            dialogs(home).any { it.view?.findViewById<TextView>(R.id.dialog_text_content)?.text == home.getString(R.string.fvcPlusPassword_passwordWrongAlertText) }
        })
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals(Device.ActivationStatus.NOT_ENABLED, home.connectedDevice!!.getFeatureStatus(home, Device.Feature.FVC_PLUS))
        // Confirming the dialog closes it and leaves the very same insert fragment on top, so the
        // user can type another password.
        dialogs(home).single().requireView().findViewById<View>(R.id.dialog_orange_button).performClick()
        AppHost.waitUntil { dialogs(home).isEmpty() }
        assertTrue(home.currentFragment === insert)

        assertEquals(home.getString(R.string.fvcPlusPassword_requestPassword), insert.binding.fvcPlusPwdInsertTextRequest.text.toString())
        // The request link opens the request screen, which shows the device serial Z099990 that
        // the email body must also contain.
        insert.binding.fvcPlusPwdInsertTextRequest.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentActivationPasswordRequest })
        val request = home.currentFragment!!.requireView()
        assertEquals("Z099990", request.findViewById<TextView>(R.id.fvcPlusPwdRequest_text_serialNumber).text)
        request.findViewById<View>(R.id.fvcPlusPwdRequest_button_sendEmail).performClick()
        // nextStartedActivity is the chooser, and the mail intent is wrapped in its EXTRA_INTENT;
        // the test checks one recipient, the FVC Plus subject and the serial line.
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("enable-feature@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("FVC Plus enabling request", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Serial number: Z099990"))
    }

    @Test
    fun screensRecreatedForSvcStillRequestTheSvcPassword() {
        val home = AppHost.start() as ActivityHome
        StandInBluetooth.connectedDevice(home, DeviceStandIn())
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
        // The insert screen is pushed for the VC feature; the subject and body checked below show
        // that VC is requested as SVC.
        home.pushFragmentAnimated(FragmentActivationPasswordInsert.newInstance(Device.Feature.VC))
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentActivationPasswordInsert })
        // Recreated as the fragment manager does it: the no-argument constructor and the saved arguments
        val insert = home.currentFragment!!
        // The screen is popped and pushed again, built with the no-argument constructor and the
        // old arguments, so the feature can only come from those arguments.
        home.popCurrentFragment()
        home.pushFragmentAnimated(FragmentActivationPasswordInsert().apply { arguments = insert.arguments })
        assertTrue(AppHost.waitUntil { (home.currentFragment as? FragmentActivationPasswordInsert)?.view != null })
        (home.currentFragment as FragmentActivationPasswordInsert).binding.fvcPlusPwdInsertTextRequest.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentActivationPasswordRequest })
        val request = home.currentFragment!!
        // The request screen is rebuilt the same way; the SVC subject and the Requested feature
        // line then prove that it also reads the feature from its arguments.
        home.popCurrentFragment()
        home.pushFragmentAnimated(FragmentActivationPasswordRequest().apply { arguments = request.arguments })
        assertTrue(AppHost.waitUntil { (home.currentFragment as? FragmentActivationPasswordRequest)?.view != null })
        home.currentFragment!!.requireView().findViewById<View>(R.id.fvcPlusPwdRequest_button_sendEmail).performClick()
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("SVC enabling request", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Requested feature: SVC"))
    }
}
