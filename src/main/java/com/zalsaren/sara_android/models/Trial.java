/*
 * Shared base for the FVC, oximetry and peak-flow trials, holding test, patient and device
 * identity fields. It writes nothing to a Parcel itself; each subclass serialises these fields in
 * its own order.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcelable;

/**
 * Abstract base class for all trials with common properties
 */
public abstract class Trial implements Parcelable {
    public String testScore; 

    public long testId;
    public long testTimestamp = System.currentTimeMillis();
    public long sessionId;

    public String patientId;
    public String patientBirthDate;
    public int patientGender;
    public double patientHeight;
    public double patientWeight;
    public int patientEthnicity;

    public String deviceName;
    public String swVersion;
    public String appVersion;
    public String serialNumber;
}
