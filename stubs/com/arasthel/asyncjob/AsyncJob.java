/*
 * Stand-in for AsyncJob of com.arasthel:asyncjob-library, which no registry here serves.
 * Only the two calls the app makes: run a job on a background thread, or on the main thread.
 */
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncJob {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void doInBackground(Runnable job) {
        executor.execute(job);
    }

    public static void doOnMainThread(Runnable job) {
        new Handler(Looper.getMainLooper()).post(job);
    }
}
