/*
 * Receives video-session events as default no-op methods, so an implementer overrides only what it
 * needs. Connection-state and error events come from VideoZalsarenManager. The ...CommandReceived
 * methods mirror the VSCommandType entries, and the medical-comment one also receives the comment
 * text.
 */
package com.zalsaren.videospirometrykit

import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType

interface VideoZalsarenCallback {

    fun connectionStateChanged(state: VSConnectionState) {}
    fun errorReceived(error: VSErrorType) {}
    fun onError(errorMessage: String) {}
    fun objectReceived(anObject: Any?) {}

    fun createNewSessionCommandReceived() {}
    fun deleteLastTrialCommandReceived() {}
    fun startFvcPlusTestCommandReceived() {}
    fun startFvcTestCommandReceived() {}
    fun startVcTestCommandReceived() {}
    fun startPeakFlowTestCommandReceived() {}
    fun startMvvTestCommandReceived() {}
    fun startOximetryTestCommandReceived() {}
    fun stopAndSaveTestCommandReceived() {}
    fun stopAndCancelTestCommandReceived() {}
    fun getPdfCommandReceived() {}
    fun getAppInfoCommandReceived() {}
    fun getPatientInfoCommandReceived() {}
    fun getDeviceInfoCommandReceived() {}
    fun setMedicalCommentCommandReceived(medicalComment: String) {}

}
