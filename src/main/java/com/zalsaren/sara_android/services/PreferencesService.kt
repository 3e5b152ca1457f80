package com.zalsaren.sara_android.services

import com.zalsaren.spirobanksmartsdk.Device
import java.util.Date

interface PreferencesService {

    /**
     * Null when no turbine type has ever been saved.
     */
    val chosenTurbineType: Device.TurbineType?

    var hasAcceptedPrivacyPolicy: Boolean

    val patientIdentifier: String

    /**
     * Whole years since the date stored under "patient_birthdate"; 0 when none is stored.
     */
    val patientAge: Float

    val patientHeight: Float

    val patientWeight: Float

    val patientBirthdate: Date

    val patientGender: Int

    /**
     * Kept as raw ints and converted with Gender.fromInt and Ethnicity.fromInt when building a
     * Patient.
     */
    val patientEthnicity: Int
}
