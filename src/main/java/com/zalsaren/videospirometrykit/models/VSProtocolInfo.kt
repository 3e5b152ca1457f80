/*
 * Reads the supported protocol bounds and revision from an optional JSON object.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

import org.json.JSONObject

class VSProtocolInfo(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.PROTOCOL_INFO.code,
    jsonObject: JSONObject? = null
) {

    /**
     * optInt yields 0 for a missing or non-numeric key, so these three values are null only when
     * no JSON object is passed.
     */
    val minProtocolSupported: Int? = jsonObject?.optInt("minProtocolSupported")
    val maxProtocolSupported: Int? = jsonObject?.optInt("maxProtocolSupported")
    val maxProtocolRevisionSupported = jsonObject?.optInt("maxProtocolRevisionSupported")

    companion object {}

}
