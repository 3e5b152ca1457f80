/*
 * Runs a forced vital capacity test during a video call and relays the device's data to the remote
 * side through VideoZalsarenManager. Device callbacks buffer raw flow and volume samples and send
 * them as averaged curve points, and the final trial result is sent once, then saved, then the
 * fragment is popped. Remote stop-and-save and stop-and-cancel commands, device disconnection and
 * loss of the remote connection each end the test early. The flags mResultsSent, mResultsSaved and
 * isAlreadyPopped make sending, saving and popping happen at most once, however many of these
 * paths fire. mShouldSaveResults switches the result from a plain object to an acknowledgement of
 * the stop-and-save command.
 */
package com.zalsaren.sara_android.ui.fragments.video

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentVideoFvcBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.extensions.FragmentZalsarenTestUnifiedBinding
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestFvc
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.videospirometry.MyVideoZalsarenCallback
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.sara_android.videospirometry.from
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.ResultsFvcPlus
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSRealtimeFvcCurvePoint
import com.zalsaren.videospirometrykit.models.VSZalsarenFvcTrialResult
import java.util.Date

class FragmentVideoFvc : FragmentTestFvc(), MyVideoZalsarenCallback {
    private var mResults: ResultsFvcPlus? = null
    private var mLastPointDate: Date? = null
    /**
     * Timestamp of the pending delayed send. A scheduled retry fires only while this still equals
     * its own timestamp, so any later deferral or completed send cancels it.
     */
    private var mSendRetryDate: Long? = null
    /**
     * Milliseconds of the first sendCurvePoints call; every point's time_s is measured from here.
     */
    private var mStartDate: Long? = null
    private var mSentPointsCount: Int = 0
    /**
     * Samples received since the last send, averaged into one outgoing point and then replaced
     * with a new empty list.
     */
    private var mLastPoints: MutableList<VSRealtimeFvcCurvePoint> = mutableListOf()
    private var mResultsSent: Boolean = false
    private var mResultsSaved: Boolean = false
    /**
     * Set by the stop-and-save command; it halts curve sending and makes sendResultsIfNeeded
     * answer with an acknowledgement.
     */
    private var mShouldSaveResults: Boolean = false
    /**
     * Disconnection, timeout, results and remote commands can each pop the fragment, so only the
     * first request is passed on.
     */
    private var isAlreadyPopped: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentVideoFvcBinding.inflate(inflater, container, false)
        this.binding = FragmentZalsarenTestUnifiedBinding(binding)
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.beep)
        return binding.root
    }

    override fun initializeFragment() {
        sessionMode = SessionMode.VIDEOCALL
        // Both the mode and the session flag are set before super.initializeFragment runs, so the
        // base initialization already sees them.
        if (VideoZalsarenHelper.shouldCreateNewSession) {
            shouldCreateNewSession = true
        }
        super.initializeFragment()
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        resetToolbar()
        showToolbar()
        setToolbarTitle(R.string.title_zalsaren)

        binding.buttonMicrophone.setOnClickListener {
            // Toggles audio and refreshes the microphone icon once the manager reports the change.
            VideoZalsarenManager.setAudioEnabled(!VideoZalsarenManager.isAudioEnabled) {
                updateFragmentData()
            }
        }
        binding.buttonOpenFullscreen.setOnClickListener {
            binding.containerFullscreen.visibility = View.VISIBLE
            VideoZalsarenManager.changeRemoteView(binding.containerRemoteFullscreen)
        }
        binding.buttonCloseFullscreen.setOnClickListener {
            binding.containerFullscreen.visibility = View.GONE
            VideoZalsarenManager.changeRemoteView(binding.containerRemote)
        }

        // The manager's callback is set to this fragment, so events from VideoZalsarenManager
        // are delivered here while it is shown.
        VideoZalsarenManager.callback = this
        VideoZalsarenManager.changeViews(
            localView = binding.containerLocal,
            remoteView = binding.containerRemote
        )

        updateFragmentData()
    }

    override fun onResume() {
        super.onResume()
        VideoZalsarenManager.resume()
    }

    override fun onPause() {
        super.onPause()
        VideoZalsarenManager.pause()
    }

    override fun updateFragmentData() {
        super.updateFragmentData()

        binding.containerLocal.visibility = if (VideoZalsarenManager.isVideoEnabled) View.VISIBLE else View.INVISIBLE

        if (VideoZalsarenManager.isAudioEnabled) {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_enabled))
        } else {
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_disabled))
        }

        // Because setupFragmentData also calls this method, a fragment opened without a device
        // sends a DeviceDisconnected result and closes at once.
        if (connectedDevice == null) {
            Log.d("VIDEOSPIROMETRY", "Il dispositivo si è disconnesso")
            sendResultsIfNeeded(errorType = VSErrorType.DeviceDisconnected)
            popCurrentFragment()
        }
    }

    override fun popCurrentFragment() {
        if (!isAlreadyPopped) {
            isAlreadyPopped = true
            super.popCurrentFragment()
        }
    }

    /**
     * The base class's end-of-test prompt is suppressed; here only remote commands and device
     * events end the test.
     */
    override fun askUserIfTestMustBeEnded() { /* Do nothing */ }

    override fun testStarted(device: Device) {
        super.testStarted(device)
        VideoZalsarenManager.sendAckResponse(VSCommandType.START_FVC_PLUS_TEST)
    }

    override fun flowVolumeFvcPlusUpdated(
        device: Device,
        flow: Float,
        volume: Float,
        isFirstPackage: Boolean,
        volumeStep: Int
    ) {
        super.flowVolumeFvcPlusUpdated(device, flow, volume, isFirstPackage, volumeStep)
        // Each sample is buffered first, so sendCurvePoints can decide whether the buffer is ready
        // to go out.
        prepareCurvePoint(flow, volume)
        sendCurvePoints()
    }

    override fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) {
        Log.d("VIDEOSPIROMETRY", "resultsUpdated")
        mResults = resultsFvcPlus
        sendResultsIfNeeded(resultsFvcPlus)
        // The pop happens in the completion; when saving is skipped, the completion runs at once
        // with false and the pop still happens.
        saveResultsIfNeeded {
            popCurrentFragment()
        }
    }

    override fun showTestStoppedAlert() {
        Log.d("VIDEOSPIROMETRY", "La macchina ha interrotto il test e non era valido")
        sendResultsIfNeeded(errorType = VSErrorType.TestTimedOut)
        popCurrentFragment()
    }

    private fun prepareCurvePoint(flow: Float, volume: Float) {
        val point = VSRealtimeFvcCurvePoint()
        // Raw device values are divided by 100, so a flow of 250 becomes 2.5 L/s.
        point.flow_Ls = flow / 100F
        point.volume_L = volume / 100F
        mLastPoints.add(point)
        mLastPointDate = Date()
    }

    private fun sendCurvePoints(forced: Boolean = false) {
        if (testForcefullyStopped || mShouldSaveResults) {
            Log.d("VIDEOSPIROMETRY", "Non invio l'oggetto perché il test è stato interrotto")
            return
        }
        val sendDate = Date().time
        val startDate = mStartDate
        // The very first call only records the start time and then sends straight away, so the
        // first point has time_s 0.
        if (startDate == null) {
            mStartDate = sendDate
        } else if (!forced && mLastPoints.count() < 5) {
            val lastDate = mLastPointDate?.time ?: sendDate
            if (sendDate - lastDate < 10) {
                mSendRetryDate = sendDate
                // If no further sample arrives within 500 ms, the retry forces out whatever is
                // buffered. A completed send clears mSendRetryDate, so a retry never fires on an
                // empty buffer.
                AsyncUtility.doAfterDelay(500) {
                    val date = mSendRetryDate
                    if (date != null && date == sendDate) {
                        Log.d("VIDEOSPIROMETRY", "doAfterDelay sendCurvePoints forced")
                        sendCurvePoints(true)
                    }
                }
                return
            }
        }
        Log.d("VIDEOSPIROMETRY", "sendCurvePoints")
        mSendRetryDate = null

        val point = VSRealtimeFvcCurvePoint()
        point.count = mSentPointsCount
        // Elapsed seconds since the first send: 1500 ms after start gives 1.5.
        point.time_s = (sendDate - mStartDate!!) / 1000F
        // Null values count as zero but stay in the divisor. For example, flows 2.0, 3.0 and null
        // average to 5.0 / 3.
        point.flow_Ls = (mLastPoints.sumOf { it.flow_Ls?.toDouble() ?: 0.0 } / mLastPoints.count()).toFloat()
        point.volume_L = (mLastPoints.sumOf { it.volume_L?.toDouble() ?: 0.0 } / mLastPoints.count()).toFloat()

        VideoZalsarenManager.sendObject(point)

        // The counter numbers each sent point in sequence, starting from 0.
        mSentPointsCount++
        mLastPoints = mutableListOf()
    }

    private fun sendResultsIfNeeded(results: ResultsFvcPlus? = null, errorType: VSErrorType? = null) {
        // Only the first caller sends a result. Later results, errors and timeouts are ignored.
        if (mResultsSent || testForcefullyStopped) {
            Log.d("VIDEOSPIROMETRY", "Risultati già inviati oppure non sono validi")
            return
        }
        mResultsSent = true
        val result = VSZalsarenFvcTrialResult.from(results, errorType)
        // After a stop-and-save command, the result goes out as that command's acknowledgement;
        // otherwise it is sent as a standalone object.
        if (mShouldSaveResults) {
            VideoZalsarenManager.sendAckResponse(VSCommandType.STOP_AND_SAVE_TEST, result, false)
        } else {
            VideoZalsarenManager.sendObject(result, false)
        }
    }

    private fun saveResultsIfNeeded(completion: ((Boolean) -> Unit)? = null) {
        // Completion receives false whenever nothing is saved, so callers can still continue.
        if (mResultsSaved || mResults == null || testForcefullyStopped) {
            Log.d("VIDEOSPIROMETRY", "Risultati già salvati oppure non sono validi")
            completion?.invoke(false)
            return
        }
        mResultsSaved = true
        VideoZalsarenHelper.canDeleteLastTrial = true
        VideoZalsarenHelper.lastTestWasOximetry = false
        Log.d("VIDEOSPIROMETRY", "Procedo con il salvataggio")
        saveResults(mResults!!) {
            // Only after a successful save does the next test stop asking for a new session.
            VideoZalsarenHelper.shouldCreateNewSession = false
            completion?.invoke(true)
        }
    }

    override fun stopAndSaveTestCommandReceived() {
        // Set first so that curve sending stops and any result sent from now on is the
        // stop-and-save acknowledgement.
        mShouldSaveResults = true
        // If the result already went out as a plain object, nothing more is sent here.
        if (mResultsSent) {
            Log.d("VIDEOSPIROMETRY", "Il test era già concluso e i risultati erano già stati inviati e salvati")
        } else {
            Log.d("VIDEOSPIROMETRY", "Interrompo il test perché è ancora in esecuzione")
            Log.d("VIDEOSPIROMETRY", "I risultati verranno poi inviati e salvati automaticamente")
            Log.d("VIDEOSPIROMETRY", "Se entro N secondi non sono ancora stati inviati, significa che il test non è valido")
            stopTest()
            // Gives the stopped test two seconds to deliver results through resultsUpdated.
            // Otherwise a TestTimedOut result is sent, as an acknowledgement because
            // mShouldSaveResults is set, and the fragment closes.
            AsyncUtility.doAfterDelay(2000) {
                if (!mResultsSent) {
                    Log.d("VIDEOSPIROMETRY", "Ancora non sono stati inviati i risultati")
                    Log.d("VIDEOSPIROMETRY", "Invio quindi un oggetto che indica che i risultati non sono validi")
                    sendResultsIfNeeded(errorType = VSErrorType.TestTimedOut)
                    popCurrentFragment()
                }
            }
        }
    }

    override fun stopAndCancelTestCommandReceived() {
        // The acknowledgement is sent before the force stop and the pop.
        VideoZalsarenManager.sendAckResponse(VSCommandType.STOP_AND_CANCEL_TEST)
        forceStopTest()
        popCurrentFragment()
    }

    override fun connectionStateChanged(state: VSConnectionState) {
        // The state argument is not read; only the manager's isRemoteConnected flag decides
        // whether the test is stopped.
        if (!VideoZalsarenManager.isRemoteConnected) {
            forceStopTest()
            popCurrentFragment()
        }
    }
}
