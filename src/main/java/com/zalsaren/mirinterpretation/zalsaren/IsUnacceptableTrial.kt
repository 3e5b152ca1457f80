/*
 * Predicate returning the negated isAcceptable flag, for selecting unacceptable trials.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro

private object IsUnacceptableTrial : (MirTrialSpiro) -> Boolean {
    override operator fun invoke(it: MirTrialSpiro): Boolean {
        return !it.isAcceptable
    }
}
