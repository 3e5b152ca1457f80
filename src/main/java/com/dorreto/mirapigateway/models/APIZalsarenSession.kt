/*
 * Holds one mutable session record whose fields may all be null; conclusion alone defaults to a
 * single space, and nested objects carry device, patient, results and trials.
 */
package com.dorreto.mirapigateway.models

data class APIZalsarenSession(
    var type: String? = null,
    var device: APIDevice? = null,
    var date: String? = null,
    var hour: String? = null,
    var patient: APIPatient? = null,
    var predicted: APIPredicted? = null,
    var best: APIBest? = null,
    var trials: List<APIZalsaren>? = null,
    var interpretation: APIInterpretation? = null,
    var conditions: APIConditions? = null,
    var symptoms: List<APISymptom>? = null,
    var pdf: String? = null,
    var conclusion: String? = " "
) {
    /**
     * Holds one session that cannot be null.
     */
    data class SessionWrapper(val session: APIZalsarenSession)
    /**
     * Each constant carries its lowercase string form in type.
     */
    enum class SessionType(val type: String) {
        /**
         * zalsaren session
         */
        ZALSAREN("zalsaren"),

        /**
         * oximetry session
         */
        OXIMETRY("oximetry")
    }

}
