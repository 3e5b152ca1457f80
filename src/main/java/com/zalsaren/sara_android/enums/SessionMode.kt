/*
 * Two session modes, each with the integer it is stored as; from turns a stored integer back into
 * a mode, so only 1 yields VIDEOCALL and the migration default 0 yields NORMAL.
 */
package com.zalsaren.sara_android.enums

enum class SessionMode(var value: Int) {
    NORMAL(0),
    VIDEOCALL(1);

    companion object {
        // Unknown values fall back to NORMAL
        @JvmStatic
        fun from(value: Int): SessionMode {
            return when(value){
                1 -> VIDEOCALL
                else -> NORMAL
            }
        }
    }
}
