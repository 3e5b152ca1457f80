/*
 * Draws a scale of three rows of eight coloured squares, one row per parameter name read from
 * string resources, with black bars at the LLN, predicted and ULN z-scores and, once scores are
 * supplied, a downward-pointing triangle per row at that row's z-score. onSizeChanged derives
 * every size and mark position from the view's width and height, onDraw walks the rows top to
 * bottom, and setZScoreValues stores the scores and requests a redraw. Scores map to x through
 * getXFromZScore, which for scores above the range reads maxXValue as written by
 * drawLineOfSquares, so in each row the squares are drawn before the indicator.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import com.zalsaren.sara_android.R
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.sqrt

class ZScorePictogram : View {

    // region - fields

    private var isDataValid = false
    private var distanceBetweenSquares = 0f
    private var halfDistanceBetweenSquares = 0f
    private var squareWidth = 0f
    private var squareHeight = 0f
    private var emptySpaceHeight = 0f
    private var indicatorTriangleWidth = 0f
    private var indicatorTriangleHeight = 0f
    private var separatorWidth = 0f
    private var upperTextTop = 0f
    private var valuesTop = 0f
    private var fvcZScore = 0f
    private var fev1ZScore = 0f
    private var fev1FvcZScore = 0f
    /**
     * Screen x of the LLN, predicted and ULN marks, fixed in onSizeChanged from the constant
     * z-scores and reused for the separators, the captions and the green overpaint in square 4.
     */
    private var llnX = 0f
    private var ulnX = 0f
    private var predictedX = 0f
    /**
     * Right edge of the eighth square, rewritten by every drawLineOfSquares call and read by
     * getXFromZScore for scores above ENDING_Z_SCORE; it stays 0 until the first draw.
     */
    private var maxXValue = 0f

    // endregion
    // region - paints

    private val redPaint = createFilledPaint(R.color.zScore_red)
    private val yellowPaint = createFilledPaint(R.color.zScore_yellow)
    private val greenPaint = createFilledPaint(R.color.zScore_green)
    private val blackPaint = createFilledPaint(R.color.black)
    private val textPaint = TextPaint().apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }
    private val leftTextPaint = TextPaint(textPaint).apply {
        textAlign = Paint.Align.LEFT
    }
    private val parameterTextPaint = TextPaint().apply {
        color = Color.BLACK
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // endregion
    // region - views

    constructor(context: Context?) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    // endregion
    // region - callbacks

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // With w = 900 the gap is 0.04 * 900 / 8 = 4.5; w / 9 below is integer division, so each
        // square is 100 - 4.5 = 95.5 wide.
        distanceBetweenSquares =
            0.04f * w / NUMBER_OF_SQUARES.toFloat()
        halfDistanceBetweenSquares = distanceBetweenSquares * 0.5f
        // NUMBER_OF_SQUARES + 1 leaves room for the parameter name on the right of the squares
        squareWidth =
            (w / (NUMBER_OF_SQUARES + 1) - distanceBetweenSquares)
        squareHeight = SQUARE_HEIGHT_PERC * h
        emptySpaceHeight = EMPTY_SPACES_HEIGHT_PERC * h
        separatorWidth = 0.005f * w
        // Height of an equilateral triangle whose side is indicatorTriangleWidth
        indicatorTriangleWidth = 0.025f * w
        indicatorTriangleHeight =
            sqrt(
                (indicatorTriangleWidth.toDouble().pow(2) -
                        (indicatorTriangleWidth / 2.0).pow(2))
            ).toFloat()
        // getXFromZScore reads squareWidth and the view's width, so these must follow the lines
        // above; for w = 900 they give about 327.9, 493.8 and 659.7.
        llnX = getXFromZScore(LLN_ZSCORE)
        predictedX = getXFromZScore(PREDICTED_ZSCORE)
        ulnX = getXFromZScore(ULN_ZSCORE)
        upperTextTop = emptySpaceHeight * 0.5f
        textPaint.textSize = w * 0.028f
        leftTextPaint.textSize = textPaint.textSize
        parameterTextPaint.textSize = w * 0.02f
        // The three rows of square plus gap end at about 82% of the height, leaving the strip
        // below for the z-score labels drawn at this baseline.
        valuesTop = 0.98f * h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var currentLineTop = emptySpaceHeight
        var currentLineBottom = squareHeight + emptySpaceHeight
        var currentSeparatorTop = emptySpaceHeight * 0.8f
        var currentIndicatorTop = emptySpaceHeight * 0.5f
        // Each pass draws one row and moves every top down by one square plus one gap, so row i's
        // squares start at i * emptySpaceHeight + (i - 1) * squareHeight.
        for (i in 1..NUMBER_OF_LINES) {
            val parameter: String =
                when (i) {
                    1 -> context.getString(R.string.results_FVC)
                    2 -> context.getString(R.string.results_FEV1)
                    3 -> context.getString(R.string.results_FEV1FVC)
                    else -> ""
                }
            drawLineOfSquares(
                canvas,
                currentLineTop,
                currentLineBottom,
                parameter,
                i == NUMBER_OF_LINES)
            drawSeparators(canvas, currentSeparatorTop)
            if (isDataValid) {
                when (i) {
                    1 -> drawIndicator(canvas, currentIndicatorTop, fvcZScore)
                    2 -> drawIndicator(canvas, currentIndicatorTop, fev1ZScore)
                    3 -> drawIndicator(canvas, currentIndicatorTop, fev1FvcZScore)
                }
            }
            currentLineTop += (squareHeight + emptySpaceHeight)
            currentLineBottom += (squareHeight + emptySpaceHeight)
            currentIndicatorTop += (squareHeight + emptySpaceHeight)
            currentSeparatorTop += (squareHeight + emptySpaceHeight)
        }
        val llnString = context.getString(R.string.printout_lln)
        val predictedString = context.getString(R.string.printout_predicted_short)
        canvas.drawText(llnString, llnX, upperTextTop, textPaint)
        // Only LLN and predicted get captions; the ULN bar has none.
        canvas.drawText(predictedString, predictedX, upperTextTop, textPaint)
    }

    // endregion
    // region - public methods

    fun setZScoreValues(fvcZScore: Double, fev1ZScore: Double, fev1FvcZScore: Double) {
        // Setting isDataValid lets onDraw add the indicators, and invalidate schedules that
        // redraw.
        this.fvcZScore = fvcZScore.toFloat()
        this.fev1ZScore = fev1ZScore.toFloat()
        this.fev1FvcZScore = fev1FvcZScore.toFloat()
        isDataValid = true
        invalidate()
    }

    // endregion
    // region - private methods

    private fun drawLineOfSquares(
        canvas: Canvas,
        lineTop: Float,
        lineBottom: Float,
        parameter: String,
        isLast: Boolean
    ): Unit {
        // Squares advance by squareWidth + distanceBetweenSquares, and square j covers z-scores
        // from j - 6 to j - 5.
        var j = 1
        var squareLeft = 0f
        var squareRight = squareWidth
        var zScoreValue = STARTING_Z_SCORE.toInt()
        while (j <= NUMBER_OF_SQUARES) {
            // By that span red covers -5 to -4, yellow -4 to -1 and green -1 to 3.
            val paint =
                if (j == 1) {
                    redPaint
                } else if (j <= 4) {
                    yellowPaint
                } else {
                    greenPaint
                }
            canvas.drawRect(squareLeft, lineTop, squareRight, lineBottom, paint)
            // Square 4 spans -2 to -1 and contains LLN at -1.65; painting green from the LLN bar's
            // right side to the square's edge moves the yellow/green boundary onto that bar.
            if (j == 4) {
                canvas.drawRect(
                    llnX + separatorWidth * 0.5f,
                    lineTop,
                    squareRight,
                    lineBottom,
                    greenPaint)
            }
            if (isLast) {
                val text = "" + zScoreValue
                // Labels are centred in the gap before each square; the first, at x 0, is
                // left-aligned so none of it falls left of the view.
                val textLeft = if (squareLeft == 0f) squareLeft else
                    (squareLeft - halfDistanceBetweenSquares)
                val textPaintUsed = if (squareLeft == 0f) leftTextPaint else textPaint
                canvas.drawText(text, textLeft, valuesTop, textPaintUsed)
                zScoreValue++
            }
            squareLeft += (squareWidth + distanceBetweenSquares)
            squareRight += (squareWidth + distanceBetweenSquares)
            j++
        }
        // Value label at the right edge of the last square
        if (isLast) {
            canvas.drawText("" + zScoreValue, squareLeft - halfDistanceBetweenSquares, valuesTop,
                textPaint)
        }
        // squareLeft now equals 8 * (squareWidth + distanceBetweenSquares), 800 for w = 900, and
        // the name's baseline is the row's bottom.
        val text = "  $parameter"
        canvas.drawText(text, squareLeft, lineBottom, parameterTextPaint)
        // squareRight is one step past the last square, so stepping back one square and one gap
        // gives 795.5 for w = 900.
        maxXValue = squareRight - squareWidth - distanceBetweenSquares
    }

    private fun drawSeparators(canvas: Canvas, currentSeparatorTop: Float) {
        val separatorHalfWidth = separatorWidth * 0.5f
        // Bars start a fifth of a gap above the row's squares and, at 20% of the view height,
        // reach past the row's bottom.
        val currentSeparatorBottom = currentSeparatorTop + height * 0.2f
        canvas.drawRect(
            llnX - separatorHalfWidth,
            currentSeparatorTop,
            llnX + separatorHalfWidth,
            currentSeparatorBottom,
            blackPaint)
        canvas.drawRect(
            predictedX - separatorHalfWidth,
            currentSeparatorTop,
            predictedX + separatorHalfWidth,
            currentSeparatorBottom,
            blackPaint)
        canvas.drawRect(
            ulnX - separatorHalfWidth,
            currentSeparatorTop,
            ulnX + separatorHalfWidth,
            currentSeparatorBottom,
            blackPaint)
    }

    /**
     * The flat side lies at top and the tip sits indicatorTriangleHeight lower, centred on the
     * score's x, so the triangle points downward.
     */
    private fun drawIndicator(canvas: Canvas, top: Float, indicatorZScoreValue: Float) {
        val x = getXFromZScore(indicatorZScoreValue)
        val halfTriangleWidth = indicatorTriangleWidth * 0.5f
        val trianglePath = Path()
        trianglePath.moveTo(x - halfTriangleWidth, top)
        trianglePath.lineTo(x + halfTriangleWidth, top)
        trianglePath.lineTo(x, top + indicatorTriangleHeight)
        trianglePath.lineTo(x - halfTriangleWidth, top)
        trianglePath.close()
        canvas.drawPath(trianglePath, blackPaint)
    }

    /**
     * Called from property initializers, which run after the View super constructor, so context is
     * already available.
     */
    private fun createFilledPaint(@ColorRes colorId: Int): Paint {
        return Paint().apply {
            color = context.resources.getColor(colorId)
            style = Paint.Style.FILL
        }
    }

    /**
     * For a value in range this is (width - squareWidth) / 8 * (value + 5) - 2 *
     * distanceBetweenSquares; below STARTING_Z_SCORE it returns 0 and above ENDING_Z_SCORE
     * maxXValue. With w = 900, z = 0 gives 100.5625 * 5 - 9 ≈ 493.8.
     */
    private fun getXFromZScore(value: Float): Float {
        return if (value < STARTING_Z_SCORE) 0f else
        if (value > ENDING_Z_SCORE) maxXValue else
        ((width - squareWidth) / (ENDING_Z_SCORE - STARTING_Z_SCORE).absoluteValue) *
                (STARTING_Z_SCORE - value).absoluteValue -
                (2 * distanceBetweenSquares)
    }

    // endregion
    // region - companion object

    companion object {
        const val PREDICTED_ZSCORE = 0f
        const val LLN_ZSCORE = -1.65f
        const val ULN_ZSCORE = 1.65f // ULN: Upper Limit of Normal
        /**
         * The eight-unit range matches the eight squares, one unit each, and the bottom labels run
         * from -5 to 3.
         */
        const val STARTING_Z_SCORE = -5f
        const val ENDING_Z_SCORE = 3f
        const val NUMBER_OF_SQUARES: Int = 8
        const val NUMBER_OF_LINES = 3
        const val EMPTY_SPACES_HEIGHT_PERC = 0.18181819f
        const val SQUARE_HEIGHT_PERC = 0.09090909f
    }

    // endregion

}
