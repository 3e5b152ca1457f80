/*
 * Runs the interpretation steps for a spirometry session and derives a physiopathological
 * condition from its FVC trials and the interpretation fields in zalsarenDetails.
 * calculateSessionInterpretation changes the session in place through acceptability, best-trial,
 * variability, quality-grade and pre- or post-interpretation steps, then stores the result of
 * getZalsarenPhysiopatologicalCondition on it. That condition comes from a progressive-obstruction
 * scan of the pre FVC trials sorted by bestOrder, or else from enum lookup tables keyed on the
 * interpretation and the bronchodilation result. getFvcManeuverErrors stands apart: it checks one
 * trial against the session's best values, its qualityIndex bits and the session quality grades,
 * and lists the maneuver errors found.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirinterpretation.zalsaren.MirBestTrials.calculateBestTrials
import com.zalsaren.mirinterpretation.zalsaren.MirVariability.setVariabilityPRE
import com.zalsaren.mirdatatypes.MirTrial
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums.BronchoDilatationResult
import com.zalsaren.mirdatatypes.enums.MirEnums.FVCPhysiopatologicalCondition
import com.zalsaren.mirdatatypes.enums.MirEnums.FvcManeuverError
import com.zalsaren.mirdatatypes.enums.MirEnums.Interpretation
import com.zalsaren.mirdatatypes.enums.MirEnums.MeasureUnitCode
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode
import com.zalsaren.mirdatatypes.enums.MirEnums.PrePostTrialCode
import com.zalsaren.mirdatatypes.enums.MirEnums.QualityControlGradeCode
import com.zalsaren.mirdatatypes.enums.MirEnums.TrialTypeCode

import java.util.ArrayList

/**
 * Holds stateless functions only; calculateSessionInterpretation is the one extension on
 * MirSessionSpiro and is exposed to Java as a static method.
 */
object MirSessionSpiroExtension {
    /**
     * Changes and returns the same session object, so the result can be chained. The order
     * matters: the pre quality grade is always set, the POST grade only for post sessions, and
     * exactly one of the post or pre interpretation steps runs. The condition is computed last and
     * reads bestOrder, isAcceptable and the zalsarenDetails interpretation fields from the
     * session.
     */
    @JvmStatic
    fun MirSessionSpiro.calculateSessionInterpretation(
        shouldCalculatePredicted : Boolean,
        mirInterpretationConfiguration: MirInterpretationConfiguration,
        forcedBestTrialConfiguration: ForcedBestTrialConfiguration): MirSessionSpiro {
        MirAcceptability.calculateAcceptability(this)
        // calculateBestTrials and setVariabilityPRE are imported extension functions, called here
        // on this session through the implicit receiver.
        calculateBestTrials(
            mirInterpretationConfiguration,
            forcedBestTrialConfiguration)
        setVariabilityPRE(
            mirInterpretationConfiguration.qualityControlGradeVersion,
            mirInterpretationConfiguration.bestSelectionCriteria)
        MirQualityControlGrade.setQualityControlGradePRE(
            this,
            mirInterpretationConfiguration.qualityControlGradeVersion)
        if (this.isPost) {
            MirQualityControlGrade.setQualityControlGradePOST(
                this,
                mirInterpretationConfiguration.qualityControlGradeVersion)
        }
        if (this.isPost) {
            MirPostInterpretation.getPostInterpretation(this)
        }
        else {
            MirPreInterpretation.getPreInterpretation(this)
        }

        this.physiopatologicalCondition = getZalsarenPhysiopatologicalCondition(this)

        return this
    }

    /**
     * Collects the session's pre-bronchodilator FVC trials, skipping any trial that is not a
     * MirTrialSpiro, and returns them in a new list sorted ascending by bestOrder. sortBy is
     * stable, so trials with equal bestOrder keep their order from session.trials. Example:
     * bestOrder values 2, 1, 3 come back as 1, 2, 3. With no match the list is empty.
     */
    fun getPreFvcOrderByBest(session: MirSessionSpiro): List<MirTrialSpiro> {
        val sessionTrialsPreFVC : ArrayList<MirTrialSpiro> = ArrayList<MirTrialSpiro>()
        for(trial in session.trials) {
            if (trial is MirTrialSpiro) {
                if (trial.getTrialType() == TrialTypeCode.FVC && trial.prePostTrial == PrePostTrialCode.Pre) {
                    sessionTrialsPreFVC.add(trial)
                }
            }
        }

        sessionTrialsPreFVC.sortBy { it.bestOrder }
        return sessionTrialsPreFVC
    }

