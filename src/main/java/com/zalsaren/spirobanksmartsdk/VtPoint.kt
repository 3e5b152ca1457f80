package com.zalsaren.spirobanksmartsdk

/**
 * A point of the volume/time curve.
 *
 * @param volume_L The volume [L].
 * @param time_s The time [s].
 */
class VtPoint(val volume_L: Float, val time_s: Float)
