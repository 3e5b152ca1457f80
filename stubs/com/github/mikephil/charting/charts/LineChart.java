// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart), which
// is not served here. For now a plain View, so layouts can hold it; the chart API comes later.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
