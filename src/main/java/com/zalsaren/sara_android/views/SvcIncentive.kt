package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.utils.NumberUtility
import com.zalsaren.sara_android.utils.UIUtility
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Custom view designed for showing best expiratory/inspiratory value and predicted value.
 * It displays a background with a [volumeMaxValue] on the
 * expiratory/inspiratory axis and a filled area for the [measuredValue] measured.
 *
 * It can also add indicators for the best expiratory and inspiratory value, as well as the predicted
 * one (both expiratory and inspiratory).
 */
class SvcIncentive : View {

    var volumeMaxValue = 7 //volume maximum value of the scale (both expiratory and inspiratory).
        set(value) {
            field = value
            rulerLargeLinesDistance = height / (value * 2f)
            rulerSmallLinesDistance = height / (value * 10f)
            invalidate()
        }

    /**
     * Drawn symmetrically: one indicator at +predictedValue and one at -predictedValue. Only
     * values above zero are drawn.
     */
    var predictedValue = 0f //predicted expiratory value.
        set(value) {
            field = value
            invalidate()
        }

    var measuredValue = 0f //measured value that will fill part of the view.
        set(value) {
            // Best values only move away from zero: positive (expiratory) values raise the best
            // expiratory mark, negative (inspiratory) values lower the best inspiratory mark.
            // Nothing here resets them.
            if (field != value) {
                field = value
                if (measuredValue > 0f && measuredValue > _bestExpiratoryValue) {
                    _bestExpiratoryValue = value
                } else if (measuredValue < 0f && measuredValue < _bestInspiratoryValue) {
                    _bestInspiratoryValue = value
                }

                invalidate()
            }
        }

    private var _bestExpiratoryValue: Float = 0f
    private var _bestInspiratoryValue: Float = 0f

    //Sizes for different elements in the presentation relative to canvas dimensions. The first set are only width related.
    private var containerWidth = 0f //actual drawable values initialized after canvas size are known.
    private var containerMarginWidth = 0f

    //Ruler lines drawing.
    private var rulerLargeLineWidth = 0f
    private var rulerSmallLineWidth = 0f
    private var rulerLineHeight = 0f
    private var rulerZeroLineWidth = 0f
    private var rulerLargeLinesDistance = 0f
    private var rulerSmallLinesDistance = 0f
    private var rulerLineHalfHeight = 0f

    //Remaining values for drawing texts relative to the canvas dimensions.
    private var leftRulerTextLeft = 0f
    private var rightRulerTextLeft = 0f
    private var predictedRectangleHeight = 0f
    private var predictedRectangleHalfHeight = 0f

    private var zeroLineLeft = 0f
    private var zeroLineRight = 0f
    private var zeroLineY = 0f

    //Drawables for drawing the container background and the measured value.
    private val containerDrawable = UIUtility.getDrawable(context, R.drawable.svc_incentive_background)
    private val measuredValueDrawable = UIUtility.getDrawable(context, R.drawable.svc_incentive_fill)

    //Different paints for drawing the best and predicted values as well as for drawing the ruler lines and texts.
    private var rulerTextPaint = TextPaint()
    private var predictedAndBestValueTextPaint = TextPaint()
    private var predictedAndBestTitleTextPaint = TextPaint()
    private val rulerLinePaint = createFillPaint(R.color.svcRulerFill)
    private val predictedPaint = createFillPaint(R.color.alert_green)
    private val bestLinePaint = createStrokePaint(R.color.svcBestBlack)

    //Drawables for drawing predicted and best expiratory values.
    private val predictedBackgroundDrawable = UIUtility.getDrawable(context, R.drawable.svc_incentive_rounded_green_rectangle)
    private val bestBackgroundDrawable = UIUtility.getDrawable(context, R.drawable.svc_incentive_rounded_black_rectangle)

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Every size is taken from the view's own width and height, so all drawing scales with the
     * view. The container is 3/8 of the width, centred with equal margins.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        containerWidth = w * 3f / 8f
        containerMarginWidth = (w - containerWidth) / 2
        rulerLargeLineWidth = containerWidth / 3
        rulerSmallLineWidth = rulerLargeLineWidth / 2
        rulerZeroLineWidth = containerWidth * 2 / 3
        rulerLineHeight = h * 0.001f
        rulerLineHalfHeight = rulerLineHeight / 2
        // The scale spans -volumeMaxValue..+volumeMaxValue over the full height, so one litre is h
        // / (2 * volumeMaxValue); e.g. h = 1400 and max 7 gives 100 px per litre and 20 px per 0.2
        // L. The volumeMaxValue setter recomputes them when the maximum changes.
        rulerLargeLinesDistance = h / (volumeMaxValue * 2f) //one large line per liter.
        rulerSmallLinesDistance = h / (volumeMaxValue * 10f) //five small divisions per liter.

        //Ticker label spacing from lines positions on the x axis.
        leftRulerTextLeft = containerWidth / 15 + containerMarginWidth
        rightRulerTextLeft = containerWidth + containerMarginWidth - containerWidth / 7.5f

