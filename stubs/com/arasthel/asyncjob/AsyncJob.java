// Stand-in for com.arasthel.asyncjob.AsyncJob (the library is not served here): runs blocks on a
// background thread or on the main thread.
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncJob {
    /**
     * Pooled daemon threads; the library starts a new non-daemon thread per block.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(block -> {
        Thread thread = new Thread(block, "AsyncJob");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncJob() {}

    /** Posts the block to the main thread's queue, also when called from the main thread. */
    public static void doOnMainThread(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }

    public static void doInBackground(Runnable block) {
        BACKGROUND.execute(block);
    }
}
