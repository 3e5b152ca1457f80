/*
 * Maps the spirometer SDK's acceptability status onto the interpretation library's status, one
 * constant to one constant, so FVC quality reports can be stored on converted trials.
 */
@file:JvmName("MirDataTypesConverterKt")

package com.zalsaren.sara_android.utils

import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus

/**
 * As an expression body with no else branch, this when must cover every SDK status, so a new
 * status will not compile until it is mapped here.
 */
internal fun AcceptabilityStatus.toMirDataTypes(): MirEnums.AcceptabilityStatus =
    when (this) {
        AcceptabilityStatus.NOT_APPLICABLE -> MirEnums.AcceptabilityStatus.NotApplicable
        AcceptabilityStatus.ACCEPTABLE -> MirEnums.AcceptabilityStatus.Acceptable
        AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE -> MirEnums.AcceptabilityStatus.NotAcceptableButUsable
        AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE -> MirEnums.AcceptabilityStatus.NotAcceptableAndNotUsable
        AcceptabilityStatus.NOT_ACCEPTABLE -> MirEnums.AcceptabilityStatus.NotAcceptable
    }
