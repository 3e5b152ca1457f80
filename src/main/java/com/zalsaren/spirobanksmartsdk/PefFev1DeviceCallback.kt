package com.zalsaren.spirobanksmartsdk

/**
 * Methods allowing any real time information retrieving from a PEF-FEV1 spirodevice.
 */
@Suppress("unused")
interface PefFev1DeviceCallback: MirDeviceCallback {

    /**
     * Methods triggered when the PEF-FEV1 result is updated.
     * @param resultsPefFev1 Contains the PEF-FEV1 results.
     */
    fun resultsUpdated(resultsPefFev1: ResultsPefFev1) = Unit

    /**
     * Flow update.
     * @param device Device reporting the test parameters.
     * @param flow Flow value.
     * @param volumeStep Volume step.
     * @param isFirstPackage Flag indicating the first package.
     */
    fun flowUpdated(device: Device, flow: Float, volumeStep: Int,
                    isFirstPackage: Boolean) = Unit

    /**
     * Invoked when a new test is detected started by the device..
     */
    fun testRestarted(device: Device) = Unit

}
