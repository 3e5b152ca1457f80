package com.zalsaren.sara_android.services

import android.app.Activity

import java.io.File

interface CsvService {
    /**
     * Suspending, so it must be called from a coroutine; returns the written file, or null.
     */
    suspend fun createCsv(activity: Activity): File?
}
