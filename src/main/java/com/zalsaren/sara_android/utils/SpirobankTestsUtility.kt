/*
 * Gathers helpers for Spirobank spirometry trials and sessions: filling and building trials,
 * scoring FEV1, choosing score drawables, sorting sessions and picking a session's best trial.
 * createSvcTrialFromResults relies on initializeTrial, which reads the current patient from
 * PatientUtility, the connected device from DeviceManager and the version from
 * getApplicationVersion. The best-trial pickers load a session's trials from SpirobankRepository,
 * split them by acceptability using the patient's quality reports, and rank each group by summed
 * volumes.
 */
package com.zalsaren.sara_android.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.Score
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialPeakFlow
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.QualityReport
import com.zalsaren.spirobanksmartsdk.ResultsVc
import java.util.Locale
import kotlin.comparisons.compareValues

object SpirobankTestsUtility {
    /**
     * Joins the device name and serial number on two lines, then uppercases the whole text with
     * the default locale.
     */
    fun getNameForList(deviceInfo: DeviceInfo): String {
        return """
            ${deviceInfo.name}
            ${deviceInfo.serialNumber}
            """.trimIndent().uppercase(Locale.getDefault())
    }

    /**
     * Fills the fields shared by every trial type: details of the current patient, with the birth
     * date as dd/MM/yyyy, an empty test score, metadata of the connected device when there is one,
     * and the app version.
     */
    fun initializeTrial(trial: Trial, context: Context) {
        //Date conversion
        val patient = PatientUtility.patientInstance
        val strBirthDate =
            TimeUtility.convertDateToString(patient.birthdate, "dd/MM/yyyy")
        //Patient Data
        trial.patientId = PatientUtility.patientIdentifier
        trial.patientBirthDate = strBirthDate
        trial.patientGender = patient.gender
        trial.patientHeight = patient.heigth
        trial.patientWeight = patient.weigth
        trial.patientEthnicity = patient.ethnicCode
        //Test Score
        trial.testScore = ""

        //Device Metadata
        val deviceManager = DeviceManager.getInstance(context)
        deviceManager.deviceConnected?.let {
            trial.swVersion = it.softwareVersion
            trial.serialNumber = it.deviceInfo.serialNumber
            trial.deviceName = it.deviceInfo.name
        } ?:run {
            trial.swVersion = ""
            trial.serialNumber = ""
        }
        //App Version
        trial.appVersion = getApplicationVersion(context)
    }

    /**
     * Builds an SVC trial from one device result: common fields come from initializeTrial, then
     * the VC volumes, quality code, compressed volume-time curve and turbine type.
     */
    fun createSvcTrialFromResults(context: Context, resultsVc: ResultsVc, turbineType: Device.TurbineType?): TrialSvc{
        val trial = TrialSvc()
        initializeTrial(trial, context)
        //SVC values
        trial.evc_L = resultsVc.evc_L
        trial.ivc_L = resultsVc.ivc_L
        trial.ic_L = resultsVc.ic_L
        // VC prefers the expiratory value and falls back to the inspiratory one when EVC is zero
        // or negative; e.g. evc 0 and ivc 3.1 give vc 3.1.
        trial.vc_L = if (resultsVc.evc_L > 0) resultsVc.evc_L else resultsVc.ivc_L
        trial.setOrSit_s = resultsVc.setOrSit_s
        trial.qualityCode = resultsVc.qualityCode

        //VC Curve
        trial.compressedCurvePoints =
            CurvePointsUtility.compressVolumeTimePoints(resultsVc.vtPoints)

        //Turbine Type
        trial.setTurbineType(turbineType)
        return trial
    }

    /**
     * Rates measured FEV1 against the patient's predicted FEV1: at least 80% is GREEN, from 50% up
     * to below 80% is YELLOW, below 50% is RED. With 4.0 L predicted, 3.2 L gives GREEN, 3.0 L
     * (75%) gives YELLOW and 1.9 L gives RED.
     */
    fun getFvcTestScore(trial: Trial, measuredFev1: Float): Score{
        val patient = PatientUtility.getPatientFromTrialOrDefault(trial)
        val expectedFev1: Double =
            PatientUtility.getPredicted(MirEnums.ParameterCode.FEV1, patient)
        val fev1Double: Double = measuredFev1.toDouble()
        return when {
            fev1Double >= 0.80*expectedFev1 -> Score.GREEN
            fev1Double < 0.80*expectedFev1 && fev1Double >= 0.50*expectedFev1 -> Score.YELLOW
            else -> Score.RED
        }
    }

    /**
     * A session with no peak flow trial counts as GREEN; otherwise the trial's own score string is
     * returned unchanged.
     */
    fun getSessionTestScore(trialPeakFlow: TrialPeakFlow?): String{
        return if (trialPeakFlow == null)
            "GREEN"
        else{
            trialPeakFlow.testScore
        }
    }

    /**
     * Any string other than exactly GREEN or YELLOW, including an empty score, maps to the red
     * drawable.
     */
    fun circleImageFromScore(score: String): Int {
        return if(score == "GREEN"){
            R.drawable.results_rv_pef_green
        }else if(score == "YELLOW"){
            R.drawable.results_rv_pef_yellow
        }else{
            R.drawable.results_rv_pef_red
        }
    }

    /**
     * Sorts the given list in place, ascending, and returns that same list; compareValues places
     * null values before non-null ones.
     */
    @JvmStatic
    fun orderSessionsListByPef(spirobankSessions: MutableList<SpirobankSession>): List<SpirobankSession> {
        spirobankSessions.sortWith { session1, session2 ->
            compareValues(
                session1.bestPef_Lsec,
                session2.bestPef_Lsec
            )
        }
        return spirobankSessions
    }

