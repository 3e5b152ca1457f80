/*
 * Holds four separate nullable lists of doubles; each stays null until it is assigned.
 */
package com.dorreto.mirapigateway.models

data class APICurveZalsaren(
    var volumeTime: List<Double>? = null,
    var volumeFlow: List<Double>? = null,
    var time: List<Double>? = null,
    var flow: List<Double>? = null
)
