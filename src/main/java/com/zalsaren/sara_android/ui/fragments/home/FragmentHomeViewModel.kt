/*
 * Decides which test tiles the home screen shows and whether a tapped test may start, and
 * publishes each decision as a StartTestResult on LiveData that the fragment observes.
 * onTestStartButtonPressed routes each test type to a gate chain that checks the firmware version
 * string, the feature activation status of the connected Device, today's stored session and its
 * trial count. When a gate passes with no session, startFvcTest or startSvcTest runs the final
 * turbine and ATS standard checks, and the fragment can call these again with skip flags after
 * showing a dialog. currentSession is the shared state: the gates fill it from the repository, and
 * the start methods read it or clear it. All work runs in coroutines on coroutineContext, so
 * results are posted rather than set.
 */
package com.zalsaren.sara_android.ui.fragments.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.database.Repository
import com.zalsaren.sara_android.enums.DeviceType
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.services.LocaleConfiguration
import com.zalsaren.sara_android.services.PreferencesService
import com.zalsaren.sara_android.ui.SingleLiveEvent
import com.zalsaren.sara_android.ui.fragments.fvcplus.FragmentActivationPasswordInsertViewModel
import com.zalsaren.sara_android.utils.DeviceUtility
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every coroutine here is launched on coroutineContext, so the dispatcher passed in decides where
 * the repository and device calls run.
 */
