/*
 * Holds one forced-vital-capacity trial: scalar results, the compressed flow-volume and
 * volume-time curves with their volume step, and the ATS standard and turbine type in use. The ATS
 * standard and turbine type are kept as integer codes, with accessors converting from the SDK
 * enums. Parcel reading and writing first handle the Trial base fields and then the FVC results,
 * and the two sequences must stay in lockstep.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsaren.spirobanksmartsdk.AtsStandard;
import com.zalsaren.spirobanksmartsdk.Device;

/**
 * TrialFvc with all the data for FVC, flow volume loop and volume time curve.
 */
public class TrialFvc extends Trial implements Parcelable {

    /**
     * Linear scan over every AtsStandard constant for one whose value equals the stored code; a
     * stored code that matches no constant yields UNKNOWN instead of failing.
     */
    public AtsStandard getAtsStandardUsed() {
        for (AtsStandard standard : AtsStandard.values()) {
            if (standard.getValue() == atsStandard) {
                return standard;
            }
        }
        return AtsStandard.UNKNOWN;
    }

    /**
     * Stores only the code; a null standard throws NullPointerException.
     */
    public void setAtsStandardUsed(AtsStandard atsStandardUsed) {
        this.atsStandard = atsStandardUsed.getValue();
    }

    /**
     * Null clears the field to null rather than to the -1 default; otherwise the SDK value is cast
     * to int, and adding 0 leaves it unchanged.
     */
    public void setTurbineType(Device.TurbineType turbineType) {
        if (turbineType == null) {
            this.turbineType = null;
        } else {
            this.turbineType = 0 + (int)turbineType.getValue();
        }
    }
    
    /**
     * Peak expiratory flow of the test
     */
    public float pef_Lsec = 0f;
    /**
     * Volume exhaled in the first second of the test
     */
    public float fev1_L = 0f;
    /**
     * Volume that can be forced from the lungs.
     */
    public float fvc_L = 0f;
    /**
     * Percent of predicted Fev1
     */
    public float fev1perc = 0f;
    /**
     * Forced Expiratory Flow 25-75.
     */
    public float fef2575_Ls = 0f;
    
    public float fev6_L = 0f;
    
    /**
     * Quality message of the trial.
     */
    public int qualityMessage = 0;
    
    /**
     * Compressed flow volume data from the trial.
     */
    public byte[] flowVolumePointsCompressed = new byte[0];
    
    /**
     * Starts as an empty array like the flow-volume data, so fresh instances never hold null here;
     * a null written with writeByteArray comes back as null from createByteArray.
     */
    public byte[] volumeTimePointsCompressed = new byte[0];

    public int volumeStep_mL = 0;

    public int tempCelsius = 0;

    public float fef25_Ls = 0f;

    public float fef50_Ls = 0f;
    public float fef75_Ls = 0f;

    public float pif_Ls = 0f;

    /**
     * The only double among the results, so it needs writeDouble and readDouble at matching
     * positions.
     */
    public double btps = 0;
    public float fet = 0f;

    public float fev6Perc = 0f;
    public float fev6Fvc = 0f;

    public float fivc = 0f;
    public float fiv1 = 0f;
    public float fiv1Perc = 0f;

    public float fev3 = 0f;
    public float fev3Perc = 0f;

    public float timeToPef_s = 0f;
    public float fev05 = 0f;
    public float fev05Perc = 0f;

    public float fev075 = 0f;
    public float fev075Perc = 0f;

    public float fev2 = 0f;
    public float fev2Perc=0f;

    public float fef7585 = 0f;
    public float fif25 = 0f;
    public float fif50 = 0f;
    public float fif75 = 0f;

    public float vext_L=0f;

    /**
     * Raw code read by getAtsStandardUsed; stays 1 until setAtsStandardUsed or the Parcel
     * constructor sets it.
     */
    public int atsStandard = 1;
    /**
     * Boxed so it can hold null as well as -1 or a turbine code; writeValue and readValue carry
     * that null through a Parcel.
     */
    public Integer turbineType = -1;

    public TrialFvc() {}

