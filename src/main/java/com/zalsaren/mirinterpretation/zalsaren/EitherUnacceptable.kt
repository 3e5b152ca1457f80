/*
 * Predicate that is true when either FVC or FEV1 acceptability is anything but Acceptable, the
 * exact negation of the both-acceptable check.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums

private object EitherUnacceptable : (MirTrialSpiro) -> Boolean {
    override operator fun invoke(it: MirTrialSpiro): Boolean {
        return it.fvcAcceptability !== MirEnums.AcceptabilityStatus.Acceptable ||
                it.fev1Acceptability !== MirEnums.AcceptabilityStatus.Acceptable
    }
}
