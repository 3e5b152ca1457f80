package com.zalsaren.spirobanksmartsdk

/**
 * Callbacks to get EKG specific feedback from the [Device]
 */
interface EcgDeviceCallback : MirDeviceCallback {

    /**
     * This method is called from the device and it returns the ECG information
     * that is loaded when the user connects to the device.
     */
    fun ecgInfoUpdated(info: PacketInfoEcg) {}

    /**
     * Called when the connected device wants to start a new ECG test.
     */
    fun ecgTestShouldBeStarted() {}

    /**
     * This method is called when real time ECG values are received from the connected device.
     */
    fun ecgValuesUpdated(values: List<Int>) {}

    /**
     * It returns an [ArrayList] of [ResultsEcg] including the data that have been loaded from the device.
     */
    fun ecgResultsListUpdated(results: ArrayList<ResultsEcg>) {}

    /**
     * This method is called when a new ECG result has been loaded from the device.
     */
    fun ecgResultsUpdated(results: ResultsEcg) {}

    /**
     * This method provides the progress of the transfer of results from device to phone.
     */
    fun ecgResultsProgress(progress: Float) {}
}
