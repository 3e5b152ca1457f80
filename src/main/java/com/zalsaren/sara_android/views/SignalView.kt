/*
 * Animates a meter of eight stacked bars, filling one more bar in the signal colour on each redraw
 * until the count passes the signal level, then resetting the count and stopping until the next
 * invalidate. setNewSignal restarts a cycle and increments currentCycle, so delayed redraws queued
 * by an earlier cycle are ignored. Bar positions are computed once, from the view size, on the
 * first draw.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.AsyncUtility

class SignalView : View {

    private var mSignal = 0
    private lateinit var mSignalLine: Paint
    private lateinit var mBackgroundLine: Paint
    private var rectanglePointsList = mutableListOf<FloatArray>()

    private var coordinatesCalculated = false
    private var rectanglesDrawn = 0
    private var leftX = 0f
    private var rightX = 0f
    internal var currentCycle = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        mSignal = 0
        rectanglePointsList = mutableListOf()
        mSignalLine = Paint(Paint.ANTI_ALIAS_FLAG)
        mSignalLine.style = Paint.Style.FILL
        mSignalLine.color = resources.getColor(R.color.signal_blue)
        mBackgroundLine = Paint(Paint.ANTI_ALIAS_FLAG)
        mBackgroundLine.style = Paint.Style.FILL
        mBackgroundLine.color = resources.getColor(R.color.ap_separator)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The cycle number is captured now, so the delayed callback can tell whether setNewSignal
        // ran while it was waiting.
        val cycle = currentCycle
        if (!coordinatesCalculated) {
            calculateCoordinates()
            coordinatesCalculated = true
        }

        for (i in 0..7) {
            val paint = if (i < rectanglesDrawn) mSignalLine else mBackgroundLine
            canvas.drawRect(leftX, rectanglePointsList[i][0],
                rightX, rectanglePointsList[i][1], paint)
        }

        // The delay is only reached when mSignal is at least 1, so the division is never by zero;
        // e.g. signal 5 gives 1000 / 5 - 100 = 100 ms per bar.
        rectanglesDrawn++
        if (rectanglesDrawn <= mSignal) {
            // Redraw later only if no new signal has started another cycle meanwhile.
            AsyncUtility.doAfterDelay((1000 / mSignal - 100).toLong()) {
                if (cycle == currentCycle) {
                    invalidate()
                }
            }
        } else rectanglesDrawn = 0
    }

    private fun calculateCoordinates() {
        val width = width.toFloat()
        val height = height.toFloat()
        var bottom = height
        val chunkHeight = 2 * height / 38
        val separator = 3 * height / 38
        leftX = 0f
        rightX = width

        // Each bar is separator tall and bars start a separator plus a chunk apart; e.g. height
        // 380 gives 30 px bars every 50 px, so the eighth spans 0..30.
        for (i in 0..7) {
            rectanglePointsList.add(floatArrayOf(bottom - separator, bottom))
            bottom -= separator + chunkHeight
        }
    }

    fun setNewSignal(signal: Int) {
        mSignal = signal
        Log.d("SignalView", "Signal set to $signal")
        rectanglesDrawn = 0
        currentCycle += 1
        invalidate()
    }

    fun stopAnimating() {
        // With -1, the next draw leaves rectanglesDrawn at 1, which exceeds the signal, so no
        // further redraw is scheduled.
        if (mSignal != -1) setNewSignal(-1)
    }
}
