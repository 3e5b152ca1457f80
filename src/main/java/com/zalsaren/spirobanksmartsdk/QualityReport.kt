/*
 * Grades one spirometry trial from a device quality bitmask and produces a status for the trial as
 * a whole, a status for each measured parameter, and a list of coaching indications without
 * duplicates. Every constructor first calls initializeCommonValues, then takes one of three paths.
 * SVC input always goes through initializeSvcValues. ATS 2015 input is turned into a single parsed
 * QualityMessage that sets every status. ATS 2019 input is checked bit by bit in
 * initializeAts2019QualityMessages, where a zero bit marks a failed check. All indications are
 * added through addIndication, and callers only ever see copies of that list.
 */
package com.zalsaren.spirobanksmartsdk

import com.zalsaren.mirinterpretation.BitUtility

class QualityReport {
    companion object {
        /**
         * Bit positions inside the quality code, tested with BitUtility.isBitZero; a zero bit
         * means the check failed. No constants exist for bits 10 and 12, so those bits are never
         * read.
         */
        private const val BIT_0_GLOTTIG_075: Int = 0
        private const val BIT_1_GLOTTIG_100: Int = 1
        private const val BIT_2_GLOTTIG_DOPO_100: Int = 2
        private const val BIT_3_MF_DROP50_075: Int = 3
        private const val BIT_4_FET: Int = 4
        private const val BIT_5_DROP50: Int = 5
        private const val BIT_6_PEF_TIME: Int = 6
        private const val BIT_7_EXTRAP_VOL: Int = 7
        private const val BIT_8_MF_ESITATION: Int = 8
        private const val BIT_9_MF_INSP_LOW: Int = 9
        private const val BIT_11_PLATEAU: Int = 11
        private const val BIT_13_MF_FIVC_90: Int = 13
        private const val BIT_14_MF_FIVC_100ML: Int = 14
    }

    /**
     * Set exactly once, by initializeCommonValues, before any grading runs.
     */
    lateinit var patient: Patient
        private set

    /**
     * Comes from the results' device info, except for SVC, which always uses ATS_2019; the when
     * blocks in the constructors branch on this value.
     */
    lateinit var standardUsedByCurrentDevice: AtsStandard
        private set

    lateinit var testType: Device.TestType
        private set

    /**
     * Assigned only on the SVC, ATS 2015 and ATS 2019 paths; the else branches of the standard
     * checks assign none of the four status fields.
     */
    lateinit var trialAcceptability: AcceptabilityStatus
        private set

    lateinit var fvcAcceptability: AcceptabilityStatus
        private set

    lateinit var fev1Acceptability: AcceptabilityStatus
        private set

    lateinit var fev075Acceptability: AcceptabilityStatus
        private set

    private val _indications: ArrayList<Indication> = arrayListOf()
    /**
     * toList builds a new list on every read, so callers cannot change _indications, and they will
     * not see indications added after the read.
     */
    val indications: List<Indication>
        get() = _indications.toList()

    /**
     * Gives the coaching instruction for one message. The when has no else, so adding a new
     * QualityMessage value stops compilation here until that value is mapped. Several messages map
     * to NONE, among them GOOD_BLOW and DONT_START_TOO_EARLY.
     */
    inner class Indication(val qualityMessage: QualityMessage) {
        fun getInstruction(): AcceptabilityInstruction {
            return when(qualityMessage) {
                QualityMessage.DONT_HESITATE -> {
                    AcceptabilityInstruction.BLAST_OUT_IMMEDIATELY_WHEN_COMPLETELY_FULL
                }
                QualityMessage.BLOW_OUT_FASTER -> {
                    AcceptabilityInstruction.BLAST_OUT_IMMEDIATELY_WHEN_COMPLETELY_FULL
                }
                QualityMessage.BLOW_OUT_LONGER -> {
                    AcceptabilityInstruction.KEEP_GOING_UNTIL_COMPLETELY_EMPTY
                }
                QualityMessage.ABRUPT_END -> {
                    AcceptabilityInstruction.RELAX_BUT_KEEP_PUSHING
                }
                QualityMessage.GOOD_BLOW -> {
                    AcceptabilityInstruction.NONE
                }
                QualityMessage.DONT_START_TOO_EARLY -> {
                    AcceptabilityInstruction.NONE
                }
                QualityMessage.AVOID_COUGHING -> {
                    AcceptabilityInstruction.DRINK_WATER_BEFORE_NEXT_BLOW
                }
                QualityMessage.HESITATION_AT_MAX_VOLUME -> {
                    AcceptabilityInstruction.BLAST_OUT_WHEN_COMPLETELY_FULL
                }
                QualityMessage.SLOW_FILLING -> {
                    AcceptabilityInstruction.BREATHE_IN_FASTER_BEFORE_BLASTING_OUT
                }
                QualityMessage.LOW_FINAL_INSPIRATION -> {
                    AcceptabilityInstruction.BREATH_IN_AFTER_EMPTYING_YOUR_LUNGS
                }
                QualityMessage.INCOMPLETE_INSPIRATION_PRIOR_TO_FVC -> {
                    AcceptabilityInstruction.FILL_LUNGS_COMPLETELY_BEFORE_BLASTING_OUT
                }
                QualityMessage.NOT_AVAILABLE -> {
                    AcceptabilityInstruction.NONE
                }
            }
        }
    }

