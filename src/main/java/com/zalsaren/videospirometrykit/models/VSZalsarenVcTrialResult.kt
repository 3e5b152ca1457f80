/*
 * Collects the results of one VC trial, tagged with the current protocol number and the VC-results
 * data code; resultValid starts false and the other fields stay null until set.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

/**
 * The default vsProtocol is read from VideoZalsarenManager each time an instance is constructed,
 * so it reflects the protocol number at that moment.
 */
class VSZalsarenVcTrialResult(val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
                                val vsDataCode: Int = VSDataCode.VC_TEST_RESULTS.code) {
    var resultValid: Boolean = false
    var ic_L: Float? = null
    var setOrSit_s: Float? = null
    var ivc_L: Float? = null
    var evc_L: Float? = null
    var VT_Curve: List<VSVtCurvePoint>? = null
    var errorCode: Int? = null

    companion object {}
}
