/*
 * Formats numbers as text with zero, one or two decimal places using English symbols, so the
 * decimal separator is a dot whatever the device locale. Each precision has Float and Double
 * overloads that share a single DecimalFormat instance built once for the object.
 */
package com.zalsaren.sara_android.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberUtility {

    private var symbols = DecimalFormatSymbols(Locale.ENGLISH)

    /**
     * DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
     */
    private val zeroDecimalFormat = DecimalFormat("0", symbols)
    private val oneDecimalFormat = DecimalFormat("0.0", symbols)
    private val twoDecimalFormat = DecimalFormat("0.00", symbols)

    fun formatToZeroDecimals(value: Float): String {
        return zeroDecimalFormat.format(value)
    }

    fun formatToZeroDecimals(value: Double): String {
        return zeroDecimalFormat.format(value)
    }

    fun formatToOneDecimal(value: Float): String {
        return oneDecimalFormat.format(value)
    }

    fun formatToOneDecimal(value: Double): String {
        return oneDecimalFormat.format(value)
    }

    fun formatToTwoDecimals(value: Double): String {
        return twoDecimalFormat.format(value)
    }

    fun formatToTwoDecimals(value: Float): String {
        return twoDecimalFormat.format(value)
    }

    /**
     * Only an exact zero shows as "--"; a small nonzero value such as 0.004f still formats as
     * "0.00".
     */
    fun formatToTwoDecimalsWithZero(value: Float): String {
        return when (value) {
            0f -> "--"
            else -> formatToTwoDecimals(value)
        }
    }
}
