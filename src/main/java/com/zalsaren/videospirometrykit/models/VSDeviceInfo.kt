/*
 * Holds device details for a DEVICE_INFO payload. vsProtocol is taken from the protocol version
 * active at construction, and the other fields start null.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSDeviceInfo(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
                   val vsDataCode: Int = VSDataCode.DEVICE_INFO.code) {

    var name: String? = null
    var serialNumber: String? = null
    var modelNumber: String? = null
    var firmwareVers: String? = null
    var bluetoothVers: String? = null
    var batteryLevel: Int? = null

    companion object
}
