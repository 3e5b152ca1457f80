/*
 * Maps a Spirobank SDK DeviceInfo to one of the known device models by its name and records
 * whether that model can do oximetry.
 */
package com.zalsaren.sara_android.enums

import com.zalsaren.spirobanksmartsdk.DeviceInfo

enum class DeviceType(var deviceName: String, var canPerformOximetry: Boolean) {
    UNKNOWN("UNKNOWN", false),
    SPIROBANK_SMART("SPIROBANK SMART", false),
    SPIROBANK_SMART_OXI("SPIROBANK OXI", true);

    companion object {
        @JvmStatic
        fun fromDeviceInfo(deviceInfo: DeviceInfo): DeviceType {
            for (deviceType in values()){
                if (deviceInfo.name == deviceType.deviceName) return deviceType
            }
            return UNKNOWN
        }

        @JvmStatic
        fun isSupportedDevice(deviceInfo: DeviceInfo): Boolean {
            return (fromDeviceInfo(deviceInfo) != UNKNOWN)
        }
    }
}
