/*
 * Holds one measurement session: its identity and time, symptom scores and notes, ambient
 * conditions, device identity and the best values chosen across its trials. The public fields are
 * read and written directly, and typed accessors convert the stored byte and int codes to the
 * SessionType and SessionMode enums and back. Instances cross Android component boundaries as
 * Parcelables: writeToParcel and the Parcel constructor must visit the same fields in the same
 * order with matching types, and CREATOR is what the framework uses to rebuild them.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsaren.sara_android.enums.SessionMode;
import com.zalsaren.sara_android.enums.SessionType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Zalsaren session with its conditions and best values.
 */
public class SpirobankSession implements Parcelable {
    public long sessionId;
    public long sessionTimestamp;
    /**
     * Stored as the raw byte code; getSessionType and setSessionType convert to and from the enum.
     */
    public byte sessionType;
    public int symptomShortBreath;
    public int symptomCough;
    public int symptomWheezing;
    public int symptomChest;
    public int symptomAwakening;
    public int symptomConfusion;
    public String symptomNotes;
    /**
     * Read as a flag by isUploaded: only the value 1 counts as uploaded, so 0 and 2 both read as
     * not uploaded.
     */
    public int sessionUploaded;
    /**
     * Raw SessionMode code; isVideoTest compares it against the VIDEOCALL value.
     */
    public int sessionMode;
    public String deviceName;
    public String deviceSerialNumber;
    
    // conditions
    public float temperature=21f;
    public boolean isSessionClosed;
    /**
     * This default of 1 and the temperature default of 21 hold only for the no-argument
     * constructor; the Parcel constructor overwrites both with the stored values.
     */
    public float pressure=1;

    //Best Values
    public float bestFvc_L;
    public float bestFev1_L;
    public float bestPef_Lsec;
    public float bestFef2575_Ls;
    public float  bestFev6_L;
    public float bestFev1Fvc;
    public float bestFef25_Ls;
    public float bestFef50_Ls;
    public float bestFef75_Ls;
    public boolean isBest;
    public float bestPefTime_s;
    public float bestVext_L;
    public float bestSpo2Mean;
    public float bestHrMean;
    /**
     * These four start at zero explicitly; the other best floats get the Java default, which is
     * also zero.
     */
    public float bestEvc_L = 0f;
    public float bestIvc_L = 0f;
    public float bestIc_L = 0f;
    public float bestSetOrSit_s = 0f;
    public String testScore;

    /**
     * Converts the stored byte back to the enum through SessionType.fromByte; setSessionType
     * stores the enum's byte value.
     */
    public SessionType getSessionType() {
        return SessionType.fromByte(sessionType);
    }

    /**
     * A null argument throws NullPointerException because getValue is called on it directly;
     * setSessionMode behaves the same way.
     */
    public void  setSessionType(SessionType sessionType) {
         this.sessionType = sessionType.getValue();
    }

    public SessionMode getSessionMode() {
        return SessionMode.from(sessionMode);
    }

    public void  setSessionMode(SessionMode sessionMode) {
        this.sessionMode = sessionMode.getValue();
    }

    public boolean isVideoTest(){
        return sessionMode == SessionMode.VIDEOCALL.getValue();
    }

    public boolean isUploaded(){
        return sessionUploaded == 1;
    }

    /**
     * Constructor for the Spirobank session.
     */
    public SpirobankSession(){
    }

    /**
     * Summarises only the id, the readable timestamp, the enum type and the upload flag; symptoms,
     * conditions and best values are left out.
     */
    @Override
    public String toString() {
        String formattedTimestamp = convertTimestampToReadableDate(sessionTimestamp);
        return "SpirobankSession{" +
                "sessionId=" + sessionId +
                ", sessionTimestamp=" + formattedTimestamp +
                ", sessionType=" + getSessionType() +
                ", sessionUploaded=" + sessionUploaded +
                '}';
    }

    /**
     * Treats the value as milliseconds since the epoch, as Date(long) does, and formats it in the
     * device's default time zone with a new SimpleDateFormat on each call.
     */
    private String convertTimestampToReadableDate(long timestamp) {
        // Define a date format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Convert the timestamp to a Date object.
        Date date = new Date(timestamp);
        // Return the formatted date string.
        return sdf.format(date);
    }

