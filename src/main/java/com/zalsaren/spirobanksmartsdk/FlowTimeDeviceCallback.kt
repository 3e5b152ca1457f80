package com.zalsaren.spirobanksmartsdk

/**
 * Common defined callbacks allowing real time information  related to flow and time
 *
 */
@Suppress("unused")
interface FlowTimeDeviceCallback: MirDeviceCallback {
    /**
     * Flow and time update.
     * @param flow Flow value.
     * @param time_ms Time [ms].
     */
    fun flowUpdated(flow: Float, time_ms: Long) = Unit
}
