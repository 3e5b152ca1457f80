package com.zalsaren.spirobanksmartsdk

import java.util.ArrayList

/**
 * Methods allowing any real time information retrieving from a FVC spirodevice.
 *
 */
@Suppress("unused")
interface FvcDeviceCallback: MirDeviceCallback {

    /**
     * Triggered when the FVC result is updated
     * @param resultsFvc Contains the FVC results.
     */
    fun resultsUpdated(resultsFvc: ResultsFvc) = Unit

    /**
     * Triggered when the end of forced expiration is reported.
     * @param indicator Value that indicates the phase of the test.
     */
    fun receivedEndOfForcedExpirationIndicator(
        indicator: Device.EndOfForcedExpirationIndicator
    ) = Unit

    /**
     * Flow update.
     * @param device Device reporting the test parameters.
     * @param flow Flow value.
     * @param stepVolume Volume step.
     * @param isFirstPackage Flag indicating the first package.
     */
    fun flowUpdated(device: Device, flow: Float, stepVolume: Int,
                    isFirstPackage: Boolean) = Unit

    /**
     * Triggered when the result is updated.
     * @param resultsFvcPlus  Contains the FVC+ results.
     */
    fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) = Unit

    /**
     * Flow and volume update.
     * @param device Device reporting the test parameters.
     * @param flow Flow value.
     * @param volume Volume value.
     * @param isFirstPackage Flag indicating the first package.
     * @param volumeStep Volume step.
     */
    fun flowVolumeFvcPlusUpdated(device: Device, flow: Float, volume: Float, isFirstPackage: Boolean,
                                 volumeStep: Int) = Unit

    /**
     * High resolution values for FVC plus.
     * @param hrPointsList Contains high resolution values (flow, time and volume).
     */
    fun highResolutionFvcPlusCurvePointsUpdated(hrPointsList: ArrayList<HrCurvePoint>) = Unit

}