    //Parcel constructor
    protected SpirobankSession(Parcel in) {
        // Reads must follow writeToParcel exactly: sessionUploaded comes right after sessionType
        // and fev6 precedes fef2575, which differs from the field declaration order, so adding or
        // moving a field means changing both methods together.
        sessionId = in.readLong();
        sessionTimestamp = in.readLong();
        sessionType = in.readByte();
        sessionUploaded = in.readInt();
        symptomShortBreath = in.readInt();
        symptomCough = in.readInt();
        symptomWheezing = in.readInt();
        symptomChest = in.readInt();
        symptomAwakening = in.readInt();
        symptomConfusion = in.readInt();
        symptomNotes = in.readString();
        temperature = in.readFloat();
        pressure = in.readFloat();
        bestFvc_L = in.readFloat();
        bestFev1_L = in.readFloat();
        bestPef_Lsec = in.readFloat();
        bestFev6_L = in.readFloat();
        bestFef2575_Ls = in.readFloat();
        bestFev1Fvc = in.readFloat();
        bestFef25_Ls = in.readFloat();
        bestFef50_Ls = in.readFloat();
        bestFef75_Ls = in.readFloat();
        bestPefTime_s = in.readFloat();
        bestVext_L = in.readFloat();
        bestSpo2Mean = in.readFloat();
        bestHrMean = in.readFloat();
        bestEvc_L = in.readFloat();
        bestIvc_L = in.readFloat();
        bestIc_L = in.readFloat();
        bestSetOrSit_s = in.readFloat();
        testScore = in.readString();
        // Booleans travel as one byte; any non-zero byte reads back as true.
        isSessionClosed = in.readByte() != 0;
        sessionMode = in.readInt();
        isBest = in.readByte() != 0;
        deviceName = in.readString();
        deviceSerialNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionId);
        dest.writeLong(sessionTimestamp);
        dest.writeByte(sessionType);
        dest.writeInt(sessionUploaded);
        dest.writeInt(symptomShortBreath);
        dest.writeInt(symptomCough);
        dest.writeInt(symptomWheezing);
        dest.writeInt(symptomChest);
        dest.writeInt(symptomAwakening);
        dest.writeInt(symptomConfusion);
        dest.writeString(symptomNotes);
        dest.writeFloat(temperature);
        dest.writeFloat(pressure);
        dest.writeFloat(bestFvc_L);
        dest.writeFloat(bestFev1_L);
        dest.writeFloat(bestPef_Lsec);
        dest.writeFloat(bestFev6_L);
        dest.writeFloat(bestFef2575_Ls);
        dest.writeFloat(bestFev1Fvc);
        dest.writeFloat(bestFef25_Ls);
        dest.writeFloat(bestFef50_Ls);
        dest.writeFloat(bestFef75_Ls);
        dest.writeFloat(bestPefTime_s);
        dest.writeFloat(bestVext_L);
        dest.writeFloat(bestSpo2Mean);
        dest.writeFloat(bestHrMean);
        dest.writeFloat(bestEvc_L);
        dest.writeFloat(bestIvc_L);
        dest.writeFloat(bestIc_L);
        dest.writeFloat(bestSetOrSit_s);
        dest.writeString(testScore);
        dest.writeByte((byte) (isSessionClosed ? 1 : 0));
        dest.writeInt(sessionMode);
        dest.writeByte((byte) (isBest ? 1 : 0));
        dest.writeString(deviceName);
        dest.writeString(deviceSerialNumber);
    }

    /**
     * Android looks up this static field by name to rebuild sessions from a Parcel; newArray sizes
     * typed arrays for it.
     */
    public static final Parcelable.Creator<SpirobankSession> CREATOR = new Parcelable.Creator<SpirobankSession>() {
        @Override
        public SpirobankSession createFromParcel(Parcel in) {
            return new SpirobankSession(in);
        }

        @Override
        public SpirobankSession[] newArray(int size) {
            return new SpirobankSession[size];
        }
    };
}
