/*
 * Callback pair reporting whether a biometric authentication succeeded or failed.
 */
package com.zalsaren.sara_android.interfaces

interface OnBiometricAuthenticationListener{
    fun onAuthenticationSucceded()
    fun onAuthenticationFailed()
}
