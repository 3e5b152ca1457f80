/*
 * Runs a remote spirometry video call. It joins a video channel through VideoZalsarenManager,
 * shows the local and remote video, and answers commands from the remote side to start FVC plus,
 * VC or oximetry tests on a Bluetooth spirometer. onResume drives the flow: it checks camera and
 * microphone permissions, connects, starts a one-second elapsed-time ticker and arms a 60-second
 * no-answer timer. connectionStateChanged then cancels that timer when the remote side joins, or
 * arms a 120-second timer when it leaves. updateFragmentData redraws every control from the
 * manager's state and the fragment's flags, and also retries an automatic Bluetooth connection
 * while no device is connected.
 */
package com.zalsaren.sara_android.ui.fragments.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentVideoBinding
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.DeviceType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.Utility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.sara_android.utils.dialogs.TurbineDialogService
import com.zalsaren.sara_android.videospirometry.MyVideoZalsarenCallback
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Registered with VideoZalsarenManager as its callback before each connect and each resume, so
 * connection, error and command events arrive here.
 */
class FragmentVideo : BaseFragment(), MyVideoZalsarenCallback {

    private val viewModel by viewModel<FragmentVideoViewModel>()

    private lateinit var binding: FragmentVideoBinding

    /**
     * Passed to VideoZalsarenManager.initialize in initializeFragment and logged on connect, so it
     * has to be set before the fragment is initialized.
     */
    var channelId: String = ""

    /**
     * Identifies the single armed disconnection timer. A delayed block fires only if its captured
     * Date still equals this value, so a new timer or null disarms the older ones.
     */
    private var mAutomaticDisconnectDate: Date? = null
    /**
     * Set once, on the first remote connection, and never reset here. It gates the timer counting,
     * the connecting overlay, the time label and the call-ended timeout.
     */
    private var mHasRemoteConnected: Boolean = false
    /**
     * Set when a permission that was already requested is still missing at a later check, or when
     * all permissions are granted. Together with mHasGrantedPermissions it decides whether the
     * permissions panel shows.
     */
    private var mHasAskedPermissions: Boolean = false
    private var mHasAskedCameraPermission: Boolean = false
    private var mHasAskedMicrophonePermission: Boolean = false
    private var mHasGrantedPermissions: Boolean = false
    private var mControlsVisible: Boolean = false
    /**
     * Records when the remote side first connected. onResume uses it to rebuild the elapsed
     * seconds, because the ticker stops while the fragment is paused.
     */
    private var mStartDate: Date? = null
    /**
     * Created in onResume and cleared in onPause, so the ticker only runs while the screen is
     * visible.
     */
    private var mElapsedTimeHandler: Handler? = null
    private var mElapsedSeconds: Long = 0
    /**
     * Stops several turbine dialogs from stacking when commands arrive one after another.
     */
    private var mIsShowingTurbineDialog = false

