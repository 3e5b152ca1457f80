/*
 * Wraps raw file bytes for a FILE payload, tagged with the active protocol version. getLength
 * returns eight zero bytes whatever bytes holds.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSFile(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
             val vsDataCode: Int = VSDataCode.FILE.code,
             val bytes: ByteArray? = null) {

    fun getLength(): ByteArray {
        return kotlin.ByteArray(8) { _ -> 0 }
    }
}
