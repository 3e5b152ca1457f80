/*
 * Extension factories that turn the app's own state, the connected spirometer and its SDK results
 * into the video spirometry kit's models, which are then sent to the remote side. The
 * context-based builders read live state: app strings and battery for app info, and the device
 * manager's connected device for device info. Patient info is read from shared preferences. The
 * result mappers share one rule: a trial counts as valid only when an SDK result is present and no
 * error type is passed. Curve points are converted one by one through the point mappers at the
 * end.
 */
package com.zalsaren.sara_android.videospirometry

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.Ethnicity
import com.zalsaren.spirobanksmartsdk.FvPoint
import com.zalsaren.spirobanksmartsdk.Gender
import com.zalsaren.spirobanksmartsdk.ResultsFvcPlus
import com.zalsaren.spirobanksmartsdk.ResultsOxy
import com.zalsaren.spirobanksmartsdk.ResultsVc
import com.zalsaren.spirobanksmartsdk.VtPoint
import com.zalsaren.videospirometrykit.models.VSAppInfo
import com.zalsaren.videospirometrykit.models.VSDeviceInfo
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSFvCurvePoint
import com.zalsaren.videospirometrykit.models.VSOximetryResult
import com.zalsaren.videospirometrykit.models.VSOximetryWarning
import com.zalsaren.videospirometrykit.models.VSPatientInfo
import com.zalsaren.videospirometrykit.models.VSZalsarenFvcTrialResult
import com.zalsaren.videospirometrykit.models.VSZalsarenVcTrialResult
import com.zalsaren.videospirometrykit.models.VSVtCurvePoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds a fresh snapshot on every call, so battery and charging reflect the moment it is invoked,
 * not app start.
 */
