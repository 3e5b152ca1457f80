/*
 * Holds one oximetry trial: nullable date, hour, duration, curves and pulse and SpO2 minimum,
 * average and maximum values.
 */
package com.dorreto.mirapigateway.models

/**
 * The type field defaults to "oxi"; lists of these instances fill the trials field of
 * APIOximetrySession.
 */
data class APIOximetry (
    var type : String = "oxi",
    var date : String? = null,
    var hour : String? = null,
    var duration : Int? = null,
    var bpm_min : Double? = null,
    var bpm_avg : Double? = null,
    var bpm_max : Double? = null,
    var spo2_min : Double? = null,
    var spo2_avg : Double? = null,
    var spo2_max : Double? = null,
    var curves : APICurveOximetry? = null

)
