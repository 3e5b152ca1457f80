/*
 * Ranks the spirometry trials of a session within each test group (FVC pre, FVC post, VC pre, VC
 * post, MVV) and writes the best trial's parameters into the session's best-value lists.
 * calculateBestTrials is the entry point: it checks that any forced trials belong to the session,
 * loads trial parameters, zeroes the best values of the groups being recomputed, resets bestOrder
 * where asked, and only then calls selectBest. selectBest runs assignBestOrder or
 * assignBestOrder2019 for each group, depending on the quality control grade version. Each of
 * these sorts the trials by measured values, stores each trial's rank in its bestOrder field and
 * keeps a forced best trial at -1. For FVC groups it then overwrites FVC, FEV1 and PEF with maxima
 * over the trials and recomputes FEV1/FVC.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirParameter
import com.zalsaren.mirdatatypes.MirParameterSpiro
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums.AcceptabilityStatus
import com.zalsaren.mirdatatypes.enums.MirEnums.BestSelectionCriteria
import com.zalsaren.mirdatatypes.enums.MirEnums.BestSelectionCriteria.AcceptableFirst
import com.zalsaren.mirdatatypes.enums.MirEnums.BestSelectionCriteria.AllTrials
import com.zalsaren.mirdatatypes.enums.MirEnums.BestSelectionCriteria.OnlyAcceptable
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterType
import com.zalsaren.mirdatatypes.enums.MirEnums.PrePostTrialCode
import com.zalsaren.mirdatatypes.enums.MirEnums.QualityControlGradeVersion
import com.zalsaren.mirdatatypes.enums.MirEnums.TrialTypeCode
import kotlin.comparisons.compareBy
import kotlin.jvm.JvmStatic
import kotlin.math.round

/**
 * The object has no fields. Each calculateBestTrials call builds its own BestSelectorService, so
 * no state carries over from one call to the next.
 */
object MirBestTrials {

