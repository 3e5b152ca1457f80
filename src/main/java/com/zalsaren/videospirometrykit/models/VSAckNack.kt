/*
 * Holds an acknowledgement reply. The protocol version and data code come from defaults, and the
 * command, error and data fields are set after construction.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSAckNack(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
                val vsDataCode: Int = VSDataCode.ACKNOWLEDGEMENT.code,
                isAck: Boolean = false) {

    /**
     * 0 means ACK and 1 means NACK; the default isAck of false therefore produces a NACK.
     */
    val value: Int = if (isAck) 0 else 1

    var commandCode: Int? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    var dataObject: Any? = null

    companion object
}