    /**
     * Same filter and sort as getPreFvcOrderByBest but for post-bronchodilator FVC trials; index 0
     * is the trial with the lowest bestOrder.
     */
    fun getPostFvcOrderByBest(session: MirSessionSpiro): List<MirTrialSpiro> {
        val sessionTrialsPostFVC : ArrayList<MirTrialSpiro> = ArrayList<MirTrialSpiro>()
        for(trial in session.trials) {
            if(trial is MirTrialSpiro) {
                if (trial.getTrialType() == TrialTypeCode.FVC && trial.prePostTrial == PrePostTrialCode.Post) {
                    sessionTrialsPostFVC.add(trial)
                }
            }
        }

        sessionTrialsPostFVC.sortBy {it.bestOrder}
        return  sessionTrialsPostFVC
    }

    /**
     * Two-level lookup: the bronchodilation result picks a table and the interpretation picks the
     * row. A null or unlisted reversibility grade, or an interpretation missing from the chosen
     * table, gives Unavaiable. Restriction interpretations have rows only under NoSignificant, so
     * MildRestriction with SignificantFev1Up yields Unavaiable.
     */
    fun getPhysiopatologicalConditionFromPostInterpretation(
        interpretation: Interpretation?,
        reversibilityGrade: BronchoDilatationResult?): FVCPhysiopatologicalCondition {
        val physiopatologicalCondition =
            when (reversibilityGrade) {
            BronchoDilatationResult.SignificantFev1Up -> {
                when (interpretation) {
                    Interpretation.MildObstruction                  -> { FVCPhysiopatologicalCondition.PostBdCompletelyResersibleMildObstruction }
                    Interpretation.ModerateObstruction              -> { FVCPhysiopatologicalCondition.PostBdCompletelyResersibleModerateObstruction }
                    Interpretation.ModeratelySevereObstruction      -> { FVCPhysiopatologicalCondition.PostBdCompletelyResersibleModeratelySevereObstruction }
                    Interpretation.SevereObstruction                -> { FVCPhysiopatologicalCondition.PostBdCompletelyResersibleSevereObstruction }
                    Interpretation.VerySevereObstruction            -> { FVCPhysiopatologicalCondition.PostBdCompletelyResersibleVerySevereObstruction }
                    else -> { FVCPhysiopatologicalCondition.Unavaiable }
                }
            }
            BronchoDilatationResult.SignificantFev1Down -> {
                when (interpretation) {
                    Interpretation.MildObstruction                  -> { FVCPhysiopatologicalCondition.PostBdPartiallyReversibleMildObstruction }
                    Interpretation.ModerateObstruction              -> { FVCPhysiopatologicalCondition.PostBdPartiallyReversibleModerateObstruction }
                    Interpretation.ModeratelySevereObstruction      -> { FVCPhysiopatologicalCondition.PostBdPartiallyReversibleModeratelySevereObstruction }
                    Interpretation.SevereObstruction                -> { FVCPhysiopatologicalCondition.PostBdPartiallyReversibleSevereObstruction }
                    Interpretation.VerySevereObstruction            -> { FVCPhysiopatologicalCondition.PostBdPartiallyReversibleVerySevereObstruction }
                    // NormalZalsaren maps to a different condition under SignificantFev1Down
                    // than under NoSignificant, so these two rows are not interchangeable.
                    Interpretation.NormalZalsaren                 -> { FVCPhysiopatologicalCondition.PostBdPossibleRestrictionNotReversibleObstruction }
                    else -> { FVCPhysiopatologicalCondition.Unavaiable }
                }
            }
            BronchoDilatationResult.NoSignificant       -> {
                when (interpretation) {
                    Interpretation.MildObstruction                          -> { FVCPhysiopatologicalCondition.PostBdNotReversibleMildObstruction }
                    Interpretation.ModerateObstruction                      -> { FVCPhysiopatologicalCondition.PostBdNotReversibleModerateObstruction }
                    Interpretation.ModeratelySevereObstruction              -> { FVCPhysiopatologicalCondition.PostBdNotReversibleModeratelySevereObstruction }
                    Interpretation.SevereObstruction                        -> { FVCPhysiopatologicalCondition.PostBdNotReversibleSevereObstruction }
                    Interpretation.VerySevereObstruction                    -> { FVCPhysiopatologicalCondition.PostBdNotReversibleVerySevereObstruction }
                    Interpretation.NormalZalsaren                         -> { FVCPhysiopatologicalCondition.PostBdPossibleRestrictionReversibleObstruction }
                    Interpretation.MildRestriction                          -> { FVCPhysiopatologicalCondition.PostBdNotReversibleMildRestriction }
                    Interpretation.ModerateRestriction                      -> { FVCPhysiopatologicalCondition.PostBdNotReversibleModerateRestriction }
                    Interpretation.ModeratelySevereRestriction              -> { FVCPhysiopatologicalCondition.PostBdNotReversibleModeratelySevereRestriction }
                    Interpretation.SevereRestriction                        -> { FVCPhysiopatologicalCondition.PostBdNotReversibleSevereRestriction }
                    Interpretation.VerySevereRestriction                    -> { FVCPhysiopatologicalCondition.PostBdNotReversibleVerySevereRestriction }
                    else -> { FVCPhysiopatologicalCondition.Unavaiable }
                }
            }
            else -> { FVCPhysiopatologicalCondition.Unavaiable }
        }
        return physiopatologicalCondition
    }