fun VSAppInfo.Companion.with(context: Context): VSAppInfo =
    VSAppInfo().apply {
        name = context.getString(R.string.app_name)
        version = "2.4.9"
        os = 1
        maxNumberOfTrialsPerSession = SpirobankConstants.MAX_TRIALS_PER_SESSION
        // Sticky broadcast: no receiver needed to read the current battery state
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = context.registerReceiver(null, intentFilter)
        // With no sticky battery intent, both this and the level stay null. A missing extra yields
        // -1 instead.
        val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        smartPhoneBatteryLevel = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // Counts as charging only for AC, USB or wireless plugs; a null or -1 plug value gives
        // false.
        smartphoneCharging = chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

fun VSDeviceInfo.Companion.with(context: Context): VSDeviceInfo =
    VSDeviceInfo().apply {
        // With no device connected every field below is null, so the result still builds without a
        // device.
        val deviceConnected = DeviceManager.getInstance(context).deviceConnected
        name = deviceConnected?.deviceInfo?.name
        serialNumber = deviceConnected?.deviceInfo?.serialNumber
        modelNumber = deviceConnected?.modelNumber
        firmwareVers = deviceConnected?.softwareVersion
        bluetoothVers = deviceConnected?.bluetoothVersion
        batteryLevel = deviceConnected?.getBatteryLevel(context)
    }

/**
 * One-to-one mapping; as an expression the when must cover every SDK warning, so a new SDK entry
 * fails to compile until it is mapped here.
 */
fun VSOximetryWarning.Companion.from(warning: Device.OximetryWarnings): VSOximetryWarning =
    when (warning) {
        Device.OximetryWarnings.NoWarning -> VSOximetryWarning.NoWarning
        Device.OximetryWarnings.DefectiveSensor -> VSOximetryWarning.DefectiveSensor
        Device.OximetryWarnings.BatteryLow -> VSOximetryWarning.BatteryLow
        Device.OximetryWarnings.NoFinger -> VSOximetryWarning.NoFinger
        Device.OximetryWarnings.PulseSearching -> VSOximetryWarning.PulseSearching
        Device.OximetryWarnings.PulseSearchingTooLong -> VSOximetryWarning.PulseSearchingTooLong
        Device.OximetryWarnings.LossOfPulse -> VSOximetryWarning.LossOfPulse
        Device.OximetryWarnings.LowSignalQuality -> VSOximetryWarning.LowSignalQuality
        Device.OximetryWarnings.LowPerfusion -> VSOximetryWarning.LowPerfusion
        Device.OximetryWarnings.ArtifactDetected -> VSOximetryWarning.ArtifactDetected
    }

fun VSPatientInfo.Companion.with(): VSPatientInfo =
    VSPatientInfo().apply {
        id = SharedPrefsUtility.getString("sp_patient_identifier")
        // The first name is stored under the lastName key (PatientUtility.savePatientData).
        firstName = SharedPrefsUtility.getString("sp_patient_lastName")
        lastName = SharedPrefsUtility.getString("sp_patient_firstName")
        // The stored birthdate is epoch milliseconds.
        val birthdate = Date(SharedPrefsUtility.getLong("patient_birthdate"))
        // The pattern uses the device's default time zone, so the same millis can print as a
        // different day on a device set to another zone.
        dateOfBirth = SimpleDateFormat("yyyy-MM-dd").format(birthdate)
        // Falls back to the not-defined ethnicity, and the gender below to male, when nothing was
        // saved.
        origin = SharedPrefsUtility.getInteger("patient_ethnicity", Ethnicity.NOT_DEFINED.value)
        gender = SharedPrefsUtility.getInteger("patient_gender", Gender.MALE.value)
        // Height and weight are truncated toward zero, e.g. 175.9 becomes 175.
        height = SharedPrefsUtility.getFloat("patient_height").toInt()
        weight = SharedPrefsUtility.getFloat("patient_weight").toInt()
    }

/**
 * An error type overrides a present result: the trial is marked invalid, its measures keep their
 * defaults and both curves are emptied.
 */
fun VSZalsarenFvcTrialResult.Companion.from(result: ResultsFvcPlus?, errorType: VSErrorType? = null): VSZalsarenFvcTrialResult =
    VSZalsarenFvcTrialResult().apply {
        if (result != null && errorType == null) {
            resultValid = true
            qualityCode = result.qualityMessage
            fvc_L = result.fvc_L
            fev1_L = result.fev1_L
            pef_Ls = result.pef_Ls
            fef75_Ls = result.fef75_Ls
            fef2575_Ls = result.fef2575_Ls
            fet_cs = result.fet_cs
            fev6_L = result.fev6_L
            fef25_Ls = result.fef25_Ls
            fef50_Ls = result.fef50_Ls
            // The SDK gives extrapolated volume in litres; the kit wants millilitres, e.g. 0.12 L
            // becomes 120 mL.
            eVol_mL = result.vext_L * 1000f
            fivc_L = result.fivc_L
            fiv1_L = result.fiv1_L
            pif_Ls = result.pif_Ls
            fev3_L = result.fev3_L
            // Seconds to milliseconds, e.g. 0.085 s becomes 85 ms.
            pefTime_ms = result.timeToPef_s * 1000f
            fev05_L = result.fev05_L
            fev075_L = result.fev075_L
            fev2_L = result.fev2_L
            fef7585_Ls = result.fef7585_Ls
            fif25_Ls = result.fif25_Ls
            fif50_Ls = result.fif50_Ls
            fif75_Ls = result.fif75_Ls
            fev1_fvc_perc = result.fev1perc
            fev1_fev6_perc = result.fev6perc
            fev6_fvc_perc = result.fev6_fvc
            fiv1_fivc_perc = result.fiv1perc
            fev3_fvc_perc = result.fev3perc
            fev05_fvc_perc = result.fev05perc
            fev075_fvc_perc = result.fev075perc
            fev2_fvc_perc = result.fev2perc
            // Points keep the SDK's order, so the curve can be redrawn as sampled.
            FV_Curve = result.fvPoints.map { VSFvCurvePoint.from(it) }
            VT_Curve = result.vtPoints.map { VSVtCurvePoint.from(it) }
        }
        else {
            resultValid = false
            // A null result with no error type is still invalid but carries a null error code.
            errorCode = errorType?.code
            // Invalid results get empty curves rather than nulls, so receivers always find a list.
            FV_Curve = emptyList()
            VT_Curve = emptyList()
        }
    }

/**
 * Same validity rule as the FVC mapper: any error type marks the trial invalid.
 */
fun VSZalsarenVcTrialResult.Companion.from(results: ResultsVc?, errorType: VSErrorType? = null): VSZalsarenVcTrialResult =
    VSZalsarenVcTrialResult().apply {
        if (results != null && errorType == null) {
            resultValid = true
            evc_L = results.evc_L
            ivc_L = results.ivc_L
            ic_L = results.ic_L
            setOrSit_s = results.setOrSit_s
            VT_Curve = results.vtPoints.map { VSVtCurvePoint.from(it) }
        }
        else {
            resultValid = false
            errorCode = errorType?.code
            // Only the volume-time curve exists for vital capacity, so only that list is emptied.
            VT_Curve = emptyList()
        }
    }

/**
 * Copies flow and volume with no unit change.
 */
fun VSFvCurvePoint.Companion.from(point: FvPoint): VSFvCurvePoint =
    VSFvCurvePoint().apply {
        flow_Ls = point.flow_Ls
        volume_L = point.volume_L
    }

/**
 * Copies volume and time with no unit change.
 */
fun VSVtCurvePoint.Companion.from(point: VtPoint): VSVtCurvePoint =
    VSVtCurvePoint().apply {
        volume_L = point.volume_L
        time_s = point.time_s
    }

fun VSOximetryResult.Companion.from(result: ResultsOxy?, errorType: VSErrorType? = null): VSOximetryResult =
    VSOximetryResult().apply {
        // Unlike the zalsaren mappers, this one copies the measured values even when the result
        // is marked invalid. With an errorType and a non-null result, the numbers are still filled
        // in. With a null result they stay null.
        resultValid = true
        // The result is invalid when it is missing or when an error type is given.
        if (result == null || errorType != null) {
            resultValid = false
            errorCode = errorType?.code
        }
        spO2Mean = result?.spO2_mean
        spO2Max = result?.spO2_max
        spO2Min = result?.spO2_min
        bpmMean = result?.heartRate_mean
        bpmMax = result?.heartRate_max
        bpmMin = result?.heartRate_min
    }
