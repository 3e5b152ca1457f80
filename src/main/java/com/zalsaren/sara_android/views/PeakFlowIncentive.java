package com.zalsaren.sara_android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.extensions.ViewExtensions;

import java.util.Random;

/**
 * This custom view is used to create the Peak Flow visual-system.
 * It takes a rectangle and fills it with water, using a "bubble-effect" to simulate
 *  correspondence between input value and water level.
 * The drawable rectangle is shown within a gray container (with drawn sides) to achieve a "pipe" effect.
 *
 * Values are in %. Above 78% the ball stops rising while the water keeps following the value.
 * From the external, the only methods to use should be "resetFlow()" and "moveFlow()".
 */
public class PeakFlowIncentive extends View {

    private Context mContext;
    private Paint mFlowPaint, mCirclePaint, mBubblesPaint;
    private Paint mBackgroundPaint;
    private Drawable container;
    private float value;
    private float ballRadius, distanceFromTop;
    private float waterDistanceFromLeft, waterDistanceLeftToRight;
    private Random randomGenerator;                 // Used to generate random-sized and random-placed bubbles
    private float bubblesMinRadius;
    private Rect rectGrayBackground;
    private boolean testInProgress = false;

    // ***** methods of View *****
    public PeakFlowIncentive(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    // 1 - CONSTRUCTOR(s)
    public PeakFlowIncentive(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }
    public PeakFlowIncentive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    // 2 - INITIALIZATION
    private void init(AttributeSet attrs) {
        // Retrieve attributes
        boolean isChildrenTest = ViewExtensions.getBooleanAttribute(this, attrs, R.styleable.PeakFlowIncentive, 0, true);

        // Initialize PAINTS
        mFlowPaint = createFillPaint(R.color.zalsaren_water);
        mBackgroundPaint = createFillPaint(R.color.color_tablayout_bg);
        mBubblesPaint = createFillPaint(R.color.bubbles_color);
        mCirclePaint = isChildrenTest ? createFillPaint(R.color.ball_green) : createFillPaint(R.color.ball_blue);
        // Retrieve the graphic of the Water container
        container = getResources().getDrawable(R.mipmap.container_transparent);

        // Initialize VALUE
        value = 0;  // it's set in % !

        randomGenerator = new Random();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radius is 39% of the width, so a 200 px wide view gets a ball of radius 78 px.
        // Recomputed on every resize, so the geometry is only valid after the first layout pass.
        ballRadius = w * 0.78f / 2;                     // ball diameter == 78% of the container width!
        // getHeight() equals h here, so with h = 1000 and radius 78 the resting ball centre is at
        // 1000 - 30 - 78 = 892.
        distanceFromTop = h - getHeight() * 0.03f - ballRadius;            // the ball rests 3% of the height above the container bottom

        // TODO: have to be set on the right values!!!!
        waterDistanceFromLeft = (w - (0.865f * w / 2) * 2) / 2;
        waterDistanceLeftToRight = w - waterDistanceFromLeft;

        // A tenth of the water width divided by two, e.g. 173 / 20 = 8.65 px for w = 200; bubbles
        // range from this up to just under twice it.
        bubblesMinRadius = (w - waterDistanceFromLeft * 2) / 20;

        rectGrayBackground = new Rect(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 1. DRAW THE CONTAINER
        container.setBounds(0, 0, getWidth(), getHeight());
        container.invalidateSelf();
        // Draw gray background first
        canvas.drawRect(rectGrayBackground, mBackgroundPaint);

        // 2. DRAW THE WATER LEVEL
        // Decide behaviour depending on value
        // If value is 0 or 1 draw the ball and the water at rest, without bubbles
        if (value == 0 || value == 1){
            drawBall(distanceFromTop, canvas);
            drawWater(distanceFromTop, canvas);
            container.draw(canvas);
            return;
        }
        // Linear map of value to height: at 50% with distanceFromTop = 892 the surface is at 446;
        // at 100% it reaches y = 0.
        float waterTopY = distanceFromTop - distanceFromTop / 100.f * value;
        // Above 78% the ball stops rising
        if (value <= 78) {
            drawBall(waterTopY, canvas);
            drawWater(waterTopY, canvas);
            // Add bubbles effect on the basis of our current value
            drawBubbles(waterTopY, canvas);
        }else{
            // 0.22 * distanceFromTop is where a 78% value would put the surface, so the ball
            // freezes at the same spot it reached at 78.
            drawBall(0.22f * distanceFromTop, canvas);  // 0.22f is the % of surface difference between the ball: 0%->78%
            drawWater(waterTopY, canvas);
            // "Frozen" ball but random-sized and -displaced bubbles
            drawBubbles(0.22f * distanceFromTop, canvas);
        }
        // 3. DRAW THE GRAPHIC OF THE CONTAINER
        container.draw(canvas);
    }

    // ***** methods to use freely outside this class *****
    public void moveFlow(final float val01) {
        value = val01;
        invalidate();       // "invalidate()" schedules a redraw through "onDraw()"
    }

    /**
     * Ignored while a test is in progress. A strength test drains the level in steps of 3 every 5
     * ms instead of jumping to 0.
     */
    public void resetFlow(final boolean isStrengthTest) {
        if(testInProgress) return;

        if (!isStrengthTest) {
            moveFlow(0);
        } else {
            // The Handler binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the UI thread.
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    // Keeps reposting itself until the value drops below 3, then snaps to 0, which
                    // ends the loop.
                    if (value >= 3) {
                        value -= 3;
                        moveFlow(value);
                        handler.postDelayed(this, 5);
                    } else moveFlow(0);
                }
            };
            // Run the task
            handler.postDelayed(r, 1);
        }
    }

