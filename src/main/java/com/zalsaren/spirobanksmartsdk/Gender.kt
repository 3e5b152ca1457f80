/*
 * Pairs each sex with its stored code. fromInt searches both entries, so 1 gives FEMALE while 0, 2
 * or -1 all give MALE.
 */
package com.zalsaren.spirobanksmartsdk

/**
 * The patient's sex, as used by the predicted values.
 *
 * @property value the value stored in the preferences and used as the spinner position.
 */
enum class Gender(val value: Int) {
    MALE(0),
    FEMALE(1);

    /**
     * Codes with no matching entry fall back to MALE, the preferences' default.
     */
    companion object {
        @JvmStatic
        fun fromInt(value: Int): Gender = values().firstOrNull { it.value == value } ?: MALE
    }
}
