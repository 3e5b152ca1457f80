/*
 * Hosts the home screen: a three-tab bar whose root fragments (home, results, profile) sit in a
 * list indexed by tab position, and the Bluetooth callbacks of the spirometer DeviceManager, which
 * drive the shared device state. On startup the activity becomes the manager's callback and shows
 * the home fragment. It then either reconnects to the last device or runs a timed discovery that
 * auto-connects when exactly one supported device is found. SDK callbacks post UI and state
 * changes to the main thread. Stopping schedules a delayed disconnect that onRestart cancels, and
 * the Bluetooth state receiver is unregistered and re-registered in step with onStop and
 * onRestart.
 */
package com.zalsaren.sara_android.ui.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.ActivityHomeBinding
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.DeviceType
import com.zalsaren.sara_android.enums.SaraEvent
import com.zalsaren.sara_android.interfaces.BluetoothInterface
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.ui.fragments.FragmentSearchDevices
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.ui.fragments.profile.FragmentProfile
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultList
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.BluetoothUtility
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.GatewaySettingUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankSessionsUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.Utility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class ActivityHome : BaseActivity(), BluetoothInterface {

    /**
     * One root fragment per tab: index 0 home, 1 results, 2 profile. The listener reads it by
     * tab.position, so this order must match the tab layout.
     */
    private lateinit var mFragmentList: MutableList<BaseFragment>

    private lateinit var binding: ActivityHomeBinding
    private lateinit var deviceManager: DeviceManager

    private var disconnectDeviceTimer: Timer? = null
    /**
     * Search generation counter. Each startSpirobankConnection call increments it so that older
     * pending discovery timeouts can tell they are stale.
     */
    private var currentConnection = 0

    private lateinit var bluetoothBroadcastReceiver: BroadcastReceiver
    private lateinit var filter: IntentFilter

    /**
     * Null in normal use. goToResults sets it to false for about one second so the tab switch it
     * triggers does not rebuild mFragmentList and drop the stored results fragment.
     */
    internal var forcedTestInProgress: Boolean? = null

    init {
        mFragmentList = ArrayList()
    }

    // <Life Cycle>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any use of binding from the base class's onCreate
        // finds it initialized instead of throwing UninitializedPropertyAccessException.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initializeActivity() {
        val context = this
        // This activity becomes the manager's callback, so discovery and connection events arrive
        // through the BluetoothInterface overrides below.
        deviceManager = DeviceManager.getInstance(context)
        deviceManager.setDeviceManagerCallback(this)
        discoveredDevicesList = ArrayList()

        initializeToolbar()
        // The list must be filled before onPostResume reads its first entry; first() on an empty
        // list throws NoSuchElementException.
        resetFragmentList()
        pushFragment(FragmentHome())
        startSpirobankConnection()

        filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        bluetoothBroadcastReceiver = BluetoothUtility.getBluetoothBroadcastReceiver(this)
        // Registered here and in onRestart, unregistered in onStop. Registrations and
        // unregistrations must stay paired, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        registerReceiver(bluetoothBroadcastReceiver, filter)

        // The connection result is not used here
        GatewaySettingUtility.connectToMedicalCenter(context) {
        }

        AsyncUtility.doOnBackgroundThread {
            SpirobankSessionsUtility.checkUserActivities(this@ActivityHome)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The videocall starts only when slot 0 holds a FragmentHome; if setFragment stored
        // something else there, the as? cast yields null and nothing happens.
        val home = mFragmentList.first() as? FragmentHome
        home?.automaticallyStartVideocallIfNeeded()
    }

    override fun onStop() {
        // Runs on the Timer's own background thread 180000 ms (3 minutes) after the activity
        // stops. It writes mCurrentState directly rather than through currentState.
        val disconnectDeviceTimerTask = object : TimerTask() {
            override fun run() {
                deviceManager.disconnect()
                this@ActivityHome.mCurrentState = DeviceState.DISCONNECTED
                Log.w("ActivityHome", "Device disconnected after 3 minutes")
            }
        }
        disconnectDeviceTimer = Timer()
        disconnectDeviceTimer?.schedule(disconnectDeviceTimerTask, 180000)

        printWarningLog(javaClass.simpleName, "Gonna disconnect in 3 minutes from now.")

        unregisterReceiver(bluetoothBroadcastReceiver)
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()

        if (connectedDevice == null && currentState != DeviceState.CONNECTED)
            startSpirobankConnection()
        if (disconnectDeviceTimer != null) {
            printLog(javaClass.simpleName, "Timer cancelled")
            // Cancelling stops the pending disconnect if the three minutes have not passed. The
            // reference is kept, and the next onStop replaces it with a new Timer.
            disconnectDeviceTimer!!.cancel()
        }
        registerReceiver(bluetoothBroadcastReceiver, filter)
    }

    override fun onDestroy() {
        disconnectDeviceTimer?.cancel()
        super.onDestroy()
    }

// <Tablayout methods>

    override fun setTabLayoutVisibility(visible: Boolean) {
        binding.tablayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tablayoutSeparator.visibility = binding.tablayout.visibility
    }

    override fun setTabLayoutUI() {

        // Together the two loops paint every tab gray except the selected one, which is painted
        // orange. The first loop skips tab 0, which the second loop covers whenever it is not
        // selected.
        for (i in 1 until binding.tablayout.tabCount)
            changeColor(binding.tablayout.getTabAt(i), false)

        val tab = binding.tablayout.getTabAt(binding.tablayout.selectedTabPosition)
        for (i in 0 until binding.tablayout.tabCount) {
            if (i != tab!!.position)
                changeColor(binding.tablayout.getTabAt(i), false)
        }
        changeColor(tab, true)

        binding.tablayout.tabRippleColor = null
        // Listeners are cleared before one is added, so repeated calls from returnHome and
        // goToResults leave exactly one listener.
        binding.tablayout.clearOnTabSelectedListeners()
        binding.tablayout.setBackgroundColor(resources.getColor(R.color.color_tablayout_bg))

        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab switch rebuilds the three root fragments, dropping any replacement stored
                // through setFragment, except the results fragment goToResults has just stored.
                if (forcedTestInProgress == null) resetFragmentList()
                replaceFragment(mFragmentList[tab.position])
                changeColor(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeColor(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // A reselect reloads the tab's root only when fragmentCount is zero; otherwise the
                // current screen stays.
                if (fragmentCount != 0)
                    return
                replaceFragment(mFragmentList[tab.position])
                changeColor(tab, true)
            }
        })
    }

    override fun returnHome() {
        popAllFragments()
        currentState = if (connectedDevice != null) DeviceState.CONNECTED else DeviceState.IDLE
        val newTab = binding.tablayout.getTabAt(0)!!
        // Selecting tab 0 fires onTabSelected only if another tab was selected. The explicit
        // replaceFragment below shows a new FragmentHome in either case.
        newTab.select()
        replaceFragment(FragmentHome())
        setTabLayoutUI()
    }

    override fun goToResults(session_to_show: Long) {
        currentState = if (connectedDevice != null) DeviceState.CONNECTED else DeviceState.IDLE
        // False makes onTabSelected skip resetFragmentList, so slot 1 keeps the results fragment
        // set below.
        forcedTestInProgress = false
        setTabLayoutUI()
        popAllFragments()
        val resultFragment: BaseFragment = FragmentResultList()
        // Slot 1 is overwritten so the tab switch shows this instance; for example, session 42 is
        // passed as the integer 42 under "bundle_session".
        mFragmentList[1] = resultFragment
        FragmentUtility.addInteger(resultFragment, "bundle_session", session_to_show.toInt())
        AsyncUtility.doAfterDelay(100) {
            // Tab 1 is selected 100 ms after the pops. If it is already selected, TabLayout
            // reports a reselect, which replaces the fragment only when fragmentCount is zero.
            binding.tablayout.getTabAt(1)!!.select()
        }
        AsyncUtility.doAfterDelay(1000) {
            FragmentUtility.clearBundle(resultFragment)
            // After 1000 ms the bundle is cleared and the flag returns to null, so later tab
            // switches rebuild all three roots again.
            forcedTestInProgress = null
        }
    }

