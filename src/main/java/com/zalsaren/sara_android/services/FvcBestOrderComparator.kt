/*
 * Sorts spirometry trials so that the lowest bestOrder comes first.
 */
package com.zalsaren.sara_android.services

import com.zalsaren.mirdatatypes.MirTrialSpiro

class FvcBestOrderComparator<T> : Comparator<MirTrialSpiro> {
    override fun compare(o: MirTrialSpiro, o1: MirTrialSpiro) =
        compareValues(o.bestOrder, o1.bestOrder)
}
