/*
 * Session kinds with byte codes; fromByte gives OXIMETRY only for 2 and ZALSAREN for every other
 * byte.
 */
package com.zalsaren.sara_android.enums

enum class SessionType(val value: Byte) {
    ZALSAREN(0),
    OXIMETRY(2);

    companion object {
        @JvmStatic
        fun fromByte(value: Byte) = values().firstOrNull { it.value == value } ?: ZALSAREN
    }
}