class FragmentHomeViewModel(
    private val repository: Repository,
    private val context: Context,
    private val preferencesService: PreferencesService,
    private val localeConfiguration: LocaleConfiguration,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {
    /**
     * Today's NORMAL-mode session as last loaded, or null when none exists or a new one was
     * requested. The FVC and SVC gates both overwrite it, so the start checks see whatever the
     * last gate loaded.
     */
    var currentSession: SpirobankSession? = null

    /**
     * Each test gate first posts NONE to reset this event, then posts the decision it reaches, if
     * any.
     */
    private val _testStartResult = SingleLiveEvent(StartTestResult.NONE)
    val testStartResult: LiveData<StartTestResult> = _testStartResult

    /**
     * Tiles shown until loadUIElementsToShow posts its first list.
     */
    private val _uiElementsToShow = MutableLiveData(
        listOf(
            FragmentHome.UiElement.FVC,
            FragmentHome.UiElement.OXIMETRY
        )
    )
    val uiElementsToShow: LiveData<List<FragmentHome.UiElement>> = _uiElementsToShow

    fun shouldShowPrivacyPolicyAlert(): Boolean {
        return !preferencesService.hasAcceptedPrivacyPolicy
    }

    fun privacyPolicyAccepted() {
        preferencesService.hasAcceptedPrivacyPolicy = true
    }

    /**
     * FVC and OXIMETRY are always in the list. SVC is added when the device reports VC as ENABLED
     * or its serial number is a key of the whitelist map. For example, a whitelisted device
     * outside the United States gets FVC, OXIMETRY, SVC and VIDEOCALL.
     */
    fun loadUIElementsToShow(connectedDevice: Device?) {
        viewModelScope.launch(coroutineContext) {
            val list = mutableListOf(
                FragmentHome.UiElement.FVC,
                FragmentHome.UiElement.OXIMETRY
            )

            if (connectedDevice != null) {
                val isSvcEnabled =
                    connectedDevice.getFeatureStatus(context, Device.Feature.VC) == Device.ActivationStatus.ENABLED
                val isSvcWhitelisted = FragmentActivationPasswordInsertViewModel.whiteListDictionary.containsKey(
                    connectedDevice.deviceInfo.serialNumber
                )

                if (isSvcEnabled || isSvcWhitelisted) {
                    list.add(FragmentHome.UiElement.SVC)
                }
            }

            when { // No video call for users in the US connected to a Spirobank Oxi
                // With a null device the safe calls yield null, which never equals SPIROBANK_OXI,
                // so VIDEOCALL is added.
                localeConfiguration.isUserFromUnitedStates() && connectedDevice?.deviceInfo?.deviceType == com.zalsaren.spirobanksmartsdk.DeviceType.SPIROBANK_OXI -> {
                    _uiElementsToShow.postValue(list)
                }
                else -> {
                    list.add(FragmentHome.UiElement.VIDEOCALL)
                    _uiElementsToShow.postValue(list)
                }
            }
        }
    }

    fun onTestStartButtonPressed(testType: Device.TestType) {
        // The device is read on the calling thread, and nothing is posted when none is connected.
        // Test types other than the three listed are ignored.
        val connectedDevice = DeviceManager.getInstance(context).deviceConnected ?: return

        viewModelScope.launch(coroutineContext) {
            when (testType) {
                Device.TestType.FvcPlus -> onFvcPlusTestStart(connectedDevice)
                Device.TestType.Vc -> onSvcTestStart(connectedDevice)
                Device.TestType.Oxi -> onOximetryTestStart(connectedDevice)
                else -> return@launch
            }
        }
    }

    private suspend fun onFvcPlusTestStart(connectedDevice: Device) {
        _testStartResult.postValue(StartTestResult.NONE)

        val deviceType = DeviceType.fromDeviceInfo(connectedDevice.deviceInfo)
        val deviceSoftwareVersion = connectedDevice.softwareVersion
        // This checks equality with one exact version string, not an ordering. Because it runs
        // before the activation status is read, a device reporting "4.4" is told to upgrade
        // whatever its licence state.
        val hasTooLowFirmware = deviceSoftwareVersion == "4.4"

        if (hasTooLowFirmware) {
            return _testStartResult.postValue(StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_FVC_PLUS)
        }

        // Any status not listed falls to else, which leaves only the NONE posted above.
        when (connectedDevice.getFeatureStatus(context, Device.Feature.FVC_PLUS)) {
            Device.ActivationStatus.NOT_ENABLED -> {
                // An inactive licence on a SPIROBANK_SMART whose firmware compares equal to "3.1"
                // asks for an upgrade. Any other device type or version asks for the activation
                // password.
                val isConnectedDeviceUpgradableWithTheAppLatestFirmware =
                    deviceType == DeviceType.SPIROBANK_SMART &&
                            DeviceUtility.compareDeviceFirmware(connectedDevice, "3.1") == DeviceUtility.FirmwareComparison.SAME_VERSION

                if (isConnectedDeviceUpgradableWithTheAppLatestFirmware) {
                    return _testStartResult.postValue(StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_FVC_PLUS)
                }

                return _testStartResult.postValue(StartTestResult.MUST_INSERT_ACTIVATION_PASSWORD_FOR_FVC_PLUS)
            }
            Device.ActivationStatus.NEEDS_FIRMWARE_UPDATE, Device.ActivationStatus.ENABLING_NOT_SUPPORTED -> {
                return _testStartResult.postValue(StartTestResult.INCOMPATIBLE_DEVICE_FOR_FVC_PLUS)
            }
            Device.ActivationStatus.REQUEST_TIMED_OUT -> {
                return _testStartResult.postValue(StartTestResult.TIMEOUT_ERROR)
            }
            Device.ActivationStatus.ENABLED -> onFvcPlusEnabled()
            else -> return
        }
    }

    /** The gates after the licence: today's session and its count of FVC trials. */
    internal suspend fun onFvcPlusEnabled() {
        // This replaces whatever session an earlier call loaded, including one left by the SVC
        // gate.
        currentSession = repository.getTodayZalsarenSession(SessionMode.NORMAL)

        if (currentSession == null) {
            // With no session today, startFvcTest runs with its defaults: it checks the turbine
            // choice and then, because currentSession is null, allows the test.
            startFvcTest()
        } else {
            val numberOfFvcTrialsInSession =
                repository.getTrialCountForSession(currentSession!!.sessionId, TrialType.FVC)

            // Reaching the cap blocks the test; one trial below it passes. Below the cap, the
            // fragment is asked to check for a resumed test and must call startFvcTest itself
            // afterwards.
            if (numberOfFvcTrialsInSession >= SpirobankConstants.MAX_TRIALS_PER_SESSION) {
                _testStartResult.postValue(StartTestResult.TOO_MANY_FVC_TRIALS_FOR_CURRENT_SESSION)
            } else {
                _testStartResult.postValue(StartTestResult.MUST_CHECK_IF_APP_RESUMED_AFTER_LAST_FVC_TEST)
            }
        }
    }

    fun startFvcTest(
        shouldCreateANewSession: Boolean = false,
        skipTurbineCheck: Boolean = false,
        skipConflictingAtsStandardCheck: Boolean = false
    ) {
        // The session is cleared synchronously, before the device lookup, so it stays cleared even
        // if no device is connected and nothing is posted.
        if (shouldCreateANewSession) {
            currentSession = null
        }

        val connectedDevice = DeviceManager.getInstance(context).deviceConnected ?: return

        viewModelScope.launch(coroutineContext) {
            // The turbine check comes first. skipTurbineCheck lets a caller that has just handled
            // the turbine dialog pass it.
            if (preferencesService.chosenTurbineType == null && !skipTurbineCheck) {
                return@launch _testStartResult.postValue(StartTestResult.SHOW_TURBINE_CHOICE_DIALOG_FVC)
            }

            // When there is no session, no earlier trial can conflict, so the ATS comparison is
            // skipped.
            if (currentSession == null) {
                return@launch _testStartResult.postValue(StartTestResult.CAN_START_FVC_PLUS_TEST)
            }

            if (skipConflictingAtsStandardCheck) {
                return@launch _testStartResult.postValue(StartTestResult.CAN_START_FVC_PLUS_TEST)
            }

            // The connected device's ATS standard is compared with the standard recorded on each
            // FVC trial already in currentSession.
            val isConnectedDeviceWithTheSameAtsStandardAsCurrentSession =
                hasCurrentSessionTheSameAtsStandard(connectedDevice.deviceInfo.atsStandard)

            if (!isConnectedDeviceWithTheSameAtsStandardAsCurrentSession) {
                return@launch _testStartResult.postValue(StartTestResult.SHOW_CONFLICTING_ATS_STANDARD_DIALOG)
            }

            _testStartResult.postValue(StartTestResult.CAN_START_FVC_PLUS_TEST)
        }
    }

    /**
     * This follows the same steps as startFvcTest, without the device lookup or the ATS standard
     * check.
     */
    fun startSvcTest(
        shouldCreateANewSession: Boolean = false,
        skipTurbineCheck: Boolean = false
    ) {
        if (shouldCreateANewSession) {
            currentSession = null
        }

        viewModelScope.launch(coroutineContext) {
            if (preferencesService.chosenTurbineType == null && !skipTurbineCheck) {
                return@launch _testStartResult.postValue(StartTestResult.SHOW_TURBINE_CHOICE_DIALOG_SVC)
            }

            _testStartResult.postValue(StartTestResult.CAN_START_SVC_TEST)
        }
    }

    private suspend fun onSvcTestStart(connectedDevice: Device) {
        _testStartResult.postValue(StartTestResult.NONE)

        // The order is the reverse of the FVC-plus gate: the activation status is read first, and
        // the "4.4" firmware check runs only once VC is ENABLED.
        when (connectedDevice.getFeatureStatus(context, Device.Feature.VC)) {
            Device.ActivationStatus.NOT_ENABLED -> {
                return _testStartResult.postValue(StartTestResult.MUST_INSERT_ACTIVATION_PASSWORD_FOR_SVC)
            }
            Device.ActivationStatus.NEEDS_FIRMWARE_UPDATE -> {
                return _testStartResult.postValue(StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_SVC)
            }
            Device.ActivationStatus.ENABLING_NOT_SUPPORTED -> {
                return _testStartResult.postValue(StartTestResult.INCOMPATIBLE_DEVICE_FOR_SVC)
            }
            Device.ActivationStatus.REQUEST_TIMED_OUT -> {
                return _testStartResult.postValue(StartTestResult.TIMEOUT_ERROR)
            }
            Device.ActivationStatus.ENABLED -> {
                val hasTooLowFirmware = connectedDevice.softwareVersion == "4.4"

                if (hasTooLowFirmware) {
                    return _testStartResult.postValue(StartTestResult.FIRMWARE_MUST_BE_UPGRADED_FOR_SVC)
                }
                // Only the ENABLED branch reaches this point; every other status returns, so the
                // code below always runs with a freshly loaded session.
                currentSession = repository.getTodayZalsarenSession(SessionMode.NORMAL)
            }
            else -> return
        }

        if (currentSession == null) {
            // With no session, startSvcTest goes through only the turbine check before posting
            // CAN_START_SVC_TEST.
            startSvcTest()
        } else {
            val numberOfSvcTrialsInSession =
                repository.getTrialCountForSession(currentSession!!.sessionId, TrialType.SVC)

            if (numberOfSvcTrialsInSession >= SpirobankConstants.MAX_TRIALS_PER_SESSION) {
                _testStartResult.postValue(StartTestResult.TOO_MANY_SVC_TRIALS_FOR_CURRENT_SESSION)
            } else {
                _testStartResult.postValue(StartTestResult.MUST_CHECK_IF_APP_RESUMED_AFTER_LAST_SVC_TEST)
            }
        }
    }

    /**
     * There is no activation or session gate here. canPerformOximetry only chooses between a
     * device-driven test and manual entry.
     */
    private fun onOximetryTestStart(connectedDevice: Device) {
        _testStartResult.postValue(StartTestResult.NONE)

        val deviceType = DeviceType.fromDeviceInfo(connectedDevice.deviceInfo)

        if (deviceType.canPerformOximetry) {
            _testStartResult.postValue(StartTestResult.CAN_START_OXI_TEST)
        } else {
            _testStartResult.postValue(StartTestResult.CAN_START_OXI_MANUAL_TEST)
        }
    }

    /**
     * Precondition: currentSession must be non-null, and startFvcTest calls this only after its
     * null check.
     */
    suspend fun hasCurrentSessionTheSameAtsStandard(connectedDeviceAtsStandard: AtsStandard): Boolean {
        val sessionTrials = repository.getAllSessionTrialsAsync(currentSession!!, TrialType.FVC)
        // Only TrialFvc instances take part; any other trial type returned is dropped.
        val spirobankMedlabTrials = sessionTrials.filterIsInstance<TrialFvc>()

        // all returns true for an empty list, so a session with no FVC trials matches any
        // standard. One mismatching trial among five gives false.
        return spirobankMedlabTrials.all { it.atsStandardUsed == connectedDeviceAtsStandard }
    }
}
