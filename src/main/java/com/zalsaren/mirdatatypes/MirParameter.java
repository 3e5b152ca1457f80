/*
 * Represents one measured parameter, identified by a ParameterCode, with its value stored as a
 * double. The static getDefaultMeasureUnit maps each code to a unit. That unit drives
 * getValueFromRaw and getRawFromValue, which scale between integer raw values and real measures.
 * Name, unit and parameter type are worked out from the current code on each getter call. Because
 * of this, setCode changes all three at once but leaves the stored value as it was.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums.MeasureUnitCode;
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode;
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterType;
import com.zalsaren.mirdatatypes.enums.MirParameterEnumExtension;

public class MirParameter implements Cloneable
{
    /**
     * Stays 0 unless setId is called; no constructor assigns it.
     */
    private int id;
    /**
     * Holds the value in real units. The int constructor scales its input first, but the double
     * constructor and setMeasuredValue store the given value as it is.
     */
    private double measuredValue;
    private MeasureUnitCode measureUnit;
    private ParameterCode code;
    private ParameterType parameterType;
    private String name;

    public MirParameter()
    {

    }

    /**
     * Stores the value unscaled. Java overload resolution picks this constructor for 3.45 and the
     * int one for 345, and both give 3.45 for FEV1.
     */
    public MirParameter(ParameterCode parameterCode, double measuredValue)
    {
        code = parameterCode;
        this.measuredValue = measuredValue;
    }

    public MirParameter(ParameterCode parameterCode, int measuredValue)
    {
        code = parameterCode;

        // Scales the raw integer using the unit of the code, e.g. FEV1 with 345 gives 3.45.
        this.measuredValue = getValueFromRaw (code, measuredValue);
    }

    //region Getter e Setter
    /*
     * Get the parameter value
     *
     * @return double
     */
    public double getMeasuredValue()
    {
        return measuredValue;
    }
    public ParameterCode getCode() { return code; }
    /**
     * These getters read code, not the name, measureUnit or parameterType fields. A null code
     * makes getMeasureUnit throw NullPointerException from the switch in getDefaultMeasureUnit.
     */
    public String getName() { return MirParameterEnumExtension.toCustomString(code); }
    public int getId() { return id; }
    public MeasureUnitCode getMeasureUnit() { return getDefaultMeasureUnit(code); }
    public ParameterType getParameterType() { return MirParameterEnumExtension.getParameterType(code); }


    public void setId(int id) { this.id = id; }
    /*
     * Set the measured value
     *
     @param double the measure
     */
    public void setMeasuredValue(double measuredValue)
    {
        this.measuredValue = measuredValue;
    }
    /**
     * The stored value is not rescaled when the code changes units.
     */
    public void setCode(ParameterCode parameterCode)
    {
        code = parameterCode;
    }
    //endregion

    public MirParameter cloneParameter()
    {
        try
        {
            // Object.clone gives a shallow field copy of the same runtime class, so subclass
            // fields are copied too. Since this class implements Cloneable, the catch that returns
            // null is not expected to run.
            return (MirParameter)clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();

            return null;
        }
    }

    /*
     * Get the parameter value
     *
     * @param code is the parameter code
     * @param value is the raw value
     *
     * @return double the raw value converted
     */
    public static double getValueFromRaw (ParameterCode code, int value)
    {
        double measure = 0;

        // The unit of the code picks the divisor: 100 for L, Lsec and sec, and 10 for Percent,
        // e.g. a Percent code with 825 gives 82.5.
        switch (getDefaultMeasureUnit(code))
        {
            case L:
            case Lsec:
            case sec:
                measure = (double)value / (double)100;
                break;
            case Percent:
                measure = (double)value / (double)10;
                break;
            // Lmin, Psec, kg, cm, Years, Undefined and any other unit come back unscaled, e.g. MVV
            // with 150 gives 150.0.
            default:
                measure = (double)value;
                break;
        }

        return measure;
    }
    /**
     * Scales a value back into the raw integer form, rounding to the nearest unit; e.g. 3.456 L
     * gives 346. Psec and other units pass through unscaled, as in getValueFromRaw.
     */
    public static int getRawFromValue (ParameterCode code, double value)
    {
        long rawValue = 0;

        switch (getDefaultMeasureUnit(code))
        {
            case L:
            case Lsec:
            case sec:
                rawValue = Math.round(value * (double)100);
                break;
            case Percent:
                rawValue = Math.round(value * (double)10);
                break;
            default:
                rawValue = Math.round(value);
                break;
        }

        // The long from Math.round is narrowed to int, so results outside the int range wrap.
        // Within range, a round trip such as FEV1 345 to 3.45 and back gives 345.
        return (int)rawValue;
    }

    public static MeasureUnitCode getDefaultMeasureUnit (ParameterCode code)
    {
        // Codes not listed below keep Undefined, which getValueFromRaw and getRawFromValue treat
        // as unscaled.
        MeasureUnitCode measureUnit = MeasureUnitCode.Undefined;

        switch (code)
        {
            case FEV1:
            case FEV05:
            case FEV075:
            case FVC:
            case EVC:
            case FIVC:
            case FIV1:
            case VC:
            case ERV:
            case TV:
            case IC:
            case IRV:
            case FEV2:
            case IVC:
            case FEV6:
            case VEXT:
            case FEV3:
                measureUnit = MeasureUnitCode.L;
                break;

            case FEF25:
            case FEF50:
            case PEF:
            case PIF:
            case FIF25:
            case FIF50:
            case FIF75:
            case FEF7585:
            case FEF75:
            case FEF2575:
            case TVTI:
                measureUnit = MeasureUnitCode.Lsec;
                break;

            case VE:
            case MVVCALC:
            case MVV:
            case PEF_Lm:
            case PIF_Lm:
                measureUnit = MeasureUnitCode.Lmin;
                break;

            case FEV1FEV6:
            case FIV1FIVC:
            case FEV1FVC:
            case R50:
            case FEV1VC:
            case FEV05PERCENT:
            case FEV075PERCENT:
            case FEV1FEV05:
            case FEV2PERCENT:
            case FEV3FVC:
                measureUnit = MeasureUnitCode.Percent;
                break;

            // FEV1PEF and FET map to sec, so their raw values are divided by 100.
            case FEV1PEF:
            case FET:
                measureUnit = MeasureUnitCode.sec;
                break;

            // BreathsMinPcnt has no case in the raw conversions, so RR values pass through
            // unscaled.
            case RR:
                measureUnit = MeasureUnitCode.BreathsMinPcnt;
                break;

            case TE:
            case TI:
                measureUnit = MeasureUnitCode.sec;
                break;

            case ELA:
                measureUnit = MeasureUnitCode.Years;
                break;

            // Oximetria generica

            case OXI_GENERIC_SPO2MAX:
            case OXI_GENERIC_SPO2MIN:
            case OXI_GENERIC_SPO2AVG:
            case OXI_GENERIC_T90:
            case OXI_GENERIC_T89:
            case OXI_GENERIC_T40:
            case OXI_GENERIC_BASE:
            case OXI_GENERIC_T120:
            case OXI_GENERIC_DELTAINDEX:
            case OXI_GENERIC_T88:
            case OXI_GENERIC_T87:
                measureUnit = MeasureUnitCode.Percent;
                break;

            case OXI_GENERIC_HRMAX:
            case OXI_GENERIC_HRMIN:
            case OXI_GENERIC_HRAVG:
            case OXI_GENERIC_BASEBPM:
                measureUnit = MeasureUnitCode.Psec;
                break;

            // These counts map to Undefined, so their raw values pass through unscaled.
            case OXI_SLEEP_ODI:
            case OXI_GENERIC_TACHYCARDIAEVENTS:
            case OXI_GENERIC_BRADYCARDIAEVENTS:
            case OXI_GENERIC_LOWSPO2EVENTS:
            case OXI_SLEEP_NUMDESAT:
                measureUnit = MeasureUnitCode.Undefined;
                break;

            case OXI_GENERIC_T5:
            case OXI_SLEEP_AVGDESATLEN:
            case OXI_SLEEP_MAXDESATLEN:
                measureUnit = MeasureUnitCode.sec;
                break;

            case OXI_SLEEP_MINSATUR:
            case OXI_SLEEP_AVGDROPS:
            case OXI_SLEEP_MAXDROP:
            case OXI_GENERIC_TACHYPERCENTOFTIME:
            case OXI_GENERIC_BRADY_PERCENTOFTIME:
            case OXI_GENERIC_LOWSPO2PERCENTOFTIME:
                measureUnit = MeasureUnitCode.Percent;
                break;

            case PEFTIME:
                measureUnit = MeasureUnitCode.sec;
                break;

            case PATIENT_HEIGHT:
                measureUnit = MeasureUnitCode.cm;
                break;

            case PATIENT_WEIGHT:
                measureUnit = MeasureUnitCode.kg;
                break;

        }

        return measureUnit;
    }

}
