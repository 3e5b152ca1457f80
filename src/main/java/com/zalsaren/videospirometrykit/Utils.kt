/*
 * Runs closures on the main thread or a background thread through AsyncJob, catching and printing
 * any Exception so a failing action never escapes to the scheduler. doAfterDelay chains the two:
 * it sleeps on a background thread, then posts the action to the main thread.
 */
package com.zalsaren.videospirometrykit

import com.arasthel.asyncjob.AsyncJob

object Utils {

    @JvmStatic
    fun doOnMainThread(action: () -> Unit) = AsyncJob.doOnMainThread {
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun doOnBackgroundThread(action: () -> Unit) = AsyncJob.doInBackground {
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun doAfterDelay(delay: Long, action: () -> Unit) =
        doOnBackgroundThread {
            sleep(delay)
            doOnMainThread {
                action()
            }
        }

    fun sleep(time: Long) {
        try {
            Thread.sleep(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