// <Bluetooth callbacks>

    override fun connectToDevice(deviceInfo: DeviceInfo?, automatic: Boolean) {
        deviceManager.connect(this, deviceInfo)
        // The choice between AUTOMATIC_CONNECTING and CONNECTING is what deviceConnectionFailed
        // reads to pick the failure state.
        currentState = if (automatic) DeviceState.AUTOMATIC_CONNECTING else DeviceState.CONNECTING
    }

    override val connectedDevice: Device?
        get() = deviceManager.deviceConnected

    override fun deviceDiscovered(deviceInfo: DeviceInfo) {
        // Duplicates are detected with DeviceInfo equality and unsupported types are dropped. The
        // current fragment is still told of every discovery, including ones not added.
        if (!discoveredDevicesList.contains(deviceInfo) && DeviceType.isSupportedDevice(deviceInfo))
            discoveredDevicesList.add(deviceInfo)
        Log.w(javaClass.simpleName, "Scoperta device. Attuale size di discoveredDevicesList: ${discoveredDevicesList.size}")
        AsyncUtility.doOnMainThread { mCurrentFragment?.onDeviceDiscovered(deviceInfo) }
    }

    override fun deviceConnected(device: Device) {
        isConnectingToAnotherDevice = false
        connectionAttempts = 0
        discoveredDevicesList.clear()
        // The next search starts with an empty list, and this flag lets connectToLastSpirobank
        // reconnect on later starts.
        SharedPrefsUtility.setBoolean("sbs_device_cleared", true)
        AsyncUtility.doOnMainThread {
            Log.e(javaClass.simpleName, "Battery level: ${device.getBatteryLevel(this)} %")
            val batteryLevel = device.getBatteryLevel(this)
            // The range is inclusive: a level of 15 shows the low-battery dialog, while 16 and 0
            // do not.
            if (batteryLevel in 1..15)
                MaterialDialogUtility.showErrorMessage(this, R.string.home_device_lowbattery_title, R.string.home_device_lowbattery_text)
            currentState = DeviceState.CONNECTED
        }
    }

    override fun deviceDisconnected(device: Device) {

        // While switching to another device, the old device's disconnect changes no state and
        // shows no toast; only the log line is written.
        if (!isConnectingToAnotherDevice) {
            AsyncUtility.doOnMainThread {
                if (shouldShowDisconnectedDeviceToast) {
                    // The "{0}" placeholder in the string resource is replaced by the device name.
                    val message = (getString(R.string.home_device_disconnected)
                        .replace("{0}", device.deviceInfo.name))
                    UIUtility.showToast(this, message)
                }
                currentState = DeviceState.DISCONNECTED
            }
        }
        printErrorLog(javaClass.simpleName, "Disconnected")
    }

    override fun deviceConnectionFailed(deviceInfo: DeviceInfo) {
        AsyncUtility.doOnMainThread {
            // mCurrentState is read when the block runs on the main thread, so an automatic
            // attempt maps to AUTOMATIC_CONNECTION_FAILED and a manual one to FAILED_CONNECTION.
            currentState = if (mCurrentState == DeviceState.AUTOMATIC_CONNECTING)
                DeviceState.AUTOMATIC_CONNECTION_FAILED
            else
                DeviceState.FAILED_CONNECTION
        }
    }

    override fun bluetoothLowEnergyNotSupported() {
        AsyncUtility.doOnMainThread {
            DialogUtility.simpleDialog(this, R.string.ns_warning, R.string.home_device_bluetoothLE_notSupported)
        }
    }

    override fun bluetoothIsPoweredOff() {
        onBluetoothNotConnected()
    }

    override fun bluetoothTurnedON() {
        // Only the state set by onBluetoothNotConnected restarts the search; turning Bluetooth on
        // while connected or searching does nothing here.
        if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
            currentState = DeviceState.DISCONNECTED
            startSpirobankConnection()
        }
    }

    override fun bluetoothTurnedOff() {
        onBluetoothNotConnected()
    }

    override fun locationEnabledRequired() {
        deviceManager.stopDiscovery()
        // Discovery is stopped before asking. Yes opens location settings; no broadcasts
        // POSITION_DISABLED.
        DialogUtility.yesNoDialog(this, R.string.ns_warning, R.string.home_positionEnabledRequired, R.string.ns_yes, R.string.ns_no,
            { deviceManager.openLocationSettings(this) },
            { broadcastEvent(SaraEvent.POSITION_DISABLED) })
    }

    override fun accessFineLocationPermissionRequired() {
        deviceManager.stopDiscovery()
        AsyncUtility.doOnMainThread {
            Utility.checkSinglePermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION,
                {
                    // Once permission is granted, the retry waits 500 ms, resets
                    // connectionAttempts and starts the connection from scratch.
                    AsyncUtility.doAfterDelay(500) {
                        connectionAttempts = 0
                        startSpirobankConnection()
                    }
                },
                {
                    // On denial, "yes" broadcasts LOCATION_PERMISSION_DENIED and "no" calls this
                    // method again, asking for the permission once more.
                    DialogUtility.yesNoDialog(this, R.string.ns_warning, R.string.home_coarseLocationDenied, R.string.ns_yes, R.string.ns_no,
                        { broadcastEvent(SaraEvent.LOCATION_PERMISSION_DENIED) },
                        { accessFineLocationPermissionRequired() })
                })
        }
    }

