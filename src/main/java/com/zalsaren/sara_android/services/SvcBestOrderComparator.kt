/*
 * Sorts trials by ascending bestOrder, the same rule as FvcBestOrderComparator.
 */
package com.zalsaren.sara_android.services

import com.zalsaren.mirdatatypes.MirTrialSpiro

class SvcBestOrderComparator<T> : Comparator<MirTrialSpiro> {
    override fun compare(o: MirTrialSpiro, o1: MirTrialSpiro) =
        compareValues(o.bestOrder, o1.bestOrder)
}
