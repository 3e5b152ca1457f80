/*
 * Holds one symptom as a name and integer value, both optional.
 */
package com.dorreto.mirapigateway.models

data class APISymptom (
    var name: String? = null,
    var value: Int? = null
)
