/*
 * Draws a full ring with a centred measured value, a unit label below it and an optional upper
 * label above it. Each constructor builds the ring's stroke paint and three centred text paints,
 * then calls init, which applies XML colours and upper text only when attributes exist.
 * onSizeChanged derives the stroke width, ring bounds, text x, unit baseline and text sizes from
 * the view size. onDraw reads those values and picks the value baseline by whether upper text is
 * set. Text appears only after setParameterValues stores a value and unit; until then only the
 * ring is drawn.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.ViewExtensions
import com.zalsaren.sara_android.utils.NumberUtility

class ParameterFullCircle : View {

    private val paint = Paint()
    /**
     * measuredValue and unitOfMeasure stay uninitialised until setParameterValues runs. onDraw
     * reads them only while isDataValid is true, and that flag is set only after both are
     * assigned.
     */
    private lateinit var measuredValue: String
    private lateinit var unitOfMeasure: String
    private var upperText: String? = null
    private var isDataValid = false

    //Paints
    private val measuredValueTextPaint: TextPaint

    private val unitMeasureValueTextPaint: TextPaint

    private val upperTextPaint: TextPaint

    //Measurements
    private var arcWidth = 0f
    private var arcHeight = 0f
    private var textX = 0f
    private var measuredTextY = 0f
    private var upperTextY = 0f
    private var unitMeasureTextY = 0f
    private var arcStrokeWidth = 0f


    constructor(context: Context?) : super(context) {

        // The nullable context is forced with !!, so a null context throws here before any paint
        // is configured.
        paint.color = context!!.resources.getColor(R.color.ap_green)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        measuredValueTextPaint = TextPaint()

        measuredValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        upperTextPaint = TextPaint()
        upperTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_bold)
        upperTextPaint.textAlign = Paint.Align.CENTER

        // With null attributes init changes nothing, so the text paints keep TextPaint's default
        // colour in this constructor.
        init(null)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        paint.color = context.resources.getColor(R.color.ap_green)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        measuredValueTextPaint = TextPaint()

        measuredValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        upperTextPaint = TextPaint()
        upperTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_bold)
        upperTextPaint.textAlign = Paint.Align.CENTER

        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        paint.color = context.resources.getColor(R.color.ap_green)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        measuredValueTextPaint = TextPaint()

        measuredValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        // Set up a default TextPaint object
        upperTextPaint = TextPaint()
        upperTextPaint.typeface = ResourcesCompat.getFont(context, R.font.circularstd_bold)
        upperTextPaint.textAlign = Paint.Align.CENTER

        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        if (attrs != null) {
            with(ViewExtensions) {

                // Without the attribute, the ring colour falls back to ap_green, which matches the
                // constructor default.
                paint.color = getColorAttribute(attrs, R.styleable.ParameterFullCircle, R.styleable.ParameterFullCircle_paint_color,
                        this@ParameterFullCircle.context.resources.getColor(R.color.ap_green))

                // One colour is shared by all three text paints.
                val textColor = getColorAttribute(attrs, R.styleable.ParameterFullCircle, R.styleable.ParameterFullCircle_text_color,
                        this@ParameterFullCircle.context.resources.getColor(R.color.color_white))
                measuredValueTextPaint.color = textColor
                unitMeasureValueTextPaint.color = textColor
                upperTextPaint.color = textColor

                // An upper text that is already set is kept, and the XML value is only a fallback.
                if (upperText == null) {
                    upperText = getStringAttribute(attrs, R.styleable.ParameterFullCircle, R.styleable.ParameterFullCircle_upper_text)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //Arc measures
        arcStrokeWidth = w * 0.08f
        // The stroke is 8% of the width, so w = 200 gives a 16 px stroke.
        paint.strokeWidth = arcStrokeWidth
        // The oval spans from arcStrokeWidth to size minus arcStrokeWidth. For w = 200 that is
        // 16..184, and since half the stroke lies outside the path, an 8 px gap remains at each
        // edge.
        arcWidth = w - arcStrokeWidth
        arcHeight = h - arcStrokeWidth

        //Text measures
        textX = w * 0.5f
        // The unit baseline is fixed at 80% of the height; the value and upper baselines are
        // chosen in onDraw.
        unitMeasureTextY = h * 0.8f
        // Text sizes follow the width only, so w = 200 gives 54 px for the value and 30 px for the
        // unit and upper text.
        measuredValueTextPaint.textSize = w * 0.27f
        unitMeasureValueTextPaint.textSize = w * 0.15f
        upperTextPaint.textSize = unitMeasureValueTextPaint.textSize


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A 360° sweep with useCenter false strokes the whole oval as a closed ring.
        canvas.drawArc(arcStrokeWidth, arcStrokeWidth, arcWidth, arcHeight, 0f, 360f, false, paint)

        if (isDataValid) {
            if(upperText != null) {
                // With upper text, h = 200 puts the baselines at 60 (upper), 120 (value) and 160
                // (unit). Without upper text, the value moves up to 110.
                upperTextY = height * 0.3f
                measuredTextY = height * 0.6f
            }else{
                measuredTextY = height * 0.55f
            }

            canvas.drawText(measuredValue, textX, measuredTextY, measuredValueTextPaint)
            canvas.drawText(unitOfMeasure, textX, unitMeasureTextY, unitMeasureValueTextPaint)
            upperText?.let { canvas.drawText(it, textX, upperTextY, upperTextPaint) }
        }
    }

    fun setParameterValues(measuredValue: Float, unitOfMeasure: String) {
        // invalidate below schedules onDraw so the new value is shown.
        this.measuredValue = NumberUtility.formatToTwoDecimals(measuredValue)
        this.unitOfMeasure = unitOfMeasure
        this.isDataValid = true
        invalidate()
    }

    fun setParameterValues(measuredValue: Double, unitOfMeasure: String) {
        // The Double is narrowed to Float and formatted by the Float overload.
        setParameterValues(measuredValue.toFloat(), unitOfMeasure)
    }

    fun setPaintColor(color: Int) {
        // No invalidate is called, so the new colour appears on the next redraw.
        paint.color = color
    }

    fun setUpperText(text: String) {
        upperText = text
        invalidate()
    }
}
