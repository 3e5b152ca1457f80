/*
 * Builds the pre-bronchodilator interpretation of a spirometry session, writes it to
 * interpretationPre and may add discordance warnings; the session is changed in place and
 * returned. FEV1 as a percent of the chosen volume is compared with the obstruction limit, and the
 * volume as a percent of predicted with the restriction limit, with MirAutomaticInterpretation
 * choosing the bands.
 */
package com.zalsaren.mirinterpretation.zalsaren;

import com.zalsaren.mirdatatypes.MirSession;
import com.zalsaren.mirdatatypes.MirSessionSpiro;
import com.zalsaren.mirdatatypes.enums.MirEnums;
import com.zalsaren.mirinterpretation.MirUtils;

public class MirPreInterpretation {
    public static MirSession getPreInterpretation(MirSessionSpiro spiro) {
        MirEnums.Interpretation tIndexPreBd;

        double fev1best = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fev1Predicted = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fvcBest = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
        double fvcPredicted = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);

        // A non-positive FEV1 or FVC value gives NotAvailable and returns before the warnings are
        // cleared.
        if (fev1best <= 0 || fev1Predicted <= 0 || fvcBest <= 0 || fvcPredicted <= 0) {
            spiro.getZalsarenDetails().setInterpretationPre(MirEnums.Interpretation.NotAvailable);
            return spiro;
        }

        double vcBest = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.VC, MirEnums.MeasureUnitCode.L);

        double fvcOrVcBest;
        MirEnums.ParameterCode paramVolumeForRestriction;

        // Each complete run rebuilds the warnings, so repeated calls do not pile them up.
        spiro.getWarnings().clear();

        // VC is used only when it is at least FVC and has a positive predicted value.
        if (fvcBest > vcBest || MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.VC, MirEnums.MeasureUnitCode.L) <= 0) {
            fvcOrVcBest = fvcBest;
            paramVolumeForRestriction = MirEnums.ParameterCode.FVC;
        } else {
            fvcOrVcBest = vcBest;
            paramVolumeForRestriction = MirEnums.ParameterCode.VC;
        }

        // E.g. FEV1 3.0 L over a volume of 4.0 L gives fev1per 75.0 after rounding to one place.
        double fev1per = (fev1best / fvcOrVcBest) * 100;
        double forvcpred = (fvcOrVcBest / MirBestAndPredictedValues.getPredictedParameter(spiro, paramVolumeForRestriction, MirEnums.MeasureUnitCode.L)) * 100;
        double fev1perPred = (fev1best / fev1Predicted) * 100;

        fev1per = MirUtils.truncateAndRound(fev1per, 1);
        forvcpred = MirUtils.truncateAndRound(forvcpred, 1);
        fev1perPred = MirUtils.truncateAndRound(fev1perPred, 1);

        // 0 when best and predicted FEF25-75 are both zero or less, which makes
        // discordanceAnalysisPRE return null.
        double fev2575 = (MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L) > 0 || MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L) > 0) ? MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L) : 0;

        // A ratio at or above the obstruction limit means no obstruction, so the volume percent
        // alone chooses a restriction band or a normal result.
        if (fev1per >= MirEnums.interpretationLLN.LLN_Obs.getValue()) {
            if (forvcpred < MirEnums.interpretationLLN.LLN_Rest.getValue()) {
                tIndexPreBd = MirAutomaticInterpretation.getRestrSeverityIndex(forvcpred);
            } else {
                //Add a discordance warning if necessary
                spiro.addWarning(MirAutomaticInterpretation.discordanceAnalysisPRE(fev1perPred, fev2575, fev1per));
                tIndexPreBd = MirEnums.Interpretation.NormalZalsaren;
            }
        } else {
            MirEnums.Interpretation tobstr = MirAutomaticInterpretation.getObstrSeverityIndex(fev1perPred);
            tIndexPreBd = null;
            // A ratio of at least 55 with a low volume takes the constant valued 5 above the
            // obstruction grade, skipping discordance checks; if none has that value, null is
            // stored.
            if (fev1per >= 55 && forvcpred < MirEnums.interpretationLLN.LLN_Rest.getValue()) {
                for (MirEnums.Interpretation spindex : MirEnums.Interpretation.values()) {
                    if (spindex.getValue() == tobstr.getValue() + 5) {
                        tIndexPreBd = spindex;
                    }
                }
                spiro.getZalsarenDetails().setInterpretationPre(tIndexPreBd);
                return spiro;
            }
            // Discordance checks run only for obstruction grades valued below 10.
            if (tobstr.getValue() < 10) {
                //Add a discordance warning if necessary
                spiro.addWarning(MirAutomaticInterpretation.discordanceAnalysisPRE(fev1perPred, fev2575, fev1per));
            }

            for (MirEnums.Interpretation spindex : MirEnums.Interpretation.values()) {
                if (spindex.getValue() == tobstr.getValue()) {
                    tIndexPreBd = spindex;
                }
            }
            spiro.getZalsarenDetails().setInterpretationPre(tIndexPreBd);

            return spiro;
        }
        spiro.getZalsarenDetails().setInterpretationPre(tIndexPreBd);
        return spiro;
    }
}
