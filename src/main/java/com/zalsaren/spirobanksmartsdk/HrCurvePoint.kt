package com.zalsaren.spirobanksmartsdk

/**
 * Points of the high resolution curve returned by FVC plus test.
 *
 * @param hrFlow_L The flow value.
 * @param hrVolume_L The volume value [L].
 * @param hrTime_s The time value [s].
 *
 * @constructor Creates a high resolution curve point
 */
class HrCurvePoint(val hrFlow_L: Float, val hrVolume_L: Float, val hrTime_s: Float)
