/*
 * Wires the two buttons of the trials-exceeded dialog. Both buttons close the dialog. The orange
 * one then restarts the FVC or SVC test, passing true.
 */
package com.zalsaren.sara_android.ui.fragments.home

import android.widget.Button

import androidx.appcompat.app.AppCompatDialogFragment

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.utils.dialogs.DialogUtility

/** Sets up the "too many trials" dialog events. */
internal class TooManyTrialsDialogSetup(
    private val trialType: TrialType,
    private val home: FragmentHome
) : (AppCompatDialogFragment) -> Unit {

    /**
     * requireView throws if the dialog's view does not exist yet, so this must run after the
     * dialog is created.
     */
    override fun invoke(it: AppCompatDialogFragment) {
        val orangeButton =
            it.requireView().findViewById<Button>(R.id.dialog_trialExceeded_orange_button)
        val greyButton = it.requireView().findViewById<Button>(R.id.dialog_trialExceeded_gray_button)
        orangeButton.setOnClickListener {
            DialogUtility.dismissBottomDialog()
            when (trialType) {
                TrialType.FVC -> home.viewModel.startFvcTest(true)
                // Any other trial type only closes the dialog.
                TrialType.SVC -> home.viewModel.startSvcTest(true)
                else -> {}
            }
        }

        greyButton.setOnClickListener { DialogUtility.dismissBottomDialog() }
    }
}
