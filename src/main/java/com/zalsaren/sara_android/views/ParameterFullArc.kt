/*
 * Draws a ring in the ap_green color, open at the bottom, with a value and its unit as centered
 * text inside and no proportional fill. The stroke width and both angles come from ParameterArc's
 * companion members. The constructors build the paints, onSizeChanged sizes the arc bounds and
 * text from the view, and setParameterValues stores the formatted text, marks the data valid and
 * requests a redraw. The ring is drawn on every pass, while the texts appear only after the first
 * setParameterValues call.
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
import com.zalsaren.sara_android.utils.NumberUtility

class ParameterFullArc : View {
    /**
     * Holds the text shown as the value: setParameterValues fills it from measuredValueToShow when
     * that is given, otherwise from valueToShow.
     */
    private var valueToShow: String? = null
    private var unitOfMeasure: String? = null
    private val arcPaint: Paint
    /**
     * False until the first setParameterValues, so onDraw reads the two nullable texts only after
     * they have been assigned.
     */
    private var isDataValid = false
    private lateinit var measuredValueTextPaint: TextPaint
    private var textX = 0f
    private var measuredTextY = 0f
    private var unitMeasureTextY = 0f
    private val unitMeasureValueTextPaint: TextPaint
    private var arcWidth = 0f
    private var arcHeight = 0f

    /**
     * All three constructors set up the same paints; anti-aliasing smooths the ring's round caps
     * and the glyph edges.
     */
    constructor(context: Context?) : super(context) {
        arcPaint = Paint()
        arcPaint.color = resources.getColor(R.color.ap_green)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        // The width comes from ParameterArc.getArcStrokeWidth, the same call onSizeChanged and
        // onDraw use for the insets, so the stroke fits inside the arc bounds.
        arcPaint.strokeWidth = ParameterArc.getArcStrokeWidth(this.context)
        arcPaint.flags = Paint.ANTI_ALIAS_FLAG
        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = resources.getColor(R.color.almostBlack)
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = resources.getColor(R.color.almostBlack)
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG
    }
    //region Contructors
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        arcPaint = Paint()
        arcPaint.color = resources.getColor(R.color.ap_green)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeWidth = ParameterArc.getArcStrokeWidth(this.context)
        arcPaint.flags = Paint.ANTI_ALIAS_FLAG
        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = resources.getColor(R.color.almostBlack)
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = resources.getColor(R.color.almostBlack)
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Same setup as the constructors above, reached when a default style attribute is also passed.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        arcPaint = Paint()
        arcPaint.color = resources.getColor(R.color.ap_green)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.strokeWidth = ParameterArc.getArcStrokeWidth(this.context)
        arcPaint.flags = Paint.ANTI_ALIAS_FLAG
        measuredValueTextPaint = TextPaint()
        measuredValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_medium)
        measuredValueTextPaint.textAlign = Paint.Align.CENTER
        measuredValueTextPaint.color = resources.getColor(R.color.almostBlack)
        measuredValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG

        unitMeasureValueTextPaint = TextPaint()
        unitMeasureValueTextPaint.typeface =
            ResourcesCompat.getFont(this.context, R.font.circularstd_book)
        unitMeasureValueTextPaint.textAlign = Paint.Align.CENTER
        unitMeasureValueTextPaint.color = resources.getColor(R.color.almostBlack)
        unitMeasureValueTextPaint.flags = Paint.ANTI_ALIAS_FLAG
    }
    //endregion
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets the oval by the stroke width on every side; e.g. h = 300 with stroke 16 gives y
        // from 16 to 284, keeping the centered stroke inside the view.
        arcWidth = w - ParameterArc.getArcStrokeWidth(context)
        arcHeight = h - ParameterArc.getArcStrokeWidth(context)

        // Uses the same layout ratios as ParameterArcSvc: e.g. w = 240 centers both texts at x =
        // 120, with 60 px value text and 30 px unit text.
        textX = 0.5F * w
        measuredTextY = 0.575F * h
        unitMeasureTextY = 0.75F * h
        measuredValueTextPaint.textSize = 0.25F * w
        unitMeasureValueTextPaint.textSize = 0.125F * w
    }

    override fun onDraw(canvas: Canvas) {
        // These are the same start of 130 and sweep of 280 used by the gauge arc, taken from its
        // constants, so both views leave the same gap at the bottom.
        canvas.drawArc(
            ParameterArc.getArcStrokeWidth(context),
            ParameterArc.getArcStrokeWidth(context),
            arcWidth,
            arcHeight,
            ParameterArc.START_ANGLE,
            ParameterArc.SWEEP_ANGLE,
            false,
            arcPaint
        )
        // Before setParameterValues has run, only the ring is drawn.
        if (isDataValid) {
            canvas.drawText(
                valueToShow?: throw UninitializedPropertyAccessException("valueToShow"),
                textX,
                measuredTextY,
                measuredValueTextPaint
            )
            canvas.drawText(
                unitOfMeasure?: throw UninitializedPropertyAccessException("unitOfMeasure"),
                textX,
                unitMeasureTextY,
                unitMeasureValueTextPaint
            )
        }
    }

    /**
     * Double variant; converts the values to Float.
     */
    fun setParameterValues(valueToShow: Double, unitOfMeasure: String, measuredValueToShow: Double? = null) {
        // A null measuredValueToShow stays null through the safe call, so the Float overload falls
        // back to valueToShow; converting to Float can drop digits past about seven significant
        // figures before formatting.
        this.setParameterValues(valueToShow.toFloat(), unitOfMeasure, measuredValueToShow?.toFloat())
    }

    /**
     * Replaces both texts on each call and calls invalidate, so it must run on the UI thread;
     * leaving measuredValueToShow at its default null shows the formatted valueToShow.
     */
    fun setParameterValues(valueToShow: Float, unitOfMeasure: String, measuredValueToShow: Float? = null) {
        this.valueToShow = NumberUtility.formatToTwoDecimals(valueToShow)
        // When given, measuredValueToShow overrides the text just formatted from valueToShow; e.g.
        // arguments 12.0, "%" and 11.5 show the formatted 11.5, not 12.
        if (measuredValueToShow != null) {
            this.valueToShow = NumberUtility.formatToTwoDecimals(measuredValueToShow)
        }
        this.unitOfMeasure = unitOfMeasure
        // Set after both texts are stored, so the redraw requested next finds them filled.
        isDataValid = true
        this.invalidate()
    }

}
