package com.zalsaren.sara_android.ui.fragments.home

/**
 * Obtains the current battery level for the connected device, or `null` if no device is connected.
 */
internal class BatteryLevelSupplier(private val home: FragmentHome) : () -> Int? {

    /**
     * Null whenever connectedDevice is null, so callers cannot tell "no device" from "level
     * unknown".
     */
    override fun invoke(): Int? = home.connectedDevice?.getBatteryLevel(home.mActivity)
}
