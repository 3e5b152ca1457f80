/*
 * Checks Bluetooth LE support, permissions and location, runs a low-latency scan and opens a GATT
 * connection for the chosen address through a new Device. Each Device reports back through
 * deviceReady and deviceGone, which move it between the connecting and connected slots and save
 * the last connection in shared preferences. Every event goes first to the callback set with
 * setDeviceManagerCallback and then to the added ones, posted through AsyncUtil.doOnMainThread.
 * Until getInstance has been given a context there is no adapter, so discovery and connection
 * report missing Bluetooth LE support.
 */
package com.zalsaren.spirobanksmartsdk

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finds the devices over Bluetooth LE, connects to one and tells the [DeviceManagerCallback]s, on
 * the main thread, what happens. One instance per process.
 */
class DeviceManager private constructor() {

    companion object {
        /** Set by tests: the callbacks then run at once on the calling thread. */
        @JvmField var isTestMode = false

        private const val PREFERENCES = "spirobanksmartsdk"
        private const val REQUEST_ENABLE_BLUETOOTH = 1
        private var instance: DeviceManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DeviceManager {
            // The first call creates the instance. A later call with a non-null context replaces
            // the stored context, always with its application context so no Activity is kept.
            val manager = instance ?: DeviceManager().also { instance = it }
            if (context != null) manager.context = context.applicationContext
            return manager
        }
    }

    private var context: Context? = null
    var deviceConnected: Device? = null
        private set
    private var connecting: Device? = null
    private var callback: DeviceManagerCallback? = null
    private val callbacks = CopyOnWriteArrayList<DeviceManagerCallback>()
    /**
     * Addresses already reported in the current scan. startDiscovery clears the set and
     * onScanResult adds to it under the same lock, so each address is reported once per scan.
     */
    private val discovered = HashSet<String>()
    /**
     * Guards stopDiscovery, so stopScan is only called after startDiscovery has started a scan.
     */
    private var isScanning = false

    private val adapter: BluetoothAdapter?
        get() = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun setDeviceManagerCallback(callback: DeviceManagerCallback) {
        this.callback = callback
    }

    fun addDeviceManagerCallback(callback: DeviceManagerCallback) {
        callbacks.add(callback)
    }

    fun removeDeviceManagerCallback(callback: DeviceManagerCallback) {
        callbacks.remove(callback)
    }

