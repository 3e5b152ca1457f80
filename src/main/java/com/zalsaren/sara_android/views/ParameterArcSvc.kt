/*
 * Draws a gauge: a faint grey ring open at the bottom, with an orange arc over it whose length is
 * the measured value's share of a maximum, and the value and its unit as centered text. The
 * constructors only build the four paints. onSizeChanged then sets the arc bounds, text positions
 * and text sizes from the view size. setParameterValues stores the texts, turns value and maximum
 * into a start and sweep angle, and requests a redraw. Until that first call, onDraw shows only
 * the background ring, and the stroke width is cached once in the companion object for every
 * instance.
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

import java.text.DecimalFormat

open class ParameterArcSvc : View {
    /**
     * Formatted with at most two decimals in setParameterValues; lateinit, so it is read only in
     * onDraw after isDataValid is set.
     */
    private lateinit var measuredValue: String
    private var maxValue = 0f
    private var unitOfMeasure: String? = null
    private val backgroundArcPaint: Paint //background arc
    private val llnUlnArcPaint: Paint //measured value arc
    private var startAngle = START_ANGLE
    private var arcWidth = 0f
    private var arcHeight = 0f
    /**
     * Set only by setParameterValues; until then onDraw skips the value arc and both texts, so the
     * lateinit and nullable text fields are never read before they hold data.
     */
    private var isDataValid = false
    private lateinit var measuredValueTextPaint: TextPaint
    private var textX = 0f
    private var measuredTextY = 0f
    /**
     * When non-null, onDraw shows this in place of measuredValue.
     */
    private var measuredValueToShow: String? = null
    private var unitMeasureTextY = 0f
    private val unitMeasureValueTextPaint: TextPaint
    /**
     * Degrees clockwise from the positive x axis, as Canvas.drawArc takes them; both are filled by
     * setParameterValues.
     */
    private var predictedSweepAngle = 0f
    private var predictedStartAngle = 0f

    /**
     * All three constructors build identical paints, and the stroke width comes from the shared
     * companion cache, so the first view created fixes it for all.
     */
    constructor(context: Context?) : super(context) {
        backgroundArcPaint = Paint()
        // Alpha 70 of 255 keeps the background ring faint under the value arc.
        backgroundArcPaint.color = Color.argb(70, 218, 218, 222)
        backgroundArcPaint.style = Paint.Style.STROKE
        backgroundArcPaint.strokeCap = Paint.Cap.ROUND
        // Both arcs use this width so the value arc exactly covers its part of the ring; ROUND
        // caps extend each end by half the width.
        backgroundArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        llnUlnArcPaint = Paint()
        llnUlnArcPaint.color = Color.rgb(240,152,12)
        llnUlnArcPaint.style = Paint.Style.STROKE
        llnUlnArcPaint.strokeCap = Paint.Cap.ROUND
        llnUlnArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        startAngle = START_ANGLE

        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = Color.BLACK

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = Color.BLACK
    }

    /**
     * Constructor used when the view is inflated from XML; its setup matches the one-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backgroundArcPaint = Paint()
        backgroundArcPaint.color = Color.argb(70, 218, 218, 222)
        backgroundArcPaint.style = Paint.Style.STROKE
        backgroundArcPaint.strokeCap = Paint.Cap.ROUND
        backgroundArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        llnUlnArcPaint = Paint()
        llnUlnArcPaint.color = Color.rgb(240,152,12)
        llnUlnArcPaint.style = Paint.Style.STROKE
        llnUlnArcPaint.strokeCap = Paint.Cap.ROUND
        llnUlnArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        startAngle = START_ANGLE

        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = Color.BLACK

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = Color.BLACK
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        backgroundArcPaint = Paint()
        backgroundArcPaint.color = Color.argb(70, 218, 218, 222)
        backgroundArcPaint.style = Paint.Style.STROKE
        backgroundArcPaint.strokeCap = Paint.Cap.ROUND
        backgroundArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        llnUlnArcPaint = Paint()
        llnUlnArcPaint.color = Color.rgb(240,152,12)
        llnUlnArcPaint.style = Paint.Style.STROKE
        llnUlnArcPaint.strokeCap = Paint.Cap.ROUND
        llnUlnArcPaint.strokeWidth = getArcStrokeWidth(this.context)

        startAngle = START_ANGLE

        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = Color.BLACK

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = Color.BLACK
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The oval runs from the stroke width to the size minus the stroke width on each axis, so
        // the centered stroke stays inside the view; e.g. w = 200 with stroke 16 gives x from 16
        // to 184.
        arcWidth = w - getArcStrokeWidth(context)
        arcHeight = h - getArcStrokeWidth(context)

        // Text is centered on x, baselines sit at 57.5% and 75% of the height, and both text sizes
        // scale with the width; e.g. w = 200 gives 50 px value text and 25 px unit text.
        textX = 0.5F * w
        measuredTextY = 0.575F * h
        unitMeasureTextY = 0.75F * h
        measuredValueTextPaint.textSize = 0.25F * w
        unitMeasureValueTextPaint.textSize = 0.125F * w
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // full background arc
        canvas.drawArc(getArcStrokeWidth(context), getArcStrokeWidth(context), arcWidth, arcHeight, START_ANGLE, SWEEP_ANGLE, false, backgroundArcPaint)

        if (isDataValid) {
            // The value arc starts at the ring's own 130 degrees, so it grows clockwise from the
            // lower left for the clamped sweep.
            canvas.drawArc(getArcStrokeWidth(context), getArcStrokeWidth(context), arcWidth, arcHeight, predictedStartAngle, predictedSweepAngle, false, llnUlnArcPaint)
            canvas.drawText(measuredValueToShow ?: measuredValue, textX, measuredTextY, measuredValueTextPaint)
            canvas.drawText(unitOfMeasure?: throw UninitializedPropertyAccessException("unitOfMeasure"), textX, unitMeasureTextY, unitMeasureValueTextPaint)
        }
    }

    /**
     * Replaces all shown values on each call, and calls invalidate, so it must run on the UI
     * thread.
     */
    fun setParameterValues(measuredValue: Float, maxValue: Float, unitOfMeasure: String) {
        this.maxValue = maxValue
        // "#.##" drops trailing zeros and keeps at most two decimals, e.g. 3.456 becomes "3.46"
        // and 2.0 becomes "2".
        this.measuredValue = DecimalFormat("#.##").format(measuredValue)
        if (measuredValueToShow != null) measuredValueToShow = DecimalFormat("#.##").format(measuredValueToShow)
        this.unitOfMeasure = unitOfMeasure
        predictedStartAngle = START_ANGLE

        // Maps the value linearly onto the 280-degree ring: measured 50 of max 100 gives 280 / 100
        // * 50 + 130 = 270, so the sweep is 140, half the ring.
        var arcVal = (SWEEP_ANGLE / (maxValue) )* measuredValue + START_ANGLE

        predictedSweepAngle = arcVal - START_ANGLE

        // Caps overshoot: measured 150 of max 100 gives a sweep of 420 that would end at 550, past
        // 410, so the sweep becomes the full 280; a maxValue of 0 with a positive value gives an
        // infinite sweep that this cap also turns into 280.
        if((predictedSweepAngle + predictedStartAngle) > END_ANGLE) {
            predictedSweepAngle = END_ANGLE - START_ANGLE
        }

        if(arcVal > END_ANGLE){
            arcVal = END_ANGLE
        }


        startAngle = if(arcVal < START_ANGLE) START_ANGLE else arcVal

        isDataValid = true
        this.invalidate()
    }

    companion object {
        /**
         * Filled from the first context passed in, then returned to every later caller whatever
         * context it passes.
         */
        private var strokeWidth: Float? = null
        /**
         * Clockwise from 3 o'clock, 130 is lower left and 130 + 280 = 410, that is 50, is lower
         * right, leaving an 80-degree gap centered at the bottom.
         */
        const val START_ANGLE = 130F
        const val SWEEP_ANGLE = 280F
        const val END_ANGLE = 410F
        /**
         * getDimension returns the size already converted to pixels for the display density.
         */
        fun getArcStrokeWidth(context: Context): Float {
            if (strokeWidth == null) {
                strokeWidth = context.resources.getDimension(R.dimen._8sdp)
            }
            return strokeWidth!!
        }
    }

}
