/*
 * Patient record tagged with the protocol number and the PATIENT_INFO data code. Every other field
 * starts null and is set by the caller.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

/**
 * Protocol number and data code default so the object identifies itself as patient info.
 */
class VSPatientInfo(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
                    val vsDataCode: Int = VSDataCode.PATIENT_INFO.code) {

    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Formatted "yyyy-MM-dd".
     */
    var dateOfBirth: String? = null
    var origin: Int? = null
    var gender: Int? = null
    var height: Int? = null
    var weight: Int? = null

    companion object
}
