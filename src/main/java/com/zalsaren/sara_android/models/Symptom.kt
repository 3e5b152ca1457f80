/*
 * Pairs a symptom type with an integer value, and maps each type to a full or short localized
 * label from string resources, using the Context passed in.
 */
package com.zalsaren.sara_android.models

import android.content.Context

import com.zalsaren.sara_android.R

/**
 * The value is a plain Int with no range check in this class.
 */
class Symptom (val type: Type, val value: Int){
    enum class Type
    {
        SHORT_BREATH,
        COUGH,
        WHEEZING,
        CHEST,
        AWAKENINGS,
        CONFUSION;

        // The when has no else branch, so adding a Type constant will not compile until both label
        // methods handle it.
        fun getLocalizedString(context: Context): String {
            return when(this){
                SHORT_BREATH -> context.getString(R.string.questions_symptoms_shortBreath)
                COUGH -> context.getString(R.string.questions_symptoms_cough)
                WHEEZING -> context.getString(R.string.questions_symptoms_wheeze)
                CHEST -> context.getString(R.string.questions_symptoms_chest)
                AWAKENINGS -> context.getString(R.string.questions_symptoms_awakening)
                CONFUSION -> context.getString(R.string.questions_symptoms_confusion)
            }
        }

        // Same mapping as getLocalizedString, but to the _short string resources.
        fun getShortLocalizedString(context: Context): String {
            return when(this){
                SHORT_BREATH -> context.getString(R.string.questions_symptoms_shortBreath_short)
                COUGH -> context.getString(R.string.questions_symptoms_cough_short)
                WHEEZING -> context.getString(R.string.questions_symptoms_wheeze_short)
                CHEST -> context.getString(R.string.questions_symptoms_chest_short)
                AWAKENINGS -> context.getString(R.string.questions_symptoms_awakening_short)
                CONFUSION -> context.getString(R.string.questions_symptoms_confusion_short)
            }
        }
    }
}
