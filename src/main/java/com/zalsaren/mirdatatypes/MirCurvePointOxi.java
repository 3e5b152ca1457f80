/*
 * Holds one sample of an oximetry curve: saturation, heart rate and several per-sample markers,
 * plus the timestamp handled by the MirCurvePoint parent. The constructors set only the timestamp
 * and, optionally, saturation and heart rate; every other field keeps its Java default (0, 0.0 or
 * null) until its setter is called.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.util.Calendar;

public class MirCurvePointOxi extends MirCurvePoint {
    //------------------------------------------------------------------------------------------
    //Variables
    //------------------------------------------------------------------------------------------
    private byte sp02;
    /**
     * Stored as short, so heart rates above 127 fit, unlike the byte fields.
     */
    private short hearthRate;
    private byte artefactPoint;
    private byte signalLevel;
    private byte desaturationPoint;
    /**
     * Typed Object, so any value is accepted and a reader must cast it to whatever type the
     * producer stored.
     */
    private Object hrVarPoint;
    private double vmu;
    /**
     * Null until set, as is phase.
     */
    private MirEnums.PositionCode position;
    private byte walkStepIncrement;
    private MirEnums.Phase phase;
    private byte oxygen;

    //------------------------------------------------------------------------------------------
    //Constructors
    //------------------------------------------------------------------------------------------

    public MirCurvePointOxi() {
    }

    public MirCurvePointOxi(Calendar timestamp) {
        this.setTimestamp(timestamp);
    }

    /**
     * Timestamp first, then saturation and heart rate; a call with literals needs casts such as
     * (byte) 97 and (short) 72, because int literals are not narrowed for method arguments.
     */
    public MirCurvePointOxi(Calendar timestamp, byte sp02, short hearthRatePoint) {
        this.setTimestamp(timestamp);
        this.sp02 = sp02;
        this.hearthRate = hearthRatePoint;
    }

    //------------------------------------------------------------------------------------------
    //Getters
    //------------------------------------------------------------------------------------------

    public byte getSp02() {
        // Java bytes are signed, so saturation and the other byte fields hold -128 to 127; a value
        // stored as (byte) 200 reads back as -56.
        return sp02;
    }

    public short getHearthRate() {
        return hearthRate;
    }

    public byte getArtefactPoint() {
        return artefactPoint;
    }

    public byte getSignalLevel() {
        return signalLevel;
    }

    public byte getDesaturationPoint() {
        return desaturationPoint;
    }

    public Object getHrVarPoint() {
        return hrVarPoint;
    }

    public double getVmu() {
        return vmu;
    }

    public MirEnums.PositionCode getPosition() {
        return position;
    }

    public byte getWalkStepIncrement() {
        return walkStepIncrement;
    }

    public MirEnums.Phase getPhase() {
        return phase;
    }

    public byte getOxygen() {
        return oxygen;
    }

    //------------------------------------------------------------------------------------------
    //Setters
    //------------------------------------------------------------------------------------------

    public void setSp02(byte value) {
        sp02 = value;
    }

    public void setHearthRate(short value) {
        hearthRate = value;
    }

    public void setArtefactPoint(byte value) {
        artefactPoint = value;
    }

    public void setSignalLevel(byte value) {
        signalLevel = value;
    }

    public void setDesaturationPoint(byte value) {
        desaturationPoint = value;
    }

    /**
     * Stores the reference as given; no type check is made.
     */
    public void setHrVarPoint(Object value) {
        hrVarPoint = value;
    }

    public void setVmu(double value) {
        vmu = value;
    }

    public void setPosition(MirEnums.PositionCode value) {
        position = value;
    }

    public void setWalkStepIncrement(byte value) {
        walkStepIncrement = value;
    }

    public void setPhase(MirEnums.Phase value) {
        phase = value;
    }

    public void setOxygen(byte value) {
        oxygen = value;
    }
}
