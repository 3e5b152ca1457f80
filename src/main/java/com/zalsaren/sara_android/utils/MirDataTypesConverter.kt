/*
 * Converts a recorded spirometry session and its trials into the interpretation library's session
 * model, then runs that library's best-trial selection, variability, quality grading and
 * pre-interpretation on it. convertResultsToSession builds the patient from the trials' patient
 * data plus first and last names read from shared preferences, and passes it to
 * createZalsarenSession. createZalsarenSession creates the session, appends one trial per FVC
 * trial, then one per SVC trial, and then runs the analysis steps in a fixed order on the finished
 * trial list. The private addParameterSpiro extension widens each Float measurement to Double when
 * attaching it.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.mirdatatypes.MirParameterSpiro
import com.zalsaren.mirdatatypes.MirPatient
import com.zalsaren.mirdatatypes.MirPatientDetails
import com.zalsaren.mirdatatypes.MirSession
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrial
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.mirinterpretation.zalsaren.ForcedBestTrialConfiguration
import com.zalsaren.mirinterpretation.zalsaren.MirBestTrials
import com.zalsaren.mirinterpretation.zalsaren.MirInterpretationConfiguration
import com.zalsaren.mirinterpretation.zalsaren.MirPreInterpretation
import com.zalsaren.mirinterpretation.zalsaren.MirQualityControlGrade
import com.zalsaren.mirinterpretation.zalsaren.MirSessionSpiroExtension
import com.zalsaren.mirinterpretation.zalsaren.MirVariability
import com.zalsaren.sara_android.extensions.TrialExtensions
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Ethnicity
import com.zalsaren.spirobanksmartsdk.Gender

import java.util.Calendar
import java.util.Date

object MirDataTypesConverter {

    fun convertResultsToSession(
        spirobankSession: SpirobankSession,
        trials: List<Trial>,
    ): MirSession {
        // The birthdate is copied into a Calendar because MirPatient receives the birth date as a
        // Calendar.
        val patient = PatientUtility.getPatientFromTrialsOrDefault(trials)
        val cal = Calendar.getInstance()
        cal.time = patient.birthdate
        // Only a value equal to Gender.MALE's value gives Male; every other gender value becomes
        // Female.
        val gender = if (patient.genderEnum.value == Gender.MALE.value) {
            MirEnums.GenderCode.Male
        } else {
            MirEnums.GenderCode.Female
        }
        // Any ethnicity not listed maps to NotDefined, the same result as NOT_DEFINED.
        val ethnicity: MirEnums.EthnicCode = when (patient.ethnicity) {
            Ethnicity.AFRICAN_AMERICAN -> MirEnums.EthnicCode.AfricanAmerican
            Ethnicity.CAUCASIAN -> MirEnums.EthnicCode.Caucasian
            Ethnicity.NORTH_EAST_ASIAN -> MirEnums.EthnicCode.NorthEastAsian
            Ethnicity.NOT_DEFINED -> MirEnums.EthnicCode.NotDefined
            Ethnicity.SOUTH_EAST_ASIAN -> MirEnums.EthnicCode.SouthEastAsian
            Ethnicity.OTHER -> MirEnums.EthnicCode.Others
            else -> MirEnums.EthnicCode.NotDefined
        }
        // The names come from shared preferences, not from the patient returned for the trials.
        val lastName = SharedPrefsUtility.getString("sp_patient_lastName")
        val firstName = SharedPrefsUtility.getString("sp_patient_firstName")
        val mirPatient = MirPatient(
            cal,
            gender,
            patient.height,
            patient.weight,
            ethnicity,
            lastName,
            firstName
        )
        return createZalsarenSession(mirPatient, spirobankSession, trials)
    }

    /**
     * @param patient                        The patient.
     * @param spirobankSession               The session.
     * @param trials                         The trials.
     *
     * @return A MirSessionSpiro holding the data session.
     */
    private fun createZalsarenSession(
        patient: MirPatient,
        spirobankSession: SpirobankSession,
        trials: List<Trial>,
    ): MirSessionSpiro {
        // The timestamp goes through Date(long), so it is read as milliseconds since the epoch;
        // the same Calendar instance becomes both the session date and creationDate, so changing
        // one later changes the other.
        val date = Calendar.getInstance()
        date.time = Date(spirobankSession.sessionTimestamp)
        val session = MirSessionSpiro(patient, date)
        session.id = spirobankSession.sessionId.toInt()
        session.creationDate = date
        session.patientDetails = MirPatientDetails(patient)

        // filterIsInstance keeps the input order, so converted FVC trials appear in the session in
        // the same order as in the trials list, ahead of every SVC trial.
        val fvcs = trials.filterIsInstance<TrialFvc>()
        fvcs
            .forEach { fvc ->
                val mirTrialSpiro = MirTrialSpiro()
                mirTrialSpiro.id = fvc.testId.toInt()
                mirTrialSpiro.dateAndTime = TimeUtility.getCalendarFromDate(fvc.testTimestamp)
                mirTrialSpiro.session = session
                mirTrialSpiro.trialType = MirEnums.TrialTypeCode.FVC
                // Every FVC trial gets the home-care subtype and is marked as a pre trial.
                mirTrialSpiro.trialSubType = MirEnums.TrialSubTypeCode.FVC_HomeCare
                mirTrialSpiro.prePostTrial = MirEnums.PrePostTrialCode.Pre
                // Each measurement is stored as a Double parameter under its code through
                // addParameterSpiro.
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.PEF, fvc.pef_Lsec)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV1, fvc.fev1_L)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FVC, fvc.fvc_L)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV1FVC, fvc.fev1perc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEF2575, fvc.fef2575_Ls)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEF25, fvc.fef25_Ls)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEF50, fvc.fef50_Ls)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEF75, fvc.fef75_Ls)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FET, fvc.fet)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV6FVC, fvc.fev6Fvc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV1FEV6, fvc.fev6Perc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIVC, fvc.fivc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIV1, fvc.fiv1)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIV1FIVC, fvc.fiv1Perc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV3, fvc.fev3)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.PEFTIME, fvc.timeToPef_s)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV05, fvc.fev05)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV05PERCENT, fvc.fev05Perc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV075, fvc.fev075)
                mirTrialSpiro.addParameterSpiro(
                    MirEnums.ParameterCode.FEV075PERCENT,
                    fvc.fev075Perc
                )
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV2, fvc.fev2)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV2PERCENT, fvc.fev2Perc)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEF7585, fvc.fef7585)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIF25, fvc.fif25)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIF50, fvc.fif50)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FIF75, fvc.fif75)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.FEV6, fvc.fev6_L)
                mirTrialSpiro.addParameterSpiro(MirEnums.ParameterCode.VEXT, fvc.vext_L)

                // Get the quality report, relative to the largest FVC of all FVC trials
                val maxFvcValue = fvcs.maxOf { it.fvc_L }
                // maxOf cannot throw on an empty list here because forEach only runs when fvcs has
                // at least one element; it is recomputed for each trial but gives the same value
                // each time, e.g. FVCs of 3.1, 3.4 and 2.9 L grade every trial against 3.4 L.
                val report = with(TrialExtensions) { fvc.getQualityReport(maxFvcValue) }
                // Each SDK acceptability status is mapped one to one onto the library's enum by
                // toMirDataTypes.
                mirTrialSpiro.fvcAcceptability = report.fvcAcceptability.toMirDataTypes()
                mirTrialSpiro.fev1Acceptability = report.fev1Acceptability.toMirDataTypes()
                mirTrialSpiro.fev075Acceptability = report.fev075Acceptability.toMirDataTypes()
                mirTrialSpiro.trialAcceptability = report.trialAcceptability.toMirDataTypes()

                session.trials.add(mirTrialSpiro)
            }

        // SVC trials are typed VC with no subtype set, and unlike FVC trials they get a single
        // acceptability flag instead of a quality report.
        val svcs = trials.filterIsInstance<TrialSvc>()
        session.trials.addAll(
            svcs.map {
                val mirTrialSpiro = MirTrialSpiro()
                mirTrialSpiro.id = it.testId.toInt()
                mirTrialSpiro.dateAndTime = TimeUtility.getCalendarFromDate(it.testTimestamp)
                mirTrialSpiro.session = session
                mirTrialSpiro.trialType = MirEnums.TrialTypeCode.VC
                mirTrialSpiro.prePostTrial = MirEnums.PrePostTrialCode.Pre
                with(mirTrialSpiro) {
                    // VC takes the expiratory value when it is positive and otherwise the
                    // inspiratory one: evc 0 and ivc 2.8 give VC 2.8, while evc 3.0 and ivc 2.9
                    // give VC 3.0; EVC and IVC are still stored separately below.
                    addParameterSpiro(
                        MirEnums.ParameterCode.VC,
                        if (it.evc_L > 0) it.evc_L else it.ivc_L
                    )
                    addParameterSpiro(MirEnums.ParameterCode.EVC, it.evc_L)
                    addParameterSpiro(MirEnums.ParameterCode.IVC, it.ivc_L)
                    addParameterSpiro(MirEnums.ParameterCode.IC, it.ic_L)
                    addParameterSpiro(MirEnums.ParameterCode.SET_OR_SIT, it.setOrSit_s)
                    // Inside with(mirTrialSpiro), isAcceptable is the trial's property, while it
                    // still refers to the TrialSvc being converted.
                    isAcceptable = with(TrialExtensions) { it.isAcceptable() }
                }
                mirTrialSpiro
            }
        )
        // ATS 2019 grading applies only when every FVC trial used ATS_2019; one trial on another
        // standard moves the whole session to ATS/ERS 2005. With no FVC trials, all() on the empty
        // list is true, so ATS 2019 is chosen.
        val atsVersionToApply = when (fvcs.all { fvc -> fvc.atsStandardUsed == AtsStandard.ATS_2019 }) {
            true -> MirEnums.QualityControlGradeVersion.ATS_2019
            false -> MirEnums.QualityControlGradeVersion.ATS_ERS_2005
        }

        // The same criteria value is passed to best-trial selection and to the variability step,
        // so both work from one setting.
        val bestCriteriaToApply = MirEnums.BestSelectionCriteria.AcceptableFirst

        // The calls below change the session in place and run in this order: best trials,
        // variability, quality grade, pre-interpretation, then the physiopathological condition.
        // This configuration uses GLI predicted values and ATS/ERS 2005 automatic interpretation.
        with(MirBestTrials) { session.calculateBestTrials(
            MirInterpretationConfiguration(
                MirEnums.PredictedValuesProvider.GLI,
                null,
                atsVersionToApply,
                MirEnums.AutomaticInterpretationVersion.ATS_ERS_2005,
                bestCriteriaToApply,
                false
            ),
            ForcedBestTrialConfiguration(false)
        ) }
        with(MirVariability) { session.setVariabilityPRE(atsVersionToApply, bestCriteriaToApply) }
        MirQualityControlGrade.setQualityControlGradePRE(session, atsVersionToApply)
        // The value this call returns is not assigned here; only what the call sets on the session
        // carries forward.
        MirPreInterpretation.getPreInterpretation(session)
        session.physiopatologicalCondition = MirSessionSpiroExtension.getZalsarenPhysiopatologicalCondition(session)

        return session
    }

    /**
     * Float-to-Double widening keeps the float's binary value, so 3.45f is stored as about
     * 3.450000047683716 rather than exactly 3.45.
     */
    private fun MirTrial.addParameterSpiro(parameterCode: MirEnums.ParameterCode, value: Float) {
        addParameter(MirParameterSpiro(parameterCode, value.toDouble()))
    }
}
