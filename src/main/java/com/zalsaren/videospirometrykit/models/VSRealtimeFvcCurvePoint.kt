/*
 * Holds one streamed point of a live curve: a count, flow, volume and time, each null until set.
 * The protocol and data code tags are fixed at construction.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSRealtimeFvcCurvePoint(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.REAL_TIME_FVC_CURVE_POINT.code
) {

    var count: Int? = null
    var flow_Ls: Float? = null
    var volume_L: Float? = null
    var time_s: Float? = null

    companion object {}

}
