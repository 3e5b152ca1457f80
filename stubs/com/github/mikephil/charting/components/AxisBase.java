// Stand-in for MPAndroidChart's AxisBase (the library is not served here): the range an axis
// spans, its label count and whether grid lines are drawn at the labels.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 1f;
    protected int mLabelCount = 6;
    protected boolean mDrawGridLines = true;

    public float getAxisMinimum() { return mAxisMinimum; }

    /**
     * The library also marks it custom so data no longer recomputes it; here it is only stored.
     */
    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    /** The labels are spread evenly from the minimum to the maximum, both included. */
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(count, 2); }

    public int getLabelCount() { return mLabelCount; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    /** The value of label i. */
    public float labelValue(int i) {
        return mAxisMinimum + (mAxisMaximum - mAxisMinimum) * i / (mLabelCount - 1);
    }
}
