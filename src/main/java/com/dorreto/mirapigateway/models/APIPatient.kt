/*
 * Holds a patient's record as mutable fields that all default to null, with height and weight kept
 * as nested unit-and-integer-value pairs.
 */
package com.dorreto.mirapigateway.models

data class APIPatient(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var gender: Int? = null,
    var ethnicGroup: Int? = null,
    var height: Height? = null,
    var weight: Weight? = null,
    var notes: String? = null,
) {

    /**
     * Unlike the patient's own fields, unit and value are both required here, and the value holds
     * only whole numbers.
     */
    data class Weight(
        val unit: String,
        val value: Int,
    )

    data class Height(
        val unit: String,
        val value: Int,
    )
}
