/*
 * Base view model for test screens, which reads the chosen turbine type from preferences on every
 * access.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import androidx.lifecycle.ViewModel

import com.zalsaren.sara_android.services.PreferencesService

open class FragmentTestViewModel (
    private val preferencesService: PreferencesService,
) : ViewModel() {
    val turbineType get() = preferencesService.chosenTurbineType
}