    /**
     * Grades an SVC trial from a raw quality code alone; no volumes are needed because only the
     * FET and plateau bits are read.
     */
    constructor(svcQualityCode: Int, patient: Patient) {
        // SVC quality is always evaluated with the ATS 2019 rules
        initializeCommonValues(AtsStandard.ATS_2019, patient, Device.TestType.Vc)
        initializeSvcValues(svcQualityCode)
    }

    /**
     * Uses FvcPlus as the stored test type. If largestPriorObservedFvc_L is null, the ATS 2019
     * short-expiration volume comparison is skipped entirely.
     */
    constructor (atsStandard: AtsStandard, patient: Patient, qualityCode: Int, measuredFvc_L: Float, measuredFivc_L: Float, largestPriorObservedFvc_L: Float?) {
        initializeCommonValues(atsStandard, patient, Device.TestType.FvcPlus)
        initializeFvcValues(qualityCode, patient.age, measuredFvc_L, largestPriorObservedFvc_L, measuredFivc_L)
    }

    /**
     * Grades a PEF/FEV1 trial from raw values. Under ATS 2015 the parser also needs fev1, eVol and
     * pefTime, and the !! throws if it returns null. Under ATS 2019 the volumes are passed as null
     * because the FVC-only bit checks do not apply to PefFev1.
     */
    constructor(atsStandard: AtsStandard, patient: Patient, qualityCode: Int, pef_cLs: Int, fev1_cL: Int, eVol_mL: Int, pefTime_mSec: Int) {
        initializeCommonValues(atsStandard, patient, Device.TestType.PefFev1)
        when (standardUsedByCurrentDevice) {
            AtsStandard.ATS_2015 -> {
                val qualityMessage = Parser.parseAts2015PefFev1QualityMessage(qualityCode, fev1_cL, eVol_mL, pefTime_mSec, patient.age)
                initializeAts2015Values(qualityMessage!!)
            }
            AtsStandard.ATS_2019 -> {
                initializeAts2019QualityMessages(qualityCode, patient.age, Device.TestType.PefFev1,null, null, null)
            }
            else -> {
                // Other standards are not handled
            }
        }
    }

    /**
     * Converts fvc_cL to litres before the ATS 2019 checks, e.g. 350 cL becomes 3.5 L. FIVC is
     * passed as null, so bits 9 and 13 never add an indication on this path, while bit 14 still
     * can.
     */
    constructor(resultsFvc: ResultsFvc, patient: Patient, largestPriorObservedFvc_L: Float? = null) {
        val atsStandard = resultsFvc.deviceInfo.atsStandard
        initializeCommonValues(atsStandard, patient, Device.TestType.Fvc)
        when (standardUsedByCurrentDevice) {
            AtsStandard.ATS_2015 -> {
                val qualityMessage = Parser.parseAts2015FvcQualityMessage(resultsFvc.qualityCode, patient.age)
                initializeAts2015Values(qualityMessage!!)
            }
            AtsStandard.ATS_2019 -> {
                initializeAts2019QualityMessages(resultsFvc.qualityCode, patient.age, Device.TestType.Fvc, (resultsFvc.fvc_cL.toFloat() / 100), null, largestPriorObservedFvc_L)
            }
            else -> {
                // Other standards are not handled
            }
        }
    }

