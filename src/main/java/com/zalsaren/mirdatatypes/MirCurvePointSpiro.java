/*
 * Keeps flow and volume as two doubles alongside the timestamp held by MirCurvePoint; the
 * three-argument constructor fills all three, while the empty one leaves flow and volume at 0.0.
 */
package com.zalsaren.mirdatatypes;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One sample of a zalsaren curve: flow paired with volume at a timestamp. This is the only point
 * type shown that is Serializable.
 */
public class MirCurvePointSpiro extends MirCurvePoint implements Serializable {

    //------------------------------------------------------------------------------------------
    //Variables
    //------------------------------------------------------------------------------------------

    private double flowLs;
    /**
     * Paired with flowLs for the same timestamp; each point holds exactly one flow and one volume.
     */
    private double volumeL;


    //------------------------------------------------------------------------------------------
    //Constructors
    //------------------------------------------------------------------------------------------

    public MirCurvePointSpiro() {
    }

    /**
     * Arguments run flow, volume, then timestamp, the reverse of MirCurvePointOxi where the
     * timestamp comes first; swapping the two doubles still compiles.
     */
    public MirCurvePointSpiro(double flowLs, double volumeL, Calendar timestamp){
        this.flowLs = flowLs;
        this.volumeL = volumeL;
        this.setTimestamp(timestamp);
    }

    //------------------------------------------------------------------------------------------
    //Getters
    //------------------------------------------------------------------------------------------

    public double getFlowLs() {
        return flowLs;
    }

    public double getVolumeL() {
        return volumeL;
    }

    //------------------------------------------------------------------------------------------
    //Setters
    //------------------------------------------------------------------------------------------

    public void setFlowLs(double value) {
        // No range or sign check is made, so negative flows are stored as given.
        flowLs = value;
    }

    public void setVolumeL(double value) {
        volumeL = value;
    }

}
