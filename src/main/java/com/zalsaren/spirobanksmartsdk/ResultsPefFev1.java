/*
 * Immutable PEF/FEV1 result. The constructor maps the device fields by position: vext to the
 * back-extrapolated volume, tep to the time to PEF, rif to FEV1 in centilitres and expiryQuality
 * to the quality code.
 */
package com.zalsaren.spirobanksmartsdk;

/** Results of a PEF/FEV1 test as the device sends them. */
public class ResultsPefFev1 extends Results {
    private final int eVol_mL;
    private final int pefTime_msec;
    private final int fev1_cL;
    private final int qualityCode;

    ResultsPefFev1(int vext, int tep, int rif, int reservedMatrix, int expiryQuality, DeviceInfo deviceInfo) {
        super(deviceInfo);
        eVol_mL = vext;
        pefTime_msec = tep;
        fev1_cL = rif;
        qualityCode = expiryQuality;
    }

    /** Back-extrapolated volume, mL. */
    public int geteVol_mL() { return eVol_mL; }

    public int getPefTime_msec() { return pefTime_msec; }

    public int getFev1_cL() { return fev1_cL; }

    public int getQualityCode() { return qualityCode; }
}
