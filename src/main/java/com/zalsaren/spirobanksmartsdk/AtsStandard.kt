package com.zalsaren.spirobanksmartsdk

/**
 * The ATS standard. We added an extra value for `UNKNOWN` in case the device fails to communicate it
 * correctly.
 *
 * @property value the value passed using BLE, between 0 and 2.
 */
enum class AtsStandard constructor(val value: Int) {

    /**
     * We added an extra value for `UNKNOWN` in case the device fails to communicate it correctly.
     */
    UNKNOWN(0),

    /**
     * The 2015 version of the American Thoracic Society (ATS) standard.
     */
    ATS_2015(1),

    /**
     * The 2019 version of the American Thoracic Society (ATS) standard.
     */
    ATS_2019(2);

    /**
     * Codes with no matching entry fall back to UNKNOWN, the same result as code 0. This means
     * out-of-range input never throws.
     */
    companion object {
        @JvmStatic
        fun fromInt(value: Int): AtsStandard {
            AtsStandard.values().forEach{
                if (it.value == value) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
