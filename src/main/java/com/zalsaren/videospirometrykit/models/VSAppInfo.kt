/*
 * Holds app details for an APP_INFO payload. vsProtocol defaults to the protocol version active
 * when the object is built, and every other field starts null.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSAppInfo(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
                val vsDataCode: Int = VSDataCode.APP_INFO.code) {

    var name: String? = null
    var version: String? = null
    var os: Int? = null
    var maxNumberOfTrialsPerSession: Int? = null
    var smartPhoneBatteryLevel: Int? = null
    var smartphoneCharging: Boolean? = null

    companion object
}
