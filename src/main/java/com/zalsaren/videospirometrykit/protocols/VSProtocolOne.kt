/*
 * Extends protocol zero with two extra commands and a byte encoding for ACK/NACK responses.
 * handleCommand handles the medical-comment and new-session commands itself and passes every other
 * type to the parent. sendBinaryResponse builds the byte frame on a background thread and then
 * hands it to sendBytes. It returns true before that work runs, so the real outcome arrives only
 * through the completion.
 */
package com.zalsaren.videospirometrykit.protocols

import android.util.Log

import com.zalsaren.videospirometrykit.Utils
import com.zalsaren.videospirometrykit.models.VSAckNack
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSFile

import org.json.JSONObject

/**
 * Protocol version 1: adds the medical comment and new session commands
 * and sends responses as binary data.
 */
class VSProtocolOne(): VSProtocolZero() {

    override val version: Int = 1

    override fun handleCommand(type: VSCommandType?, jsonObject: JSONObject?) {
        // This is null when the JSON has no commandParameter object, and the medical comment then
        // falls back to an empty string.
        val cmdParameters = jsonObject?.optJSONObject("commandParameter")
        when (type) {
            VSCommandType.SET_MEDICAL_COMMENT -> {
                val medicalComment = cmdParameters?.optString("medicalComment")
                callback?.setMedicalCommentCommandReceived(medicalComment ?: "")
            }

            VSCommandType.CREATE_NEW_SESSION -> {
                callback?.createNewSessionCommandReceived()
            }

            else -> {
                super.handleCommand(type, jsonObject)
            }
        }
    }

    override fun sendBinaryResponse(withObject: Any?, completion: ((Boolean) -> Unit)?): Boolean {
        Utils.doOnBackgroundThread {
            // If withObject is not a VSAckNack, this array stays empty and an empty array is still
            // sent.
            var bytes = byteArrayOf()
            when (withObject) {
                // ACK/NACK
                is VSAckNack -> {
                    // toByte keeps only the low eight bits of each field, so values above 127
                    // wrap; for example, 200 becomes -56.
                    bytes += withObject.vsProtocol.toByte()
                    bytes += withObject.vsDataCode.toByte()
                    bytes += withObject.value.toByte()
                    // A missing command code is written as -1.
                    bytes += (withObject.commandCode?.toByte() ?: -1).toByte()
                    // The file section is appended only when the file has bytes, in this order:
                    // data code, length bytes, contents.
                    if (withObject.dataObject is VSFile) {
                        val file = withObject.dataObject as VSFile
                        if (file.bytes != null) {
                            bytes += file.vsDataCode.toByte()
                            bytes += file.getLength().copyOf()
                            bytes += file.bytes.copyOf()
                        }
                    }
                    bytes += (withObject.errorCode?.toByte() ?: -1).toByte()
                    // A final -1 byte always follows the error code.
                    bytes += (-1).toByte()
                }
            }
            Log.d("VIDEOSPIROMETRY", "*** sendBinaryResponse")
            sendBytes(bytes.copyOf(), completion)
        }
        // Returns true at once, even though the frame has not been built or sent yet.
        return true
    }
}
