package com.zalsaren.spirobanksmartsdk

/**
 * @interface   VcDeviceCallback
 *
 * @brief   Link to the calling application.
 *
 * This is the **key and mandatory** interface which provides all
 * the link to the application using the SDK features. It is in
 * fact a facade interface from the SDK to the application.
 *
 * Any object subscribing as a callback must implement the *VcDeviceCallback*
 * interface, which extends [MirDeviceCallback][MirDeviceCallback] with additional *VC* methods.
 *
 * @note
 * - The full calling context for each one of the callback methods is available
 *   [here][MirDeviceCallback].
 *
 * @see     MirDeviceCallback
 *
 */
interface VcDeviceCallback: MirDeviceCallback {

    /**
     * @brief       Notifies that the device has performed a Ventilatory Profile test.
     *
     */
    fun ventilatoryProfilePerformed() {}

    /**
     * @brief       Notifies that a new point of the volume curve is received.
     *
     * @param[in]   device: the object that triggered the event.
     * @param[in]   volume_L: The volume in liters.
     * @param[in]   time_s: The time in seconds.
     *
     */
    fun volumeUpdated(device: Device, volume_L: Float, time_s: Float) {}

     /**
     * @brief       Notifies that the a [EndOfForcedExpirationIndicator] was received
     *              from the device.
     *
     * @param[in]   indicator: [EndOfForcedExpirationIndicator].
     *
     * @see:        EndOfForcedExpirationIndicator
     *
     */
    fun receivedEndOfForcedExpirationIndicator(indicator: Device.EndOfForcedExpirationIndicator) {}

    /**
     * @brief       Notifies that the test results have been updated.
     *
     * @param[in]   resultsVc: the updated test results of type: [ResultsVc]
     *
     */
    fun resultsUpdated(resultsVc: ResultsVc) {}
}
