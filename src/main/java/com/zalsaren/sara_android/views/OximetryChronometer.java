/*
 * Extends Chronometer so timing can be paused and resumed. pause stores the base minus the current
 * elapsed time, which is the negative of the time counted so far. start then sets the base that
 * far back so counting continues, and elapsedSeconds reads the same value while stopped.
 */
package com.zalsaren.sara_android.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Chronometer;

public class OximetryChronometer extends Chronometer {

    private boolean isRunning = false;
    private long timeWhenStopped = 0;

    public OximetryChronometer(Context context) {
        super(context);
    }

    public OximetryChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OximetryChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        // After a pause at 10 s, timeWhenStopped is -10000, so the base lands 10000 ms before now
        // and counting resumes at 10 s. A plain stop leaves it unchanged.
        setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        super.start();
        Log.i("OximetryChronometer", "Base set to: " + timeWhenStopped);
        isRunning = true;
    }

    @Override
    public void stop() {
        super.stop();
        isRunning = false;
    }

    public void pause() {
        timeWhenStopped = getBase() - SystemClock.elapsedRealtime();
        stop();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public long elapsedSeconds() {
        // While stopped, -(-10000)/1000 gives 10; after stop without pause this is the last paused
        // value, zero at first.
        if (!isRunning)
            return -timeWhenStopped / 1000; // This can cause a 1 second difference
        return (SystemClock.elapsedRealtime() - getBase()) / 1000;
    }
}
