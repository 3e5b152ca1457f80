/*
 * Reads the gateway credentials stored through SharedPrefsUtility, checks them and the device's
 * connectivity, then authenticates with MirApiGateway and fetches the patient profile, reporting
 * one success flag to the caller. connectToMedicalCenter is the entry point. It calls
 * getGatewaySetting and isNetworkAvailable, then createToken, and getPatientProfile runs only
 * after a token is created successfully, so the profile request always follows authentication.
 * Failures are shown to the user through a toast or a showAlert dialog before the completion
 * callback receives false. The object keeps no mutable state of its own, and all settings live in
 * shared preferences.
 */
package com.zalsaren.sara_android.utils

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast

import com.dorreto.mirapigateway.MirApiGateway
import com.dorreto.mirapigateway.models.APICredentials
import com.zalsaren.mirapigateway.exceptions.NetworkException
import com.zalsaren.mirapigateway.exceptions.UnauthorizedException
import com.zalsaren.mirapigateway.responses.APIResponse
import com.zalsaren.sara_android.R

/**
 * Gateway setting utility
 *
 */
object GatewaySettingUtility {
    private const val PREFS_NAME = "GatewaySettingPrefs"
    /**
     * Preference keys read by getGatewaySetting; they must match the keys used wherever these
     * settings are saved, or the stored values will not be found.
     */
    private const val KEY_USERNAME = "sp_gateway_username"
    private const val KEY_PASSWORD = "sp_gateway_password"
    private const val KEY_MEDICAL_CENTER = "sp_gateway_medicalCenter"
    private const val KEY_IS_ENABLED = "sp_gateway_enabled"

    data class GatewaySetting(
        val username: String,
        val password: String,
        val medicalCenter: String,
        val isEnabled: Boolean,
    ) {
        /**
         * True only when the gateway is enabled and username, password and medical center are all
         * non-blank; whitespace-only values count as blank, so a password of " " fails.
         */
        fun isValid(): Boolean {
            return !username.isBlank() && !password.isBlank() && isEnabled && medicalCenter.isNotBlank()
        }
    }

    /**
     * Pairs each display label with a short identifier; an empty identifier stored as the medical
     * center makes isValid return false.
     */
    val medicalCenters: Map<String, String> = mapOf(
        "" to "",
        "Respi.me" to "aptar",
        "Swiss TPH" to "tph_ch",
        "Precision Project" to "radio6ense",
        "Adel Santé" to "datamedcare",
        "NHS" to "connectme",
        "Semeia" to "semeia",
        "MIR (Default)" to "example",
    )

    /**
     * Get the medical center internationalization ID
     * Currently always 0 (default MIR)
     */
    fun getMedicalCenterInt(
        context: Context,
        center: String,
    ): Int {
        return when (center) {
            context.resources.getStringArray(R.array.medical_centers_list)[1] -> 0
            else -> 0 // Default to "example", which is MIR
        }
    }

    fun getGatewaySetting(context: Context): GatewaySetting {
        val username = SharedPrefsUtility.getString(KEY_USERNAME)
        val password = SharedPrefsUtility.getString(KEY_PASSWORD)
        val medicalCenter = SharedPrefsUtility.getString(KEY_MEDICAL_CENTER)
        val isEnabled = SharedPrefsUtility.getBoolean(KEY_IS_ENABLED, false)

        // If any of the three strings comes back null, the !! assertions throw
        // NullPointerException, so these keys must hold values before this is called; a missing
        // enabled flag defaults to false instead.
        return GatewaySetting(username!!, password!!, medicalCenter!!, isEnabled)
    }

    // Check internet availability
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 23 the capabilities of the active network are inspected, and a network counts
        // only if it uses Wi-Fi, cellular or Ethernet transport, so a Bluetooth-only link returns
        // false; having a transport does not prove the internet is reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            // Deprecated method, but works for API < 23
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * Connect to the medical center using the gateway settings
     *
     * @param context: This acts as shared prefs and the activity to display alerts
     * @param completion
     */
    fun connectToMedicalCenter(
        context: Context,
        completion: (Boolean) -> Unit,
    ) {
        val gatewaySetting = getGatewaySetting(context)
        // The order is fixed: settings must be valid before connectivity is checked, and a token
        // must exist before the profile is requested.
        if (gatewaySetting.isValid()) {
            if (!isNetworkAvailable(context)) {
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT)
                    .show()
                PatientUtility.getPatientInstance()
                completion.invoke(false)
                return
            }
            val credentials = APICredentials(gatewaySetting.username, gatewaySetting.password)
            // The provider is chosen by the stored medical center value; on success the caller's
            // completion is handed to getPatientProfile, so its Boolean becomes the final result.
            MirApiGateway.createToken(credentials, providerAPI = gatewaySetting.medicalCenter) { result ->
                when (result) {
                    is APIResponse.Success -> {
                        Toast.makeText(
                            context,
                            context.getString(R.string.connected_to_medical_center),
                            Toast.LENGTH_SHORT,
                        ).show()
                        getPatientProfile(context) { completion.invoke(it) }
                    }
                    is APIResponse.Error -> {
                        // Picks the alert message by error type: network failure, rejected
                        // credentials, or any other error; every branch then reports false.
                        when (result.throwable) {
                            is NetworkException ->
                                showAlert(
                                    context.getString(R.string.authentication_failed),
                                    context.getString(R.string.network_error),
                                    context,
                                )
                            is UnauthorizedException ->
                                showAlert(
                                    context.getString(R.string.authentication_failed),
                                    context.getString(R.string.wrong_credentials),
                                    context,
                                )
                            else ->
                                showAlert(
                                    context.getString(R.string.authentication_failed),
                                    context.getString(R.string.generic_error),
                                    context,
                                )
                        }
                        completion.invoke(false)
                    }
                }
            }
        } else {
            // When the settings are invalid because the gateway is disabled, no alert is shown and
            // completion is never invoked, so callers cannot rely on the callback arriving in that
            // case; only an enabled gateway with blank fields reports false.
            if (gatewaySetting.isEnabled) {
                showAlert(
                    context.getString(R.string.authentication_failed),
                    context.getString(R.string.invalid_settings),
                    context,
                )
                PatientUtility.getPatientInstance()
                completion.invoke(false)
            }
        }
    }

    private fun getPatientProfile(
        context: Context,
        completion: (Boolean) -> Unit,
    ) {
        // The two checks are independent: a callback carrying both a patient and an error invokes
        // completion twice, first with the decodePatient result and then with false, and a
        // callback with neither never invokes it.
        MirApiGateway.getProfile { patient, error ->
            if (patient != null) {
                completion.invoke(PatientUtility.decodePatient(patient))
            }
            if (error != null) {
                showAlert(
                    context.getString(R.string.identification_failed),
                    context.getString(R.string.generic_error),
                    context,
                )
                completion.invoke(false)
            }
        }
    }

    fun showAlert(
        title: String,
        message: String,
        context: Context,
    ) {
        // The context must be able to host a window, such as an Activity, for the dialog to show;
        // the OK button only dismisses it.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
