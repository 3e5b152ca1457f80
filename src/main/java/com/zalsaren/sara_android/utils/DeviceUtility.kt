/*
 * Compares a connected device's firmware version string with a given version, and decides from the
 * device's advertised name and version whether a capability check applies.
 */
package com.zalsaren.sara_android.utils

import android.util.Log
import com.zalsaren.spirobanksmartsdk.Device

object DeviceUtility {
    enum class FirmwareComparison {
        SAME_VERSION,
        HIGHER_VERSION,
        LOWER_VERSION,
        ERROR
    }

    /**
     * Only the characters at index 0 and 2 are compared, so "3.2" against "3.5" gives
     * LOWER_VERSION. A version string shorter than three characters throws, and the catch logs it
     * and returns ERROR.
     */
    fun compareDeviceFirmware(connectedDevice: Device, versionToCompare: String): FirmwareComparison{
        return try {

            if(connectedDevice.softwareVersion[0] < versionToCompare[0]){
                return FirmwareComparison.LOWER_VERSION
            }
            else if(connectedDevice.softwareVersion[0] > versionToCompare[0]){
                return FirmwareComparison.HIGHER_VERSION
            }

            if(connectedDevice.softwareVersion[2] < versionToCompare[2]){
                return FirmwareComparison.LOWER_VERSION
            }
            else if(connectedDevice.softwareVersion[2] > versionToCompare[2]){
                // Without a return, this value and the SAME_VERSION one below become the try
                // expression's result.
                FirmwareComparison.HIGHER_VERSION
            }
            else{
                FirmwareComparison.SAME_VERSION
            }

        }catch (e: Exception){
            Log.e("DeviceUtility", e.toString())
            FirmwareComparison.ERROR
        }
    }

    fun shouldCheckDeviceFvcPlusCapability(connectedDevice: Device): Boolean {
        val deviceName = connectedDevice.deviceInfo.advertisementDataName

        // Returns false only when the name starts with "SM" (case-sensitive) and the version is
        // exactly "3.2"; every other device returns true.
        return !deviceName.startsWith("SM", false) || connectedDevice.softwareVersion != "3.2"
    }


}