    /**
     * Uses fvc_L and fivc_L as they are, already in litres, and passes them on to the shared FVC
     * grading.
     */
    constructor(resultsFvc: ResultsFvcPlus, patient: Patient, largestPriorObservedFvc_L: Float? = null) {
        val atsStandard = resultsFvc.deviceInfo.atsStandard
        initializeCommonValues(atsStandard, patient, Device.TestType.FvcPlus)
        initializeFvcValues(resultsFvc.qualityCode, patient.age, resultsFvc.fvc_L, largestPriorObservedFvc_L, resultsFvc.fivc_L)
    }

    /**
     * Mirrors the raw-code SVC constructor, reading the code from ResultsVc.
     */
    constructor(resultsVc: ResultsVc, patient: Patient) {
        // SVC quality is always evaluated with the ATS 2019 rules
        initializeCommonValues(AtsStandard.ATS_2019, patient, Device.TestType.Vc)
        initializeSvcValues(resultsVc.qualityCode)
    }

    /**
     * Mirrors the raw-value PEF/FEV1 constructor, reading every input from ResultsPefFev1.
     */
    constructor(resultsPefFev1: ResultsPefFev1, patient: Patient) {
        val atsStandard = resultsPefFev1.deviceInfo.atsStandard
        initializeCommonValues(atsStandard, patient, Device.TestType.PefFev1)

        when (standardUsedByCurrentDevice) {
            AtsStandard.ATS_2015 -> {
                val qualityMessage = Parser.parseAts2015PefFev1QualityMessage(resultsPefFev1.qualityCode, resultsPefFev1.fev1_cL, resultsPefFev1.geteVol_mL(), resultsPefFev1.pefTime_msec, patient.age)
                initializeAts2015Values(qualityMessage!!)
            }
            AtsStandard.ATS_2019 -> {
                initializeAts2019QualityMessages(resultsPefFev1.qualityCode, patient.age, Device.TestType.PefFev1, null, null, null)
            }
            else -> {
                // Other standards are not handled
            }
        }
    }

    /**
     * Must run before any when over standardUsedByCurrentDevice, because reading a lateinit field
     * before it is assigned throws.
     */
    private fun initializeCommonValues(atsStandard: AtsStandard, patient: Patient, testType: Device.TestType) {
        this.standardUsedByCurrentDevice = atsStandard
        this.patient = patient
        this.testType = testType
    }

    /**
     * Always passes Fvc as the test type to the ATS 2019 grading, even when the stored testType is
     * FvcPlus. The grading treats both types the same way, so the result is unchanged.
     */
    private fun initializeFvcValues(qualityCode: Int, patientAge: Double, measuredFvc_L: Float, largestPriorObservedFvc_L: Float?, measuredFivc_L: Float?) {
        when (standardUsedByCurrentDevice) {
            AtsStandard.ATS_2015 -> {
                val qualityMessage = Parser.parseAts2015FvcQualityMessage(qualityCode, patientAge)
                initializeAts2015Values(qualityMessage!!)
            }
            AtsStandard.ATS_2019 -> {
                initializeAts2019QualityMessages(qualityCode, patientAge, Device.TestType.Fvc, measuredFvc_L, measuredFivc_L, largestPriorObservedFvc_L)
            }
            else -> {
                // Other standards are not handled
            }
        }
    }

    /**
     * The trial fails only when the FET bit and the plateau bit are both zero; if either bit is
     * one, it counts as a good blow. SVC has no FEV or FVC grading, so those statuses are
     * NOT_APPLICABLE.
     */
    private fun initializeSvcValues(qualityCode: Int) {
        if (BitUtility.isBitZero(qualityCode, BIT_4_FET) && BitUtility.isBitZero(qualityCode, BIT_11_PLATEAU)) {
            addIndication(QualityMessage.BLOW_OUT_LONGER)
            trialAcceptability = AcceptabilityStatus.NOT_ACCEPTABLE
        }
        else {
            addIndication(QualityMessage.GOOD_BLOW)
            trialAcceptability = AcceptabilityStatus.ACCEPTABLE
        }
        fev075Acceptability = AcceptabilityStatus.NOT_APPLICABLE
        fev1Acceptability = AcceptabilityStatus.NOT_APPLICABLE
        fvcAcceptability = AcceptabilityStatus.NOT_APPLICABLE
    }