        predictedRectangleHeight = 1.3f * h / 11.7f
        predictedRectangleHalfHeight = predictedRectangleHeight / 2

        zeroLineLeft = ((containerWidth - rulerZeroLineWidth) / 2f) + containerMarginWidth
        zeroLineRight =  zeroLineLeft + rulerZeroLineWidth
        zeroLineY = h / 2f

        //Init paints.
        predictedAndBestTitleTextPaint = TextPaint().apply {
            color = UIUtility.getColor(context, R.color.color_white)
            style = Paint.Style.FILL
            textSize = 0.025f * h
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        predictedAndBestValueTextPaint = TextPaint().apply {
            color = UIUtility.getColor(context, R.color.color_white)
            style = Paint.Style.FILL
            textSize = 0.0375f * h
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        rulerTextPaint = TextPaint().apply {
            color = UIUtility.getColor(context, R.color.svcRulerFill)
            style = Paint.Style.FILL
            textSize = 0.015f * h
        }
        bestLinePaint.apply {
            strokeWidth = h * 0.0015f
            // Dash and gap lengths are each 1% of the width, so the dashes scale with the view.
            pathEffect = DashPathEffect(floatArrayOf(0.01f * w, 0.01f * w), 0.01f * w)
        }
    }

    /**
     * The order matters because later layers paint over earlier ones: background, then fill, then
     * ruler ticks over the fill, then the indicators on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContainer(canvas)
        drawMeasuredValue(canvas)
        drawRuler(canvas)
        drawPredictedAndBestIndicators(canvas)
    }

    //Draws the drawable background container.
    private fun drawContainer(canvas: Canvas) {
        drawDrawable(containerDrawable, canvas, containerMarginWidth.roundToInt(), 0, width - containerMarginWidth.roundToInt(), height)
    }

    //Draws the ruler lines and ticker labels.
    private fun drawRuler(canvas: Canvas) {
        //Draw big lines for every liter.
        var left = containerMarginWidth + (containerWidth - rulerLargeLineWidth ) / 2
        var right = left + rulerLargeLineWidth
        var lineY = rulerLargeLinesDistance
        var labelValue = volumeMaxValue
        // Lines run top to bottom, with labels counting down from volumeMaxValue - 1 to
        // -(volumeMaxValue - 1). At i == volumeMaxValue the label is 0 and that line sits at h/2,
        // drawn wider and twice as thick. abs makes the labels below zero show positive numbers.
        for (i in 1 until volumeMaxValue * 2) {
            labelValue--

            if (i == volumeMaxValue) {
                //Draw center line with different size.
                canvas.drawRect(zeroLineLeft, lineY - rulerLineHeight, zeroLineRight, lineY + rulerLineHeight, rulerLinePaint)
            } else {
                canvas.drawRect(left, lineY - rulerLineHalfHeight, right, lineY + rulerLineHalfHeight, rulerLinePaint)
            }

            //Draw labels.
            val labelYPosition = lineY + height * 0.01f
            val labelString = abs(labelValue).toString()
            canvas.drawText(labelString, leftRulerTextLeft, labelYPosition, rulerTextPaint)
            canvas.drawText(labelString, rightRulerTextLeft, labelYPosition, rulerTextPaint)
            lineY += rulerLargeLinesDistance
        }

        //Draw small lines for every 0.2L, skipping the positions of the big lines.
        left = containerMarginWidth + (containerWidth - rulerSmallLineWidth ) / 2
        right = left + rulerSmallLineWidth
        lineY = rulerSmallLinesDistance
        for (i in 1 until volumeMaxValue * 10) {
            // Every fifth small step falls on a large line, so it is skipped to avoid drawing over
            // it.
            if (i % 5 != 0) {
                canvas.drawRect(left, lineY - rulerLineHalfHeight, right, lineY + rulerLineHalfHeight, rulerLinePaint)
            }
            lineY += rulerSmallLinesDistance
        }
    }

    //Draws the filled part depending on the measuredValue state value.
    private fun drawMeasuredValue(canvas: Canvas) {
        val resultY = getHeightFromVolume(measuredValue)
        // Positive values fill from the zero line downward, because getHeightFromVolume maps
        // positive volume below the centre; negative values fill upward to the zero line. Zero
        // draws nothing.
        if (measuredValue > 0) {
            //Measured is expiratory.
            drawDrawable(measuredValueDrawable, canvas, zeroLineLeft.roundToInt(), zeroLineY.roundToInt(), zeroLineRight.roundToInt(), resultY.roundToInt())
        } else if (measuredValue < 0) {
            //Measured is inspiratory.
            drawDrawable(measuredValueDrawable, canvas, zeroLineLeft.roundToInt(), resultY.roundToInt(), zeroLineRight.roundToInt(), zeroLineY.roundToInt())
        }
    }

    //Draws the predicted and best rectangles and lines if state values are over zero (for expiratory).
    private fun drawPredictedAndBestIndicators(canvas: Canvas) {
        // The indicator labels take 90% of the side margin, leaving a small gap beside the
        // container.
        val canvasMargin = containerMarginWidth * 0.9f
        if (predictedValue > 0f) {
            val topY = getHeightFromVolume(predictedValue)
            val bottomY = getHeightFromVolume(-(predictedValue))
            drawPredictedRectangle(canvas, topY, canvasMargin)
            drawPredictedRectangle(canvas, bottomY, canvasMargin)
        }

        if (_bestInspiratoryValue < 0f) {
            drawBestRectangle(canvas, canvasMargin, _bestInspiratoryValue)
        }

        if (_bestExpiratoryValue > 0f) {
            drawBestRectangle(canvas, canvasMargin, _bestExpiratoryValue)
        }
    }

    /**
     * Draws a single Predicted rectangle depending on the appropriate parameters.
     * @param canvas [Canvas] to draw on it.
     * @param predictedY indicates the y axis of the canvas where to place the predicted indicator.
     * @param rectangleWidth width of the rectangle.
     */
    private fun drawPredictedRectangle(canvas: Canvas, predictedY: Float, rectangleWidth: Float) {
        //Draw Predicted expiratory line.
        canvas.drawRect(rectangleWidth, predictedY - rulerLineHeight, containerMarginWidth + containerWidth, predictedY + rulerLineHeight, predictedPaint)

        //Draw Predicted expiratory rounded rectangle.
        val predictedTop = predictedY - predictedRectangleHalfHeight
        drawDrawable(predictedBackgroundDrawable, canvas, 0, predictedTop.roundToInt(), rectangleWidth.roundToInt(), (predictedY + predictedRectangleHalfHeight).roundToInt())

        val predictedText = context.getString(R.string.printout_predicted_short).uppercase()
        // Predicted label sits in the left margin (x from 0); the best label sits in the right
        // margin.
        drawTextInsideBestOrPredictedRectangle(canvas, predictedText, predictedValue, 0f, predictedTop)
    }

    /**
     * Draws a single Best rectangle (whether expiratory or inspiratory) depending on the appropriate parameters.
     * @param canvas [Canvas] to draw on it.
     * @param rectangleWidth width of the rectangle.
     * @param bestValue indicates the best value in volume.
     */
    private fun drawBestRectangle(canvas: Canvas, rectangleWidth: Float, bestValue: Float) {
        val bestY = getHeightFromVolume(bestValue)//This is where the best value will be drawn.
        val bestX = width - rectangleWidth

        //Draw best line and rectangle.
        canvas.drawLine(containerMarginWidth, bestY, bestX, bestY, bestLinePaint)
        val bestRectTop = bestY - predictedRectangleHalfHeight
        drawDrawable(bestBackgroundDrawable, canvas, bestX.roundToInt(), bestRectTop.roundToInt(), width, (bestY + predictedRectangleHalfHeight).roundToInt())

        val bestText = context.getString(R.string.printout_best).uppercase()
        drawTextInsideBestOrPredictedRectangle(canvas, bestText, bestValue, bestX, bestRectTop)
    }

    /**
     * Draws the text inside the Best/Predicted textual indicator as well as the predicted/best expiratory values text.
     * @param canvas [Canvas] to draw on it.
     * @param titleText text to display on the left.
     * @param measuredValue value to display under the title.
     * @param rectangleLeft left margin position of the rectangle.
     * @param rectangleTop top margin position of the rectangle.
     */
    private fun drawTextInsideBestOrPredictedRectangle(canvas: Canvas, titleText: String, measuredValue: Float, rectangleLeft: Float, rectangleTop: Float) {
        val pTitleX = width * 0.04f + rectangleLeft
        val pTitleY = rectangleTop + height * 0.040f
        canvas.drawText(titleText, pTitleX, pTitleY, predictedAndBestTitleTextPaint)
        canvas.drawText(
            "${NumberUtility.formatToTwoDecimals(abs(measuredValue))} ${context.getString(R.string.measureUnit_liters_short)}",
            pTitleX,
            pTitleY + height * 0.050f,
            predictedAndBestValueTextPaint
        )
    }

    /**
     * Private method used to translate and convert a volume measurement into a coordinate Y of
     * the [Canvas] to draw the appropriate value.
     * @param volume measured value to draw, expressed in litres.
     */
    private fun getHeightFromVolume(volume: Float): Float {
        // Y grows downward: volume +1 L lands one large-line distance below the centre. E.g. h =
        // 1400, max 7, volume 2.5 gives 700 + 250 = 950. Results are clamped to 0..height so
        // out-of-range values stay on the canvas.
        var result = zeroLineY + volume * rulerLargeLinesDistance

        if (result < 0f) {
            result = 0f
        } else if (result > height) {
            result = height.toFloat()
        }

        return result
    }

    private fun drawDrawable(drawable: Drawable, canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        drawable.setBounds(left, top, right, bottom)
        // Bounds change on every call because the same drawable is reused for several rectangles.
        drawable.invalidateSelf()
        drawable.draw(canvas)
    }

    private fun createFillPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = UIUtility.getColor(context, color)
    }

    private fun createStrokePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.color = UIUtility.getColor(context, color)
    }
}
