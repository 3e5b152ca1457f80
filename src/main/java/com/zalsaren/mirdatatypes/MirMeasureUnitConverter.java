/*
 * Converts a numeric measure between two units of the same quantity: volume, flow, mass, length or
 * time. One static method holds no state. It uses a nested switch: the outer switch picks the
 * source unit and the inner switch picks the target unit and its multiplier. Any pair the switches
 * do not list returns the input unchanged.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums.MeasureUnitCode;

public class MirMeasureUnitConverter
{
    /*
     * Convert a value from a unit to another one
     *
     * @param  sourceUnit is a code of source unit
     * @param  sourceValue is a value expressed in the source unit
     * @param  targetUnit is a code of target unit
     *
     * @return double a value expressed in the target unit
     */
    public static double convertMeasureUnit (MeasureUnitCode sourceUnit, double sourceValue, MeasureUnitCode targetUnit)
    {
        // Starts as the input so that every unlisted pair returns sourceValue untouched without an
        // exception. This covers same-unit pairs, cross-quantity pairs such as kg to cm, and
        // source units absent from the outer switch.
        double targetValue = sourceValue;

        // A null sourceUnit throws NullPointerException here, as any Java switch on a null enum
        // does. A null targetUnit throws only when an inner switch is reached.
        switch (sourceUnit)
        {	// Volume
            // The metric volume factors are powers of ten, e.g. 250 mL gives 25 cL or 0.25 L.
            case mL:
                switch (targetUnit)
                {
                    case cL:
                        targetValue = (0.1) * sourceValue;
                        break;
                    case L:
                        targetValue = (0.001) * sourceValue;
                        break;
                }
                // Each outer break is required. Without it, mL to L would fall into the cL case
                // and be overwritten with 0.01 * sourceValue.
                break;
            case cL:
                switch (targetUnit)
                {
                    case mL:
                        targetValue = (10.0) * sourceValue;
                        break;
                    case L:
                        targetValue = (0.01) * sourceValue;
                        break;
                }
                break;
            case L:
                switch (targetUnit)
                {
                    case mL:
                        targetValue = (1000.0) * sourceValue;
                        break;
                    case cL:
                        targetValue = (100.0) * sourceValue;
                        break;
                }
                break;
            // Flow
            case cLm:
                // For example, 120 cLm gives 1.2 Lmin, 2 cLsec or 0.02 Lsec.
                switch (targetUnit)
                {
                    case Lmin:
                        targetValue = (0.01) * sourceValue;
                        break;
                    case cLsec:
                        targetValue = sourceValue / (60.0);
                        break;
                    case Lsec:
                        targetValue = sourceValue / (60.0) * (0.01);
                        break;
                }
                break;
            case Lmin:
                // For example, 3 Lmin gives 300 cLm, 5 cLsec or 0.05 Lsec.
                switch (targetUnit)
                {
                    case cLm:
                        targetValue = (100.0) * sourceValue;
                        break;
                    case cLsec:
                        targetValue = sourceValue * (100.0) / (60.0);
                        break;
                    case Lsec:
                        targetValue = sourceValue / (60.0);
                        break;
                }
                break;
            case Lsec:
                // For example, 0.5 Lsec gives 3000 cLm, 50 cLsec or 30 Lmin.
                switch (targetUnit)
                {
                    case cLm:
                        targetValue = sourceValue * (100.0) * (60.0);
                        break;
                    case cLsec:
                        targetValue = (100.0) * sourceValue;
                        break;
                    case Lmin:
                        targetValue = (60.0) * sourceValue;
                        break;
                }
                break;
            case cLsec:
                // For example, 2 cLsec gives 120 cLm, 0.02 Lsec or 1.2 Lmin.
                switch (targetUnit)
                {
                    case cLm:
                        targetValue = (60.0) * sourceValue;
                        break;
                    case Lsec:
                        targetValue = sourceValue / (100.0);
                        break;
                    case Lmin:
                        targetValue = sourceValue * (60.0) * (0.01);
                        break;
                }
                break;

            // For example, 500 g gives 0.5 kg, 500000 mg, 5e8 mcg, about 1.1023 lb or about 17.637
            // oz.
            case g:
                switch (targetUnit)
                {
                    case kg:
                        targetValue = sourceValue / (double)1000;
                        break;
                    case mg:
                        targetValue = (double )1000 * sourceValue;
                        break;
                    case mcg:
                        targetValue = (double )1000000 * sourceValue;
                        break;
                    case lb:
                        targetValue = 0.00220462262185 * sourceValue;
                        break;
                    case oz:
                        targetValue = 0.03527396195 * sourceValue;
                        break;
                }
                break;

            case kg:
                // For example, 2 kg gives 2000 g, about 4.409 lb, 2e6 mg, 2e9 mcg or about 70.548
                // oz.
                switch (targetUnit)
                {
                    case g:
                        targetValue = (double )1000 * sourceValue;
                        break;
                    case lb:
                        targetValue = 2.20462262185 * sourceValue;
                        break;
                    case mg:
                        targetValue = (double )1000000 * sourceValue;
                        break;
                    case mcg:
                        targetValue = (double )1000000000 * sourceValue;
                        break;
                    case oz:
                        targetValue = 35.27396195 * sourceValue;
                        break;
                }
                break;

            case mg:
                switch (targetUnit)
                {
                    case g:
                        targetValue =  sourceValue / (double)1000;
                        break;
                    case kg:
                        targetValue =  sourceValue / (double)1000000;
                        break;
                    case mcg:
                        targetValue =  (double )1000 * sourceValue;
                        break;
                    case lb:
                        // The pound and ounce factors are split into a power of ten times a
                        // mantissa. For example, 1000 mg gives 1e-3 * 2.20462262185, about
                        // 0.0022046 lb, and 1e-2 * 3.527396195, about 0.035274 oz.
                        targetValue = Math.pow(10, -6) * 2.20462262185 * sourceValue;
                        break;
                    case oz:
                        targetValue = Math.pow(10, -5) * 3.527396195 * sourceValue;
                        break;
                }
                break;

            case mcg:
                // The pound and ounce paths here use the shorter factors 2.20462 and 3.5274. For
                // example, 1e9 mcg gives 1000 g, 1e6 kg... rather 1 kg, 2.20462 lb or 35.274 oz.
                switch (targetUnit)
                {
                    case g:
                        targetValue =  Math.pow(10, -6) * sourceValue;
                        break;
                    case kg:
                        targetValue =  Math.pow(10, -9) * sourceValue;
                        break;
                    case mg:
                        targetValue =  sourceValue / (double)1000;
                        break;
                    case lb:
                        targetValue = 2.20462 * sourceValue * Math.pow(10, -9);
                        break;
                    case oz:
                        targetValue = 3.5274 * sourceValue * Math.pow(10, -8);
                        break;
                }
                break;

            case lb:
                // For example, 1 lb gives 453.592 g, 0.453592 kg, 453592 mg, 453592370 mcg or 16
                // oz.
                switch (targetUnit)
                {
                    case g:
                        targetValue =  453.592 * sourceValue;
                        break;
                    case kg:
                        targetValue =  0.453592 * sourceValue;
                        break;
                    case mg:
                        targetValue =  (double )453592 * sourceValue;
                        break;
                    case mcg:
                        targetValue = (double )453592370 * sourceValue;
                        break;
                    case oz:
                        targetValue = (double )16 * sourceValue;
                        break;
                }
                break;

            case oz:
                // For example, 1 oz gives 28.3495 g, 0.0283495 kg, 0.0625 lb, 28349.5 mg or
                // 2.83495e7 mcg.
                switch (targetUnit)
                {
                    case g:
                        targetValue =  28.3495 * sourceValue;
                        break;
                    case kg:
                        targetValue =  0.0283495 * sourceValue;
                        break;
                    case lb:
                        targetValue =  0.0625 * sourceValue;
                        break;
                    case mg:
                        targetValue = 28349.5 * sourceValue;
                        break;
                    case mcg:
                        targetValue = 2.83495 * sourceValue * Math.pow(10, 7);
                        break;
                }
                break;

            case inch:
                // For example, 12 inch gives 30.48 cm, 0.3048 m, 304.8 mm, 1 ft or one third of a
                // yd.
                switch (targetUnit)
                {
                    case cm:
                        targetValue = 2.54 * sourceValue;
                        break;
                    case m:
                        targetValue = 0.0254 * sourceValue;
                        break;
                    case mm:
                        targetValue = 25.4 * sourceValue;
                        break;
                    case ft:
                        targetValue = sourceValue/12.0;
                        break;
                    case yd:
                        targetValue = sourceValue/36.0;
                        break;
                }
                break;

            case ft:
                // For example, 3 ft gives 91.44 cm, 0.9144 m, 914.4 mm, 36 inch or 1 yd.
                switch (targetUnit)
                {
                    case cm:
                        targetValue = 30.48 * sourceValue;
                        break;
                    case m:
                        targetValue = 0.3048 * sourceValue;
                        break;
                    case mm:
                        targetValue = 304.8 * sourceValue;
                        break;
                    case inch:
                        targetValue = sourceValue * 12.0;
                        break;
                    case yd:
                        targetValue = sourceValue / 3.0;
                        break;
                }
                break;

            case yd:
                // For example, 2 yd gives 182.88 cm, 1.8288 m, 1828.8 mm, 72 inch or 6 ft.
                switch (targetUnit)
                {
                    case cm:
                        targetValue = 91.44 * sourceValue;
                        break;
                    case m:
                        targetValue = 0.9144 * sourceValue;
                        break;
                    case mm:
                        targetValue = 914.4 * sourceValue;
                        break;
                    case inch:
                        targetValue = sourceValue * 36.0;
                        break;
                    case ft:
                        targetValue = sourceValue * 3.0;
                        break;
                }
                break;

            case mm:
                // The imperial factors are the reciprocals of 25.4, 304.8 and 914.4, written as
                // literals. For example, 254 mm gives 25.4 cm, 0.254 m or about 10 inch.
                switch (targetUnit)
                {
                    case cm:
                        targetValue = sourceValue/10.0;
                        break;
                    case m:
                        targetValue = sourceValue/1000.0;
                        break;
                    case inch:
                        targetValue = 0.03937007874015748 * sourceValue;
                        break;
                    case ft:
                        targetValue = 0.0032808398950131233 * sourceValue;
                        break;
                    case yd:
                        targetValue = 0.0010936132983377076 * sourceValue;
                        break;
                }
                break;

            case cm:
                // For example, 30.48 cm gives 0.3048 m, 304.8 mm, about 12 inch, about 1 ft or
                // about 0.3333 yd.
                switch (targetUnit)
                {
                    case m:
                        targetValue = sourceValue/100.0;
                        break;
                    case mm:
                        targetValue = sourceValue * 10.0;
                        break;
                    case inch:
                        targetValue = 0.39370078740157477 * sourceValue;
                        break;
                    case ft:
                        targetValue = 0.03280839895013123 * sourceValue;
                        break;
                    case yd:
                        targetValue = 0.010936132983377077 * sourceValue;
                        break;
                }
                break;

            case m:
                // For example, 1 m gives 100 cm, 1000 mm, about 39.37 inch, about 3.2808 ft or
                // about 1.0936 yd.
                switch (targetUnit)
                {
                    case cm:
                        targetValue = sourceValue * 100.0;
                        break;
                    case mm:
                        targetValue = sourceValue * 1000.0;
                        break;
                    case inch:
                        targetValue = 39.370078740157474 * sourceValue;
                        break;
                    case ft:
                        targetValue = 3.2808398950131235 * sourceValue;
                        break;
                    case yd:
                        targetValue = 1.0936132983377078 * sourceValue;
                        break;
                }
                break;

            // Time
            case msec:
                // For example, 1500 msec gives 150 csec or 1.5 sec.
                switch (targetUnit)
                {
                    case csec:
                        targetValue = sourceValue / (10.0);
                        break;
                    case sec:
                        targetValue = sourceValue / (1000.0);
                        break;
                }
                break;
            case csec:
                // For example, 250 csec gives 2500 msec or 2.5 sec.
                switch (targetUnit)
                {
                    case msec:
                        targetValue = sourceValue * (10.0);
                        break;
                    case sec:
                        targetValue = sourceValue / (100.0);
                        break;
                }
                break;
            case sec:
                // For example, 2 sec gives 2000 msec or 200 csec.
                switch (targetUnit)
                {
                    case msec:
                        targetValue = sourceValue * (1000.0);
                        break;
                    case csec:
                        targetValue = sourceValue * (100.0);
                        break;
                }
                break;
        }

        // The result is returned at full double precision. No rounding is applied, so results such
        // as 12 inch to ft may differ from exact values in the last bits.
        return targetValue;
    }
}
