/*
 * Holds nullable bpm and spo2 sample lists plus an optional integer interval; each stays null
 * until it is assigned.
 */
package com.dorreto.mirapigateway.models

data class APICurveOximetry(
    var bpm: List<Double>? = null,
    var spo2: List<Double>? = null,
    var interval: Int? = null
)
