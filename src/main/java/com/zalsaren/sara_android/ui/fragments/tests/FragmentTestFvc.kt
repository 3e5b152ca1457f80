/*
 * Runs an FvcPlus spirometry test and turns its results into a stored trial and an updated
 * session. setupFragmentData loads today's session for the chosen mode or starts a new one, and
 * onTestStart starts the device on a background thread. The device then streams flow samples that
 * move two incentive views, and finally delivers ResultsFvcPlus. saveResults copies those results
 * into a TrialFvc, recomputes the session's best values over its FVC trials plus the new one and
 * stores both; its completion opens a quality-report dialog that leads to the after-test screen. A
 * beep plays when the device signals the end of forced expiration.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.mirdatatypes.MirSession
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentTestFvcBinding
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.FragmentZalsarenTestUnifiedBinding
import com.zalsaren.sara_android.extensions.FvcBestParameters
import com.zalsaren.sara_android.extensions.MirSessionSpiroExtensions
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.ui.fragments.results.QualityReportFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.CurvePointsUtility
import com.zalsaren.sara_android.utils.MirDataTypesConverter
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.views.FvcPlusIncentive
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.FvcDeviceCallback
import com.zalsaren.spirobanksmartsdk.Patient
import com.zalsaren.spirobanksmartsdk.QualityReport
import com.zalsaren.spirobanksmartsdk.ResultsFvcPlus
import org.koin.androidx.viewmodel.ext.android.viewModel

open class FragmentTestFvc : FragmentTest(), FvcDeviceCallback {

    /**
     * Unified wrapper around the generated binding; some of its views are nullable and are used
     * with ?.
     */
    internal lateinit var binding: FragmentZalsarenTestUnifiedBinding
    internal lateinit var mediaPlayer: MediaPlayer
    /**
     * When true, a fresh session is created even if one already exists for today.
     */
    var shouldCreateNewSession = false
    private val viewModel: FragmentTestViewModel by viewModel()
    private var volume: Int = 0
    /**
     * Last step reported with the flow packets; saveResults stores it as volumeStep_mL.
     */
    private var volumeStep: Int = 0
    /**
     * Shared patient instance used both for the incentive percentages and for the quality report.
     */
    private val patient: Patient = PatientUtility.patientInstance

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTestFvcBinding.inflate(inflater, container, false)
        this.binding = FragmentZalsarenTestUnifiedBinding(binding)
        // Created for each view and released in onDestroyView.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.beep);

        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        //Set the current session
        repository.getTodayFvcSession(sessionMode) { spirobankSession: SpirobankSession? ->
            if (shouldCreateNewSession || spirobankSession == null) {
                // currentSession is assigned inside this callback, so saveResults and
                // pushNextFragment depend on it having run.
                currentSession = SpirobankSession()
            } else {
                currentSession = spirobankSession
            }

            // A session loaded from the database keeps its timestamp; only one still at 0 gets the
            // current time.
            if (currentSession.sessionTimestamp == 0L)
                currentSession.sessionTimestamp = System.currentTimeMillis()
            currentSession.setSessionType(SessionType.ZALSAREN)
            currentSession.setSessionMode(sessionMode)
        }

        binding.okButton?.setOnClickListener {
            // While data flows the button asks the device to stop, which later yields results;
            // before that it offers to leave.
            if (isTestInProgress)
                stopTest()
            else
                askUserIfTestMustBeEnded()
        }
    }

    override fun onTestStart(waitTime: Int) {
        // Waits 50 ms, then calls startTest off the main thread.
        AsyncUtility.doAfterDelay(50) {
            AsyncUtility.doOnBackgroundThread {
                // A stored byte of 0, which is also the default when nothing is stored, selects
                // the reusable turbine; any other byte selects disposable.
                val turbineType =
                    if (SharedPrefsUtility.getByte(
                            "turbine_type", 0.toByte()
                        ) == 0.toByte()
                    ) Device.TurbineType.reusable
                    else
                        Device.TurbineType.disposable
                connectedDevice.startTest(
                    mActivity,
                    Device.TestType.FvcPlus,
                    targetLpm = 0.toByte(),
                    turbineType = turbineType
                )
            }
        }
    }


    override fun flowVolumeFvcPlusUpdated(
        device: Device,
        flow: Float,
        volume: Float,
        isFirstPackage: Boolean,
        volumeStep: Int
    ) {
        printLog("flowVolumeFvcPlusUpdated")
        printLog(flow.toString())
        // Stored on the device thread before the UI post, so saveResults sees the latest step.
        this.volumeStep = volumeStep
        AsyncUtility.doOnMainThread {

            // The first packet switches both incentives and the feedback text into test mode,
            // once; the flag also turns the ok button into a stop button.
            if (!isTestInProgress) {
                binding.fvcTestLeftIncentive.testInProgress = true
                binding.fvcTestRightIncentive.testInProgress = true
                binding.fvcTestFeedbackMessage?.text =
                    resources.getString(R.string.zalsaren_testInProgress)
                isTestInProgress = true
            }

            // Any positive flow marks the trial as performed, which keeps testStopped from showing
            // the unfinished alert.
            if (flow > 0)
                trialCorrectlyPerformed = true

            // The left incentive follows the predicted percentage of target and the right one the
            // patient's actual one, both clamped by moveFlow.
            moveFlow(
                incentive = binding.fvcTestLeftIncentive,
                percentage = patient.predictedPercentageOfTargetWithFlow(
                    flow, volumeStep, isFirstPackage
                )
            )

            moveFlow(
                incentive = binding.fvcTestRightIncentive,
                percentage = patient.actualPercentageOfTargetWithFlow(
                    flow, volumeStep, isFirstPackage
                )
            )
        }
    }


    override fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) {
        printLog("resultsUpdated")
        // Results that arrive after the user chose to leave are dropped and nothing is saved.
        if (testForcefullyStopped) return

        saveResults(resultsFvcPlus) {
            val qualityReport: QualityReport =
                patient.getQualityReport(resultsFvcPlus)!!
            // The dialog's callback returns a trial, which is pushed with no extra delay.
            DialogUtility.showBottomDialog(mActivity,
                QualityReportFragment.newInstance(qualityReport, true) {
                    pushNextFragment(it, 0)
                }, "QualityReportFragment")
        }
    }

    override fun receivedEndOfForcedExpirationIndicator(indicator: Device.EndOfForcedExpirationIndicator) {
        // Reacts to the device's end-of-forced-expiration signal by turning the toolbar green,
        // setting a two-line title and playing the beep.
        changeToolbarBackgroundColor(R.color.alert_green)
        val toolbarTitle: String =
            getString(R.string.zalsaren_testValidToolbarTitle_1) + "\n" + getString(R.string.zalsaren_testValidToolbarTitle_2)

        Log.d("mediaPlayer", "START")
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener { Log.d("mediaPlayer", "COMPLETION") }
        setToolbarTitle(toolbarTitle)
    }

    protected fun saveResults(results: ResultsFvcPlus, completion: ((TrialFvc) -> Unit)? = null) {
        // Show feedback (btn + title) when the test was performed correctly
        trialSavedCorrectly = true

        // The user has now performed a new FVC test
        mActivity.wasResumedAfterLastFvcTest = false

        // Both incentives are reset to 0 on the main thread while the rest of saving continues on
        // the calling thread.
        AsyncUtility.doOnMainThread {
            moveFlow(binding.fvcTestLeftIncentive, 0f)
            moveFlow(binding.fvcTestRightIncentive, 0f)
        }

        val inspiratoryFvPoints = results.fvPoints.filter { it.flow_Ls < 0 }
        val expiratoryFvPoints = results.fvPoints.filter { it.flow_Ls < 0 }

        results.fvPoints.forEach { point ->
            "${point.flow_Ls},${point.volume_L}\n"
        }

        // Common trial fields come from initializeTrial; the lines below copy the device results
        // one to one.
        val newTrialFvc = TrialFvc()
        SpirobankTestsUtility.initializeTrial(newTrialFvc, mActivity)
        newTrialFvc.setAtsStandardUsed(results.deviceInfo.atsStandard)

        // Results
        newTrialFvc.pef_Lsec = results.pef_Ls
        newTrialFvc.fev1_L = results.fev1_L
        newTrialFvc.fvc_L = results.fvc_L
        newTrialFvc.fev1perc = results.fev1perc
        newTrialFvc.fef2575_Ls = results.fef2575_Ls
        newTrialFvc.fev6_L = results.fev6_L
        newTrialFvc.qualityMessage = results.qualityMessage
        // Both curves are stored compressed rather than as point lists.
        newTrialFvc.flowVolumePointsCompressed =
            CurvePointsUtility.compressFlowVolumePoints(results.fvPoints)
        newTrialFvc.volumeTimePointsCompressed =
            CurvePointsUtility.compressVolumeTimePoints(results.vtPoints)
        newTrialFvc.volumeStep_mL = volumeStep
        newTrialFvc.tempCelsius = results.tempCelsius
        newTrialFvc.fef25_Ls = results.fef25_Ls
        newTrialFvc.fef50_Ls = results.fef50_Ls
        newTrialFvc.fef75_Ls = results.fef75_Ls
        newTrialFvc.pif_Ls = results.pif_Ls
        newTrialFvc.btps = results.btps
        newTrialFvc.fet = results.fet_s

        // FVC plus
        newTrialFvc.fev6Perc = results.fev6perc
        newTrialFvc.fev6Fvc = results.fev6_fvc
        newTrialFvc.fivc = results.fivc_L
        newTrialFvc.fiv1 = results.fiv1_L
        newTrialFvc.fiv1Perc = results.fiv1perc
        newTrialFvc.fev3 = results.fev3_L
        newTrialFvc.fev3Perc = results.fev3perc
        newTrialFvc.timeToPef_s = results.timeToPef_s
        newTrialFvc.fev05 = results.fev05_L
        newTrialFvc.fev05Perc = results.fev05perc
        newTrialFvc.fev075 = results.fev075_L
        newTrialFvc.fev075Perc = results.fev075perc
        newTrialFvc.fev2 = results.fev2_L
        newTrialFvc.fev2Perc = results.fev2perc
        newTrialFvc.fef7585 = results.fef7585_Ls
        newTrialFvc.fif25 = results.fif25_Ls
        newTrialFvc.fif50 = results.fif50_Ls
        newTrialFvc.fif75 = results.fif75_Ls
        newTrialFvc.vext_L = results.vext_L

        // The trial's score uses its own FEV1; the session score further down uses the session's
        // best FEV1 instead.
        newTrialFvc.testScore = SpirobankTestsUtility.getFvcTestScore(
            newTrialFvc,
            newTrialFvc.fev1_L
        ).name

        // The turbine type here comes from the view model, not from the preference byte read in
        // onTestStart.
        newTrialFvc.setTurbineType(viewModel.turbineType)

        // Best metrics
        val sessionTrials = (repository.getAllSessionTrials(
            currentSession, TrialType.FVC
        ) as List<TrialFvc>).toMutableList().apply { add(newTrialFvc) }

        // Best values are computed over today's stored FVC trials plus the new one, which is
        // appended because it is only inserted at the end of this method.
        val session: MirSession = MirDataTypesConverter.convertResultsToSession(
            currentSession, sessionTrials)

        val bestFvcParameters: FvcBestParameters =
            with(MirSessionSpiroExtensions) { (session as MirSessionSpiro).getBestFvcParameters() }

        // The session takes its device name and serial number from the first entry of this
        // ordering.
        val trialsOrderedByBestMetrics = with(MirSessionSpiroExtensions) { (session as MirSessionSpiro).getFvcTrialsOrderedByBest(
            sessionTrials) }

        currentSession.sessionUploaded = 0
        currentSession.bestFvc_L = bestFvcParameters.bestFvc_L
        currentSession.bestPef_Lsec = bestFvcParameters.bestPef_Ls
        currentSession.bestFev1_L = bestFvcParameters.bestFev1_L
        currentSession.bestFev1Fvc = bestFvcParameters.bestFev1Fvc_Perc
        currentSession.bestFef2575_Ls = bestFvcParameters.bestFef2575_Ls
        currentSession.bestFev6_L = bestFvcParameters.bestFev6_L
        currentSession.bestFef25_Ls = bestFvcParameters.bestFef25_Ls
        currentSession.bestFef50_Ls = bestFvcParameters.bestFef50_Ls
        currentSession.bestFef75_Ls = bestFvcParameters.bestFef75_Ls
        currentSession.bestPefTime_s = bestFvcParameters.bestPefTime_s
        currentSession.bestVext_L = bestFvcParameters.bestVext_L
        currentSession.deviceName = trialsOrderedByBestMetrics[0].deviceName
        currentSession.deviceSerialNumber = trialsOrderedByBestMetrics[0].serialNumber
        currentSession.testScore =
            SpirobankTestsUtility.getFvcTestScore(newTrialFvc, currentSession.bestFev1_L).name

        // Store session
        repository.insertTrialAndUpdateSession(newTrialFvc, currentSession) {
            completion?.invoke(newTrialFvc)
        }
    }


    private fun moveFlow(incentive: FvcPlusIncentive?, percentage: Float) {
        // NaN percentages are ignored, so the incentive stays where it was.
        if (percentage.isNaN()) return
        // Example: 130 moves to 100, -150 to -100, and 42.5 stays 42.5.
        when {
            percentage > 100 -> incentive?.moveFlow(100f)
            percentage < -100 -> incentive?.moveFlow(-100f)
            else -> incentive?.moveFlow(percentage)
        }
    }

    override fun onDestroyView() {
        // Releases the player created in onCreateView before the view goes away.
        mediaPlayer.release()
        super.onDestroyView()
    }
}
