/*
 * Supplies default handlers for the kit's commands. Info requests are acked with data built from
 * the application instance. Session commands go through VideoZalsarenHelper and are nacked with
 * NoTrialAvailable when no session exists. The four test-start commands are refused as
 * unsupported. Handlers that need an activity to build a PDF take it from the implementing object,
 * which may be a Fragment or a BaseActivity.
 */
package com.zalsaren.sara_android.videospirometry

import androidx.fragment.app.Fragment
import com.zalsaren.sara_android.MyApplication
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.videospirometrykit.VideoZalsarenCallback
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSAppInfo
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSDeviceInfo
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSPatientInfo

/**
 * Default replies for commands from the video zalsaren kit. Each handler answers its command
 * with an ack or a nack.
 */
interface MyVideoZalsarenCallback: VideoZalsarenCallback {

    override fun getAppInfoCommandReceived() {
        val appInfo = VSAppInfo.with(MyApplication.sharedInstance)
        VideoZalsarenManager.sendAckResponse(
            command = VSCommandType.GET_APP_INFO,
            data = appInfo
        )
    }

    override fun getDeviceInfoCommandReceived() {
        val deviceInfo = VSDeviceInfo.with(MyApplication.sharedInstance)
        VideoZalsarenManager.sendAckResponse(
            command = VSCommandType.GET_DEVICE_INFO,
            data = deviceInfo
        )
    }

    override fun getPatientInfoCommandReceived() {
        val patientInfo = VSPatientInfo.with()

        VideoZalsarenManager.sendAckResponse(
            command = VSCommandType.GET_PATIENT_INFO,
            data = patientInfo
        )
    }

    override fun getPdfCommandReceived() {
        // The session arrives through a callback, so the reply is sent from inside it rather than
        // when this method returns.
        VideoZalsarenHelper.getCurrentSession {
            if (it == null) {
                VideoZalsarenManager.sendNackResponse(
                    command = VSCommandType.GET_RESULTS_PDF,
                    error = VSErrorType.NoTrialAvailable,
                )
                return@getCurrentSession
            }

            // Lambdas do not rebind this, so it is the implementing object. A Fragment yields its
            // host activity if that is a BaseActivity; otherwise the object itself is tried as a
            // BaseActivity, and any other implementor passes null.
            val activity = (this as? Fragment)?.activity as? BaseActivity ?: (this as? BaseActivity)

            VideoZalsarenHelper.createAndSendPdf(
                command = VSCommandType.GET_RESULTS_PDF,
                activity = activity,
                session = it
            )
        }
    }

    override fun setMedicalCommentCommandReceived(medicalComment: String) {
        VideoZalsarenHelper.getCurrentSession {
            val commandType = VSCommandType.SET_MEDICAL_COMMENT

            if (it == null) {
                VideoZalsarenManager.sendNackResponse(
                    command = commandType,
                    error = VSErrorType.NoTrialAvailable,
                )
                return@getCurrentSession
            }

            // The comment is set on the session first, and the PDF is requested only inside
            // saveDatabase's callback, after the updated session has been handed to it.
            it.symptomNotes = medicalComment
            VideoZalsarenHelper.saveDatabase(it) {
                val activity = (this as? Fragment)?.activity as? BaseActivity ?: (this as? BaseActivity)

                // No separate ack is sent here; the reply to this command is left to
                // createAndSendPdf with the same command type.
                VideoZalsarenHelper.createAndSendPdf(
                    command = commandType,
                    activity = activity,
                    session = it
                )
            }
        }
    }

    override fun createNewSessionCommandReceived() {
        // Only raises a flag for the helper to act on later; this handler sends no ack or nack.
        VideoZalsarenHelper.shouldCreateNewSession = true
    }

    override fun deleteLastTrialCommandReceived() {
        // Unlike the other session lookups, this one passes ofLastTest = true, and the ack is sent
        // only once deleteLastTrial's completion callback runs.
        VideoZalsarenHelper.getCurrentSession(ofLastTest = true) {
            if (it != null) {
                VideoZalsarenHelper.deleteLastTrial(it) {
                    VideoZalsarenManager.sendAckResponse(command = VSCommandType.DELETE_LAST_TRIAL)
                }
            } else {
                VideoZalsarenManager.sendNackResponse(
                    command = VSCommandType.DELETE_LAST_TRIAL,
                    error = VSErrorType.NoTrialAvailable,
                )
            }
        }
    }

    /**
     * Each of the four test-start handlers nacks with TestNotSupported without checking any state.
     */
    override fun startFvcTestCommandReceived() {
        VideoZalsarenManager.sendNackResponse(VSCommandType.START_FVC_TEST, VSErrorType.TestNotSupported)
    }

    override fun startVcTestCommandReceived() {
        VideoZalsarenManager.sendNackResponse(VSCommandType.START_VC_TEST, VSErrorType.TestNotSupported)
    }

    override fun startPeakFlowTestCommandReceived() {
        VideoZalsarenManager.sendNackResponse(VSCommandType.START_PEAK_FLOW_TEST, VSErrorType.TestNotSupported)
    }

    override fun startMvvTestCommandReceived() {
        VideoZalsarenManager.sendNackResponse(VSCommandType.START_MVV_TEST, VSErrorType.TestNotSupported)
    }
}
