/*
 * Time ranges by name, including UNSELECTED; fromString accepts only an exact, case-sensitive name
 * such as "WEEK" and throws IllegalArgumentException for anything else.
 */
package com.zalsaren.sara_android.enums

enum class TimeSpan {
    UNSELECTED,
    DAY,
    WEEK,
    MONTH,
    YEAR;

    companion object {
        @JvmStatic
        fun fromString(timeSpanString: String): TimeSpan {
            for (type in TimeSpan.values())
                if (timeSpanString == type.name)
                    return type
            throw IllegalArgumentException("Illegal time span string")
        }
    }
}
