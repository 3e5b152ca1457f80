package com.zalsaren.spirobanksmartsdk

/**
 * What a [Device] reports to the SDK's own parts, such as the progress of a software update
 * driven by [NordicDeviceManager].
 */
interface DeviceCallback : DeviceUpdateCallback
