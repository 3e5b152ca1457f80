/*
 * Drives the home screen. It shows the connection state of the spirometry device and turns the
 * test buttons into wait, connect or start actions. A start request goes through the checks the
 * view model reports before a test screen opens. Button taps call
 * FragmentHomeViewModel.onTestStartButtonPressed, and the view model answers through
 * testStartResult, which onResume observes and maps to a dialog, a password screen or
 * checkDDSStatusAndUnsentSessions. That method may offer to upload or ignore unsent sessions
 * before goToTest shows an explanation sheet or pushes the test fragment. Each button exists in
 * both a three-slot and a four-slot layout, so listeners, labels and visibility are applied to
 * both copies, with currentState choosing the behaviour.
 */
package com.zalsaren.sara_android.ui.fragments.home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentHomeBinding
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.DialogType
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.ViewExtensions.gone
import com.zalsaren.sara_android.extensions.ViewExtensions.visible
import com.zalsaren.sara_android.interfaces.DummySessionsInterface
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.ui.fragments.FragmentSearchDevices
import com.zalsaren.sara_android.ui.fragments.fvcplus.FragmentActivationPasswordInsert
import com.zalsaren.sara_android.ui.fragments.tests.FragmentOximetryManualTest
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestFvc
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestOximetry
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestSvc
import com.zalsaren.sara_android.ui.fragments.video.FragmentVideoPasscode
import com.zalsaren.sara_android.utils.ApiSessionUtility
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.Utility
import com.zalsaren.sara_android.utils.dialogs.DeviceInfoDialogUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.sara_android.utils.dialogs.TurbineDialogService
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.sara_android.views.LoadingDialog
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentHome : BaseFragment(), DummySessionsInterface {
    /**
     * Targets for setButtonOnClickListener. ALL and ALL_BUT_VIDEOCALL are group targets that
     * address several buttons at once. updateLayout checks a list only for the four single values
     * (FVC, OXIMETRY, VIDEOCALL, SVC), so a group value in that list shows nothing by itself.
     */
    enum class UiElement {
        ALL,
        ALL_BUT_VIDEOCALL,
        FVC,
        OXIMETRY,
        VIDEOCALL,
        SVC
    }

    /**
     * Set in onCreateView and read by every UI method below, so none of them may run before the
     * view has been inflated.
     */
    internal lateinit var binding: FragmentHomeBinding

    /**
     * Supplies two LiveData streams that this fragment observes: uiElementsToShow, which decides
     * which buttons are visible, and testStartResult, which reports the outcome of a start-button
     * press.
     */
    val viewModel: FragmentHomeViewModel by viewModel()

    /**
     * Filled in initializeFragment. Several methods dereference it with !!, so they rely on
     * initializeFragment having run first.
     */
    private var deviceManager: DeviceManager? = null
    /**
     * Kept only so that onActivityPaused can dismiss the device-info dialog when the activity
     * pauses. It is replaced each time the info button is tapped.
     */
    private var deviceInfoDialog: DialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeFragment() {
        super.initializeFragment()
        // Fetches the shared manager once per initialization. retryAutomaticConnection,
        // showActivateBluetooth and the toolbar icon handler all read this field later.
        deviceManager = DeviceManager.getInstance(mActivity)
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // Clears any keep-screen-on flag that an earlier screen may have set on the shared
        // activity window, so the home screen can sleep normally.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        resetToolbar()
        showToolbar()
        setToolbarTitle(R.string.title_home)
        UIUtility.setSystemNavigationBarVisibility(mActivity, true) //Set CORRECT display.
        showSearchDeviceIcon()

        setTabLayoutVisibility(true)
        mActivity.setTabLayoutUI()

        // Coming back from a test leaves the state at TEST_IN_PROGRESS, which updateFragmentData
        // would ignore. The state is put back to CONNECTED here, and updateFragmentData is called
        // directly only in the other branch.
        if (currentState == DeviceState.TEST_IN_PROGRESS) {
            currentState = DeviceState.CONNECTED
        } else {
            updateFragmentData()
        }

        // Each tap shows a new device-info dialog and keeps a reference to it, so that a later
        // pause can close it.
        binding.homeButtonDeviceInfo.setOnClickListener {
            deviceInfoDialog = DeviceInfoDialogUtility.showDeviceInfo(mActivity)
        }

        // Observe the UI elements to show
        viewModel.uiElementsToShow.observe(viewLifecycleOwner) {
            // Re-runs the button layout whenever the view model publishes a new list. The observer
            // is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            updateLayout(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // The policy sheet opens only when the view model says it is still needed and the fragment
        // is still attached. activity is checked because the sheet uses mActivity.
        if (viewModel.shouldShowPrivacyPolicyAlert() && activity != null) {
            DialogUtility.showBottomDialog(
                mActivity,
                R.layout.dialog_privacy_policy,
                false,
                { dialog ->
                    dialog.requireView().findViewById<TextView>(R.id.privacyPolicyText).apply {
                        // The policy text is a string resource holding HTML markup, so it is
                        // converted before display. The single-argument fromHtml form is used.
                        text = Html.fromHtml(mActivity.getString(R.string.privacy_policy_text))
                        setOnClickListener {
                            // Tapping the text opens a browser-category activity through a main
                            // selector intent, with the policy document URL set as its data.
                            val url =
                                "https://www.vendor.example/docs/privacy_policy_eng.pdf"
                            @Suppress("DEPRECATION")
                            val intent: Intent =
                                Intent.makeMainSelectorActivity(
                                    Intent.ACTION_MAIN,
                                    Intent.CATEGORY_APP_BROWSER
                                )
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        }
                    }
                    dialog.requireView().findViewById<Button>(R.id.proceed_button).setOnClickListener {
                        // Records acceptance in the view model before closing the sheet. Closing
                        // alone does not stop the sheet from returning on a later resume.
                        viewModel.privacyPolicyAccepted()
                        dialog.dismiss()
                    }
                },
                null
            )
        }

        // Observed on each resume and removed in onPause, so only one observer is active while the
        // fragment is in the foreground. Each result maps to exactly one reaction: a dialog, a
        // pushed screen, a follow-up check, or nothing.
        viewModel.testStartResult.observe(viewLifecycleOwner) {
            when (it) {
                StartTestResult.INCOMPATIBLE_DEVICE_FOR_FVC_PLUS -> showFvcPlusIncompatibleDeviceDialog()
                // A plain firmware-upgrade result uses the alternate sheet layout. The FVC-plus
                // and SVC firmware results below use the default layout.
                StartTestResult.FIRMWARE_MUST_BE_UPGRADED -> {
                    showFirmwareUpgradeDialog(R.layout.dialog_firmware_upgrade_dds)
                }

                StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_FVC_PLUS -> {
                    showFirmwareUpgradeDialog()
                }

                StartTestResult.MUST_INSERT_ACTIVATION_PASSWORD_FOR_FVC_PLUS -> {
                    pushFragmentAnimated(
                        FragmentActivationPasswordInsert.newInstance(
                            Device.Feature.FVC_PLUS
                        )
                    )
                }

                StartTestResult.TOO_MANY_FVC_TRIALS_FOR_CURRENT_SESSION -> {
                    showTooManyTrialsInSessionDialog(TrialType.FVC)
                }

                // The view model has not picked a session yet. checkIfAppWasResumedAfterLastTest
                // asks the user whether to add the trial to the current session or to start a new
                // one.
                StartTestResult.MUST_CHECK_IF_APP_RESUMED_AFTER_LAST_FVC_TEST -> {
                    checkIfAppWasResumedAfterLastTest(TrialType.FVC)
                }

                StartTestResult.SHOW_TURBINE_CHOICE_DIALOG_FVC -> {
                    showTurbineChoiceDialog(TrialType.FVC)
                }

                StartTestResult.SHOW_CONFLICTING_ATS_STANDARD_DIALOG -> {
                    showConflictingAtsStandardDialog()
                }

                // The CAN_START results do not open the test directly: the unsent-session check in
                // checkDDSStatusAndUnsentSessions runs first.
                StartTestResult.CAN_START_FVC_PLUS_TEST -> checkDDSStatusAndUnsentSessions(
                    TrialType.FVC
                )

                StartTestResult.CAN_START_OXI_MANUAL_TEST -> checkDDSStatusAndUnsentSessions(
                    TrialType.OXIMETRY_MANUAL
                )

                StartTestResult.CAN_START_OXI_TEST -> checkDDSStatusAndUnsentSessions(
                    TrialType.OXIMETRY
                )

                StartTestResult.INCOMPATIBLE_DEVICE_FOR_SVC -> showIncompatibleDeviceAlert()
                StartTestResult.MUST_INSERT_ACTIVATION_PASSWORD_FOR_SVC -> {
                    pushFragmentAnimated(FragmentActivationPasswordInsert.newInstance(Device.Feature.VC))
                }

                StartTestResult.CAN_START_SVC_TEST -> checkDDSStatusAndUnsentSessions(
                    TrialType.SVC
                )

                StartTestResult.TOO_MANY_SVC_TRIALS_FOR_CURRENT_SESSION -> showTooManyTrialsInSessionDialog(
                    TrialType.SVC
                )

                StartTestResult.MUST_CHECK_IF_APP_RESUMED_AFTER_LAST_SVC_TEST -> {
                    checkIfAppWasResumedAfterLastTest(TrialType.SVC)
                }

                StartTestResult.SHOW_TURBINE_CHOICE_DIALOG_SVC -> {
                    showTurbineChoiceDialog(TrialType.SVC)
                }

                StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_SVC -> {
                    showFirmwareUpgradeDialog()
                }

                // NONE and TIMEOUT_ERROR need no reaction on this screen.
                StartTestResult.NONE, StartTestResult.TIMEOUT_ERROR -> Unit
            }
        }

        // Runs after the observer is registered, so a channel id left pending by another screen is
        // handled on every resume.
        automaticallyStartVideocallIfNeeded()
    }

    override fun onPause() {
        super.onPause()

        // Removes every observer that this lifecycle owner placed on testStartResult, which
        // matches the one added in onResume.
        viewModel.testStartResult.removeObservers(viewLifecycleOwner)
    }

    /**
     * Starts a video call that another part of the app has queued. The pending channel id is read
     * and cleared in one step, so it is used at most once, even when validation fails or the
     * fragment is detached.
     */
    fun automaticallyStartVideocallIfNeeded() {
        val baseActivity = activity as? BaseActivity
        val channelId = VideoZalsarenHelper.getChannelId()
        VideoZalsarenHelper.setChannelId(null)
        // Validation needs both a pending id and a hosting BaseActivity. If either is missing,
        // nothing is shown and the id stays cleared.
        if (channelId != null && baseActivity != null) {
            // The indeterminate progress is shown before the asynchronous check.
            // VideocallChannelValidationCallback receives the id, this fragment and the activity
            // to act on the answer.
            DialogUtility.showProgressIndeterminate(baseActivity)
            VideoZalsarenHelper.checkChannelId(
                context = baseActivity,
                channelId = channelId,
                callback = VideocallChannelValidationCallback(
                    channelId,
                    this,
                    baseActivity
                )
            )
        }
    }

    override fun updateFragmentData() {
        super.updateFragmentData()

        // With Bluetooth unavailable, the left toolbar icon becomes an empty drawable with no
        // handler. Any other state restores the search icon and its tap handler.
        if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
            //Remove icon.
            setToolbarLeftIcon(R.drawable.empty, null)
        } else {
            //Keep or add icon.
            showSearchDeviceIcon()
        }

        // Maps the device state to labels and button behaviour. Waiting states disable the
        // buttons, CONNECTED makes them start tests, TEST_IN_PROGRESS leaves everything alone, and
        // every other state turns them into connect or enable-Bluetooth actions.
        when (currentState) {
            DeviceState.SEARCHING, DeviceState.CONNECTING, DeviceState.AUTOMATIC_CONNECTING -> { //WAIT.
                binding.txtDeviceTitle.text = getString(R.string.search_devices_searching_title)

                // Only SEARCHING says a search is under way. CONNECTING and AUTOMATIC_CONNECTING
                // share the message about connecting to the last device.
                if (currentState == DeviceState.SEARCHING) {
                    binding.txtDeviceSubtitle.text =
                        getString(R.string.search_devices_searching)
                } else {
                    binding.txtDeviceSubtitle.text =
                        getString(R.string.search_devices_connectingToLast)
                }

                binding.homeButtonDeviceInfo.visibility = View.GONE

                styleButtonsDeactivated(R.string.home_wait_button)
                // Passing null removes the listeners from all eight buttons, video call included,
                // so taps do nothing while the app waits.
                setButtonOnClickListener(UiElement.ALL, null)
            }

            DeviceState.CONNECTED -> { //START TEST.
                binding.txtDeviceTitle.text =
                    getString(R.string.search_devices_searching_connected_to)
                // The subtitle is built from the connected device's info through
                // SpirobankTestsUtility.getNameForList.
                binding.txtDeviceSubtitle.text =
                    SpirobankTestsUtility.getNameForList(getConnectedDevice().deviceInfo)

                binding.homeButtonDeviceInfo.visibility = View.VISIBLE

                styleButtonsActivated(R.string.home_start_test_button)

                // The video-call label is overwritten after styleButtonsActivated, so video-call
                // buttons show their own text instead of the shared start-test label.
                binding.textVideocallFourLayout.text =
                    getString(R.string.home_videotest_2)
                binding.textVideocallThreeLayout.text =
                    getString(R.string.home_videotest_2)

                // The three test buttons only report the chosen test type to the view model. The
                // real start happens later, through the testStartResult observer in onResume.
                setButtonOnClickListener(UiElement.FVC) {
                    viewModel.onTestStartButtonPressed(Device.TestType.FvcPlus)
                }
                setButtonOnClickListener(UiElement.SVC) {
                    viewModel.onTestStartButtonPressed(Device.TestType.Vc)
                }
                setButtonOnClickListener(UiElement.OXIMETRY) {
                    viewModel.onTestStartButtonPressed(Device.TestType.Oxi)
                }
                setButtonOnClickListener(UiElement.VIDEOCALL) {
                    openVideocall()
                }
                // The layout request for the connected device is posted with a 50 ms delay instead
                // of being made immediately as in the other states.
                AsyncUtility.doAfterDelay(50) {
                    requestLayoutUpdateToViewModel()
                }
            }

            DeviceState.TEST_IN_PROGRESS -> { //NOTHING.
                //Do nothing.
            }

            else -> { //RETRY CONNECT.
                // Asks for a layout update before the labels are set. getConnectedDevice is passed
                // through unchanged, whatever this state reports for it.
                requestLayoutUpdateToViewModel()

                if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
                    binding.txtDeviceTitle.text = getString(R.string.search_devices_cantConnect)
                    binding.txtDeviceSubtitle.text = getString(
                        R.string.search_devices_searching_subtitle_bluetoothUnavailable
                    )
                } else {
                    binding.txtDeviceTitle.text =
                        getString(R.string.search_devices_searching_connected_to)
                    binding.txtDeviceSubtitle.text = getString(R.string.search_devices_searching_done)
                }
                binding.homeButtonDeviceInfo.visibility = View.GONE

                // The buttons keep full opacity because they stay tappable; their tap now means
                // connect or enable Bluetooth, not start a test.
                styleButtonsActivated(R.string.home_connect_button)

                // With Bluetooth unavailable, the video-call label keeps the connect text from
                // styleButtonsActivated. Otherwise it gets its own text, as in CONNECTED.
                if (currentState != DeviceState.BLUETOOTH_NOT_AVAILABLE) {
                    binding.textVideocallFourLayout.text =
                        getString(R.string.home_videotest_2)
                    binding.textVideocallThreeLayout.text =
                        getString(R.string.home_videotest_2)
                }

                // The test buttons and the video-call button get separate listeners. In the
                // non-Bluetooth case a test button retries the connection, while the video-call
                // button opens the call without a device.
                setButtonOnClickListener(UiElement.ALL_BUT_VIDEOCALL) {
                    if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
                        showActivateBluetooth()
                    } else {
                        retryAutomaticConnection()
                    }
                }
                setButtonOnClickListener(UiElement.VIDEOCALL) {
                    if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
                        showActivateBluetooth()
                    } else {
                        openVideocall()
                    }
                }
            }
        }
    }

    /**
     * Chooses between reconnecting and manual search. With fewer than 2 attempts and a remembered
     * device, it reconnects to that device. With fewer than 2 attempts and no remembered device,
     * it opens the search screen. With 2 or more attempts it opens the search screen in every
     * case. Example: 1 attempt and a saved device leads to connectToDevice(saved, true); 2
     * attempts opens the search screen.
     */
    private fun retryAutomaticConnection() {
        if (mActivity.connectionAttempts < 2 && deviceManager!!.getLastConnectedDeviceInfo(
                mActivity
            ) == null
        ) {
            showSearchDevicesFragment()
        } else if (mActivity.connectionAttempts < 2) {
            connectToDevice(deviceManager!!.getLastConnectedDeviceInfo(mActivity), true)
        } else {
            showSearchDevicesFragment()
        }
    }

    private fun showActivateBluetooth() {
        // Relies on deviceManager having been set in initializeFragment.
        deviceManager!!.turnOnBluetooth(mActivity)
    }

    override fun onActivityPaused() {
        super.onActivityPaused()
        // Closes the device-info dialog, if one was opened, when the hosting activity pauses.
        deviceInfoDialog?.dismiss()
    }

    private fun showSearchDeviceIcon() {
        // The same icon serves two purposes. If Bluetooth is unavailable it asks to turn Bluetooth
        // on; otherwise it opens the device search screen.
        setToolbarLeftIcon(R.drawable.discovery) {
            if (currentState == DeviceState.BLUETOOTH_NOT_AVAILABLE) {
                deviceManager!!.turnOnBluetooth(mActivity)
            } else {
                showSearchDevicesFragment()
            }
        }
    }

    private fun requestLayoutUpdateToViewModel() {
        // The view model computes the visible buttons from the device, and the result comes back
        // through the uiElementsToShow observer set up in setupFragmentData.
        viewModel.loadUIElementsToShow(getConnectedDevice())
    }

    /**
     * The list size picks the container. With 2 items, the three-slot row shows with its empty
     * filler view; with 3, the filler is hidden; with 4, both four-slot rows show. Any other size
     * leaves the containers unchanged, but each button pair below is still shown or hidden.
     * Example: [FVC, VIDEOCALL] shows the three-slot row plus the filler, with the FVC and
     * video-call buttons visible and the oximetry and SVC buttons gone.
     */
    private fun updateLayout(uiElementsToShow: List<UiElement>) {
        when (uiElementsToShow.size) {
            2 -> { // 2 Buttons
                binding.threeLayoutLayout.visible()
                binding.fourLayoutLayout1.gone()
                binding.fourLayoutLayout2.gone()
                binding.emptyViewThreeLayout.visible()
            }

            3 -> { // 3 Buttons
                binding.threeLayoutLayout.visible()
                binding.fourLayoutLayout1.gone()
                binding.fourLayoutLayout2.gone()
                binding.emptyViewThreeLayout.gone()
            }

            4 -> { // 4 Buttons
                binding.threeLayoutLayout.gone()
                binding.fourLayoutLayout1.visible()
                binding.fourLayoutLayout2.visible()
            }
        }
        setVisibilityToElementsIfContainedInList(
            uiElementsToShow, UiElement.FVC,
            binding.buttonFvcFourLayout, binding.buttonFvcThreeLayout
        )
        setVisibilityToElementsIfContainedInList(
            uiElementsToShow, UiElement.OXIMETRY,
            binding.buttonOximetryFourLayout, binding.buttonOximetryThreeLayout
        )
        setVisibilityToElementsIfContainedInList(
            uiElementsToShow, UiElement.SVC,
            binding.buttonSvcFourLayout, binding.buttonSvcThreeLayout
        )
        setVisibilityToElementsIfContainedInList(
            uiElementsToShow, UiElement.VIDEOCALL,
            binding.buttonVideocallFourLayout, binding.buttonVideocallThreeLayout
        )
    }

    /**
     * Shows or hides every view passed in, based only on whether the list contains the element.
     * Used with the three-slot and four-slot copies of one button, so both copies end in the same
     * state.
     */
    private fun setVisibilityToElementsIfContainedInList(
        uiElementsToShow: List<UiElement>,
        element: UiElement,
        vararg views: View
    ) {
        if (uiElementsToShow.contains(element)) {
            views.forEach { it.visible() }
        } else {
            views.forEach { it.gone() }
        }
    }

    /**
     * Gives every copy of the targeted buttons the same listener. Groups cover several buttons:
     * ALL covers all eight, and ALL_BUT_VIDEOCALL leaves the two video-call buttons untouched. A
     * null listener removes tap handling from the targeted buttons.
     */
    private fun setButtonOnClickListener(uiElement: UiElement, onClickListener: View.OnClickListener?) {
        when (uiElement) {
            UiElement.ALL -> {
                binding.buttonFvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonFvcFourLayout.setOnClickListener(onClickListener)
                binding.buttonOximetryThreeLayout.setOnClickListener(onClickListener)
                binding.buttonOximetryFourLayout.setOnClickListener(onClickListener)
                binding.buttonVideocallThreeLayout.setOnClickListener(onClickListener)
                binding.buttonVideocallFourLayout.setOnClickListener(onClickListener)
                binding.buttonSvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonSvcFourLayout.setOnClickListener(onClickListener)
            }

            UiElement.ALL_BUT_VIDEOCALL -> {
                binding.buttonFvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonFvcFourLayout.setOnClickListener(onClickListener)
                binding.buttonOximetryThreeLayout.setOnClickListener(onClickListener)
                binding.buttonOximetryFourLayout.setOnClickListener(onClickListener)
                binding.buttonSvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonSvcFourLayout.setOnClickListener(onClickListener)
            }

            UiElement.FVC -> {
                binding.buttonFvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonFvcFourLayout.setOnClickListener(onClickListener)
            }

            UiElement.OXIMETRY -> {
                binding.buttonOximetryThreeLayout.setOnClickListener(onClickListener)
                binding.buttonOximetryFourLayout.setOnClickListener(onClickListener)
            }

            UiElement.VIDEOCALL -> {
                binding.buttonVideocallThreeLayout.setOnClickListener(onClickListener)
                binding.buttonVideocallFourLayout.setOnClickListener(onClickListener)
            }

            UiElement.SVC -> {
                binding.buttonSvcThreeLayout.setOnClickListener(onClickListener)
                binding.buttonSvcFourLayout.setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * Puts the same label on every button text and dims it to half opacity, covering both the
     * three-slot and the four-slot copies. Click handling is changed separately through
     * setButtonOnClickListener.
     */
    private fun styleButtonsDeactivated(stringRes: Int) {
        binding.textFvcFourLayout.text = getString(stringRes)
        binding.textFvcThreeLayout.text = getString(stringRes)
        binding.textSvcFourLayout.text = getString(stringRes)
        binding.textSvcThreeLayout.text = getString(stringRes)
        binding.textOximetryFourLayout.text = getString(stringRes)
        binding.textOximetryThreeLayout.text = getString(stringRes)
        binding.textVideocallFourLayout.text = getString(stringRes)
        binding.textVideocallThreeLayout.text = getString(stringRes)
        binding.textFvcFourLayout.alpha = .5f
        binding.textFvcThreeLayout.alpha = .5f
        binding.textSvcFourLayout.alpha = .5f
        binding.textSvcThreeLayout.alpha = .5f
        binding.textOximetryFourLayout.alpha = .5f
        binding.textOximetryThreeLayout.alpha = .5f
        binding.textVideocallFourLayout.alpha = .5f
        binding.textVideocallThreeLayout.alpha = .5f
    }

    /**
     * Same eight labels as styleButtonsDeactivated, but at full opacity. Callers may then
     * overwrite the video-call labels with their own text.
     */
    private fun styleButtonsActivated(stringRes: Int) {
        binding.textFvcFourLayout.text = getString(stringRes)
        binding.textFvcThreeLayout.text = getString(stringRes)
        binding.textSvcFourLayout.text = getString(stringRes)
        binding.textSvcThreeLayout.text = getString(stringRes)
        binding.textOximetryFourLayout.text = getString(stringRes)
        binding.textOximetryThreeLayout.text = getString(stringRes)
        binding.textVideocallFourLayout.text = getString(stringRes)
        binding.textVideocallThreeLayout.text = getString(stringRes)
        binding.textFvcFourLayout.alpha = 1f
        binding.textFvcThreeLayout.alpha = 1f
        binding.textSvcFourLayout.alpha = 1f
        binding.textSvcThreeLayout.alpha = 1f
        binding.textOximetryFourLayout.alpha = 1f
        binding.textOximetryThreeLayout.alpha = 1f
        binding.textVideocallFourLayout.alpha = 1f
        binding.textVideocallThreeLayout.alpha = 1f
    }

    /**
     * Utils.
     */
    private fun showSearchDevicesFragment() {
        // The search screen is pushed only while the fragment is resumed, so taps or callbacks
        // that arrive while it is in the background have no effect.
        if (isResumed) {
            pushFragmentAnimated(FragmentSearchDevices())
        }
    }

    /**
     * If a channel id is stored, the user is asked whether to reuse it: yes runs
     * OpenVideocallAction with that id, and no falls back to the passcode screen. With no stored
     * id, the passcode screen opens directly.
     */
    private fun openVideocall() {
        val lastChannelId = VideoZalsarenHelper.getStoredChannelId()
        if (lastChannelId != null) {
            MaterialDialogUtility.showYesNoDialog(
                mActivity, R.string.ns_warning, R.string.lastChannelId_isValid_message,
                OpenVideocallAction(lastChannelId, this),
                { pushFragmentAnimated(FragmentVideoPasscode()) })
        } else {
            pushFragmentAnimated(FragmentVideoPasscode())
        }
    }

    /**
     * The layout can be swapped, but the bound view ids are the same in either case, so any layout
     * passed here must contain both firmware buttons and the progress bar.
     */
    private fun showFirmwareUpgradeDialog(layoutShown: Int = R.layout.dialog_firmware_upgrade) {
        DialogUtility.showBottomDialog(mActivity, layoutShown, true, { dialog ->
            val upgradeNow =
                dialog.requireView().findViewById<Button>(R.id.firmwareUpgrade_button_upgradeNow)
            val doItLater =
                dialog.requireView().findViewById<Button>(R.id.firmwareUpgrade_button_doItLater)
            val progressBar =
                dialog.requireView().findViewById<ProgressBar>(R.id.firmwareUpgrade_progressBar)

            upgradeNow.setOnClickListener {
                // The progress bar replaces the upgrade button at once, so the button cannot be
                // tapped twice while the checks run.
                progressBar.visibility = View.VISIBLE
                upgradeNow.visibility = View.GONE

                //Check.
                if (!Utility.isSmartphoneCharging(mActivity)) {
                    // The battery check applies only when the phone is not charging. Below 10
                    // percent the upgrade is refused and the sheet closes. A null level lets the
                    // upgrade go ahead. Example: 8 percent and unplugged is refused; 8 percent
                    // while charging, or an unknown level, continues.
                    val smartphoneBatteryLevel = Utility.getCurrentBatteryLevel(mActivity)
                    if (smartphoneBatteryLevel != null && smartphoneBatteryLevel < 10) {
                        MaterialDialogUtility.showErrorMessage(
                            mActivity, R.string.firmwareUpgrade_batteryLow_title,
                            R.string.firmwareUpgrade_smartphoneBatteryLow_text
                        )
                        DialogUtility.dismissBottomDialog()
                        return@setOnClickListener
                    }
                }

                //Upgrade.
                AsyncUtility.doOnBackgroundThread(
                    BatteryLevelSupplier(this),
                    BatteryLevelResultHandler(this)
                )

                //Dismiss.
                DialogUtility.dismissBottomDialog()
            }

            doItLater.setOnClickListener {
                //Dismiss.
                DialogUtility.dismissBottomDialog()
            }
        })
    }

    /**
     * Only a device whose modelNumber is "G1" is offered the switch to the other app. Any other
     * model, or no connected device, gets the generic incompatibility alert.
     */
    private fun showFvcPlusIncompatibleDeviceDialog() {
        val device = getConnectedDevice()
        if (device?.modelNumber == "G1") {
            MaterialDialogUtility.showYesNoDialog(mActivity, R.string.ns_warning, R.string.dialog_incompatible_device_app,
                { openOtherZalsarenApp("com.zalsaren.ispirometry") }, null)
        } else {
            showIncompatibleDeviceAlert()
        }
    }

    private fun openOtherZalsarenApp(appId: String) {
        // Disconnects from the device before leaving, whether or not the other app is installed.
        deviceManager?.disconnect()

        // getPackageInfo throws NameNotFoundException when the package is not installed. That
        // exception is turned into false, and the return value itself is not used.
        val isAppInstalled = try {
            @Suppress("DEPRECATION")
            mActivity.packageManager.getPackageInfo(appId, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        if (isAppInstalled) {
            val intent = mActivity.packageManager.getLaunchIntentForPackage(appId)
            // An installed package with no launchable activity returns a null intent, and then
            // nothing is started.
            if (intent != null) {
                startActivity(intent)
            }
        } else {
            // When the app is missing, its store details page is opened with a view intent built
            // from the package id.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${appId}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    /**
     * TooManyTrialsDialogSetup receives the trial type and this fragment to fill in the bottom
     * sheet.
     */
    private fun showTooManyTrialsInSessionDialog(trialType: TrialType) {
        DialogUtility.showBottomDialog(
            mActivity, R.layout.dialog_trial_number_exceeded, true,
            TooManyTrialsDialogSetup(trialType, this)
        )
    }

    private fun checkIfAppWasResumedAfterLastTest(trialType: TrialType) {
        // The check reads only wasResumedAfterLastFvcTest, and does so for SVC too. If it is
        // false, the test starts in the current session without a question.
        if (mActivity.wasResumedAfterLastFvcTest) {
            DialogUtility.showBottomDialog(
                mActivity, R.layout.dialog_addtrialtosession, true, { dialog ->
                val orangeButton =
                    dialog.requireView().findViewById<Button>(R.id.dialog_addTrialToSession_orange_button)
                val grayButton =
                    dialog.requireView().findViewById<Button>(R.id.dialog_addTrialToSession_gray_button)
                // Both buttons dismiss the sheet before asking the view model to start. Only the
                // gray button requests a new session.
                orangeButton.setOnClickListener { //Start new test in existing session.
                    DialogUtility.dismissBottomDialog()
                    this.startTest(trialType)
                }
                grayButton.setOnClickListener { //Start new test in new session.
                    DialogUtility.dismissBottomDialog()
                    this.startTest(trialType, shouldCreateNewSession = true)
                }
            })
        } else {
            startTest(trialType)
        }
    }

    private fun checkDDSStatusAndUnsentSessions(trialType: TrialType) {
        // The unsent-session prompt runs only when the sp_gateway_enabled preference is set, which
        // defaults to false. Otherwise, and when nothing is pending, the flow goes straight to
        // goToTest.
        if (SharedPrefsUtility.getBoolean("sp_gateway_enabled", false)) {
            val unsentSessions = getUnsentSessions()
            if (unsentSessions.isNotEmpty()) {
                showUploadDialog(trialType, unsentSessions)
            } else {
                goToTest(trialType)
            }
        } else {
            goToTest(trialType)
        }
    }

    /**
     * FVC and SVC first show an explanation sheet. OXIMETRY opens the automatic oximetry test
     * directly, and every other type falls through to the manual oximetry test.
     */
    internal fun goToTest(trialType: TrialType) {
        if (trialType == TrialType.FVC) {
            showFvcExplanationAndStartTest()
        } else if (trialType == TrialType.SVC) { //SVC
            showSvcExplanationAndStartTest()
        } else {
            if (trialType == TrialType.OXIMETRY) {
                pushFragmentAnimated(FragmentTestOximetry())
            } else {
                pushFragmentAnimated(FragmentOximetryManualTest())
            }
        }
    }

    /**
     * Only FVC and SVC have a start call on the view model. Any other trial type does nothing
     * here.
     */
    private fun startTest(trialType: TrialType, shouldCreateNewSession: Boolean = false) {
        if (trialType == TrialType.FVC) {
            viewModel.startFvcTest(shouldCreateANewSession = shouldCreateNewSession)
        } else if (trialType == TrialType.SVC) { //SVC
            viewModel.startSvcTest(shouldCreateANewSession = shouldCreateNewSession)
        }
    }

    private fun getUnsentSessions(): List<SpirobankSession> {
        // A new repository is built for every query. The unsent sessions it returns are the ones
        // from getUnsentSessionsFromYesterday.
        return SpirobankRepository(requireContext()).getUnsentSessionsFromYesterday()
    }

    private fun markUnsentSessionsAsIgnored(sessions: List<SpirobankSession>) {
        val repository = SpirobankRepository(requireContext())
        for (session in sessions) {
            // Each session is updated one at a time with the value -1 and the shared
            // IgnoreUnsentSessionsAction callback.
            repository.updateSessionIsUploaded(session, -1, IgnoreUnsentSessionsAction)
        }
    }

    /**
     * The count is passed both as the plural quantity and as the format argument. Example: 3
     * sessions picks the plural form for 3 and puts 3 into the text. Yes uploads first; no marks
     * the sessions ignored and opens the test at once.
     */
    private fun showUploadDialog(trialType: TrialType, sessions: List<SpirobankSession>) {
        val warningString = getString(R.string.ns_warning)
        val messageString = resources.getQuantityString(
            R.plurals.home_sessions_unsent,
            sessions.size, sessions.size
        )
        val confirmString = getString(R.string.ns_yes)
        val denyString = getString(R.string.ns_no)
        MaterialDialogUtility.showAlertDialog(mActivity, warningString, messageString, {
            uploadSessionsAndStartTest(
                trialType,
                sessions
            )
        }, {
            markUnsentSessionsAsIgnored(sessions)
            goToTest(trialType)
        },
            confirmString, denyString
        )
    }

    private fun uploadSessionsAndStartTest(trialType: TrialType, sessions: List<SpirobankSession>) {
        // The loading dialog is shown under the tag "loading" and dismissed only from onAnswered
        // once every session has been counted.
        val loadingDialog = LoadingDialog.newInstance()
        loadingDialog.show(mActivity.supportFragmentManager, "loading")
        // Sending starts 250 ms later so the loading dialog can appear first. The send calls run
        // in a loop on the main-thread handler, and the success message is shown once the last
        // session has had its answer, whatever each answer was.
        Handler().postDelayed({
            // Counts the sessions still waiting. The caller only passes a non-empty list, so the
            // count starts at 1 or more and reaches zero exactly once, when the last answer comes
            // in.
            var unanswered = sessions.size
            val onAnswered = {
                if (--unanswered == 0) {
                    loadingDialog.dismiss()
                    // The positive button runs GoToTestAction, so the chosen test opens only after
                    // the user confirms the message.
                    MaterialDialogUtility.showPositiveMessage(
                        mActivity, R.string.firmwareUpgrade_successTitle, R.string.home_sessions_sent,
                        R.string.ns_ok, GoToTestAction(this, trialType)
                    )
                }
            }
            for (session in sessions) {
                // Only ZALSAREN and OXIMETRY sessions are sent. Any other type counts as answered
                // at once. Example: three sessions, one of another type, leave the counter at 2
                // after the loop, and the message appears after the two remote answers.
                when (session.getSessionType()) {
                    SessionType.ZALSAREN -> ApiSessionUtility.sendZalsarenSessionToCloud(
                        session,
                        mActivity,
                        onAnswered
                    )

                    SessionType.OXIMETRY -> ApiSessionUtility.sendOximetrySessionToCloud(
                        session,
                        mActivity,
                        onAnswered
                    )

                    else -> onAnswered()
                }
            }
        }, 250)
    }

    private fun showTurbineChoiceDialog(trialType: TrialType) {
        // A new TurbineDialogService is made for each prompt. The choice is handed to
        // TurbineChoiceAction along with the trial type and this fragment.
        TurbineDialogService().showTurbineChoiceDialog(mActivity, TurbineChoiceAction(trialType, this))
    }

    /**
     * The continue button restarts the FVC start with the standard check skipped. The cancel
     * button has no handler set here.
     */
    private fun showConflictingAtsStandardDialog() {
        val builder = DialogUtility.DialogBuilder(mActivity).apply {
            dialogType = DialogType.BOTTOM_DIALOG
            topImageResource = R.drawable.rounded_bg_orange
            titleResource = R.string.ns_warning
            contentResource = R.string.home_differentAtsStandardWarning
            firstButtonTextResource = R.string.ns_continue
            secondButtonTextResource = R.string.ns_cancel
            onFirstButtonPressed = {
                viewModel.startFvcTest(skipConflictingAtsStandardCheck = true)
            }
        }
        builder.show()
    }

    private fun showFvcExplanationAndStartTest() {
        DialogUtility.showBottomDialog(mActivity, R.layout.dialog_fvc_explanation, true, { dialog ->
            val okButton =
                dialog.requireView().findViewById<Button>(R.id.fvcExplanation_button_ok)
            okButton.setOnClickListener { //Dismiss and start new test.
                DialogUtility.dismissBottomDialog()
                val fragment = FragmentTestFvc()
                // A new session is requested only when the view model has no current session;
                // otherwise the trial joins the existing one.
                fragment.shouldCreateNewSession = viewModel.currentSession == null
                pushFragmentAnimated(fragment)
            }
        })
    }

    private fun showIncompatibleDeviceAlert() {
        // A single-button alert that only shows the incompatibility text under the orange header
        // image.
        val builder = DialogUtility.DialogBuilder(mActivity).apply {
            contentResource = R.string.home_deviceIncompatible
            topImageResource = R.drawable.rounded_bg_orange
            shouldShowSecondButton = false
        }
        builder.show()
    }

    private fun showSvcExplanationAndStartTest() {
        DialogUtility.showBottomDialog(mActivity, R.layout.dialog_svc_explanation, true, { dialog ->
            val okButton =
                dialog.requireView().findViewById<Button>(R.id.svc_explanation_button_ok)
            okButton.setOnClickListener { //Dismiss and start new test.
                DialogUtility.dismissBottomDialog()
                val fragment = FragmentTestSvc()
                // Same session rule as the FVC explanation: a new session only when no current
                // session exists.
                fragment.shouldCreateNewSession = viewModel.currentSession == null
                pushFragmentAnimated(fragment)
            }
        })
    }

    /**
     * Callback from DummySessionsInterface. It shows the device subtitle again, hides the progress
     * bar and reports the number of sessions created in a simple dialog.
     */
    override fun onSessionsCreated(sessionsCreated: Int) {
        binding.txtDeviceSubtitle.visibility = View.VISIBLE
        binding.sdProgressBar.visibility = View.GONE
        DialogUtility.simpleDialog(
            mActivity, "Sessioni aggiunte",
            "Aggiunte $sessionsCreated sessioni"
        )
    }
}
