/*
 * Traffic-light scores, each with a stored byte code, parsed back from either the name or the
 * byte.
 */
package com.zalsaren.sara_android.enums

enum class Score(var scoreInt: Byte) {
    NONE(0),
    GREEN(1),
    YELLOW(2),
    RED(3);

    companion object {
        @JvmStatic
        fun fromString(scoreString: String): Score {
            for (type in Score.values()) {
                if (scoreString == type.name) {
                    return type
                }
            }
            throw IllegalArgumentException("Wrong Score string")
        }

        @JvmStatic
        fun fromByte(scoreInt: Byte): Score {
            for (type in Score.values()) {
                if (scoreInt == type.scoreInt){
                    return type
                }
            }
            throw IllegalArgumentException("Wrong Score int")
        }
    }
}
