/*
 * Carries one oximetry test's summary as mutable nullable fields. The protocol number and data
 * code are fixed at construction.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSOximetryResult(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.OXIMETRY_TEST_RESULTS.code
) {

    /**
     * Null means not yet set, which differs from false.
     */
    var resultValid: Boolean? = null
    var errorCode: Int? = null
    var spO2Mean: Float? = null
    var spO2Max: Int? = null
    var spO2Min: Int? = null
    var bpmMean: Float? = null
    var bpmMax: Int? = null
    var bpmMin: Int? = null

    companion object {}

}
