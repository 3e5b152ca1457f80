/*
 * Grades spirometry percentages into obstruction and restriction bands and flags discordances
 * between FEV1, FEF25-75 and the FEV1 ratio, all through static methods with no shared state.
 * MirPreInterpretation and MirPostInterpretation call the band and discordance methods. Both
 * discordance methods map their inputs through sevIndex, where a higher character means a more
 * severe band, and compare the characters directly. The first branch of discordanceAnalysisPost
 * depends on WarningLowPreFEV2575 already being first in the warning list it is given.
 */
package com.zalsaren.mirinterpretation.zalsaren;

import com.zalsaren.mirdatatypes.MirSessionSpiro;
import com.zalsaren.mirdatatypes.enums.MirEnums;
import com.zalsaren.mirinterpretation.MirUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MirAutomaticInterpretation {
    /**
     * Returns a new list; it stays empty when fef2575 or fev1 is zero, which also keeps the
     * division below off a zero denominator.
     */
    public static List<MirEnums.Warning> discordanceAnalysisPost(List<MirEnums.Warning> warnings, MirEnums.BronchoDilatationResult bronchoDilatationResult, double percent2575, double fef2575, double percent1, double fev1) {
        List<MirEnums.Warning> dWarnings = new ArrayList<MirEnums.Warning>();

        if (fef2575 == 0 || fev1 == 0) {
            return dWarnings;
        }

        // Percent change from fef2575 to fev1: 2.0 and 2.5 give 25.0, which meets the 20
        // threshold.
        double fef2575Improvement = MirUtils.truncateAndRound(((fev1 - fef2575) / fef2575) * 100, 2);

        Iterator<MirEnums.Warning> iterator = warnings.iterator();

        // Only the first warning is examined; an empty list or any other first warning takes the
        // else branch.
        if (iterator.hasNext() && iterator.next() == MirEnums.Warning.WarningLowPreFEV2575) {
            if (bronchoDilatationResult == MirEnums.BronchoDilatationResult.NoSignificant) {
                if (fef2575Improvement >= 20) {
                    dWarnings.add(MirEnums.Warning.WarningHighChgFEV2575prePost);
                }
            } else {
                if (fef2575Improvement < 20) {
                    dWarnings.add(MirEnums.Warning.WarningHighChgFEV2575prePost);
                }
            }

        } else {
            // percent1 = 65 maps to '2' and percent2575 = 40 to '3', so '2' < '3' adds
            // WarningLowPostFEV2575.
            if (sevIndex(percent1, '1') < sevIndex(percent2575, '2')) {
                dWarnings.add(MirEnums.Warning.WarningLowPostFEV2575);
            }

            // This tests the numeric value, so a null result throws NullPointerException here,
            // while the == test above sends null to its else branch.
            if (bronchoDilatationResult.getValue() == 0 && fef2575Improvement >= 20) {
                dWarnings.add(MirEnums.Warning.WarningHighChgFEV2575prePost);
            }
        }

        return dWarnings;
    }

    /**
     * Returns null when pFEF2575 is 0, otherwise a list that may be empty.
     */
    public static List<MirEnums.Warning> discordanceAnalysisPRE(double pFEV1, double pFEF2575, double aFEV1perc) {
        if (pFEF2575 == 0) {
            return null;
        }

        char sevFEV1 = sevIndex(pFEV1, '1');
        char sevFEF2575 = sevIndex(pFEF2575, '2');
        char sevFEV1perc = sevIndex(aFEV1perc, '3');

        List<MirEnums.Warning> dWarnings = new ArrayList<MirEnums.Warning>();

        // A lower character means FEV1 sits in a milder band: pFEV1 = 75 gives '1', pFEF2575 = 50
        // gives '2', so the warning is added.
        if (sevFEV1 < sevFEF2575) {
            dWarnings.add(MirEnums.Warning.WarningLowPreFEV2575);
        }

        if (sevFEV1 < sevFEV1perc) {
            dWarnings.add(MirEnums.Warning.WarningLowFEV1perc);
        }

        return dWarnings;
    }

    /**
     * Lower bounds are inclusive: 70 is mild, 69.9 moderate; values under 35, negatives and NaN
     * all reach VerySevereObstruction.
     */
    public static MirEnums.Interpretation getObstrSeverityIndex(double pFEV1) {
        if (pFEV1 >= 70) {
            return MirEnums.Interpretation.MildObstruction;
        }
        if (pFEV1 >= 60) {
            return MirEnums.Interpretation.ModerateObstruction;
        }
        if (pFEV1 >= 50) {
            return MirEnums.Interpretation.ModeratelySevereObstruction;
        }
        if (pFEV1 >= 35) {
            return MirEnums.Interpretation.SevereObstruction;
        }

        return MirEnums.Interpretation.VerySevereObstruction;
    }

    /**
     * Bands are half-open; 80 and above, and NaN, fall through to NormalZalsaren.
     */
    public static MirEnums.Interpretation getRestrSeverityIndex(double pFVC) {
        if (pFVC >= 70 && pFVC < 80) {
            return MirEnums.Interpretation.MildRestriction;
        }
        if (pFVC >= 60 && pFVC < 70) {
            return MirEnums.Interpretation.ModerateRestriction;
        }
        if (pFVC >= 50 && pFVC < 60) {
            return MirEnums.Interpretation.ModeratelySevereRestriction;
        }
        if (pFVC >= 35 && pFVC < 50) {
            return MirEnums.Interpretation.SevereRestriction;
        }

        if (pFVC < 35) {
            return MirEnums.Interpretation.VerySevereRestriction;
        }

        return MirEnums.Interpretation.NormalZalsaren;
    }

    /**
     * Significance needs, in FEV1 or in FVC, a rise above 0.2 L that is also above 12 % of the pre
     * value, on unrounded ratios: FEV1 2.0 to 2.3 L is 0.3 L and 15 %, which passes.
     */
    public static MirEnums.BronchoDilatationResult getBronchoDilatationResult(MirSessionSpiro spiro) {
        double preFev1 = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double postFev1 = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double preFvc = MirBestAndPredictedValues.getPredictedParameter(spiro, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L);
        double preFvc2 = MirBestAndPredictedValues.getBestSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
        double postFvc2 = MirBestAndPredictedValues.getBestPostSessionParameter(spiro, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);

        double increaseInFev1 = postFev1 - preFev1;
        double increaseInFvc = postFvc2 - preFvc2;

        if (increaseInFev1 > 0.2 && increaseInFev1 / preFev1 * 100 > 12 || increaseInFvc > 0.2 && increaseInFvc / preFvc2 * 100 > 12) {
            // preFvc holds the predicted FEV1, so this compares post FEV1 with 80 % of predicted.
            if (postFev1 / preFvc * 100 >= 80) {
                return MirEnums.BronchoDilatationResult.SignificantFev1Up;
            }
            return MirEnums.BronchoDilatationResult.SignificantFev1Down;
        }

        return MirEnums.BronchoDilatationResult.NoSignificant;
    }



    /**
     * Maps a percentage to '1'..'5' on the scale chosen by param; each later if overrides the
     * earlier, so the lowest threshold passed wins, e.g. 40 on scale '3' gives '3'. '0' means no
     * band: NaN on any scale, 66 and above on scale '2', 70 and above on scale '3', or an unknown
     * param.
     */
    private static char sevIndex(double pValue, char param) {
        char severityIndex = '0';
        switch (param) {
            case '1':
                if (pValue >= 70) {
                    severityIndex = '1';
                }
                if (pValue < 70) {
                    severityIndex = '2';
                }
                if (pValue < 60) {
                    severityIndex = '3';
                }
                if (pValue < 50) {
                    severityIndex = '4';
                }
                if (pValue < 35) {
                    severityIndex = '5';
                }
                break;
            case '2':
                if (pValue < 66) {
                    severityIndex = '1';
                }
                if (pValue < 56) {
                    severityIndex = '2';
                }
                if (pValue < 46) {
                    severityIndex = '3';
                }
                if (pValue < 36) {
                    severityIndex = '4';
                }
                if (pValue < 25) {
                    severityIndex = '5';
                }
                break;
            case '3':
                if (pValue < 70) {
                    severityIndex = '1';
                }
                if (pValue < 60) {
                    severityIndex = '2';
                }
                if (pValue < 50) {
                    severityIndex = '3';
                }
                if (pValue < 40) {
                    severityIndex = '4';
                }
                if (pValue < 30) {
                    severityIndex = '5';
                }
                break;
        }

        return severityIndex;
    }

}
