/*
 * Means are kept as Float and maxima and minima as whole Int readings, with one set for SpO2 and
 * one for heart rate.
 */
package com.zalsaren.spirobanksmartsdk

/**
 * The results of an oximetry test: SpO2 [%] and heart rate [bpm] over the test. Filled in by the
 * SDK; every value starts at 0.
 */
class ResultsOxy(deviceInfo: DeviceInfo) : Results(deviceInfo) {
    var spO2_mean: Float = 0f
    var spO2_max: Int = 0
    var spO2_min: Int = 0
    var heartRate_mean: Float = 0f
    var heartRate_max: Int = 0
    var heartRate_min: Int = 0
}
