/*
 * Holds one flow and volume pair; both stay null until assigned.
 */
package com.zalsaren.videospirometrykit.models

class VSFvCurvePoint {

    var flow_Ls: Float? = null
    var volume_L: Float? = null

    companion object {}

}
