/*
 * Names the two dialog presentations, a popup and a bottom dialog.
 */
package com.zalsaren.sara_android.enums

enum class DialogType {
    POPUP_DIALOG,
    BOTTOM_DIALOG
}