    /** Scans until [stopDiscovery]; each supported device found is told once per scan. */
    fun startDiscovery(activity: Activity) {
        val adapter = adapter
        val isLegacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        // The checks run in order and only the first failure is reported. The order is LE support,
        // then the scan and connect permissions on Android 12 and later, or fine location and an
        // enabled location provider below it, then Bluetooth power.
        when {
            adapter == null || !activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ->
                tell { it.bluetoothLowEnergyNotSupported() }
            !isLegacy && !isGranted(activity, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT) ->
                tell { it.bluetoothPermissionsRequired() }
            isLegacy && !isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) ->
                tell { it.accessFineLocationPermissionRequired() }
            isLegacy && !isLocationEnabled(activity) -> tell { it.locationEnabledRequired() }
            !adapter.isEnabled -> tell { it.bluetoothIsPoweredOff() }
            else -> {
                // Stopping first makes a second call restart the scan rather than leave the old
                // one running. Clearing the set lets every device be reported again.
                stopDiscovery()
                synchronized(discovered) { discovered.clear() }
                isScanning = true
                val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                // A null filter scans for all devices; scanCallback then keeps only supported ones
                // by name.
                adapter.bluetoothLeScanner?.startScan(null, settings, scanCallback)
            }
        }
    }

    fun stopDiscovery() {
        val adapter = adapter ?: return
        if (isScanning && adapter.isEnabled) adapter.bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
    }

    /** Connects to the device; [DeviceManagerCallback.deviceConnected] follows once its information is read. */
    fun connect(activity: Activity, deviceInfo: DeviceInfo?) {
        // A missing adapter is reported before a null deviceInfo is ignored silently, and a
        // powered-off adapter is reported after that.
        val adapter = adapter ?: return tell { it.bluetoothLowEnergyNotSupported() }
        if (deviceInfo == null) return
        if (!adapter.isEnabled) return tell { it.bluetoothIsPoweredOff() }
        stopDiscovery()
        // Asking for the device already connected only reports it again; any other connected
        // device is disconnected first.
        deviceConnected?.let {
            if (it.deviceInfo == deviceInfo) return tell { callback -> callback.deviceConnected(it) }
            it.disconnect()
        }
        // A pending attempt is dropped as well, so only one Device is pending at a time.
        connecting?.disconnect()
        val device = Device(deviceInfo, adapter.getRemoteDevice(deviceInfo.address), this)
        // Stored before connectGatt so deviceReady and deviceGone can match this Device by
        // identity.
        connecting = device
        val context = activity.applicationContext
        // From API 23 the LE transport is requested explicitly. autoConnect is false in both
        // branches, so this is a direct connection attempt.
        device.gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            device.bluetoothDevice.connectGatt(context, false, device.gattCallback, BluetoothDevice.TRANSPORT_LE)
        else
            device.bluetoothDevice.connectGatt(context, false, device.gattCallback)
    }

    fun disconnect() {
        (deviceConnected ?: connecting)?.disconnect()
    }

    /** The device of the last connection, kept in the preferences; null before the first one. */
    fun getLastConnectedDeviceInfo(context: Context): DeviceInfo? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // The stored address decides whether a device exists. A missing name or serial becomes an
        // empty string, and the name sets deviceType again through DeviceInfo's constructor.
        val address = preferences.getString("last_address", null) ?: return null
        return DeviceInfo(preferences.getString("last_name", "")!!, address).apply {
            serialNumber = preferences.getString("last_serial", "")!!
        }
    }

    fun turnOnBluetooth(activity: Activity) =
        activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH)

    fun openLocationSettings(activity: Activity) = activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    /** Asks the ECG device again for a packet of the last raw record. */
    fun sendCommandRecuperaRaw(index: Int) {
        deviceConnected?.send(Device.frame(Parser.COD_RECUPERA_RAW, Device.u16(index)))
    }

    /** Asks the ECG device again for a packet of an archived record. */
    fun sendCommandRecuperaArc(index: Int, numberOfRecord: Int) {
        deviceConnected?.send(Device.frame(Parser.COD_RECUPERA_ARC, Device.u16(index, numberOfRecord)))
    }

    /**
     * A Device that is no longer the pending one is ignored, so a replaced attempt never becomes
     * the connected device.
     */
    internal fun deviceReady(device: Device) {
        if (connecting !== device) return
        connecting = null
        deviceConnected = device
        val info = device.deviceInfo
        // Saves what getLastConnectedDeviceInfo reads back; this is skipped when no context has
        // been given.
        context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.edit()
            ?.putString("last_name", info.name)?.putString("last_address", info.address)
            ?.putString("last_serial", info.serialNumber)?.apply()
        tell { it.deviceConnected(device) }
    }

    /**
     * A connected device going away is a disconnection and a pending one a failed connection. Any
     * other device, such as an attempt already replaced, is ignored.
     */
    internal fun deviceGone(device: Device) {
        if (deviceConnected === device) {
            deviceConnected = null
            tell { it.deviceDisconnected(device) }
        } else if (connecting === device) {
            connecting = null
            tell { it.deviceConnectionFailed(device.deviceInfo) }
        }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Results with no name from either the device or the scan record are dropped, because
            // the type is read from the name.
            val name = result.device.name ?: result.scanRecord?.deviceName ?: return
            val info = DeviceInfo(name, result.device.address)
            result.scanRecord?.deviceName?.let { info.advertisementDataName = it }
            // add returns false for an address already seen in this scan, so a device that
            // advertises repeatedly is reported only once.
            if (info.deviceType == DeviceType.UNKNOWN || !synchronized(discovered) { discovered.add(info.address) }) return
            tell { it.deviceDiscovered(info) }
        }
    }

    private fun isGranted(context: Context, vararg permissions: String) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * The callback list is read when the posted block runs, not when tell is called.
     */
    private fun tell(block: (DeviceManagerCallback) -> Unit) =
        AsyncUtil.doOnMainThread { (listOfNotNull(callback) + callbacks).forEach(block) }
}
