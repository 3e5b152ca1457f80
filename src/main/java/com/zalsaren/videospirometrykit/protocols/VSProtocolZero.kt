/*
 * Implements the version-1 JSON messaging protocol over the manager's connection. Incoming text is
 * parsed and checked against the "vsProtocol" version, then dispatched on the main thread, either
 * to callback methods or to working-protocol negotiation. Outgoing objects, ack/nack envelopes and
 * binary files are serialized with Gson or packed into bytes on a background thread and passed to
 * the manager. Any completion callback is posted back to the main thread. When negotiation
 * succeeds, the agreed version is applied through the instance only after the ack has been sent.
 */
package com.zalsaren.videospirometrykit.protocols

import android.util.Log
import com.google.gson.GsonBuilder
import com.zalsaren.videospirometrykit.Utils
import com.zalsaren.videospirometrykit.models.VSAckNack
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSDataCode
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSFile
import com.zalsaren.videospirometrykit.models.VSProtocolInfo
import com.zalsaren.videospirometrykit.models.VSWorkingProtocol
import fm.liveswitch.DataBuffer
import org.json.JSONObject

open class VSProtocolZero: VSCommunicationProtocol() {
    override val version = 1

    /**
     * A null message is dropped without any reply. Parsing runs on the calling thread, so
     * malformed text throws JSONException here before anything is dispatched.
     */
    override fun onMessageReceived(message: String?) {
        if (message == null)
            return

        val jsonObj: JSONObject = JSONObject(message)
        // The version check and dispatch run on the main thread, so every callback method below is
        // reached from there.
        Utils.doOnMainThread{
            val error = this.checkProtocolErrors(jsonObj)
            if (error != null)
                this.sendNackResponse(errorType = error)
            else {
                when (VSDataCode.from(jsonObj)) {
                    VSDataCode.COMMAND -> {
                        val cmd = VSCommandType.from(jsonObj)
                        this.handleCommand(cmd, jsonObj)
                    }
                    VSDataCode.MEDICAL_COMMENT -> {
                        // If the "medicalComment" key is missing, optString yields an empty
                        // string, so the callback never receives null.
                        val comment = jsonObj.optString("medicalComment") ?: ""
                        this.callback?.setMedicalCommentCommandReceived(comment)
                    }
                    else -> this.sendNackResponse(errorType = VSErrorType.LocalProtocolNotSupported)
                }
            }
        }
    }

    private fun checkProtocolErrors(jsonObj: JSONObject?): VSErrorType? {
        // optInt returns 0 when the key is absent or not numeric, so version is null only for a
        // null object. A message without "vsProtocol" passes as version 0. With this.version 1, an
        // incoming 2 gives LocalProtocolNotSupported and -1 gives RemoteProtocolNotSupported.
        val version: Int? = jsonObj?.optInt("vsProtocol")
        val error: VSErrorType?
        if (version == null)
            error = VSErrorType.RemoteProtocolNotSupported
        else if (version > this.version)
            error = VSErrorType.LocalProtocolNotSupported
        else if (version < 0)
            error = VSErrorType.RemoteProtocolNotSupported
        else
            error = null

        return error
    }

    /** Esegui il comando ricevuto */
    internal open fun handleCommand(command: VSCommandType?, jsonObj: JSONObject?) {
        // Each known command maps to one callback method and gets no reply here. A null or
        // unlisted command is answered with a CommandNotSupported nack that echoes the command.
        when (command) {
            VSCommandType.GET_APP_INFO -> this.callback?.getAppInfoCommandReceived()
            VSCommandType.GET_DEVICE_INFO -> this.callback?.getDeviceInfoCommandReceived()
            VSCommandType.GET_PATIENT_INFO -> this.callback?.getPatientInfoCommandReceived()
            VSCommandType.START_FVC_PLUS_TEST -> this.callback?.startFvcPlusTestCommandReceived()
            VSCommandType.START_VC_TEST -> this.callback?.startVcTestCommandReceived()
            VSCommandType.START_OXIMETRY_TEST -> this.callback?.startOximetryTestCommandReceived()
            VSCommandType.STOP_AND_SAVE_TEST -> this.callback?.stopAndSaveTestCommandReceived()
            VSCommandType.STOP_AND_CANCEL_TEST -> this.callback?.stopAndCancelTestCommandReceived()
            VSCommandType.DELETE_LAST_TRIAL -> this.callback?.deleteLastTrialCommandReceived()
            VSCommandType.GET_RESULTS_PDF -> this.callback?.getPdfCommandReceived()
            VSCommandType.GET_WORKING_PROTOCOL -> this.handleProtocol(jsonObj)
            else ->
                this.sendNackResponse(command, VSErrorType.CommandNotSupported)
        }
    }

