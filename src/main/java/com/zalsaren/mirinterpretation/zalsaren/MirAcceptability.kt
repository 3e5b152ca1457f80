/*
 * Derives acceptability statuses, quality messages and coaching instructions for each trial of a
 * spirometry session from the trial's quality-bit word, patient age and measured parameters.
 * calculateAcceptability walks the undeleted FVC trials and then the VC trials. It sends trials
 * whose device supports ATS 2019 to bit-by-bit evaluators that combine flags, and all other trials
 * to an early-return cascade in getAcceptabilityWithFet. Every evaluator writes its results into
 * the trial object it receives and returns that same object. Messages become instructions through
 * getInstructionFromQualityMessage, which throws for any message it does not map.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirMeasureUnitConverter
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.mirinterpretation.BitUtility
import kotlin.jvm.JvmStatic

object MirAcceptability {

    /**
     * Calculates the acceptability with the program bits
     * Set the Acceptable values of the Trials
     */
    @JvmStatic
    fun calculateAcceptability(sessionSpiro: MirSessionSpiro): MirSessionSpiro {

        // Each cast assumes every undeleted trial of these types is a MirTrialSpiro, or a
        // ClassCastException ends the whole session pass. The returned trials are discarded
        // because the evaluators mutate them in place.
        for (trial in sessionSpiro.undeletedTrials.filter { x -> x.trialType == MirEnums.TrialTypeCode.FVC }) {
            getFvcAcceptability(trial as MirTrialSpiro, sessionSpiro)
        }
        for (trial in sessionSpiro.undeletedTrials.filter { x -> x.trialType == MirEnums.TrialTypeCode.VC }) {
            getVcAcceptability(trial as MirTrialSpiro, sessionSpiro)
        }
        return sessionSpiro
    }

    /**
     * Chooses the evaluator from the device's supported standard: ATS 2019 gets the bit-flag
     * evaluator and anything else gets the FET cascade.
     */
    private fun getFvcAcceptability(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {
        return if (trialSpiro.deviceInfo.supportedAtsStandard == MirEnums.AtsStandard.ATS_2019) {
            getFvcAcceptabilityForAts2019(trialSpiro, sessionSpiro)
        } else {
            getAcceptabilityWithFet(trialSpiro, sessionSpiro)
        }
    }

    /**
     * VC trials from devices without ATS 2019 go through the same FET cascade as FVC trials, so
     * they get the FVC-oriented checks and messages.
     */
    private fun getVcAcceptability(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {
        return if (trialSpiro.deviceInfo.supportedAtsStandard == MirEnums.AtsStandard.ATS_2019) {
            getVcAcceptabilityForAts2019(trialSpiro, sessionSpiro)
        } else {
            getAcceptabilityWithFet(trialSpiro, sessionSpiro)
        }
    }

    /**
     * Zero-based bit positions inside qualityIndex, read only by the ATS 2019 evaluators through
     * BitUtility.isBitZero. In those evaluators a zero bit is what triggers the matching message
     * or penalty.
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
    private const val BIT_12_PLATEAU_SVC: Int = 12
    private const val BIT_13_MF_FIVC_90: Int = 13
    private const val BIT_14_MF_FIVC_100ML: Int = 14
    private const val BIT_15_FET_SVC: Int = 15

    /**
     * Single-bit masks for the non-2019 evaluators. They are tested with `and`, where a result of
     * 0 means the bit is clear and the check is treated as not passed. For example, qualityIndex
     * 0x0090 has only mm_FET and mm_VEXT set.
     */
    private const val mm_PEFrip: Int = 0x0001
    private const val mm_FVCrip: Int = 0x0002
    private const val mm_FEV1rip: Int = 0x0004
    private const val mm_FLOW: Int = 0x0008
    private const val mm_FET: Int = 0x0010
    private const val mm_DROP50: Int = 0x0020
    private const val mm_PEFT: Int = 0x0040
    private const val mm_VEXT: Int = 0x0080
    private const val mm_VEXT_BABY: Int = 0x0200
    private const val mm_PEFT_EARLY: Int = 0x0100
    private const val mm_PLATEAU_2: Int = 0x0400
    private const val mm_PLATEAU: Int = 0x0800
    private const val mm_PLATEAU_CK: Int = 0x1000
    private const val mm_QUALITY_2015: Int = 0x2000
    private const val mm_FREE: Int = 0x4000
    private const val mm_FET3: Int = 0x8000

    /**
     * Calculates the FVC trial acceptability from the ATS 2019 quality bits
     */
    private fun getFvcAcceptabilityForAts2019(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {

        val qualityBitsWord = trialSpiro.qualityIndex
        val age = sessionSpiro.patient.age
        val qualityMessages = arrayListOf<MirEnums.QualityMessage>()
        val qualityInstructions = arrayListOf<MirEnums.QualityInstruction>()
        val fvcParameterValue = trialSpiro.getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)
        // Largest FVC in litres over sessionSpiro.trials, which is the full list and not only the
        // undeleted FVC trials. It is null only when that list is empty.
        val maxFvcTrialValue =
            sessionSpiro.trials.maxByOrNull { x -> x.getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L) }
                ?.getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)

        // Each flag starts true and can only be lowered through setAcceptableUsableValues or
        // setFev075Acceptability. The final statuses therefore do not depend on the order of the
        // checks below, though the order of the messages does.
        var isFev1Acceptable = true
        var isFvcAcceptable = true
        var isFev1NotAcceptableButUsable = true
        var isFvcNotAcceptableButUsable = true
        var isFev075Acceptable = true

        // Each argument is ANDed into the captured flags, so passing true leaves a flag unchanged.
        // For example, (true, false, true, true) affects only FVC acceptability.
        fun setAcceptableUsableValues(isNewFev1Acceptable: Boolean, isNewFvcAcceptable: Boolean,
                                      isNewFev1NotAcceptableButUsable: Boolean, isNewFvcNotAcceptableButUsable: Boolean) {
            isFev1Acceptable = isFev1Acceptable && isNewFev1Acceptable
            isFvcAcceptable = isFvcAcceptable && isNewFvcAcceptable
            isFev1NotAcceptableButUsable = isFev1NotAcceptableButUsable && isNewFev1NotAcceptableButUsable
            isFvcNotAcceptableButUsable = isFvcNotAcceptableButUsable && isNewFvcNotAcceptableButUsable
        }

        fun setFev075Acceptability(value: Boolean) {
            isFev075Acceptable = isFev075Acceptable && value
        }

        // Skips duplicates, so several bits that map to AbruptEnd yield a single entry. The
        // message and instruction lists grow together and stay index-aligned.
        fun addIndication(message: MirEnums.QualityMessage) {
            if (!qualityMessages.contains(message)) {
                qualityMessages.add(message)
                qualityInstructions.add(getInstructionFromQualityMessage(message))
            }
        }

        // The usable flag matters only when the parameter is not acceptable. For example, (false,
        // true) gives NotAcceptableButUsable, and (true, false) still gives Acceptable.
        fun getParameterStatusForAcceptability(isAcceptable: Boolean, isUsable: Boolean): MirEnums.AcceptabilityStatus {
            return when {
                !isAcceptable && !isUsable -> MirEnums.AcceptabilityStatus.NotAcceptableAndNotUsable
                !isAcceptable && isUsable -> MirEnums.AcceptabilityStatus.NotAcceptableButUsable
                else -> MirEnums.AcceptabilityStatus.Acceptable
            }
        }

        // Bit 0 clear makes both FEV1 and FVC neither acceptable nor usable, at any age. Under 7
        // it also fails FEV0.75.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_0_GLOTTIG_075)) {
            setAcceptableUsableValues(false, false, false, false)
            addIndication(MirEnums.QualityMessage.AbruptEnd)

            if (age < 7)
                setFev075Acceptability(false)
        }

        // BIT_1_GLOTTIG_100 is only evaluated from 7 years of age
        if (BitUtility.isBitZero(qualityBitsWord, BIT_1_GLOTTIG_100) && age >= 7) {
            setAcceptableUsableValues(false, false, false, false)
            addIndication(MirEnums.QualityMessage.AbruptEnd)
        }

        // this bit is evaluated for FVC trials only
        if ((trialSpiro.trialType == MirEnums.TrialTypeCode.FVC || trialSpiro.trialType == MirEnums.TrialTypeCode.FVC_HC) &&
                BitUtility.isBitZero(qualityBitsWord, BIT_2_GLOTTIG_DOPO_100)
        ) {
            // FVC becomes not acceptable, while FEV1 stays acceptable and both remain usable.
            setAcceptableUsableValues(true, false, true, true)
            addIndication(MirEnums.QualityMessage.AbruptEnd)
        }

        // Lowers only FEV1 acceptability, and FEV1 stays usable. FVC is left untouched because the
        // FVC argument is true.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_3_MF_DROP50_075)) {
            setAcceptableUsableValues(false, true, false, true)
            addIndication(MirEnums.QualityMessage.AvoidCoughing)

            if (age < 7)
                setFev075Acceptability(false)
        }

        // For ages 7 and up, bit 5 carries the same FEV1-only penalty and cough message as bit 3.
        if (age >= 7 && BitUtility.isBitZero(qualityBitsWord, BIT_5_DROP50)) {
            setAcceptableUsableValues(false, true, false, true)
            addIndication(MirEnums.QualityMessage.AvoidCoughing)
        }

        // no FET and no plateau: the FVC is compared with the largest FVC of the session
        if (
            ((trialSpiro.trialType == MirEnums.TrialTypeCode.FVC) ||
                    (trialSpiro.trialType == MirEnums.TrialTypeCode.FVC_HC))
            && BitUtility.isBitZero(qualityBitsWord, BIT_4_FET) && (BitUtility.isBitZero(
                qualityBitsWord,
                BIT_11_PLATEAU
            ))
        ) {
            // Worked examples. At age 10, a max of 3.00 L against this trial's 2.80 L gives 0.20 >
            // 0.15, so FVC fails. At age 5, a max of 1.20 L against 1.05 L gives 0.15 > 0.1 and a
            // ratio of about 1.143 > 1.10, so FVC fails. An under-7 trial that misses either limit
            // falls into the else branch, where age >= 7 is false, so nothing is flagged. The
            // trial holding the session maximum is never penalised here.
            if (maxFvcTrialValue != null) {
                if(fvcParameterValue < maxFvcTrialValue ){
                    val volExtrapolated = maxFvcTrialValue - fvcParameterValue
                    val ratio = (maxFvcTrialValue / fvcParameterValue)
                    if (age < 7 && (volExtrapolated > 0.1) && (ratio > 1.10))  {
                        setAcceptableUsableValues(true, false, true, true)
                        addIndication(MirEnums.QualityMessage.BlowOutLonger)
                    }
                    else {
                        if ((age >= 7) && (volExtrapolated > 0.15)) {
                            setAcceptableUsableValues(true, false, true, true)
                            addIndication(MirEnums.QualityMessage.BlowOutLonger)
                        }
                    }
                }
            }
            else {
                // With no session trials to compare against, a trial lacking both FET and plateau
                // gets the same FVC penalty as one far below the maximum.
                setAcceptableUsableValues(true, false, true, true)
                addIndication(MirEnums.QualityMessage.BlowOutLonger)
            }
        }

        // Adds only a message. Slow peak timing lowers no acceptability flag.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_6_PEF_TIME)) {
            addIndication(MirEnums.QualityMessage.BlowOutFaster)
        }

        // Bit 7 clear fails FEV1 and FVC outright, with neither usable.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_7_EXTRAP_VOL)) {
            addIndication(MirEnums.QualityMessage.DontHesitate)
            setAcceptableUsableValues(false, false, false, false)
        }

        // Adds only a message, with no flag change.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_8_MF_ESITATION)) {
            addIndication(MirEnums.QualityMessage.HesitationAtMaxVolume)
        }

        // The inspiratory checks apply only to FVC and FVC_HC trials.
        if (trialSpiro.trialType == MirEnums.TrialTypeCode.FVC ||
            (trialSpiro.trialType == MirEnums.TrialTypeCode.FVC_HC)) {

            if (BitUtility.isBitZero(qualityBitsWord, BIT_9_MF_INSP_LOW)) {
                addIndication(MirEnums.QualityMessage.SlowFilling)
            }

            if (BitUtility.isBitZero(qualityBitsWord, BIT_13_MF_FIVC_90)
            ) {
                addIndication(MirEnums.QualityMessage.LowFinalInspiration)
            }

            if (BitUtility.isBitZero(qualityBitsWord, BIT_14_MF_FIVC_100ML)) {
                addIndication(MirEnums.QualityMessage.IncompleteInspirationPriorToFvc)
                // Incomplete inspiration makes FEV1 and FVC not acceptable, but both stay usable,
                // so each resolves to NotAcceptableButUsable unless an earlier check lowered it
                // further.
                setAcceptableUsableValues(false, false, true, true)
            }
        }

        // Converts the accumulated flags into per-parameter statuses. This must run before the
        // trial-level status below, which reads these fields back.
        trialSpiro.fev1Acceptability = getParameterStatusForAcceptability(isFev1Acceptable, isFev1NotAcceptableButUsable)
        trialSpiro.fvcAcceptability = getParameterStatusForAcceptability(isFvcAcceptable, isFvcNotAcceptableButUsable)
        // FEV0.75 is only assessed under age 7. It is either Acceptable or
        // NotAcceptableAndNotUsable and never has a usable-only state.
        trialSpiro.fev075Acceptability = if (age >= 7) {
            MirEnums.AcceptabilityStatus.NotApplicable
        } else {
            if ((isFev075Acceptable)) {
                MirEnums.AcceptabilityStatus.Acceptable
            } else {
                MirEnums.AcceptabilityStatus.NotAcceptableAndNotUsable
            }
        }

        // The trial is Acceptable only when both governing parameters are fully Acceptable. From
        // age 7 these are FEV1 and FVC, and below 7 they are FEV0.75 and FVC.
        // NotAcceptableButUsable counts as NotAcceptable here.
        trialSpiro.trialAcceptability = if (age >= 7) {
            if (
                (trialSpiro.fev1Acceptability == MirEnums.AcceptabilityStatus.Acceptable) &&
                (trialSpiro.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable)
            ) {
                MirEnums.AcceptabilityStatus.Acceptable
            } else {
                MirEnums.AcceptabilityStatus.NotAcceptable
            }
        } else {
            if (
                (trialSpiro.fev075Acceptability == MirEnums.AcceptabilityStatus.Acceptable) &&
                (trialSpiro.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable)
            ) {
                MirEnums.AcceptabilityStatus.Acceptable
            } else {
                MirEnums.AcceptabilityStatus.NotAcceptable
            }
        }

        // GoodBlow is added only when no check produced a message, so it never appears alongside a
        // problem message. Its instruction is None.
        if (qualityMessages.size == 0) {
            addIndication(MirEnums.QualityMessage.GoodBlow)
        }

        // Replaces the trial's lists rather than appending, so re-running the evaluation does not
        // pile up old messages.
        trialSpiro.qualityMessage = qualityMessages
        trialSpiro.qualityInstructions = qualityInstructions

        return trialSpiro
    }

    /**
     * Calculates the VC trial acceptability from the ATS 2019 quality bits
     */
    private fun getVcAcceptabilityForAts2019(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {

        val qualityBitsWord = trialSpiro.qualityIndex
        // A VC trial has no forced-expiration parameters, so all three parameter statuses are
        // NotApplicable regardless of the bits.
        trialSpiro.fvcAcceptability=MirEnums.AcceptabilityStatus.NotApplicable
        trialSpiro.fev1Acceptability=MirEnums.AcceptabilityStatus.NotApplicable
        trialSpiro.fev075Acceptability=MirEnums.AcceptabilityStatus.NotApplicable
        // The trial fails only when both the FET bit and the plateau bit are clear. Either one
        // being set is enough for Acceptable.
        if (BitUtility.isBitZero(qualityBitsWord, BIT_15_FET_SVC) && BitUtility.isBitZero(qualityBitsWord, BIT_12_PLATEAU_SVC))
        {
            trialSpiro.qualityMessage = arrayListOf(MirEnums.QualityMessage.BlowOutLonger)
            trialSpiro.trialAcceptability = MirEnums.AcceptabilityStatus.NotAcceptable
            trialSpiro.isAcceptable= false
        }
        else {
            trialSpiro.qualityMessage = arrayListOf(MirEnums.QualityMessage.GoodBlow)
            trialSpiro.trialAcceptability = MirEnums.AcceptabilityStatus.Acceptable
            trialSpiro.isAcceptable= true
        }

        // Exactly one message is set on both branches, so index 0 exists and yields a single
        // instruction.
        trialSpiro.qualityInstructions = listOf(getInstructionFromQualityMessage(trialSpiro.qualityMessage[0]))
        return trialSpiro
    }

    /**
     * DontHesitate and BlowOutFaster share one instruction. Messages outside this list, such as
     * the Repeat… and Exhale… messages set by getAcceptabilityOld, throw IllegalArgumentException.
     * A new message must be mapped here before the ATS 2019 evaluators may add it.
     */
    private fun getInstructionFromQualityMessage(qualityMessage: MirEnums.QualityMessage): MirEnums.QualityInstruction {
        return when (qualityMessage) {
            MirEnums.QualityMessage.DontHesitate -> MirEnums.QualityInstruction.BlastOutImmediatelyWhenCompletelyFull
            MirEnums.QualityMessage.BlowOutFaster -> MirEnums.QualityInstruction.BlastOutImmediatelyWhenCompletelyFull
            MirEnums.QualityMessage.BlowOutLonger -> MirEnums.QualityInstruction.KeepGoingUntilCompletelyEmpty
            MirEnums.QualityMessage.AbruptEnd -> MirEnums.QualityInstruction.RelaxButKeepPushing
            MirEnums.QualityMessage.GoodBlow -> MirEnums.QualityInstruction.None
            MirEnums.QualityMessage.DontStartTooEarly -> MirEnums.QualityInstruction.None
            MirEnums.QualityMessage.AvoidCoughing -> MirEnums.QualityInstruction.DrinkWaterBeforeNextBlow
            MirEnums.QualityMessage.HesitationAtMaxVolume -> MirEnums.QualityInstruction.BlastOutWhenCompletelyFull
            MirEnums.QualityMessage.SlowFilling -> MirEnums.QualityInstruction.BreatheInFasterBeforeBlastingOut
            MirEnums.QualityMessage.LowFinalInspiration -> MirEnums.QualityInstruction.BreatheInBackToTheTopAfterEmptyingYourLungs
            MirEnums.QualityMessage.LowForcedExpirationVolume -> MirEnums.QualityInstruction.TakeDeepestBreathPossibleAndKeepGoingUntilEmpty
            MirEnums.QualityMessage.IncompleteInspirationPriorToFvc -> MirEnums.QualityInstruction.FillLungsCompletelyBeforeBlastingOut
            else -> throw IllegalArgumentException()
        }
    }


    /**
     * Calculates the acceptability from the quality bits and the FET
     */
    private fun getAcceptabilityWithFet(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {

        // Checks run in a fixed order and the first failure returns immediately, so each trial
        // receives at most one message from this path. Reordering the checks changes which message
        // wins.
        val qualityBitsWord = trialSpiro.qualityIndex
        val age = sessionSpiro.patient.age
        // The FET is read in centiseconds. It is 0 when the trial has no FET parameter, which then
        // fails the 200 csec check below.
        val fet = getConvertedValue(trialSpiro, MirEnums.ParameterCode.FET, MirEnums.MeasureUnitCode.csec)
        // Only the instruction list is reset here. Messages are appended to whatever list the
        // trial already holds.
        trialSpiro.qualityInstructions = emptyList()

        // extrapolated volume check, with a different bit up to 6 years old
        if ((age > 6)) {
            if ((qualityBitsWord and mm_VEXT) == 0) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontHesitate)
                return trialSpiro
            }
        } else {
            if ((qualityBitsWord and mm_VEXT_BABY) == 0) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontHesitate)
                return trialSpiro
            }
        }

        // PEF time check
        if ((qualityBitsWord and mm_PEFT) == 0) {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutFaster)
            return trialSpiro
        }

        // FET must not be less than 2 seconds (200 csec)
        if(fet < 200){
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger);
            return trialSpiro
        }

        // Both age branches apply the same test: the trial fails only when neither mm_FET3 nor
        // mm_PLATEAU is set.
        if (age < 10) {
            if (((qualityBitsWord and mm_FET3) == 0)) {
                if ((qualityBitsWord and mm_PLATEAU) == 0) {
                    trialSpiro.isAcceptable = false
                    trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger)
                    return trialSpiro
                }
            }
        } else { // >10
            if ((qualityBitsWord and mm_FET3) == 0) {
                if ((qualityBitsWord and mm_PLATEAU) == 0) {
                    trialSpiro.isAcceptable = false
                    trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger)
                    return trialSpiro
                }

            }
        }

        if ((qualityBitsWord and mm_FET) == 0) {
            if ((qualityBitsWord and mm_FET3) == 0 && (qualityBitsWord and mm_PLATEAU) == 0) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd)
                return trialSpiro
            }
        } else if (age < 10) {
            if ((qualityBitsWord and mm_FET3) == 0 && (qualityBitsWord and mm_PLATEAU) == 0) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd)
                return trialSpiro
            }
        } else {
            if ((qualityBitsWord and mm_FET3) == 0 && (qualityBitsWord and mm_PLATEAU) == 0) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd)
                return trialSpiro
            }
        }

        // From here on, the failing checks keep the trial acceptable and only attach an advisory
        // message.
        if ((qualityBitsWord and mm_PEFT_EARLY) == 0) {
            trialSpiro.isAcceptable = true
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontStartTooEarly)
            return trialSpiro
        }

        // flow drop check
        if ((qualityBitsWord and mm_DROP50) == 0) {
            trialSpiro.isAcceptable = true
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AvoidCoughing)
            return trialSpiro
        }

        // Reached only when every earlier check passed.
        trialSpiro.isAcceptable = true
        trialSpiro.qualityMessage.add(MirEnums.QualityMessage.GoodBlow)
        return trialSpiro
    }

    private fun getAcceptabilityWithFullParameters(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {

        val qualityBitsWord = trialSpiro.qualityIndex
        val age = sessionSpiro.patient.age
        // Each value is converted and truncated to an integer by getConvertedValue, and is 0 when
        // the parameter is absent.
        val pef = getConvertedValue(trialSpiro, MirEnums.ParameterCode.PEF, MirEnums.MeasureUnitCode.cLsec)
        val extrapolatedVolume = getConvertedValue(trialSpiro, MirEnums.ParameterCode.FET, MirEnums.MeasureUnitCode.cL) * 10
        val fet = getConvertedValue(trialSpiro, MirEnums.ParameterCode.FET, MirEnums.MeasureUnitCode.csec)
        val vext = getConvertedValue(trialSpiro, MirEnums.ParameterCode.VEXT, MirEnums.MeasureUnitCode.mL)
        val pefT = getConvertedValue(trialSpiro, MirEnums.ParameterCode.PEFTIME, MirEnums.MeasureUnitCode.sec)

        // extrapolated volume limits, stricter up to 6 years old
        if ((age > 6)) {
            if (vext >= 150 && vext >= extrapolatedVolume * 0.06) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontHesitate)
                return trialSpiro
            }
        } else {
            if (vext >= 80 && vext >= extrapolatedVolume * 0.15) {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontHesitate)
                return trialSpiro
            }
        }

        if (pefT > 160) {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutFaster)
            return trialSpiro
        }

        if (pefT < 200) {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger)
            return trialSpiro
        }

            // Over age 10, an FET below 300 csec fails unless mm_PLATEAU is set. Younger patients
            // need 600 csec under the same plateau exemption.
            if (age > 10) {    //fet
            if (fet < 300 && (qualityBitsWord and mm_PLATEAU) == 0)
            {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger);
                return trialSpiro
            }
        } else {
            if (fet < 600 && (qualityBitsWord and mm_PLATEAU) == 0)   //6.0sec
            {
                trialSpiro.isAcceptable = false
                trialSpiro.qualityMessage.add(MirEnums.QualityMessage.BlowOutLonger);
                return trialSpiro
            }
        }

        if (fet < 200)
        {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd);
            return trialSpiro
        }

        // This stage uses mm_PLATEAU_2 instead of mm_PLATEAU. Under 10 it pairs it with mm_FET3,
        // and at 10 and over with mm_FET.
        if (age < 10) {
            if (((qualityBitsWord and mm_FET3) == 0)) {
                if ((qualityBitsWord and mm_PLATEAU_2) == 0) {
                    trialSpiro.isAcceptable = false
                    trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd)
                    return trialSpiro
                }
            }
        } else { // >10
            if ((qualityBitsWord and mm_FET) == 0)
            {
                if ((qualityBitsWord and mm_PLATEAU_2) == 0) {
                    trialSpiro.isAcceptable = false
                    trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AbruptEnd)
                    return trialSpiro
                }

            }
        }

        // A PEF time below 30 in seconds is reported as DontStartTooEarly.
        if (pefT < 30)
        {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.DontStartTooEarly)
            return trialSpiro
        }

        // flow drop check
        if ((qualityBitsWord and mm_DROP50) == 0)
        {
            trialSpiro.isAcceptable = false
            trialSpiro.qualityMessage.add(MirEnums.QualityMessage.AvoidCoughing);
            return trialSpiro
        }



        trialSpiro.isAcceptable = false
        trialSpiro.qualityMessage.add(MirEnums.QualityMessage.GoodBlow);
        return trialSpiro
    }

    private fun getAcceptabilityOld(trialSpiro: MirTrialSpiro, sessionSpiro: MirSessionSpiro): MirTrialSpiro {

        val qualityBitsWord = trialSpiro.qualityIndex

        // Unlike the cascades above, every check runs and all failures are collected. The trial
        // starts acceptable and any failure clears it.
        trialSpiro.isAcceptable = true
        val age = sessionSpiro.patient.age
        val qualityMessageList = mutableListOf<MirEnums.QualityMessage>()

        // The message is raised only when both the mm_VEXT bit and the mm_PEFT bit are clear. One
        // of them set is enough to pass.
        if ((qualityBitsWord and mm_VEXT) == 0 && (qualityBitsWord and mm_PEFT) == 0) {
            trialSpiro.isAcceptable = false
            qualityMessageList.add(MirEnums.QualityMessage.RepeatTestAndStartFaster)
        }

        if ((qualityBitsWord and mm_DROP50) == 0) {
            trialSpiro.isAcceptable = false
            qualityMessageList.add(MirEnums.QualityMessage.RepeatAvoidingCoughing)
        }

        // From age 14 the test uses mm_FET, and below 14 it uses mm_FET3. In both cases mm_PLATEAU
        // being set exempts the trial.
        if (age >= 14) {
            if ((qualityBitsWord and mm_FET) == 0 && (qualityBitsWord and mm_PLATEAU) == 0)
            {
                trialSpiro.isAcceptable = false
                qualityMessageList.add(MirEnums.QualityMessage.ExhaleForALongerTime)
            }
        } else { // < 14
            if ((qualityBitsWord and mm_FET3) == 0 && (qualityBitsWord and mm_PLATEAU) == 0)
            {
                trialSpiro.isAcceptable = false
                qualityMessageList.add(MirEnums.QualityMessage.ExhaleForALongerTime)
            }
        }

        // A clear mm_FLOW bit adds its own message, independent of the FET and plateau result.
        if ((qualityBitsWord and mm_FLOW) == 0) {
            trialSpiro.isAcceptable = false
            qualityMessageList.add(MirEnums.QualityMessage.ExhaleAllAirInTheLungs)
        }

        // GoodBlow is the fallback, so qualityMessageList is never empty when index 0 is read
        // below.
        if (qualityMessageList.size == 0) {
            qualityMessageList.add(MirEnums.QualityMessage.GoodBlow)
        }

        // only the first message is reported
        trialSpiro.qualityMessage.add(qualityMessageList[0])
        return trialSpiro

    }


    /**
     * Uses the first parameter whose code matches and returns 0 when none does. The value is
     * converted from its stored unit to the requested one, then the fractional part is dropped.
     * For example, 2.459 s requested in csec gives 245.9, returned as 245.
     */
    private fun getConvertedValue(trialSpiro: MirTrialSpiro, parameterCode: MirEnums.ParameterCode, resultingMeasureUnity: MirEnums.MeasureUnitCode): Int {

        val parameter = trialSpiro.parameters.firstOrNull { parameter -> parameter.code == parameterCode } ?: return 0

        return (MirMeasureUnitConverter.convertMeasureUnit(parameter.measureUnit, parameter.measuredValue, resultingMeasureUnity)).toInt()
    }

}
