/*
 * Classifies a device by the prefix of its name. Matching is case-sensitive and the prefixes are
 * tried in order, so any other name gives UNKNOWN.
 */
package com.zalsaren.spirobanksmartsdk

/** The kind of device, told by its advertised name. */
enum class DeviceType {
    SPIROBANK_SMART, SPIROBANK_OXI, CARDIONICA, UNKNOWN;

    companion object {
        @JvmStatic
        fun fromName(name: String): DeviceType = when {
            name.startsWith("SPIROBANK SMART") -> SPIROBANK_SMART
            name.startsWith("SPIROBANK OXI") -> SPIROBANK_OXI
            name.startsWith("CARDIONICA") -> CARDIONICA
            else -> UNKNOWN
        }
    }
}
