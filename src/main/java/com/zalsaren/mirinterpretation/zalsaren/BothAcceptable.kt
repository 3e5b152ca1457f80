/*
 * Predicate on a trial that is true only when both its FVC and FEV1 acceptability are Acceptable,
 * compared by identity.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums

private object BothAcceptable : (MirTrialSpiro) -> Boolean {
    override operator fun invoke(it: MirTrialSpiro): Boolean {
        return it.fvcAcceptability === MirEnums.AcceptabilityStatus.Acceptable &&
                it.fev1Acceptability === MirEnums.AcceptabilityStatus.Acceptable
    }
}
