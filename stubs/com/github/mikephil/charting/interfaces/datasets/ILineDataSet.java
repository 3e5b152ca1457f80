// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): what the stand-in
// chart reads to draw a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    /** Null for a solid line. */
    DashPathEffect getDashPathEffect();
}
