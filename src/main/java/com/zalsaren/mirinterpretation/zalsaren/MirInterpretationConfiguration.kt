package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.enums.MirEnums

/**
 * Holds the settings for one interpretation run; only the secondary predicted provider may be
 * null.
 */
class MirInterpretationConfiguration(val primaryPredictedProvider: MirEnums.PredictedValuesProvider,
                                     val secondaryPredictedProvider: MirEnums.PredictedValuesProvider?,
                                     val qualityControlGradeVersion: MirEnums.QualityControlGradeVersion,
                                     val automaticInterpretationVersion: MirEnums.AutomaticInterpretationVersion,
                                     val bestSelectionCriteria: MirEnums.BestSelectionCriteria,
                                     val overrideSessionPredictedProviders: Boolean) {


    companion object {

        /**
         * Create and return an instance of the MIR Interpretation Configuration, using the following default
         * parameters unless you say otherwise:
         * - secondary predicted provider = null
         * - qualityControl grading = ATSERS 2005
         * - automatic interpretation = ATSERS 2005
         * - best selection criteria = All Trials
         * - override session predicted providers = true
         */
        @JvmStatic fun generateDefault(
                primaryPredictedProvider: MirEnums.PredictedValuesProvider = MirEnums.PredictedValuesProvider.Knudson_Knudson
        ): MirInterpretationConfiguration = MirInterpretationConfiguration(
                primaryPredictedProvider = primaryPredictedProvider,
                secondaryPredictedProvider = null,
                qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_ERS_2005,
                automaticInterpretationVersion = MirEnums.AutomaticInterpretationVersion.ATS_ERS_2005,
                bestSelectionCriteria = MirEnums.BestSelectionCriteria.AllTrials,
                overrideSessionPredictedProviders = true
        )
    }
}
