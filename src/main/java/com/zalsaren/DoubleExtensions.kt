package com.zalsaren

import kotlin.math.round

object DoubleExtensions {

    /**
     * Rounds a double to the decimal points indicated by the parameter.
     */
    fun Double.round(decimals: Int): Double {
        var multiplier = 1.0
        // Builds 10^decimals by repeated multiplication, so 2 gives 100.0; zero or a negative
        // count leaves it at 1.0 and rounds to a whole number.
        repeat(decimals) { multiplier *= 10 }
        // kotlin.math.round rounds halves to the even neighbour, so 0.125 with 2 decimals gives
        // 0.12 rather than 0.13.
        return round(this * multiplier) / multiplier
    }
}
