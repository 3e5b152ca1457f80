/*
 * Exercises the home screen's device jobs end to end under Robolectric. The tests cover the
 * one-time privacy policy, a scan that finds no spirometer, connecting to a single device and
 * dropping it after three minutes in the background, and choosing, switching and disconnecting
 * between two devices in the search list. They also check that the turbine chosen at the test gate
 * or in the profile reaches the device. Most tests go through startWith, which accepts the policy
 * and advertises the wanted devices before the app starts, then poll AppHost.waitUntil for
 * asynchronous state. Helpers find the policy sheet by tag, the MaterialDialog fragments and every
 * text in a view tree.
 */
package com.zalsaren.sara_android.ui.fragments.home

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.services.PreferencesService
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.FragmentSearchDevices
import com.zalsaren.sara_android.ui.fragments.profile.FragmentProfile
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestFvc
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.sara_android.views.SaraBottomSheet
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The patient data as FragmentPatientData saves it, and FragmentWelcome's flag. */
    @Before
    fun savePatientData() {
        SharedPrefsUtility.setLong("patient_birthdate", 315_532_800_000L)
        SharedPrefsUtility.setFloat("patient_weight", 70f)
        SharedPrefsUtility.setFloat("patient_height", 175f)
        SharedPrefsUtility.setInteger("patient_gender", 0)
        SharedPrefsUtility.setInteger("patient_ethnicity", 23)
        SharedPrefsUtility.setString("sp_patient_identifier", "P1")
        // The privacy-policy flag is left unset here. startWith sets it, and
        // privacyPolicyIsAcceptedOnce relies on its absence to see the sheet.
        SharedPrefsUtility.setBoolean("patient_data_saved", true)
    }

    @After
    fun tearDown() {
        // Disconnected before the database and Koin are cleared, so the next test starts without a
        // connection left over from this one.
        DeviceManager.getInstance(app).disconnect()
        // Reflection nulls the private database singleton after closing it, so the next test's
        // application opens its own.
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
        org.koin.core.context.stopKoin()
    }

    /**
     * Looked up by SaraBottomSheet.TAG. A null result means no sheet with that tag is attached,
     * which the tests use to tell that it has been dismissed.
     */
    private fun sheet(home: ActivityHome) =
        home.supportFragmentManager.findFragmentByTag(SaraBottomSheet.TAG) as SaraBottomSheet?

    private fun dialogs(home: ActivityHome) = home.supportFragmentManager.fragments.filterIsInstance<MaterialDialog>()

    /**
     * Collects the text of every TextView in the tree, depth first in child order, and other
     * leaves add nothing. Buttons are TextViews, so their labels are included. For example, a
     * layout holding a title TextView and then a Button gives [title, button label].
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Casts without checking, so call it only while the home fragment is current, or it throws
     * ClassCastException.
     */
    private fun homeFragment(home: ActivityHome) = home.currentFragment as FragmentHome

    /** Starts the app with the privacy policy already accepted and [standIns] on the air. */
    private fun startWith(vararg standIns: DeviceStandIn): ActivityHome {
        // Set before start so the non-cancelable policy sheet is skipped. The devices are
        // installed before start so that the first scan already sees them.
        SharedPrefsUtility.setBoolean("privacy_policy_accepted", true)
        standIns.forEach { StandInBluetooth.install(app, it) }
        return AppHost.start() as ActivityHome
    }

    /**
     * Clicks the positive button of the most recently shown dialog, which answers the confirmation
     * asked before switching or disconnecting. It throws if that dialog is not an AlertDialog.
     */
    private fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun privacyPolicyIsAcceptedOnce() {
        // Starts without startWith, so the policy flag is unset and the sheet must appear.
        val home = AppHost.start() as ActivityHome
        assertTrue(AppHost.waitUntil { sheet(home)?.view != null })
        val policy = sheet(home)!!
        // The sheet cannot be cancelled, so the proceed button is the only way on.
        assertFalse(policy.isCancelable)
        policy.requireView().findViewById<View>(R.id.proceed_button).performClick()
        AppHost.waitUntil { sheet(home) == null }
        assertTrue(SharedPrefsUtility.getBoolean("privacy_policy_accepted"))

        // A second start, now with the accepted flag stored by the first.
        val again = AppHost.start() as ActivityHome
        // The predicate is never true, so this only lets 500 ms of work run. That gives the sheet
        // time to appear if it were going to.
        AppHost.waitUntil(500) { false }
        assertNull(sheet(again))
    }

    @Test
    fun noSpirometerFoundLeavesHomeIdle() {
        // A device named HEADSET is advertised, but the app does not connect to it.
        val home = startWith(DeviceStandIn(name = "HEADSET"))
        // Checked at once after start, before any waiting.
        assertEquals(DeviceState.SEARCHING, home.currentState)
        // Allows up to 20 s for the search to end in IDLE.
        assertTrue(AppHost.waitUntil(20_000) { home.currentState == DeviceState.IDLE })
        val fragment = homeFragment(home)
        assertEquals(home.getString(R.string.home_connect_button), fragment.binding.textFvcThreeLayout.text)
        assertEquals(View.GONE, fragment.binding.homeButtonDeviceInfo.visibility)
    }

    @Test
    fun oneDeviceIsConnectedShowsItsInfoAndIsDroppedAfterThreeMinutesAway() {
        // A battery level of 10 is low enough for the low-battery warning asserted below.
        val home = startWith(DeviceStandIn().apply { batteryLevel = 10 })
        assertTrue(AppHost.waitUntil(20_000) { home.currentState == DeviceState.CONNECTED })
        // the low-battery warning
        assertTrue(dialogs(home).any { home.getString(R.string.home_device_lowbattery_text) in texts(it.requireView()) })
        // All dialogs are dismissed so that the device-info dialog opened next is the only one,
        // and single() below holds.
        dialogs(home).forEach { it.dismiss() }

        val fragment = homeFragment(home)
        // The subtitle is the device name and its serial number on two lines.
        assertEquals("SPIROBANK SMART\nZ099990", fragment.binding.txtDeviceSubtitle.text.toString())
        assertEquals(home.getString(R.string.home_start_test_button), fragment.binding.textFvcThreeLayout.text)
        fragment.binding.homeButtonDeviceInfo.performClick()
        // The level, one space, then the app's short percent-unit string.
        val battery = "10 " + home.getString(R.string.measureUnit_percentage_short)
        assertTrue(AppHost.waitUntil { dialogs(home).any { battery in texts(it.requireView()) } })
        val info = dialogs(home).single().requireView()
        // Reads a TextView of the info dialog by id, and throws if that id is missing.
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        // The expected values are paired by position with the view ids below: name, serial,
        // firmware, Bluetooth version, model and boot id.
        assertEquals(
            listOf("SPIROBANK SMART", "Z099990", "4.6", "5.0", "SB2", "2"),
            listOf(R.id.dialogDeviceInfo_text_deviceName, R.id.dialogDeviceInfo_text_serialNumber,
                R.id.dialogDeviceInfo_text_firmwareVersion, R.id.dialogDeviceInfo_text_btVersion,
                R.id.dialogDeviceInfo_text_modelNumber, R.id.dialogDeviceInfo_text_bootId).map(::text)
        )
        // Both FVC+ and SVC read as disabled for a device whose features are not enabled.
        val disabled = home.getString(R.string.ns_disabled)
        assertEquals(listOf(disabled, disabled), listOf(text(R.id.dialogDeviceInfo_text_fvcPlus), text(R.id.dialogDeviceInfo_text_svc)))

        // three minutes in the background drop the device; coming back reconnects to it at once
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        // Pause and then stop, in lifecycle order, put the activity in the background.
        instrumentation.callActivityOnPause(home)
        instrumentation.callActivityOnStop(home)
        // Waits up to 190 s, just over three minutes, for the connection to drop.
        assertTrue(AppHost.waitUntil(190_000) { home.connectedDevice == null })
        // Restart, start and resume follow the lifecycle order, bringing the activity back to the
        // foreground.
        instrumentation.callActivityOnRestart(home)
        instrumentation.callActivityOnStart(home)
        instrumentation.callActivityOnResume(home)
        // Checked right after resume with no wait, so reconnecting must begin during resume
        // itself.
        assertEquals(DeviceState.AUTOMATIC_CONNECTING, home.currentState)
        assertTrue(AppHost.waitUntil { home.currentState == DeviceState.CONNECTED })
    }

    @Test
    fun twoDevicesOpenTheSearchWhereTheUserConnectsSwitchesAndDisconnects() {
        // The default device. The second one differs in name, address and serial, so each list row
        // is distinct.
        val smart = DeviceStandIn()
        val oxi = DeviceStandIn(name = "SPIROBANK OXI", address = "5A:4C:00:00:00:02", serialNumber = "Z099991")
        val home = startWith(smart, oxi)
        // Two devices found open the search list instead of an automatic connection.
        assertTrue(AppHost.waitUntil(20_000) { home.currentFragment is FragmentSearchDevices })

        // Returns the one list row that has a text starting with name, after waiting until exactly
        // one matches. A prefix shared by both names would match two rows and fail. Only rows
        // currently laid out in the RecyclerView are searched.
        fun row(name: String): View {
            val list = (home.currentFragment as FragmentSearchDevices).binding.sdRvDevices
            fun found() = (0 until list.childCount).map { list.getChildAt(it) }.filter { texts(it).any { text -> text.startsWith(name) } }
            assertTrue(AppHost.waitUntil { found().size == 1 })
            return found().single()
        }
        assertEquals(home.getString(R.string.home_connect_button), row("SPIROBANK SMART").findViewById<TextView>(R.id.text_connect_to).text.toString())
        row("SPIROBANK SMART").findViewById<View>(R.id.text_connect_to).performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentHome && home.currentState == DeviceState.CONNECTED })
        // The connection is identified by address, which matches the first device.
        assertEquals(smart.address, home.connectedDevice!!.deviceInfo.address)

        // the home toolbar's search icon; switching to the other device asks first
        home.findViewById<View>(R.id.iv_left_side).performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentSearchDevices })
        // Connecting to another device while one is connected asks for confirmation first, which
        // yes() accepts.
        row("SPIROBANK OXI").findViewById<View>(R.id.text_connect_to).performClick()
        yes()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentHome && home.connectedDevice?.deviceInfo?.address == oxi.address })

        // disconnecting asks first
        home.findViewById<View>(R.id.iv_left_side).performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentSearchDevices })
        // The connected label of the connected row offers to disconnect, and confirming drops the
        // device.
        row("SPIROBANK OXI").findViewById<View>(R.id.text_connected).performClick()
        yes()
        assertTrue(AppHost.waitUntil { home.connectedDevice == null })
        // After a user's disconnect the state is DISCONNECTED, not IDLE.
        assertEquals(DeviceState.DISCONNECTED, home.currentState)
    }

    @Test
    fun theTurbineChosenAtTheTestGateOrInProfileIsTheOneEveryReaderSees() {
        val standIn = DeviceStandIn()
        val home = startWith(standIn)
        // Gives the device handle whose GATT writes are inspected below.
        val device = StandInBluetooth.connectedDevice(home, standIn)
        // The same PreferencesService instance from Koin that the app reads.
        val preferences = GlobalContext.get().get<PreferencesService>()
        // Waits until the current sheet contains the view with this id, then returns that view.
        fun sheetView(id: Int): View {
            assertTrue(AppHost.waitUntil { sheet(home)?.view?.findViewById<View>(id) != null })
            return sheet(home)!!.requireView().findViewById(id)
        }
        /** The FVC+ test start as the licence gate opens it for an enabled device: the turbine the device is told. */
        fun startFvcTest(): Byte {
            // The latest write is remembered so that a new one can be told apart by identity, not
            // by content.
            val gatt = shadowOf(device.gatt)
            val before = gatt.latestWrittenBytes
            sheetView(R.id.fvcExplanation_button_ok).performClick()
            assertTrue(AppHost.waitUntil { home.currentFragment is FragmentTestFvc })
            // The test start is recognised as a new 8-byte write.
            assertTrue(AppHost.waitUntil { gatt.latestWrittenBytes !== before && gatt.latestWrittenBytes?.size == 8 })
            // Byte 5 of that write is compared with TurbineType.value, so it is where the chosen
            // turbine reaches the device.
            return gatt.latestWrittenBytes[5]
        }

        // at the test gate, with no turbine stored yet
        homeFragment(home).viewModel.startFvcTest()
        sheetView(R.id.turbine_image_disposable).performClick()
        sheetView(R.id.turbine_confirmButton).performClick()
        assertEquals(Device.TurbineType.disposable.value, startFvcTest())
        assertEquals(Device.TurbineType.disposable, preferences.chosenTurbineType)

        // Profile's turbine button shows the stored choice and changes it
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.select()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentProfile })
        home.findViewById<View>(R.id.profile_button_turbine).performClick()
        val disposable = sheetView(R.id.turbine_image_disposable) as ImageView
        // The stored choice's image is drawn from the selected round-button drawable.
        assertEquals(R.drawable.selectable_round_button_selected, shadowOf(disposable.drawable).createdFromResId)
        // each choice's row shows its picture and its word
        assertEquals(listOf("Disposable", "Reusable"), listOf(R.id.turbine_rl_disposable, R.id.turbine_rl_reusable).map { row ->
            (sheetView(row) as ViewGroup).run { (getChildAt(1) as ImageView).drawable!!; (getChildAt(2) as TextView).text.toString() } })
        // Choosing reusable and confirming it stores the choice at once, without starting a test.
        sheetView(R.id.turbine_image_reusable).performClick()
        sheetView(R.id.turbine_confirmButton).performClick()
        assertEquals(Device.TurbineType.reusable, preferences.chosenTurbineType)

        // Back on home, no turbine chooser is answered this time. So the reusable value sent below
        // must come from the stored preference.
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(0)!!.select()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentHome })
        homeFragment(home).viewModel.startFvcTest()
        assertEquals(Device.TurbineType.reusable.value, startFvcTest())
    }
}
