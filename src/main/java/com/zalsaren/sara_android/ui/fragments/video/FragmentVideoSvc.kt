/*
 * Runs a Vc spirometry test during a video call, relaying the device's live volume readings and
 * its final result to the remote side through VideoZalsarenManager. The fragment is both the
 * spirometer callback and the video-call callback. setupFragmentData loads the session, starts the
 * device test and attaches the video views. volumeUpdated feeds prepareCurvePoint and
 * sendCurvePoints, which batch readings into averaged points. resultsUpdated sends the result and
 * stores one trial in the current session, and remote stop or cancel commands end the test early.
 * The flags resultsSent, resultsSaved and shouldSaveResults make results go out and get saved at
 * most once.
 */
package com.zalsaren.sara_android.ui.fragments.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentVideoSvcBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.extensions.SessionExtensions.updateWithNewSvcTrial
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTest
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestSvcViewModel
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.videospirometry.MyVideoZalsarenCallback
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.sara_android.videospirometry.from
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.ResultsVc
import com.zalsaren.spirobanksmartsdk.VcDeviceCallback
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSRealtimeVcCurvePoint
import com.zalsaren.videospirometrykit.models.VSZalsarenVcTrialResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class FragmentVideoSvc : FragmentTest(), VcDeviceCallback, MyVideoZalsarenCallback {
    /**
     * Read when fetching the session in setupFragmentData, so it must be set before that call.
     */
    var shouldCreateNewSession = false

    /**
     * Readings buffered since the last sent point; sendCurvePoints averages them and then replaces
     * the list.
     */
    private var lastPoints = mutableListOf<VSRealtimeVcCurvePoint>()
    private var lastPointDate: Date? = null
    /**
     * Sequence number stamped on each sent point, incremented after every send.
     */
    private var sentPointsCount = 0
    /**
     * Epoch millis of the first sendCurvePoints call; sent points measure time_s from it.
     */
    private var startDate: Long? = null
    private var hasPerformedVentilatoryProfile = false
    /**
     * Set by the first sendResultsIfNeeded call, which blocks any later result and cancels the
     * 2-second fallback in stopAndSaveTestCommandReceived.
     */
    private var resultsSent = false
    private var vcResults: ResultsVc? = null
    /**
     * Timestamp of the pending delayed send; a newer timestamp or null turns an older delayed
     * callback into a no-op.
     */
    private var sendRetryDate: Long? = null
    /**
     * Set by a remote stop-and-save command; it stops curve point sending and makes the result go
     * out as that command's ack.
     */
    private var shouldSaveResults = false
    private var resultsSaved = false


    private val viewModel: FragmentTestSvcViewModel by viewModel()
    private lateinit var binding: FragmentVideoSvcBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoSvcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeFragment() {
        sessionMode = SessionMode.VIDEOCALL
        // Only ever turns the flag on; a false value in VideoZalsarenHelper leaves a value
        // already set on this fragment unchanged.
        if (VideoZalsarenHelper.shouldCreateNewSession) {
            shouldCreateNewSession = true
        }
        super.initializeFragment()
    }
    override fun setupFragmentData() {
        super.setupFragmentData()

        viewModel.apply {
            sessionLiveData.observe(viewLifecycleOwner) { session ->
                session?.let {
                    currentSession = it
                }
            }
            fetchSessionFromDatabase(SessionMode.VIDEOCALL, shouldCreateNewSession)
        }

        // A stored byte of 0, which is also the default when nothing is stored, selects the
        // reusable turbine; any other value selects the disposable one.
        val turbineType = if(SharedPrefsUtility.getByte("turbine_type", 0) == 0.toByte()) Device.TurbineType.reusable else Device.TurbineType.disposable
        AsyncUtility.doAfterDelay(500) {
            connectedDevice.startTest(mActivity, Device.TestType.Vc, turbineType)
        }


        // Routes video-call commands to this fragment and renders local and remote video into the
        // two binding containers.
        VideoZalsarenManager.setCallback(this)
        VideoZalsarenManager.changeViews(
            binding.containerLocal,
            binding.containerRemote
        )
        updateFragmentData()
    }

    override fun updateFragmentData() {
        super.updateFragmentData()

        // INVISIBLE rather than GONE keeps the local preview's layout space when video is off.
        binding.containerLocal.visibility =
            if (VideoZalsarenManager.isVideoEnabled) View.VISIBLE else View.INVISIBLE
        if (VideoZalsarenManager.isAudioEnabled) {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_enabled))
        } else {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_disabled))
        }
    }

    override fun onResume() {
        super.onResume()
        // Video is resumed and paused together with the fragment's lifecycle.
        VideoZalsarenManager.resume()
    }

    override fun onPause() {
        super.onPause()
        VideoZalsarenManager.pause()
    }

    /**
     * Spirometer callbacks
     */
    override fun testStarted(device: Device) {
        super<FragmentTest>.testStarted(device)
        // Acknowledges the remote START_VC_TEST command only once the device reports that the test
        // has actually started.
        VideoZalsarenManager.sendAckResponse(VSCommandType.START_VC_TEST)
    }

    override fun volumeUpdated(device: Device, volume: Float, time: Float) {
        super.volumeUpdated(device, volume, time)
        // The incentive shows the negated reading, so a volume of -1.2 displays as 1.2.
        binding.vcTestIncentive.measuredValue = -volume
        isTestInProgress = true
        trialCorrectlyPerformed = true

        prepareCurvePoint(volume, time)
        sendCurvePoints()
    }

    override fun ventilatoryProfilePerformed() {
        super.ventilatoryProfilePerformed()
        hasPerformedVentilatoryProfile = true
    }

    override fun resultsUpdated(resultsVc: ResultsVc) {
        super.resultsUpdated(resultsVc)

        Log.d("VIDEOSPIROMETRY", "resultsUpdated")
        vcResults = resultsVc
        // Sending happens before the save guard, so the result reaches the remote side even when
        // this call does not save a trial.
        sendResultsIfNeeded(resultsVc)
        if (resultsSaved || vcResults == null || testForcefullyStopped) {
            Log.d("VIDEOSPIROMETRY", "Risultati già salvati oppure non sono validi")
            return
        }

        // Set before the asynchronous insert so that a second resultsUpdated arriving during the
        // insert cannot save a duplicate trial.
        resultsSaved = true
        VideoZalsarenHelper.canDeleteLastTrial = true
        VideoZalsarenHelper.lastTestWasOximetry = false
        Log.d("VIDEOSPIROMETRY", "Procedo con il salvataggio")

        val trial = SpirobankTestsUtility.createSvcTrialFromResults(mActivity, resultsVc, viewModel.turbineType)
        currentSession.updateWithNewSvcTrial(trial)
        repository.insertTrialAndUpdateSession(trial, currentSession) {
            // Once the insert completes, the next video-call test reuses this session instead of
            // creating a new one, and the fragment closes.
            VideoZalsarenHelper.shouldCreateNewSession = false
            popCurrentFragment()
        }
    }

    override fun showTestStoppedAlert() {
        Log.d("VIDEOSPIROMETRY", "La macchina ha interrotto il test e non era valido")
        // The device ended the test without a valid result, so an error object with TestTimedOut
        // is sent instead of results.
        sendResultsIfNeeded(null, VSErrorType.TestTimedOut)
        popCurrentFragment()
    }

    override fun receivedEndOfForcedExpirationIndicator(indicator: Device.EndOfForcedExpirationIndicator) {
        super.receivedEndOfForcedExpirationIndicator(indicator)
    }

    override fun onTestStart(waitTime: Int) {}

    override fun stopAndSaveTestCommandReceived() {
        super.stopAndSaveTestCommandReceived()
        shouldSaveResults = true
        // If the result already went out as a plain object, only the flag changes and no ack is
        // sent here.
        if (resultsSent) {
            Log.d(
                "VIDEOSPIROMETRY",
                "Il test era già concluso e i risultati erano già stati inviati e salvati"
            )
            return
        }

        Log.d("VIDEOSPIROMETRY", "Interrompo il test perché è ancora in esecuzione")
        Log.d("VIDEOSPIROMETRY", "I risultati verranno poi inviati e salvati automaticamente")
        Log.d(
            "VIDEOSPIROMETRY",
            "Se entro N secondi non sono ancora stati inviati, significa che il test non è valido"
        )

        // After stopping, resultsUpdated is expected to send the result. If nothing has been sent
        // 2 seconds later, a TestTimedOut error is sent and the fragment closes.
        stopTest()
        AsyncUtility.doAfterDelay(2_000) {
            if (!resultsSent) {
                Log.d("VIDEOSPIROMETRY", "Ancora non sono stati inviati i risultati")
                Log.d(
                    "VIDEOSPIROMETRY",
                    "Invio quindi un oggetto che indica che i risultati non sono validi"
                )
                sendResultsIfNeeded(null, VSErrorType.TestTimedOut)
                popCurrentFragment()
            }
        }
    }

    override fun stopAndCancelTestCommandReceived() {
        Log.d("FragmentVideoSvc", "stopAndCancelTestCommandReceived")
        // The command is acknowledged before the test is stopped, and no result object is sent
        // from this path.
        VideoZalsarenManager.sendAckResponse(VSCommandType.STOP_AND_CANCEL_TEST)
        forceStopTest()
        popCurrentFragment()
    }

    override fun connectionStateChanged(state: VSConnectionState) {
        // The new state itself is ignored; any state change closes the fragment while the remote
        // side is not connected.
        if (!VideoZalsarenManager.isRemoteConnected) {
            forceStopTest()
            popCurrentFragment()
        }
    }

    override fun askUserIfTestMustBeEnded() {}

    private fun prepareCurvePoint(volume: Float, time: Float) {
        val newPoint = VSRealtimeVcCurvePoint().apply {
            this.volume_L = volume
            this.time_s = time
            // Records the ventilatory profile flag as it stands at the time of the reading.
            this.ventilatoryProfilePerformed = hasPerformedVentilatoryProfile
        }
        lastPoints.add(newPoint)
        lastPointDate = Date()
    }

    private fun sendCurvePoints(forcePointSend: Boolean = false) {
        // Once the test is stopped or a stop-and-save command has arrived, no more curve points
        // are sent.
        if (testForcefullyStopped || shouldSaveResults) {
            Log.d("VIDEOSPIROMETRY", "Non invio l'oggetto perché il test è stato interrotto")
            return
        }

        val curTimeMillis = Date().time
        // The first call always sends at once and fixes the time origin.
        if (startDate == null) startDate = curTimeMillis
        else if (!forcePointSend) {
            // volumeUpdated calls prepareCurvePoint just before this, so the gap is normally about
            // 0 ms. With fewer than 5 buffered readings the send is deferred, so the 5th quick
            // reading triggers an immediate send of all 5.
            val lastPointDiff = lastPointDate?.let { curTimeMillis - it.time } ?: 0L
            if (lastPoints.size < 5 && lastPointDiff < 10) {
                // Batch points arriving in quick succession; send them later unless a newer send happens first
                sendRetryDate = curTimeMillis
                // Only the latest deferral fires after 500 ms. Its forced call skips the batching
                // check and sends whatever is buffered.
                AsyncUtility.doAfterDelay(500) {
                    if (sendRetryDate == curTimeMillis) {
                        Log.d("VIDEOSPIROMETRY", "doAfterDelay sendCurvePoints forced")
                        sendCurvePoints(true)
                    }
                }
                return
            }
        }
        Log.d("VIDEOSPIROMETRY", "sendCurvePoints")
        sendRetryDate = null

        val newPoint = VSRealtimeVcCurvePoint()
        newPoint.count = sentPointsCount
        // Wall-clock seconds since the first send, not device time: a send 2,500 ms after the
        // start gives 2.5.
        newPoint.time_s = (curTimeMillis - startDate!!) / 1_000f
        // Mean of the buffered volumes, with null volumes counted as 0 but kept in the divisor:
        // readings of 1.0, 1.2 and 1.4 give 1.2.
        newPoint.volume_L = (lastPoints.sumOf { it.volume_L?.toDouble() ?: 0.0 } / lastPoints.size).toFloat()
        newPoint.ventilatoryProfilePerformed = hasPerformedVentilatoryProfile
        newPoint.volume_L = (lastPoints.sumOf { it.volume_L?.toDouble() ?: 0.0 } / lastPoints.size).toFloat()

        VideoZalsarenManager.sendObject(newPoint)
        sentPointsCount++
        lastPoints = mutableListOf()
    }

    private fun sendResultsIfNeeded(results: ResultsVc?, errorType: VSErrorType? = null) {
        // Results or an error go out at most once, and never after a forced stop.
        if (resultsSent || testForcefullyStopped) {
            Log.d("VIDEOSPIROMETRY", "Risultati già inviati oppure non sono validi")
            return
        }

        resultsSent = true
        val trialResult = VSZalsarenVcTrialResult.from(results,errorType)
        // After a stop-and-save command, the result is carried in that command's ack; otherwise it
        // is sent as a standalone object.
        if (shouldSaveResults) {
            VideoZalsarenManager.sendAckResponse(VSCommandType.STOP_AND_SAVE_TEST, trialResult, false)
        } else {
            VideoZalsarenManager.sendObject(trialResult, false)
        }
    }
}
