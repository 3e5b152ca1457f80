/*
 * Builds the post-bronchodilator interpretation of a spirometry session on top of the pre one. It
 * reads best pre, best post and predicted values and stores the bronchodilator response. It then
 * runs MirPreInterpretation, whose interpretationPre and warnings it reads next, so that call must
 * stay ahead of the flag logic and of discordanceAnalysisPost. Obstruction and restriction flags
 * taken from the pre result choose between restriction regrading and obstruction grading, and the
 * outcome is stored as interpretationPostBd on the same session, which is returned.
 */
package com.zalsaren.mirinterpretation.zalsaren;

import com.zalsaren.mirdatatypes.MirSession;
import com.zalsaren.mirdatatypes.MirSessionSpiro;
import com.zalsaren.mirdatatypes.enums.MirEnums;
import com.zalsaren.mirinterpretation.MirUtils;

public class MirPostInterpretation {

    public static MirSession getPostInterpretation(MirSessionSpiro spiro) {
        MirEnums.Interpretation tIndexPostBd;
        MirEnums.ParameterCode paramVolumeForRestriction;

        double fev1PreBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fev1PostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fev1Pred = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fvcPreBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
        double fvcPostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
        double vcPreBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.VC, MirEnums.MeasureUnitCode.L);
        double vcPostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.VC, MirEnums.MeasureUnitCode.L);
        double fef2575PreBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L);
        double fef2575PostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L);
        double fef2575Pred = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.L);

        double fvcorvc;
        double fvcOrVcPreVal;
        double fvcOrVcVal;

        // The larger of pre FVC and VC, ties going to FVC; used only to see whether the post
        // volume rose.
        if (fvcPreBd >= vcPreBd) {
            fvcOrVcPreVal = fvcPreBd;
        } else {
            fvcOrVcPreVal = vcPreBd;
        }

        // FVC is used unless post VC is strictly larger and VC has a positive predicted value; the
        // chosen code also selects the predicted denominator below.
        if (fvcPostBd >= vcPostBd || MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.VC, MirEnums.MeasureUnitCode.L) <= 0) {
            paramVolumeForRestriction = MirEnums.ParameterCode.FVC;
            fvcOrVcVal = fvcPostBd;
        } else {
            paramVolumeForRestriction = MirEnums.ParameterCode.VC;
            fvcOrVcVal = vcPostBd;
        }

        MirEnums.BronchoDilatationResult bronchodilationResult = getBronchodilationResult(spiro);
        spiro.getZalsarenDetails().setBronchoDilatationAnalysis(bronchodilationResult);


        double baseForFvcOrVc = MirBestAndPredictedValues.getPredictedParameter(spiro, paramVolumeForRestriction, MirEnums.MeasureUnitCode.L);
        // Percent of predicted, truncated to two places then rounded to one: 3.2 L against 4.0 L
        // predicted gives 80.0.
        fvcorvc = MirUtils.truncateAndRound((fvcOrVcVal / baseForFvcOrVc) * 100, 1);
        double fev1preper = MirUtils.truncateAndRound((fev1PreBd / fev1Pred) * 100, 1);
        double fev1postper = MirUtils.truncateAndRound((fev1PostBd / fev1Pred) * 100, 1);

        // Left unrounded; it is 0 only when post and predicted FEF25-75 are both zero or less.
        double fef2575per = (fef2575PostBd > 0 || fef2575Pred > 0) ? fef2575PostBd/fef2575Pred*100 : 0;

        // Recomputes interpretationPre and, when the pre values are usable, rebuilds the warning
        // list; spiro is updated in place, so the return value is not needed.
        MirPreInterpretation.getPreInterpretation(spiro);

        MirEnums.Interpretation tIndexPreBd = spiro.getZalsarenDetails().getInterpretationPre();
        tIndexPostBd = tIndexPreBd;

        boolean correctTestType = false;
        boolean obstruction = false;
        boolean restriction = true;

        // Pre results in the combined obstruction-and-restriction range set correctTestType and
        // obstruction.
        if ((tIndexPreBd.getValue() >= MirEnums.Interpretation.ObstructionAndPossibleRestrictionMild.getValue()) && (tIndexPreBd.getValue() <= MirEnums.Interpretation.ObstructionAndPossibleRestrictionVerySevere.getValue())) {
            correctTestType = true;
            obstruction = correctTestType;
        }

        // Pre results valued at or below VerySevereObstruction set obstruction and clear
        // correctTestType.
        if (tIndexPreBd.getValue() <= MirEnums.Interpretation.VerySevereObstruction.getValue()) {
            obstruction = true;
            correctTestType = false;
        }

        // restriction keeps its initial value here, otherwise it follows correctTestType
        if (tIndexPreBd.getValue() <= MirEnums.Interpretation.VerySevereRestriction.getValue()) {
            obstruction = false;
        } else {
            restriction = correctTestType;
        }

        // A normal pre result clears all three flags whatever the checks above decided.
        if (tIndexPreBd.getValue() == MirEnums.Interpretation.NormalZalsaren.getValue()) {
            correctTestType = false;
            obstruction = correctTestType;
            restriction = correctTestType;
        }


        // With no obstruction and no significant response, a restriction is regraded against the
        // restriction limit only if the volume rose, otherwise the pre result stands; without
        // restriction the result is normal.
        if (!obstruction && bronchodilationResult == MirEnums.BronchoDilatationResult.NoSignificant) {
            if (restriction) {
                if (fvcOrVcVal > fvcOrVcPreVal) {
                    if (fvcorvc < MirEnums.interpretationLLN.LLN_Rest.getValue()) {
                        tIndexPostBd = MirAutomaticInterpretation.getRestrSeverityIndex(fvcorvc);
                    } else {
                        tIndexPostBd = MirEnums.Interpretation.NormalZalsaren;
                    }
                }
            } else {
                tIndexPostBd = MirEnums.Interpretation.NormalZalsaren;
            }
        } else {
            // Otherwise obstruction is graded from the pre-bronchodilator FEV1 percent; with
            // restriction, the constant 5 positions further in values() is taken unless the volume
            // rose and now reaches the restriction limit.
            tIndexPostBd = MirAutomaticInterpretation.getObstrSeverityIndex(fev1preper);
            if (restriction) {
                if (fvcOrVcVal > fvcOrVcPreVal) {
                    if (fvcorvc < MirEnums.interpretationLLN.LLN_Rest.getValue()) {
                        tIndexPostBd = MirEnums.Interpretation.values()[tIndexPostBd.getValue() + 5];
                    }
                } else {
                    tIndexPostBd = MirEnums.Interpretation.values()[tIndexPostBd.getValue() + 5];
                }
            }
        }

        // Here fef2575PreBd and fef2575PostBd fill the fef2575 and fev1 slots, so the improvement
        // tested against 20 is the FEF25-75 change, and the warnings read are those the pre step
        // just wrote.
        spiro.addWarning(MirAutomaticInterpretation.discordanceAnalysisPost(spiro.getWarnings(), bronchodilationResult, fef2575per, fef2575PreBd, fev1postper, fef2575PostBd));


        spiro.getZalsarenDetails().setInterpretationPostBd(tIndexPostBd);

        return spiro;
    }

    /**
     * Uses inclusive thresholds on percentages rounded to two decimals: FEV1 2.50 to 2.80 L gives
     * a difference just under 0.3 L and a ratio a hair under 12 %, which truncateAndRound turns
     * into 12.0, so the response counts; post FEV1 at 80 % of predicted or more gives
     * SignificantFev1Up.
     */
    static MirEnums.BronchoDilatationResult getBronchodilationResult(MirSessionSpiro spiro) {
        double fev1preBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fev1PostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fev1pred = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double fvcPreBd = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
        double fvcPostBd = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);

        double changeFEV1 = fev1PostBd - fev1preBd;
        double changeFVC = fvcPostBd - fvcPreBd;

        double changeFEV1PerChange = MirUtils.truncateAndRound((changeFEV1 / fev1preBd) * 100, 2);
        double changeFVCperChange = MirUtils.truncateAndRound((changeFVC / fvcPreBd) * 100, 2);

        if (changeFEV1 >= 0.2 && changeFEV1PerChange >= 12 || changeFVC >= 0.2 && changeFVCperChange >= 12) {
            if (fev1PostBd / fev1pred * 100 >= 80) {
                return  MirEnums.BronchoDilatationResult.SignificantFev1Up;
            } else {
                return MirEnums.BronchoDilatationResult.SignificantFev1Down;
            }
        }
        return MirEnums.BronchoDilatationResult.NoSignificant;
    }
}