    /**
     * Reposts itself every second on the main looper. Before the remote side connects it only
     * polls, so counting begins on the first tick after the connection.
     */
    private val mUpdateElapsedTimeTask: Runnable = object : Runnable {
        override fun run() {
            if (mHasRemoteConnected) {
                mElapsedSeconds++
                updateFragmentData()
            }
            // Once onPause has nulled the handler, the safe call skips the repost and the loop
            // ends.
            mElapsedTimeHandler?.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root

    }


    /**
     * onResume reads an uninitialized manager as a call that was ended in the background, so this
     * initialization is what lets the screen stay open.
     */
    override fun initializeFragment() {
        super.initializeFragment()

        // Initialize static instance
        VideoZalsarenManager.initialize(
            activity,
            channelId,
            "VideoZalsaren_MIR",
            "https://cloud.liveswitch.io/",
            "YOUR_LIVESWITCH_APPLICATION_ID",
            "YOUR_LIVESWITCH_SHARED_SECRET",
            "VS_MIR_Data"
        )

        // When the view model asks to end the call, the disconnect runs after a 500 ms delay.
        viewModel.shouldEndVideocallEvent.observe(viewLifecycleOwner) {
            if (it) {
                // Torna alla home
                AsyncUtility.doAfterDelay(500) {
                    disconnectAndReturnHome()
                }
            }
        }
    }


    /**
     * Hides the toolbar, the tabs and the navigation bar to give a full-screen call, then wires
     * the buttons. The microphone, video and camera buttons read the manager's current value,
     * request the opposite one and redraw in the completion callback, so the icons follow what the
     * manager reports.
     */
    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        hideToolbar()
        setTabLayoutVisibility(false)
        UIUtility.setSystemNavigationBarVisibility(mActivity, false)

        binding.buttonPhone.setOnClickListener {
            buttonPhoneClicked()
        }

        // Only closes the control panel; the call continues.
        binding.buttonCloseControls.setOnClickListener {
            mControlsVisible = false
            updateFragmentData()
        }

        binding.buttonStop.setOnClickListener {
            disconnectAndReturnHome()
        }

        binding.buttonMicrophone.setOnClickListener {
            val newValue = !VideoZalsarenManager.isAudioEnabled()
            VideoZalsarenManager.setAudioEnabled(newValue) {
                updateFragmentData()
            }
        }

        binding.buttonVideo.setOnClickListener {
            val newValue = !VideoZalsarenManager.isVideoEnabled()
            VideoZalsarenManager.setVideoEnabled(newValue) {
                updateFragmentData()
            }
        }

        binding.buttonSwitchCamera.setOnClickListener {
            val newValue = !VideoZalsarenManager.isCameraFront()
            VideoZalsarenManager.setCameraFront(newValue) {
                updateFragmentData()
            }
        }

        // Opens the system details page for this app so the user can grant denied permissions by
        // hand. The button is reached through the permissions panel.
        binding.buttonPermissions.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context?.packageName, null)))
        }

        updateFragmentData()
    }


    override fun updateFragmentData() {
        super.updateFragmentData()

        // The panel appears only after a request has been made and permissions are still missing.
        // INVISIBLE, unlike GONE, keeps the space of the hidden buttons in the layout.
        if (mHasAskedPermissions && !mHasGrantedPermissions) {
            binding.containerPermissions.visibility = View.VISIBLE
            binding.buttonMicrophone.visibility = View.INVISIBLE
            binding.buttonVideo.visibility = View.INVISIBLE
        } else {
            binding.containerPermissions.visibility = View.GONE
            binding.buttonMicrophone.visibility = View.VISIBLE
            binding.buttonVideo.visibility = View.VISIBLE
        }

        // The spinner shows until the manager connects. The connecting overlay shows until the
        // remote side has connected at least once.
        binding.progressbarLocal.visibility = if (VideoZalsarenManager.isConnected()) View.GONE else View.VISIBLE
        binding.containerConnecting.visibility = if (mHasRemoteConnected) View.GONE else View.VISIBLE
        binding.localLayout.visibility = if (VideoZalsarenManager.isVideoEnabled()) View.VISIBLE else View.INVISIBLE

        if (VideoZalsarenManager.isVideoEnabled()) {
            binding.imageVideo.setImageDrawable(resources.getDrawable(R.drawable.icon_video_enabled))
        } else {
            binding.imageVideo.setImageDrawable(resources.getDrawable(R.drawable.icon_video_disabled))
        }

        if (VideoZalsarenManager.isAudioEnabled()) {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_enabled))
            binding.textMicrophoneDisabled.visibility = View.GONE
        } else {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_disabled))
            binding.textMicrophoneDisabled.visibility = View.VISIBLE
        }

        if (VideoZalsarenManager.isCameraFront()) {
            binding.imageCamera.setImageDrawable(resources.getDrawable(R.drawable.icon_front_camera))
        } else {
            binding.imageCamera.setImageDrawable(resources.getDrawable(R.drawable.icon_back_camera))
        }

        binding.containerControls.visibility = if (mControlsVisible) View.VISIBLE else View.GONE
        binding.textTime.visibility = if (mHasRemoteConnected) View.VISIBLE else View.INVISIBLE

        // Formats the elapsed seconds as minutes and seconds by treating them as a UTC offset from
        // the epoch. For example, 75 s gives Date(75000), shown as "01:15".
        val formattedTime = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(mElapsedSeconds * 1000))
        binding.textTime.text = formattedTime

        // Gestione della connessione Bluetooth
        var connectedDevice = getConnectedDevice()

        // This method runs on every tick after the remote side connects and after each button
        // action. So while no device is connected, auto-connect to the last known device is
        // retried whenever the state is idle, failed or disconnected, and any other state is left
        // to finish.
        if (connectedDevice == null) {
            val currentState = getCurrentState()
            when (currentState) {
                DeviceState.AUTOMATIC_CONNECTION_FAILED,
                DeviceState.FAILED_CONNECTION,
                DeviceState.DISCONNECTED,
                DeviceState.IDLE -> {
                    Log.d("VIDEOSPIROMETRYbt", currentState.name + " -> Performing auto-connect")
                    connectToDevice(
                        DeviceManager.getInstance(mActivity).getLastConnectedDeviceInfo(mActivity),
                        true
                    )
                }

                else -> {
                    Log.d("VIDEOSPIROMETRYbt", currentState.name + " -> Waiting")
                }
            }
        } else {
            // A connected device is handed to the view model on every redraw.
            viewModel.handleConnectedDevice(connectedDevice)
        }
    }

    /**
     * Pauses the manager and stops the ticker without disconnecting, so the call survives while
     * the screen is in the background.
     */
    override fun onPause() {
        super.onPause()

        VideoZalsarenManager.pause()

        mElapsedTimeHandler?.removeCallbacks(mUpdateElapsedTimeTask)
        mElapsedTimeHandler = null
    }

    override fun onResume() {
        super.onResume()

        // The log says the call was ended by the background disconnection timeout; the fragment
        // goes home without touching the manager.
        if (!VideoZalsarenManager.isInitialized()) {
            Log.d("VIDEOSPIROMETRY", "La chiamata è stata conclusa dal timeout di disconnessione in background")
            returnHome()
            return
        }

        // When not connected, the fragment attempts a connection. Otherwise it registers the
        // callback again and reattaches the video to the current binding's containers before
        // resuming.
        if (!VideoZalsarenManager.isConnected()) {
            attemptConnection()
        } else {
            VideoZalsarenManager.setCallback(this)
            VideoZalsarenManager.changeViews(binding.containerLocal, binding.containerRemote)
            VideoZalsarenManager.resume()
        }

        // Rebuilds the count from wall-clock time because no ticks ran while paused. For example,
        // a start at 10:00:00 and a resume at 10:02:05 give 125 s.
        if (mStartDate != null)  {
            mElapsedSeconds = (Date().time - mStartDate!!.time) / 1000
        }

        mElapsedTimeHandler = Handler(Looper.getMainLooper())
        mElapsedTimeHandler?.post(mUpdateElapsedTimeTask)

        mControlsVisible = false
        updateFragmentData()

        // Re-arms the no-answer timer on every resume while the remote side is absent; restarting
        // replaces any timer already pending.
        if (!VideoZalsarenManager.isRemoteConnected()) {
            startNoAnswerTimeout()
        }
    }

    /**
     * Disarms a pending timer so its handler cannot disconnect or show a dialog after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopDisconnectionTimer()
    }

    /**
     * Returns true only when both the camera and the microphone are granted, or always below API
     * 23. Permissions are requested one at a time, camera first, each at most once per fragment
     * instance. A later check that still finds the same one missing sets mHasAskedPermissions,
     * which shows the panel. Any missing permission returns false, and progress then depends on a
     * later onResume calling attemptConnection again.
     */
    private fun requestPermissionsIfNeeded(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!mHasAskedCameraPermission) {
                    val permissionsList = ArrayList<String?>()
                    permissionsList.add(Manifest.permission.CAMERA)
                    requestPermissions(permissionsList.toTypedArray(), 1)
                    mHasAskedCameraPermission = true
                } else {
                    mHasAskedPermissions = true
                }
                return false
            }

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (!mHasAskedMicrophonePermission) {
                    val permissionsList = ArrayList<String?>()
                    permissionsList.add(Manifest.permission.RECORD_AUDIO)
                    requestPermissions(permissionsList.toTypedArray(), 1)
                    mHasAskedMicrophonePermission = true
                } else {
                    mHasAskedPermissions = true
                }
                return false
            }
        }

        mHasAskedPermissions = true
        mHasGrantedPermissions = true

        return true
    }

    // callback chiamato quando il cliente risponde al dialog per concedere i permessi fotocamera o microfono
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Shows a progress dialog, disconnects, and waits 500 ms before hiding it and going home. Used
     * by the stop button, the view model's end event and the no-internet dialog.
     */
    fun disconnectAndReturnHome() {
        DialogUtility.showProgressIndeterminate(mActivity)
        VideoZalsarenManager.disconnect()
        AsyncUtility.doAfterDelay(500) {
            DialogUtility.hideProgressIndeterminate()
            returnHome()
        }
    }

    /**
     * Without granted permissions, the phone button leaves the screen; otherwise it toggles the
     * control panel.
     */
    private fun buttonPhoneClicked() {
        if (!mHasGrantedPermissions) {
            returnHome()
        } else {
            mControlsVisible = !mControlsVisible
            updateFragmentData()
        }

    }


    /**
     * Checks run in order: already connected, then permissions, then internet. No internet shows
     * an error whose OK ends the call. The callback is set before connect so early state events
     * reach this fragment.
     */
    private fun attemptConnection() {
        if (VideoZalsarenManager.isConnected()) return

        if (!requestPermissionsIfNeeded()) {
            updateFragmentData()
            return
        }

        if (!Utility.isInternetAvailable(mActivity)) {
            MaterialDialogUtility.showErrorMessage(mActivity, R.string.ns_warning, R.string.channelId_wsError_text, R.string.ns_ok) { // OK
                disconnectAndReturnHome()
            }
            return
        }

        Log.d("VIDEOSPIROMETRY", "Connecting to channel ID: $channelId")
        VideoZalsarenManager.setCallback(this)
        VideoZalsarenManager.connect(activity, binding.containerLocal, binding.containerRemote) {
            updateFragmentData()
        }
    }


    /**
     * timeout is in seconds. Each call stores a new Date and the delayed block fires only if that
     * Date is still current. For example, a no-answer timer armed at t=0 for 60 s, followed by the
     * remote side joining at t=20, is cleared by stopDisconnectionTimer, so at t=60 nothing
     * happens.
     */
    private fun restartDisconnectionTimer(timeout: Long, handler: (() -> Unit)?) {
        val disconnectDate = Date()

        mAutomaticDisconnectDate = disconnectDate
        AsyncUtility.doAfterDelay(timeout * 1000) {
            if (mAutomaticDisconnectDate == disconnectDate) {
                handler?.invoke()
            }
        }
    }

    private fun stopDisconnectionTimer() {
        mAutomaticDisconnectDate = null
    }


    /**
     * Fires 60 s after arming unless the remote side connects first; it disconnects and returns
     * home once the message is confirmed.
     */
    private fun startNoAnswerTimeout() {
        restartDisconnectionTimer(60) { // Timeout di 60 secondi
            VideoZalsarenManager.disconnect()

            MaterialDialogUtility.showErrorMessage(mActivity, false, R.string.videotest_timeout_title, R.string.videotest_noAnswer_message, R.string.ns_ok) { // OK
                returnHome()
            }
        }
    }

    /**
     * Armed after the remote side leaves; if it does not come back within 120 s, the call is
     * dropped.
     */
    private fun startCallEndedTimeout() {
        restartDisconnectionTimer(120) { // Timeout di 120 secondi
            VideoZalsarenManager.disconnect()

            MaterialDialogUtility.showErrorMessage(mActivity, false, R.string.videotest_timeout_title, R.string.videotest_timeout_message, R.string.ns_ok) { // OK
                returnHome()
            }
        }
    }


    /**
     * Checks the device connection, the FVC plus activation and the turbine in that order. Each
     * failure sends its own nack and stops, so only the first reason is reported. A trial count at
     * or above MAX_TRIALS_PER_SESSION makes the test screen start a new session; a null count does
     * not.
     */
    private fun startFvcPlus() {
        if (!checkDeviceConnected(VSCommandType.START_FVC_PLUS_TEST)) return
        if (!checkActivationStatus(Device.Feature.FVC_PLUS, VSCommandType.START_FVC_PLUS_TEST)) return
        if (!checkTurbineSelected(VSCommandType.START_FVC_PLUS_TEST)) return

        VideoZalsarenHelper.getCurrentSessionTrialsCount(TrialType.FVC) { trialsCount ->
            Log.d("VIDEOSPIROMETRY4", "getCurrentSessionTrialsCount: $trialsCount")
            val fragment = FragmentVideoFvc()
            if (trialsCount != null && trialsCount >= SpirobankConstants.MAX_TRIALS_PER_SESSION) {
                Log.d("VIDEOSPIROMETRY4", "getCurrentSessionTrialsCount: shouldCreateNewSession true")
                fragment.shouldCreateNewSession = true
            }
            pushFragmentAnimated(fragment)
        }
    }

    /**
     * Same sequence as startFvcPlus, but for the VC feature and SVC trials.
     */
    private fun startSvc() {
        if (!checkDeviceConnected(VSCommandType.START_VC_TEST)) return
        if (!checkActivationStatus(Device.Feature.VC, VSCommandType.START_VC_TEST)) return
        if (!checkTurbineSelected(VSCommandType.START_VC_TEST)) return

        VideoZalsarenHelper.getCurrentSessionTrialsCount(TrialType.SVC) { trialsCount ->
            Log.d("VIDEOSPIROMETRY4", "getCurrentSessionTrialsCount: $trialsCount")
            val fragment = FragmentVideoSvc()
            if (trialsCount != null && trialsCount >= SpirobankConstants.MAX_TRIALS_PER_SESSION) {
                Log.d("VIDEOSPIROMETRY4", "getCurrentSessionTrialsCount: shouldCreateNewSession true")
                fragment.shouldCreateNewSession = true
            }
            pushFragmentAnimated(fragment)
        }
    }

    /**
     * Without a device, the discovery screen opens whether or not the fragment is resumed, and
     * then the nack is sent. There are no activation or turbine checks; the device type alone
     * decides, with an ack sent before the test screen is pushed.
     */
    private fun startOximetry() {
        if (!isDeviceConnected()) {
            showDiscoveryDialog()
            VideoZalsarenManager.sendNackResponse(
                VSCommandType.START_OXIMETRY_TEST,
                VSErrorType.DeviceDisconnected
            )
            return
        }

        val deviceInfo = getConnectedDevice().deviceInfo
        val deviceType = DeviceType.fromDeviceInfo(deviceInfo)

        if (deviceType.canPerformOximetry) {
            VideoZalsarenManager.sendAckResponse(VSCommandType.START_OXIMETRY_TEST)
            pushFragmentAnimated(FragmentVideoOximetry())
        } else {
            VideoZalsarenManager.sendNackResponse(
                VSCommandType.START_OXIMETRY_TEST,
                VSErrorType.DeviceNotEnabled
            )
        }
    }


    /**
     * The discovery screen is pushed only while resumed, so a command received in the background
     * does not navigate.
     */
    private fun checkDeviceConnected(commandType: VSCommandType): Boolean {
        if (isDeviceConnected()) return true

        VideoZalsarenManager.sendNackResponse(commandType, VSErrorType.DeviceDisconnected)

        if (isResumed) {
            showDiscoveryDialog()
        }

        return false
    }

    /**
     * Assumes a connected device, since it is called only after checkDeviceConnected passes. Any
     * status other than ENABLED is rejected as DeviceNotEnabled.
     */
    private fun checkActivationStatus(feature: Device.Feature, commandType: VSCommandType): Boolean {
        val activationStatus = getConnectedDevice().getFeatureStatus(mActivity, feature)

        if (activationStatus == Device.ActivationStatus.ENABLED) return true

        VideoZalsarenManager.sendNackResponse(commandType, VSErrorType.DeviceNotEnabled)

        return false
    }

    /**
     * A turbine counts as selected when the preference key exists, whatever its value.
     */
    private fun checkTurbineSelected(commandType: VSCommandType): Boolean {
        if (isTurbineSelected()) return true

        VideoZalsarenManager.sendNackResponse(commandType, VSErrorType.TurbineNotSelected)

        if (!mIsShowingTurbineDialog) {
            showTurbineDialog()
        }

        return false
    }

    private fun isDeviceConnected(): Boolean {
        return (getConnectedDevice() != null)
    }

    private fun isTurbineSelected(): Boolean {
        return SharedPrefsUtility.hasKey("turbine_type")
    }


    private fun showDiscoveryDialog() {
        pushFragmentAnimated(FragmentVideoSearchDevices())
    }

    /**
     * The flag is cleared in the dialog's completion callback, which lets the next missing-turbine
     * command show it again.
     */
    private fun showTurbineDialog() {
        mIsShowingTurbineDialog = true
        TurbineDialogService().showTurbineChoiceDialog(mActivity) {
            mIsShowingTurbineDialog = false
        }
    }


    /**
     * Ignores state and reads the manager's remote flag instead. The first remote connection
     * records the start time. Any event with the remote side present disarms the pending timer.
     * After the first connection, each event with the remote side absent restarts the 120 s
     * call-ended timer. If the remote side never connected, the no-answer timer stays armed.
     */
    override fun connectionStateChanged(state: VSConnectionState) {
        if (!mHasRemoteConnected && VideoZalsarenManager.isRemoteConnected()) {
            mHasRemoteConnected = true
            mStartDate = Date()
            updateFragmentData()
        }

        if (VideoZalsarenManager.isRemoteConnected()) {
            stopDisconnectionTimer()
        }

        if (mHasRemoteConnected && !VideoZalsarenManager.isRemoteConnected()) {
            startCallEndedTimeout()
        }
    }

    /**
     * Only messages containing "tokenexpired", in any letter case, are handled; all other errors
     * are ignored. The pending timer is disarmed first so it cannot show a second dialog after
     * this one.
     */
    override fun onError(errorMessage: String) {
        if (errorMessage.lowercase(Locale.getDefault()).contains("tokenexpired")) {
            stopDisconnectionTimer()
            VideoZalsarenManager.disconnect()
            MaterialDialogUtility.showErrorMessage(mActivity, false, R.string.ns_warning, R.string.videotest_tokenexpired_message, R.string.ns_ok) { // OK
                returnHome()
            }
        }
    }


    /**
     * The two protocol errors are checked separately and tell which side has to upgrade; other
     * error types are ignored.
     */
    override fun errorReceived(error: VSErrorType) {
        if (error === VSErrorType.LocalProtocolNotSupported) {
            MaterialDialogUtility.showErrorMessage(mActivity, R.string.videotest_workingProtocol_error, R.string.videotest_workingProtocol_localUpgrade)
        }

        if (error === VSErrorType.RemoteProtocolNotSupported) {
            MaterialDialogUtility.showErrorMessage(mActivity, R.string.videotest_workingProtocol_error, R.string.videotest_workingProtocol_remoteUpgrade)
        }
    }


    /**
     * Each command callback only logs and delegates to the matching start method.
     */
    override fun startFvcPlusTestCommandReceived() {
        Log.d("VIDEOSPIROMETRY***", "startFvcPlusTestCommandReceived")
        startFvcPlus()
    }


    override fun startVcTestCommandReceived() {
        Log.d("VIDEOSPIROMETRY***", "startVcTestCommandReceived")
        startSvc()
    }


    override fun startOximetryTestCommandReceived() {
        Log.d("VIDEOSPIROMETRY***", "startOximetryTestCommandReceived")
        startOximetry()
    }


    /**
     * A device-info request without a connected device is rejected with a nack; otherwise the base
     * class handles it.
     */
    override fun getDeviceInfoCommandReceived() {
        if (!isDeviceConnected()) {
            VideoZalsarenManager.sendNackResponse(VSCommandType.GET_DEVICE_INFO, VSErrorType.DeviceDisconnected)

            if (isResumed) {
                showDiscoveryDialog()
            }

            return
        }

        super.getDeviceInfoCommandReceived()
    }


    override fun manageBackPressed(): Boolean {
        return true
    }

}
