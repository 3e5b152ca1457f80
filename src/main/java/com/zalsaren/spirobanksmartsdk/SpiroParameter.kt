/*
 * Holds one parameter's code, its measured value and its reference values. The patient
 * constructors set the code and then pass this object to Predicted.getValue with the patient's
 * ethnic code to fill predictedValue and llnValue. ulnValue and the z-score are derived on every
 * read, so changing a field updates them.
 */
package com.zalsaren.spirobanksmartsdk

import com.zalsaren.spirobanksmart.mirpredictedvalues.Predicted

/**
 * A spirometry parameter with its measured value and the patient's predicted value, lower limit
 * of normal (LLN) and upper limit of normal (ULN).
 */
class SpiroParameter() {
    var code: ParameterCode = ParameterCode.FVC
    var predictedValue: Double = 0.0
    var llnValue: Double = 0.0
    var measuredValue: Float = 0f

    /**
     * The LLN mirrored around the predicted value (the reference sets are symmetric).
     */
    val ulnValue: Double
        get() = 2 * predictedValue - llnValue

    /**
     * Fills the predicted values for the patient from the reference equations.
     */
    constructor(patient: Patient, code: ParameterCode) : this() {
        // The code is set first so it is already in place when Predicted.getValue receives this
        // object.
        this.code = code
        Predicted.getValue(patient.ethnicCode, patient, this)
    }

    constructor(patient: Patient, code: ParameterCode, measuredValue: Float) : this(patient, code) {
        this.measuredValue = measuredValue
    }

    /**
     * Sets the parameter by its numeric code, e.g. 2 for FEV1.
     */
    fun setCODE(code: Int) {
        // Throws for a code outside 0 to 15, because ParameterCode.fromInt has no fallback.
        this.code = ParameterCode.fromInt(code)
    }

    /**
     * How many standard deviations the measured value lies from the predicted one. The LLN is the
     * 5th percentile, 1.645 standard deviations below the predicted value; with no predicted
     * value the z-score is 0.
     */
    fun getzScoreValue(): Double {
        // For example, a predicted value of 4.0 and an LLN of 3.1775 give sd 0.5, and a measured
        // 3.5 gives z = -1.0. An LLN at or above the predicted value also gives 0.
        val sd = (predictedValue - llnValue) / 1.645
        return if (sd > 0) (measuredValue - predictedValue) / sd else 0.0
    }
}
