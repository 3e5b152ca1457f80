/*
 * Holds one trial's volume results, timing, quality code, compressed curve and turbine type on top
 * of the inherited patient and device fields, and passes them between Android components as a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so a
 * new field must go in the same position in both.
 */
package com.zalsaren.sara_android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsaren.spirobanksmartsdk.Device;

public class TrialSvc extends Trial implements Parcelable{
	public float vc_L = 0f; // vc value in liters
	public float evc_L = 0f; // evc value in liters
	public float ivc_L = 0f; // ivc value in liters
	public float ic_L = 0f; // ic value in liters
	public float setOrSit_s = 0f; // set or sit length
	public int qualityCode = 0; // quality code (in int format)
	public byte[] compressedCurvePoints  = new byte[0]; // compressed curve points
	/**
	 * Starts at -1 until setTurbineType runs; after that it holds the SDK turbine value cast to
	 * int, or null when the type given was null, so readers must allow for null.
	 */
	public Integer turbineType = -1;

	public TrialSvc(){

	}
	public void setTurbineType(Device.TurbineType type){
		if(type == null){
			this.turbineType = null;
		}else{
			this.turbineType = (int) type.getValue();
		}
	}
	/**
	 * Reads with the same types and in the same order as writeToParcel; one mismatch shifts every
	 * later field and corrupts the whole object.
	 */
	protected TrialSvc(Parcel in) {
		testId = in.readLong();
		testTimestamp = in.readLong();
		sessionId = in.readLong();
		patientId = in.readString();
		patientBirthDate = in.readString();
		patientGender = in.readInt();
		patientHeight = in.readDouble();
		patientWeight = in.readDouble();
		patientEthnicity = in.readInt();
		testScore = in.readString();
		deviceName = in.readString();
		swVersion = in.readString();
		appVersion = in.readString();
		serialNumber = in.readString();
		vc_L = in.readFloat();
		evc_L = in.readFloat();
		ivc_L = in.readFloat();
		ic_L = in.readFloat();
		setOrSit_s = in.readFloat();
		qualityCode = in.readInt();
		compressedCurvePoints = in.createByteArray();
		// readValue pairs with writeValue, which records a type marker, so a null turbine type
		// comes back as null; a plain readInt could not carry null.
		turbineType = (Integer)in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(testId);
		dest.writeLong(testTimestamp);
		dest.writeLong(sessionId);
		dest.writeString(patientId);
		dest.writeString(patientBirthDate);
		dest.writeInt(patientGender);
		dest.writeDouble(patientHeight);
		dest.writeDouble(patientWeight);
		dest.writeInt(patientEthnicity);
		dest.writeString(testScore);
		dest.writeString(deviceName);
		dest.writeString(swVersion);
		dest.writeString(appVersion);
		dest.writeString(serialNumber);
		dest.writeFloat(vc_L);
		dest.writeFloat(evc_L);
		dest.writeFloat(ivc_L);
		dest.writeFloat(ic_L);
		dest.writeFloat(setOrSit_s);
		dest.writeInt(qualityCode);
		dest.writeByteArray(compressedCurvePoints);
		dest.writeValue(turbineType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild TrialSvc objects and arrays from a
	 * Parcel.
	 */
	public static final Creator<TrialSvc> CREATOR = new Creator<TrialSvc>() {
		@Override
		public TrialSvc createFromParcel(Parcel in) {
			return new TrialSvc(in);
		}

		@Override
		public TrialSvc[] newArray(int size) {
			return new TrialSvc[size];
		}
	};

}
