/*
 * Draws a fill-level gauge: a container image, a water rectangle whose top rises from mid-height
 * toward the top edge as `value` grows, a ball sitting on that waterline, and randomly placed
 * bubbles, with a border image drawn over everything. Callers change `value` through `moveFlow` or
 * the stepped countdown in `resetFlow`, and both end in `invalidate`. `onDraw` then derives the
 * waterline from `value` and from the sizes cached in `onSizeChanged`. Until the first
 * `onSizeChanged` those sizes are zero. Bubble positions are re-randomised on every redraw.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.ViewExtensions.getBooleanAttribute
import java.util.Random

/**
 * Zalsaren incentive view: a ball floats on a water column whose surface rises as the flow value
 * grows, with bubbles drawn for every BUBBLE_CREATION_UNIT of value.
 */
class FvcPlusIncentive : View {

    companion object {
        /**
         * Amount of `value` per bubble: a value of 35 gives 3 bubbles, and anything below 10 gives
         * none.
         */
        const val BUBBLE_CREATION_UNIT = 10
    }

    private lateinit var mCirclePaint: Paint
    private lateinit var mFlowPaint: Paint
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mBubblesPaint: Paint

    /**
     * This and the next three fields are computed in onSizeChanged and stay 0 until the view has
     * been laid out.
     */
    private var ballRadius: Float = 0.toFloat()
    private var bubblesMinRadius: Float = 0.toFloat()
    /**
     * Half the view height, which is the waterline at value 0.
     */
    private var distanceFromTop: Float = 0.toFloat()
    /**
     * Left inset of the water column; for w = 400 it is 27, and the right edge below becomes 373.
     */
    private var waterDistanceFromLeft: Float = 0.toFloat()
    private var waterDistanceLeftToRight: Float = 0.toFloat()

    /**
     * While true, resetFlow returns without touching the value.
     */
    var testInProgress: Boolean = false
    private var isGreenBall: Boolean = false
    var value: Float = 0f
        private set
    private lateinit var rectGrayBackground: Rect
    private lateinit var randomGenerator: Random

    private lateinit var container: Drawable
    private lateinit var containerBorder: Drawable
    private var constantsCalculated: Boolean = false

    /**
     * This constructor runs init without attributes, so the default ball colour is used.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(attributeSet)
    }

    /**
     * Paints read their colours from resources; the ball is green when the boolean attribute at
     * index 0 of the FvcPlusIncentive styleable is true, blue otherwise.
     */
    private fun init(attributeSet: AttributeSet?) {
        isGreenBall = getBooleanAttribute(attributeSet, R.styleable.FvcPlusIncentive, 0)
        container = resources.getDrawable(R.drawable.fvc_plus_container)
        containerBorder = resources.getDrawable(R.drawable.fvc_plus_container_border)

        constantsCalculated = false
        testInProgress = false
        // width and height are still 0 during construction, so this is replaced in onSizeChanged.
        rectGrayBackground = Rect(0, 0, width, height)
        mFlowPaint = createFillPaint(R.color.zalsaren_water)
        mBackgroundPaint = createFillPaint(R.color.color_tablayout_bg)
        mBubblesPaint = createFillPaint(R.color.bubbles_color)
        mCirclePaint = if (isGreenBall)
            createFillPaint(R.color.ball_green)
        else
            createFillPaint(R.color.ball_blue)
        container = resources.getDrawable(R.drawable.fvc_plus_container)
        value = 0f
        randomGenerator = Random()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Worked example for w = 400, h = 800: ballRadius 142, distanceFromTop 400, water column
        // from x 27 to 373.
        ballRadius = 0.71f * w / 2.0f
        distanceFromTop = h * 0.5f
        waterDistanceFromLeft = (w - 0.865f * w / 2.0f * 2.0f) / 2
        waterDistanceLeftToRight = w - waterDistanceFromLeft
        // The water column width divided by 20; for w = 400 that is 346 / 20 = 17.3.
        bubblesMinRadius = (w - 2 * waterDistanceFromLeft) / (2 * BUBBLE_CREATION_UNIT)
        rectGrayBackground = Rect(0, 0, w, h)
        // Both drawables are stretched over the whole view so the container sits behind and the
        // border in front of the water.
        container.setBounds(0, 0, w, h)
        container.invalidateSelf()
        containerBorder.setBounds(0, 0, w, h)
        containerBorder.invalidateSelf()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        container.draw(canvas)
        // For h = 800 this gives 4 px per unit, so value 50 puts the waterline at 400 - 200 = 200
        // and value 100 at the top edge.
        val pushToLeftPercentage = distanceFromTop / 100
        // Draw split between water and background.
        val waterSplit = distanceFromTop - (pushToLeftPercentage * value)
        // At 78 the waterline is exactly 0.22 × distanceFromTop (400 - 312 = 88 for h = 800), so
        // past this point the ball and bubbles stay pinned there while the water keeps rising.
        if (value <= 78.0F) {
            drawBall(waterSplit, canvas)
            drawWater(waterSplit, canvas)
            drawBubbles(waterSplit, canvas)
        } else {
            drawBall(distanceFromTop * 0.22F, canvas)
            drawWater(waterSplit, canvas)
            drawBubbles(distanceFromTop * 0.22F, canvas)
        }

        // Drawn last so the border overlaps the edges of the water and ball.
        containerBorder.draw(canvas)
    }