    /**
     * Works on the trials it is given and on sessionSpiro.zalsarenDetails. Every method changes
     * trial bestOrder fields and the session's best-value lists in place rather than returning
     * results.
     */
    private class BestSelectorService(
        val sessionSpiro: MirSessionSpiro,
        val zalsarenTrials: List<MirTrialSpiro>,
        val interpretationConfiguration: MirInterpretationConfiguration,
        val forcedBestTrialConfiguration: ForcedBestTrialConfiguration
    ) {

        /**
         * Handles the groups in a fixed order: FVC pre, FVC post, VC pre, VC post, MVV. A group
         * whose "to be considered" flag is false is skipped, so its trials keep their bestOrder
         * and its best values stay untouched here.
         */
        fun selectBest() {
            if(interpretationConfiguration.qualityControlGradeVersion == QualityControlGradeVersion.ATS_2019) {
                // Only the FVC groups pass these codes as the vararg. VC and MVV groups pass none,
                // so their best values come only from the single best trial.
                val parameterCodes = arrayOf(ParameterCode.FVC, ParameterCode.FEV1, ParameterCode.PEF)
                if(forcedBestTrialConfiguration.isFvcPreToBeConsidered) {
                    val fvcPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.FVC && it.prePostTrial == PrePostTrialCode.Pre }
                    // Pre FVC trials are ranked by FVC plus FEV1. For example, 4.2 + 3.3 = 7.5
                    // ranks above 4.4 + 3.0 = 7.4.
                    assignBestOrder2019(fvcPreTrials, forcedBestTrialConfiguration.fvcPreTrialId, false, ParameterCode.FVC, ParameterCode.FEV1, *parameterCodes)
                }
                if(forcedBestTrialConfiguration.isFvcPostToBeConsidered) {
                    val fvcPostTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.FVC && it.prePostTrial == PrePostTrialCode.Post }
                    // Post FVC trials are ranked by FEV1 alone, because secondCode is null.
                    assignBestOrder2019(fvcPostTrials, forcedBestTrialConfiguration.fvcPostTrialId, true, ParameterCode.FEV1, null, *parameterCodes)
                }
                if(forcedBestTrialConfiguration.isVcPreToBeConsidered) {
                    val vcPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.VC && it.prePostTrial == PrePostTrialCode.Pre }
                    assignBestOrder2019(vcPreTrials, forcedBestTrialConfiguration.vcPreTrialId, false, ParameterCode.VC)
                }
                if(forcedBestTrialConfiguration.isVcPostToBeConsidered) {
                    val vcPostTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.VC && it.prePostTrial == PrePostTrialCode.Post }
                    assignBestOrder2019(vcPostTrials, forcedBestTrialConfiguration.vcPostTrialId, true, ParameterCode.VC)
                }
                if(forcedBestTrialConfiguration.isMvvPreToBeConsidered) {
                    // This filter has no pre/post check, so every MVV trial in the list is ranked
                    // together and its values go into the pre list.
                    val mvvPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.MVV }
                    assignBestOrder2019(mvvPreTrials, forcedBestTrialConfiguration.mvvPreTrialId, false, ParameterCode.MVV)
                }
            } else {
                val parameterCodes = arrayOf(ParameterCode.FVC, ParameterCode.FEV1, ParameterCode.PEF)
                if(forcedBestTrialConfiguration.isFvcPreToBeConsidered) {
                    val fvcPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.FVC && it.prePostTrial == PrePostTrialCode.Pre }
                    assignBestOrder(fvcPreTrials, forcedBestTrialConfiguration.fvcPreTrialId, false, ParameterCode.FVC, ParameterCode.FEV1, *parameterCodes)
                }
                if(forcedBestTrialConfiguration.isFvcPostToBeConsidered) {
                    val fvcPostTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.FVC && it.prePostTrial == PrePostTrialCode.Post }
                    assignBestOrder(fvcPostTrials, forcedBestTrialConfiguration.fvcPostTrialId, true, ParameterCode.FEV1, null, *parameterCodes)
                }
                if(forcedBestTrialConfiguration.isVcPreToBeConsidered) {
                    val vcPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.VC && it.prePostTrial == PrePostTrialCode.Pre }
                    assignBestOrder(vcPreTrials, forcedBestTrialConfiguration.vcPreTrialId, false, ParameterCode.VC)
                }
                if(forcedBestTrialConfiguration.isVcPostToBeConsidered) {
                    val vcPostTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.VC && it.prePostTrial == PrePostTrialCode.Post }
                    assignBestOrder(vcPostTrials, forcedBestTrialConfiguration.vcPostTrialId, true, ParameterCode.VC)
                }
                if(forcedBestTrialConfiguration.isMvvPreToBeConsidered) {
                    val mvvPreTrials = zalsarenTrials.filter { it.trialType == TrialTypeCode.MVV }
                    assignBestOrder(mvvPreTrials, forcedBestTrialConfiguration.mvvPreTrialId, false, ParameterCode.MVV)
                }
            }
        }

        /**
         * Legacy ranking. Trials count as acceptable only through isAcceptable == true, and a null
         * value counts as not acceptable. The score is firstCode plus secondCode, and a code
         * missing from a trial counts as 0.0.
         */
        private fun assignBestOrder(trials: List<MirTrialSpiro>, forcedBestTrialId: Int?, isPost: Boolean, firstCode: ParameterCode, secondCode: ParameterCode? = null, vararg parameterCodes: ParameterCode) {
            val zalsarenTrialListTemp = trials.toMutableList()
            // Zero trials adds nothing. One trial copies its parameters straight into the best
            // list without setting bestOrder, unless OnlyAcceptable applies and that trial is not
            // acceptable. Two or more trials fall through to the ranking below.
            when (zalsarenTrialListTemp.count()) {
                0 -> return
                1 -> {
                    if(interpretationConfiguration.bestSelectionCriteria == OnlyAcceptable) {
                        val zalsarenTrial = zalsarenTrialListTemp[0]
                        if (zalsarenTrial.isAcceptable != true) return
                        else zalsarenTrial.parameters.forEach {
                            if(isPost) {
                                sessionSpiro.zalsarenDetails.addBestPostValue(it.cloneParameter() as MirParameterSpiro)
                            } else {
                                sessionSpiro.zalsarenDetails.addBestAndPredictedValue(it.cloneParameter() as MirParameterSpiro)
                            }
                        }
                    } else {
                        zalsarenTrialListTemp[0].parameters.forEach {
                            if(isPost) {
                                sessionSpiro.zalsarenDetails.addBestPostValue(it.cloneParameter() as MirParameterSpiro)
                            } else {
                                sessionSpiro.zalsarenDetails.addBestAndPredictedValue(it.cloneParameter() as MirParameterSpiro)
                            }
                        }
                    }
                    return
                }
            }

            var forcedBestTrial: MirTrialSpiro? = null

            // When an id is given and a trial with it is in the list, that trial is marked -1 and
            // taken out of the ranking. If no trial has the id, forcedBestTrial stays null and
            // ranking proceeds normally.
            if(forcedBestTrialId != null) {
                forcedBestTrialId.let {
                    forcedBestTrial = zalsarenTrialListTemp.firstOrNull { trial -> trial.id == it }
                }
                forcedBestTrial?.let {
                    it.bestOrder = -1
                    zalsarenTrialListTemp.remove(it)
                }
            } else {
                // Without an id, a forced choice made earlier survives only if exactly one trial
                // still carries -1. calculateBestTrials clears these marks when the group is
                // reset.
                forcedBestTrial = zalsarenTrialListTemp.singleOrNull { it.bestOrder == -1 } // this makes sure it is null if there is no single element
                forcedBestTrial?.let {
                    zalsarenTrialListTemp.remove(it)
                }
            }

            // AcceptableFirst puts acceptable trials first and then orders by descending score.
            // AllTrials orders by score alone. OnlyAcceptable ranks only the acceptable trials, so
            // the others keep whatever bestOrder they already had.
            when(interpretationConfiguration.bestSelectionCriteria) {
                BestSelectionCriteria.AcceptableFirst -> {
                    // The score is negated because compareBy sorts ascending. For example, scores
                    // 7.5 and 7.4 become -7.5 and -7.4, which puts 7.5 first.
                    val orderedTrials = zalsarenTrialListTemp.sortedWith(compareBy<MirTrialSpiro>(
                        { trial -> if (trial.isAcceptable == true) 0 else 1 },
                        { trial -> -(trial.parameters.getParameterWithMeasuredValue(firstCode) +
                                (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) } ?: 0.0)) }
                    ))
                    orderedTrials.forEachIndexed {
                        index, zalsarenTrial -> zalsarenTrial.bestOrder = index
                    }
                }
                AllTrials -> {
                    zalsarenTrialListTemp.sortedByDescending { trial -> trial.parameters.getParameterWithMeasuredValue(firstCode) +
                            (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) } ?: 0.0) }
                        .forEachIndexed { index, zalsarenTrial -> zalsarenTrial.bestOrder = index }
                }
                OnlyAcceptable -> {
                    zalsarenTrialListTemp.filter { it.isAcceptable == true }.sortedByDescending { trial -> trial.parameters.getParameterWithMeasuredValue(firstCode) +
                            (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) } ?: 0.0) }
                        .forEachIndexed { index, zalsarenTrial -> zalsarenTrial.bestOrder = index }
                }
                else -> {}
            }

            // The forced trial wins if there is one. Otherwise the trial ranked 0 wins. Under
            // OnlyAcceptable, the list is filtered to acceptable trials before calling single,
            // because unranked unacceptable trials may also hold bestOrder 0 from the reset.
            // single requires exactly one match.
            val bestZalsarenTrial = forcedBestTrial ?: (if(interpretationConfiguration.bestSelectionCriteria == OnlyAcceptable) {
                // With OnlyAcceptable and no acceptable trial, the method returns before loading
                // anything, so the group's best values stay at the zeroes set by
                // calculateBestTrials.
                if(zalsarenTrialListTemp.none { it.isAcceptable == true }) return
                else zalsarenTrialListTemp.filter { trial -> trial.isAcceptable == true }.single { trial -> trial.bestOrder == 0 }
            } else zalsarenTrialListTemp.single { trial -> trial.bestOrder == 0 })

            // The forced trial is put back so it also takes part in the per-parameter maxima
            // below.
            forcedBestTrial?.let { zalsarenTrialListTemp.add(it) }

            if(isPost) loadPostBestValues(bestZalsarenTrial) else loadBestValues(bestZalsarenTrial)

            // Only the FVC groups reach this block. AcceptableFirst drops unacceptable trials only
            // if at least one acceptable trial remains, and otherwise keeps them all.
            // OnlyAcceptable always drops them, including an unacceptable forced trial.
            if(parameterCodes.any()) {
                when(interpretationConfiguration.bestSelectionCriteria) {
                    AcceptableFirst -> if(zalsarenTrialListTemp.any { it.isAcceptable == true }) {
                        // Remove the elements other than acceptable
                        val elementsToRemove = zalsarenTrialListTemp.filter { it.isAcceptable != true }
                        elementsToRemove.forEach {
                            zalsarenTrialListTemp.remove(it)
                        }
                    }
                    OnlyAcceptable -> {
                        // Remove the elements other than acceptable
                        val elementsToRemove = zalsarenTrialListTemp.filter { it.isAcceptable != true }
                        elementsToRemove.forEach {
                            zalsarenTrialListTemp.remove(it)
                        }
                    }
                    else -> {}
                }

                // When nothing is left, the values copied from the best trial on the line above
                // stay as the final best values.
                if(zalsarenTrialListTemp.isEmpty()) return
                else if(isPost) setBestFromAllLoops(zalsarenTrialListTemp, sessionSpiro.zalsarenDetails.bestPostValues, parameterCodes)
                else setBestFromAllLoops(zalsarenTrialListTemp, sessionSpiro.zalsarenDetails.bestAndPredictedValues, parameterCodes)
            }
        }

        /**
         * 2019 variant. For FVC trials, acceptability means both fvcAcceptability and
         * fev1Acceptability are Acceptable, not isAcceptable. The FVC, FEV1 and PEF maxima are
         * then taken per parameter from the trials acceptable for that parameter.
         */
        private fun assignBestOrder2019(trials: List<MirTrialSpiro>, forcedBestTrialId: Int?, isPost: Boolean, firstCode: ParameterCode, secondCode: ParameterCode? = null, vararg parameterCodes: ParameterCode) {
            val zalsarenTrialListTemp = trials.toMutableList()
            when (zalsarenTrialListTemp.count()) {
                0 -> return
                1 -> {
                    if(interpretationConfiguration.bestSelectionCriteria == OnlyAcceptable) {
                        val zalsarenTrial = zalsarenTrialListTemp[0]
                        if (zalsarenTrial.isAcceptable != true) return
                        else zalsarenTrial.parameters.forEach {
                            if(isPost) {
                                sessionSpiro.zalsarenDetails.addBestPostValue(it.cloneParameter() as MirParameterSpiro)
                            } else {
                                sessionSpiro.zalsarenDetails.addBestAndPredictedValue(it.cloneParameter() as MirParameterSpiro)
                            }
                        }
                    } else {
                        zalsarenTrialListTemp[0].parameters.forEach {
                            if(isPost) {
                                sessionSpiro.zalsarenDetails.addBestPostValue(it.cloneParameter() as MirParameterSpiro)
                            } else {
                                sessionSpiro.zalsarenDetails.addBestAndPredictedValue(it.cloneParameter() as MirParameterSpiro)
                            }
                        }
                    }
                    return
                }
            }

            var forcedBestTrial: MirTrialSpiro? = null

            if(forcedBestTrialId != null) {
                forcedBestTrialId.let {
                    forcedBestTrial = zalsarenTrialListTemp.firstOrNull { trial -> trial.id == it }
                }
                forcedBestTrial?.let {
                    it.bestOrder = -1
                    zalsarenTrialListTemp.remove(it)
                }
            } else {
                forcedBestTrial = zalsarenTrialListTemp.singleOrNull { it.bestOrder == -1 } // this makes sure it is null if there is no single element
                forcedBestTrial?.let {
                    zalsarenTrialListTemp.remove(it)
                }
            }

            // These default predicates use isAcceptable and are kept for VC and MVV groups.
            var fvcAcceptability: (MirTrialSpiro) -> Boolean = { it.isAcceptable == true }
            var fvcInverseAcceptability: (MirTrialSpiro) -> Boolean = { it.isAcceptable != true }

            // The list holds at least one trial at this point, because two or more came in and at
            // most one forced trial was removed. Every trial in it shares one trial type, because
            // selectBest filters by type, so the first trial decides the predicate.
            if(zalsarenTrialListTemp[0].trialType == TrialTypeCode.FVC) {
                fvcAcceptability = { it.fvcAcceptability == AcceptabilityStatus.Acceptable && it.fev1Acceptability == AcceptabilityStatus.Acceptable }
                fvcInverseAcceptability = { !fvcAcceptability(it) }
            }

            // The OnlyAcceptable ranking uses the chosen predicate, while AcceptableFirst sorts by
            // its inverse, so every trial that is not acceptable comes after the acceptable ones.
            val sortedList = when(interpretationConfiguration.bestSelectionCriteria) {
                AcceptableFirst -> {
                    // compareBy orders false before true, so the inverse predicate places
                    // acceptable trials ahead of the rest.
                    zalsarenTrialListTemp.sortedWith(compareBy<MirTrialSpiro>(
                        fvcInverseAcceptability,
                        { trial ->
                            -(trial.parameters.getParameterWithMeasuredValue(firstCode) +
                                    (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) }
                                        ?: 0.0))
                        }
                    ))
                }
                AllTrials -> {
                    zalsarenTrialListTemp.sortedByDescending { trial ->
                        trial.parameters.getParameterWithMeasuredValue(firstCode) +
                                (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) }
                                    ?: 0.0)
                    }
                }
                OnlyAcceptable -> {
                    zalsarenTrialListTemp.filter { fvcAcceptability(it) }.sortedByDescending { trial ->
                        trial.parameters.getParameterWithMeasuredValue(firstCode) +
                                (secondCode?.let { trial.parameters.getParameterWithMeasuredValue(it) }
                                    ?: 0.0)
                    }
                }
                else -> emptyList()
            }

            // Ranks go only to trials in sortedList. Under OnlyAcceptable, excluded trials keep
            // their previous bestOrder.
            sortedList.forEachIndexed { index, zalsarenTrial -> zalsarenTrial.bestOrder = index }

            val bestZalsarenTrial = forcedBestTrial ?: (if(interpretationConfiguration.bestSelectionCriteria == OnlyAcceptable) {
                // Same selection rule as the legacy method, but it uses the trial-type-aware
                // predicate.
                if(zalsarenTrialListTemp.none { fvcAcceptability(it) }) return
                else zalsarenTrialListTemp.filter { trial -> fvcAcceptability(trial) }.single { trial -> trial.bestOrder == 0 }
            } else zalsarenTrialListTemp.single { trial -> trial.bestOrder == 0 })

            forcedBestTrial?.let { zalsarenTrialListTemp.add(it) }

            if(isPost) loadPostBestValues(bestZalsarenTrial) else loadBestValues(bestZalsarenTrial)

            // Only OnlyAcceptable removes trials here, and it checks both FVC and FEV1 status even
            // for non-FVC groups. Under AcceptableFirst and AllTrials, every trial stays,
            // including the forced one.
            if(parameterCodes.any()) {
                if(interpretationConfiguration.bestSelectionCriteria == OnlyAcceptable) {
                    // Remove the elements other than acceptable
                    val elementsToRemove = zalsarenTrialListTemp.filter { it.fvcAcceptability != AcceptabilityStatus.Acceptable || it.fev1Acceptability != AcceptabilityStatus.Acceptable }
                    elementsToRemove.forEach {
                        zalsarenTrialListTemp.remove(it)
                    }
                }

                if(zalsarenTrialListTemp.isEmpty()) return

                // This is the session's own list, so the assignments below change the stored best
                // values directly.
                val parameterList = if(isPost) sessionSpiro.zalsarenDetails.bestPostValues else sessionSpiro.zalsarenDetails.bestAndPredictedValues

                // FVC, FEV1 and PEF are each taken as the max over the trials acceptable for that parameter, FEV1/FVC is derived from them
                // If no trial is acceptable for a parameter, the max is taken from all remaining trials

                // now that the best order is set, load the BestAndPredicted Values
                for (parameterCode in parameterCodes) {
                    // first requires the list to already hold an entry with this code.
                    val bestAndPredictedParameter = parameterList.first { it.code == parameterCode }
                    var trialsToUse: List<MirTrialSpiro> = zalsarenTrialListTemp.toList()
                    when (parameterCode) {
                        ParameterCode.FVC, ParameterCode.FEV1, ParameterCode.PEF -> {
                            val calculationSet = when (parameterCode) {
                                // Example: trial A has FVC Acceptable with values 4.5/3.6, and
                                // trial B has both Acceptable with 4.3/3.4. FVC takes 4.5 from A.
                                // FEV1 and PEF use only B, so FEV1 = 3.4.
                                ParameterCode.FVC -> zalsarenTrialListTemp.filter { it.fvcAcceptability == AcceptabilityStatus.Acceptable }
                                ParameterCode.FEV1, ParameterCode.PEF -> zalsarenTrialListTemp.filter { it.fev1Acceptability == AcceptabilityStatus.Acceptable }
                                else -> zalsarenTrialListTemp
                            }
                            // If no trial is acceptable for this parameter, the maximum is taken
                            // over every remaining trial instead.
                            if (calculationSet.isNotEmpty()) trialsToUse = calculationSet
                        }
                        else -> {}
                    }
                    // Each trial must hold exactly one entry for the code, because single rejects
                    // zero or several.
                    bestAndPredictedParameter.measuredValue = trialsToUse.maxOf { trial -> trial.parameters.single { it.code == parameterCode }.measuredValue }
                }

                // A missing code reads as 0.0, so a missing FVC skips the ratio.
                val fev1Parameter = parameterList.getParameterWithMeasuredValue(ParameterCode.FEV1)
                val fvcParameter = parameterList.getParameterWithMeasuredValue(ParameterCode.FVC)
                if(fvcParameter != 0.0) {
                    // FEV1/FVC as a percentage with two decimal places
                    parameterList.firstOrNull { it.code == ParameterCode.FEV1FVC }?.measuredValue = round(fev1Parameter / fvcParameter * 10000) / 100.0
                    return
                }
            }
        }

        /**
         * Adds the cloneParameter result of every parameter of the trial, cast to
         * MirParameterSpiro, to the post best list. calculateBestTrials also calls this directly.
         */
        fun loadPostBestValues(bestTrial: MirTrialSpiro) {
            bestTrial.parameters.forEach {
                sessionSpiro.zalsarenDetails.addBestPostValue(it.cloneParameter() as MirParameterSpiro)
            }
        }

        /**
         * The pre counterpart of loadPostBestValues. It adds each parameter of the trial through
         * addBestAndPredictedValue, and calculateBestTrials also calls it.
         */
        fun loadBestValues(bestTrial: MirTrialSpiro) {
            bestTrial.parameters.forEach {
                sessionSpiro.zalsarenDetails.addBestAndPredictedValue(it.cloneParameter() as MirParameterSpiro)
            }
        }

        /**
         * Legacy per-parameter maximum. For each code, the value is copied from the trial with the
         * highest measured value, and a missing code counts as 0.0. maxByOrNull keeps the first
         * trial among equal values.
         */
        private fun setBestFromAllLoops(zalsarenTrials: List<MirTrialSpiro>, parameters: List<MirParameterSpiro>, parameterCodes: Array<out ParameterCode>) {
            for (parameterCode in parameterCodes) {
                // Codes with no entry in the target list are skipped instead of failing.
                val bestParameter = parameters.firstOrNull { parameter -> parameter.code == parameterCode } ?: continue

                val bestTrial = zalsarenTrials.maxByOrNull { trial ->
                    trial.parameters.getParameterWithMeasuredValue(parameterCode)
                }

                // If the best trial has no entry, or more than one entry, for the code,
                // singleOrNull gives null and the stored value is left as it was.
                bestTrial?.parameters?.singleOrNull { parameter -> parameter.code == parameterCode }?.measuredValue?.let {
                    bestParameter.measuredValue = it
                }
            }

            val fev1Parameter = parameters.getParameterWithMeasuredValue(ParameterCode.FEV1)
            val fvcParameter = parameters.getParameterWithMeasuredValue(ParameterCode.FVC)

            // FEV1/FVC is recomputed from the maxima just written. For example, 3.0 / 4.0 gives
            // 75.0. A zero FVC leaves the old ratio.
            if(fvcParameter != 0.0) {
                // FEV1/FVC as a percentage with two decimal places
                parameters.firstOrNull { parameter -> parameter.code == ParameterCode.FEV1FVC }?.measuredValue = round(fev1Parameter / fvcParameter * 10000) / 100.0
            } else return
        }

        /**
         * Returns the measured value of the first entry with the code, or 0.0 when no entry
         * matches. Every score and ratio above relies on this default.
         */
        private fun List<MirParameter>.getParameterWithMeasuredValue(parameterCode: ParameterCode): Double {
            return this.firstOrNull { it.code == parameterCode }?.measuredValue ?: 0.0
        }
    }

    /**
     * Does all the calculations for the "Bests" of the session.
     */
    @JvmStatic
    fun MirSessionSpiro.calculateBestTrials(interpretationConfiguration: MirInterpretationConfiguration, forcedBestTrialConfiguration: ForcedBestTrialConfiguration): MirSessionSpiro {
        // With reset-all, every group is recomputed, the forced-trial membership checks are
        // skipped and all bestOrder values return to 0.
        val isResetAll = forcedBestTrialConfiguration.isResetAll
        if(!isResetAll) {
            if(forcedBestTrialConfiguration.isFvcPreSet) {
                // A "set" flag is expected to come with a non-null trial, which the !! enforces. A
                // trial not in session.trials is rejected with its parameter name in the message.
                checkTrialMembership(this, forcedBestTrialConfiguration.fvcPreTrial!!, "fvcPreTrial")
            }
            if(forcedBestTrialConfiguration.isFvcPostSet) {
                checkTrialMembership(this, forcedBestTrialConfiguration.fvcPostTrial!!, "fvcPostTrial")
            }
            if(forcedBestTrialConfiguration.isVcPreSet) {
                checkTrialMembership(this, forcedBestTrialConfiguration.vcPreTrial!!, "vcPreTrial")
            }
            if(forcedBestTrialConfiguration.isVcPostSet) {
                checkTrialMembership(this, forcedBestTrialConfiguration.vcPostTrial!!, "vcPostTrial")
            }
            if(forcedBestTrialConfiguration.isMvvPreSet) {
                checkTrialMembership(this, forcedBestTrialConfiguration.mvvPreTrial!!, "mvvPreTrial")
            }
        }
        // This is every spirometry trial in the session, including the ones excluded from
        // selection.
        val trials = this.trials.filterIsInstance<MirTrialSpiro>()

        // Disabled trials get 1000, which lies outside the 0-based ranks written by the selector
        // for small trial counts.
        trials.filter { it.isDisabled }.forEach { it.bestOrder = 1000 }
        // Only the enabled and undeleted trials are used for the selection, the rest are ignored
        val unDeletedTrials = this.enabledAndUndeletedTrials
        val bestSelectorService = BestSelectorService(this, unDeletedTrials, interpretationConfiguration, forcedBestTrialConfiguration)
        // For each group being recomputed, or for all groups on reset-all, every trial's
        // parameters are loaded into the pre or post list. MVV is checked only in the Pre branch.
        // A trial that is neither Pre nor Post loads nothing.
        trials.forEach { trial ->
            if(!isResetAll) {
                if(trial.prePostTrial == PrePostTrialCode.Pre) { // fvcPre, vcPre, mvvPre
                    when(trial.trialType) {
                        TrialTypeCode.FVC -> if(!forcedBestTrialConfiguration.isFvcPreToBeConsidered) return@forEach
                        TrialTypeCode.VC -> if(!forcedBestTrialConfiguration.isVcPreToBeConsidered) return@forEach
                        TrialTypeCode.MVV -> if(!forcedBestTrialConfiguration.isMvvPreToBeConsidered) return@forEach
                        else -> {}
                    }
                } else { // fvcPost, vcPost
                    when(trial.trialType) {
                        TrialTypeCode.FVC -> if(!forcedBestTrialConfiguration.isFvcPostToBeConsidered) return@forEach
                        TrialTypeCode.VC -> if(!forcedBestTrialConfiguration.isVcPostToBeConsidered) return@forEach
                        else -> {}
                    }
                }
            }
            if(trial.prePostTrial == PrePostTrialCode.Pre) bestSelectorService.loadBestValues(trial)
            else if(trial.prePostTrial == PrePostTrialCode.Post) bestSelectorService.loadPostBestValues(trial)
        }

        // If reset, reset all the bests
        if(isResetAll) {
            // Reset-all zeroes every measured value in both best lists before selection fills them
            // again.
            zalsarenDetails.bestAndPredictedValues.forEach { it.measuredValue = 0.0 }
            zalsarenDetails.bestPostValues.forEach { it.measuredValue = 0.0 }
        } else {
            // reset the bests of the ones that are to be considered again
            if (forcedBestTrialConfiguration.isFvcPreToBeConsidered) {
                // Entries are zeroed by parameterType only for groups being recomputed. Best
                // values of the other groups keep their previous numbers.
                zalsarenDetails.bestAndPredictedValues.filter { it.parameterType == ParameterType.TestFvc }
                    .forEach {
                        it.measuredValue = 0.0
                    }
            }

            if (forcedBestTrialConfiguration.isVcPreToBeConsidered) {
                zalsarenDetails.bestAndPredictedValues.filter { it.parameterType == ParameterType.TestVc }
                    .forEach {
                        it.measuredValue = 0.0
                    }
            }

            if (forcedBestTrialConfiguration.isMvvPreToBeConsidered) {
                zalsarenDetails.bestAndPredictedValues.filter { it.parameterType == ParameterType.TestMvv }
                    .forEach {
                        it.measuredValue = 0.0
                    }
            }

            if (forcedBestTrialConfiguration.isFvcPostToBeConsidered) {
                zalsarenDetails.bestPostValues.filter { it.parameterType == ParameterType.TestFvc }
                    .forEach {
                        it.measuredValue = 0.0
                    }
            }

            if (forcedBestTrialConfiguration.isVcPostToBeConsidered) {
                zalsarenDetails.bestPostValues.filter { it.parameterType == ParameterType.TestVc }
                    .forEach {
                        it.measuredValue = 0.0
                    }
            }
        }

        if(isResetAll) {
            // Setting bestOrder to 0 clears -1 marks. After a reset, selection finds no earlier
            // forced trial unless a new id is given.
            unDeletedTrials.forEach { it.bestOrder = 0 }
        } else {
            // The reset flags are separate from the "considered" flags. A group recomputed without
            // a reset keeps its -1 mark, so the earlier forced trial is chosen again.
            if(forcedBestTrialConfiguration.isFvcPreToReset) {
                unDeletedTrials.filter { it.prePostTrial == PrePostTrialCode.Pre && it.trialType == TrialTypeCode.FVC }
                    .forEach { it.bestOrder = 0 }
            }

            if(forcedBestTrialConfiguration.isVcPreToReset) {
                unDeletedTrials.filter { it.prePostTrial == PrePostTrialCode.Pre && it.trialType == TrialTypeCode.VC }
                    .forEach { it.bestOrder = 0 }
            }

            if(forcedBestTrialConfiguration.isMvvPreToReset) {
                unDeletedTrials.filter { it.prePostTrial == PrePostTrialCode.Pre && it.trialType == TrialTypeCode.MVV }
                    .forEach { it.bestOrder = 0 }
            }

            if(forcedBestTrialConfiguration.isFvcPostToReset) {
                unDeletedTrials.filter { it.prePostTrial == PrePostTrialCode.Post && it.trialType == TrialTypeCode.FVC }
                    .forEach { it.bestOrder = 0 }
            }

            if(forcedBestTrialConfiguration.isVcPostToReset) {
                unDeletedTrials.filter { it.prePostTrial == PrePostTrialCode.Post && it.trialType == TrialTypeCode.VC }
                    .forEach { it.bestOrder = 0 }
            }
        }



        // Selection runs last so that it sees the zeroed values and the cleared bestOrder marks.
        // The same session object is returned, with its changes made in place.
        bestSelectorService.selectBest()
        return this
    }

    /**
     * Membership uses contains, so the trial must equal an element of session.trials. A trial from
     * another session fails with IllegalArgumentException.
     */
    private fun checkTrialMembership(session: MirSessionSpiro, trial: MirTrialSpiro, parameterName: String) {
        if (!session.trials.contains(trial)) {
            throw IllegalArgumentException("$parameterName does not belong to given session.")
        }
    }
}
