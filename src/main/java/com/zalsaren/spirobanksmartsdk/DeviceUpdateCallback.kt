package com.zalsaren.spirobanksmartsdk

/**
 * Callbacks to get information about the progress of the device update.
 */
interface DeviceUpdateCallback {

    /**
     * This method allows to obtain the progress of the software update.
     *
     * @param progress a percentage between 0 and 100 indicating how advanced is the process.
     * @param status the current status of the update
     * @param error a user readable description of the possible problems that could have occurred during the update process.
     */
    fun softwareUpdateProgress(progress: Float, status: Device.UpdateStatus, error: String?) {}
}
