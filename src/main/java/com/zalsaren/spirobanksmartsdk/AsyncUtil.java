/*
 * Schedules Block callbacks on Android threads. doOnMainThread posts the block to the main looper,
 * or runs it at once when DeviceManager.isTestMode is set. Background work runs as an AsyncTask on
 * the shared thread pool. The two delay helpers sleep on a pool thread, then run the block either
 * on the main thread or on that same pool thread.
 */
package com.zalsaren.spirobanksmartsdk;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

class AsyncUtil {

    interface Block {
        void execute();
    }

    static void doOnMainThread(final Block block) {
        if (block != null) {
            // In test mode the block runs synchronously on the calling thread, so no main Looper
            // is needed.
            if (DeviceManager.isTestMode) {
                block.execute();
            } else {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.execute();
                    }
                });
            }
        }
    }

    static BackgroundAsyncTask doOnBackgroundThread(Block block) {
        BackgroundAsyncTask backgroundAsyncTask = new BackgroundAsyncTask(block);
        // THREAD_POOL_EXECUTOR lets several of these tasks run in parallel, instead of queueing
        // behind one another on AsyncTask's default serial executor.
        backgroundAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return backgroundAsyncTask;
    }

    static BackgroundAsyncTask doAfterDelay(final int delayMs, final Block block) {
        return doOnBackgroundThread(new Block() {
            @Override
            public void execute() {
                try {
                    // The sleep holds a pool thread for the whole delay; if the thread is
                    // interrupted, the block is never run.
                    Thread.sleep(delayMs);
                    doOnMainThread(block);
                } catch (InterruptedException ignored) {
                    // Required by sleep()
                }
            }
        });
    }

    static BackgroundAsyncTask doOnBackgroundThreadAfterDelay(final int delayMs, final Block block) {
        return doOnBackgroundThread(new Block() {
            @Override
            public void execute() {
                try {
                    Thread.sleep(delayMs);
                    block.execute();
                } catch (InterruptedException ignored) {
                    // Required by sleep()
                }
            }
        });
    }

    static class BackgroundAsyncTask extends AsyncTask<Void, Void, Void> {

        private final Block block;

        BackgroundAsyncTask(Block block) {
            this.block = block;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            block.execute();
            return null;
        }

    }

}