    //Parcel constructor
    protected TrialFvc(Parcel in) {
        // Base fields come first in the same order TrialOximetry uses, but atsStandard sits
        // between appVersion and serialNumber, so this sequence must mirror writeToParcel exactly.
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
        atsStandard = in.readInt();
        serialNumber = in.readString();
        // test
        pef_Lsec = in.readFloat();
        fev1_L = in.readFloat();
        fvc_L = in.readFloat();
        fev1perc = in.readFloat();
        fef2575_Ls = in.readFloat();
        fev6_L = in.readFloat();
        qualityMessage = in.readInt();
        // Each array is length-prefixed, so createByteArray allocates a new array of the stored
        // length.
        flowVolumePointsCompressed = in.createByteArray();
        volumeTimePointsCompressed = in.createByteArray();
        volumeStep_mL = in.readInt();
        tempCelsius = in.readInt();
        fef25_Ls = in.readFloat();
        fef50_Ls = in.readFloat();
        fef75_Ls = in.readFloat();
        pif_Ls = in.readFloat();
        btps = in.readDouble();
        fet=in.readFloat();
        fev6Perc=in.readFloat();
        fev6Fvc=in.readFloat();
        fivc=in.readFloat();
        fiv1=in.readFloat();
        fiv1Perc=in.readFloat();
        fev3=in.readFloat();
        fev3Perc=in.readFloat();
        timeToPef_s=in.readFloat();
        fev05=in.readFloat();
        fev05Perc=in.readFloat();
        fev075=in.readFloat();
        fev075Perc=in.readFloat();
        fev2=in.readFloat();
        fev2Perc=in.readFloat();
        fef7585=in.readFloat();
        fif25=in.readFloat();
        fif50=in.readFloat();
        fif75=in.readFloat();
        vext_L=in.readFloat();
        // readValue yields null when null was written, so the cast to Integer keeps a cleared
        // turbine type.
        turbineType = (Integer)in.readValue(Integer.class.getClassLoader());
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
        // Written here to match its read position in the Parcel constructor.
        dest.writeInt(atsStandard);
        dest.writeString(serialNumber);
        // test
        dest.writeFloat(pef_Lsec);
        dest.writeFloat(fev1_L);
        dest.writeFloat(fvc_L);
        dest.writeFloat(fev1perc);
        dest.writeFloat(fef2575_Ls);
        dest.writeFloat(fev6_L);
        dest.writeInt(qualityMessage);
        dest.writeByteArray(flowVolumePointsCompressed);
        dest.writeByteArray(volumeTimePointsCompressed);
        dest.writeInt(volumeStep_mL);
        dest.writeInt(tempCelsius);
        dest.writeFloat(fef25_Ls);
        dest.writeFloat(fef50_Ls);
        dest.writeFloat(fef75_Ls);
        dest.writeFloat(pif_Ls);
        dest.writeDouble(btps);
        dest.writeFloat(fet);
        dest.writeFloat(fev6Perc);
        dest.writeFloat(fev6Fvc);
        dest.writeFloat(fivc);
        dest.writeFloat(fiv1);
        dest.writeFloat(fiv1Perc);
        dest.writeFloat(fev3);
        dest.writeFloat(fev3Perc);
        dest.writeFloat(timeToPef_s);
        dest.writeFloat(fev05);
        dest.writeFloat(fev05Perc);
        dest.writeFloat(fev075);
        dest.writeFloat(fev075Perc);
        dest.writeFloat(fev2);
        dest.writeFloat(fev2Perc);
        dest.writeFloat(fef7585);
        dest.writeFloat(fif25);
        dest.writeFloat(fif50);
        dest.writeFloat(fif75);
        dest.writeFloat(vext_L);
        // writeValue tags the value with its type, which lets a null turbine type survive the
        // round trip.
        dest.writeValue(turbineType);
    }

    /**
     * Android finds this field by name when rebuilding a TrialFvc from a Parcel.
     */
    public static final Parcelable.Creator<TrialFvc> CREATOR = new Parcelable.Creator<TrialFvc>() {
        @Override
        public TrialFvc createFromParcel(Parcel in) {
            return new TrialFvc(in);
        }

        @Override
        public TrialFvc[] newArray(int size) {
            return new TrialFvc[size];
        }
    };
}
