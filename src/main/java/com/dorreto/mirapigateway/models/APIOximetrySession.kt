package com.dorreto.mirapigateway.models

/**
 * All fields default to null; type takes one of the SessionType strings, "zalsaren" or
 * "oximetry".
 */
data class APIOximetrySession (
    var type : String? = null,
    var device : APIDevice? = null,
    var date: String? = null,
    var hour: String? = null,
    var patient: APIPatient? = null,
    var trials : List <APIOximetry>? = null,
    var pdf : String? = null
) {
    enum class SessionType(val type: String) {
        ZALSAREN("zalsaren"),
        OXIMETRY("oximetry")
    }

    /**
     * Wraps a session under a single "session" field.
     */
    data class SessionWrapper(val session: APIOximetrySession)
}
