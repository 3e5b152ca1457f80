/*
 * Callbacks for biometric success, failure, or missing device credentials.
 */
package com.zalsaren.sara_android.interfaces

interface BiometricAuthenticationListener {

    fun onBiometricAuthenticationSucceeded()

    fun onBiometricAuthenticationFailed()

    fun onDeviceCredentialsMissing()
}
