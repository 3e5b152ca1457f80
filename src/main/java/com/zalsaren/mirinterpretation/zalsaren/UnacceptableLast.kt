/*
 * Sort key giving false for acceptable trials; since false orders before true, unacceptable trials
 * sort last.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro

private object UnacceptableLast : (MirTrialSpiro) -> Comparable<*> {
    override operator fun invoke(it: MirTrialSpiro): Comparable<*> {
        return !it.isAcceptable
    }
}
