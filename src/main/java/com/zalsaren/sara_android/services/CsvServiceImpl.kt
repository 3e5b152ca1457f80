/*
 * Exports every stored session as a semicolon-separated file in the activity's cache directory.
 * createCsv loads all sessions from the repository, names the file from the current time, and
 * writes the string built by sessionsToCsv. That string has one row per zalsaren session:
 * identifier, date, four cells for each of six parameters, a set-or-sit value and three curve
 * cells. Predicted values come from a Patient built from the stored preferences and the session
 * time. Any exception during the export is printed and the result is null instead of a file.
 */
package com.zalsaren.sara_android.services

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.database.Repository
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.utils.CurvePointsUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.spirobanksmartsdk.Ethnicity
import com.zalsaren.spirobanksmartsdk.Gender
import com.zalsaren.spirobanksmartsdk.Patient
import com.zalsaren.spirobanksmartsdk.SpiroParameter
import java.io.File
import java.io.FileWriter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Open, as is createPatient, so a subclass can replace how the Patient used for predicted values
 * is built.
 */
open class CsvServiceImpl(
    private val repository: Repository,
    private val preferencesService: PreferencesService
) : CsvService {
    /**
     * Shared by every numeric cell: at most two decimals, no trailing zeros and no grouping, so
     * 3.456 becomes "3.46" and 2.0 becomes "2".
     */
    private val decimalFormat: DecimalFormat

    init {
        // A fixed locale keeps the output independent of the device settings; only the decimal
        // mark is overridden below.
        val symbols = DecimalFormatSymbols(Locale.ITALY)
        symbols.decimalSeparator = '.' // force '.' as decimal separator

        decimalFormat = DecimalFormat("#.##", symbols)
    }

    /**
     * Returns the written file, or null if reading, building or writing throws; the caller must
     * handle null.
     */
    override suspend fun createCsv(activity: Activity) = try {
        val listSessions = repository.getAllSessions()

        // Uses a 12-hour clock plus an AM/PM marker in the device locale, so two exports within
        // the same second get the same name.
        val fileName =
            "MIRSpirobank_" + SimpleDateFormat(
                "yyMMdd_hhmmssa",
                Locale.getDefault()
            ).format(Calendar.getInstance().time) + ".csv"
        val file = File(activity.cacheDir, fileName)
        // Replaces any existing file with that name.
        val csvWrite = FileWriter(file.absolutePath)
        // The whole export is built in memory before anything is written.
        csvWrite.append(sessionsToCsv(listSessions, activity))

        csvWrite.close()

        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Builds the whole export in memory: the header line, then one row per zalsaren session;
     * other session types are skipped.
     */
    fun sessionsToCsv(sessions: List<SpirobankSession>, activity: Activity): String {
        // The header has 30 columns; each row below must produce exactly 30 cells in the same
        // order.
        var csv = "$CSV_HEADER\n"

        sessions.forEach { session ->
            if (session.getSessionType() == SessionType.ZALSAREN) {
                // Built once per row and shared by the six parameter lookups, with the session
                // time as its date.
                val patient = createPatient(session)

                // Every row carries the currently stored identifier, not one saved with the
                // session.
                csv += preferencesService.patientIdentifier.addComma()
                csv += SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(session.sessionTimestamp)).addComma()
                // Each addParameterValues call emits four cells, so the six calls fill the 24
                // columns from FVC_M to IC_ZSCORE.
                csv += addParameterValues(
                    session.bestFvc_L,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.FVC,
                        session.bestFvc_L,
                        patient
                    )
                )
                csv += addParameterValues(
                    session.bestFev1_L,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.FEV1,
                        session.bestFev1_L,
                        patient
                    )
                )
                csv += addParameterValues(
                    session.bestPef_Lsec,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.PEF,
                        session.bestPef_Lsec,
                        patient
                    )
                )
                csv += addParameterValues(
                    session.bestEvc_L,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.EVC,
                        session.bestEvc_L,
                        patient
                    )
                )
                csv += addParameterValues(
                    session.bestIvc_L,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.IVC,
                        session.bestIvc_L,
                        patient
                    )
                )
                csv += addParameterValues(
                    session.bestIc_L,
                    PatientUtility.getParameter(
                        MirEnums.ParameterCode.IC,
                        session.bestIc_L,
                        patient
                    )
                )
                csv += formatValue(session.bestSetOrSit_s).addComma()
                // Adds two cells, each ending with ';'.
                csv += getFVCCurves(session, activity)
                // This is the last cell, so it has no trailing ';'.
                csv += getSVCCurve(session, activity)
                csv += "\n"
            }
        }

        return csv
    }

    /**
     * Returns the flow-volume and volume-time cells of the best FVC trial. Points are printed
     * unrounded, without decimalFormat.
     */
    fun getFVCCurves(session: SpirobankSession, activity: Activity): String {
        var csv = ""
        var flowVolumeCurve = " "
        var volumeTimeCurveFvc = " "
        val fvcTrial = SpirobankTestsUtility.getBestFVCTrial(session, activity)
        // Called even when no best FVC trial is found, in which case the argument is null.
        val fvcFlowVol = CurvePointsUtility.decompressFlowVolumePoints(fvcTrial?.flowVolumePointsCompressed)
        fvcFlowVol.map { point -> "(${point.flow_Ls.toDouble()} , ${point.volume_L.toDouble()}) | " }
            .forEach { flowVolumeCurve += it }
        if (flowVolumeCurve.isNotBlank())
            flowVolumeCurve = " " + flowVolumeCurve.dropLast(3)
        csv += flowVolumeCurve.addComma()

        // With no trial, the curve stays " " and is treated as blank.
        val fvcVolTime = fvcTrial?.let { CurvePointsUtility.decompressVolumeTimePoints(it) }
        fvcVolTime?.map { point -> "(${point.volume_L.toDouble()} , ${point.time_s.toDouble()}) | " }
            ?.forEach { volumeTimeCurveFvc += it }
        // Unlike the flow-volume cell, this one gets no extra leading space, and a blank curve
        // adds nothing, so the cell is empty rather than " ".
        if (volumeTimeCurveFvc.isNotBlank())
            csv += volumeTimeCurveFvc.dropLast(3)
        csv = csv.addComma()

        return csv
    }

    /**
     * Yields the row's last cell, which is " " when no SVC trial or points exist.
     */
    private fun getSVCCurve(session: SpirobankSession, activity: Activity): String {
        var csv = ""
        val svcTrial = SpirobankTestsUtility.getBestSVCTrial(session, activity)
        val svcVolTime = svcTrial?.let { CurvePointsUtility.decompressVolumeTimePoints(it) }
        var volumeTimeCurveSvc = " "
        svcVolTime?.map { point -> "(${point.volume_L.toDouble()} , ${point.time_s.toDouble()}) | " }
            ?.forEach { volumeTimeCurveSvc += it }

        if (volumeTimeCurveSvc.isNotBlank())
            volumeTimeCurveSvc = " " + volumeTimeCurveSvc.dropLast(3)
        csv += volumeTimeCurveSvc

        return csv
    }

    /**
     * Unset preferences fall back to their stored defaults: epoch birthdate, zero height and
     * weight.
     */
    open fun createPatient(session: SpirobankSession): Patient {
        return Patient(
            preferencesService.patientBirthdate,
            Date(session.sessionTimestamp),
            preferencesService.patientHeight,
            preferencesService.patientWeight,
            Gender.fromInt(preferencesService.patientGender),
            Ethnicity.fromInt(preferencesService.patientEthnicity)
        )
    }

    /**
     * Example: best 3.0 and predicted 4.0 give "3;4;75;<z>;". A predicted value of 0 gives an
     * infinite or NaN percentage, which is formatted as is.
     */
    private fun addParameterValues(best: Float, parameter: SpiroParameter, addLastComma: Boolean = true): String {
        var parameterString = formatValue(best).addComma()
        parameterString += formatValue(parameter.predictedValue).addComma()
        parameterString += formatValue(best / parameter.predictedValue * 100)
            .addComma()
        // Every call here uses the default, so all four cells end with ';'.
        parameterString += if (addLastComma) formatValue(parameter.getzScoreValue()).addComma() else formatValue(parameter.getzScoreValue())

        return parameterString
    }

    private fun formatValue(value: Double) = decimalFormat.format(value)

    private fun formatValue(value: Float) = decimalFormat.format(value)

    /**
     * Appends the ';' separator, despite the name.
     */
    private fun String.addComma() = "$this;"

    /**
     * Lets tests compare rows against the same header constant.
     */
    @Suppress("FunctionName")
    @VisibleForTesting
    internal fun getCsvHeaderForTest() = CSV_HEADER
}
