/*
 * Plain holder for the two status flags and the raw status bytes they were read from.
 */
package com.zalsaren.spirobanksmartsdk;

/** The two status bytes the device notifies after each command. */
public class DeviceStatus {
    public boolean isLastCommandValid;
    public boolean isDeviceReady;
    /** The raw status bytes. */
    public byte[] statusBuffer;
}
