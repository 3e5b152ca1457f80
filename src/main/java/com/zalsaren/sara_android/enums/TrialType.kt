/*
 * Kinds of trial, each with the byte it is stored as; fromByte converts a stored byte back into a
 * type.
 */
package com.zalsaren.sara_android.enums

enum class TrialType(var value: Byte) {
    FVC(0),
    PEAK_FLOW(1),
    OXIMETRY(2, ),
    SVC(3),
    OXIMETRY_MANUAL(4)
    ;

    companion object {
        @JvmStatic
        fun fromByte(index: Byte): TrialType {
            for (type in TrialType.values()) {
                if (type.value == index) {
                    return type
                }
            }
            return FVC
        }
    }
}
