/*
 * Computes ATS 2019 repeatability flags for the pre or post phase of a spirometry session and
 * writes them into its zalsarenDetails. Both public extension functions exit early unless the
 * grade version is ATS_2019, then pass the enabled, undeleted trials to the FVC and VC helpers.
 * Each helper filters by phase, trial type and acceptability, sorts descending by measured value
 * and compares the top two values only when at least three trials qualify. With fewer than three,
 * the flag is not assigned. The session is mutated in place and the same instance is returned.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums

/**
 * This is a collection of functions that perform the pre and post repeatability
 * calculations of the ATS 2019 zalsaren standard. Both versions of the
 * setRepeatability functions return the original session, which has now been
 * updated with the calculated repeatability flags.
 */
object MirRepeatability {

    @JvmStatic
    fun MirSessionSpiro.setRepeatabilityPRE(qualityControlGradeVersion: MirEnums.QualityControlGradeVersion =
        MirEnums.QualityControlGradeVersion.ATS_2019): MirSessionSpiro {
        // Any other version returns the session untouched, so earlier flag values stay as they
        // were.
        if (qualityControlGradeVersion != MirEnums.QualityControlGradeVersion.ATS_2019)
            return this

        val enabledTrials  = this.enabledAndUndeletedTrials
        setFvcRepeatability(this, enabledTrials, MirEnums.PrePostTrialCode.Pre)
        setVcRepeatability(this, enabledTrials, MirEnums.PrePostTrialCode.Pre)

        return this
    }

    @JvmStatic
    fun MirSessionSpiro.setRepeatabilityPOST(qualityControlGradeVersion: MirEnums.QualityControlGradeVersion =
                                                   MirEnums.QualityControlGradeVersion.ATS_2019): MirSessionSpiro {
        if (qualityControlGradeVersion != MirEnums.QualityControlGradeVersion.ATS_2019)
            return this

        val enabledTrials  = this.enabledAndUndeletedTrials
        setFvcRepeatability(this, enabledTrials, MirEnums.PrePostTrialCode.Post)
        setVcRepeatability(this, enabledTrials, MirEnums.PrePostTrialCode.Post)

        return this
    }

    private fun setFvcRepeatability(session: MirSessionSpiro, spiroTrials: List<MirTrialSpiro>, preOrPost: MirEnums.PrePostTrialCode) {
        // Age exactly 6.0 counts as younger, which gives the 0.1 tolerance and also allows the
        // proportional test.
        val isOlder = session.patient.age > 6.0
        val fvcAbsBest = if (isOlder) 0.15 else 0.1 // The absolute tolerance depends on the patient's age
        val pFevA = 0.10 // The proportional tolerance is used for both FEV1 and FVC, for younger patients only

        //find all spiro trials that are FVC, PRE|POST === post or pre
        val filteredTrials  = spiroTrials.filter { it.prePostTrial == preOrPost && it.trialType == MirEnums.TrialTypeCode.FVC }
        // The first call throws NoSuchElementException if a trial has no FEV1 parameter, so every
        // FVC trial must carry one.
        val fvcAccTrials = filteredTrials.filter{ it.fev1Acceptability == MirEnums.AcceptabilityStatus.Acceptable }
                .sortedByDescending { trial -> trial.parameters.first{it.code == MirEnums.ParameterCode.FEV1}.measuredValue }

        // Three acceptable trials are required, but only the best two are compared.
        if (fvcAccTrials.size >= 3) {
            val bestFev1 = fvcAccTrials[0].parameters.first{it.code == MirEnums.ParameterCode.FEV1}.measuredValue
            val secondFev1 = fvcAccTrials[1].parameters.first{it.code == MirEnums.ParameterCode.FEV1}.measuredValue
            // Older example: 3.00 and 2.90 differ by 0.10, which is under 0.15, so true. Younger
            // example: 1.50 and 1.38 differ by 0.12, which fails the 0.1 test but passes the 0.15
            // (10%) test, so true.
            var fev1Repeatable = ((bestFev1 - secondFev1 < fvcAbsBest) || ((!isOlder) && (bestFev1 - secondFev1) < bestFev1 * pFevA))
            if (preOrPost == MirEnums.PrePostTrialCode.Pre) {
                session.zalsarenDetails.fev1PreRepeatable = fev1Repeatable
            } else {
                session.zalsarenDetails.fev1PostRepeatable = fev1Repeatable
            }
        }

        // FVC uses its own acceptability status, so this set of trials can differ from the FEV1
        // set above.
        val fvcAccTrials2 = filteredTrials.filter{ it.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable }
                .sortedByDescending { trial -> trial.parameters.first{it.code == MirEnums.ParameterCode.FVC}.measuredValue }
        if (fvcAccTrials2.size >= 3) {
            val bestFvc = fvcAccTrials2[0].parameters.first{it.code == MirEnums.ParameterCode.FVC}.measuredValue
            val secondFvc = fvcAccTrials2[1].parameters.first{it.code == MirEnums.ParameterCode.FVC}.measuredValue
            var fvcRepeatable = ((bestFvc - secondFvc < fvcAbsBest) || ((!isOlder) && (bestFvc - secondFvc) < bestFvc * pFevA))
            if (preOrPost == MirEnums.PrePostTrialCode.Pre) {
                session.zalsarenDetails.fvcPreRepeatable = fvcRepeatable
            } else {
                session.zalsarenDetails.fvcPostRepeatable = fvcRepeatable
            }
        }
    }

    private fun setVcRepeatability(session: MirSessionSpiro, spiroTrials: List<MirTrialSpiro>, preOrPost: MirEnums.PrePostTrialCode) {
        var vcAbsBest = if (session.patient.age > 6.0) 0.15 else 0.1
        var pFevA = 0.10

        // VC trials are selected by the overall isAcceptable flag rather than by a per-parameter
        // status.
        var vcAccTrials = spiroTrials.filter { it.trialType == MirEnums.TrialTypeCode.VC && it.prePostTrial == preOrPost && it.isAcceptable }
                .sortedByDescending { trial -> trial.parameters.first { it.code == MirEnums.ParameterCode.VC }.measuredValue }

        if (vcAccTrials.size >= 3) {
            val bestFvc = vcAccTrials[0].parameters.first { it.code == MirEnums.ParameterCode.VC }.measuredValue
            val secondFvc = vcAccTrials[1].parameters.first { it.code == MirEnums.ParameterCode.VC }.measuredValue
            // Unlike the FVC checks, the 10% test here applies at every age. For example, 4.0 and
            // 3.7 differ by 0.3, which exceeds 0.15 but is under 0.4, so the result is true.
            var vcRepeatable = ((bestFvc - secondFvc < vcAbsBest) || ((bestFvc - secondFvc) < bestFvc * pFevA))
            if (preOrPost == MirEnums.PrePostTrialCode.Pre) {
                session.zalsarenDetails.vcPreRepeatable = vcRepeatable
            } else {
                session.zalsarenDetails.vcPostRepeatable = vcRepeatable
            }
        }
    }

}
