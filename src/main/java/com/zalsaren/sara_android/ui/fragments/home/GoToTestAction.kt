package com.zalsaren.sara_android.ui.fragments.home

import com.zalsaren.sara_android.enums.TrialType

/** Navigates to the test screen for the given trial type. */
internal class GoToTestAction(private val home: FragmentHome, private val trialType: TrialType) :
    () -> Unit {

    /**
     * Forwards to goToTest with the trial type fixed when the action was built.
     */
    override fun invoke() = home.goToTest(trialType)
}
