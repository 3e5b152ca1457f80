package com.zalsaren.spirobanksmartsdk

/**
 * A point of the flow/volume curve.
 *
 * @param flow_Ls The flow [L/s].
 * @param volume_L The volume [L].
 */
class FvPoint(val flow_Ls: Float, val volume_L: Float)
