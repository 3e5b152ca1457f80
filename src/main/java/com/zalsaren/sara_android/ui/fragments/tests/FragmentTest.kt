/*
 * Base for device-driven test screens. It keeps the screen on, creates the repository, starts the
 * test through the subclass's onTestStart and receives device events as a MirDeviceCallback
 * between onResume and onPause. Flags shared with subclasses steer how a test ends:
 * trialCorrectlyPerformed and testForcefullyStopped suppress the unfinished-test alert in
 * testStopped. Back press, the left toolbar icon and the alert both lead to stopTestAndExit, and
 * an activity pause calls it directly; it sets the forced flag before stopping the device and
 * returning home. pushNextFragment hands the current session and a trial to an after-test screen
 * chosen by session type.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.view.WindowManager
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.MirDeviceCallback

/**
 * A [Fragment] subclass that represents a test screen.
 */
abstract class FragmentTest : BaseFragment(), MirDeviceCallback {
    /**
     * Set by subclasses once data flows; the FVC screen reads it to decide whether its button
     * stops the test or offers to leave.
     */
    protected var isTestInProgress = false
    protected var testForcefullyStopped = false // prevent warning if manually closed app
    protected var trialCorrectlyPerformed = false // to prevent the test stopped dialog from appearing
    /**
     * Set by subclasses when they start saving a trial; this class does not read it.
     */
    protected var trialSavedCorrectly = false

    protected lateinit var repository: SpirobankRepository
    /**
     * Has no value until a subclass assigns it, so pushNextFragment must not run before then.
     */
    protected lateinit var currentSession: SpirobankSession
    /**
     * Public so it can be set from outside; subclasses copy it into the sessions they build.
     */
    var sessionMode = SessionMode.NORMAL

    override fun initializeFragment() {
        super.initializeFragment()

        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        repository = SpirobankRepository(mApplication)
    }

    override fun setupFragmentData() {
        resetToolbar()
        showToolbar()

        setToolbarLeftIcon(R.drawable.ic_chevron_left_white_33dp) {
            askUserIfTestMustBeEnded()
        }

        // Subclasses receive 1000 ms as the wait before starting the device test.
        onTestStart(1000)
        setTabLayoutVisibility(false)
        currentState = DeviceState.TEST_IN_PROGRESS
    }

    protected abstract fun onTestStart(waitTime: Int)

    override fun updateFragmentData() {
        // If the device is disconnected when data is refreshed, the user is told the test is
        // unfinished, and dismissing the alert exits.
        if (currentState == DeviceState.DISCONNECTED) showTestStoppedAlert()
    }

    override fun onActivityPaused() {
        super.onActivityPaused()
        // Leaving the app mid-test stops it and returns home; the forced flag set on the way keeps
        // testStopped from showing its alert.
        stopTestAndExit()
    }

    override fun testStarted(device: Device) {
        printLog("testStarted")
    }

    override fun testStopped(device: Device) {
        printLog("testStopped")
        // The alert shows at most once: the flag is set right after it, and a performed trial or a
        // user-ended test skips it.
        if (!trialCorrectlyPerformed && !testForcefullyStopped) {
            showTestStoppedAlert()
            testForcefullyStopped = true
        }
    }

    override fun manageBackPressed(): Boolean {
        askUserIfTestMustBeEnded()

        // Returning true consumes the back press, so the confirmation dialog alone decides whether
        // to leave.
        return true
    }

    override fun onResume() {
        super.onResume()

        // Registers this fragment for device events each time it resumes; onPause removes it
        // again.
        connectedDevice.addDeviceCallback(this)
    }

    override fun onPause() {
        super.onPause()
        connectedDevice?.removeDeviceCallback(this)

        UIUtility.setSystemNavigationBarVisibility(mActivity, true)
    }

    fun sendStopTestToDevice() {
        // The stop command is posted to the main thread, so device and timer threads can call this
        // too.
        AsyncUtility.doOnMainThread {
            if (connectedDevice != null) {
                printLog("sendStopTestToDevice when getConnectedDevice() != null")
                connectedDevice.stopTest(mActivity)
            }
        }
    }

    fun pushNextFragment(currentTrial: Trial, afterDelayMs: Long = 1000) {
        AsyncUtility.doOnMainThread {
            // State returns to CONNECTED at once, while the screen change waits afterDelayMs; the
            // FVC screen passes 0 from its quality dialog and oximetry keeps the 1000 ms default.
            currentState = DeviceState.CONNECTED

            AsyncUtility.doAfterDelay(afterDelayMs) {
                // Only ZALSAREN sessions get the FVC result screen; every other type, OXIMETRY
                // included, gets the oximetry one.
                val afterTestFragment: FragmentAfterTest =
                    if (currentSession.getSessionType() == SessionType.ZALSAREN) FragmentAfterTestZalsaren()
                    else FragmentAfterTestOxi()

                afterTestFragment.apply {
                    FragmentUtility.addParcelable(this, "bundle_session", currentSession)
                    FragmentUtility.addParcelable(this, "bundle_trial", currentTrial)
                }

                popCurrentFragment()
                pushFragmentAnimated(afterTestFragment)
                printLog("push after test fragment")
            }
        }
    }

    protected open fun askUserIfTestMustBeEnded() { MaterialDialogUtility.showYesNoDialog(
        mActivity,
        R.string.ns_warning,
        R.string.test_stopped_alert,
        { stopTestAndExit() },
        null,
        R.string.ns_exit,
        R.string.ns_cancel
    ) }

    /**
     * Unlike forceStopTest this leaves testForcefullyStopped false, so testStopped may still warn
     * and FVC results are still processed.
     */
    fun stopTest() {
        connectedDevice?.stopTest(mActivity)
    }

    fun forceStopTest() {
        // prevent warning pop-up
        testForcefullyStopped = true

        sendStopTestToDevice()
    }

    /**
     * The forced flag must be set before the device reports testStopped, which is why
     * forceStopTest runs first.
     */
    private fun stopTestAndExit() {
        forceStopTest()
        returnHome()
    }

    protected open fun showTestStoppedAlert() { MaterialDialogUtility.showErrorMessage(
        mActivity,
        R.string.ns_warning,
        R.string.test_unfinished,
        R.string.ns_ok
    ) { stopTestAndExit() } }
}
