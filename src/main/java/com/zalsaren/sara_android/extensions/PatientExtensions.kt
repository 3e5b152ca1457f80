/*
 * Turns a Patient's ethnicity, gender, height and weight into display strings. Labels and metric
 * units are read from the app's resources, and imperial values are converted through
 * PatientUtility when requested. The enum mappings throw IllegalArgumentException for any value
 * they do not list.
 */
package com.zalsaren.sara_android.extensions

import android.content.Context
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.spirobanksmartsdk.Ethnicity
import com.zalsaren.spirobanksmartsdk.Gender
import com.zalsaren.spirobanksmartsdk.Patient

object PatientExtensions {
    fun Patient.getEthnicityString(context: Context, shortened : Boolean = false) : String {
        val ethnicityStringArray : Array<String> = if (shortened) {
            context.resources.getStringArray(R.array.patient_ethnicity_array_short)
        } else {
            context.resources.getStringArray(R.array.patient_ethnicity_array)
        }

        // Indices 0 to 5 assume that both ethnicity arrays list their entries in this enum order
        // and hold at least six items; a shorter array throws ArrayIndexOutOfBoundsException.
        return when (this.ethnicity) {
            Ethnicity.NOT_DEFINED -> ethnicityStringArray[0]
            Ethnicity.CAUCASIAN -> ethnicityStringArray[1]
            Ethnicity.AFRICAN_AMERICAN -> ethnicityStringArray[2]
            Ethnicity.NORTH_EAST_ASIAN -> ethnicityStringArray[3]
            Ethnicity.SOUTH_EAST_ASIAN -> ethnicityStringArray[4]
            Ethnicity.OTHER -> ethnicityStringArray[5]
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    fun Patient.getGenderString(context: Context) : String {
        val genderStringArray = context.resources.getStringArray(R.array.patient_gender)

        // Only MALE and FEMALE map to labels, and the array must list male before female; any
        // other gender value throws.
        return when (this.genderEnum) {
            Gender.MALE -> genderStringArray[0]
            Gender.FEMALE -> genderStringArray[1]
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    fun Patient.getShortGenderString(context: Context) : String {
        val genderStringArray = context.resources.getStringArray(R.array.patient_gender_short)

        // Same mapping as getGenderString, applied to the short gender array.
        return when (this.genderEnum) {
            Gender.MALE -> genderStringArray[0]
            Gender.FEMALE -> genderStringArray[1]
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    fun Patient.getHeightString(context: Context, useImperialValues: Boolean) : String {
        return if (useImperialValues) {
            // The first two entries of the converted array are printed as feet and inches, so a
            // result of 5 and 9 shows as 5'9".
            val feetInches = PatientUtility.convertCentimetersToFeetAndInches(centimeters = this.height.toFloat())
            feetInches[0].toString() + "'" + feetInches[1].toString() + "\""
        } else {
            // toInt truncates, so a height of 175.8 shows as 175 followed by the centimetre unit.
            this.height.toInt().toString() + " " + context.resources.getString(R.string.measureUnit_centimeters_short)
        }
    }

    fun Patient.getWeightString(context: Context, useImperialValues: Boolean) : String {
        val weightKg = this.weight.toFloat()
        return if (useImperialValues) {
            // The pound value is truncated, and its "lbs" suffix is a literal rather than a string
            // resource, unlike the metric branch.
            PatientUtility.convertKgToLbs(weightKg).toInt().toString() + " lbs"
        } else {
            weightKg.toInt().toString() + " " + context.resources.getString(R.string.measureUnit_kilograms_short)
        }
    }
}
