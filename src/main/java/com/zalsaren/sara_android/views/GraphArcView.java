/*
 * Draws one stroked arc on a circular gauge, covering the degrees that match a start value and an
 * end value for the chosen data type. The type comes from the view's XML attribute or from
 * setDataType, which redraws the view. On each draw, getAngles takes the value bounds, either FEV1
 * steps from PatientUtility or SpirobankConstants limits. It converts them to gauge degrees
 * through a throwaway PointerView of the matching kind, and onDraw strokes the arc in a square
 * sized from the view's height.
 */
package com.zalsaren.sara_android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.constants.SpirobankConstants;
import com.zalsaren.sara_android.utils.PatientUtility;

public class GraphArcView extends View {

    private static final String CLASS_NAME = "GraphArcView";

    public enum dataType {
        fev1_children(0),
        fev1_adults(1),
        spo2(2),
        bpm(3);

        int id;

        dataType(int id) {
            this.id = id;
        }

        /**
         * Linear search by id; any id that matches no constant falls back to fev1_adults.
         */
        static dataType fromId(int id) {
            for (dataType datatype : values()) {
                if (datatype.id == id) {
                    return datatype;
                }
            }
            return fev1_adults;
        }
    }

    private Paint mArcPaint;
    private RectF rect;
    private dataType dataTypeEnum;

    /**
     * This constructor has no attributes, so the data type stays null; onDraw then logs and draws
     * nothing until setDataType is called.
     */
    public GraphArcView(android.content.Context context) {
        super(context);
        init(null);
    }

    public GraphArcView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GraphArcView(android.content.Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mArcPaint = createFillPaint(R.color.results_graphArc);
        rect = new RectF();

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.GraphArcView,
                0, 0
        );

        // Index 0 of the GraphArcView styleable holds the data type
        if (a.hasValue(0))
            dataTypeEnum = dataType.fromId(a.getInt(0, 0));
        // Returns the TypedArray to the framework for reuse, so it must not be read after this
        // call.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataTypeEnum == null) {
            Log.e(CLASS_NAME, "DataType null!");
            return;
        }

        // An empty array means the type has no mapping or the start lies past the gauge's maximum
        // degree, so nothing is drawn.
        float[] angles = getAngles();
        if (angles.length == 0)
            return;

        float view_width = getWidth();
        float view_height = getHeight();
        float xshift = 0.30444443f;
        // The arc's square has side 2 * height * xshift and is centred horizontally, and its top
        // uses the same offset as its left edge. For example, width 600 and height 450 give a side
        // of about 274 and an offset of 163, so the rect spans 163 to 437 on both axes.
        float graph_offset = ((view_width - view_height * xshift * 2) / 2);

        float left = graph_offset;
        float right = view_width - graph_offset;
        float top = graph_offset;
        // Bottom is derived from the width rather than the height so the bounds stay square.
        float bottom = view_width - graph_offset;
        rect.set(left, top, right, bottom);

        canvas.drawArc(rect, angles[0], angles[1], false, mArcPaint);
    }

    /*
       This function calculates two angles: the start and sweep angle all in degrees.
       The indexes [0] and [1] respectively represent the start and sweep.
    */
    private float[] getAngles() {
        float min, max, start, convert, end = 0f;
        float[] fev1Steps = PatientUtility.getPatientFev1Steps();
        PointerView tempView;

        switch (dataTypeEnum) {
            case fev1_children:
                start = fev1Steps[0]; // min value (0)
                end = fev1Steps[2]; // max value (2)
                tempView = new PointerView(getContext(), null, PointerView.data.FEV1_children);
                break;
            case fev1_adults:
                start = fev1Steps[0]; // min value (0)
                end = fev1Steps[2]; // max value (2)
                tempView = new PointerView(getContext(), null, PointerView.data.FEV1_adults);
                break;
            case spo2:
                start = SpirobankConstants.PARAMETER_ARC_SPO2_LLN_VALUE;
                end = SpirobankConstants.PARAMETER_ARC_SPO2_ULN_VALUE;
                tempView = new PointerView(getContext(), null, PointerView.data.SpO2);
                break;
            case bpm:
                start = SpirobankConstants.PARAMETER_ARC_BPM_LLN_VALUE;
                end = SpirobankConstants.PARAMETER_ARC_BPM_ULN_VALUE;
                tempView = new PointerView(getContext(), null, PointerView.data.BPM);
                break;
            default:
                return new float[0];
        }
        min = tempView.getMinDegrees();
        max = tempView.getMaxDegrees();
        convert = tempView.getConversionRatio();

        // Each value becomes degrees as the minimum degree plus the ratio times the value's
        // distance above the PointerView's minimum value.
        start = (convert * (start - tempView.getMinValue())) + min;
        end = (convert * (end - tempView.getMinValue())) + min;

        // An arc that starts beyond the gauge's maximum is dropped, while one that only ends
        // beyond it is cut off at the maximum.
        if (start <= max) {
            if (end > max) end = max;
        } else {
            return new float[0];
        }
        // Adding 270 moves a gauge angle into drawArc's frame, where 0 is three o'clock and angles
        // run clockwise, so gauge angle 0 lands at twelve o'clock. The second value then becomes
        // the sweep, end minus start: gauge angles 30 and 90 give start 300 and sweep 60.
        start = 360 - (90 - start);
        end = 360 - (90 - end) - start;

        return new float[]{start, end};
    }

    /**
     * The paint draws only an anti-aliased outline, with a width of _4sdp, in the given colour
     * resource.
     */
    private Paint createFillPaint(int color) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen._4sdp));
        mPaint.setColor(getResources().getColor(color));
        return mPaint;
    }


    /**
     * invalidate schedules a new onDraw so the arc shows the new type.
     */
    public void setDataType(dataType newType) {
        this.dataTypeEnum = newType;
        invalidate();
    }

}
