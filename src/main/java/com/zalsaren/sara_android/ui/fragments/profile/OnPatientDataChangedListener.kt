/*
 * Callback signalling that patient data changed, without passing any details.
 */
package com.zalsaren.sara_android.ui.fragments.profile

interface OnPatientDataChangedListener {
    fun onPatientDataChanged()
}
