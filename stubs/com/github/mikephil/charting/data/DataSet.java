// Stand-in for MPAndroidChart's DataSet (the library is not served here): the points of one line,
// in the order given, with its colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public enum Rounding { UP, DOWN, CLOSEST }

    protected final List<T> mValues;
    private final String mLabel;
    private int mColor = 0xFF8CEAFF;
    private boolean mDrawValues = true;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    public List<T> getValues() { return mValues; }

    public int getEntryCount() { return mValues.size(); }

    public T getEntryForIndex(int index) { return mValues.get(index); }

    public String getLabel() { return mLabel; }

    public int getColor() { return mColor; }

    public void setColor(int color) { mColor = color; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    /**
     * The entry whose x is closest to xValue (ties go to the one whose y is closest to
     * closestToY); UP takes only entries at or after xValue, DOWN only those at or before it.
     * Null when none qualifies.
     */
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        // Scans every entry, so order doesn't matter; the library binary-searches x-sorted
        // entries, and with UP or DOWN falls back to the last or first entry instead of null.
        T best = null;
        for (T e : mValues) {
            if (rounding == Rounding.UP && e.getX() < xValue) continue;
            if (rounding == Rounding.DOWN && e.getX() > xValue) continue;
            if (best == null) { best = e; continue; }
            float dx = Math.abs(e.getX() - xValue), bestDx = Math.abs(best.getX() - xValue);
            if (dx < bestDx || (dx == bestDx && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY)))
                best = e;
        }
        return best;
    }
}