    /**
     * Same in-place ascending sort, keyed on the best SpO2 mean.
     */
    @JvmStatic
    fun orderSessionsListBySpo2(spirobankSessions: MutableList<SpirobankSession>): List<SpirobankSession> {
        spirobankSessions.sortWith { session1, session2 ->
            compareValues(
                session1.bestSpo2Mean,
                session2.bestSpo2Mean
            )
        }

        return spirobankSessions
    }

    /**
     * Same in-place ascending sort, keyed on the session timestamp.
     */
    @JvmStatic
    fun orderSessionsListbyTimeStamp(spirobankSessions: MutableList<SpirobankSession>): List<SpirobankSession> {
        spirobankSessions.sortWith { session1, session2 ->
            compareValues(
                session1.sessionTimestamp,
                session2.sessionTimestamp
            )
        }

        return spirobankSessions
    }

    /**
     * Reads versionName from this app's package info; when the package manager cannot find the
     * package, the stack trace is printed and an empty string is returned.
     */
    @JvmStatic
    fun getApplicationVersion(context: Context): String {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo
        val version: String
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return version
    }


    /**
     * Ranks the session's FVC trials: those whose ATS 2019 report marks both FVC and FEV1
     * acceptable come first, each group ordered by FVC plus FEV1 from highest to lowest, and the
     * first trial is returned, or null for an empty session. E.g. acceptable A with 3.5+2.8 beats
     * unacceptable B with 4.0+3.2.
     */
    @JvmStatic
    fun getBestFVCTrial(spirobankSession: SpirobankSession, context: Context): TrialFvc? {
        val repository = SpirobankRepository(context)
        val trialTypeFvc = repository.getAllSessionTrials(spirobankSession, TrialType.FVC) as List<TrialFvc>

        val iterator = trialTypeFvc.iterator()
        val trialList: MutableList<TrialFvc> = ArrayList()
        // A best trial is only picked when every trial was evaluated with ATS 2019
        loop@ for (i in iterator) {
            if (i.atsStandardUsed == AtsStandard.ATS_2019) continue@loop
            // trialList is still empty at this point, so a single trial not evaluated with ATS
            // 2019 makes the method return null.
            return trialList.firstOrNull()
        }
        val patient = PatientUtility.getPatientFromTrialsOrDefault(trialTypeFvc)
        val listAcceptables = trialTypeFvc.filter {
            // The report uses the patient found from all the trials, so acceptability depends on
            // that patient as well as on the trial's stored message and FVC volume.
            val fvcQualityReport: QualityReport = patient.getFvcQualityReport(AtsStandard.ATS_2019, it.qualityMessage, it.fvc_L, 0f)
            mutableMapOf<String, Boolean>("fvc" to false, "fev1" to false).apply {
                when(fvcQualityReport.fvcAcceptability){
                    AcceptabilityStatus.ACCEPTABLE -> this["fvc"] = true
                    else -> {}
                }
                when(fvcQualityReport.fev1Acceptability){
                    AcceptabilityStatus.ACCEPTABLE -> this["fev1"] = true
                    else -> {}
                }
            }.let { flags -> flags["fvc"] == true && flags["fev1"] == true }
        }
        // The exact complement of listAcceptables, computed the same way, so every trial lands in
        // exactly one of the two lists.
        val listNotAcceptables = trialTypeFvc.filter {
            val fvcQualityReport: QualityReport = patient.getFvcQualityReport(AtsStandard.ATS_2019, it.qualityMessage, it.fvc_L, 0f)
            mutableMapOf<String, Boolean>("fvc" to false, "fev1" to false).apply {
                when(fvcQualityReport.fvcAcceptability){
                    AcceptabilityStatus.ACCEPTABLE -> this["fvc"] = true
                    else -> {}
                }
                when(fvcQualityReport.fev1Acceptability){
                    AcceptabilityStatus.ACCEPTABLE -> this["fev1"] = true
                    else -> {}
                }
            }.let { flags -> !(flags["fvc"] == true && flags["fev1"] == true) }
        }
        // Acceptable trials are appended before non-acceptable ones, so an acceptable trial wins
        // over any larger unacceptable one.
        listAcceptables.sortedByDescending{it.fvc_L+it.fev1_L}.forEach { trialList.add(it) }
        listNotAcceptables.sortedByDescending{it.fvc_L+it.fev1_L}.forEach { trialList.add(it) }
        return trialList.firstOrNull()

    }

    /**
     * Ranks SVC trials the same way: acceptable VC reports first, each group ordered by EVC plus
     * IVC descending; the first trial is returned, or null when the session has none.
     */
    @JvmStatic
    fun getBestSVCTrial(spirobankSession: SpirobankSession, context: Context): TrialSvc? {
        val repository = SpirobankRepository(context)
        val typeSvc = repository.getAllSessionTrials(spirobankSession, TrialType.SVC) as List<TrialSvc>
        val trialList: MutableList<TrialSvc> = ArrayList<TrialSvc>()
        val patient =
            PatientUtility.getPatientFromTrialsOrDefault(typeSvc)
        // A null quality report fails this filter and passes the next one, so such trials fall
        // into the non-acceptable group.
        typeSvc
            .filter { patient.getVcQualityReport(it.qualityCode)?.trialAcceptability == AcceptabilityStatus.ACCEPTABLE }
            .sortedByDescending { it.evc_L + it.ivc_L }
            .forEach { trialList.add(it) }
        typeSvc
            .filter { patient.getVcQualityReport(it.qualityCode)?.trialAcceptability != AcceptabilityStatus.ACCEPTABLE }
            .sortedByDescending { it.evc_L + it.ivc_L }
            .forEach { trialList.add(it) }
        return trialList.firstOrNull()
    }

}