    public void setTestInProgress(boolean inProgress){
        testInProgress = inProgress;
    }

    public float getValue(){
        return value;
    }

    private void printLog(String string) {
        Log.w("ZalsarenFlow", string);
    }

    // ***** Drawing methods *****
    private void drawWater(float top, Canvas canvas) {
        // Draw water as a rectangle from the given top Y down to the bottom of the view
        canvas.drawRect(waterDistanceFromLeft, top, waterDistanceLeftToRight, getHeight(), mFlowPaint);
    }

    private void drawBall(float top, Canvas canvas) {
        int xPos = getWidth() / 2;
        canvas.drawCircle(xPos, top, ballRadius, mCirclePaint);
    }

    // this method add the random bubble effect
    private void drawBubbles(float top, Canvas canvas) {
        float bubbleCenterX, bubbleCenterY;     // position in the canvas
        float bubbleRadius;

        // Parameters of the water rectangle
        float waterHeight = getHeight() - top - ballRadius; // TODO (FIX)

        // One bubble for every 10% of value
        int bubblesToDraw = (int) (value / 10.f);
        if (bubblesToDraw == 0) return;             // nothing to draw

        // Random radius between 1x and 2x bubblesMinRadius
        for (int i = 0; i < bubblesToDraw; i++) {
            bubbleRadius = bubblesMinRadius * generateRandomPercentage(true);   // R >= (bubblesMinRadius)

            // X is random across the full width and then clamped, so many bubbles land exactly on
            // minX or maxX.
            bubbleCenterX = getWidth() * generateRandomPercentage(false);                               // X = [0 - width] (i use container Width as reference)
            float minX = bubbleRadius + waterDistanceFromLeft + (getWidth() * 0.15f); // water left edge + bubble radius + 15% of the width
            float maxX = getWidth() - minX - (getWidth() * 0.15f);  // added an offset: 15% of borders...

            // If we hit the borders, clamp to them
            bubbleCenterX = bubbleCenterX < minX ? minX : bubbleCenterX;    // test minX
            bubbleCenterX = bubbleCenterX > maxX ? maxX : bubbleCenterX;    // test maxX

            // The Y position has to be reasoned on the BUBBLE CENTER
            bubbleCenterY = top + (ballRadius * generateRandomPercentage(true));      // top is the Y value of the WATER SURFACE
            bubbleCenterY += (waterHeight * generateRandomPercentage(false));

            canvas.drawCircle(bubbleCenterX, bubbleCenterY, bubbleRadius, mBubblesPaint);
        }
    }

    // Returns a random value in [0 - 0.99], or in [1 - 1.99] if requiredNextValue is true.
    private float generateRandomPercentage(boolean requiredNextValue) {
        // First get a random value between 0 - 99
        float random01 = randomGenerator.nextInt(100);
        // Then divide it by 100, so that i get values of this kind: [0 - 0.99]
        random01 /= 100.f;
        return requiredNextValue ? 1 + random01 : random01;
    }

    private Paint createFillPaint(int id_color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(id_color));
        return paint;
    }
}