    /**
     * A single message decides everything, and the FVC, FEV1 and FEV0.75 statuses all copy the
     * trial status. Any message outside the seven listed, such as SLOW_FILLING, gives
     * NOT_APPLICABLE.
     */
    private fun initializeAts2015Values(qualityMessage: QualityMessage) {
        trialAcceptability = when(qualityMessage) {
            QualityMessage.DONT_HESITATE -> AcceptabilityStatus.NOT_ACCEPTABLE
            QualityMessage.BLOW_OUT_FASTER -> AcceptabilityStatus.NOT_ACCEPTABLE
            QualityMessage.BLOW_OUT_LONGER -> AcceptabilityStatus.NOT_ACCEPTABLE
            QualityMessage.ABRUPT_END -> AcceptabilityStatus.NOT_ACCEPTABLE
            QualityMessage.GOOD_BLOW -> AcceptabilityStatus.ACCEPTABLE
            QualityMessage.DONT_START_TOO_EARLY -> AcceptabilityStatus.ACCEPTABLE
            QualityMessage.AVOID_COUGHING -> AcceptabilityStatus.ACCEPTABLE
            else -> AcceptabilityStatus.NOT_APPLICABLE
        }
        fvcAcceptability = trialAcceptability
        fev1Acceptability = trialAcceptability
        fev075Acceptability = trialAcceptability
        addIndication(qualityMessage)
    }

