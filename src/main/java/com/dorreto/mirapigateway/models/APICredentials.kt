/*
 * Holds a mutable username and password pair; both default to empty strings, never null.
 */
package com.dorreto.mirapigateway.models

data class APICredentials(
    var username: String = "",
    var password: String = ""
)
