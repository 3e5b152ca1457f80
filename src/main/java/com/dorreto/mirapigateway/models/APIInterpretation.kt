/*
 * Holds an interpretation result as nested mutable data classes whose fields all have defaults, so
 * an empty instance can be built and then filled in; FVC and FEV1 values sit side by side, and
 * Grades and Acceptability also carry a session-level entry.
 */
package com.dorreto.mirapigateway.models

/**
 * Interpretation data: grades, variability, acceptability and usability for FVC and FEV1.
 */

data class APIInterpretation(
    var grades: Grades = Grades(),
    var variability: Variability = Variability(),
    var acceptability: Acceptability = Acceptability(),
    var usability: Usability = Usability(),
    var interpretation: Int? = null
) {
    data class Grades(
        var fvc: String? = null,
        var fev1: String? = null,
        var session: String? = null
    )
    /**
     * Value and percent are separately nullable, so either may be absent.
     */
    data class VariabilityDetail(
        var value: Double? = null,
        var percent: Double? = null
    )
    /**
     * Each measure gets a non-null detail by default, so callers only null-check the inner
     * numbers.
     */
    data class Variability(
        var fvc: VariabilityDetail = VariabilityDetail(),
        var fev1: VariabilityDetail = VariabilityDetail()
    )
    data class Acceptability(
        var fvc: String? = null,
        var fev1: String? = null,
        var session: String? = null
    )
    data class Usability(
        var fvc: String? = null,
        var fev1: String? = null
    )
}
