/*
 * Device fields are nullable but default to empty strings, so null appears only when it is
 * assigned explicitly.
 */
package com.dorreto.mirapigateway.models

data class APIDevice(
    var type: String? = "",
    var serial_number: String? = "",
    var firmware: String? = ""
)
