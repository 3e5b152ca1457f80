/*
 * Holds one peak-flow trial: measured PEF and FEV1, the personal best and predicted reference
 * values, and derived colour and percentage codes, plus the Trial base fields. Nothing here
 * computes the derived values; they are stored as callers set them. Parcel writing and reading
 * share one fixed order that differs both from the other trials and from the field declarations.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialPeakFlow extends Trial implements Parcelable {

    public int measuredPef = 0;
    public int extrapolatedVolume = 0;
    public int pefTime = 0;

    // Personal Best Peak Flow.
    public int personalPef = 0;

    /**
     * Parcelled as one byte; any non-zero byte reads back as true.
     */
    public boolean isPersonalBest = false;

    // Color calculated based on personal PEF.
    public int colorPef = 0;

    // Percentage calculated from measuredPEF and personalPEF.
    public float percentage_pef = 0f;

    /**
     * A float while measuredPef is an int, so each needs its matching Parcel call.
     */
    public float measuredFev1 = 0f;

    /**
     * Both doubles are parcelled last in both methods.
     */
    public double predictedFev1 = 0;
    public double lowerLimitNormalFev1 = 0;
    // Color calculated based on predictedFEV1 and lowerLimitNormalFEV1.
    public int colorFev1 = 0;
    // Percentage calculated from measuredFEV1 and predictedFEV1.
    public float percentage_fev1 = 0f;
    // Test quality code.
    public int qualityCode;

    public TrialPeakFlow() {
    }

    //Parcel constructor
    protected TrialPeakFlow(Parcel in) {
        // Here serialNumber comes before appVersion, the reverse of TrialFvc and TrialOximetry, so
        // this layout must be copied from writeToParcel, not from the sibling classes.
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
        serialNumber = in.readString();
        appVersion = in.readString();
        // test
        qualityCode = in.readInt();
        measuredPef = in.readInt();
        extrapolatedVolume = in.readInt();
        pefTime = in.readInt();
        personalPef = in.readInt();
        colorPef = in.readInt();
        percentage_pef = in.readFloat();
        isPersonalBest = in.readByte() != 0;
        measuredFev1 = in.readFloat();
        colorFev1 = in.readInt();
        percentage_fev1 = in.readFloat();

        predictedFev1 = in.readDouble();
        lowerLimitNormalFev1 = in.readDouble();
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
        dest.writeString(serialNumber);
        dest.writeString(appVersion);
        // test
        dest.writeInt(qualityCode);
        dest.writeInt(measuredPef);
        dest.writeInt(extrapolatedVolume);
        dest.writeInt(pefTime);
        dest.writeInt(personalPef);
        dest.writeInt(colorPef);
        dest.writeFloat(percentage_pef);
        dest.writeByte((byte) (isPersonalBest ? 1 : 0));
        dest.writeFloat(measuredFev1);
        dest.writeInt(colorFev1);
        dest.writeFloat(percentage_fev1);

        dest.writeDouble(predictedFev1);
        dest.writeDouble(lowerLimitNormalFev1);
    }

    /**
     * Android reads this static field by name to rebuild instances, and newArray gives it typed
     * arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TrialPeakFlow createFromParcel(Parcel in) {
            return new TrialPeakFlow(in);
        }

        @Override
        public TrialPeakFlow[] newArray(int size) {
            return new TrialPeakFlow[size];
        }
    };
}