    /**
     * Starts with every flag true and lowers flags as each failed bit is found; the checks may run
     * in any order because a flag is never raised again. Age 7 is the cutoff: under 7, FEV0.75
     * replaces FEV1 when grading the trial. The four FEV1/FVC flags are then combined into
     * statuses, and if no indication was added, GOOD_BLOW is used.
     */
    private fun initializeAts2019QualityMessages(quality: Int, patientAge: Double, testType: Device.TestType, measuredFvc: Float?, measuredFivc: Float?, bestSessionMeasuredFvc: Float?)
    {
        var isFev1Acceptable = true
        var isFvcAcceptable = true
        var isFev1Usable = true
        var isFvcUsable = true
        var isFev075Acceptable = true


        // Each flag can only be lowered, never raised again
        fun setAcceptableUsableValues(fev1Acceptable: Boolean, fvcAcceptable: Boolean,
                                      fev1Usable: Boolean, fvcUsable: Boolean)
        {
            isFev1Acceptable = isFev1Acceptable && fev1Acceptable
            isFvcAcceptable = isFvcAcceptable && fvcAcceptable
            isFev1Usable = isFev1Usable && fev1Usable
            isFvcUsable = isFvcUsable && fvcUsable
        }

        fun setFev075Acceptability(fev075Acceptable: Boolean)
        {
            isFev075Acceptable = isFev075Acceptable && fev075Acceptable
        }

        // case 075_GLOTTIS_NON_CHIUSO
        if (BitUtility.isBitZero(quality, BIT_0_GLOTTIG_075))
        {
            // A zero bit 0 makes FEV1 and FVC both not acceptable and not usable, at any age;
            // under 7 it also fails FEV0.75.
            setAcceptableUsableValues(false, false, false, false);
            addIndication(QualityMessage.ABRUPT_END)

            if (patientAge < 7.0) {
                setFev075Acceptability(false)
            }
        }

        // case 100_GLOTTIS_NON_CHIUSO
        if (BitUtility.isBitZero(quality, BIT_1_GLOTTIG_100) && patientAge >= 7.0)
        {
            setAcceptableUsableValues(false, false, false, false);
            addIndication(QualityMessage.ABRUPT_END)
        }

        // bit2 - DOPO_100_GLOTTIS_NON_CHIUSO
        if ((testType == Device.TestType.Fvc || testType == Device.TestType.FvcPlus) && BitUtility.isBitZero(quality, BIT_2_GLOTTIG_DOPO_100))
        {
            // Only FVC acceptability is lowered. FEV1 stays acceptable and both values stay
            // usable, so the usual result is FVC NOT_ACCEPTABLE_BUT_USABLE.
            setAcceptableUsableValues(true, false, true, true);
            addIndication(QualityMessage.ABRUPT_END)
        }

        // case ATTENZIONE_TOSSE_A_cL_2
        if (BitUtility.isBitZero(quality, BIT_3_MF_DROP50_075))
        {
            // Fails FEV1 completely and leaves FVC untouched.
            setAcceptableUsableValues(false, true, false, true);
            addIndication(QualityMessage.AVOID_COUGHING)

            if (patientAge < 7.0) {
                setFev075Acceptability(false)
            }
        }

        // case ATTENZIONE_TOSSE
        if (patientAge >= 7.0 && BitUtility.isBitZero(quality, BIT_5_DROP50))
        {
            setAcceptableUsableValues(false, true, false, true);
            addIndication(QualityMessage.AVOID_COUGHING);
        }

        // case TEMPO_INSUFFICIENTE
        if ((testType == Device.TestType.Fvc || testType == Device.TestType.FvcPlus) && BitUtility.isBitZero(quality,BIT_4_FET) && BitUtility.isBitZero(quality, BIT_11_PLATEAU))
        {
            // Runs only when both FVC values are known and the current FVC is below the best one.
            // Example for age 7 or over: best 3.0 L and measured 2.8 L give a difference of 0.2,
            // which is above 0.15, so FVC is flagged. Under 7, best 1.2 L and measured 1.05 L give
            // 0.15 > 0.1 and a ratio of about 1.14 > 1.1, so FVC is flagged as well.
            if (measuredFvc != null && bestSessionMeasuredFvc != null && measuredFvc < bestSessionMeasuredFvc)
            {
                val differenceInVolume = bestSessionMeasuredFvc - measuredFvc
                val ratioToBestValue = bestSessionMeasuredFvc / measuredFvc

                if (patientAge < 7.0 && differenceInVolume > 0.1 && ratioToBestValue > 1.1)
                {
                    setAcceptableUsableValues(true, false, true, true);
                    addIndication(QualityMessage.BLOW_OUT_LONGER);
                }
                else if (patientAge >= 7.0 && differenceInVolume > 0.15)
                {
                    setAcceptableUsableValues(true, false, true, true);
                    addIndication(QualityMessage.BLOW_OUT_LONGER);
                }
            }
        }

        // case PEF_TIME_AT_50%_PEF_INSUFFICIENT
        if (BitUtility.isBitZero(quality, BIT_6_PEF_TIME))
        {
            // Adds coaching only; no status changes.
            addIndication(QualityMessage.BLOW_OUT_FASTER);
        }

        // case EXTRAPOLATED_VOLUME_EXCEEDE_LIMIT
        if (BitUtility.isBitZero(quality, BIT_7_EXTRAP_VOL))
        {
            // Any zero bit 7 fails both FEV1 and FVC completely.
            addIndication(QualityMessage.DONT_HESITATE);
            setAcceptableUsableValues(false, false, false, false);
        }

        // case HESITATION_AT_MAX_VOLUME
        if (BitUtility.isBitZero(quality, BIT_8_MF_ESITATION))
        {
            // Adds coaching only; no status changes.
            addIndication(QualityMessage.HESITATION_AT_MAX_VOLUME);
        }

        // A null, zero or negative FIVC counts as unavailable, which suppresses the indications
        // for bits 9 and 13.
        val isFivcAvailable = (measuredFivc ?: 0.0f) > 0.0f;
        // case MANOVRA_INSPIRATORIA_LENTA_E_PROLUNGATA
        if (testType == Device.TestType.Fvc || testType == Device.TestType.FvcPlus)
        {
            if (BitUtility.isBitZero(quality, BIT_9_MF_INSP_LOW)) {
                if (isFivcAvailable) {
                    addIndication(QualityMessage.SLOW_FILLING)
                }
            }
            // case MANOVRA_INSPIRATORIA_INCOMPLETA_AL_TERMINE_DEL_FVC
            if (BitUtility.isBitZero(quality, BIT_13_MF_FIVC_90)) {
                if (isFivcAvailable) {
                    addIndication(QualityMessage.LOW_FINAL_INSPIRATION)
                }
            }
            // case INCOMPLETE_INSPIRATION_PRIOR_TO_FVC
            if (BitUtility.isBitZero(quality, BIT_14_MF_FIVC_100ML)) {
                // Does not depend on FIVC being available. It lowers acceptability only, so both
                // parameters stay usable.
                addIndication(QualityMessage.INCOMPLETE_INSPIRATION_PRIOR_TO_FVC);
                setAcceptableUsableValues(false, false, true, true);
            }
        }

        // Turns each pair of acceptable and usable flags into one status through
        // getParameterStatusForAcceptability.
        fev1Acceptability = getParameterStatusForAcceptability(isFev1Acceptable, isFev1Usable);
        fvcAcceptability = getParameterStatusForAcceptability(isFvcAcceptable, isFvcUsable);
        // FEV0.75 is graded only under age 7, and then only as ACCEPTABLE or
        // NOT_ACCEPTABLE_AND_NOT_USABLE, since only bits 0 and 3 lower its flag.
        fev075Acceptability = if (patientAge >= 7.0) AcceptabilityStatus.NOT_APPLICABLE else if (isFev075Acceptable) AcceptabilityStatus.ACCEPTABLE else AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE

        // PefFev1 takes the FEV1 status. FVC types are ACCEPTABLE when both parameters are
        // acceptable, NOT_ACCEPTABLE_BUT_USABLE when neither is fully unusable, and
        // NOT_ACCEPTABLE_AND_NOT_USABLE otherwise. Example: age 30 with only bit 2 zero gives FEV1
        // ACCEPTABLE and FVC NOT_ACCEPTABLE_BUT_USABLE, so the trial is NOT_ACCEPTABLE_BUT_USABLE.
        trialAcceptability = when(testType) {
            Device.TestType.PefFev1 -> {
                fev1Acceptability
            }
            Device.TestType.Fvc, Device.TestType.FvcPlus -> {
                if (patientAge >= 7.0) {
                    if (fev1Acceptability == AcceptabilityStatus.ACCEPTABLE && fvcAcceptability == AcceptabilityStatus.ACCEPTABLE) {
                        AcceptabilityStatus.ACCEPTABLE
                    } else if (fev1Acceptability != AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE && fvcAcceptability != AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE) {
                        AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE
                    } else {
                        AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                    }
                }
                else {
                    // Under 7, the FEV1 status is still computed but plays no part in the trial
                    // result.
                    if (fev075Acceptability == AcceptabilityStatus.ACCEPTABLE && fvcAcceptability == AcceptabilityStatus.ACCEPTABLE) {
                        AcceptabilityStatus.ACCEPTABLE
                    } else if (fev075Acceptability != AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE && fvcAcceptability != AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE) {
                        AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE
                    } else {
                        AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE
                    }
                }
            }
            else -> {
                // Any test type other than PefFev1, Fvc or FvcPlus gets no trial grading here.
                AcceptabilityStatus.NOT_APPLICABLE
            }
        }

        // GOOD_BLOW is added only when no check produced a message, so it never appears next to
        // another indication on this path. Every flag-lowering call above also adds an indication,
        // so reaching this line means all flags are still true.
        if (_indications.size == 0)
            _indications.add(Indication(QualityMessage.GOOD_BLOW))
    }

    /**
     * Maps the flag pair onto a status, checking the fully acceptable and fully unusable cases
     * first.
     */
    private fun getParameterStatusForAcceptability(isAcceptable: Boolean, isUsable: Boolean): AcceptabilityStatus
    {
        if (isAcceptable && isUsable)
            return AcceptabilityStatus.ACCEPTABLE;

        if (!isAcceptable && !isUsable)
            return AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE;

        if (!isAcceptable && isUsable)
            return AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE;

        // TODO: non viene gestito il caso di (isAcceptable && !isUsable)
        return AcceptabilityStatus.ACCEPTABLE;
    }

    // Avoid duplicated codes
    private fun addIndication(qualityMessage: QualityMessage) {
        // A linear scan keeps the first occurrence of each message and its position. For example,
        // bits 0 and 1 both zero at age 10 produce ABRUPT_END once.
        if (!_indications.any { indication -> indication.qualityMessage == qualityMessage }) {
            _indications.add(Indication(qualityMessage))
        }
    }
}
