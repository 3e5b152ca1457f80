package com.zalsaren.spirobanksmartsdk

/**
 * The results of a VC (slow vital capacity) test. Filled in by the SDK; every value starts at 0.
 */
class ResultsVc(deviceInfo: DeviceInfo) : Results(deviceInfo) {
    /** Expiratory vital capacity [L]. */
    var evc_L: Float = 0f
    /** Inspiratory vital capacity [L]. */
    var ivc_L: Float = 0f
    /** Inspiratory capacity [L]. */
    var ic_L: Float = 0f
    /** Duration of the expiration [s]. */
    var setOrSit_s: Float = 0f
    /** Quality bits of the trial, read by [QualityReport]. */
    var qualityCode: Int = 0
    /** The volume/time curve; the live list, filled in place. */
    val vtPoints: MutableList<VtPoint> = ArrayList()
}
