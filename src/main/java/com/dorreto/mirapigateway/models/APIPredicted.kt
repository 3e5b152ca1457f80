/*
 * Holds one optional predicted entry per named parameter, each pairing a number with a unit
 * string, plus two optional author strings. Every property is a nullable var that defaults to
 * null, so an instance can be built empty and filled field by field, and any parameter that is
 * never set stays null.
 */
package com.dorreto.mirapigateway.models

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, so two
 * instances with the same authors and entries compare equal.
 */
data class APIPredicted(
        var author: String? = null,
        var secondary_author: String? = null,

        var fvc: Predicted? = null,
        var fev1: Predicted? = null,
        var fev2: Predicted? = null,
        var fev3: Predicted? = null,
        var fev6: Predicted? = null,
        var fev1fvc: Predicted? = null,
        var pef: Predicted? = null,
        var fef25: Predicted? = null,
        var fef50: Predicted? = null,
        var fef2575: Predicted? = null,
        var fef75: Predicted? = null,
        var vext: Predicted? = null,
        var dtpef: Predicted? = null,
        var fet: Predicted? = null,
        var fivc: Predicted? = null,
        var fiv1: Predicted? = null,
        var pif: Predicted? = null,
        var fev05: Predicted? = null,
        var fev075: Predicted? = null,
        var fev6p: Predicted? = null,
        var fev6fvc: Predicted? = null,
        var fev3p: Predicted? = null,
        var fev05p: Predicted? = null,
        var fev075p: Predicted? = null,
        var fiv1p: Predicted? = null,
        var time_to_pef: Predicted? = null,
        var hesitation: Predicted? = null,
        var evc: Predicted? = null,
        var ivc: Predicted? = null,
        var ic: Predicted? = null,
        var vc: Predicted? = null,
        var set_or_sit: Predicted? = null
) {
    /**
     * Unlike the outer properties, value and unit are non-null vals, so an entry must be built
     * with both and cannot be changed later; nothing checks that the unit text matches the value.
     */
    data class Predicted(val value: Double, val unit: String)
}
