/*
 * Draws a percentage progress ring: a light grey full ring, a green arc starting at the top whose
 * sweep is proportional to value, and the value as centred percent text. Assigning value triggers
 * a redraw. onSizeChanged derives the stroke width, arc bounds, text centre and text size from the
 * view size, and onDraw converts value to a sweep angle and centres the label vertically.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.NumberUtility

class ProgressCircle : View {

    /**
     * Holds a percentage. The setter invalidates, so each assignment redraws the ring and text.
     */
    var value: Float = 0.toFloat()
        set(value) {
            field = value
            invalidate()
        }

    private val paint: Paint
    private val textPaint: TextPaint
    private var arcLeft: Float = 0.toFloat()
    private var arcRight: Float = 0.toFloat()
    private var arcTop: Float = 0.toFloat()
    private var arcBottom: Float = 0.toFloat()
    private var textX: Float = 0.toFloat()
    private var textY: Float = 0.toFloat()
    /**
     * Reused on every draw to measure the label without allocating.
     */
    private var textBounds: Rect = Rect()
    private val backArcpaint: Paint


    constructor(context: Context?) : super(context) {


        paint = Paint()
        paint.color = Color.rgb(53, 206, 128)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND


        backArcpaint = Paint()
        backArcpaint.color = Color.parseColor("#F2F2F2")
        backArcpaint.style = Paint.Style.STROKE
        backArcpaint.strokeCap = Paint.Cap.ROUND

        // Set up a default TextPaint object
        textPaint = TextPaint()

        textPaint.color = Color.WHITE
        textPaint.typeface = ResourcesCompat.getFont(context!!, R.font.gotham_medium)
        textPaint.textAlign = Paint.Align.CENTER

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        paint = Paint()
        paint.color = Color.rgb(53, 206, 128)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND



        backArcpaint = Paint()
        backArcpaint.color = Color.parseColor("#F2F2F2")
        backArcpaint.style = Paint.Style.STROKE
        backArcpaint.strokeCap = Paint.Cap.ROUND

        // Set up a default TextPaint object
        textPaint = TextPaint()

        textPaint.color = Color.WHITE
        textPaint.typeface = ResourcesCompat.getFont(context!!, R.font.gotham_medium)
        textPaint.textAlign = Paint.Align.CENTER

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        paint = Paint()
        paint.color = Color.rgb(53, 206, 128)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND



        backArcpaint = Paint()
        backArcpaint.color = Color.parseColor("#F2F2F2")
        backArcpaint.style = Paint.Style.STROKE
        backArcpaint.strokeCap = Paint.Cap.ROUND

        // Set up a default TextPaint object
        textPaint = TextPaint()

        textPaint.color = Color.WHITE
        textPaint.typeface = ResourcesCompat.getFont(context!!, R.font.gotham_medium)
        textPaint.textAlign = Paint.Align.CENTER


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        textX = w * 0.5f
        textY = h * 0.5f


        // The stroke is 7% of the width and is shared with the background ring, so w = 200 gives
        // 14 px and arc bounds of 14..186.
        paint.strokeWidth = w * 0.07f

        backArcpaint.strokeWidth = paint.strokeWidth

        arcTop = paint.strokeWidth
        arcBottom = h - paint.strokeWidth

        arcLeft = paint.strokeWidth
        arcRight = w - paint.strokeWidth

        textPaint.textSize = w * 0.2f

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 100 maps to a full turn, so value 25 gives 90°.
        val angle = 360 * value / 100f
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, 0f, 360f, false, backArcpaint)
        // The arc starts at 270°, the top, and sweeps clockwise. 90° therefore ends at the right
        // side.
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, 270f, angle, false, paint)

        // The value is formatted to one decimal place and suffixed with "%".
        val strValue = NumberUtility.formatToOneDecimal(value) + "%"
        textPaint.getTextBounds(strValue, 0, strValue.length, textBounds)
        // The bounds sit above the baseline, so exactCenterY is negative. Subtracting it moves the
        // baseline down so the glyphs are centred on textY; bounds from −40 to 0 shift the
        // baseline 20 px below h/2.
        canvas.drawText(strValue, textX, textY - textBounds.exactCenterY(), textPaint)
    }

}
