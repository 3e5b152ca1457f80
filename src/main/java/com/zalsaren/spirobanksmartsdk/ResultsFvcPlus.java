package com.zalsaren.spirobanksmartsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Results after a FVC+ test.
 *
 * <p>This is derived from {@link Results}, with some additional data points such as BTPS, PIF, and
 * temperature.
 */
public class ResultsFvcPlus extends Results {
    /**
     * Quality code reported by the device; it is returned unchanged by both getQualityCode and the
     * deprecated getQualityMessage.
     */
    private int qualityCode;
    private float fvc_L;
    private float fev1_L;
    private float pef_Ls;
    private float fef75_Ls;
    private float fef2575_Ls;
    /**
     * Kept only for the deprecated getFet_s; fet_cs holds the same measure in centiseconds and is
     * set on its own, so the two are not converted from each other.
     */
    @Deprecated
    private float fet_s;
    /**
     * Centiseconds, so 1 second is stored as 100; divide by 100 to compare with the other _s
     * fields.
     */
    private float fet_cs;
    private float fev1perc;
    private float fev6_L;
    private float fev6perc;
    private float fev6_fvc;
    private float fef25_Ls;
    private float fef50_Ls;
    private float vext_L;
    private float fivc_L;
    private float fiv1_L;
    private float fiv1perc;
    private float pif_Ls;
    private float fev3_L;
    private float fev3perc;
    private float timeToPef_s;
    private float fev05_L;
    private float fev05perc;
    private float fev075_L;
    private float fev075perc;
    private float fev2_L;
    private float fev2perc;
    private float fef7585_Ls;
    private float fif25_Ls;
    private float fif50_Ls;
    private float fif75_Ls;
    private float hesitationTime_s;
    /**
     * Whole degrees only; the Fahrenheit getter derives from this value, so any rounding here
     * carries over.
     */
    private int tempCelsius;
    /**
     * Stored as double, unlike the float measures, and never used to rescale the other fields in
     * this class.
     */
    private double btps;
    /**
     * Final and filled in place. getFvPoints returns this same list, so callers that modify it
     * change the stored results.
     */
    private final List<FvPoint> fvPoints = new ArrayList<>();
    /**
     * Same sharing as fvPoints: getVtPoints hands out the live list, not a copy.
     */
    private final List<VtPoint> vtPoints = new ArrayList<>();
    /**
     * Package-private, so only SDK code builds these results. Every measure starts at 0 until its
     * setter runs, so an unset value reads as 0 rather than as missing.
     */
    ResultsFvcPlus(DeviceInfo deviceInfo){
        super(deviceInfo);
    }

    /**
     * Gets the Body Temperature and Pressure, Saturated value for the reported values.
     *
     * @return BTPS value
     */
    public double getBtps() {
        return btps;
    }

    /**
     * The temperature of the Spirobank Smart native unit.
     *
     * @return Temperature in Celsius
     */
    public int getTempCelsius() {
        return tempCelsius;
    }

    /**
     * The temperature of the Spirobank Smart native unit.
     *
     * @return Temperature in Fahrenheit
     */
    public int getTempFahrenheit() {
        // Computed in double and rounded to the nearest degree, e.g. 37 °C gives 66.6 + 32 = 98.6,
        // which becomes 99. The cast takes the long from Math.round down to int.
        return (int) Math.round((tempCelsius * 1.8) + 32);
    }

    /**
     * The quality code value for the Spirobank Smart native unit.
     *
     * @deprecated Use {@link ResultsFvcPlus#getQualityCode()} instead.
     * @return QualityCode of the round
     */
    @Deprecated
    public int getQualityMessage() {
        // Delegates so both names always return the same value.
        return getQualityCode();
    }

    /**
     * The quality code value for the Spirobank Smart native unit.
     *
     * @return QualityCode of the round
     */
    public int getQualityCode(){
        return qualityCode;
    }

    /**
     * Gets the FVC value for the test, in Liters.
     *
     * @return FVC in liters
     */
    public float getFvc_L() {
        return fvc_L;
    }

    /**
     * Gets the FEV1 value for the test, in Liters.
     *
     * @return FEV1 in liters
     */
    public float getFev1_L() {
        return fev1_L;
    }

    /**
     * Gets the PEF value for the test, in Liters per second.
     *
     * @return PEF in liters per second.
     */
    public float getPef_Ls() { return pef_Ls; }

    /**
     * Gets the FEF75 value for the test, in Liters per second.
     *
     * @return FEF75 in liters per second.
     */
    public float getFef75_Ls() { return fef75_Ls; }

    /**
     * Gets the FEF25-75 value for the test, in Liters per second.
     *
     * @return FEF25-75 in liters per second.
     */
    public float getFef2575_Ls() { return fef2575_Ls; }

