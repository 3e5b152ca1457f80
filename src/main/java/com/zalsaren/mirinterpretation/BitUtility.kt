/*
 * Reads, tests and writes single bits of a 32-bit Int by shifting 1 to the given position and
 * masking.
 */
package com.zalsaren.mirinterpretation

object BitUtility {
    @JvmStatic
    fun isBitSet(value: Int, position: Int): Boolean {
        if (position < 0 || position > 31) throw IllegalArgumentException()
        return value and (1 shl position) != 0
    }

    @JvmStatic
    fun isBitZero(value: Int, position: Int): Boolean = !isBitSet(value, position)

    @JvmStatic
    fun setBit(value: Int, position: Int, shouldSetToOne: Boolean): Int {
        // Position 3 gives mask 8, so value 5 becomes 13 when set, and 13 becomes 5 when cleared.
        val mask = 1 shl position
        return if (shouldSetToOne)
            value or mask
        else
            value and mask.inv()
    }
}
