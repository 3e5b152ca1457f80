/*
 * Holds a patient's data and derives from it the age, the predicted values and the quality
 * reports. The age is the time between the two dates divided by a year of 365.25 days, so a
 * patient born 40 years before the test is about 40.0. The numeric constructors turn gender and
 * ethnicity codes into enums, and the shortest constructor uses the current time as the test date.
 * Predicted PEF and FVC are computed once, on first use, while predicted FEV1 is recomputed on
 * every read. Both incentive methods share the expired volume, so they must be fed the packets of
 * one test in order.
 */
package com.zalsaren.spirobanksmartsdk

import java.util.Date

/**
 * The patient a test is run for: the data the predicted values and the quality grading need.
 *
 * @param birthdate The date of birth.
 * @param testDate The date of the test; the age is taken at this date.
 * @param heightCm The height [cm].
 * @param weightKg The weight [kg].
 */
class Patient(val birthdate: Date, testDate: Date, heightCm: Float, weightKg: Float,
              val genderEnum: Gender, val ethnicity: Ethnicity) {

    /**
     * Codes become enums through fromInt, so an unknown gender becomes MALE and an unknown
     * ethnicity NOT_DEFINED.
     */
    constructor(birthdate: Date, testDate: Date, heightCm: Float, weightKg: Float, gender: Int, ethnicity: Int) :
            this(birthdate, testDate, heightCm, weightKg, Gender.fromInt(gender), Ethnicity.fromInt(ethnicity))

    /** A patient tested now. */
    constructor(birthdate: Date, heightCm: Float, weightKg: Float, gender: Int, ethnicity: Int) :
            this(birthdate, Date(), heightCm, weightKg, gender, ethnicity)

    /** The age in years at the test date, e.g. 40.5. */
    val age: Double = (testDate.time - birthdate.time) / (365.25 * 24 * 3600 * 1000)

    /** The height [cm]. */
    val height: Double = heightCm.toDouble()

    /** The weight [kg]. */
    val weight: Double = weightKg.toDouble()

    /** Same as [height]. */
    val heigth: Double
        get() = height

    /** Same as [weight]. */
    val weigth: Double
        get() = weight

    /** The [Gender] value. */
    val gender: Int
        get() = genderEnum.value

    /** The [Ethnicity] value. */
    val ethnicCode: Int
        get() = ethnicity.value

    /** The predicted FEV1 [L]. */
    val fev1Predicted_L: Double
        get() = SpiroParameter(this, ParameterCode.FEV1).predictedValue

    /**
     * Lazy, so the reference equations run once per patient, on the first incentive call rather
     * than at construction.
     */
    private val pefPredicted_Ls: Double by lazy { SpiroParameter(this, ParameterCode.PEF).predictedValue }
    /**
     * The expected flow of the incentive curve reaches 0 at this volume.
     */
    private val fvcPredicted_L: Double by lazy { SpiroParameter(this, ParameterCode.FVC).predictedValue }

    /** The volume expired since the first packet of the running test [L]. */
    private var incentiveVolume_L = 0.0

    /**
     * @param largestPriorObservedFvc_L the largest FVC of the session so far; 0 when none.
     */
    fun getFvcQualityReport(atsStandard: AtsStandard, qualityCode: Int, fvc_L: Float, largestPriorObservedFvc_L: Float): QualityReport =
        QualityReport(atsStandard, this, qualityCode, fvc_L, 0f, largestPriorObservedFvc_L)

    /**
     * Builds the report from the quality bits and this patient alone, without any measured volume.
     */
    fun getVcQualityReport(qualityCode: Int): QualityReport = QualityReport(qualityCode, this)

    fun getQualityReport(resultsFvcPlus: ResultsFvcPlus): QualityReport? = QualityReport(resultsFvcPlus, this)

    fun getQualityReport(resultsVc: ResultsVc): QualityReport? = QualityReport(resultsVc, this)

    /**
     * The flow the patient is expected to blow at the volume expired so far, as a percentage of
     * the predicted PEF. The expected curve is the ideal flow/volume triangle: predicted PEF at
     * the start, falling in a straight line to 0 at the predicted FVC. Each packet with a
     * positive flow adds [volumeStep] mL to the expired volume, which the first packet of a test
     * resets; so this is called once per packet, before [actualPercentageOfTargetWithFlow].
     */
    fun predictedPercentageOfTargetWithFlow(flow: Float, volumeStep: Int, isFirst: Boolean): Float {
        // Resetting on the first packet lets one Patient be reused for several trials without
        // carrying over the previous volume.
        if (isFirst) incentiveVolume_L = 0.0
        // Only packets with positive flow add volume, so zero flow or breathing in leaves the
        // expected flow unchanged.
        if (flow > 0) incentiveVolume_L += volumeStep / 1000.0
        // For example, with a predicted FVC of 4.0 L and a 20 mL step, 50 positive packets give
        // 1.0 L and 100 * (1 - 0.25) = 75%. Beyond the predicted FVC the result stays at 0.
        return (100 * (1 - incentiveVolume_L / fvcPredicted_L)).coerceAtLeast(0.0).toFloat()
    }

    /**
     * The flow the patient blows, as a percentage of the predicted PEF; negative while breathing
     * in.
     */
    fun actualPercentageOfTargetWithFlow(flow: Float, volumeStep: Int, isFirst: Boolean): Float =
        (100 * flow / pefPredicted_Ls).toFloat()
}
