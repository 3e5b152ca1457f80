/*
 * Builds and shows an androidx BiometricPrompt whose allowed authenticators depend on the OS level
 * and the caller's FragmentAuthentication scope, and forwards the outcome to an optional listener.
 * The listener must be set before showBiometricPrompt for results to be reported; with none set,
 * every outcome is silently dropped. If canAuthenticate reports missing, unavailable or unenrolled
 * biometrics, no prompt appears and the listener hears nothing.
 */
package com.zalsaren.sara_android.utils

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.interfaces.OnBiometricAuthenticationListener
import com.zalsaren.sara_android.ui.fragments.profile.FragmentAuthentication

class BiometricPromptManager(private val activity: FragmentActivity) {

    private var OnBiometricAuthenticationListener: OnBiometricAuthenticationListener? = null

    fun setOnBiometricAuthenticationListener(OnBiometricAuthenticationListener: OnBiometricAuthenticationListener?) {
        this.OnBiometricAuthenticationListener = OnBiometricAuthenticationListener
    }

    fun showBiometricPrompt(viewScope: FragmentAuthentication.FragmentScope) {

        val biometricManager = BiometricManager.from(activity)
        // On API 30 and above outside the AUTHENTICATION scope, strong or weak biometrics and the
        // device PIN, pattern or password are all accepted; in the AUTHENTICATION scope, or below
        // API 30, only weak-class biometrics are allowed.
        val authenticators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && viewScope != FragmentAuthentication.FragmentScope.AUTHENTICATION) {
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL or BiometricManager.Authenticators.BIOMETRIC_WEAK
        } else BiometricManager.Authenticators.BIOMETRIC_WEAK

        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Authentication Required")
                .setDescription("")
                .setAllowedAuthenticators(authenticators)
                .setConfirmationRequired(false)

        // A negative button is required when device credential is not allowed, and must be absent
        // when it is, so it is set only when device credential is not among the authenticators.
        if((authenticators and BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
            promptInfoBuilder
                    .setNegativeButtonText(activity.getString(R.string.ns_cancel))
        }

        when (biometricManager.canAuthenticate(authenticators)) {

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // Biometrics can't be used, so no prompt is shown
            }

            else -> {

                // Any other canAuthenticate result, success included, reaches here and shows the
                // prompt, with its callbacks delivered on the main thread.
                BiometricPrompt(activity, object: BiometricPrompt.AuthenticationCallback() {

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                        super.onAuthenticationError(errorCode, errString)

                        // Only a user cancel or a tap on the negative button is reported as a
                        // failure; other errors such as lockout or timeout close the prompt
                        // without notifying the listener.
                        when (errorCode) {

                            BiometricPrompt.ERROR_USER_CANCELED -> {
                                OnBiometricAuthenticationListener?.onAuthenticationFailed()
                            }

                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                OnBiometricAuthenticationListener?.onAuthenticationFailed()
                            }
                        }
                    }

                    // A single rejected attempt is not forwarded; the prompt stays open for
                    // another try.
                    override fun onAuthenticationFailed() { super.onAuthenticationFailed() }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        OnBiometricAuthenticationListener?.onAuthenticationSucceded()
                    }

                }).authenticate( promptInfoBuilder.build() )
            }

        }
    }
}
