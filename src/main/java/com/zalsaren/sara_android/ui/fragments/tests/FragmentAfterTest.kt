/*
 * Base for screens shown after a test trial: it reads the trial and session from the fragment
 * arguments, lets the screen turn off, hides the tabs and sends the continue button to the
 * session's results. Subclasses can return home and start another test, and the session is saved
 * on every pause. initializeFragment must run before setupFragmentData and onPause, which use the
 * fields it sets.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.view.WindowManager
import android.widget.Button
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.spirobanksmartsdk.Device

abstract class FragmentAfterTest : BaseFragment() {

    protected lateinit var repository: SpirobankRepository
    protected lateinit var currentSession: SpirobankSession
    protected lateinit var currentTrial: Trial
    /**
     * Subclasses supply this button, and it must be usable by the time setupFragmentData runs.
     */
    abstract val continueButton: Button

    override fun initializeFragment() {
        super.initializeFragment()
        repository = SpirobankRepository(mApplication)
        // The !! throws if either argument is missing, so callers must pass both.
        currentTrial = requireArguments().getParcelable("bundle_trial")!!
        currentSession = requireArguments().getParcelable("bundle_session")!!
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTabLayoutVisibility(false)
        resetToolbar()
        continueButton.setOnClickListener {
            gotoResults(currentSession.sessionId)
        }
    }

    protected fun startAnotherTest(trialType: TrialType) {
        returnHome()
        // Give the home fragment time to appear before starting the next test
        AsyncUtility.doAfterDelay(250) {
            // If no device is connected or home is not showing after the delay, nothing starts;
            // other trial types throw inside the callback.
            if (connectedDevice != null && mActivity.currentFragment is FragmentHome) {
                val home = mActivity.currentFragment as FragmentHome
                when (trialType) {
                    TrialType.FVC -> home.viewModel.onTestStartButtonPressed(Device.TestType.FvcPlus)
                    TrialType.SVC -> home.viewModel.onTestStartButtonPressed(Device.TestType.Vc)
                    TrialType.OXIMETRY -> home.viewModel.onTestStartButtonPressed(Device.TestType.Oxi)
                    else -> throw NotImplementedError()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Subclass changes to currentSession are written whenever the screen is left.
        repository.insertOrUpdateSession(currentSession)
    }
}
