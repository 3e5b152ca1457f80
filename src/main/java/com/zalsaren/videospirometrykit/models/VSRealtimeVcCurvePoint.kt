/*
 * Holds one streamed volume-time point with protocol and data code tags.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSRealtimeVcCurvePoint(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.REAL_TIME_VC_CURVE_POINT.code
) {

    var count: Int? = null
    var volume_L: Float? = null
    var time_s: Float? = null
    /**
     * Unlike the nullable fields, this defaults to false rather than null.
     */
    var ventilatoryProfilePerformed: Boolean = false

    companion object {}

}
