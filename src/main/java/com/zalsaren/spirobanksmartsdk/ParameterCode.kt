/*
 * Numbers the parameters from 0 to 15 in declaration order. Unlike the Gender and Ethnicity
 * lookups, fromInt has no fallback and throws NoSuchElementException for an unknown code.
 */
package com.zalsaren.spirobanksmartsdk

/**
 * The spirometry parameters that have predicted values.
 *
 * @property value the numeric code of the parameter (FEV1 is 2).
 */
enum class ParameterCode(val value: Int) {
    FVC(0), PEF(1), FEV1(2), FEV6(3), FEF2575(4), FEV1_FVC(5), FEF25(6), FEF50(7), FEF75(8),
    VEXT(9), PIF(10), FIVC(11), EVC(12), IVC(13), IC(14), SET_OR_SIT(15);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): ParameterCode = values().first { it.value == value }
    }
}
