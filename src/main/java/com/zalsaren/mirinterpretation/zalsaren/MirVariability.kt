package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.MirUtils
import com.zalsaren.mirdatatypes.enums.MirEnums.AcceptabilityStatus
import com.zalsaren.mirdatatypes.enums.MirEnums.BestSelectionCriteria
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode
import com.zalsaren.mirdatatypes.enums.MirEnums.PrePostTrialCode
import com.zalsaren.mirdatatypes.enums.MirEnums.QualityControlGradeVersion
import com.zalsaren.mirdatatypes.enums.MirEnums.TrialTypeCode

/**
 * Utility class for calculating and managing PRE variability values in zalsaren sessions.
 * 
 * This class highlights that the PRE variability is calculated only within 2 trials:
 * trials are ordered by acceptability first and then by the highest value of the parameter.
 */
object MirVariability {
    /**
     * Calculates and sets the PRE variability values for the session.
     *
     * The variability is calculated only within the first 2 trials of the PRE FVC trials ordered by
     * acceptability first and then by the highest value of the parameter.
     * If there are less than 2 PRE FVC trials, all variability values are set to -1.0.
     *
     * This method is responsible to calculate the following values:
     * - [MirZalsarenDetails.variabilityFev1] in liters.
     * - [MirZalsarenDetails.variabilityFev1Perc] in percent.
     * - [MirZalsarenDetails.variabilityFvc] in liters.
     * - [MirZalsarenDetails.variabilityFvcPerc] in percent.
     *
     * @param qualityControlGradeVersion selects which acceptability flags are used to order the trials.
     * @param criteriaToSelectBestTrial not used by the calculation.
     *
     * @return Session containing updated zalsaren details including variability values
     */
    @JvmStatic
    fun MirSessionSpiro.setVariabilityPRE(
        qualityControlGradeVersion: QualityControlGradeVersion = QualityControlGradeVersion.ATS_ERS_2005,
        criteriaToSelectBestTrial: BestSelectionCriteria = BestSelectionCriteria.AcceptableFirst,
    ): MirSessionSpiro {
        // Only undeleted PRE FVC zalsaren trials take part in the comparison.
        val trialsPreset = undeletedTrials.filter { it.trialType == TrialTypeCode.FVC }
            .filterIsInstance<MirTrialSpiro>()
            .filter { it.prePostTrial == PrePostTrialCode.Pre }
        val comparatorFEV1: (t: MirTrialSpiro) -> Boolean
        val comparatorFVC: (t: MirTrialSpiro) -> Boolean
        // Fewer than two PRE trials leaves nothing to compare, so -1.0 marks every value as
        // unavailable. This also guards the index 1 lookups below.
        if (trialsPreset.size <= 1) {
            zalsarenDetails.variabilityFev1 = -1.0
            zalsarenDetails.variabilityFev1Perc = -1.0
            zalsarenDetails.variabilityFvc = -1.0
            zalsarenDetails.variabilityFvcPerc = -1.0
            return this
        } else if (qualityControlGradeVersion == QualityControlGradeVersion.ATS_2019) {
            // Under ATS 2019, acceptability is judged per parameter, so the FEV1 and FVC orderings
            // can put different trials in the first two places.
            comparatorFEV1 = { k -> k.fev1Acceptability != AcceptabilityStatus.Acceptable }
            comparatorFVC = { k -> k.fvcAcceptability != AcceptabilityStatus.Acceptable }
        } else {
            // Older grading uses one whole-trial flag, so both orderings share the same
            // acceptability key.
            comparatorFEV1 = { k -> !k.isAcceptable }
            comparatorFVC = comparatorFEV1
        }
        // Acceptable trials first, then by descending parameter value
        val trialsOrderedByFev1 = trialsPreset.sortedWith(
            compareBy<MirTrialSpiro>(
                comparatorFEV1,
                { trial -> -trial.parameters.first { it.code == ParameterCode.FEV1 }.measuredValue }
            )
        )
        // A key of false sorts before true, so acceptable trials come first. An acceptable trial
        // with a lower value can lead, which makes the difference negative.
        val fev1 = trialsOrderedByFev1[0].parameters
            .first { it.code == ParameterCode.FEV1 }.measuredValue
        // first throws NoSuchElementException if a trial has no FEV1 parameter.
        val fev1N2 = trialsOrderedByFev1[1].parameters
            .first { it.code == ParameterCode.FEV1 }.measuredValue
        zalsarenDetails.variabilityFev1 = MirUtils.round(fev1 - fev1N2, 2)
        // The percent is relative to the second trial. For example, 3.20 and 3.00 L give 0.20 L
        // and 6.67 %.
        zalsarenDetails.variabilityFev1Perc = MirUtils.round(((fev1 - fev1N2) / fev1N2) * 100, 2)

        val trialsOrderedByFvc = trialsPreset.sortedWith(
            compareBy<MirTrialSpiro>(
                comparatorFVC,
                { trial -> -trial.parameters.first { it.code == ParameterCode.FVC }.measuredValue }
            )
        )
        val fvc = trialsOrderedByFvc[0].parameters
            .first { it.code == ParameterCode.FVC }.measuredValue
        val fvcN2 = trialsOrderedByFvc[1].parameters
            .first { it.code == ParameterCode.FVC }.measuredValue
        zalsarenDetails.variabilityFvc = MirUtils.round(fvc - fvcN2, 2)
        // Same relative formula as FEV1. For example, 4.10 and 4.00 L give 0.10 L and 2.5 %.
        zalsarenDetails.variabilityFvcPerc = MirUtils.round(((fvc - fvcN2) / fvcN2) * 100, 2)
        return this
    }
}
