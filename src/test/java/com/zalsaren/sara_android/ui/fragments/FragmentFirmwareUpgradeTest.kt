/*
 * Tests the firmware upgrade started from FragmentHome's FVC button while a device with firmware
 * 4.4 is connected. Before each test a complete patient profile and an 80 % discharging phone
 * battery are saved. Each test then starts the app, connects standIn through StandInBluetooth and
 * taps "upgrade now" on the bottom sheet. Progress and errors arrive as the broadcasts the Nordic
 * DFU service sends. The tests check the progress circle, the three retries, the dialogs, and that
 * low batteries keep the service from starting.
 */
package com.zalsaren.sara_android.ui.fragments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.sara_android.views.ProgressCircle
import com.zalsaren.sara_android.views.SaraBottomSheet
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.NordicDfuService
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentFirmwareUpgradeTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** Firmware "4.4" sends the FVC button to the upgrade sheet. */
    private val standIn = DeviceStandIn().apply { firmwareVersion = "4.4" }

    @Before
    fun savePatientData() {
        // The values a finished welcome form leaves, so the start lands on ActivityHome, as the
        // cast in upgradeNow requires.
        SharedPrefsUtility.setLong("patient_birthdate", 315_532_800_000L)
        SharedPrefsUtility.setFloat("patient_weight", 70f)
        SharedPrefsUtility.setFloat("patient_height", 175f)
        SharedPrefsUtility.setInteger("patient_gender", 0)
        SharedPrefsUtility.setInteger("patient_ethnicity", 23)
        SharedPrefsUtility.setBoolean("patient_data_saved", true)
        SharedPrefsUtility.setBoolean("privacy_policy_accepted", true)
        // 80 % and discharging passes the battery check, as the tests that reach the service show.
        phoneBattery(80, BatteryManager.BATTERY_STATUS_DISCHARGING)
    }

    @After
    fun tearDown() {
        DeviceManager.getInstance(app).disconnect()
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
        org.koin.core.context.stopKoin()
    }

    /**
     * A sticky broadcast stays stored, so the app reads the latest level and status whenever it
     * registers for ACTION_BATTERY_CHANGED, and a later call replaces it.
     */
    @Suppress("DEPRECATION")
    private fun phoneBattery(level: Int, status: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
    )

    /**
     * Polls up to 5 s for a MaterialDialog whose content text equals the given string resource.
     */
    private fun dialogShown(home: ActivityHome, text: Int) = AppHost.waitUntil {
        home.supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()
            .any { it.view?.findViewById<TextView>(R.id.dialog_text_content)?.text == home.getString(text) }
    }

    /**
     * The last MaterialDialog added, which is the one on top.
     */
    private fun dialogButton(home: ActivityHome, id: Int) =
        home.supportFragmentManager.fragments.filterIsInstance<MaterialDialog>().last().requireView().findViewById<View>(id)

    private fun upgrade(home: ActivityHome) = home.supportFragmentManager.fragments.filterIsInstance<FragmentFirmwareUpgrade>().firstOrNull()

    /** The app's start with the stand-in connected, the FVC button, and "upgrade now" on the sheet. */
    private fun upgradeNow(): ActivityHome {
        val home = AppHost.start() as ActivityHome
        StandInBluetooth.connectedDevice(home, standIn)
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
        return home.also { upgradeNow(it) }
    }

    private fun upgradeNow(home: ActivityHome) {
        // A lambda, so each call looks the sheet up again.
        val sheet = { home.supportFragmentManager.findFragmentByTag(SaraBottomSheet.TAG) }
        // Any sheet still showing must be gone first, so the sheet found next is the one the FVC
        // tap opens.
        assertTrue(AppHost.waitUntil { sheet() == null })
        (home.currentFragment as FragmentHome).binding.buttonFvcThreeLayout.performClick()
        assertTrue(AppHost.waitUntil { sheet()?.view != null })
        sheet()!!.requireView().findViewById<View>(R.id.firmwareUpgrade_button_upgradeNow).performClick()
    }

    /**
     * Checks both the service class and that it targets standIn's address. nextStartedService
     * takes the intent off the queue, so every later check needs a new start.
     */
    private fun dfuServiceStarted() = AppHost.waitUntil { shadowOf(app).peekNextStartedService() != null } &&
        shadowOf(app).nextStartedService.let {
            it.component!!.className == NordicDfuService::class.java.name &&
                it.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS) == standIn.address
        }

    /** What the DFU service broadcasts to DfuServiceListenerHelper. */
    private fun broadcast(action: String, data: Int) {
        // LocalBroadcastManager delivers on the main looper, and the 100 ms run lets the listener
        // react before the asserts.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(action).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, standIn.address).putExtra(DfuBaseService.EXTRA_DATA, data)
        )
        AppHost.waitUntil(100) { false }
    }

    @Test
    fun theDfuServiceIsStartedAndItsProgressShownUntilTheDeviceReconnects() {
        val home = upgradeNow()
        assertTrue(AppHost.waitUntil { upgrade(home)?.view != null })
        assertTrue(dfuServiceStarted())
        val circle = upgrade(home)!!.requireView().findViewById<ProgressCircle>(R.id.firmwareUpgrade_progressCircle)

        // A progress of 42 sets the circle's value to 42.
        broadcast(DfuBaseService.BROADCAST_PROGRESS, 42)
        assertEquals(42f, circle.value, 0f)
        // a round circle whose white number stands on dark blue
        assertEquals(circle.width, circle.height)
        assertEquals(home.getColor(R.color.color_dark_blue), (circle.background as ColorDrawable).color)
        // the device restarts with its new firmware
        DeviceManager.getInstance(app).disconnect()
        // The app must reach DISCONNECTED before the completion broadcast is sent.
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.DISCONNECTED })
        broadcast(DfuBaseService.BROADCAST_PROGRESS, DfuBaseService.PROGRESS_COMPLETED)
        assertTrue(dialogShown(home, R.string.firmwareUpgrade_successText))
        // PROGRESS_COMPLETED moves the circle to 100.
        assertEquals(100f, circle.value, 0f)

        dialogButton(home, R.id.dialog_orange_button).performClick()
        assertTrue(AppHost.waitUntil { upgrade(home) == null && home.currentFragment is FragmentHome })
        // After the success dialog, home comes back and the device connects again without another
        // connectedDevice call.
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
    }

    @Test
    fun anErrorIsRetriedThreeTimesThenRetryOrDismissIsOffered() {
        val home = upgradeNow()
        assertTrue(dfuServiceStarted())
        // Each of the first three errors starts the service again, and the test sees a new start
        // after every one.
        repeat(3) {
            broadcast(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
            assertTrue(dfuServiceStarted())
        }
        // The fourth error starts nothing and shows the error dialog instead, which caps retries
        // at three.
        broadcast(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
        assertTrue(dialogShown(home, R.string.firmwareUpgrade_errorText))
        assertNull(shadowOf(app).peekNextStartedService())

        // The dialog's orange button retries, and the check below sees one more service start.
        dialogButton(home, R.id.dialog_orange_button).performClick()
        assertTrue(dfuServiceStarted())
        // the retry keeps one progress callback, so its next error shows one dialog
        broadcast(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
        assertTrue(dialogShown(home, R.string.firmwareUpgrade_errorText))
        assertEquals(1, home.supportFragmentManager.fragments.filterIsInstance<MaterialDialog>().size)
    }

    @Test
    fun lowBatteriesRefuseTheUpgrade() {
        // The phone is at 5 % and discharging and the device is at 20 %; the phone's check answers
        // first.
        phoneBattery(5, BatteryManager.BATTERY_STATUS_DISCHARGING)
        standIn.batteryLevel = 20
        val home = upgradeNow()
        assertTrue(dialogShown(home, R.string.firmwareUpgrade_smartphoneBatteryLow_text))

        // a charging phone passes; the device at 20 % does not
        phoneBattery(5, BatteryManager.BATTERY_STATUS_CHARGING)
        // The dialog is dismissed, then the FVC button and "upgrade now" are tapped again.
        dialogButton(home, R.id.dialog_orange_button).performClick()
        upgradeNow(home)
        assertTrue(dialogShown(home, R.string.firmwareUpgrade_deviceBatteryLow_text))
        // A refused upgrade adds no upgrade fragment and starts no service within 300 ms.
        assertNull(upgrade(home))
        assertFalse(AppHost.waitUntil(300) { shadowOf(app).peekNextStartedService() != null })
    }
}
