/*
 * Runs a Vc test on the connected device and shows the live volume against the patient's predicted
 * EVC. During setup it asks the view model for today's session, or a new one, and copies each
 * posted session into currentSession. It starts the device test after a delay. Device callbacks
 * then drive the screen: volume updates move the incentive and arc, the ventilatory profile
 * callback changes the instruction, and results build a trial that is saved with the session. The
 * saved trial leads to a quality report and then the next fragment, and resultsUpdated relies on
 * the session having been posted by then.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentTestSvcBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.extensions.SessionExtensions.updateWithNewSvcTrial
import com.zalsaren.sara_android.ui.fragments.results.QualityReportFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.ResultsVc
import com.zalsaren.spirobanksmartsdk.VcDeviceCallback

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.abs

class FragmentTestSvc : FragmentTest(), VcDeviceCallback {
    /**
     * Set before setup runs, since it is read only when the session is fetched, where true
     * replaces today's session with a fresh one.
     */
    var shouldCreateNewSession = false
    private var evcPredictedValue = 0f
    /**
     * Turns true once the device reports the ventilatory profile and is never reset here; the
     * end-of-expiration callback reads it to choose the toolbar style.
     */
    private var ventilatoryProfilePerformed = false
    private val viewModel : FragmentTestSvcViewModel by viewModel()
    private lateinit var binding: FragmentTestSvcBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTestSvcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        resetToolbar()
        setToolbarRightIcon(R.drawable.ic_close_white_24dp) { askUserIfTestMustBeEnded() }

        viewModel.sessionLiveData.observe(viewLifecycleOwner) {
            it?.let {
                currentSession = it
            }
        }
        viewModel.fetchSessionFromDatabase(SessionMode.NORMAL, shouldCreateNewSession)

        evcPredictedValue = PatientUtility.getPredicted(MirEnums.ParameterCode.EVC).toFloat()
        binding.vcTestIncentive.predictedValue = evcPredictedValue

        // A stored byte of 0, which is also the default when the key is missing, selects the
        // reusable turbine, and any other value selects the disposable one.
        val turbineType = if (SharedPrefsUtility.getByte("turbine_type", 0) == 0.toByte()) Device.TurbineType.reusable else Device.TurbineType.disposable
        // The test starts 500 ms after setup, so callbacks can only arrive after the bindings and
        // observers above are in place.
        AsyncUtility.doAfterDelay(500) {
            connectedDevice.startTest(mActivity, Device.TestType.Vc, turbineType)
        }

        binding.okButton.setOnClickListener {
            stopTest()
        }
    }

    override fun volumeUpdated(device: Device, volume_L: Float, time_s: Float) {
        super.volumeUpdated(device, volume_L, time_s)
        // Devices with software version 4.4 are stopped explicitly at 59 s
        if (time_s >= 59f && device.softwareVersion == "4.4") {
            device.stopTest(requireActivity())
        }

        // The volume is negated for the incentive, while the arc uses its absolute value, so a
        // reading of -2.5 L shows 2.5 on both.
        binding.vcTestIncentive.measuredValue = -volume_L

        binding.arcEvc.setParameterValues(abs(volume_L), evcPredictedValue, mActivity.getString(R.string.measureUnit_liters_short))

        // Any volume update at all counts the trial as performed.
        trialCorrectlyPerformed = true
    }

    override fun ventilatoryProfilePerformed() {
        super.ventilatoryProfilePerformed()
        ventilatoryProfilePerformed = true
        binding.svcTestInstruction.text = mActivity.getString(R.string.svc_testInfoPopup_step2)
    }

    override fun receivedEndOfForcedExpirationIndicator(indicator: Device.EndOfForcedExpirationIndicator) {
        super.receivedEndOfForcedExpirationIndicator(indicator)

        // With a ventilatory profile the toolbar turns green and gets a two-line title; otherwise
        // only the first line is set, and an empty title is used if the fragment is detached.
        when {
            ventilatoryProfilePerformed -> {
                changeToolbarBackgroundColor(R.color.alert_green)
                setToolbarTitle(getString(R.string.zalsaren_testValidToolbarTitle_1) + "\n" + getString(R.string.zalsaren_testValidToolbarTitle_2))
            }
            else -> {
                setToolbarTitle(activity?.getString(R.string.zalsaren_testValidToolbarTitle_1) ?: "")
            }
        }
    }

    override fun resultsUpdated(resultsVc: ResultsVc) {
        super.resultsUpdated(resultsVc)
        // Results that arrive after a forced stop are dropped, so no trial is saved.
        if (testForcefullyStopped)
            return

        mActivity.wasResumedAfterLastFvcTest = false

        // The trial's turbine type comes from the view model's preferences, not from the stored
        // byte used to start the test.
        val svcTrial = SpirobankTestsUtility.createSvcTrialFromResults(mActivity, resultsVc, viewModel.turbineType)
        currentSession.updateWithNewSvcTrial(svcTrial)

        // The quality report is shown only after the insert and session update complete, and
        // closing it moves on with this trial.
        repository.insertTrialAndUpdateSession(svcTrial, currentSession) {
            val qualityReport = PatientUtility.patientInstance.getQualityReport(resultsVc)
            DialogUtility.showBottomDialog(mActivity, QualityReportFragment.newInstance(qualityReport!!, true) {
                pushNextFragment(svcTrial, 0L)
            }, "QualityReportFragment")
        }

    }

    /**
     * The device's wait time is ignored.
     */
    override fun onTestStart(waitTime: Int) {}
}
