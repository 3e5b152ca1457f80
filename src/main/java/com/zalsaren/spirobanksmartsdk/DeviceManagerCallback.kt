package com.zalsaren.spirobanksmartsdk

/**
 * Callbacks to get feedback from the [DeviceManager]
 */
interface DeviceManagerCallback {

    /**
     * In ANDROID, BLE searches require having the Location permission enabled. This callback is called if that
     * permission is disabled. The purpose of this callback is to give the opportunity to UI code to display an alert
     * explaining why this permission is needed.
     */
    fun accessFineLocationPermissionRequired() {}

    /**
     * In ANDROID, BLE searches require having the Location service on, not only the permission requested by
     * [accessFineLocationPermissionRequired] but the service location enabled. This callback is called if that
     * service is disabled. The purpose of this callback is to give the opportunity to UI code to display an alert
     * explaining why this service is needed and what the user needs to do if he wants to enable it for the SDK to
     * start working.
     */
    fun locationEnabledRequired() {}

    /**
     * This callback is called if the SDK does not have the required Bluetooth permissions. The purpose
     * of this callback is to give the opportunity to UI code to display an alert explaining why the SDK needs
     * Bluetooth permissions.
     */
    fun bluetoothPermissionsRequired() {}

    /**
     * This callback is called if the bluetooth interface is powered off. The purpose of this callback is to let the
     * client code know that the BLE will not work, and the client code should decide whether to deactivate the BLE
     * actions in the UI and/or asking the user to switch the Bluetooth power on.
     */
    fun bluetoothIsPoweredOff() {}

    /**
     * This callback is called if the current device does not support BLE at all.
     */
    fun bluetoothLowEnergyNotSupported() {}

    /**
     * The purpose of this callback is to tell the client code that the specified device has been discovered. The user
     * should then connect to the discovered device by executing the method [DeviceManager.connectToDevice].
     *
     * This method is called when the SDK scans for spirometers
     *
     * @param deviceInfo information about the discovered device
     */
    fun deviceDiscovered(deviceInfo: DeviceInfo) {}

    /**
     * The purpose of this callback is to tell the client code that the specified device that just got previously
     * discovered, now has a valid connection.
     *
     * @param device the device that has just connected
     */
    fun deviceConnected(device: Device) {}

    /**
     * The purpose of this callback is to tell the client code that the specified device that just tried to connect, has
     * failed to connect.
     *
     * @param deviceInfo information about the device that failed to connect
     */
    fun deviceConnectionFailed(deviceInfo: DeviceInfo) {}

    /**
     * The purpose of this callback is to tell the client code that the specified device that just got previously
     * discovered, now has been disconnected
     *
     * @param device the device that has just disconnected
     */
    fun deviceDisconnected(device: Device) {}

}
