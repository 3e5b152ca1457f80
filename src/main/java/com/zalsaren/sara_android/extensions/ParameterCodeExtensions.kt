package com.zalsaren.sara_android.extensions

import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.spirobanksmartsdk.ParameterCode

object ParameterCodeExtensions {

    /**
     * This function returns a spirobanksmartsdk parameter code for the given MIR Datatypes parameter code.
     * TODO: Keep eye on MIR Datatypes parameter code list to not have to throw the illegal argument exception at some point.
     */
    fun getSdkParameterCodeFromMirDataTypesCode(code: MirEnums.ParameterCode) : ParameterCode {
        return when(code) {
            MirEnums.ParameterCode.FVC -> ParameterCode.FVC
            MirEnums.ParameterCode.PEF -> ParameterCode.PEF
            MirEnums.ParameterCode.FEV1 -> ParameterCode.FEV1
            MirEnums.ParameterCode.FEV6 -> ParameterCode.FEV6
            MirEnums.ParameterCode.FEF2575 -> ParameterCode.FEF2575
            // The two enums name the FEV1 to FVC ratio differently, so it is matched explicitly.
            MirEnums.ParameterCode.FEV1FVC -> ParameterCode.FEV1_FVC
            MirEnums.ParameterCode.FEF25 -> ParameterCode.FEF25
            MirEnums.ParameterCode.FEF50 -> ParameterCode.FEF50
            MirEnums.ParameterCode.FEF75 -> ParameterCode.FEF75
            MirEnums.ParameterCode.VEXT -> ParameterCode.VEXT
            MirEnums.ParameterCode.PIF -> ParameterCode.PIF
            MirEnums.ParameterCode.FIVC -> ParameterCode.FIVC
            MirEnums.ParameterCode.EVC -> ParameterCode.EVC
            MirEnums.ParameterCode.IVC -> ParameterCode.IVC
            MirEnums.ParameterCode.IC -> ParameterCode.IC
            MirEnums.ParameterCode.SET_OR_SIT -> ParameterCode.SET_OR_SIT
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
