/*
 * Runs lambdas either on the main thread or on a background thread through AsyncJob, wrapping each
 * in a try/catch that prints and swallows any Exception so a failing task never throws out of
 * these helpers. The background overloads differ in what follows the work: nothing, a main-thread
 * callback that always runs, or a result callback that runs only on success.
 */
package com.zalsaren.sara_android.utils

import com.arasthel.asyncjob.AsyncJob

object AsyncUtility {

    //--------------------- MAIN THREAD ---------------------//

    @JvmStatic
    fun doOnMainThread(action: (() -> Unit)?) = AsyncJob.doOnMainThread {
        try {
            action?.let { it() }
        }catch (exception: Exception) { exception.printStackTrace() }
    }

    //--------------------- BACKGROUND THREAD ---------------------//

    fun doOnBackgroundThread(action: () -> Unit) = AsyncJob.doInBackground {
        try { action() }
        catch (exception: Exception) { exception.printStackTrace() }
    }

    fun doOnBackgroundThread(doInBackground: () -> Unit, doAfter: (() -> Unit)?) = AsyncJob.doInBackground {

        try {
            doInBackground()
        }catch (exception: Exception) { exception.printStackTrace() } finally {
            // Inside finally, so doAfter is posted to the main thread even when doInBackground
            // threw; a null doAfter is skipped by doOnMainThread.
            doOnMainThread(doAfter)
        }
    }

    fun <T> doOnBackgroundThread(function: () -> T, doAfterFunction: ((T) -> Unit)?) = AsyncJob.doInBackground {
        // Unlike the other overloads, an exception here is printed and the callback is skipped.
        val something = try { function() } catch (exception: Exception) { exception.printStackTrace(); return@doInBackground }

        AsyncJob.doOnMainThread {
            doAfterFunction?.let { it(something) }
        }
    }

    //--------------------- DELAYED ---------------------//

    @JvmStatic
    fun doAfterDelay(delay: Long, action: () -> Unit) = doOnBackgroundThread {

        // An interrupted sleep returns early, so action then runs before the full delay has
        // passed.
        sleep(delay)
        doOnMainThread(action)
    }


    //--------------------- HELPERS ---------------------//


    fun sleep(time: Long) {
        try { Thread.sleep(time) }
        catch (exception: Exception) { exception.printStackTrace() }
    }
}
