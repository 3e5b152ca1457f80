/*
 * Adds an ECG device's flags to DeviceStatus as public mutable fields with no logic; each flag is
 * false until something sets it.
 */
package com.zalsaren.spirobanksmartsdk;

/** The status of an ECG device: mode, test and error flags of its two status bytes. */
public class CardionicaDeviceStatus extends DeviceStatus {
    public boolean isAppMode;
    public boolean isTestRunning;
    public boolean isLisError;
    public boolean isMemoryError;
    public boolean isEcgError;
    public boolean isArchiveError;
    public boolean isGreenLedError;
    public boolean isRedLedError;
    public boolean isYellowLedError;
    public boolean isOrangeLedError;
    public boolean isInvalidData;
    public boolean isBatteryLow;
    public boolean isBatteryLowForArchive;
    public boolean isArchiveEmpty;
}
