/*
 * Publishes a ResultActivity as a single-shot event that observers of the exposed field receive.
 */
package com.zalsaren.sara_android.services

import com.zalsaren.sara_android.ui.SingleLiveEvent
import com.zalsaren.sara_android.ui.activities.ResultActivity

/**
 * Central bus for communication between different view models.
 */
class EventService {
    private val _resultActivityStarted = SingleLiveEvent<ResultActivity>(null)

    /**
     * Exposes the mutable event itself, not a read-only view.
     */
    val resultActivityStarted = _resultActivityStarted

    fun resultActivityStarted(resultActivity: ResultActivity) {
        _resultActivityStarted.value = resultActivity
    }
}
