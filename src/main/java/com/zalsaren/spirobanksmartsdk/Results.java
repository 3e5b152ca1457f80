/*
 * Base of every result type. The DeviceInfo is fixed at construction, and the package-private
 * constructor keeps creation within the SDK's package.
 */
package com.zalsaren.spirobanksmartsdk;

/** The results of a test, with the device that measured them. */
public abstract class Results {
    private final DeviceInfo deviceInfo;

    Results(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
