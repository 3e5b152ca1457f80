/*
 * Runs a pulse-oximetry test on the connected device, showing live SpO2, heart rate, signal
 * strength and a plethysmographic curve, then saves the results as a new oximetry session. A
 * chronometer counts only seconds with valid data: oximetryValuesUpdated starts it on valid
 * samples and pauses it on invalid data or a missing finger, and its tick listener marks the trial
 * as performed and checks automaticallyStopTestIfNeeded. A separate one-second Timer counts total
 * seconds and shows the instructions again when little valid data has arrived. Once ResultsOxy
 * comes in after the minimum valid time, saveResults stops the UI, builds a trial with heart-rate
 * interval statistics, stores it with a fresh session and pushes the result screen.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentTestOxiBinding
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.extensions.FragmentOximetryTestUnifiedBinding
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.views.HeartRateView
import com.zalsaren.sara_android.views.PlethysmographicCurve
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.OximetryDeviceCallback
import com.zalsaren.spirobanksmartsdk.ResultsOxy
import java.util.Timer
import java.util.TimerTask
import kotlin.math.sqrt

open class FragmentTestOximetry : FragmentTest(), OximetryDeviceCallback {

    internal lateinit var binding: FragmentOximetryTestUnifiedBinding

    /**
     * Started in setupFragmentData and cancelled in testStopped.
     */
    private var timer: Timer? = null

    /**
     * Gates curve drawing and the finger-removed auto-stop.
     */
    private var isFingerDetected = false

    /**
     * Reciprocals of heart rates taken while valid data flows; cleared whenever a finger is placed
     * again after NoFinger, so only the latest continuous stretch is kept.
     */
    protected val timeIntervalValues = mutableListOf<Double>()

    private val plethysCurveSeries = LineGraphSeries<DataPoint>()

    private var mCurve: PlethysmographicCurve? = null
    private var mHRView: HeartRateView? = null

    protected var totalSecondsElapsedFromStart = 0 // total seconds elapsed since opened the fragment and started the test

    protected var totalValidSecondsElapsedFromStart: Long = 0 // total seconds of valid data processed by the device

    // reference to the previous oximetry trial
    private var lastOximetryTrial: TrialOximetry? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val currentBinding = FragmentTestOxiBinding.inflate(inflater, container, false)
        binding = FragmentOximetryTestUnifiedBinding(currentBinding)
        return currentBinding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        setToolbarTitle(R.string.title_oximetry)

        // Ticks only while the chronometer runs, which oximetryValuesUpdated limits to valid data;
        // each tick mirrors the valid seconds into the field and may stop the test.
        binding.oxTestChronometer.setOnChronometerTickListener {
            // get the actual elapsed seconds from field
            val totalValidElapsedSeconds = binding.oxTestChronometer.elapsedSeconds()

            // update the mutable time elapsed variable (used during the logic)
            totalValidSecondsElapsedFromStart = totalValidElapsedSeconds

            printLog("Seconds of valid data: $totalValidElapsedSeconds")

            // if at least 30 seconds of valid data → can end the trial
            if (totalValidElapsedSeconds >= SpirobankConstants.testMinDuration) {
                // Once set it stays true until onTestStart resets it; this tick is the only place
                // in the class that sets it.
                trialCorrectlyPerformed = true
            }

            // automatically stop test if needed
            automaticallyStopTestIfNeeded()
        }

        // Runs on the Timer's own thread every second from time 0, counting only while a finger is
        // on and the user has not ended the test.
        val timerTask = object : TimerTask() {
            override fun run() {
                if (isTestInProgress && !testForcefullyStopped) {
                    totalSecondsElapsedFromStart++

                    if (totalSecondsElapsedFromStart == 30 && binding.oxTestChronometer.elapsedSeconds() <= 5) {
                        // Example: at the 30th counted second with at most 5 valid seconds the
                        // overlay returns; the check uses ==, so it fires only at that second.
                        setOximetryInstructionsMessageVisibility(true)
                    }
                }
            }
        }

        timer = Timer()
        timer!!.scheduleAtFixedRate(timerTask, 0, 1000)

        mCurve = PlethysmographicCurve(
            mActivity,
            binding.oxTestPlethysmographicCurve,
            plethysCurveSeries
        )

        mHRView = HeartRateView(binding.oxTestImgHr)
        // The instructions overlay is shown at start, hiding the parameters panel until the user
        // presses OK.
        setOximetryInstructionsMessageVisibility(true)

        binding.oxTestCondMessageOkButton?.setOnClickListener {
            setOximetryInstructionsMessageVisibility(false)
        }
    }

    override fun onTestStart(waitTime: Int) {

        // Before waitTime elapses the feedback is the grey default text; afterwards it turns green
        // and asks for a finger.
        binding.oxTestTxtFeedback?.setTextColor(resources.getColor(R.color.color_grey_oximetry))
        binding.oxTestTxtFeedback?.text = getString(R.string.oximetry_default_text)
        binding.textWarnings?.text = getString(R.string.oximetry_default_text)

        // Reset so a restarted test must collect enough valid seconds again.
        trialCorrectlyPerformed = false
        isTestInProgress = false

        AsyncUtility.doAfterDelay(waitTime.toLong()) {

            binding.oxTestTxtFeedback?.setTextColor(resources.getColor(R.color.green))
            binding.oxTestTxtFeedback?.text = getString(R.string.oximetry_useFingerToStart)
            binding.textWarnings?.text = getString(R.string.oximetry_useFingerToStart)

            AsyncUtility.doOnBackgroundThread {
                // startTest and the lookup of the last oximetry trial both run off the main
                // thread.
                getConnectedDevice().startTest(mActivity, Device.TestType.Oxi)
                lastOximetryTrial = repository.getLastOximetryTest()
            }
        }
    }

    override fun oximetryValuesUpdated(
        signal: Int,
        spO2: Int,
        heartRate: Int,
        warnings: Device.OximetryWarnings,
        isValidData: Boolean
    ) {
        printLog("Signal: $signal --- SpO2: $spO2 --- HeartRate: $heartRate --- Warning: $warnings -- isValidData: $isValidData")

        AsyncUtility.doOnMainThread {

            // NoFinger is handled apart from the other warnings: it may end the test if the trial
            // was already performed, otherwise it blanks the readings and pauses valid-time
            // counting.
            if (warnings == Device.OximetryWarnings.NoFinger) {
                isFingerDetected = false

                // A stop has already been sent here, so the UI reset below is skipped.
                if (automaticallyStopTestIfNeeded()) {
                    return@doOnMainThread
                }

                binding.oxTestSignalView.visibility = View.INVISIBLE
                binding.oxTestSignalView.stopAnimating()
                mHRView?.stopAnimating()
                binding.oxTestImgHr.visibility = View.INVISIBLE
                binding.oxTestTxtHrValue.text = "--"
                binding.oxTestTxtSp02Value.text = "--"
                binding.oxTestTxtFeedback?.text = getString(R.string.oximetry_noFingerDetected)
                binding.textWarnings?.text = getString(R.string.oximetry_noFingerDetected)

                // pause the chronometer, so it doesn't count seconds if no valid data arrives during the measurement
                if (binding.oxTestChronometer.isRunning) {
                    binding.oxTestChronometer.pause()
                }

                // This pauses the Timer's count and makes the next finger contact clear
                // timeIntervalValues.
                isTestInProgress = false

            } else {

                isFingerDetected = true

                if (!isTestInProgress) {
                    timeIntervalValues.clear()
                    isTestInProgress = true
                }

                // first of all, set the warning icon
                when (warnings) {
                    // Serious warnings show the warning icon, LowSignalQuality a question mark,
                    // and every other warning hides the icon.
                    Device.OximetryWarnings.DefectiveSensor,
                    Device.OximetryWarnings.BatteryLow,
                    Device.OximetryWarnings.NoFinger,
                    Device.OximetryWarnings.LowPerfusion,
                    Device.OximetryWarnings.ArtifactDetected -> {
                        binding.oxTestImgWarning?.visibility = View.VISIBLE
                        binding.oxTestImgWarning?.setImageResource(R.drawable.warning)
                    }
                    Device.OximetryWarnings.LowSignalQuality -> {
                        binding.oxTestImgWarning?.visibility = View.VISIBLE
                        binding.oxTestImgWarning?.setImageResource(R.drawable.question_mark)
                    }
                    else -> {
                        binding.oxTestImgWarning?.visibility = View.GONE
                    }
                }

                // if the trial is correctly performed (at least 30 seconds of valid data)
                if (trialCorrectlyPerformed) {
                    binding.oxTestTxtFeedback?.text = getString(R.string.oximetry_testCanFinish)
                    binding.textWarnings?.text = getString(R.string.oximetry_testCanFinish)
                }
                // if the trial is not fully correct, keep updating the warning display
                else {
                    val warningString = convertOxyWarning(warnings)
                    binding.oxTestTxtFeedback?.text = warningString
                    binding.textWarnings?.text = warningString
                }

                // then, update the valid data
                if (!isValidData) {
                    // Invalid data keeps the icons visible but stops their animation and dashes
                    // the values, so the finger is shown as present without a reading.
                    binding.oxTestSignalView.visibility = View.VISIBLE
                    binding.oxTestImgHr.visibility = View.VISIBLE
                    mHRView?.stopAnimating()
                    binding.oxTestSignalView.stopAnimating()
                    binding.oxTestTxtSp02Value.text = "--"
                    binding.oxTestTxtHrValue.text = "--"

                    // pause the chronometer, so it doesn't count seconds if no valid data arrives during the measurement
                    if (binding.oxTestChronometer.isRunning) {
                        binding.oxTestChronometer.pause()
                    }

                } else {
                    binding.oxTestSignalView.visibility = View.VISIBLE
                    binding.oxTestSignalView.setNewSignal(signal)

                    binding.oxTestImgHr.visibility = View.VISIBLE
                    binding.oxTestTxtSp02Value.text = spO2.toString()
                    binding.oxTestTxtHrValue.text = heartRate.toString()

                    // ensure the chronometer is running when valid data arrives
                    if (!binding.oxTestChronometer.isRunning) {
                        binding.oxTestChronometer.start()
                    }

                    mHRView?.animate(heartRate)

                    // add the last hr value to the array, retrieved from the device. If the value is invalid, the device sends 0
                    if (heartRate > 0)
                        // Example: 60 bpm adds 1/60, about 0.0167, and 75 bpm adds 1/75, about
                        // 0.0133.
                        timeIntervalValues.add(1.0 / heartRate)
                }
            }
        }
    }

    override fun oximetryPlethysmographicValuesUpdated(
        pletismographicValue: Double,
        minDelta: Int,
        maxDelta: Int
    ) {
        // draw the curve on the main thread, only while a finger is detected
        AsyncUtility.doOnMainThread {
            if (isFingerDetected) {
                mCurve?.appendNewData(pletismographicValue, minDelta, maxDelta)
            }
        }
    }

    override fun resultsUpdated(resultsOxy: ResultsOxy) {
        printLog("ResultsUpdated")

        // Results count only if the user did not end the test and the chronometer reached the
        // minimum duration; otherwise nothing is saved or pushed.
        if (!testForcefullyStopped && binding.oxTestChronometer.elapsedSeconds() >= SpirobankConstants.testMinDuration) {
            saveResults(resultsOxy) { trial ->
                pushNextFragment(trial)
            }
        }
    }

    /**
     * save the test results in the database and update the session on the db and in memory
     */
    protected fun saveResults(
        results: ResultsOxy,
        completion: ((trial: TrialOximetry) -> Unit)?
    ) {
        trialSavedCorrectly = true

        AsyncUtility.doOnMainThread {
            // Saving runs on the main thread, and the device callback is cleared before anything
            // else.
            getConnectedDevice().setDeviceCallback(null)
            printLog("OnOximetryResultsReceived")

            isTestInProgress = false
            binding.oxTestChronometer.stop()
            binding.oxTestSignalView.visibility = View.INVISIBLE
            binding.oxTestImgHr.visibility = View.INVISIBLE
            mHRView!!.stopAnimating()
            binding.oxTestTxtFeedback?.text = getString(R.string.oximetry_testFinished)
            binding.textWarnings?.text = getString(R.string.oximetry_testFinished)

            printLog("Test finito")
            addTrialToDatabase(results) { trial ->
                completion?.invoke(trial)
            }
        }
    }

    override fun testStopped(device: Device) {
        // The base alert logic runs first, then the seconds Timer is purged and cancelled.
        super<FragmentTest>.testStopped(device)
        timer!!.purge()
        timer!!.cancel()
    }

    /**
     * check if it is necessary to automatically stop the test for various situations
     */
    protected open fun automaticallyStopTestIfNeeded(): Boolean {

        // automatically stop the test at 60 seconds of valid data
        if (binding.oxTestChronometer.elapsedSeconds() >= SpirobankConstants.testEndsAt) {
            // Reached at SpirobankConstants.testEndsAt valid seconds; returning true tells the
            // NoFinger branch to skip its UI reset.
            sendStopTestToDevice()
            return true
        }

        // if the trial was correct, but now the finger is removed → stop the test
        if (trialCorrectlyPerformed && !isFingerDetected) {
            // Removing the finger after the trial was performed ends the test instead of pausing
            // it.
            printLog("Finger removed after 30 seconds: sending stop test to device")
            sendStopTestToDevice()
            return true
        }

        return false
    }

    private fun addTrialToDatabase(
        result: ResultsOxy,
        completion: ((trial: TrialOximetry) -> Unit)?
    ) {
        // A new session is built for each saved trial; no earlier session is reused.
        val sessionMode = this.sessionMode
        val session = SpirobankSession()
        session.sessionTimestamp = System.currentTimeMillis()
        session.setSessionType(SessionType.OXIMETRY)
        session.setSessionMode(sessionMode)

        // pass the session to the state manager, which keeps the model in memory with its latest state
        currentSession = session

        val newTrial = TrialOximetry()
        SpirobankTestsUtility.initializeTrial(newTrial, mActivity)
        newTrial.testTimestamp = System.currentTimeMillis()
        newTrial.spo2Mean = result.spO2_mean
        newTrial.spo2Max = result.spO2_max
        newTrial.spo2Min = result.spO2_min
        newTrial.hrMean = result.heartRate_mean
        newTrial.hrMax = result.heartRate_max
        newTrial.hrMin = result.heartRate_min
        // Example: intervals 1/60 and 1/75 (0.01667 and 0.01333) give mean 0.015 and a standard
        // deviation of about 0.00167, since the variance is divided by n, not n-1.
        var timeIntervalAvg = 0.0
        var timeIntervalSd = 0.0

        // mean and standard deviation of the collected intervals; both stay 0 if no interval was collected
        if (timeIntervalValues.size > 0) {
            for (temp in timeIntervalValues) {
                timeIntervalAvg += temp
            }
            timeIntervalAvg /= timeIntervalValues.size

            var variance = 0.0
            for (temp in timeIntervalValues) {
                val dev = temp - timeIntervalAvg
                variance += dev * dev
            }
            variance /= timeIntervalValues.size

            timeIntervalSd = sqrt(variance)

        } else {
            Log.e("FragmentTestOximetry", "timeIntervalValues size is 0")
        }

        newTrial.timeIntervalAvg = timeIntervalAvg
        newTrial.timeIntervalSd = timeIntervalSd

        // Oximetry trials saved here always get GREEN, and so does their session.
        newTrial.testScore = "GREEN"
        currentSession.testScore = "GREEN" // update the score in the same object of the model in the state manager

        // keep track of the instrument info
        val currentSession = this.currentSession
        // Device name and serial number are copied from the new trial.
        currentSession.deviceName = newTrial.deviceName
        currentSession.deviceSerialNumber = newTrial.serialNumber

        // update best spo2 related fields in state manager
        val actualSpo2Mean = newTrial.spo2Mean
        // The best fields change only when the new mean exceeds the stored best, and the
        // heart-rate mean moves together with it.
        if (actualSpo2Mean > currentSession.bestSpo2Mean) {
            currentSession.bestSpo2Mean = actualSpo2Mean
            currentSession.bestHrMean = newTrial.hrMean
        }

        // The caller's completion runs first, then the last-test timestamp preference is updated.
        repository.insertTrialAndUpdateSession(newTrial, currentSession) {
            completion?.invoke(newTrial)
            SharedPrefsUtility.setLong("last_test_timestamp", System.currentTimeMillis())
            printLog("Salvato OximetryTest nel db con id " + newTrial.testId)
        }
    }

    /**
     * Both pulse-searching warnings share one message, and NoWarning shows the
     * measurement-in-progress text; the when has no else, so every enum value needs its own branch
     * here.
     */
    private fun convertOxyWarning(warning: Device.OximetryWarnings): String {
        return when (warning) {
            Device.OximetryWarnings.DefectiveSensor -> this.getString(R.string.oximetry_warning_defectiveSensor)
            Device.OximetryWarnings.BatteryLow -> this.getString(R.string.oximetry_warning_batteryLow)
            Device.OximetryWarnings.NoFinger -> this.getString(R.string.oximetry_warning_noFinger)
            Device.OximetryWarnings.PulseSearchingTooLong, Device.OximetryWarnings.PulseSearching -> this.getString(
                R.string.oximetry_warning_pulseSearching
            )
            Device.OximetryWarnings.LossOfPulse -> this.getString(R.string.oximetry_warning_lossOfPulse)
            Device.OximetryWarnings.LowSignalQuality -> this.getString(R.string.oximetry_warning_lowSignalQuality)
            Device.OximetryWarnings.LowPerfusion -> this.getString(R.string.oximetry_warning_lowPerfusion)
            Device.OximetryWarnings.ArtifactDetected -> this.getString(R.string.oximetry_warning_artifactDetected)
            Device.OximetryWarnings.NoWarning -> this.getString(R.string.oximetry_warning_measurementInProgress)
        }
    }

    /**
     * show / hide the overlay with the instructions view
     */
    private fun setOximetryInstructionsMessageVisibility(isVisible: Boolean) {

        // Posted to the main thread because the Timer thread also calls this.
        AsyncUtility.doOnMainThread {
            if (isVisible) {
                binding.oxTestParametersPanel?.visibility = View.GONE
                binding.oxTestCondMessage?.visibility = View.VISIBLE
            } else {
                binding.oxTestParametersPanel?.visibility = View.VISIBLE
                binding.oxTestCondMessage?.visibility = View.GONE
            }
        }
    }

}
