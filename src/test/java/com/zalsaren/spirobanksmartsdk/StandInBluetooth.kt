package com.zalsaren.spirobanksmartsdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadow.api.Shadow

/**
 * Puts a [DeviceStandIn] on Robolectric's Bluetooth: the adapter is on with the permissions
 * granted, scans (running or later) find the stand-in, and a GATT connection to it gets its services; commands
 * written to [Device.COMMAND] go to [DeviceStandIn.onCommand], whose replies are notified at
 * once or, when delayed, from the main looper (advance it, e.g. `shadowOf(getMainLooper()).idle()`
 * or `runToEndOfTasks()`).
 */
object StandInBluetooth {

    /**
     * Permissions, the LE feature and an enabled adapter come first so the client's checks pass.
     * The interceptor is set on the device for standIn.address, which is also the device that
     * scans report.
     */
    fun install(context: Context, standIn: DeviceStandIn) {
        val application = context.applicationContext as Application
        shadowOf(application).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(standIn.address)
        shadowOf(device).setName(standIn.name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> connect(gatt, standIn) }
        // No scan record, a signal strength of -50 and a timestamp of 0.
        @Suppress("DEPRECATION") val result = ScanResult(device, null, -50, 0)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        // addScanResult serves scans started later; scans already running get this one result
        // directly.
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Installs [standIn] and connects to it through [DeviceManager]: the connected device. */
    fun connectedDevice(activity: Activity, standIn: DeviceStandIn): Device {
        install(activity, standIn)
        val manager = DeviceManager.getInstance(activity)
        manager.connect(activity, DeviceInfo(standIn.name, standIn.address))
        shadowOf(Looper.getMainLooper()).idle()
        // If the connection did not complete during that idle, this is null and !! throws
        // NullPointerException.
        return manager.deviceConnected!!
    }

    private fun connect(gatt: BluetoothGatt, standIn: DeviceStandIn) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        // The client's own callback, read before setGattCallback below replaces it; the wrapper
        // forwards to this one.
        val device = shadow.gattCallback
        val service = BluetoothGattService(Device.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val command = BluetoothGattCharacteristic(Device.COMMAND, PROPERTY_WRITE, PERMISSION_WRITE)
        val status = notifying(Device.STATUS)
        val data = notifying(Device.DATA)
        listOf(command, status, data).forEach { service.addCharacteristic(it) }
        val battery = BluetoothGattService(Device.BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // Only the low eight bits are kept, e.g. 85 becomes the byte 0x55.
        battery.addCharacteristic(readable(Device.BATTERY_LEVEL, byteArrayOf(standIn.batteryLevel.toByte())))
        val information = BluetoothGattService(Device.DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        mapOf(
            Device.MODEL_NUMBER to standIn.modelNumber, Device.SERIAL_NUMBER to standIn.serialNumber,
            Device.FIRMWARE_REVISION to standIn.firmwareVersion, Device.HARDWARE_REVISION to standIn.hardwareVersion,
            Device.SOFTWARE_REVISION to standIn.bluetoothVersion
        ).forEach { (uuid, text) -> information.addCharacteristic(readable(uuid, text.toByteArray())) }
        listOf(service, battery, information).forEach { shadow.addDiscoverableService(it) }
        shadow.allowCharacteristicNotification(status)
        shadow.allowCharacteristicNotification(data)

        val handler = Handler(Looper.getMainLooper())
        fun notify(reply: DeviceStandIn.Reply) {
            if (standIn.isCurrent(reply)) device.onCharacteristicChanged(gatt, if (reply.isStatus) status else data, reply.bytes)
        }
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                device.onConnectionStateChange(gatt, status, newState)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = device.onServicesDiscovered(gatt, status)
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                device.onCharacteristicRead(gatt, characteristic, value, status)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                device.onDescriptorWrite(gatt, descriptor, status)
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                // Read before forwarding, so onCommand sees this write's bytes even if the client
                // writes again from its callback.
                @Suppress("DEPRECATION") val written = characteristic.value
                device.onCharacteristicWrite(gatt, characteristic, status)
                for (reply in standIn.onCommand(written)) {
                    // A zero delay notifies before this callback returns; any other delay waits
                    // until the main looper reaches that time.
                    if (reply.delayMs == 0L) notify(reply) else handler.postDelayed({ notify(reply) }, reply.delayMs)
                }
            }
        })
        // Posted, so the client hears of the connection only when the main looper runs, with the
        // wrapper already in place.
        handler.post { shadow.notifyConnection(standIn.address) }
    }

    /**
     * Each gets a writable Device.CCCD descriptor, whose write results reach the client through
     * the forwarded onDescriptorWrite.
     */
    private fun notifying(uuid: java.util.UUID) = BluetoothGattCharacteristic(uuid, PROPERTY_NOTIFY, PERMISSION_READ).apply {
        addDescriptor(BluetoothGattDescriptor(Device.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
    }

    @Suppress("DEPRECATION")
    private fun readable(uuid: java.util.UUID, value: ByteArray) =
        BluetoothGattCharacteristic(uuid, PROPERTY_READ, PERMISSION_READ).apply { this.value = value }
}
