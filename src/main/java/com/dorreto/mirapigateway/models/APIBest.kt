/*
 * Holds one record of named readings, each an optional number paired with its unit text, alongside
 * an hour and a date kept as plain strings.
 */
package com.dorreto.mirapigateway.models

/**
 * Every property is a nullable var defaulting to null, so a record can start empty and be filled
 * in later; equality and hashing compare all thirty-four properties.
 */
data class APIBest(
    var fvc: Value? = null,
    var fev1: Value? = null,
    var fev2: Value? = null,
    var fev3: Value? = null,
    var fev6: Value? = null,
    var fev1fvc: Value? = null,
    var pef: Value? = null,
    var fef25: Value? = null,
    var fef50: Value? = null,
    var fef2575: Value? = null,
    var fef75: Value? = null,
    var vext: Value? = null,
    var dtpef: Value? = null,
    var fet: Value? = null,
    var fivc: Value? = null,
    var fiv1: Value? = null,
    var pif: Value? = null,
    var fev05: Value? = null,
    var fev075: Value? = null,
    var fev6p: Value? = null,
    var fev6fvc: Value? = null,
    var fev3p: Value? = null,
    var fev05p: Value? = null,
    var fev075p: Value? = null,
    var fiv1p: Value? = null,
    var time_to_pef: Value? = null,
    var hesitation: Value? = null,
    var evc: Value? = null,
    var ivc: Value? = null,
    var ic: Value? = null,
    var vc: Value? = null,
    var set_or_sit: Value? = null,
    var hour: String? = null,
    var date: String? = null
) {
    /**
     * Both parts are required and read-only; the unit is unchecked text, so equal numbers with
     * different units are unequal Values.
     */
    data class Value(val value: Double, val unit: String)
}
