package com.dorreto.mirapigateway.models

/**
 * Every field defaults, so a zalsaren record can be built empty and filled field by field; an
 * absent measurement stays null rather than zero. Only curves is non-null, starting as an empty
 * APICurveZalsaren.
 */
data class APIZalsaren (
    var type: String? = null,
    var date: String? =null, // Date
    var hour: String? =null, // Hour

    var fvc: Parameter? =null, //  FVC, Forced Vital Capacity
    var fev1: Parameter? =null ,// FEV1, Forced Expiratory Volume in 1 second
    var fev2: Parameter? =null, //FEV2, Forced Expiratory Volume in 2 seconds
    var fev3: Parameter? =null, //FEV3, Forced Expiratory Volume in 3 seconds
    var fev6: Parameter? =null, //FEV6, Forced Expiratory Volume in 6 seconds
    var fev1fvc: Parameter? =null, // FEV1/FVC Tiffeneau
    var pef: Parameter? =null, //PEF, Peak Expiratory Flow
    var fef25: Parameter? =null, //FEF25
    var fef50: Parameter? =null, // FEF50
    var fef2575: Parameter? =null, //FEF25-75
    var fef75: Parameter? =null, //FEF75 = MEF75
    var vext: Parameter? =null, // vEx, Extrapolated Volume
    var dtpef: Parameter? =null, //DTpef, Delay Time to PEF
    var fet: Parameter? =null, //FET, Forced Expiratory Time
    var fivc: Parameter? =null, //  FIVC, Forced Inspiratory Vital Capacity
    var fiv1: Parameter? =null, //FIV1, Forced Inspiratory Volume in 1 second
    var pif: Parameter? =null, //PIF, Peak Inspiratory Flow
    var fev05: Parameter? =null, //FEV0.5, Forced Expiratory Volume in 0.5 second
    var fev075: Parameter? =null, //FEV0.75, Forced Expiratory Volume in 0.75 second
    var evc: Parameter? =null, //EVC, Expiratory Vital Capacity
    var ivc: Parameter? =null, //IVC, Inspiratory Vital Capacity
    var ic: Parameter? =null, //IC , Inspiratory Capacity
    var vc: Parameter? =null, // VC , Vital Capacity
    var set_or_sit: Parameter? =null, //SET ou SIT (Method of measurement)
    var curves: APICurveZalsaren = APICurveZalsaren()

) {
    // Each measurement keeps its value and unit apart and both may be null. The unit comes with
    // the value, so callers should read it rather than assume one fixed unit per field.
    data class Parameter (
        var value: Float? = null,
        var unit: String? = null

    )
}
