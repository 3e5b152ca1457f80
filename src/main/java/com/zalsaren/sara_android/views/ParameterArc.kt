/*
 * Draws a circular gauge: a faint background arc from 130° to 410° (a 280° sweep), a colored band
 * between two bounds, a short pointer at the measured value, and the value and unit as centered
 * text. setParameterValues turns the values into angles and stores them. onSizeChanged derives the
 * arc bounds, text positions and text sizes from the view size. onDraw reads both. Only the
 * background arc is drawn until a call to setParameterValues passes its range check, and the
 * lateinit strings are read only after that.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.NumberUtility

open class ParameterArc : View {
    private lateinit var unitOfMeasure: String
    private lateinit var measuredValue: String
    private var llnValue: Float = 0f
    private var ulnValue: Float = 0f
    private var arcHeight: Float = 0f
    private var arcWidth: Float = 0f
    private var maxValue: Float = 0f
    private var minValue: Float = 0f

    private var textX: Float = 0f
    private var measuredTextY: Float = 0f
    private var unitMeasureTextY: Float = 0f

    private var predictedStartAngle: Float = 0f
    private var predictedSweepAngle: Float = 0f

    private val backgroundArcPaint = Paint().apply {
        color = Color.argb(70, 218, 218, 222)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getArcStrokeWidth(context)
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val predictedArcPaint = Paint().apply {
        color = context.resources.getColor(R.color.ap_green)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getArcStrokeWidth(context)
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val pointerPaint = Paint().apply {
        color = Color.rgb(242, 242, 242)
        style = Paint.Style.STROKE
        strokeWidth = getArcStrokeWidth(context) * 1.2f
        flags = Paint.ANTI_ALIAS_FLAG
    }
    /**
     * Angle where the 4° pointer arc starts, kept between START_ANGLE and END_ANGLE by
     * setParameterValues.
     */
    private var currentPointerStartAngle: Float = START_ANGLE

    private var measuredValueTextPaint: TextPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.circularstd_medium)
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
    }

    private val unitMeasureValueTextPaint: TextPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.circularstd_book)
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
    }

    companion object {
        const val START_ANGLE = 130f
        const val END_ANGLE = 410f
        /**
         * Angles follow Canvas.drawArc: 0° points right and angles grow clockwise, so the gap in
         * the ring sits at the bottom.
         */
        const val SWEEP_ANGLE = END_ANGLE - START_ANGLE
        const val TIMER_UPDATE_PERIOD_MS = 20L
        const val TOTAL_ANIMATION_DURATION_MS = 3000L
        const val ACCELERATION_FIRST_STEP = 330.0f
        const val ACCELERATION_SECOND_STEP = 660.0f
        const val ACCELERATION_THIRD_STEP = 6.6000004f
        const val DECELERATION_FIRST_STEP = 1980.0001f
        const val DECELERATION_SECOND_STEP = 2310.0f
        const val DECELERATION_THIRD_STEP = 17.6f

        /**
         * Cached in the companion object, so it is shared by every instance and read from the
         * first context passed in.
         */
        private var strokeWidth: Float? = null
        fun getArcStrokeWidth(context: Context): Float {
            return if (strokeWidth == null) {
                strokeWidth = context.resources.getDimension(R.dimen._8sdp)
                strokeWidth!!
            } else {
                strokeWidth!!
            }
        }
    }

    private var isDataValid = false

    private var measuredValueToShow: String? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // These are the right and bottom edges of the arc's box, whose left and top sit at the
        // stroke width. The stroke is centered on the path, so half a stroke of margin stays on
        // each side. For example, with w = 200 and a 16 px stroke, the box spans 16 to 184.
        arcWidth = (w.toFloat() - getArcStrokeWidth(context))
        arcHeight = (h.toFloat() - getArcStrokeWidth(context))
        textX = w.toFloat() * 0.5f
        measuredTextY = h.toFloat() * 0.575f
        unitMeasureTextY = h.toFloat() * 0.75f

        // Text scales with width: w = 200 gives 50 px for the value and 25 px for the unit.
        measuredValueTextPaint.textSize = w * 0.25f
        unitMeasureValueTextPaint.textSize = w * 0.125f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offset = getArcStrokeWidth(context)
        canvas.drawArc(
            offset,
            offset,
            arcWidth,
            arcHeight,
            START_ANGLE,
            SWEEP_ANGLE,
            false,
            backgroundArcPaint
        )

        // Stays false until setParameterValues accepts its input, which also keeps the lateinit
        // strings from being read before they are set.
        if (isDataValid) {
            val offset = getArcStrokeWidth(context)
            canvas.drawArc(
                offset,
                offset,
                arcWidth,
                arcHeight,
                predictedStartAngle,
                predictedSweepAngle,
                false,
                predictedArcPaint
            )

            // The pointer is a 4° arc whose stroke is 1.2 times wider than the band, so it stands
            // out over the band's edges.
            val pointerSweepAngle = 4f
            val pointerOffset = getArcStrokeWidth(context)
            canvas.drawArc(
                pointerOffset,
                pointerOffset,
                arcWidth,
                arcHeight,
                currentPointerStartAngle,
                pointerSweepAngle,
                false,
                pointerPaint
            )

            // An override passed to setParameterValues takes the place of the measured value in
            // the label.
            canvas.drawText(
                measuredValueToShow ?: measuredValue,
                textX,
                measuredTextY,
                measuredValueTextPaint
            )
            canvas.drawText(
                unitOfMeasure,
                textX,
                unitMeasureTextY,
                unitMeasureValueTextPaint
            )
        }
    }

    fun setParameterValues(
        minValue: Float,
        llnValue: Float,
        ulnValue: Float,
        maxValue: Float,
        measuredValue: Float,
        unitOfMeasure: String,
        measuredValueToShow: Float? = null,
        isFloat: Boolean = true
    ) {
        // Input with min above the lower bound, or with the upper bound not above the lower one,
        // is ignored and leaves the earlier state and drawing unchanged.
        if (minValue > llnValue || ulnValue <= llnValue) {
            return
        }
        this.minValue = minValue
        this.llnValue = llnValue
        this.ulnValue = ulnValue
        this.maxValue = maxValue
        this.measuredValue = NumberUtility.formatToTwoDecimals(measuredValue)
        // A null override clears one set by an earlier call, so the measured value is shown.
        this.measuredValueToShow =
            measuredValueToShow?.let { NumberUtility.formatToTwoDecimals(it) }

        this.unitOfMeasure = unitOfMeasure

        // Degrees of arc per unit of the value range
        val widthPerUnit = SWEEP_ANGLE / (maxValue - minValue)

        // Example: min 0, lower 20, upper 80, max 100 gives 2.8° per unit. The band then starts at
        // 130 + 56 = 186° and sweeps 130 + 224 − 186 = 168°, ending at 354°.
        predictedStartAngle = START_ANGLE + (llnValue - minValue) * widthPerUnit
        predictedSweepAngle =
            START_ANGLE + (ulnValue - minValue) * widthPerUnit - predictedStartAngle

        // An upper bound above max would run past the arc's end. With upper 120 in the example,
        // the end would be 466°, so the sweep is cut to 410 − 186 = 224°.
        if (predictedStartAngle + predictedSweepAngle > END_ANGLE) {
            predictedSweepAngle = END_ANGLE - predictedStartAngle
        }

        // Keep the pointer within the visible arc
        currentPointerStartAngle = START_ANGLE + (measuredValue - minValue) * widthPerUnit
        if (currentPointerStartAngle > END_ANGLE) {
            currentPointerStartAngle = END_ANGLE
        }
        if (currentPointerStartAngle < START_ANGLE) {
            currentPointerStartAngle = START_ANGLE
        }

        isDataValid = true

        // Schedules onDraw so the new angles and text appear.
        invalidate()
    }
}
