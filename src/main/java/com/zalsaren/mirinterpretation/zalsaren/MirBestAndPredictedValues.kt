/*
 * Reads one parameter's best or predicted value from a session's stored result lists and returns
 * it in the caller's unit. Each function takes the first entry whose code matches, converts it
 * with MirMeasureUnitConverter only when the stored unit differs from the requested one, and
 * returns 0.0 when no entry matches.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirMeasureUnitConverter
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums

object MirBestAndPredictedValues {

    @JvmStatic
    fun getBestPostSessionParameter(sessionSpiro: MirSessionSpiro, paramCode: MirEnums.ParameterCode,
                                    measureUnit: MirEnums.MeasureUnitCode): Double {
        // The return inside let leaves the function, so the elvis branch runs only when no entry
        // has this code, and a missing parameter yields 0.0 rather than an error.
        sessionSpiro.zalsarenDetails.bestPostValues.firstOrNull { it.code == paramCode }?.let {
            val measuredValue = it.measuredValue
            val spiroUnit = it.measureUnit
            return if (spiroUnit != measureUnit)
                MirMeasureUnitConverter.convertMeasureUnit(spiroUnit, measuredValue, measureUnit)
            else
                measuredValue
        } ?: return 0.0
    }

    @JvmStatic
    fun getBestSessionParameter(sessionSpiro: MirSessionSpiro, paramCode: MirEnums.ParameterCode,
                                measureUnit: MirEnums.MeasureUnitCode): Double {
        // Same lookup over bestAndPredictedValues instead of bestPostValues, returning the
        // measured value.
        sessionSpiro.zalsarenDetails.bestAndPredictedValues.firstOrNull { it.code == paramCode }?.let {
            val measuredValue = it.measuredValue
            val spiroUnit = it.measureUnit
            return if (spiroUnit != measureUnit)
                MirMeasureUnitConverter.convertMeasureUnit(spiroUnit, measuredValue, measureUnit)
            else
                measuredValue
        } ?: return 0.0
    }

    @JvmStatic
    fun getPredictedParameter(sessionSpiro: MirSessionSpiro, paramCode: MirEnums.ParameterCode,
                              measureUnit: MirEnums.MeasureUnitCode): Double {
        // Reads the same entry as getBestSessionParameter but returns its predictedValue,
        // converted from that entry's unit.
        sessionSpiro.zalsarenDetails.bestAndPredictedValues.firstOrNull { it.code == paramCode }?.let {
            val predictedValue = it.predictedValue
            val spiroUnit = it.measureUnit
            return if (spiroUnit != measureUnit)
                MirMeasureUnitConverter.convertMeasureUnit(spiroUnit, predictedValue, measureUnit)
            else
                predictedValue
        } ?: return 0.0
    }
}
