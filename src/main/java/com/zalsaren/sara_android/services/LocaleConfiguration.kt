/*
 * Lets callers ask whether the device locale's country is the United States.
 */
package com.zalsaren.sara_android.services

interface LocaleConfiguration {
    fun isUserFromUnitedStates(): Boolean
}
