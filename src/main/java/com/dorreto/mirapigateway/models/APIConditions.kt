/*
 * Holds three optional condition values as mutable nullable doubles; each stays null until it is
 * set.
 */
package com.dorreto.mirapigateway.models

data class APIConditions(
    var pressure: Double? = null,
    var temperature: Double? = null,
    var btps: Double? = null
)
