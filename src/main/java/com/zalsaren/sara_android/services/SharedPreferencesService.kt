/*
 * Reads the patient profile, turbine choice and privacy-policy flag from one private preferences
 * file, with fixed defaults when a key is missing. Only the privacy flag is written here, and it
 * is cached in memory after its first read or write. Every other getter re-reads the store on each
 * access. patientAge derives whole years from the stored birthdate and the current date.
 */
package com.zalsaren.sara_android.services

import android.content.Context
import android.content.SharedPreferences
import com.zalsaren.spirobanksmartsdk.Device
import java.util.Calendar
import java.util.Date

class SharedPreferencesService(
    context: Context
) : PreferencesService {

    companion object {
        private const val PRIVACY_POLICY_ACCEPTED_KEY = "privacy_policy_accepted"
    }

    private val sharedPreferences = context.getSharedPreferences(
        "sara_prefs",
        Context.MODE_PRIVATE
    )

    /**
     * An absent key gives null, a stored 0 gives reusable, and any other int gives disposable.
     */
    override val chosenTurbineType: Device.TurbineType?
        get() = if (hasKey("turbine_type")) {
            val intChosen = sharedPreferences.getInt("turbine_type", 0)
            if (intChosen == 0) Device.TurbineType.reusable else Device.TurbineType.disposable
        } else null

    // Cached value of the privacy policy flag
    private var _hasAcceptedPrivacyPolicy: Boolean? = null

    /**
     * Once read or set, this instance serves the flag from memory. The setter updates the cache
     * before the asynchronous write, so a read straight after a set already sees the new value.
     */
    override var hasAcceptedPrivacyPolicy: Boolean
        get() {
            return _hasAcceptedPrivacyPolicy ?: sharedPreferences.getBoolean(
                PRIVACY_POLICY_ACCEPTED_KEY,
                false
            ).also {
                _hasAcceptedPrivacyPolicy = it
            }
        }
        set(value) {
            _hasAcceptedPrivacyPolicy = value
            setValue(PRIVACY_POLICY_ACCEPTED_KEY, value)
        }

    /**
     * Empty string when no identifier is stored.
     */
    override val patientIdentifier: String
        get() =
            sharedPreferences.getString("sp_patient_identifier", "")!!

    override val patientAge: Float
    get() {
        // Without this check, the epoch default birthdate would yield a large age.
        if (!hasKey("patient_birthdate")) return 0f
        val birth = Calendar.getInstance().apply { time = patientBirthdate }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        // Subtracts one when this year's birthday has not yet come. For example, birth on month 6
        // day 20 and now month 6 day 10, thirty calendar years apart, gives 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
        ) age--
        return age.toFloat()
    }

    override val patientHeight: Float
        get() = sharedPreferences.getFloat("patient_height", 0f)

    override val patientWeight: Float
        get() = sharedPreferences.getFloat("patient_weight", 0f)

    override val patientBirthdate: Date
        get() =
        Date(sharedPreferences.getLong("patient_birthdate", 0L))

    override val patientGender: Int
        get() = sharedPreferences.getInt("patient_gender", 0)

    /**
     * Defaults to 23 when unset, unlike gender, which defaults to 0.
     */
    override val patientEthnicity: Int
        get() = sharedPreferences.getInt("patient_ethnicity", 23)

    private fun hasKey(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    private fun setValue(key: String, value: Boolean) {
        // apply stores the value in memory at once and writes to disk asynchronously, without
        // reporting failure.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
