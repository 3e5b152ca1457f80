/*
 * Immutable result: the constructor stores its fvc argument as the FVC in centilitres and its rif
 * argument as the quality code.
 */
package com.zalsaren.spirobanksmartsdk;

/** Results of a FVC test as the device computes them. */
public class ResultsFvc extends Results {
    private final int fvc_cL;
    /** The quality bits of the blow, read by QualityReport. */
    private final int qualityCode;

    ResultsFvc(int pef, int fev1, int fvc, int rif, int fev075, int fev085, DeviceInfo deviceInfo) {
        super(deviceInfo);
        fvc_cL = fvc;
        qualityCode = rif;
    }

    public int getFvc_cL() { return fvc_cL; }

    public int getQualityCode() { return qualityCode; }
}