    /**
     * Gets the FET value for the test, in seconds. FET is the Forced Expiratory Time.
     *
     * @deprecated Use {@link #getFet_cs()} instead.
     * @return FET in seconds
     */
    @Deprecated
    public float getFet_s() { return fet_s; }

    /**
     * Gets the FET value for the test, in centiseconds. FET is the Forced Expiratory Time.
     *
     * @return FET in centiseconds
     */
    public float getFet_cs() { return fet_cs; }

    /**
     * Gets the FEV1 Percentage value for the test. This is the percentage of FEV1 predicted.
     *
     * @return FEV1 percentage predicted
     */
    public float getFev1perc() { return fev1perc; }

    /**
     * Gets the FEV6 value for the test, in Liters.
     *
     * @return FEV6 in liters
     */
    public float getFev6_L() { return fev6_L; }

    /**
     * Gets the FEV6 Percentage value for the test. This is the percentage of FEV6 predicted.
     *
     * @return FEV6 percentage predicted
     */
    public float getFev6perc() { return fev6perc; }

    /**
     * Gets the FEV6/FVC ratio for the test.
     *
     * @return FEV6/FVC ratio
     */
    public float getFev6_fvc() { return fev6_fvc; }

    /**
     * Gets the FEF25 value for the test, in Liters per second.
     *
     * @return FEF25 in liters per second
     */
    public float getFef25_Ls() { return fef25_Ls; }

    /**
     * Gets the FEF50 value for the test, in Liters per second.
     *
     * @return FEF50 in liters per second
     */
    public float getFef50_Ls() { return fef50_Ls; }

    /**
     * Gets the extrapolated volume during the test, in Liters.
     *
     * @return Extrapolated volume, in liters
     */
    public float getVext_L() { return vext_L; }

    /**
     * Gets the extrapolated volume during the test, in milliliters.
     *
     * @return Extrapolated volume, in milliliters
     */
    public float getEVol_mL() { return vext_L*1000; }

    /**
     * Gets the forced inspiratory vital capacity, in Liters.
     *
     * @return FIVC in liters
     */
    public float getFivc_L() { return fivc_L; }

    /**
     * Gets the forced inspiratory volume in one second, in Liters.
     *
     * @return FIV1 in liters
     */
    public float getFiv1_L() { return fiv1_L; }

    /**
     * Gets the FIV1 Percentage value for the test. This is the percentage of FIV1 predicted.
     *
     * @return FIV1 percentage predicted
     */
    public float getFiv1perc() { return fiv1perc; }

    /**
     * Gets the peak inspiratory flow value, in liters per second.
     *
     * @return PIF in liters per second
     */
    public float getPif_Ls() { return pif_Ls; }

    /**
     * Gets the FEV3 value for the test, in Liters.
     *
     * @return FEV3 in liters
     */
    public float getFev3_L() { return fev3_L; }

    /**
     * Gets the FEV3 Percentage value for the test. This is the percentage of FEV3 predicted.
     *
     * @return FEV3 percentage predicted
     */
    public float getFev3perc() { return fev3perc; }

    /**
     * Gets the Time to PEF value for the test, in seconds.
     *
     * @return Time to PEF, in seconds
     */
    public float getTimeToPef_s() { return timeToPef_s; }

    /**
     * Gets the FEV0.5 value for the test, in Liters.
     *
     * @return FEV0.5 in liters
     */
    public float getFev05_L() { return fev05_L; }

    /**
     * Gets the FEV0.5 Percentage value for the test. This is the percentage of FEV0.5 predicted.
     *
     * @return FEV0.5 percentage predicted
     */
    public float getFev05perc() { return fev05perc; }

    /**
     * Gets the FEV0.75 value for the test, in Liters.
     *
     * @return FEV0.75 in liters
     */
    public float getFev075_L() { return fev075_L; }

    /**
     * Gets the FEV0.75 Percentage value for the test. This is the percentage of FEV0.75 predicted.
     *
     * @return FEV0.75 percentage predicted
     */
    public float getFev075perc() { return fev075perc; }

    /**
     * Gets the FEV2 value for the test, in Liters.
     *
     * @return FEV2 in liters
     */
    public float getFev2_L() { return fev2_L; }

    /**
     * Gets the FEV2 Percentage value for the test. This is the percentage of FEV2 predicted.
     *
     * @return FEV2 percentage predicted
     */
    public float getFev2perc() { return fev2perc; }

    /**
     * Gets the FEF75-85 value for the test, in Liters per second.
     *
     * @return FEF75-85 in liters per second
     */
    public float getFef7585_Ls() { return fef7585_Ls; }

