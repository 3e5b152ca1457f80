// Stand-in for MPAndroidChart's LineDataSet (the library is not served here): how one line is
// drawn. The stand-in chart draws every mode as straight segments and no circles, fill or values.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float mLineWidth = 1f;
    private DashPathEffect mDashPathEffect = null;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public float getLineWidth() { return mLineWidth; }

    /**
     * Stored as given, from a default of 1; the library starts at 2.5, clamps the width to 0..10
     * dp and converts it to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
}
