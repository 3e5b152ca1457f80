/*
 * Draws a timer dial: a faint full ring, a white arc sweeping clockwise from 12 o'clock, the whole
 * seconds elapsed as large text and a localized seconds label below it. init reads the duration
 * and builds the paints, onSizeChanged derives text sizes and geometry from the view's size, and
 * onDraw renders whatever state the tick last wrote. start() schedules a background tick every 50
 * ms that recomputes angle and second from wall-clock time, then posts invalidate() to the main
 * thread. Each new second runs CircleAnimation, which briefly thickens both rings by changing the
 * paints onDraw uses.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.ViewExtensions
import com.zalsaren.sara_android.utils.AsyncUtility
import java.util.Timer
import java.util.TimerTask
import kotlin.math.truncate

/**
 * Circle that acts as a timer for the FVC test.
 *
 * The semi-filled circle will fill up over a period of seconds defined by a styleable attribute.
 */
class FvcCircleTimer : View {
    companion object {
        val EMPTY_CIRCLE_COLOR = Color.parseColor("#19F2F2F2")
    }

    /**
     * Resolved once at construction; onDraw draws it unchanged under the number.
     */
    private val secondsLocalizedString = context.resources.getString(R.string.zalsaren_seconds)

    private var totalSeconds = 0
    private var secondsElapsed = 0
    private var totalMilliseconds = 0L
    private var startTime = 0L
    private var endTime = 0L
    private var currentAngle = 0f

    private var centerX = 0f
    private var centerY = 0f
    private var circleRadius = 0f
    private var bigTextYPosition = 0f
    private var smallTextYPosition = 0f
    private var textXPosition = 0f

    private lateinit var emptyCirclePaint: Paint
    private lateinit var filledCirclePaint: Paint
    private lateinit var bigTextPaint: Paint
    private lateinit var smallTextPaint: Paint
    private lateinit var arcOval: RectF

    private var timer: Timer? = null
    private var timerTask = object : TimerTask() {
        override fun run() {
            // endTime stays 0 until start() sets it, so a tick before then does nothing.
            if (endTime > 0) {
                // If current time is greater than the end time, stop the timer.
                val currentTime = System.currentTimeMillis()
                if (currentTime < endTime) {
                    val elapsedSinceStart = currentTime - startTime
                    // Example: with 6000 ms total and 1500 ms elapsed, the angle is 1500 * 360 /
                    // 6000 = 90 degrees.
                    currentAngle = elapsedSinceStart * 360f / totalMilliseconds

                    // Long division by 1000 already drops the fraction, so 1999 ms gives second 1.
                    val currentSecond = truncate((elapsedSinceStart / 1000).toDouble()).toInt()

                    if (currentSecond != secondsElapsed) {
                        secondsElapsed = currentSecond
                        // Display a quick animation whenever the seconds change.
                        showCircleAnimation()
                    }
                }
                else {
                    // Cancelling from inside the running task lets this run finish, so the final
                    // fill and redraw below still happen. With a zero duration, endTime equals
                    // startTime and the first tick comes straight here.
                    stop()
                    // Fill up the circle.
                    currentAngle = 360f
                    secondsElapsed = totalSeconds
                    showCircleAnimation()
                }
                // Redraw on the main thread with the updated values.
                AsyncUtility.doOnMainThread { invalidate() }
            }
        }
    }

    constructor(context: Context?): super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        // Defaults to 6 seconds.
        totalSeconds = with(ViewExtensions) { getIntAttribute(attributeSet, R.styleable.FvcCircleTimer, 0, 6) }
        // totalSeconds sets both how long the arc takes to fill and the last number shown.
        totalMilliseconds = totalSeconds * 1000L

        emptyCirclePaint = Paint()
        emptyCirclePaint!!.color =
            EMPTY_CIRCLE_COLOR
        emptyCirclePaint!!.style = Paint.Style.STROKE

        filledCirclePaint = Paint()
        filledCirclePaint!!.color = context.resources.getColor(R.color.color_white)
        filledCirclePaint!!.style = Paint.Style.STROKE

        // Big, bold seconds text.
        bigTextPaint = Paint()
        bigTextPaint!!.color =
            context.resources.getColor(R.color.color_white)
        bigTextPaint!!.style = Paint.Style.FILL

