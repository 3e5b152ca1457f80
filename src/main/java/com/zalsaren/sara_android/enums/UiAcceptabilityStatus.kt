/*
 * Acceptability levels shown in the UI: acceptable, usable or not acceptable.
 */
package com.zalsaren.sara_android.enums

enum class UiAcceptabilityStatus {
    ACCEPTABLE,
    USABLE,
    NOT_ACCEPTABLE
}
