package com.zalsaren.sara_android.ui.fragments.home

import com.zalsaren.sara_android.enums.TrialType

/** Starts the test for the given trial type once the turbine has been chosen. */
internal class TurbineChoiceAction(private val trialType: TrialType, private val home: FragmentHome) :
    () -> Unit {

    /**
     * Forces the run once the turbine is chosen; trial types other than FVC and SVC are ignored.
     */
    override fun invoke() {
        when (trialType) {
            TrialType.FVC -> home.viewModel.startFvcTest(skipTurbineCheck = true)
            TrialType.SVC -> home.viewModel.startSvcTest(skipTurbineCheck = true)
            else -> {}
        }
    }
}