    fun moveFlow(value: Float) {
        this.value = value
        invalidate()
    }

    /**
     * With shouldDelay the value steps down by 3 every 5 ms instead of jumping to 0.
     */
    fun resetFlow(shouldDelay: Boolean) {
        if (testInProgress)
            return
        if (shouldDelay) {
            // The no-argument Handler uses the calling thread's Looper, so this must be called
            // from a thread that has one, normally the main thread.
            val handler = Handler()
            handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        // Example: starting from 10 the steps are 7, 4, 1, then 1 < 3 ends with 0;
                        // testInProgress is not rechecked once the countdown has started.
                        if (this@FvcPlusIncentive.value >= 3.0f) {
                            this@FvcPlusIncentive.value -= 3.0f
                            moveFlow(this@FvcPlusIncentive.value)
                            handler.postDelayed(this, 5)
                        } else {
                            moveFlow(0.0f)
                        }
                    }
                }, 1
            )

        } else {
            moveFlow(0.0f)
        }
    }

    private fun printLog(text: String) {
        Log.w("ZalsarenFlow", text)
    }

    private fun drawWater(distance: Float, canvas: Canvas) {
        canvas.drawRect(
            waterDistanceFromLeft,
            distance,
            waterDistanceLeftToRight,
            height.toFloat(),
            mFlowPaint
        )
    }

    private fun drawBall(distance: Float, canvas: Canvas) {
        canvas.drawCircle(width / 2.0f, distance, ballRadius, mCirclePaint)
    }


    /**
     * Draw bubbles above the water level.
     * The bubbles should be between the gray background and ball,
     * thus above the waterDistance and below of ballHeight (center).
     * */
    private fun drawBubbles(distance: Float, canvas: Canvas) {
        val numberOfBubbles = (value / BUBBLE_CREATION_UNIT).toInt().also {
            if (it == 0)
                return
        }
        // Vertical span from the given line down to the bottom, less one ball radius, used to
        // scale the random Y offset.
        val upperYBorder = height - distance - ballRadius

        for (index in 0 until numberOfBubbles) {
            // Radius between 1.00 and 1.99 times bubblesMinRadius.
            val radius = bubblesMinRadius * generateRandomPercentage(true)

            // Random X across the full width, then clamped; if the left limit exceeds the right
            // limit, the second clamp wins.
            var ballPositionXLeft = width * generateRandomPercentage(false)
            val ballRightBorder = width * 0.15F
            val ballLeftBorder = width * 0.15F
            val balLeftUpperLimit = ballLeftBorder + waterDistanceFromLeft + radius
            val ballRightUpperLimit = width - balLeftUpperLimit - ballRightBorder
            if (ballPositionXLeft < balLeftUpperLimit)
                ballPositionXLeft = balLeftUpperLimit
            if (ballPositionXLeft > ballRightUpperLimit)
                ballPositionXLeft = ballRightUpperLimit

            // Y starts between 1.00 and 1.99 ball radii below the line, plus up to 0.99 of
            // upperYBorder.
            val ballPositionY = distance + ballRadius * generateRandomPercentage(true) +
                    generateRandomPercentage(false) * upperYBorder
            canvas.drawCircle(ballPositionXLeft, ballPositionY, radius, mBubblesPaint)
        }
    }

    /**
     * nextInt(100) yields 0..99, so the result is 0.00..0.99, or 1.00..1.99 when increment is
     * true.
     */
    private fun generateRandomPercentage(increment: Boolean): Float {
        return if (increment)
            ((randomGenerator.nextInt(100)) / 100.0f + 1)
        else
            (randomGenerator.nextInt(100)) / 100.0f
    }

    private fun createFillPaint(color: Int): Paint {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = resources.getColor(color)
        return paint
    }

}
