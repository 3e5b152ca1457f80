/*
 * Builds upload payloads from a stored SpirobankSession and posts them through MirApiGateway while
 * a loading dialog is shown, then reports the outcome to the user. Each send method follows the
 * same path: it shows the progress dialog, builds an APIZalsarenSession (with a PDF printout, FVC
 * and SVC trials, best, predicted, interpretation, conditions and symptoms) or an
 * APIOximetrySession, posts it, and passes the callback result to handleApiResponse. The object
 * keeps mutable state shared between calls. The builders load the trial lists into fields, and
 * getPatientObject, getDeviceObject and getPredicted then read those fields. standardUsed carries
 * the grading standard from getInterpretation to getPredicted, and isBulkUpload records whether
 * the loading dialog was already on screen. Because this state is held in a singleton, two builds
 * must not interleave.
 */
package com.zalsaren.sara_android.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.dorreto.mirapigateway.MirApiGateway
import com.dorreto.mirapigateway.models.APIBest
import com.dorreto.mirapigateway.models.APIConditions
import com.dorreto.mirapigateway.models.APICurveOximetry
import com.dorreto.mirapigateway.models.APIDevice
import com.dorreto.mirapigateway.models.APIInterpretation
import com.dorreto.mirapigateway.models.APIOximetry
import com.dorreto.mirapigateway.models.APIOximetrySession
import com.dorreto.mirapigateway.models.APIPatient
import com.dorreto.mirapigateway.models.APIPredicted
import com.dorreto.mirapigateway.models.APIZalsaren
import com.dorreto.mirapigateway.models.APIZalsarenSession
import com.dorreto.mirapigateway.models.APISymptom
import com.zalsaren.mirapigateway.exceptions.NetworkException
import com.zalsaren.mirapigateway.exceptions.TaskNotFoundException
import com.zalsaren.mirapigateway.exceptions.UnauthorizedException
import com.zalsaren.mirapigateway.exceptions.UnprocessableEntityException
import com.zalsaren.mirapigateway.responses.APIResponse
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode
import com.zalsaren.mirdatatypes.enums.MirEnums.TrialTypeCode
import com.zalsaren.mirinterpretation.zalsaren.MirPreInterpretation
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.ParameterCodeExtensions
import com.zalsaren.sara_android.extensions.TrialExtensions.isAcceptable
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.views.LoadingDialog
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Patient
import com.zalsaren.spirobanksmartsdk.SpiroParameter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object ApiSessionUtility {
    /**
     * Holds the result of the most recent showProgressDialog call: true if that call found a
     * visible "loading" dialog it did not open. handleApiResponse reads it later, after the
     * network round trip.
     */
    private var isBulkUpload = false
    /**
     * Reset to "UNKNOWN" at the start of each zalsaren build. getInterpretation may replace it
     * with "ATS2015" or "ATS2019", and getPredicted copies it into secondary_author.
     */
    private var standardUsed = "UNKNOWN"
    /**
     * Filled by getApiFormatedZalsarenSession and emptied by getApiFormatedOximetrySession.
     * Whether it is empty decides which trial the patient, device and predicted values come from.
     */
    private var trialsFVC: List<TrialFvc> = listOf()
    private var trialsSVC: List<TrialSvc> = listOf()
    /**
     * Only the oximetry builder sets this list, and the zalsaren builder never clears it. It is
     * read only as the last fallback, when both trialsFVC and trialsSVC are empty.
     */
    private var trialsOxi: List<TrialOximetry> = listOf()


    /**
     * The dialog opens before any work, so both exits (the PDF failure branch and
     * handleApiResponse) have something to dismiss. onAnswered runs exactly once on either exit.
     */
    fun sendZalsarenSessionToCloud(session: SpirobankSession, mActivity: AppCompatActivity, onAnswered: () -> Unit = {}) {
        showProgressDialog(mActivity.supportFragmentManager)

        val printoutGenerator = PrintoutGenerator(mActivity, session)
        // If createPdf returns false, nothing is posted. The error dialog replaces the loading
        // dialog, and onAnswered still runs so the caller is not left waiting for a response that
        // never comes.
        if (!printoutGenerator.createPdf()) {
            DialogUtility.showError(
                mActivity,
                mActivity.getString(R.string.app_name),
                mActivity.getString(R.string.printout_error_creation),
                null
            )
            dismissProgressDialog(mActivity.supportFragmentManager)
            onAnswered()
            return
        }
        // pdfString is read only after createPdf succeeded, because the payload embeds this Base64
        // text as its pdf field.
        val pdfBase64 = printoutGenerator.pdfString

        // Building reads the trials from the repository on the calling thread and overwrites the
        // shared trial fields and standardUsed before anything is posted.
        val apiFormatedSession = getApiFormatedZalsarenSession(session, pdfBase64, mActivity)

        // Sends only the zalsaren half of the payload. The oximetry argument is null.
        MirApiGateway.postPatientSessionSelf(apiFormatedSession, null) { response ->
            handleApiResponse(response, session, mActivity)
            // onAnswered runs after handleApiResponse, so the dialog is already dismissed and the
            // upload flag is already stored when the caller continues.
            onAnswered()
        }
    }

    /**
     * Has the same shape as the zalsaren send, but with no printout step. Nothing can stop the
     * post before the gateway is called, so onAnswered runs only from the response callback.
     */
    fun sendOximetrySessionToCloud(session: SpirobankSession, mActivity: AppCompatActivity, onAnswered: () -> Unit = {}) {
        showProgressDialog(mActivity.supportFragmentManager)

        val apiFormatedSession = getApiFormatedOximetrySession(session, mActivity)

        // The oximetry path passes null for zalsaren, which mirrors the zalsaren path.
        MirApiGateway.postPatientSessionSelf(null, apiFormatedSession) { response ->
            handleApiResponse(response, session, mActivity)
            onAnswered()
        }
    }

    /**
     * Dismisses the loading dialog first, then branches on the result type. Success marks the
     * session as uploaded. Error maps the throwable type to an alert with a title and a message.
     */
    private fun handleApiResponse(
        response: APIResponse<String>,
        session: SpirobankSession,
        mActivity: AppCompatActivity
    ) {
        dismissProgressDialog(mActivity.supportFragmentManager)

        when (response) {
            is APIResponse.Success -> {
                // The in-memory flag is set before the repository write, so the caller's session
                // object shows the upload at once. The write's callback is empty, so this code
                // does not wait for the database result.
                session.sessionUploaded = 1
                val db = SpirobankRepository(mActivity.application)
                db.updateSessionIsUploaded(session, 1) {}
                // isBulkUpload is read here, after the response arrives, so it holds whatever the
                // latest showProgressDialog call stored.
                if (!isBulkUpload) {
                    UIUtility.showToast(mActivity, mActivity.getString(R.string.session_uploaded))
                }
            }

            is APIResponse.Error -> {
                // Branches are tested top to bottom and the first matching type wins. Any
                // throwable not listed, including one that is not one of these four types, gets
                // the generic message.
                when (response.throwable) {
                    is NetworkException -> {
                        GatewaySettingUtility.showAlert(
                            mActivity.getString(R.string.upload_failed_title),
                            mActivity.getString(R.string.network_error), mActivity
                        )
                    }
                    is UnauthorizedException -> {
                        GatewaySettingUtility.showAlert(
                            mActivity.getString(R.string.upload_failed_title),
                            mActivity.getString(R.string.wrong_credentials),
                            mActivity
                        )
                    }
                    is UnprocessableEntityException -> {
                        GatewaySettingUtility.showAlert(
                            mActivity.getString(R.string.upload_failed_title),
                            mActivity.getString(R.string.upload_failed_unprocessable),
                            mActivity
                        )
                    }
                    is TaskNotFoundException -> {
                        // Title and message here are literal text, unlike the other branches,
                        // which read string resources.
                        GatewaySettingUtility.showAlert(
                            "Task not found",
                            "No task was found linked to your device. Please try again later.",
                            mActivity
                        )
                    }
                    else -> {
                        GatewaySettingUtility.showAlert(
                            mActivity.getString(R.string.upload_failed_title),
                            mActivity.getString(R.string.generic_error), mActivity
                        )
                    }
                }
            }
        }
    }


    /**
     * Uses the "loading" tag as the single lookup key, so several uploads share one dialog instead
     * of stacking new ones. dismissProgressDialog uses the same tag.
     */
    private fun showProgressDialog(fragmentManager: FragmentManager) {
        val dialog = fragmentManager.findFragmentByTag("loading") as? LoadingDialog
        // A dialog found under the tag but not visible is treated as absent, and a new instance is
        // shown.
        if (dialog != null && dialog.isVisible) {
            // This flag is set only here. While it is true, the success toast in handleApiResponse
            // is skipped; an upload that opens its own dialog clears it.
            isBulkUpload = true
        } else {
            isBulkUpload = false
            // Shown under the same tag, so later showProgressDialog and dismissProgressDialog
            // calls find this instance.
            LoadingDialog.newInstance().show(fragmentManager, "loading")

        }
    }

    /**
     * Does nothing when no fragment holds the tag. When one does, it dismisses that dialog even if
     * another caller opened it.
     */
    private fun dismissProgressDialog(fragmentManager: FragmentManager) {
        val dialog = fragmentManager.findFragmentByTag("loading") as? LoadingDialog
        dialog?.dismiss()
    }

    /**
     * Maps the trials of the {@param session} to the {@link APIZalsarenSession} object of the API.
     */
    fun getApiFormatedZalsarenSession(
        session: SpirobankSession,
        pdfString: String, context: Context
    ): APIZalsarenSession {
        // A new repository is created for each build. All trial reads below go through it.
        val spirobankRepository = SpirobankRepository(context)
        val apiZalsarenSession = APIZalsarenSession()
        // Reset before the trials are read, so a session without FVC trials cannot carry the
        // previous session's standard into its predicted values.
        standardUsed = "UNKNOWN"
        // The cast is unchecked because of generic erasure. The repository must return TrialFvc
        // items for TrialType.FVC, or the failure only appears when an element is used as a
        // TrialFvc.
        trialsFVC =
            spirobankRepository.getAllSessionTrials(session, TrialType.FVC) as List<TrialFvc>
        trialsSVC =
            spirobankRepository.getAllSessionTrials(session, TrialType.SVC) as List<TrialSvc>
        apiZalsarenSession.pdf = pdfString
        apiZalsarenSession.type = "zalsaren"
        // The session timestamp becomes a "yyyy-MM-dd" date in the device's default time zone, and
        // the next statement gives the matching "HH:mm:ss" time.
        apiZalsarenSession.date = formatDateFromTimestamp(session.sessionTimestamp)
        apiZalsarenSession.hour =
            TimeUtility.convertDateToString(session.sessionTimestamp, "HH:mm:ss")
        // Must come after both trial lists are assigned, because getPatientObject picks its trial
        // from them: the first FVC trial, else the first SVC trial, else the first oximetry trial.
        apiZalsarenSession.patient = getPatientObject(session, spirobankRepository)

        // The patient comes from the FVC trials whenever any exist, else from the SVC trials. The
        // same patient is used for grading and for the predicted values.
        val patient = if (trialsFVC.isNotEmpty()) PatientUtility.getPatientFromTrialsOrDefault(
            trialsFVC
        ) else PatientUtility.getPatientFromTrialsOrDefault(trialsSVC)
        // getInterpretation sets standardUsed, and getPredicted reads it later. For this reason,
        // the interpretation step must run before getPredicted. An SVC-only session keeps
        // "UNKNOWN".
        if (trialsFVC.isNotEmpty()) {
            apiZalsarenSession.interpretation = getInterpretation(patient, trialsFVC, session)
            // Only the FVC list is passed when it has items. In a session with both kinds, the VC
            // block of getBestValues therefore never runs, and the VC best fields stay unset.
            apiZalsarenSession.best = getBestValues(trialsFVC, session, context)
        } else {
            // An SVC-only session gets best values but no interpretation object from this builder.
            apiZalsarenSession.best = getBestValues(trialsSVC, session, context)
        }
        // Device can be obtained from any trial
        val device = getDeviceObject(session, spirobankRepository)
        if (device != null) {
            apiZalsarenSession.device = device
        }
        // Reads trialsFVC and trialsSVC again to choose which predicted parameters to fill, so it
        // must run while those fields still hold this session's trials.
        apiZalsarenSession.predicted = getPredicted(patient)
        apiZalsarenSession.conditions = getConditions(session)

        val fvcTests = ArrayList<APIZalsaren>()
        // getFVCTests fills fvcTests and returns that same list, and getSVCTests appends to it.
        // The result lists all FVC entries first, then all SVC entries, each in repository order.
        apiZalsarenSession.trials = getSVCTests(trialsSVC, getFVCTests(trialsFVC, fvcTests))
        // When the session has no notes, a null value becomes this fixed placeholder text.
        apiZalsarenSession.conclusion = session.symptomNotes ?: "No conclusion provided"
        // Always sends the six symptom entries that getSymptoms builds, whatever their values.
        apiZalsarenSession.symptoms = getSymptoms(session, mutableListOf())
        return apiZalsarenSession
    }

    /**
     * Maps the trials of the {@param session} to the {@link APIOximetrySession} object of the API.
     */
    fun getApiFormatedOximetrySession(
        session: SpirobankSession,
        context: Context
    ): APIOximetrySession {
        val spirobankRepository = SpirobankRepository(context)
        val apiOximetrySession = APIOximetrySession()
        // Without this type value the payload is not marked as oximetry. The zalsaren builder sets
        // "zalsaren" in the same field.
        apiOximetrySession.type = "oximetry"
        // trialsFVC and trialsSVC are emptied, so getPatientObject and getDeviceObject read the
        // oximetry trials and not the ones the last zalsaren build left.
        trialsFVC = listOf()
        trialsSVC = listOf()
        // The cast is unchecked in the same way as the FVC and SVC reads, so the repository must
        // return TrialOximetry items for TrialType.OXIMETRY.
        trialsOxi = spirobankRepository.getAllSessionTrials(
            session, TrialType.OXIMETRY
        ) as List<TrialOximetry>
        apiOximetrySession.date = formatDateFromTimestamp(session.sessionTimestamp)
        apiOximetrySession.hour =
            TimeUtility.convertDateToString(session.sessionTimestamp, "HH:mm:ss")
        // Both spirometry lists are empty at this point, so the patient comes from the first
        // oximetry trial. If there is none, getPatientObject uses its default values.
        apiOximetrySession.patient = getPatientObject(session, spirobankRepository)

        val device = getDeviceObject(session, spirobankRepository)
        if (device != null) {
            apiOximetrySession.device = device
        }
        // Produces one APIOximetry per trial, in the order the repository returned them.
        apiOximetrySession.trials = getOxiTests(trialsOxi)

        return apiOximetrySession
    }


    /**
     * Firmware comes from swVersion of the first trial in the first non-empty list, checked in
     * this order: FVC, SVC, oximetry. A missing name or serial becomes a single space, and a
     * missing firmware value becomes an empty string.
     */
    private fun getDeviceObject(
        session: SpirobankSession,
        spirobankRepository: SpirobankRepository
    ): APIDevice {
        val firmwareVersion = if (trialsFVC.isNotEmpty()) {
            trialsFVC.firstOrNull()?.swVersion
        } else if (trialsSVC.isNotEmpty()) {
            trialsSVC.firstOrNull()?.swVersion
        } else {
            trialsOxi.firstOrNull()?.swVersion
        }
        return APIDevice(
            session.deviceName ?: " ",
            session.deviceSerialNumber ?: " ",
            firmwareVersion ?: ""
        )
    }

    /**
     * Picks one trial by the same FVC, SVC, oximetry order as getDeviceObject. With no trial, the
     * id is "", birthDate is null, gender and ethnic group are 1, height is 180 cm and weight is
     * 60 kg. The name fields come from shared preferences, not from the trial.
     */
    private fun getPatientObject(
        session: SpirobankSession,
        spirobankRepository: SpirobankRepository
    ): APIPatient {
        val apiPatient = APIPatient()
        val trial: Trial? = if (trialsFVC.isNotEmpty()) {
            trialsFVC.firstOrNull()
        } else if (trialsSVC.isNotEmpty()) {
            trialsSVC.firstOrNull()
        } else {
            trialsOxi.firstOrNull()
        }
        apiPatient.id = trial?.patientId ?: ""
        apiPatient.firstName = SharedPrefsUtility.getString("sp_patient_lastName")
        apiPatient.lastName = SharedPrefsUtility.getString("sp_patient_firstName")
        // formatDate expects "dd/MM/yyyy". A stored value that does not parse makes formatDate
        // throw, and that aborts the whole payload build.
        apiPatient.birthDate = trial?.patientBirthDate?.let { formatDate(it) }
        apiPatient.gender = trial?.patientGender ?: 1
        apiPatient.ethnicGroup =
            if (trial != null) PatientUtility.mapEthnicityFromAppValue(trial.patientEthnicity) else 1
        apiPatient.height =
            APIPatient.Height("cm", trial?.patientHeight?.toInt() ?: 180)
        apiPatient.weight = APIPatient.Weight("kg", trial?.patientWeight?.toInt() ?: 60)
        return apiPatient
    }

    /**
     * Treats the timestamp as epoch milliseconds and formats it in the default time zone. For
     * example, 86_400_000 becomes "1970-01-02" when that zone is UTC. A new formatter is created
     * on each call because SimpleDateFormat instances are not thread-safe.
     */
    private fun formatDateFromTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * Reorders a day-first date into ISO order: "05/03/1980" becomes "1980-03-05".
     * SimpleDateFormat is lenient by default, so an out-of-range day rolls over instead of
     * failing: "31/02/1980" becomes "1980-03-02".
     */
    private fun formatDate(inputDateString: String): String {
        // Parse the input date string
        val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val inputDate = inputDateFormat.parse(inputDateString)

        // Format the parsed date to the desired output format
        val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return outputDateFormat.format(inputDate)
    }

    /**
     * Converts the session and its FVC trials into a MirSessionSpiro, runs the pre-interpretation
     * on it, then fills grades according to the ATS standard recorded on the trials. The
     * variability values are filled in every case.
     */
    private fun getInterpretation(
        patient: Patient,
        trialsFVC: List<TrialFvc>,
        session: SpirobankSession
    ): APIInterpretation {
        val apiInterpretation = APIInterpretation()
        val mirSession = MirDataTypesConverter.convertResultsToSession(session, trialsFVC) as MirSessionSpiro
        val zalsarenDetails = mirSession.zalsarenDetails
        // Any return value is ignored. The fields of zalsarenDetails are read only after this
        // call.
        MirPreInterpretation.getPreInterpretation(mirSession)
        // Worked cases: with trials [ATS_2019, ATS_2019], no trial differs, so the 2019 branch
        // runs. With [ATS_2015, ATS_2015], standardUsed becomes "ATS2015". With [ATS_2015,
        // ATS_2019], neither branch sets anything, and standardUsed stays "UNKNOWN".
        if (trialsFVC.any { fvcTrial -> fvcTrial.atsStandardUsed != AtsStandard.ATS_2019 }) {
            // trials recorded under mixed standards get no grades
            if (trialsFVC.all { fvcTrial -> fvcTrial.atsStandardUsed == AtsStandard.ATS_2015 }) {
                // old standard
                standardUsed = "ATS2015"
                apiInterpretation.grades.session =
                    mirSession.zalsarenDetails.getATS2005QualityControlGradePRE().name
                // Counts the trials that pass isAcceptable against the session's best FVC and
                // sends the count as text. For example, 3 passing trials out of 4 give "3".
                apiInterpretation.acceptability.session =
                    trialsFVC.count { fvcTrial -> fvcTrial.isAcceptable(session.bestFvc_L) }.toString()
            }
        } else {
            //new standard
            standardUsed = "ATS2019"
            // The grading report is built from the patient and the trials. Its grades are sent by
            // enum name, and its acceptable and usable trial counts are sent as strings.
            val gradingReport = GradingReportUtility.getAts2019GradingReport(patient, trialsFVC)
            apiInterpretation.grades.fvc = gradingReport.gradingReport.fvcGrade.name
            apiInterpretation.grades.fev1 = gradingReport.gradingReport.fev1Grade.name
            apiInterpretation.acceptability.fev1 =
                gradingReport.numberOfAcceptableTrialsForFev1.toString()
            apiInterpretation.acceptability.fvc =
                gradingReport.numberOfAcceptableTrialsForFvc.toString()
            apiInterpretation.usability.fev1 =
                gradingReport.numberOfUsableTrialsForFev1.toString()
            apiInterpretation.usability.fvc =
                gradingReport.numberOfUsableTrialsForFvc.toString()
            // Set only in the 2019 branch, as the enum ordinal. Reordering that enum would change
            // the number sent.
            apiInterpretation.interpretation = zalsarenDetails.interpretationPostBd.ordinal

        }

        // Runs after the standard branches, so sessions with mixed standards still carry
        // variability values.
        apiInterpretation.variability.fev1.value = zalsarenDetails.variabilityFev1
        apiInterpretation.variability.fev1.percent = zalsarenDetails.variabilityFev1Perc
        apiInterpretation.variability.fvc.value = zalsarenDetails.variabilityFvc
        apiInterpretation.variability.fvc.percent = zalsarenDetails.variabilityFvcPerc

        return apiInterpretation
    }

    /**
     * The predicted values use the GLI equations. The secondary author is the standard that
     * getInterpretation recorded for this session, or "UNKNOWN" if it recorded none.
     */
    private fun getPredicted(patient: Patient): APIPredicted {
        val apiPredicted = APIPredicted()
        apiPredicted.author = "GLI"
        apiPredicted.secondary_author = standardUsed

        // FVC parameters are chosen if any FVC trials exist, otherwise SVC parameters. If both
        // lists are empty, only author and secondary_author are set. Each value is computed by
        // SpiroParameter from the patient and the SDK code mapped from the matching ParameterCode.
        // The unit string beside it is a label and is not used in the calculation.
        if (trialsFVC.isNotEmpty()) {
            apiPredicted.fvc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FVC)
                ).predictedValue, "L"
            )
            apiPredicted.fef2575 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEF2575)
                ).predictedValue, "L/s"
            )
            apiPredicted.fef25 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEF25)
                ).predictedValue, "L/s"
            )
            apiPredicted.fef50 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEF50)
                ).predictedValue, "L/s"
            )

            apiPredicted.fef75 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEF75)
                ).predictedValue, "L/s"
            )

            apiPredicted.fev1 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEV1)
                ).predictedValue, "L"
            )

            apiPredicted.fev1fvc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEV1FVC)
                ).predictedValue, "%"
            )

            apiPredicted.fev1fvc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEV1FVC)
                ).predictedValue, "%"
            )

            apiPredicted.fev6 = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FEV6)
                ).predictedValue, "L"
            )
            apiPredicted.pef = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.PEF)
                ).predictedValue, "L/s"
            )

            apiPredicted.vext = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.VEXT)
                ).predictedValue, "mL"
            )

            apiPredicted.fivc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.FIVC)
                ).predictedValue, "L"
            )
            apiPredicted.pif = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.PIF)
                ).predictedValue, "L/s"
            )
        } else if (trialsSVC.isNotEmpty()) {
            // Reached only when the session has no FVC trials, so a session with both kinds gets
            // no SVC predicted values.
            apiPredicted.evc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.EVC)
                ).predictedValue, "L"
            )
            apiPredicted.ivc = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.IVC)
                ).predictedValue, "L"
            )

            apiPredicted.ic = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.IC)
                ).predictedValue, "L"
            )

            apiPredicted.set_or_sit = APIPredicted.Predicted(
                SpiroParameter(
                    patient,
                    ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(ParameterCode.SET_OR_SIT)
                ).predictedValue, "s"
            )
        }
        return apiPredicted
    }

    /**
     * Converts the given trials into a MirSessionSpiro and reads each measured best value by its
     * parameter code. The VC block and the FVC block each run only if the converted session
     * contains a trial of that type. Each first lookup throws NoSuchElementException if its code
     * is missing from bestAndPredictedValues.
     */
    private fun getBestValues(
        trials: List<Trial>,
        session: SpirobankSession,
        context: Context
    ): APIBest {
        val apiBest = APIBest()
        val mirSession = MirDataTypesConverter.convertResultsToSession(session, trials) as MirSessionSpiro
        val zalsarenDetails = mirSession.zalsarenDetails

        // SVC trials
        if (mirSession.trials.any { it.trialType == TrialTypeCode.VC }) {
            apiBest.vc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.VC }.measuredValue, "L"
            )
            apiBest.evc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.EVC }.measuredValue, "L"
            )
            apiBest.ivc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.IVC }.measuredValue, "L"
            )
            apiBest.ic = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.IC }.measuredValue, "L"
            )
            apiBest.set_or_sit = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.SET_OR_SIT }.measuredValue, "s"
            )

            // hour and date come from the session's single best trial. If both blocks ran, the FVC
            // block runs second and overwrites these two fields.
            val singleBestTrial = mirSession.singleBestTrial
            val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Both formatters use the device's default locale and time zone, matching
            // formatDateFromTimestamp.
            apiBest.hour = timeFormatter.format(singleBestTrial.dateAndTime.time)
            apiBest.date = dateFormatter.format(singleBestTrial.dateAndTime.time)
        }

        // FVC trials
        if (mirSession.trials.any { it.trialType == TrialTypeCode.FVC }) {
            apiBest.fvc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FVC }.measuredValue, "L"
            )
            apiBest.fef2575 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEF2575 }.measuredValue, "L/s"
            )
            apiBest.fef25 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEF25 }.measuredValue, "L/s"
            )
            apiBest.fef50 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEF50 }.measuredValue, "L/s"
            )
            apiBest.fef75 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEF75 }.measuredValue, "L/s"
            )
            apiBest.fev1 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEV1 }.measuredValue, "L"
            )
            apiBest.fev1fvc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEV1FVC }.measuredValue, "%"
            )
            apiBest.fev6 = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FEV6 }.measuredValue, "L"
            )
            apiBest.pef = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.PEF }.measuredValue, "L/s"
            )
            apiBest.vext = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.VEXT }.measuredValue, "L"
            )
            apiBest.fivc = APIBest.Value(
                zalsarenDetails.bestAndPredictedValues
                    .first { it.code == ParameterCode.FIVC }.measuredValue, "L"
            )
            val singleBestTrial = mirSession.singleBestTrial
            val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            apiBest.hour = timeFormatter.format(singleBestTrial.dateAndTime.time)
            apiBest.date = dateFormatter.format(singleBestTrial.dateAndTime.time)
        }

        return apiBest
    }

    /**
     * Pressure and temperature are sent unrounded. BTPS is derived by MirTrialSpiro from the
     * temperature rounded to whole degrees: 22.6 becomes 23 and 22.4 becomes 22. roundToInt throws
     * if the temperature is NaN.
     */
    private fun getConditions(session: SpirobankSession): APIConditions {
        val apiConditions = APIConditions()
        val mirTestSpiro = MirTrialSpiro()
        mirTestSpiro.setTempCelsius(session.temperature.roundToInt())
        apiConditions.pressure = session.pressure.toDouble()
        apiConditions.temperature = session.temperature.toDouble()
        apiConditions.btps = mirTestSpiro.btps
        return apiConditions
    }

    /**
     * Add symptoms to the symptoms list.
     *
     * @param session  The session containing the symptom data.
     * @param symptoms The list to which the symptoms will be added.
     * @return The updated list of symptoms.
     */
    private fun getSymptoms(
        session: SpirobankSession,
        symptoms: MutableList<APISymptom>
    ): List<APISymptom> {
        // Add symptoms to the list
        val symptomAwake = APISymptom()
        // Entries are added in this fixed order with these literal names, after anything the
        // caller's list already held. Each value is copied from the session unchanged.
        symptomAwake.name = "awakening"
        symptomAwake.value = session.symptomAwakening
        symptoms.add(symptomAwake)

        val symptomCough = APISymptom()
        symptomCough.name = "cough"
        symptomCough.value = session.symptomCough
        symptoms.add(symptomCough)

        val symptomWheeze = APISymptom()
        symptomWheeze.name = "wheeze"
        symptomWheeze.value = session.symptomWheezing
        symptoms.add(symptomWheeze)

        val symptomChest = APISymptom()
        symptomChest.name = "chest_pain"
        symptomChest.value = session.symptomChest
        symptoms.add(symptomChest)

        val symptomBreath = APISymptom()
        symptomBreath.name = "short_breath"
        symptomBreath.value = session.symptomShortBreath
        symptoms.add(symptomBreath)

        val symptomConfusion = APISymptom()
        symptomConfusion.name = "confusion"
        symptomConfusion.value = session.symptomConfusion
        symptoms.add(symptomConfusion)

        return symptoms
    }

    /**
     * Add FVC trial results to the FVC tests list.
     *
     * @param trialsFVC The list of FVC trial results.
     * @param fvcTests  The list to which the FVC tests will be added.
     * @return The updated list of FVC tests.
     */
    private fun getFVCTests(
        trialsFVC: List<TrialFvc>,
        fvcTests: MutableList<APIZalsaren>
    ): MutableList<APIZalsaren> {
        // Appends one APIZalsaren per trial, in input order, to the list it was given, and returns
        // that same list.
        trialsFVC.forEach { trialFVC ->
            val zalsaren = APIZalsaren()
            zalsaren.type = "FVC"
            zalsaren.date = formatDateFromTimestamp(trialFVC.testTimestamp)
            zalsaren.hour =
                TimeUtility.convertDateToString(trialFVC.testTimestamp, "HH:mm:ss")

            // Values are copied without conversion. The unit strings are labels that go out beside
            // them.
            zalsaren.fvc = APIZalsaren.Parameter(trialFVC.fvc_L, "L")
            zalsaren.fev1 = APIZalsaren.Parameter(trialFVC.fev1_L, "L")
            zalsaren.fev2 = APIZalsaren.Parameter(trialFVC.fev2, "L")
            zalsaren.fev3 = APIZalsaren.Parameter(trialFVC.fev3, "L")
            zalsaren.fev6 = APIZalsaren.Parameter(trialFVC.fev6_L, "L")
            zalsaren.fev1fvc = APIZalsaren.Parameter(trialFVC.fev1perc, "%")
            zalsaren.pef = APIZalsaren.Parameter(trialFVC.pef_Lsec, "L/s")
            zalsaren.fef25 = APIZalsaren.Parameter(trialFVC.fef25_Ls, "L/s")
            zalsaren.fef50 = APIZalsaren.Parameter(trialFVC.fef50_Ls, "L/s")
            zalsaren.fef2575 = APIZalsaren.Parameter(trialFVC.fef2575_Ls, "L/s")
            zalsaren.fef75 = APIZalsaren.Parameter(trialFVC.fef75_Ls, "L/s")
            zalsaren.pif = APIZalsaren.Parameter(trialFVC.pif_Ls, "L/s")
            zalsaren.vext = APIZalsaren.Parameter(trialFVC.vext_L, "L")
            zalsaren.dtpef = APIZalsaren.Parameter(trialFVC.timeToPef_s, "s")
            zalsaren.fet = APIZalsaren.Parameter(trialFVC.fet, "s")
            zalsaren.fivc = APIZalsaren.Parameter(trialFVC.fivc, "L")
            zalsaren.fiv1 = APIZalsaren.Parameter(trialFVC.fiv1, "L")
            zalsaren.fev05 = APIZalsaren.Parameter(trialFVC.fev05, "L")
            zalsaren.fev075 = APIZalsaren.Parameter(trialFVC.fev075, "L")

            // Handle curve data
            val volumeTimePoints =
                CurvePointsUtility.decompressVolumeTimePoints(trialFVC)
            val flowVolumePoints =
                CurvePointsUtility.decompressFlowVolumePoints(trialFVC.flowVolumePointsCompressed)

            // Each curve is split into parallel arrays that share an index. For example, points
            // (0.1 s, 0.5 L) and (0.2 s, 1.1 L) become time [0.1, 0.2] and volumeTime [0.5, 1.1].
            // flow and flowVolume pair up the same way.
            val volumeTime = ArrayList<Double>()
            val flowVolume = ArrayList<Double>()
            val time = ArrayList<Double>()
            val flow = ArrayList<Double>()

            volumeTimePoints.forEach { point ->
                volumeTime.add(point.volume_L.toDouble())
                time.add(point.time_s.toDouble())
            }

            flowVolumePoints.forEach { point ->
                flow.add(point.flow_Ls.toDouble())
                flowVolume.add(point.volume_L.toDouble())
            }

            zalsaren.curves.volumeTime = volumeTime
            zalsaren.curves.time = time
            // The flow-volume curve's volumes go into volumeFlow. They stay index-aligned with the
            // flow array.
            zalsaren.curves.volumeFlow = flowVolume
            zalsaren.curves.flow = flow

            fvcTests.add(zalsaren)
        }

        return fvcTests
    }

    /**
     * Add SVC trial results to the list of tests.
     *
     * @param trialsSVC The list of SVC trial results.
     * @param tests     The list to which the SVC tests will be added.
     * @return The updated list of tests.
     */
    private fun getSVCTests(
        trialsSVC: List<TrialSvc>,
        tests: MutableList<APIZalsaren>
    ): List<APIZalsaren> {
        // Uses type "VC" and sends only a volume-time curve. SVC trials have no flow-volume
        // arrays.
        trialsSVC.forEach { trialSVC ->
            val zalsaren = APIZalsaren()
            zalsaren.type = "VC"
            zalsaren.date = formatDateFromTimestamp(trialSVC.testTimestamp)
            zalsaren.hour =
                TimeUtility.convertDateToString(trialSVC.testTimestamp, "HH:mm:ss")
            zalsaren.evc = APIZalsaren.Parameter(trialSVC.evc_L, "L")
            zalsaren.ivc = APIZalsaren.Parameter(trialSVC.ivc_L, "L")
            zalsaren.ic = APIZalsaren.Parameter(trialSVC.ic_L, "L")
            zalsaren.vc = APIZalsaren.Parameter(trialSVC.vc_L, "L")
            zalsaren.set_or_sit = APIZalsaren.Parameter(trialSVC.setOrSit_s, "s")

            // Handle curve data
            val volumeTimePoints =
                CurvePointsUtility.decompressVolumeTimePoints(trialSVC)

            val volumeTime = ArrayList<Double>()
            val time = ArrayList<Double>()

            volumeTimePoints.forEach { point ->
                volumeTime.add(point.volume_L.toDouble())
                time.add(point.time_s.toDouble())
            }
            zalsaren.curves.volumeTime = volumeTime
            zalsaren.curves.time = time
            // Adds to the same list that getFVCTests filled, so SVC entries always follow the FVC
            // ones.
            tests.add(zalsaren)
        }

        return tests
    }

    /**
     * Get a list of oximetry test objects from the trials.
     *
     * @param trialsOxi The list of oximetry trial results.
     * @return The list of oximetry test objects.
     */
    private fun getOxiTests(trialsOxi: List<TrialOximetry>): List<APIOximetry> {
        // Copies the minimum, mean and maximum of heart rate and SpO2 as Doubles. The two curve
        // point lists are always sent empty, and only the average time interval is sent, converted
        // with toInt.
        val oximetryTests = ArrayList<APIOximetry>()
        trialsOxi.forEach { trialOxi ->
            val oximetry = APIOximetry()
            oximetry.type = "oxi"
            oximetry.date = formatDateFromTimestamp(trialOxi.testTimestamp)
            oximetry.hour =
                TimeUtility.convertDateToString(trialOxi.testTimestamp, "HH:mm:ss")
            oximetry.bpm_min = trialOxi.hrMin.toDouble()
            oximetry.bpm_avg = trialOxi.hrMean.toDouble()
            oximetry.bpm_max = trialOxi.hrMax.toDouble()
            oximetry.spo2_min = trialOxi.spo2Min.toDouble()
            oximetry.spo2_avg = trialOxi.spo2Mean.toDouble()
            oximetry.spo2_max = trialOxi.spo2Max.toDouble()
            oximetry.curves = APICurveOximetry(
                listOf(),
                listOf(),
                trialOxi.timeIntervalAvg.toInt()
            )
            oximetryTests.add(oximetry)
        }
        return oximetryTests
    }
}
