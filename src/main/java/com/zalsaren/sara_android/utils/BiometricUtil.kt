/*
 * Checks whether the device can use biometrics and shows a BiometricPrompt that also accepts the
 * device credential, sending its results to a BiometricAuthenticationListener. The two helpers are
 * independent: askForAuthentication does not call areBiometricsAvailable, so callers check
 * availability themselves if needed.
 */
package com.zalsaren.sara_android.utils

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.interfaces.BiometricAuthenticationListener
import com.zalsaren.sara_android.ui.activities.BaseActivity

object BiometricUtil {

    fun areBiometricsAvailable(context: Context): Boolean {

        val biometricManager = BiometricManager.from(context)
        // The no-argument canAuthenticate is used, and only BIOMETRIC_SUCCESS leads to true; every
        // other code, listed or not, returns false.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                Log.d("BiometricUtil", "App can authenticate using biometrics.")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.d("BiometricUtil", "No biometric features available on this device.")
                return false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.d("BiometricUtil", "Biometric features are currently unavailable.")
                return false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.d("BiometricUtil", "The user hasn't associated any biometric credentials with their account.")
                return false
            }
            else ->
                return false
        }
        return true
    }

    fun askForAuthentication(activity: BaseActivity, authenticationListener: BiometricAuthenticationListener) {

        val executor = ContextCompat.getMainExecutor(activity)
        // Callbacks run on the main executor, so listener methods are invoked on the UI thread.
        val biometricPrompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                super.onAuthenticationError(errorCode, errString)

                // Missing device credential has its own callback; every other error, including the
                // user dismissing the prompt, is reported as a failure.
                when (errorCode) {
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> authenticationListener.onDeviceCredentialsMissing()
                    else -> authenticationListener.onBiometricAuthenticationFailed()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                authenticationListener.onBiometricAuthenticationSucceeded()
            }

            // Fires for each rejected biometric while the prompt stays open, so the listener can
            // receive several failures and still a later success.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                authenticationListener.onBiometricAuthenticationFailed()
            }

        })

        // Device credential is allowed, so the user can fall back to PIN, pattern or password; no
        // negative button is set, as the builder rejects one together with device credential.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.app_name))
            .setSubtitle("Log in using your credentials")
            .setDeviceCredentialAllowed(true)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
