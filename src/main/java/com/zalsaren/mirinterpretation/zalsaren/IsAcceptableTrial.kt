/*
 * Predicate returning the trial's own isAcceptable flag, for selecting acceptable trials.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro

private object IsAcceptableTrial : (MirTrialSpiro) -> Boolean {
    override operator fun invoke(it: MirTrialSpiro): Boolean {
        return it.isAcceptable
    }
}
