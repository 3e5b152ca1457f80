/*
 * Draws a filled circle centred in the view, its colour read once at construction from index 0 of
 * the SimpleCircle styleable, falling back to the ap_green resource.
 */
package com.zalsaren.sara_android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalsaren.sara_android.R;

public class SimpleCircle extends View {

    private Paint mCirclePaint;

    public SimpleCircle(Context context) {
        super(context);
        init(null);
    }

    public SimpleCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Initialize the PAINT var
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // STYLE COLOR
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleCircle, 0, 0);
        int color = getResources().getColor(R.color.ap_green);
        // The finally block recycles the TypedArray even if reading the colour throws.
        try {
            color = ta.getColor(0, color);       // index 0 of the SimpleCircle styleable
        } finally {
            ta.recycle();
        }
        mCirclePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the canvas width, so the circle spans the full width and a view
        // shorter than it is wide cuts off its top and bottom; integer division means width 101
        // gives centre x 50 and radius 50.
        canvas.drawCircle(canvas.getWidth()/2,
                canvas.getHeight()/2,
                canvas.getWidth()/2,
                mCirclePaint);
    }
}
