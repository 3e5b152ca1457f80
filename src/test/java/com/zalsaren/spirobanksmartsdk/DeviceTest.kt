package com.zalsaren.spirobanksmartsdk

import android.app.Activity
import android.app.Application
import android.os.Looper.getMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.exp

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val standIn = DeviceStandIn()
    private val device = StandInBluetooth.connectedDevice(activity, standIn)

    @After
    fun disconnect() = DeviceManager.getInstance(activity).disconnect()

    @Test
    fun aBlowComesBackAsTheFvcPlusResultsAndCurves() {
        // 10 ms samples: up to 6 L/s in 100 ms, then an exponential fall over 7 s
        val flows = FloatArray(710) { i -> if (i < 10) 0.6f * (i + 1) else 6f * exp(-(i - 9) * 0.01f / 0.6f) }
        // The blow profile must be set before startTest, since the test reads its flows.
        standIn.blowProfile = BlowProfile(10, flows)
        var results: ResultsFvcPlus? = null
        var streamedVolume = 0f
        device.addDeviceCallback(object : FvcDeviceCallback {
            // Only the latest streamed volume is kept, which at the end should be the whole
            // expired volume.
            override fun flowVolumeFvcPlusUpdated(device: Device, flow: Float, volume: Float, isFirstPackage: Boolean, volumeStep: Int) {
                streamedVolume = volume
            }
            override fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) { results = resultsFvcPlus }
        })

        device.startTest(activity, Device.TestType.FvcPlus)
        // Runs every queued task, including those posted while the blow plays, until the results
        // callback has fired.
        shadowOf(getMainLooper()).runToEndOfTasks()

        // Volume is the sum of flows × 0.01 s per sample, about 3.9 L for this profile.
        val fvc = flows.sum() * 0.01f
        val r = results!!
        assertEquals(fvc, r.fvc_L, 0.01f)
        // Peak flow is the 6 L/s reached at the tenth sample.
        assertEquals(6f, r.pef_Ls, 0.01f)
        assertTrue(r.fev1_L > 0.5f * fvc && r.fev1_L < fvc)
        assertEquals(r.fev1_L / r.fvc_L * 100, r.fev1perc, 0.01f)
        // The streamed volume may fall short of the total by up to one volume step.
        assertEquals(fvc, streamedVolume, Device.VOLUME_STEP_ML / 1000f)
        assertEquals(fvc, r.vtPoints.last().volume_L, 0.01f)
        assertEquals(6f, r.fvPoints.maxOf { it.flow_Ls }, 0.01f)
    }

    @Test
    fun anActivationPasswordIsRefused() {
        // A wrong password changes nothing: FVC+ stays not enabled, and so does VC.
        assertEquals(Device.FeatureChangeResult.WRONG_PASSWORD, device.setFeatureStatus(activity, Device.Feature.FVC_PLUS, true, "102FBA"))
        assertEquals(Device.ActivationStatus.NOT_ENABLED, device.getFeatureStatus(activity, Device.Feature.FVC_PLUS))
        assertEquals(Device.ActivationStatus.NOT_ENABLED, device.getFeatureStatus(activity, Device.Feature.VC))
    }
}
