// Stand-in for MPAndroidChart's ComponentBase (the library is not served here): the enabled flag
// and text size (in pixels) that the chart's parts share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 20f;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public float getTextSize() { return mTextSize; }

    /**
     * Library takes dp, clamped 6..24, and stores pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }
}
