/*
 * Holds one streamed oximetry reading with its validity and warning, tagged with the protocol
 * number and data code.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSRealtimeOxiCurvePoint(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.REAL_TIME_OXIMETRY_POINT.code
) {

    var spO2: Int? = null
    var bpm: Int? = null
    var signal: Int? = null
    /**
     * The code and description are set separately; nothing here keeps them in step.
     */
    var warningCode: Int? = null
    var warningDescription: String? = null
    var isDataValid: Boolean? = null
    var validSecondsElapsed: Long? = null

    companion object {}

}
