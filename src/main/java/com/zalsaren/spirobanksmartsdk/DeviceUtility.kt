/*
 * Decides, by device type and firmware version, whether a Device supports a feature and whether
 * its firmware is new enough for it. The two checks are independent: a Smart device other than G1
 * passes the compatibility check for VC yet fails the firmware check below 4.3. Device types other
 * than Smart and Oxi get false from both.
 */
package com.zalsaren.spirobanksmartsdk

import com.zalsaren.VersionUtility

/**
 * Helper class for [Device]
 */
object DeviceUtility {

    @JvmStatic
    fun isDeviceCompatibleWithFeature(device: Device, feature: Device.Feature): Boolean {
        // This when has no else branch, so a new Feature value must be handled here and in the
        // firmware check for the code to compile.
        return when (feature) {
            // Always for smart, from firmware 1.0 for oxi.
            Device.Feature.FVC_PLUS -> when (device.deviceInfo.deviceType) {
                DeviceType.SPIROBANK_SMART -> true
                DeviceType.SPIROBANK_OXI -> VersionUtility.isVersionGreaterOrEqual(device.softwareVersion, "1.0")
                else -> false
            }
            // Smart except the G1 model, oxi from firmware 1.0.
            Device.Feature.VC -> when (device.deviceInfo.deviceType) {
                DeviceType.SPIROBANK_SMART -> device.modelNumber != "G1"
                DeviceType.SPIROBANK_OXI -> VersionUtility.isVersionGreaterOrEqual(device.softwareVersion, "1.0")
                else -> false
            }
        }
    }

    // Checks whether the installed firmware version is recent enough for the feature.

    @JvmStatic
    fun isSpirobankFirmwareUpdatedForFeature(device: Device, feature: Device.Feature): Boolean {
        return when (feature) {
            Device.Feature.FVC_PLUS -> when (device.deviceInfo.deviceType) {
                DeviceType.SPIROBANK_SMART -> VersionUtility.isVersionGreaterOrEqual(device.softwareVersion, "3.1")
                DeviceType.SPIROBANK_OXI -> VersionUtility.isVersionGreaterOrEqual(device.softwareVersion, "1.0")
                else -> false
            }
            Device.Feature.VC -> when (device.deviceInfo.deviceType) {
                // VC needs 4.3 on both device types, whereas FVC_PLUS needs 3.1 on Smart and 1.0
                // on Oxi.
                DeviceType.SPIROBANK_SMART, DeviceType.SPIROBANK_OXI -> VersionUtility.isVersionGreaterOrEqual(device.softwareVersion, "4.3")
                else -> false
            }
        }
    }
}
