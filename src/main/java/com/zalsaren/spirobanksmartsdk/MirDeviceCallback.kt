package com.zalsaren.spirobanksmartsdk

/**
 * Common defined methods for all devices
 *
 */
@Suppress("unused")
interface MirDeviceCallback {
    /**
     * Methods triggered when device status updates.
     * @param deviceStatus Status value containing device information like battery level, life time...
     */
    fun deviceStatusUpdated(deviceStatus: DeviceStatus) = Unit

    /**
     * Method which triggers when a device notify that a test starts.
     * @param device The device which notifies the start of the test.
     */
    fun testStarted(device: Device) = Unit

    /**
     * Methods triggered when the device stops test.
     * @param device Device which notifies that the test has stopped.
     */
    fun testStopped(device: Device) = Unit

    /**
     * Triggered when the last command is not supported.
     */
    fun lastCommandNotSupported() = Unit
}