        // Smaller, translucent "seconds" label.
        smallTextPaint = Paint(bigTextPaint)
        // Copying bigTextPaint keeps its color and fill style; only the alpha (out of 255)
        // differs. Text size is set separately in onSizeChanged.
        smallTextPaint!!.alpha = 50
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Make sure width and height are non-zero before attempting to do anything with them.
        if (w != 0 && h != 0) {
            // Example: h = 200 gives 80 px seconds text and 40 px label text.
            bigTextPaint!!.textSize = h / 2.5f
            bigTextPaint!!.isFakeBoldText = true
            smallTextPaint!!.textSize = h / 5f
            smallTextPaint!!.isFakeBoldText = true
            bigTextPaint!!.textAlign = Paint.Align.CENTER
            smallTextPaint!!.textAlign = Paint.Align.CENTER

            textXPosition = (w / 2f)
            bigTextYPosition = (.55f * h)
            smallTextYPosition = (.8f * h)

            centerX = (w / 2f)
            centerY = (h / 2f)
            // Example: w = h = 200 gives a center of (100, 100), a radius of 90 and a stroke of
            // 10.
            circleRadius = (.90f * (w / 2f))

            val strokeWidth = 0.05f * w
            emptyCirclePaint!!.strokeWidth = strokeWidth
            filledCirclePaint!!.strokeWidth = strokeWidth

            // With w = h = 200 and a stroke of 10 this is (10, 10, 190, 190), the same 90-radius
            // ring the empty circle uses, so the arc lies on top of it when the view is square.
            arcOval = RectF(
                strokeWidth,
                0.05f * h,
                0.95f * w,
                0.95f * h
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawText(secondsElapsed.toString(), textXPosition, bigTextYPosition,
            bigTextPaint!!
        )
        canvas.drawText(
            secondsLocalizedString, textXPosition, smallTextYPosition,
            smallTextPaint!!
        )

        // Draw a faint, nearly empty circle.
        canvas.drawCircle(
            centerX,
            centerY,
            circleRadius,
            emptyCirclePaint!!
        )

        // Draw an oval-type arc starting from the 12 o'clock position.
        if (currentAngle > 0) {
            // Canvas angles start at 3 o'clock and run clockwise, so a start of -90 puts the arc's
            // origin at 12 o'clock.
            canvas.drawArc(
                arcOval,
                -90f,
                currentAngle,
                false,
                filledCirclePaint!!
            )
        }
    }

    /**
     * Starts the timer.
     */
    fun start() {
        // Cancelling the previous Timer stops a restart from leaving two tick threads running. A
        // cancelled Timer cannot schedule again, which is why a new one is made.
        timer?.cancel()
        timer?.purge()
        timer = Timer()
        // The tick thread reads startTime and endTime, and both are set before scheduling.
        startTime = System.currentTimeMillis()
        endTime = startTime + totalMilliseconds
        // A TimerTask can be scheduled only once, so each start wraps timerTask in a fresh task
        // instead of scheduling it again, which would throw IllegalStateException.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                timerTask.run()
            }
        }, 0, 50)
    }

    /**
     * Stops the timer.
     */
    fun stop() {
        timer?.cancel()
    }

    /**
     * Flashes the empty and filled circles whenever a second goes by.
     */
    private fun showCircleAnimation() {
        // Called from the timer thread, but startAnimation and the paint changes must happen on
        // the main thread.
        AsyncUtility.doOnMainThread {
            CircleAnimation(this@FvcCircleTimer, emptyCirclePaint!!,
                filledCirclePaint!!, 0.5f)
                .apply {
                    // With one REVERSE repeat the stroke grows for 150 ms and shrinks back for
                    // another 150 ms.
                    duration = 150L
                    repeatCount = 1
                    repeatMode = Animation.REVERSE
                    startAnimation(this)
                }
        }
    }

    /**
     * Instead of transforming the view, this changes the shared Paint objects and invalidates the
     * host, so the next onDraw uses the new widths.
     */
    class CircleAnimation(private val hostView: View,
        private val emptyCirclePaint: Paint,
        private val filledCirclePaint: Paint,
        private val expandInWidth: Float): Animation() {
        /**
         * Widths are captured when the animation is built and are the base for each frame.
         */
        private var emptyOriginalWidth = emptyCirclePaint.strokeWidth
        private var filledOriginalWidth = filledCirclePaint.strokeWidth

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)

            // interpolatedTime runs from 0 to 1, so with 0.5 a 10 px stroke widens to 15 px at its
            // peak.
            emptyCirclePaint.strokeWidth = emptyOriginalWidth * (expandInWidth * interpolatedTime + 1)
            filledCirclePaint.strokeWidth = filledOriginalWidth * (1 + expandInWidth * interpolatedTime)

            hostView.invalidate()
        }
    }
}
