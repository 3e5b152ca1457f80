/*
 * Assigns quality grades to a spirometry session under one of three rule sets, chosen by version.
 * It counts the usable FVC-type trials and measures how far their best FEV1, FVC or FEV6 values
 * lie apart. The two public entry points pass the session to a pre- or post-bronchodilator routine
 * for that version. Each routine filters the session's trials and sorts them from largest to
 * smallest with getListOrderedByParameter. The 2005 routines then grade inline; the others call a
 * grader that reads the top values through getMeasuredValues and tests their gaps with
 * checkIfValuesAreInRange. Each routine writes into the session's zalsarenDetails, records the
 * version it applied and returns the same session object.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.DoubleExtensions.round
import com.zalsaren.mirdatatypes.MirParameter
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import kotlin.jvm.JvmStatic

object MirQualityControlGrade {
    /**
     * Fraction of the largest value that checkIfValuesAreInRange uses as a floor on the allowed
     * gap for young patients. Because it is a Float, it widens to a Double just above 0.1 when
     * multiplied by a Double.
     */
    private const val highestValueThreshold = 0.1f

    @JvmStatic
    fun setQualityControlGradePRE(sessionSpiro: MirSessionSpiro, qualityCGVersion: MirEnums.QualityControlGradeVersion): MirSessionSpiro {
        // Any version other than the three listed falls back to the 2005 rules. That routine
        // stamps ATS_ERS_2005 as the version, so the stored version can differ from the one
        // requested.
        return when (qualityCGVersion) {
            MirEnums.QualityControlGradeVersion.ATS_2017 -> set2017AtsQualityControlGradePRE(sessionSpiro)
            MirEnums.QualityControlGradeVersion.ATS_ERS_2005 -> set2005AtsQualityControlGradePRE(sessionSpiro)
            MirEnums.QualityControlGradeVersion.ATS_2019 -> set2019AtsQualityControlGradePRE(sessionSpiro)
            else -> set2005AtsQualityControlGradePRE(sessionSpiro)
        }
    }

    @JvmStatic
    fun setQualityControlGradePOST(sessionSpiro: MirSessionSpiro, qualityCGVersion: MirEnums.QualityControlGradeVersion): MirSessionSpiro {
        // Mirrors the PRE dispatch, including the 2005 fallback for versions that are not listed.
        return when (qualityCGVersion) {
            MirEnums.QualityControlGradeVersion.ATS_2017 -> set2017AtsQualityControlGradePOST(sessionSpiro)
            MirEnums.QualityControlGradeVersion.ATS_ERS_2005 -> set2005AtsQualityControlGradePOST(sessionSpiro)
            MirEnums.QualityControlGradeVersion.ATS_2019 -> set2019AtsQualityControlGradePOST(sessionSpiro)
            else -> set2005AtsQualityControlGradePOST(sessionSpiro)
        }
    }

    /**
     * FVC and FEV1 are graded separately. A trial counts for a parameter when that parameter's own
     * acceptability is Acceptable or NotAcceptableButUsable, so one trial may count for FEV1 but
     * not for FVC. Only enabled, undeleted Pre trials of FVC type are considered.
     */
    private fun set2019AtsQualityControlGradePRE(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_2019
        // Ages up to and including 6 select the tighter limits, while the 2017 routines apply them
        // only to ages strictly under 6.
        val hasLessThanSixYears = sessionSpiro.patient.age <= 6
        val enabledAndUndeletedTrials = sessionSpiro.enabledAndUndeletedTrials
        val fvcTrials = enabledAndUndeletedTrials.filter { it.trialType == MirEnums.TrialTypeCode.FVC && it.prePostTrial == MirEnums.PrePostTrialCode.Pre }
        val acceptableFvcTrials = fvcTrials.filter { it.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable || it.fvcAcceptability == MirEnums.AcceptabilityStatus.NotAcceptableButUsable }
        val acceptableFev1Trials = fvcTrials.filter { it.fev1Acceptability == MirEnums.AcceptabilityStatus.Acceptable || it.fev1Acceptability == MirEnums.AcceptabilityStatus.NotAcceptableButUsable }
        // Sorting also drops trials that lack the parameter. The descending order lets the grader
        // treat the first entries as the largest values.
        val fvcTrialsListOrdered = getListOrderedByParameter(acceptableFvcTrials, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)
        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableFev1Trials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        sessionSpiro.zalsarenDetails.fvcQualityControlGrade = getParameterGradeAts2019(MirEnums.ParameterCode.FVC, fvcTrialsListOrdered, hasLessThanSixYears)
        sessionSpiro.zalsarenDetails.fev1QualityControlGrade = getParameterGradeAts2019(MirEnums.ParameterCode.FEV1, fev1TrialsListOrdered, hasLessThanSixYears)
        return sessionSpiro
    }

    /**
     * Differs from the PRE routine only in selecting Post trials; the filtering, ordering and
     * grading are the same.
     */
    private fun set2019AtsQualityControlGradePOST(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_2019
        val hasLessThanSixYears = sessionSpiro.patient.age <= 6
        val enabledAndUndeletedTrials = sessionSpiro.enabledAndUndeletedTrials
        val fvcTrials = enabledAndUndeletedTrials.filter { it.trialType == MirEnums.TrialTypeCode.FVC && it.prePostTrial == MirEnums.PrePostTrialCode.Post }
        val acceptableFvcTrials = fvcTrials.filter { it.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable || it.fvcAcceptability == MirEnums.AcceptabilityStatus.NotAcceptableButUsable }
        val acceptableFev1Trials = fvcTrials.filter { it.fev1Acceptability == MirEnums.AcceptabilityStatus.Acceptable || it.fev1Acceptability == MirEnums.AcceptabilityStatus.NotAcceptableButUsable }
        val fvcTrialsListOrdered = getListOrderedByParameter(acceptableFvcTrials, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)
        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableFev1Trials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        sessionSpiro.zalsarenDetails.fvcQualityControlGrade = getParameterGradeAts2019(MirEnums.ParameterCode.FVC, fvcTrialsListOrdered, hasLessThanSixYears)
        sessionSpiro.zalsarenDetails.fev1QualityControlGrade = getParameterGradeAts2019(MirEnums.ParameterCode.FEV1, fev1TrialsListOrdered, hasLessThanSixYears)
        return sessionSpiro
    }

    /**
     * Grades one parameter from trials sorted largest first. No usable trials gives F; usable
     * trials with none fully Acceptable gives U; one Acceptable trial gives E. Otherwise the two
     * largest Acceptable values are checked against widening limits (adult 0.15, 0.20, 0.25; young
     * 0.10, 0.15, 0.20), giving A or B, then C, then D, else E.
     */
    private fun getParameterGradeAts2019(parameterCode: MirEnums.ParameterCode, orderedTrials: List<MirTrialSpiro>, hasLessThanSixYears: Boolean): MirEnums.QualityControlGradeCode {
        if (orderedTrials.isEmpty()) return MirEnums.QualityControlGradeCode.F

        // Usable-but-not-acceptable trials are dropped here. Filtering keeps the descending order,
        // so the head of the list still holds the largest values. Any code other than FVC or FEV1
        // throws IllegalArgumentException as soon as a trial is examined.
        val acceptableTrials = orderedTrials.filter { spiro ->
            when(parameterCode) {
                MirEnums.ParameterCode.FVC -> spiro.fvcAcceptability == MirEnums.AcceptabilityStatus.Acceptable
                MirEnums.ParameterCode.FEV1 -> spiro.fev1Acceptability == MirEnums.AcceptabilityStatus.Acceptable
                else -> throw IllegalArgumentException()
            }
        }

        val count = acceptableTrials.count()

        // Less than two acceptable trials
        if (count == 0) {
            return MirEnums.QualityControlGradeCode.U
        } else if (count == 1) {
            return MirEnums.QualityControlGradeCode.E
        }

        val defaultDifference = 0.15
        val defaultDifference6To18 = 0.10
        val twoBestAcceptableDifference = if (hasLessThanSixYears) defaultDifference6To18 else defaultDifference

        // The first two values in list order are the two largest, because the list is sorted.
        // Count is at least 2 here, so the copy cannot run short.
        val twoBestAcceptableValues = getMeasuredValues(acceptableTrials, parameterCode, 2)

        // Has <= 150mL difference between two largest acceptable test results
        if (checkIfValuesAreInRange(twoBestAcceptableDifference, hasLessThanSixYears, twoBestAcceptableValues)) {
            // Example, adult FVC: Acceptable values 4.00, 3.90 and 3.70 give a top-two gap of
            // 0.10, within 0.15, so the grade is A. With only the first two values, the grade
            // would be B.
            return if (count >= 3) MirEnums.QualityControlGradeCode.A else MirEnums.QualityControlGradeCode.B
        }

        val defaultDifferenceBC = 0.20
        val defaultDifference6To18BC = 0.15
        val twoBestAcceptableDifferenceBC = if (hasLessThanSixYears) defaultDifference6To18BC else defaultDifferenceBC

        // Has >150mL difference between two largest acceptable test results
        if (checkIfValuesAreInRange(twoBestAcceptableDifferenceBC, hasLessThanSixYears, twoBestAcceptableValues)) {
            // Example, adult: 4.00 and 3.80 differ by 0.20. The rounding in
            // checkIfValuesAreInRange makes that gap exactly 0.2, which passes this limit and
            // gives C.
            return MirEnums.QualityControlGradeCode.C
        }

        val defaultDifferenceD = 0.25
        val defaultDifference6To18D = 0.20
        val twoBestAcceptableDifferenceD = if (hasLessThanSixYears) defaultDifference6To18D else defaultDifferenceD

        // Has >200mL difference between two largest acceptable test results
        if (checkIfValuesAreInRange(twoBestAcceptableDifferenceD, hasLessThanSixYears, twoBestAcceptableValues)) {
            return MirEnums.QualityControlGradeCode.D
        }

        // A top-two gap beyond the widest limit, such as 0.30 for an adult, also yields E, the
        // same code as a single Acceptable trial.
        return MirEnums.QualityControlGradeCode.E
    }

    /**
     * Unlike the 2019 path, this scans every trial in the session, not only enabled and undeleted
     * ones. It keeps a trial only when its overall isAcceptable flag is set, and the same list
     * then feeds both FVC and FEV1 grading. A patient counts as young only when strictly under 6.
     */
    private fun set2017AtsQualityControlGradePRE(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_2017
        val hasLessThanSixYears = sessionSpiro.patient.age < 6
        val acceptableTrials = arrayListOf<MirTrialSpiro>()
        for (trialSpiro in sessionSpiro.trials) {
            if (trialSpiro.trialType != MirEnums.TrialTypeCode.FVC) {
                continue
            }
            // The cast throws ClassCastException if an FVC-type trial is not a MirTrialSpiro.
            val trialSpiro2 = trialSpiro as MirTrialSpiro
            if (trialSpiro2.isAcceptable && trialSpiro2.prePostTrial == MirEnums.PrePostTrialCode.Pre) {
                acceptableTrials.add(trialSpiro2)
            }
        }
        // Each ordering keeps only the trials that carry that parameter, so the FVC and FEV1 lists
        // can differ in length.
        val fvcTrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)
        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        sessionSpiro.zalsarenDetails.fvcQualityControlGrade = getParameterGrade(MirEnums.ParameterCode.FVC, fvcTrialsListOrdered, hasLessThanSixYears)
        sessionSpiro.zalsarenDetails.fev1QualityControlGrade = getParameterGrade(MirEnums.ParameterCode.FEV1, fev1TrialsListOrdered, hasLessThanSixYears)
        return sessionSpiro
    }

    /**
     * Post counterpart of the 2017 routine; it writes the POST grade fields rather than the PRE
     * ones.
     */
    private fun set2017AtsQualityControlGradePOST(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_2017
        val hasLessThanSixYears = sessionSpiro.patient.age < 6
        val acceptableTrials = arrayListOf<MirTrialSpiro>()
        for (trialSpiro in sessionSpiro.trials) {
            if (trialSpiro.trialType != MirEnums.TrialTypeCode.FVC) {
                continue
            }
            val trialSpiro2 = trialSpiro as MirTrialSpiro
            if (trialSpiro2.isAcceptable && trialSpiro2.prePostTrial == MirEnums.PrePostTrialCode.Post) {
                acceptableTrials.add(trialSpiro2)
            }
        }
        val fvcTrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L)
        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        sessionSpiro.zalsarenDetails.fvcQualityControlGradePOST = getParameterGrade(MirEnums.ParameterCode.FVC, fvcTrialsListOrdered, hasLessThanSixYears)
        sessionSpiro.zalsarenDetails.fev1QualityControlGradePOST = getParameterGrade(MirEnums.ParameterCode.FEV1, fev1TrialsListOrdered, hasLessThanSixYears)
        return sessionSpiro
    }

    /**
     * Produces one session grade from the FEV1 gap, and the FEV6 gap can hold an otherwise-A grade
     * at B. No acceptable Pre FVC trials gives F and one gives D. If fewer than two of them carry
     * FEV1, the grade is UNKNOWN.
     */
    private fun set2005AtsQualityControlGradePRE(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_ERS_2005
        val acceptableTrials = arrayListOf<MirTrialSpiro>()
        for (trialSpiro in sessionSpiro.trials) {
            if (trialSpiro.trialType != MirEnums.TrialTypeCode.FVC) {
                continue
            }
            val trialSpiro2 = trialSpiro as MirTrialSpiro
            if (trialSpiro2.isAcceptable && trialSpiro2.prePostTrial == MirEnums.PrePostTrialCode.Pre) {
                acceptableTrials.add(trialSpiro2)
            }
        }
        val count = acceptableTrials.count()

        if (count == 0) {
            sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.F
            return sessionSpiro
        } else if (count == 1) {
            sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.D
            return sessionSpiro
        }

        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        if (fev1TrialsListOrdered.size < 2) {
            sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.UNKNOWN
            return sessionSpiro
        }

        // The largest value minus the second largest is never negative, because the list is sorted
        // by this same value.
        val difference_btw_two_max = (fev1TrialsListOrdered[0].getParameterMeasuredValue(MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L) - fev1TrialsListOrdered[1].getParameterMeasuredValue(
            MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)) * 10 / 10.0
        // FEV6 spread between the two best trials; stays 1.0 when it cannot be computed
        var difference_btw_two_max_fvc = 1.0
        // Counts FEV6 entries across all acceptable trials. The FEV6 gap is computed only when at
        // least one entry exists and, after sorting, at least two trials carry FEV6.
        var fev6ParameterCount = 0
        var acceptableTrialCount = 0
        for (arrayIndex in acceptableTrials.indices){
            val arrayValue = acceptableTrials[arrayIndex]
            for (i in arrayValue.parameters){
                if (i.code == MirEnums.ParameterCode.FEV6) {
                    fev6ParameterCount++
                }
            }
            acceptableTrialCount++
        }
        if (acceptableTrialCount > 0 && fev6ParameterCount > 0){
            val sort_all_trials_fev6 = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FEV6, MirEnums.MeasureUnitCode.L)
            if (sort_all_trials_fev6.size >= 2) {
                difference_btw_two_max_fvc = (sort_all_trials_fev6[0].getParameterMeasuredValue(MirEnums.ParameterCode.FEV6, MirEnums.MeasureUnitCode.L) - sort_all_trials_fev6[1].getParameterMeasuredValue(
                    MirEnums.ParameterCode.FEV6, MirEnums.MeasureUnitCode.L)) * 10 / 10.0
            }
        }
        val difference_btw_two_max_rounded = difference_btw_two_max.round(4) //scale 4
        val difference_btw_two_max_rounded_fvc = difference_btw_two_max_fvc.round(4) //scale 4
        // The four branches cover every rounded FEV1 gap: above 0.2 gives D, above 0.15 up to 0.2
        // gives C, and above 0.10 up to 0.15 gives B.
        when {
            difference_btw_two_max_rounded > 0.2 -> {
                sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.D
            }
            difference_btw_two_max_rounded > 0.15 && difference_btw_two_max_rounded <= 0.2 -> {
                sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.C
            }
            difference_btw_two_max_rounded > 0.10 && difference_btw_two_max_rounded <= 0.15 -> {
                sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.B
            }
            // Example: FEV1 values 3.10 and 3.02 give a gap of 0.08. FEV6 values 3.50 and 3.45
            // give 0.05, which allows A. With no FEV6, the default 1.0 forces B.
            difference_btw_two_max_rounded <= 0.10 -> {
                if (difference_btw_two_max_rounded_fvc > 0.10){
                    sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.B
                }else{
                    sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePRE = MirEnums.QualityControlGradeCode.A
                }
            }
        }
        return sessionSpiro
    }

    /**
     * Post counterpart of the 2005 grading, with a different scale: no trials gives F, one gives
     * D. After that, the FEV1 gap alone decides A, B or C, with no FEV6 check.
     */
    private fun set2005AtsQualityControlGradePOST(sessionSpiro: MirSessionSpiro): MirSessionSpiro {
        sessionSpiro.zalsarenDetails.qualityControlGradeVersion = MirEnums.QualityControlGradeVersion.ATS_ERS_2005
        val acceptableTrials = arrayListOf<MirTrialSpiro>()
        for (trialSpiro in sessionSpiro.trials) {
            if (trialSpiro.trialType != MirEnums.TrialTypeCode.FVC) {
                continue
            }
            val trialSpiro2 = trialSpiro as MirTrialSpiro
            if (trialSpiro2.isAcceptable && trialSpiro2.prePostTrial == MirEnums.PrePostTrialCode.Post) {
                acceptableTrials.add(trialSpiro2)
            }
        }
        val count = acceptableTrials.count()

        if (count == 0) {
            sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.F
            return sessionSpiro
        } else if (count == 1) {
            sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.D
            return sessionSpiro
        }

        val fev1TrialsListOrdered = getListOrderedByParameter(acceptableTrials, MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L)
        if (fev1TrialsListOrdered.size >= 2) {
            var fev11: MirParameter? = null
            var fev12: MirParameter? = null
            // Each trial in the ordered list carries at least one FEV1 parameter, so both lookups
            // find one. If a trial holds several, the last one wins.
            for (i in fev1TrialsListOrdered[0].parameters) {
                if (i.code == MirEnums.ParameterCode.FEV1) {
                    fev11 = i
                }
            }
            for (i in fev1TrialsListOrdered[1].parameters) {
                if (i.code == MirEnums.ParameterCode.FEV1) {
                    fev12 = i
                }
            }
            // Uses the raw measuredValue, with no unit conversion or rounding, unlike the PRE
            // path.
            val difference = fev11!!.measuredValue - fev12!!.measuredValue
            when {
                // Example: 3.40 and 3.25 differ by about 0.15, which gives B; a gap of 0.25 gives
                // C.
                difference > 0.2 -> {
                    sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.C
                    return sessionSpiro
                }
                difference > 0.1 && difference <= 0.2 -> {
                    sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.B
                    return sessionSpiro
                }
                difference <= 0.1 -> {
                    sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.A
                    return sessionSpiro
                }
            }
            return sessionSpiro
        }
        sessionSpiro.zalsarenDetails.ATS2005QualityControlGradePOST = MirEnums.QualityControlGradeCode.UNKNOWN
        return sessionSpiro
    }

    /**
     * Keeps only trials that carry parameterCode, adding a trial once for each matching parameter
     * entry. It returns a new list sorted from largest to smallest by the value in
     * measureUnitCode. The sort is stable, so equal values keep their input order.
     */
    private fun getListOrderedByParameter(acceptableTrials: List<MirTrialSpiro>, parameterCode: MirEnums.ParameterCode, measureUnitCode: MirEnums.MeasureUnitCode): List<MirTrialSpiro> {
        if (acceptableTrials.isEmpty()) {
            return arrayListOf()
        }
        val filteredList = arrayListOf<MirTrialSpiro>()
        for (trialSpiro in acceptableTrials) {
            for (parameterSpiro in trialSpiro.parameters) {
                if (parameterSpiro.code == parameterCode) {
                    filteredList.add(trialSpiro)
                }
            }
        }
        return filteredList.sortedByDescending { it.getParameterMeasuredValue(parameterCode, measureUnitCode) }
    }

    /**
     * Collects the raw measuredValue of every matching parameter, in trial order, and returns the
     * first toTake of them. It throws IndexOutOfBoundsException when fewer than toTake exist, so
     * callers first check that their lists are long enough. Unlike the sort key, these values are
     * not converted to a unit.
     */
    private fun getMeasuredValues(trials: List<MirTrialSpiro>, parameterCode: MirEnums.ParameterCode, toTake: Int): DoubleArray {
        val allValues = arrayListOf<Double>()
        for (trialSpiro in trials) {
            for (parameterSpiro in trialSpiro.parameters) {
                if (parameterSpiro.code == parameterCode) {
                    allValues.add(parameterSpiro.measuredValue)
                }
            }
        }
        val measuredValues = DoubleArray(toTake)
        for (measuredIndex in 0 until toTake) {
            measuredValues[measuredIndex] = allValues[measuredIndex]
        }
        return measuredValues
    }

    /**
     * 2017 grading from sorted acceptable trials: none gives F and one gives E. With three or
     * more, all three largest values must lie within the limit of the largest to earn B, C or D.
     * The limits are 0.15, 0.20 and 0.25 for adults (0.10, 0.15 and 0.20 for young patients);
     * otherwise the grade is E.
     */
    private fun getParameterGrade(parameterCode: MirEnums.ParameterCode, orderedTrials: List<MirTrialSpiro>, hasLessThanSixYears: Boolean): MirEnums.QualityControlGradeCode {
        when (orderedTrials.size) {
            0 -> {
                return MirEnums.QualityControlGradeCode.F
            }
            1 -> {
                return MirEnums.QualityControlGradeCode.E
            }
            else -> {
                val defaultDifference = 0.15
                val defaultDifference6To18 = 0.10
                val twoBestAcceptableDifference = if (hasLessThanSixYears) defaultDifference6To18 else defaultDifference
                if (orderedTrials.size >= 3) {
                    val threeBestAcceptableValues = getMeasuredValues(orderedTrials, parameterCode, 3)
                    // Example, adult: values 3.00, 2.90 and 2.88 have a largest gap of 0.12,
                    // within 0.15, so the grade is B.
                    if (checkIfValuesAreInRange(twoBestAcceptableDifference, hasLessThanSixYears, threeBestAcceptableValues)) {
                        return MirEnums.QualityControlGradeCode.B
                    }
                    val defaultDifferenceBC = 0.20
                    val defaultDifference6To18BC = 0.15
                    val threeBestAcceptableDifferenceBC = if (hasLessThanSixYears) defaultDifference6To18BC else defaultDifferenceBC
                    if (checkIfValuesAreInRange(threeBestAcceptableDifferenceBC, hasLessThanSixYears, threeBestAcceptableValues)) {
                        return MirEnums.QualityControlGradeCode.C
                    }
                    val defaultDifferenceD = 0.25
                    val defaultDifference6To18D = 0.20
                    val threeBestAcceptableDifferenceD = if (hasLessThanSixYears) defaultDifference6To18D else defaultDifferenceD
                    return if (checkIfValuesAreInRange(threeBestAcceptableDifferenceD, hasLessThanSixYears, threeBestAcceptableValues)) {
                        MirEnums.QualityControlGradeCode.D
                    } else {
                        MirEnums.QualityControlGradeCode.E
                    }
                }
            }
        }
        return MirEnums.QualityControlGradeCode.F
    }

    /**
     * Returns true when no value lies more than the limit below the largest. For young patients,
     * the limit rises to 10% of the largest value when that is bigger. Example: young, values 1.20
     * and 1.09: 10% of 1.20 is about 0.12, which exceeds 0.10, so the 0.11 gap passes.
     */
    private fun checkIfValuesAreInRange(range: Double, hasLessThanSixYears: Boolean, values: DoubleArray): Boolean {
        var maxThresh = range
        // The !! would throw on an empty array, but every caller passes an array of two or three
        // values.
        val max = values.maxOrNull()!!
        if (hasLessThanSixYears) {
            val valueThresh = highestValueThreshold * max
            if (valueThresh > maxThresh) {
                maxThresh = valueThresh
            }
        }
        // The gap is rounded to 4 places, as in the 2005 path, so a gap of exactly maxThresh passes.
        return !values.any {
            (max - it).round(4) > maxThresh
        }
    }
}
