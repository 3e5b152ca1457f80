/*
 * Holds one volume-time curve sample in seconds and litres; both stay null until set.
 */
package com.zalsaren.videospirometrykit.models

class VSVtCurvePoint {
    var time_s: Float? = null
    var volume_L: Float? = null

    companion object {}
}
