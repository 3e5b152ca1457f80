/*
 * Holds ten best measured values and derives their FEV1/FVC ratio from them.
 */
package com.zalsaren.sara_android.extensions

class FvcBestParameters(
    val bestFvc_L: Float,
    val bestFev1_L: Float,
    val bestPef_Ls: Float,
    val bestFef2575_Ls: Float,
    val bestFev6_L: Float,
    val bestFef25_Ls: Float,
    val bestFef50_Ls: Float,
    val bestFef75_Ls: Float,
    val bestPefTime_s: Float,
    val bestVext_L: Float
) {
    /**
     * The value is recomputed on each read, so 3.0 and 4.0 give 75.0; a zero bestFvc_L yields
     * Infinity or NaN rather than an exception.
     */
    val bestFev1Fvc_Perc: Float
        get() = (bestFev1_L * 100.0f / bestFvc_L)

}
