package com.zalsaren.spirobanksmartsdk;

/** Results of a FVC test as the device computes them: volumes in cL, PEF in cL/s. */
public class ResultsFvc extends Results {
    private final int pef_cLs;
    private final int fev1_cL;
    private final int fvc_cL;
    /** The quality bits of the blow, read by QualityReport. */
    private final int qualityCode;
    private final int fev075_cL;
    private final int fev085_cL;

    ResultsFvc(int pef, int fev1, int fvc, int rif, int fev075, int fev085, DeviceInfo deviceInfo) {
        super(deviceInfo);
        pef_cLs = pef;
        fev1_cL = fev1;
        fvc_cL = fvc;
        qualityCode = rif;
        fev075_cL = fev075;
        fev085_cL = fev085;
    }

    public int getPef_cLs() { return pef_cLs; }

    public int getFev1_cL() { return fev1_cL; }

    public int getFvc_cL() { return fvc_cL; }

    public int getQualityCode() { return qualityCode; }

    public int getFev075_cL() { return fev075_cL; }

    public int getFev085_cL() { return fev085_cL; }
}
