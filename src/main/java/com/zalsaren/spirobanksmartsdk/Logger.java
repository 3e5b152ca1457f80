/*
 * Static helpers that write parser messages to the Android log under one tag: debug level for
 * progress and error level for failures.
 */
package com.zalsaren.spirobanksmartsdk;

import android.util.Log;

/** The SDK's log of what the parsers read from the device. */
class Logger {
    private static final String TAG = "SpirobankParser";

    static void logParser(String message) {
        Log.d(TAG, message);
    }

    static void logParserError(String message) {
        Log.e(TAG, message);
    }
}
