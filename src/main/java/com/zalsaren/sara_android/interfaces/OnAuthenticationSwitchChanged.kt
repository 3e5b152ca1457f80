/*
 * Callback that reports the new on or off state of an authentication switch.
 */
package com.zalsaren.sara_android.interfaces

interface OnAuthenticationSwitchChanged {
    fun onAuthenticationSwitchChanged(isEnabled: Boolean)
}
