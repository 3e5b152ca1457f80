/*
 * Maps ethnic groups to the codes that Patient.ethnicCode passes to the predicted-value equations.
 * fromInt searches the six entries in order: for example, 20 gives NORTH_EAST_ASIAN and 5 gives
 * NOT_DEFINED.
 */
package com.zalsaren.spirobanksmartsdk

/**
 * The patient's ethnic group, as used by the predicted values.
 *
 * @property value the ethnic code stored in the preferences (18 to 23; 23 is the default).
 */
enum class Ethnicity(val value: Int) {
    CAUCASIAN(18),
    AFRICAN_AMERICAN(19),
    NORTH_EAST_ASIAN(20),
    SOUTH_EAST_ASIAN(21),
    OTHER(22),
    NOT_DEFINED(23);

    /**
     * Codes with no matching entry fall back to NOT_DEFINED.
     */
    companion object {
        @JvmStatic
        fun fromInt(value: Int): Ethnicity = values().firstOrNull { it.value == value } ?: NOT_DEFINED
    }
}
