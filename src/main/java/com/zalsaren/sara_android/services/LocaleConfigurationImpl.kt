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

        // Compares the ISO country code, which does not depend on the display language.
        locale?.country == "US"
    } catch (e: Exception) {
        Log.e(TAG, e.toString())
        false
    }
}
