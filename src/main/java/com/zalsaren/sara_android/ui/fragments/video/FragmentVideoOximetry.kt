package com.zalsaren.sara_android.ui.fragments.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentVideoOximetryBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.extensions.FragmentOximetryTestUnifiedBinding
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestOximetry
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.videospirometry.MyVideoZalsarenCallback
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import com.zalsaren.sara_android.videospirometry.from
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.ResultsOxy
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSOximetryResult
import com.zalsaren.videospirometrykit.models.VSOximetryWarning
import com.zalsaren.videospirometrykit.models.VSRealtimeOxiCurvePoint
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date

class FragmentVideoOximetry : FragmentTestOximetry(), MyVideoZalsarenCallback {
    private var mResults: ResultsOxy? = null

    private var isAlreadyPopped: Boolean = false
    private var mResultsSent: Boolean = false
    private var mShouldSaveResults: Boolean = false
    private var mStartDate: Date? = null
    private var mLastPointDate: Date? = null
    private var mLastPoints: MutableList<Double> = mutableListOf()
    private var mResultsSaved: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentVideoOximetryBinding.inflate(inflater, container, false)
        this.binding = FragmentOximetryTestUnifiedBinding(binding)

        return binding.root
    }

    override fun initializeFragment() {
        sessionMode = SessionMode.VIDEOCALL
        super.initializeFragment()
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        showToolbar()

        setToolbarTitle(R.string.title_oximetry)

        binding.buttonMicrophone.setOnClickListener {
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

        // The manager is given this fragment as its callback before the views are attached, so
        // connection and command events reach it.
        VideoZalsarenManager.callback = this
        VideoZalsarenManager.changeViews(binding.containerLocal, binding.containerRemote)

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

        binding.containerLocal.visibility =
            if (VideoZalsarenManager.isVideoEnabled) View.VISIBLE else View.INVISIBLE

        if (VideoZalsarenManager.isAudioEnabled)
            binding.imageMicrophone.setImageDrawable(
                resources.getDrawable(R.drawable.icon_microphone_enabled)
            ) else
            binding.imageMicrophone.setImageDrawable(resources.getDrawable(R.drawable.icon_microphone_disabled))

        // Se il dispositivo si scollega
        if (connectedDevice == null) {
            Log.d("VIDEOSPIROMETRY", "Il dispositivo si è disconnesso")
            sendResultsIfNeeded(error = VSErrorType.DeviceDisconnected)
            popCurrentFragment()
        }
    }

    /**
     * Several paths can pop the fragment: disconnection, timeout, cancel, results and loss of the
     * remote. This guard makes sure only the first of them actually pops.
     */
    override fun popCurrentFragment() {
        if (!isAlreadyPopped) {
            isAlreadyPopped = true
            super.popCurrentFragment()
        }
    }

    override fun oximetryValuesUpdated(
        signal: Int,
        spO2: Int,
        heartRate: Int,
        warnings: Device.OximetryWarnings,
        isValidData: Boolean
    ) {
        super.oximetryValuesUpdated(signal, spO2, heartRate, warnings, isValidData)

        // Once saving has been requested, live points stop flowing, so the remote side only
        // receives the final results.
        if (!testForcefullyStopped && !mShouldSaveResults) { // Il test potrebbe essere stato forzato a fermarsi o si è richiesto di salvare il test
            val point = VSRealtimeOxiCurvePoint()
            point.bpm = heartRate
            point.spO2 = spO2
            point.signal = signal
            point.warningCode = VSOximetryWarning.from(warnings).code
            point.warningDescription = VSOximetryWarning.from(warnings).description
            point.isDataValid = isValidData
            point.validSecondsElapsed = totalValidSecondsElapsedFromStart

            VideoZalsarenManager.sendObject(point)
        } else {
            Log.d(
                "VIDEOSPIROMETRY",
                "Non invio l'oggetto perché il test è stato interrotto"
            )
        }
    }

    override fun oximetryPlethysmographicValuesUpdated(
        pletismographicValue: Double,
        minDelta: Int,
        maxDelta: Int
    ) {
        super.oximetryPlethysmographicValuesUpdated(pletismographicValue, minDelta, maxDelta)

        // Invio il valore pletismografico solo se il test non è stato forzato a fermarsi o si è richiesto di salvare il test
        if (!testForcefullyStopped && !mShouldSaveResults) {
            sendPletysmographPoint(pletismographicValue)
        } else {
            Log.d(
                "VIDEOSPIROMETRY",
                "Non invio l'oggetto perché il test è stato interrotto"
            )
        }
    }

    override fun resultsUpdated(resultsOxy: ResultsOxy) {
        Log.d("VIDEOSPIROMETRY", "resultsUpdated")

        this.mResults = resultsOxy

        sendResultsIfNeeded(resultsOxy)
        // The send must come before the save and the pop, because popping tears down the fragment.
        // The pop waits for the save to finish.
        saveResultsIfNeeded { popCurrentFragment() }
    }

    override fun showTestStoppedAlert() {
        Log.d("VIDEOSPIROMETRY", "La macchina ha interrotto il test e non era valido")
        sendResultsIfNeeded(error = VSErrorType.TestTimedOut)
        popCurrentFragment()
    }

    /**
     * Packs plethysmographic samples and sends them as one frame at most about every 20 ms.
     * Samples that arrive within 20 ms of the last frame are buffered in mLastPoints and go out
     * with the next frame, so no sample is dropped; the first sample ever is sent at once.
     */
    private fun sendPletysmographPoint(signal: Double) {
        // Prendo la data attuale
        val now = Date()

        // Se non è ancora stata impostata la data di inizio, lo faccio adesso
        if (mStartDate == null) mStartDate = now

        // Se è stata già inviata una richiesta, calcolo il tempo trascorso dall'ultima richiesta
        val timeElapsedFromLastSend = mLastPointDate?.let { lastPointDate ->
            (now.time - lastPointDate.time)
        }

        // Aggiungo il nuovo punto all'elenco
        mLastPoints.add(signal)

        // Se sono passati più di N millisecondi rispetto alla volta scorsa
        // oppure non è ancora stato inviato nulla
        if (timeElapsedFromLastSend == null || timeElapsedFromLastSend > 20L) {
            // Every frame starts with these two header bytes, followed by one 4-byte little-endian
            // Int per buffered sample. Three buffered samples therefore give a 2 + 3×4 = 14-byte
            // array.
            val headers = byteArrayOf(0.toByte(), 9.toByte())

            var byteArray = headers
            mLastPoints.forEach { point ->
                val currentByteArray = ByteBuffer
                    .allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(point.toInt())
                    .array()
                byteArray += currentByteArray
            }

            VideoZalsarenManager.sendBytes(byteArray)

            // The buffer is replaced only after a send, so it never keeps samples that have
            // already been transmitted.
            mLastPoints = mutableListOf()

            // Aggiorno la data con quella attuale
            mLastPointDate = now
        }
    }

    // region Send & Save results
    private fun sendResultsIfNeeded(results: ResultsOxy? = null, error: VSErrorType? = null) {
        // The results are sent at most once per fragment. Nothing is sent if the test was
        // force-stopped, which is the cancel path.
        if (!mResultsSent && !testForcefullyStopped) {
            mResultsSent = true

            // A run under 30 chronometer seconds without any other error is reported as
            // OximetryTooShort, even when results exist. An explicit error takes precedence over
            // the length check.
            val resultsToSend = if (error == null && binding.oxTestChronometer.elapsedSeconds() < SpirobankConstants.testMinDuration) {
                VSOximetryResult.from(results, VSErrorType.OximetryTooShort)
            } else {
                VSOximetryResult.from(results, error)
            }
            // When the remote side asked to stop and save, the results go back as the reply to
            // STOP_AND_SAVE_TEST. Otherwise they go as a plain object.
            if (mShouldSaveResults) {
                VideoZalsarenManager.sendAckResponse(
                    VSCommandType.STOP_AND_SAVE_TEST,
                    resultsToSend,
                    serializeNulls = false
                )
            } else {
                VideoZalsarenManager.sendObject(
                    resultsToSend,
                    serializeNulls = false
                )
            }

        } else {
            Log.d("VIDEOSPIROMETRY", "Risultati già inviati oppure non sono validi")
        }
    }

    /**
     * The results are saved at most once and only when they exist. A run under 30 seconds is
     * marked done without being saved, so a later call cannot save it. The completion always runs,
     * with false whenever nothing was saved.
     */
    private fun saveResultsIfNeeded(completion: ((saved: Boolean) -> Unit)? = null) {
        if (!mResultsSaved && mResults != null && !testForcefullyStopped) {
            mResultsSaved = true

            if (binding.oxTestChronometer.elapsedSeconds() < SpirobankConstants.testMinDuration) {
                completion?.invoke(false)
            } else {
                // This is set before the save starts, so it is already true even if saving never
                // calls back.
                VideoZalsarenHelper.canDeleteLastTrial = true
                VideoZalsarenHelper.lastTestWasOximetry = true
                saveResults(mResults!!) {
                    completion?.invoke(true)
                }
            }
        } else {
            Log.d("VIDEOSPIROMETRY", "Risultati già salvati oppure non sono validi")
            completion?.invoke(false)
        }
    }
    // endregion

    // region Callback
    override fun stopAndSaveTestCommandReceived() {
        // This flag is set before stopTest(), so the results produced by stopping are sent as the
        // ACK to STOP_AND_SAVE_TEST.
        mShouldSaveResults = true

        if (mResultsSent) {
            // Se i risultati sono già stati inviati, allora significa che la misurazione è finita
            Log.d(
                "VIDEOSPIROMETRY",
                "Il test era già concluso e i risultati erano già stati inviati e salvati"
            )
        } else {
            // L'utente ha richiesto di interrompere il test
            // ma la misurazione non è finita, quindi la finisco io, come se fossi l'utente
            Log.d("VIDEOSPIROMETRY", "Interrompo il test perché è ancora in esecuzione")
            Log.d("VIDEOSPIROMETRY", "I risultati verranno poi inviati e salvati automaticamente")
            Log.d(
                "VIDEOSPIROMETRY",
                "Se entro N secondi non sono ancora stati inviati, significa che il test non è valido"
            )
            stopTest()

            // Dopo 3 secondi, se i risultati non sono ancora stati inviati, invio risultati NON validi ed esco
            AsyncUtility.doAfterDelay(3000L) {
                if (!mResultsSent) {
                    Log.d(
                        "VIDEOSPIROMETRY",
                        "Ancora non sono stati inviati i risultati"
                    )
                    Log.d(
                        "VIDEOSPIROMETRY",
                        "Invio quindi un oggetto che indica che i risultati non sono validi"
                    )
                    sendResultsIfNeeded(error = VSErrorType.TestTimedOut)
                    popCurrentFragment()
                }
            }
        }
    }

    /**
     * The ACK is sent before forceStopTest(). After that, testForcefullyStopped suppresses any
     * further result send or save.
     */
    override fun stopAndCancelTestCommandReceived() {
        // Invio un Ack per indicare che l'ordine è stato ricevuto
        VideoZalsarenManager.sendAckResponse(VSCommandType.STOP_AND_CANCEL_TEST)

        // Interrompo immediatamente il test
        forceStopTest()

        // Faccio il pop del fragment
        popCurrentFragment()
    }
    // endregion

    // region Connection state
    override fun connectionStateChanged(state: VSConnectionState) {
        // The state argument is ignored. Any change while the remote side is not connected ends
        // the test without sending results.
        if (!VideoZalsarenManager.isRemoteConnected) {
            forceStopTest()
            popCurrentFragment()
        }
    }

    override fun askUserIfTestMustBeEnded() {
        // Non chiedo nulla all'utente
    }
    // endregion
}