    /**
     * NormalZalsaren and any unlisted interpretation both give Unavaiable.
     */
    private fun getPhysiopatologicalConditionFromPreInterpretation(interpretation: Interpretation): FVCPhysiopatologicalCondition {
        // Unlike the post tables, this one also maps ObstructionAndPossibleRestrictionMild; the
        // parameter is non-null, so callers must pass an interpretation.
        val physiopatologicalCondition =
            when (interpretation) {
                Interpretation.MildObstruction                  -> { FVCPhysiopatologicalCondition.PreMildObstruction }
                Interpretation.ModerateObstruction              -> { FVCPhysiopatologicalCondition.PreModerateObstruction }
                Interpretation.ModeratelySevereObstruction      -> { FVCPhysiopatologicalCondition.PreModeratelySevereObstruction }
                Interpretation.SevereObstruction                -> { FVCPhysiopatologicalCondition.PreSevereObstruction }
                Interpretation.VerySevereObstruction            -> { FVCPhysiopatologicalCondition.PreVerySevereObstruction }
                Interpretation.NormalZalsaren                 -> { FVCPhysiopatologicalCondition.Unavaiable }
                Interpretation.MildRestriction                  -> { FVCPhysiopatologicalCondition.PreMildRestriction }
                Interpretation.ModerateRestriction              -> { FVCPhysiopatologicalCondition.PreModerateRestriction }
                Interpretation.ModeratelySevereRestriction      -> { FVCPhysiopatologicalCondition.PreModeratelySevereRestriction }
                Interpretation.SevereRestriction                -> { FVCPhysiopatologicalCondition.PreSevereRestriction }
                Interpretation.VerySevereRestriction            -> { FVCPhysiopatologicalCondition.PreVerySevereRestriction }
                Interpretation.ObstructionAndPossibleRestrictionMild -> { FVCPhysiopatologicalCondition.PreObstructionAndPossibleRestrictionMild }
                else -> { FVCPhysiopatologicalCondition.Unavaiable }
            }
        return physiopatologicalCondition
    }