    /**
     * Gets the FIF25 value for the test, in Liters per second.
     *
     * @return FIF25 in liters per second
     */
    public float getFif25_Ls() { return fif25_Ls; }

    /**
     * Gets the FIF50 value for the test, in Liters per second.
     *
     * @return FIF50 in liters per second
     */
    public float getFif50_Ls() { return fif50_Ls; }

    /**
     * Gets the FIF75 value for the test, in Liters per second.
     *
     * @return FIF75 in liters per second
     */
    public float getFif75_Ls() { return fif75_Ls; }

    /**
     * Gets the Hesitation Time value for the test, in seconds.
     *
     * @return Hesitation Time, in seconds
     */
    public float getHesitationTime_s() { return hesitationTime_s; }

    /**
     * Gets the flow-vs-volume points for the test, used to draw the Flow-vs-Volume curve.
     *
     * @return List of FvPoints captured during the test
     */
    public List<FvPoint> getFvPoints() { return fvPoints; }

    /**
     * Gets the volume-vs-time points for the test, used to draw the Volume-vs-Time curve.
     *
     * @return List of VtPoints captured during the test
     */
    public List<VtPoint> getVtPoints() { return vtPoints; }

    /**
     * The setters below take values as given, with no range or unit checks; callers must pass the
     * units named in each field.
     */
    void setTempCelsius(int temp ){
        tempCelsius = temp;
    }

    void setBtps(double btps){
        this.btps = btps;
    }

    void setQualityCode(int qualityCode){
        this.qualityCode = qualityCode;
    }

    void setFvc_L(float fvc_L){
        this.fvc_L = fvc_L;
    }

    void setFev1_L(float fev1_L){
        this.fev1_L = fev1_L;
    }

    void setPef_Ls(float pef_Ls){
        this.pef_Ls = pef_Ls;
    }

    void setFef75_Ls(float fef75_Ls){
        this.fef75_Ls = fef75_Ls;
    }

    void setFef2575_Ls(float fef2575_Ls){
        this.fef2575_Ls = fef2575_Ls;
    }

    /**
     * Independent of setFet_cs; setting one does not update the other.
     */
    void setFet_s(float fet_s){
        this.fet_s = fet_s;
    }

    /**
     * Expects centiseconds, not seconds.
     */
    void setFet_cs(float fet_cs){
        this.fet_cs = fet_cs;
    }

    void setFev1perc(float fev1perc){
        this.fev1perc = fev1perc;
    }

    void setFev6_L(float fev6_L) { this.fev6_L = fev6_L; }

    void setFev6perc(float fev6perc) { this.fev6perc = fev6perc; }

    void setFev6_fvc(float fev6_fvc) { this.fev6_fvc = fev6_fvc; }

    void setFef25_Ls(float fef25_Ls) { this.fef25_Ls = fef25_Ls; }

    void setFef50_Ls(float fef50_Ls) { this.fef50_Ls = fef50_Ls; }

    /**
     * getEVol_mL derives from this value times 1000, so 0.15 L reads as 150 mL.
     */
    void setVext_L(float vext_L) { this.vext_L = vext_L; }

    void setFivc_L(float fivc_L) { this.fivc_L = fivc_L; }

    void setFiv1_L(float fiv1_L) { this.fiv1_L = fiv1_L; }

    void setFiv1perc(float fiv1perc) { this.fiv1perc = fiv1perc; }

    void setPif_Ls(float pif_Ls) { this.pif_Ls = pif_Ls; }

    void setFev3_L(float fev3_L) { this.fev3_L = fev3_L; }

    void setFev3perc(float fev3perc) { this.fev3perc = fev3perc; }

    void setTimeToPef_s(float timeToPef_s) { this.timeToPef_s = timeToPef_s; }

    void setFev05_L(float fev05_L) { this.fev05_L = fev05_L; }

    void setFev05perc(float fev05perc) { this.fev05perc = fev05perc; }

    void setFev075_L(float fev075_L) { this.fev075_L = fev075_L; }

    void setFev075perc(float fev075perc) { this.fev075perc = fev075perc; }

    void setFev2_L(float fev2_L) { this.fev2_L = fev2_L; }

    void setFev2perc(float fev2perc) { this.fev2perc = fev2perc; }

    void setFef7585_Ls(float fef7585_Ls) { this.fef7585_Ls = fef7585_Ls; }

    void setFif25_Ls(float fif25_Ls) { this.fif25_Ls = fif25_Ls; }

    void setFif50_Ls(float fif50_Ls) { this.fif50_Ls = fif50_Ls; }

    void setFif75_Ls(float fif75_Ls) { this.fif75_Ls = fif75_Ls; }

    void setHesitationTime_s(float hesitationTime_s) { this.hesitationTime_s = hesitationTime_s; }
}
