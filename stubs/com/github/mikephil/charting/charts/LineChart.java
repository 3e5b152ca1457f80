// Stand-in for MPAndroidChart's LineChart (the library is not served here): a plain View that draws
// each data set as a polyline inside the axis ranges, with the axis labels, optional grid lines,
// grid background and zero line. No touch, zoom, highlight, legend or description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Locale;

/**
 * The right axis is configurable but never drawn, though the library shows it by default. Entry
 * circles, which the library draws by default, are not drawn, and neither are value labels, fills
 * or cubic modes.
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private LineData mData;
    private boolean mDrawGridBackground = false;
    private float mMinOffset = 15f;
    private final float[] mExtraOffsets = new float[4];
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.DKGRAY);
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public LineData getData() { return mData; }

    /** Replaces the lines and redraws. */
    public void setData(LineData data) {
        // The entries never reach the axes here, so the ranges stay as set on them; the library
        // recalculates ranges not fixed by hand from the data.
        mData = data;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setPinchZoom(boolean enabled) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    /**
     * Used below as raw pixels, as is the minimum offset; the library converts both from dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xText = mXAxis.isEnabled() ? mXAxis.getTextSize() : 0f;
        float yText = mAxisLeft.isEnabled() ? mAxisLeft.getTextSize() : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF plot = new RectF(
                getPaddingLeft() + mMinOffset + mExtraOffsets[0] + yText * 2.5f,
                getPaddingTop() + mMinOffset + mExtraOffsets[1] + (xBottom ? 0 : xText * 1.5f),
                getWidth() - getPaddingRight() - mMinOffset - mExtraOffsets[2],
                getHeight() - getPaddingBottom() - mMinOffset - mExtraOffsets[3] - (xBottom ? xText * 1.5f : 0));
        if (plot.width() <= 0 || plot.height() <= 0) return;

        if (mDrawGridBackground) {
            mAxisPaint.setStyle(Paint.Style.FILL);
            mAxisPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, mAxisPaint);
        }
        drawAxes(canvas, plot, xBottom);

        // The grid background and axes are drawn even with no data; the library then draws only
        // its no-data text.
        if (mData == null) return;
        canvas.save();
        canvas.clipRect(plot);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX(), plot), py = toPixelY(e.getY(), plot);
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, mLinePaint);
        }
        canvas.restore();
    }

    private void drawAxes(Canvas canvas, RectF plot, boolean xBottom) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.DKGRAY);
        mAxisPaint.setStrokeWidth(1f);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, mAxisPaint);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, mAxisPaint);
        if (mAxisLeft.isDrawZeroLineEnabled() && mAxisLeft.getAxisMinimum() < 0 && mAxisLeft.getAxisMaximum() > 0) {
            float zero = toPixelY(0f, plot);
            canvas.drawLine(plot.left, zero, plot.right, zero, mAxisPaint);
        }
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float value = mXAxis.labelValue(i), px = toPixelX(value, plot);
            if (mXAxis.isDrawGridLinesEnabled()) drawGridLine(canvas, px, plot.top, px, plot.bottom);
            if (!mXAxis.isEnabled()) continue;
            mAxisPaint.setStyle(Paint.Style.FILL);
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(value), px, xBottom ? plot.bottom + mXAxis.getTextSize() * 1.2f : plot.top - mXAxis.getTextSize() * 0.3f, mAxisPaint);
        }
        for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
            float value = mAxisLeft.labelValue(i), py = toPixelY(value, plot);
            if (mAxisLeft.isDrawGridLinesEnabled()) drawGridLine(canvas, plot.left, py, plot.right, py);
            if (!mAxisLeft.isEnabled()) continue;
            mAxisPaint.setStyle(Paint.Style.FILL);
            mAxisPaint.setTextSize(mAxisLeft.getTextSize());
            mAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(value), plot.left - mAxisLeft.getTextSize() * 0.3f, py + mAxisLeft.getTextSize() / 3f, mAxisPaint);
        }
    }

    private void drawGridLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.LTGRAY);
        canvas.drawLine(x0, y0, x1, y1, mAxisPaint);
        mAxisPaint.setColor(Color.DKGRAY);
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.ENGLISH, "%.1f", value);
    }

    private float toPixelX(float x, RectF plot) {
        float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
        return plot.left + (x - min) / (max - min) * plot.width();
    }

    private float toPixelY(float y, RectF plot) {
        float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
        return plot.bottom - (y - min) / (max - min) * plot.height();
    }
}