    /**
     * Scans the pre FVC trials in bestOrder for a falling FEV1. When the scan flags a progressive
     * obstruction, the result is PreProgressiveObstruction or PreUnsatisfactoryCompliance.
     * Otherwise it is the pre-interpretation lookup of zalsarenDetails.interpretationPre. With two
     * or fewer pre FVC trials the scan is skipped and only the lookup applies.
     */
    fun getZalsarenPhysiopatologicalCondition(session: MirSessionSpiro) : FVCPhysiopatologicalCondition {
        var allTrialsMinimumInterpretation = true
        var allFvcTrialsAreUnacceptable = true
        var isProgressiveObstruction = false
        var isPostProgressiveObstruction = false
        var progressiveFev1Value = 0.0
        var hasReversibilityInorder =false
        val sessionTrialsPreFVC : List<MirTrialSpiro> = getPreFvcOrderByBest(session)
        val sessionTrialsPostFVC : List<MirTrialSpiro> = getPostFvcOrderByBest(session)


        // The scan needs at least three pre FVC trials.
        if (sessionTrialsPreFVC.size >2) {
            // Evaluar si hay obstaculizacion progresiva PRE BD
            progressiveFev1Value = sessionTrialsPreFVC[0].getParameterMeasuredValue(ParameterCode.FEV1, MeasureUnitCode.L)
            // The threshold stays at 80% of the index-0 trial's FEV1 in litres.
            // progressiveFev1Value is a running low mark that drops only to values at or below
            // that threshold. Example: FEV1 values 3.0, 2.5, 2.3 give a threshold of 2.4. The 2.5
            // changes nothing, and 2.3 becomes the low mark and sets the flag.
            val threshold = progressiveFev1Value * .80f
            isProgressiveObstruction = false
            allFvcTrialsAreUnacceptable = true

            // The loop starts with the index-0 trial itself. Any FEV1 above the current low mark
            // clears the flag and stops the scan, so 3.0, 2.3, 2.5 ends unflagged. Acceptability
            // is read before that check, so whenever the flag survives, every pre trial has been
            // counted.
            for (trialSpiro in sessionTrialsPreFVC) {
                val fev1value =     trialSpiro.getParameterMeasuredValue(ParameterCode.FEV1, MeasureUnitCode.L)
                if (trialSpiro.isAcceptable)                            allFvcTrialsAreUnacceptable = false
                if (fev1value > progressiveFev1Value) {
                    isProgressiveObstruction = false
                    break
                }
                if (fev1value <= threshold) {
                    progressiveFev1Value = fev1value
                    isProgressiveObstruction = true
                }
            }

            // The post trials continue from the pre low mark with the same threshold; this block
            // runs only when the pre scan set isProgressiveObstruction and post trials exist.
            if (sessionTrialsPostFVC.size > 0 &&  isProgressiveObstruction ) {
                // Evaluar si hay obstaculizacion progresiva POST BD
                if (sessionTrialsPostFVC.size > 0) {
                    isPostProgressiveObstruction = true
                    allTrialsMinimumInterpretation = allFvcTrialsAreUnacceptable
                    hasReversibilityInorder = true

                    for (trialSpiro in sessionTrialsPostFVC) {
                        val fev1value = trialSpiro.getParameterMeasuredValue(ParameterCode.FEV1, MeasureUnitCode.L)
                        if (trialSpiro.isAcceptable)                           allTrialsMinimumInterpretation = false
                        if (fev1value > progressiveFev1Value) {
                            isPostProgressiveObstruction = false
                            break
                        }
                        if (fev1value <= threshold ) {
                            progressiveFev1Value = fev1value
                            isPostProgressiveObstruction = true
                        }
                    }
                }
            }
        }

        // A flagged pre scan returns here. The flag holds only if the loop went through every pre
        // trial, so PreUnsatisfactoryCompliance means none of them was acceptable.
        if (isProgressiveObstruction) {
            return if (!allFvcTrialsAreUnacceptable) FVCPhysiopatologicalCondition.PreProgressiveObstruction
            else FVCPhysiopatologicalCondition.PreUnsatisfactoryCompliance
        }

        // hasReversibilityInorder becomes true only inside the post-trial block above.
        if (!hasReversibilityInorder) {
            val interpretation = session.zalsarenDetails.interpretationPre
            return getPhysiopatologicalConditionFromPreInterpretation(interpretation)
        }

        if (isProgressiveObstruction) {
            if (!allFvcTrialsAreUnacceptable && session.zalsarenDetails.bronchoDilatationAnalysis == BronchoDilatationResult.SignificantFev1Up) {
                return FVCPhysiopatologicalCondition.PostBdCompletelyResersibleProgressiveObstruction
            }
            if (!allFvcTrialsAreUnacceptable && session.zalsarenDetails.bronchoDilatationAnalysis == BronchoDilatationResult.SignificantFev1Down) {
                return FVCPhysiopatologicalCondition.PostBdPartiallyReversibbleProgressiveObstruction
            }
            if (!allFvcTrialsAreUnacceptable && session.zalsarenDetails.bronchoDilatationAnalysis == BronchoDilatationResult.NoSignificant) {
                return FVCPhysiopatologicalCondition.PostBdNotReversibleProgressiveObstruction
            }
            if (isPostProgressiveObstruction && allTrialsMinimumInterpretation) {
                return FVCPhysiopatologicalCondition.PostBdUnsatisfactoryCompliance
            }
        }

        val interpretation = session.zalsarenDetails.interpretationPostBd
        return getPhysiopatologicalConditionFromPostInterpretation(interpretation, session.zalsarenDetails.bronchoDilatationAnalysis)
    }

