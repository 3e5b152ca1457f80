package com.zalsaren.spirobanksmartsdk

import android.app.Activity
import android.app.Application
import android.os.Looper.getMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceManagerTest {

    @Test
    fun findsConnectsReadsTheDeviceAndDisconnects() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        StandInBluetooth.install(activity, DeviceStandIn(name = "SPIROBANK OXI"))
        val manager = DeviceManager.getInstance(activity)
        val events = ArrayList<String>()
        var connected: Device? = null
        manager.setDeviceManagerCallback(object : DeviceManagerCallback {
            override fun deviceDiscovered(deviceInfo: DeviceInfo) {
                events.add("found ${deviceInfo.name}")
                // Connecting from inside the discovery callback is the path under test;
                // deviceConnected then hands over the device.
                manager.connect(activity, deviceInfo)
            }
            override fun deviceConnected(device: Device) { connected = device }
            override fun deviceDisconnected(device: Device) { events.add("disconnected") }
        })

        manager.startDiscovery(activity)
        // Discovery and connection finish only when the posted callbacks run.
        shadowOf(getMainLooper()).idle()
        val device = connected!!
        assertEquals(DeviceType.SPIROBANK_OXI, device.deviceInfo.deviceType)
        assertEquals(listOf("Z099990", "4.6", "SB2", "5.0"),
            listOf(device.deviceInfo.serialNumber, device.softwareVersion, device.modelNumber, device.bluetoothVersion))
        assertEquals(80, device.getBatteryLevel(activity))
        assertEquals(device.deviceInfo, manager.getLastConnectedDeviceInfo(activity))

        manager.disconnect()
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("found SPIROBANK OXI", "disconnected"), events)
        // After disconnecting, the manager no longer holds a connected device.
        assertNull(manager.deviceConnected)
    }
}
