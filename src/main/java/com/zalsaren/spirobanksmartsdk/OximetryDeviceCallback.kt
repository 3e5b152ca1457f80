package com.zalsaren.spirobanksmartsdk

/**
 * Methods allowing any real time information retrieving from an oximetry spirodevice.
 */
@Suppress("unused")
interface OximetryDeviceCallback: MirDeviceCallback {

    /**
     * Triggered when the result is updated.
     * @param resultsOxi Contains the oximetry device results.
     */
    fun resultsUpdated(resultsOxi: ResultsOxy) = Unit

    /**
     * Oximetry update.
     * @param signal The signal value.
     * @param spO2 The SpO2 value.
     * @param pulse The pulse rate.
     * @param warning Warning or critical condition that can be triggered.
     * @param isDataValid Flag indicating if the data are valid.
     */
    fun oximetryValuesUpdated(signal: Int, spO2: Int, pulse: Int, warning:Device.OximetryWarnings, isDataValid: Boolean) = Unit

    /**
     * Update the plethysmographic function parameters (pPG signal values).
     * @param ppgSignal Signal value.
     * @param minY PPG signal low limit.
     * @param maxY PPG signal high limit.
     */
    fun oximetryPlethysmographicValuesUpdated(ppgSignal: Double, minY: Int, maxY: Int) = Unit

}
