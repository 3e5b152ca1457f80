/*
 * Records which trial kinds a session holds; containsFvc and containsSvc each accept both the
 * matching single-kind value and the combined value.
 */
package com.zalsaren.sara_android.extensions

enum class ZalsarenSessionTrialStatus {
    CONTAINS_NONE,
    CONTAINS_FVC_ONLY,
    CONTAINS_SVC_ONLY,
    CONTAINS_FVC_AND_SVC;

    fun containsFvc(): Boolean {
        return this == CONTAINS_FVC_ONLY || this == CONTAINS_FVC_AND_SVC
    }

    fun containsSvc(): Boolean {
        return this == CONTAINS_SVC_ONLY || this == CONTAINS_FVC_AND_SVC
    }
}
