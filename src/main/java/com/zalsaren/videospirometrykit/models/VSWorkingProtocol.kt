/*
 * Carries a protocol version and revision, tagged with the working-protocol data code by default.
 */
package com.zalsaren.videospirometrykit.models

class VSWorkingProtocol(val vsDataCode: Int = VSDataCode.WORKING_PROTOCOL.code) {
        var version: Int? = null
        var revision: Int? = null

        companion object {}
}
