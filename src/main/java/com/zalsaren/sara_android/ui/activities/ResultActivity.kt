/*
 * Hands control to EventService as soon as the activity is created, passing the activity itself,
 * with the service injected lazily through Koin.
 */
package com.zalsaren.sara_android.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zalsaren.sara_android.services.EventService

import org.koin.android.ext.android.inject

class ResultActivity : AppCompatActivity() {

    private val eventService by inject<EventService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventService.resultActivityStarted(this)
    }
}
