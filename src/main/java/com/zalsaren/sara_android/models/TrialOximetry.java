/*
 * Holds one pulse-oximetry trial: SpO2 and heart-rate mean, maximum and minimum, plus three
 * plethysmography statistics, on top of the Trial base fields. Its Parcel support writes the base
 * fields and then these results, and the Parcel constructor reads them back in the same order.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialOximetry extends Trial implements Parcelable {
    public float spo2Mean = 0f;
    public int spo2Max = 0;
    public int spo2Min = 0;
    public float hrMean = 0f;
    public int hrMax = 0;
    public int hrMin = 0;
    /**
     * These double fields start from a float zero literal, which widens to 0.0.
     */
    public double fingerStrength_mean = 0f;
    public double timeIntervalAvg = 0f;
    public double timeIntervalSd = 0f;


    public TrialOximetry() {
    }

    //Parcel constructor
    protected TrialOximetry(Parcel in) {
        // Unlike TrialFvc, no ATS standard sits between appVersion and serialNumber, so the two
        // layouts are not interchangeable; keep this sequence identical to writeToParcel.
        testId = in.readLong();
        testTimestamp = in.readLong();
        sessionId = in.readLong();
        // patient
        patientId = in.readString();
        patientBirthDate = in.readString();
        patientGender = in.readInt();
        patientHeight = in.readDouble();
        patientWeight = in.readDouble();
        patientEthnicity = in.readInt();
        testScore = in.readString();
        // device
        deviceName = in.readString();
        swVersion = in.readString();
        appVersion = in.readString();
        serialNumber = in.readString();

        // test
        spo2Mean = in.readFloat();
        // Maxima and minima are ints while the means are floats, so each readInt and readFloat
        // must match its write call one for one.
        spo2Max = in.readInt();
        spo2Min = in.readInt();
        hrMean = in.readFloat();
        hrMax = in.readInt();
        hrMin = in.readInt();

        //plethysmography data
        fingerStrength_mean = in.readDouble();
        timeIntervalAvg = in.readDouble();
        timeIntervalSd = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(testId);
        dest.writeLong(testTimestamp);
        dest.writeLong(sessionId);
        // patient
        dest.writeString(patientId);
        dest.writeString(patientBirthDate);
        dest.writeInt(patientGender);
        dest.writeDouble(patientHeight);
        dest.writeDouble(patientWeight);
        dest.writeInt(patientEthnicity);
        dest.writeString(testScore);
        // device
        dest.writeString(deviceName);
        dest.writeString(swVersion);
        dest.writeString(appVersion);
        dest.writeString(serialNumber);
        // test
        dest.writeFloat(spo2Mean);
        dest.writeInt(spo2Max);
        dest.writeInt(spo2Min);
        dest.writeFloat(hrMean);
        dest.writeInt(hrMax);
        dest.writeInt(hrMin);

        dest.writeDouble(fingerStrength_mean);
        dest.writeDouble(timeIntervalAvg);
        dest.writeDouble(timeIntervalSd);
    }

    /**
     * Android reads this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public TrialOximetry createFromParcel(Parcel in) {
            return new TrialOximetry(in);
        }

        @Override
        public TrialOximetry[] newArray(int size) {
            return new TrialOximetry[size];
        }
    };
}
