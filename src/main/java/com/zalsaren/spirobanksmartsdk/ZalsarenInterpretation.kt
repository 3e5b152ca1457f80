/*
 * Grades a spirometry session. getAts2019SessionQualityGrade runs the same grading once for FVC
 * and once for FEV1 and pairs the two independent grades.
 */
package com.zalsaren.spirobanksmartsdk

import com.zalsaren.DoubleExtensions.round

/**
 * Session-level interpretation of the trials.
 */
object ZalsarenInterpretation {

    /**
     * Holds both grades, which can differ, such as A for FVC and C for FEV1.
     */
    class GradingReport(val fvcGrade: QualityGrade, val fev1Grade: QualityGrade)

    /**
     * Grades FVC and FEV1 of a session by the ATS/ERS 2019 rules, from the number of acceptable
     * and usable trials and the two largest acceptable values (the same value twice when only
     * one exists).
     */
    @JvmStatic
    fun getAts2019SessionQualityGrade(age: Double, acceptableFvc: Int, usableFvc: Int, acceptableFev1: Int, usableFev1: Int,
                                      fvcTop1: Float, fev1Top1: Float, fvcTop2: Float, fev1Top2: Float): GradingReport {
        return GradingReport(
            getParameterGrade(age, acceptableFvc, usableFvc, fvcTop1, fvcTop2),
            getParameterGrade(age, acceptableFev1, usableFev1, fev1Top1, fev1Top2)
        )
    }

    /**
     * No acceptable or usable trial gives F, usable ones only give U, and one acceptable gives E.
     * With two or more, the gap between the two largest grades them: within 0.150 L A (three or
     * more trials) or B, within 0.200 L C, within 0.250 L D, else E. At 6 years and under the
     * limits are 0.100, 0.150 and 0.200 L, or 10% of the largest value when that is more.
     */
    private fun getParameterGrade(age: Double, acceptable: Int, usable: Int, top1: Float, top2: Float): QualityGrade {
        // The counts are checked before any value, so top1 and top2 are not read when there are
        // fewer than two acceptable trials.
        if (acceptable == 0) return if (usable == 0) QualityGrade.F else QualityGrade.U
        if (acceptable == 1) return QualityGrade.E

        val isYoungChild = age <= 6
        // Rounded to 4 places so float noise does not push a gap over a limit (3.15 - 3.00 is B).
        val difference = Math.abs(top1 - top2).toDouble().round(4)
        // For example, a child of 5 with 2.0 and 1.85 L gets max(0.10, 0.20) = 0.20 L as the first
        // limit, so the 0.15 L gap passes; an adult with the same values also passes it.
        fun isWithin(limit: Double, youngChildLimit: Double): Boolean =
            difference <= if (isYoungChild) maxOf(youngChildLimit, 0.1 * maxOf(top1, top2)) else limit

        return when {
            // Limits are tried from tightest to loosest, so the first one the gap fits sets the
            // grade; a 0.10 L gap gives B with two acceptable trials and A with three.
            isWithin(0.15, 0.10) -> if (acceptable >= 3) QualityGrade.A else QualityGrade.B
            isWithin(0.20, 0.15) -> QualityGrade.C
            isWithin(0.25, 0.20) -> QualityGrade.D
            else -> QualityGrade.E
        }
    }
}