    /**
     * Builds the maneuver error list for one trial in the fixed order of the checks below, and
     * returns an empty list when none fires. The trial's session is cast to MirSessionSpiro, so a
     * null session or one of another type makes the cast throw.
     */
    fun getFvcManeuverErrors (trial: MirTrialSpiro): List<FvcManeuverError> {
        val sessionSpiro = trial.session as MirSessionSpiro
        val errors: MutableList<FvcManeuverError> = ArrayList<FvcManeuverError>()
        val currentFVCvalue = trial.getParameterMeasuredValue(ParameterCode.FVC, MeasureUnitCode.L)
        var bestFVCvalue: Double = 0.0
        var bestPEFvalue: Double = 0.0

        // Get Best FVC value

        for (parameterMeasure in sessionSpiro.zalsarenDetails.bestAndPredictedValues)
        {
            // If several FVC entries exist, the last one wins; with none, bestFVCvalue stays 0.0.
            if(parameterMeasure.code==ParameterCode.FVC)
                bestFVCvalue = parameterMeasure.measuredValue
        }

        // InsufficientRapidMaximumInspiration
        var FIVC = trial.getParameterMeasuredValue(ParameterCode.FIVC, MeasureUnitCode.L)
        // Flags the trial when the inspired volume is at least 10% above this trial's FVC and this
        // FVC is at least 10% below the best. Example: a best FVC of 3.5 and an FVC of 3.0 pass
        // the second test (3.0 ≤ 3.15), so an FIVC of 3.3 or more adds the error.
        if (FIVC >= currentFVCvalue + currentFVCvalue * 0.10  && currentFVCvalue <= bestFVCvalue - 0.10 * bestFVCvalue)
        {
            errors.add(FvcManeuverError.InsufficientRapidMaximumInspiration)
        }


        // ExcessiveRespiratoryPause
        if ((trial.qualityIndex and (1 shl 7)) == 0) {
            // Bits 7, 6, 5 and 3 of qualityIndex (masks 128, 64, 32 and 8) are checked here and
            // below, and a cleared bit adds its error. A qualityIndex of 232 has all four bits set
            // and adds none of these errors, while 0 adds all four.
            errors.add(FvcManeuverError.ExcessiveRespiratoryPause)
        }

        // Inadequate Timing of Start of Forced Expiration
        if ((trial.qualityIndex and (1 shl 6)) == 0) {
            errors.add(FvcManeuverError.StartOfForcedExpirationNotQuickEnough)
        }

        // ExpirationNotForcedEnough
        var numberOfTrials = ArrayList<MirTrial>()

       // Counts the FVC trials of both the pre and post phases, reading trialType on any MirTrial
       // and not only on MirTrialSpiro.
       run {
            for (trialtmp in sessionSpiro.trials) {
                if (trialtmp.trialType == TrialTypeCode.FVC) {
                    numberOfTrials.add(trialtmp)
                }
            }
        }

        // The PEF check needs at least two FVC trials in the session. The best PEF is the last PEF
        // entry, or 0.0 if there is none. The gap is absolute, so a trial PEF of 7.2 against a
        // best of 8.0 differs by 0.8 L/s and adds the error, as would 8.8.
        if (numberOfTrials.size >= 2) {
            for (parameterMeasure in sessionSpiro.zalsarenDetails.bestAndPredictedValues) {
                if (parameterMeasure.code == ParameterCode.PEF)
                    bestPEFvalue = parameterMeasure.measuredValue
            }
            if (Math.abs(bestPEFvalue - trial.getParameterMeasuredValue(
                    ParameterCode.PEF,
                    MeasureUnitCode.Lsec
                )) > 0.67
            ) {
                errors.add(FvcManeuverError.ExpirationNotForcedEnough)
            }
        }

        // CoughDuringForcedExpiration
        if ((trial.qualityIndex and (1 shl 5)) == 0) {
            errors.add(FvcManeuverError.CoughDuringForcedExpiration)
        }

        // ForcedExpirationNotProlongedEnough
        if ((trial.qualityIndex and (1 shl 3)) == 0) {
            errors.add(FvcManeuverError.ForcedExpirationNotProlongedEnough)
        }

        // UnacceptableRepeatabilityOfTheZalsarenTests
        if (trial.prePostTrial == PrePostTrialCode.Pre) {
            // Repeatability is judged only when the trial's own phase has more than one FVC trial.
            // The PRE grade flags D or F, while the POST grade below also flags C.
            if (getPreFvcOrderByBest(sessionSpiro).size > 1) {
                if (sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE == QualityControlGradeCode.D || sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE == QualityControlGradeCode.F) {
                    errors.add(FvcManeuverError.UnacceptableRepeatabilityOfTheZalsarenTests)
                }
            }
        } else if (trial.prePostTrial == PrePostTrialCode.Post) {
            if (getPostFvcOrderByBest(sessionSpiro).size > 1) {
                if (sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST == QualityControlGradeCode.C || sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST == QualityControlGradeCode.D || sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST == QualityControlGradeCode.F) {
                    errors.add(FvcManeuverError.UnacceptableRepeatabilityOfTheZalsarenTests)
                }
            }
        }

        return errors
    }
}