// <UTILITY METHODS>

    private fun resetFragmentList() {
        // Fresh instances in tab order each time; any replacement stored by setFragment is
        // discarded.
        mFragmentList.clear()
        mFragmentList.add(FragmentHome())
        mFragmentList.add(FragmentResultList())
        mFragmentList.add(FragmentProfile())
    }

    override fun setFragment(fragment: BaseFragment) {
        // Stored in the slot of the selected tab and kept until the next onTabSelected reset.
        mFragmentList[binding.tablayout.selectedTabPosition] = fragment
    }

    private fun changeColor(tab: TabLayout.Tab?, selected: Boolean) {
        val orangeColor = resources.getColor(R.color.orange)
        val grayColor = resources.getColor(R.color.color_title)

        // Each tab needs a custom view containing android.R.id.text1 and an icon, or the !!
        // operators throw NullPointerException. SRC_IN tints the icon's opaque pixels with the
        // same color as the text.
        val tabTextView: TextView = tab!!.customView!!.findViewById(android.R.id.text1)
        if (selected) {
            tabTextView.setTextColor(orangeColor)
            tab.icon!!.setColorFilter(orangeColor, PorterDuff.Mode.SRC_IN)
        } else {
            tabTextView.setTextColor(grayColor)
            tab.icon!!.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onBluetoothNotConnected() {
        AsyncUtility.doOnMainThread {
            // BLUETOOTH_NOT_AVAILABLE is the state bluetoothTurnedON checks before restarting the
            // search.
            currentState = DeviceState.BLUETOOTH_NOT_AVAILABLE
            deviceManager.turnOnBluetooth(this)
        }
    }

    //<SPIROBANK BLUETOOTH CONNECTION>

    internal fun startSpirobankConnection() {
        // Incremented before the reconnect attempt, so a pending discovery timeout from an earlier
        // call is invalidated even when no new search starts.
        currentConnection++
        if (connectToLastSpirobank())
            return
        currentState = DeviceState.SEARCHING
        deviceManager.startDiscovery(this)

        // After 15 seconds stop scanning, unless a newer search has started meanwhile
        val currentConnection = currentConnection
        AsyncUtility.doAfterDelay(SpirobankConstants.search_devices_duration) {
            if (this@ActivityHome.currentConnection != currentConnection)
                return@doAfterDelay
            deviceManager.stopDiscovery()
            // If a device connected during the search, nothing more is done.
            if (deviceManager.deviceConnected != null)
                return@doAfterDelay
            // With no device found the state goes to IDLE, with exactly one it auto-connects, and
            // with several it goes to IDLE and offers a picker.
            if (discoveredDevicesList.size == 0) {
                currentState = DeviceState.IDLE
                Log.d("ActivityHome", "Nessuna device trovata. Lista vuota.")
            } else if (discoveredDevicesList.size == 1) {
                Log.d("ActivityHome", "Mi collego all'unica device trovata")
                connectToDevice(discoveredDevicesList[0], true)
            } else {
                currentState = DeviceState.IDLE
                // The picker is pushed only when the home tab is selected and
                // FragmentSearchDevices is not already the current fragment.
                if (binding.tablayout.selectedTabPosition == 0) {
                    if (mCurrentFragment !is FragmentSearchDevices)
                        pushFragmentAnimated(FragmentSearchDevices())
                    Log.d("ActivityHome", "Ho trovato più device, apro FragmentSearchDevices()")
                } else {
                    Log.d("ActivityHome", "Ho trovato più device, ma non ho aperto FragmentSearchDevices() perché non c'è a schermo FragmentHome")
                }
            }
        }
    }

    private fun connectToLastSpirobank(): Boolean {
        // Reconnecting needs both a remembered device and sbs_device_cleared set to true (false by
        // default, set in deviceConnected). Otherwise it returns false and the caller starts
        // discovery.
        val lastDevice = deviceManager.getLastConnectedDeviceInfo(this) ?: return false
        if (!SharedPrefsUtility.getBoolean("sbs_device_cleared", false))
            return false
        connectToDevice(lastDevice, true)
        return true
    }
}
