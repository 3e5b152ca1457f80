/*
 * Gathers the outcome of one trial: validity, error and quality codes, two sampled curves and many
 * scalar measures, each nullable until filled. The protocol number and data code are set once at
 * construction and cannot change afterward.
 */
package com.zalsaren.videospirometrykit.models

import com.zalsaren.videospirometrykit.VideoZalsarenManager

class VSZalsarenFvcTrialResult(
    val vsProtocol: Int = VideoZalsarenManager.protocolNumber,
    val vsDataCode: Int = VSDataCode.FVC_TEST_RESULTS.code
) {

    /**
     * Null here means unset, which differs from false.
     */
    var resultValid: Boolean? = null
    var errorCode: Int? = null
    var qualityCode: Int? = null
    /**
     * The FV curve holds VSFvCurvePoint entries, and each point's own fields may also be null.
     */
    var FV_Curve: List<VSFvCurvePoint>? = null
    var VT_Curve: List<VSVtCurvePoint>? = null
    var ampliFlow: Float? = null
    var eVol_mL: Float? = null
    var fef2575_Ls: Float? = null
    var fef25_Ls: Float? = null
    var fef50_Ls: Float? = null
    var fef7585_Ls: Float? = null
    var fef75_Ls: Float? = null
    var fet_cs: Float? = null
    var fev05_L: Float? = null
    var fev05_fvc_perc: Float? = null
    var fev075_L: Float? = null
    var fev075_fvc_perc: Float? = null
    var fev1_L: Float? = null
    var fev1_fev6_perc: Float? = null
    var fev1_fvc_perc: Float? = null
    var fev2_L: Float? = null
    var fev2_fvc_perc: Float? = null
    var fev3_L: Float? = null
    var fev3_fvc_perc: Float? = null
    var fev6_L: Float? = null
    var fev6_fvc_perc: Float? = null
    var fif25_Ls: Float? = null
    var fif50_Ls: Float? = null
    var fif75_Ls: Float? = null
    var fiv1_L: Float? = null
    var fiv1_fivc_perc: Float? = null
    var fivc_L: Float? = null
    var fvc_L: Float? = null
    var pefTime_ms: Float? = null
    var pef_Ls: Float? = null
    var pif_Ls: Float? = null
    /**
     * This is the only integer measure; the others are floats.
     */
    var stepVol_mL: Int? = null

    companion object {}

}
