package com.zalsaren.sara_android.services

import android.content.Context
import android.util.Log
import androidx.core.os.ConfigurationCompat

class LocaleConfigurationImpl(private val context: Context) : LocaleConfiguration {

    companion object {
        private const val TAG = "LocaleConfigurationImpl"
    }

    override fun isUserFromUnitedStates(): Boolean = try {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]

        // Compares the display name, which follows the default locale's language, so a non-English
        // display name never matches.
        locale?.displayCountry == "United States"
    } catch (e: Exception) {
        Log.e(TAG, e.toString())
        false
    }
}