    private fun handleProtocol(jsonObj: JSONObject?) {
        val commandParameter = jsonObj?.optJSONObject("commandParameter")
        val protocolInfo = VSProtocolInfo(jsonObject = commandParameter)
        val minProtocol = protocolInfo.minProtocolSupported
        val maxProtocol = protocolInfo.maxProtocolSupported
        val maxRevision = protocolInfo.maxProtocolRevisionSupported

        // Example: with this.version 1, a server min of 1, max 3 and revision 2 gives lowest =
        // min(1, 3) = 1, so the ack carries 1.2. A server min of 2 falls to the outer else. A null
        // or negative max falls to the inner else.
        if (minProtocol != null && this.version >= minProtocol) {
            if (maxProtocol != null && maxProtocol >= 0) {
                val lowest = Math.min(this.version, maxProtocol)
                Log.d("VIDEOSPIROMETRY", "*** Client e server ora comunicano con il protocollo: $lowest.$maxRevision")
                val workingProtocol = VSWorkingProtocol()
                workingProtocol.version = lowest
                workingProtocol.revision = maxRevision

                // updateProtocol runs in the completion, after the ack has gone out, so the ack
                // itself is sent under the current protocol.
                this.sendAckResponse(VSCommandType.GET_WORKING_PROTOCOL, workingProtocol) {
                    instance?.updateProtocol(lowest)
                }
            }
            else {
                Log.d("VIDEOSPIROMETRY", "*** Il protocollo massimo supportato dal server è inferiore al nostro minimo")
                this.callback?.errorReceived(VSErrorType.RemoteProtocolNotSupported)
                this.sendNackResponse(VSCommandType.GET_WORKING_PROTOCOL, VSErrorType.RemoteProtocolNotSupported)
            }

        }
        else {
            Log.d("VIDEOSPIROMETRY", "*** Il protocollo minimo supportato dal server è più grande del nostro massimo")
            this.callback?.errorReceived(VSErrorType.LocalProtocolNotSupported)
            this.sendNackResponse(VSCommandType.GET_WORKING_PROTOCOL, VSErrorType.LocalProtocolNotSupported)
        }
    }

    /**
     * Null input reports false synchronously. Otherwise true is returned at once, before sending,
     * and the completion later reports true even when manager is null.
     */
    override fun sendBytes(theBytes: ByteArray?, completion: ((Boolean) -> Unit)?): Boolean {
        if (theBytes == null) {
            completion?.invoke(false)
            return false
        }

        Utils.doOnBackgroundThread {
            val data = DataBuffer.fromBytes(theBytes)
            manager?.sendDataBytes(data)
            Log.d("VIDEOSPIROMETRY", "*** sendBytes: ${theBytes.count()}")
            completion?.let { c -> Utils.doOnMainThread { c(true) } }
        }

        return true
    }

    override fun sendObject(theObject: Any?, serializeNulls: Boolean, completion: ((Boolean) -> Unit)?): Boolean {
        if (theObject == null) {
            completion?.invoke(false)
            return false
        }

        Utils.doOnBackgroundThread {
            // serializeNulls decides whether null fields appear in the JSON as explicit nulls or
            // are omitted.
            val jsonString = if (serializeNulls)
                GsonBuilder().serializeNulls().create().toJson(theObject)
            else
                GsonBuilder().create().toJson(theObject)
            Log.d("VIDEOSPIROMETRY", "*** sendObject: " + jsonString)

            manager?.sendMessage(jsonString)
            completion?.let { c -> Utils.doOnMainThread { c(true) } }
        }

        return true
    }

    override fun sendAckResponse(toCommand: VSCommandType?, withObject: Any?, serializeNulls: Boolean, completion: ((Boolean) -> Unit)?): Boolean {
        // Unlike sendBytes, a null withObject is still sent, as an ack carrying only the command
        // code.
        Utils.doOnBackgroundThread {
            val acknack = VSAckNack(isAck = true)
            acknack.commandCode = toCommand?.code
            acknack.dataObject = withObject
            val jsonString = if (serializeNulls)
                GsonBuilder().serializeNulls().create().toJson(acknack)
            else
                GsonBuilder().create().toJson(acknack)
            Log.d("VIDEOSPIROMETRY", "*** sendAckResponse: " + jsonString)

            manager?.sendMessage(jsonString)
            completion?.let { c -> Utils.doOnMainThread { c(true) } }
        }

        return true
    }

    override fun sendNackResponse(toCommand: VSCommandType?, errorType: VSErrorType?, withObject: Any?, serializeNulls: Boolean, completion: ((Boolean) -> Unit)?): Boolean {
        Utils.doOnBackgroundThread {
            val acknack = VSAckNack(isAck = false)
            acknack.commandCode = toCommand?.code
            acknack.dataObject = withObject
            // Both error fields stay null when errorType is null. The nack is still sent in that
            // case.
            acknack.errorCode = errorType?.code
            acknack.errorDescription = errorType?.getDescription()
            val jsonString = if (serializeNulls)
                GsonBuilder().serializeNulls().create().toJson(acknack)
            else
                GsonBuilder().create().toJson(acknack)
            Log.d("VIDEOSPIROMETRY", "*** sendNackResponse: " + jsonString)

            manager?.sendMessage(jsonString)
            completion?.let { c -> Utils.doOnMainThread { c(true) } }
        }

        return true
    }

    override fun sendBinaryResponse(withObject: Any?, completion: ((Boolean) -> Unit)?): Boolean {
        Utils.doOnBackgroundThread {
            // Starts empty, so a missing file or missing bytes produces a zero-length array. That
            // array is non-null, so sendBytes still sends it.
            var data = ByteArray(0)

            val file = withObject as? VSFile
            val fileData = file?.bytes
            if (file != null && fileData != null)
                // Frame layout: protocol byte, data-code byte, then whatever getLength() supplies,
                // then the payload. toByte keeps only the low 8 bits of each code.
                data = data + file.vsProtocol.toByte() + file.vsDataCode.toByte() + file.getLength() + fileData

            Log.d("VIDEOSPIROMETRY", "*** sendBinaryResponse")
            // sendBytes queues its own background task, so the completion fires only after that
            // second hop.
            this.sendBytes(data, completion)
        }

        return true
    }
}
