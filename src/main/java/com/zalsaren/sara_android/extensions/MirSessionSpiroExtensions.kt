/*
 * Reads spirometry results from a MirSessionSpiro. One extension collects the best measured value
 * of ten flow and volume parameters into a FvcBestParameters. The other reorders the app's
 * TrialFvc list to follow the session's own best-trial ranking. Both only read the session, and
 * both throw when expected data is absent rather than return partial results.
 */
package com.zalsaren.sara_android.extensions

import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.models.TrialFvc

object MirSessionSpiroExtensions {

    /**
     * This function returns a new FvcBestParameters object. It returns the best measured values
     * from the zalsaren session.
     */
    fun MirSessionSpiro.getBestFvcParameters(): FvcBestParameters {
        // The double-bang throws a NullPointerException if the session has no best-and-predicted
        // list, so call this only when that list is filled.
        val allBestAndPredictedValues = this.zalsarenDetails.bestAndPredictedValues!!

        // Each field is found with first, which throws NoSuchElementException if any of the ten
        // codes is missing and takes the earliest entry when a code repeats.
        return FvcBestParameters(
            bestFvc_L = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FVC }.measuredValue.toFloat(),
            bestFev1_L = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEV1 }.measuredValue.toFloat(),
            bestPef_Ls = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.PEF }.measuredValue.toFloat(),
            bestFef2575_Ls = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEF2575 }.measuredValue.toFloat(),
            bestFev6_L = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEV6 }.measuredValue.toFloat(),
            bestFef25_Ls = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEF25 }.measuredValue.toFloat(),
            bestFef50_Ls = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEF50 }.measuredValue.toFloat(),
            bestFef75_Ls = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.FEF75 }.measuredValue.toFloat(),
            bestPefTime_s = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.PEFTIME }.measuredValue.toFloat(),
            bestVext_L = allBestAndPredictedValues.first { it.code == MirEnums.ParameterCode.VEXT }.measuredValue.toFloat()
        )
    }


    /**
     * This function returns an ordered list of TrialFvcs where the first trial is the best quality trial,
     * the second trial is the 2nd best quality trial and so on.
     */
    fun MirSessionSpiro.getFvcTrialsOrderedByBest(fvcTrials: List<TrialFvc>) : List<TrialFvc> {
        // Non-spiro trials are dropped, and the lowest bestOrder comes first; sortedBy is stable,
        // so trials with equal bestOrder keep their session order.
        val mirTrialsOrderedByBest = this.trials
            .filterIsInstance<MirTrialSpiro>()
            .sortedBy{trial -> trial.bestOrder}

        val fvcTrialsOrderedByBest : MutableList<TrialFvc> = mutableListOf()

        // single matches testId against the trial id as a Long and throws if no TrialFvc or more
        // than one has that id; TrialFvcs with no matching session trial are left out of the
        // result.
        mirTrialsOrderedByBest.forEach { trial ->
            val appTrialFvc = fvcTrials.single { it.testId == trial.id.toLong() }
            fvcTrialsOrderedByBest.add(appTrialFvc)
        }

        return fvcTrialsOrderedByBest
    }
}
