/*
 * Renders a patient's results history on a GraphView. The constructor styles a stack of line and
 * point series, fixes the X axis to the given date range and the Y axis to a range chosen by data
 * type, and registers the series in drawing order. appendNewTest then routes each session's value
 * into the series that match its type and score. onTestSelected moves a vertical marker and a
 * highlight onto one point. Every marker size is scaled by a multiplier picked from the time span,
 * so dots shrink as the span grows.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.GridLabelRenderer
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries
import com.jjoe64.graphview.series.PointsGraphSeries
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.TimeSpan
import com.zalsaren.sara_android.extensions.SessionExtensions.getBestPefLmin
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.utils.PatientUtility
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

class ResultsGraphView(
    private val context: Context,
    private val mGraphView: GraphView,
    private val dataType: DataType,
    starting_date: Date,
    ending_date: Date,
    outer_series: PointsGraphSeries<DataPoint>,
    timeSpan: TimeSpan,
) {
    
    /**
     * Scale for every dot and triangle size. It is read when the shapes are configured in
     * initialize, so it must be set before the setCirclePaint and setTrianglePaint calls, and
     * later changes do not resize shapes already configured.
     */
    private var multiplier = 0f

    enum class DataType {
        pef, fev1, spo2, cei
    }

    /**
     * Chooses which coloured marker series a session's point goes into in appendNewTest.
     */
    enum class results_test_score {
        green, yellow, red, fev1, oximetry, cei
    }

    private val line_series_1 = LineGraphSeries<DataPoint>()
    private val point_series_inner = PointsGraphSeries<DataPoint>()
    private val point_series_inner_2 = PointsGraphSeries<DataPoint>()
    private val point_series_green = PointsGraphSeries<DataPoint>()
    private val point_series_yellow = PointsGraphSeries<DataPoint>()
    private val point_series_red = PointsGraphSeries<DataPoint>()
    private val point_series_fev1 = PointsGraphSeries<DataPoint>()
    private val point_series_oximetry_outer_high = PointsGraphSeries<DataPoint>()
    private val point_series_oximetry_inner_high = PointsGraphSeries<DataPoint>()
    private val point_series_oximetry_outer_low = PointsGraphSeries<DataPoint>()
    private val point_series_oximetry_inner_low = PointsGraphSeries<DataPoint>()
    private val point_series_oximetry_outer_2_low = PointsGraphSeries<DataPoint>()
    private val background_line = LineGraphSeries<DataPoint>()
    private val spo2_90_95_band = PointsGraphSeries<DataPoint>()
    /**
     * Same object as the caller's outer_series, so points appended here are also visible through
     * the caller's reference.
     */
    private val point_series_outer = outer_series

    // region Invocations

    init {
        initialize(starting_date, ending_date, timeSpan)
    }

    // endregion

    // region Private functions

    /**
     * Called only during first initialization
     */
    private fun initialize(starting_date: Date, ending_date: Date, timeSpan: TimeSpan) {
        val paint = Paint()
        paint.color = context.resources.getColor(R.color.color_title)
        paint.strokeWidth = context.resources.getDimension(R.dimen._2sdp)
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.pathEffect = CornerPathEffect(context.resources.getDimension(R.dimen._6sdp))
        line_series_1.setCustomPaint(paint)
        line_series_1.isDrawAsPath = true

        //Multiplier for resizing dots
        multiplier = when (timeSpan) {
            // Longer spans hold more points, so markers shrink. An 11 px radius resource becomes
            // 5.5 px for DAY and about 2.06 px for any span not listed.
            TimeSpan.DAY -> 0.5f
            TimeSpan.WEEK -> 0.375f
            TimeSpan.MONTH -> 0.25f
            else -> 0.1875f
        }

        // Series of different sizes are stacked at the same point to build rings. The white
        // inner_2 dot sits inside the coloured score ring, and the title-coloured inner dot marks
        // the selected test.
        setCirclePaint(point_series_inner, R.dimen._7sdp, R.dimen._7sdp, false, R.color.color_title)
        setCirclePaint(point_series_inner_2, R.dimen._4sdp, R.dimen._9sdp, false, R.color.color_white)
        setCirclePaint(point_series_green, R.dimen._4sdp, R.dimen._11sdp, true, R.color.ap_green)
        setCirclePaint(point_series_yellow, R.dimen._4sdp, R.dimen._11sdp, true, R.color.ap_yellow)
        setCirclePaint(point_series_red, R.dimen._4sdp, R.dimen._11sdp, true, R.color.ap_red)
        setCirclePaint(point_series_fev1, R.dimen._4sdp, R.dimen._11sdp, true, R.color.symptoms_grey)
        // High triangles point up and low ones point down. The white _21sdp low triangle laid over
        // the dark blue _24sdp one leaves only a dark outline for non-best readings.
        setTrianglePaint(point_series_oximetry_outer_high, R.dimen._24sdp, R.color.color_dark_blue, false)
        setTrianglePaint(point_series_oximetry_inner_high, R.dimen._18sdp, R.color.results_zalsaren_unselected, false)
        setTrianglePaint(point_series_oximetry_outer_low, R.dimen._24sdp, R.color.color_dark_blue, true)
        setTrianglePaint(point_series_oximetry_inner_low, R.dimen._18sdp, R.color.results_zalsaren_unselected, true)
        setTrianglePaint(point_series_oximetry_outer_2_low, R.dimen._21sdp, R.color.color_white, true)
        // For spo2 and cei the outer ring is made transparent, so only the triangles show.
        val outerColor = if ((dataType == DataType.spo2) || (dataType == DataType.cei)) android.R.color.transparent else R.color.color_separator
        setCirclePaint(point_series_outer, R.dimen._4sdp, R.dimen._14sdp, true, outerColor)


        // Paint for the vertical selection marker that onTestSelected positions.
        val background_paint = Paint()
        background_paint.strokeWidth = 1f
        background_paint.color = context.resources.getColor(android.R.color.black)
        background_paint.style = Paint.Style.STROKE
        background_paint.isDither = true
        background_line.setCustomPaint(background_paint)

        val gridLabelRenderer = mGraphView.gridLabelRenderer
        gridLabelRenderer.isHorizontalLabelsVisible = true
        gridLabelRenderer.isVerticalLabelsVisible = true
        gridLabelRenderer.gridStyle = GridLabelRenderer.GridStyle.HORIZONTAL

        gridLabelRenderer.numVerticalLabels = 5

        // Labels use the Italian locale: a weekday abbreviation for a week, day/month for a month
        // or year, and hours and minutes otherwise.
        val dateFormat = when (timeSpan) {
            TimeSpan.WEEK -> {
                "E"
            }
            TimeSpan.MONTH, TimeSpan.YEAR -> {
                "dd/MM"
            }
            else -> {
                "HH:mm"
            }
        }

        gridLabelRenderer.labelFormatter =
            DateAsXAxisLabelFormatter(context, SimpleDateFormat(dateFormat, Locale.ITALIAN))
        gridLabelRenderer.textSize = context.resources.getDimension(R.dimen._10sdp)
        gridLabelRenderer.labelsSpace = 20
        gridLabelRenderer.setHorizontalLabelsAngle(20)
        // Set the starting and finish positions of the viewport.
        val viewport = mGraphView.viewport
        // X values are epoch milliseconds, the same unit DataPoint takes from a Date, so this
        // range matches the points built in appendNewTest.
        viewport.setMinX(starting_date.time.toDouble())
        viewport.setMaxX(ending_date.time.toDouble())
        // Both axes are fixed manually so the viewport does not follow the data.
        viewport.isYAxisBoundsManual = true
        viewport.isXAxisBoundsManual = true
        when (dataType) {
            DataType.pef -> {
                viewport.setMaxY(880.0)
                viewport.setMinY(60.0)
            }
            DataType.fev1 -> {
                // Example: a predicted FEV1 of 3.5 gives a 0 to 6 axis, while 3 or less gives 0 to
                // 3.
                val predicted = PatientUtility.getPredicted(MirEnums.ParameterCode.FEV1)
                // Use a different scale on Y axes based on predicted result to see changes in FEV1
                if (predicted > 3) {
                    viewport.setMaxY(6.0)
                } else {
                    viewport.setMaxY(3.0)
                }
                viewport.setMinY(0.0)
            }
            DataType.spo2 -> {
                // With a 50 to 100 range, the 95 and 90 levels fall at 10% and 20% of the content
                // height from the top, which drawHorizontalSpo2Band relies on.
                viewport.setMaxY(100.0)
                viewport.setMinY(50.0)
            }
            DataType.cei -> {
                viewport.setMaxY(100.0)
                viewport.setMinY(0.0)
            }
        }
        if (dataType == DataType.spo2) {
            drawHorizontalSpo2Band(starting_date)
        }
        // Series added later are drawn over earlier ones. The marker line and band stay behind the
        // path and dots, and the selection dots are added last so they stay on top.
        mGraphView.addSeries(background_line)
        mGraphView.addSeries(spo2_90_95_band)
        mGraphView.addSeries(line_series_1)
        mGraphView.addSeries(point_series_outer)

        mGraphView.addSeries(point_series_green)
        mGraphView.addSeries(point_series_yellow)
        mGraphView.addSeries(point_series_red)
        mGraphView.addSeries(point_series_fev1)
        mGraphView.addSeries(point_series_oximetry_outer_high)
        mGraphView.addSeries(point_series_oximetry_inner_high)
        mGraphView.addSeries(point_series_oximetry_outer_low)
        mGraphView.addSeries(point_series_oximetry_outer_2_low)
        mGraphView.addSeries(point_series_oximetry_inner_low)
        mGraphView.addSeries(point_series_inner_2)
        mGraphView.addSeries(point_series_inner)
    }

    /**
     * Captures the stroke and radius at setup, both scaled by multiplier. The shape callback then
     * draws a stroked ring or a filled disc in the series colour at each point's pixel position.
     */
    private fun setCirclePaint(series: PointsGraphSeries<*>, stroke_resource: Int, radius_resource: Int, stroke: Boolean, color: Int) {
        val outer_stroke = multiplier * context.resources.getDimension(stroke_resource)
        val outer_radius = multiplier * context.resources.getDimension(radius_resource)
        series.color = context.resources.getColor(color)
        series.setCustomShape { canvas, paint, x, y, _ ->
            paint.strokeWidth = outer_stroke
            paint.style = if (stroke) Paint.Style.STROKE else Paint.Style.FILL
            canvas.drawCircle(x, y, outer_radius, paint)
        }
    }

    /**
     * Draws an equilateral triangle centred vertically on the point: the base spans side/2 either
     * way and vertical_offset is half the height (side·√3/4). Screen Y grows downward, so the
     * normal triangle has its base below and its apex above, and upside_down swaps them. Example:
     * side 12 px gives a base from x−6 to x+6 and an offset of about 5.2 px.
     */
    private fun setTrianglePaint(series: PointsGraphSeries<*>, triangle_side_resource: Int, color: Int, upside_down: Boolean) {
        val triangle_side = multiplier * context.resources.getDimension(triangle_side_resource)
        series.color = context.resources.getColor(color)
        series.setCustomShape { canvas, paint, x1, y1, _ ->
            val x0 = x1 - triangle_side/2
            val x2 = x1 + triangle_side/2

            val sqrt3 = sqrt(3.0).toFloat()
            val vertical_offset = (triangle_side * sqrt3/2)/2

            val y0 = if (upside_down) y1 - vertical_offset else y1 + vertical_offset
            val y2 = if (upside_down) y1 + vertical_offset else y1 - vertical_offset

            val to_draw = Path()
            to_draw.moveTo(x0, y0)
            to_draw.lineTo(x2, y0)
            to_draw.lineTo(x1, y2)
            to_draw.close()

            canvas.drawPath(to_draw, paint)
        }
    }

    /**
     * Any value other than exactly "GREEN" or "YELLOW", including other casing, maps to red.
     */
    private fun getPefTestScore(result_score: String): results_test_score {
        return when (result_score) {
            "GREEN" -> {
                results_test_score.green
            }
            "YELLOW" -> {
                results_test_score.yellow
            }
            else -> {
                results_test_score.red
            }
        }
    }

    /**
     * Draw a horizontal filled band between Y equal to 90 and Y equal to 95.
     */
    private fun drawHorizontalSpo2Band(starting_time: Date) {
        // The band is a single point at Y 90 whose custom shape paints the whole strip, so its
        // fill and labels come from the shape callback.
        spo2_90_95_band.color = context.resources.getColor(R.color.results_graphs_spo2_bg)

        spo2_90_95_band.setCustomShape { canvas, paint, x, y, _ ->
            paint.style = Paint.Style.FILL

            // Compute the real height and top of the GraphView.

            val real_height = mGraphView.graphContentHeight

            val real_top = mGraphView.graphContentTop.toFloat()

            // x and y are the pixel position of the point at 90. The rectangle runs from there to
            // the right edge, with its top at 10% of the content height, where 95 lies on the 50
            // to 100 axis.
            canvas.drawRect(x, real_top + 0.1f * real_height, canvas.width.toFloat(), y, paint)
            val textPaint = Paint()
            textPaint.color = Color.BLACK
            textPaint.textSize = context.resources.getDimension(R.dimen._6sdp)
            // Labels sit in the left label margin at 65% of its width, just below the 95 and 90
            // levels at 10% and 20%.
            canvas.drawText("95", mGraphView.graphContentLeft * 0.65f, real_top + 0.12f * real_height, textPaint)
            canvas.drawText("90", mGraphView.graphContentLeft * 0.65f, real_top + 0.22f * real_height, textPaint)

        }

        // Only the starting date is used, so the band begins at the left edge of the viewport.
        spo2_90_95_band.appendData(DataPoint(starting_time, 90.0), false, 1)
    }

    // endregion

    // region Public functions

    fun appendNewTest(spirobankSession: SpirobankSession) {
        val testScore: results_test_score
        // cei sessions return early and add nothing.
        val point = when (dataType) {
            DataType.pef -> {
                testScore = getPefTestScore(spirobankSession.testScore)
                DataPoint(
                        Date(spirobankSession.sessionTimestamp),
                        spirobankSession.getBestPefLmin().toDouble()
                )
            }
            DataType.fev1 -> {
                testScore = results_test_score.fev1
                DataPoint(
                        Date(spirobankSession.sessionTimestamp),
                        spirobankSession.bestFev1_L.toDouble()
                )
            }
            DataType.spo2 -> {
                testScore = results_test_score.oximetry
                DataPoint(
                    Date(spirobankSession.sessionTimestamp),
                    spirobankSession.bestSpo2Mean.toDouble()
                )
            }
            else -> return
        }

        // Compares against the current viewport bounds, so points outside the date range, or
        // exactly on either edge, are dropped.
        if (point.x > mGraphView.viewport.getMinX(false) && point.x < mGraphView.viewport.getMaxX(false)) {

            // Cap passed to appendData on each series; past it, the oldest points are discarded.
            val max_series_size = 20000

            // Only pef and fev1 get the connecting path and the white centre dot, while spo2
            // readings stand alone as triangles.
            if (dataType == DataType.pef || dataType == DataType.fev1) {
                line_series_1.appendData(point, false, max_series_size)
                point_series_inner_2.appendData(point, false, max_series_size)
            }
            point_series_outer.appendData(point, false, max_series_size)

            // Draw a score with the given color, if possible.
            when (testScore) {
                results_test_score.green -> {
                    point_series_green.appendData(point, false, max_series_size)
                }
                results_test_score.yellow -> {
                    point_series_yellow.appendData(point, false, max_series_size)
                }
                results_test_score.red -> {
                    point_series_red.appendData(point, false, max_series_size)
                }
                results_test_score.fev1 -> {
                    point_series_fev1.appendData(point, false, max_series_size)
                }
                results_test_score.oximetry, results_test_score.cei -> {
                    // "is_best" is used for testScore for spo2 data.
                    if (spirobankSession.isBest) {
                        point_series_oximetry_outer_high.appendData(point, false, max_series_size)
                    } else {
                        // Non-best readings get the dark outer triangle and the white inner one
                        // together, giving an outlined shape.
                        point_series_oximetry_outer_low.appendData(point, false, max_series_size)
                        point_series_oximetry_outer_2_low.appendData(point, false, max_series_size)
                    }
                }
            }
        }
    }

    fun onTestSelected(dataPoint: DataPoint, isBest: Boolean) {
        // Draw a vertical line though the series and highlight the correct dot.

        val x = DataPoint(dataPoint.x, 0.0)
        // A span from 0 to 1000 covers every Y range set in initialize, the tallest being 880 for
        // pef, so the marker crosses the whole plot.
        val y = DataPoint(dataPoint.x, 1000.0)
        val background_line_data = arrayOf<DataPoint>(x, y)
        background_line.resetData(background_line_data)

        val inner_data = arrayOf<DataPoint>(dataPoint)

        when (dataType) {
            DataType.pef, DataType.fev1 -> {
                // resetData replaces the previous highlight, so only one test is marked at a time.
                point_series_inner.resetData(inner_data)
            }
            DataType.spo2, DataType.cei -> {
                // Both triangle highlights are cleared first, so switching between a best and a
                // non-best test leaves no stale highlight.
                val test = arrayOf<DataPoint>()
                point_series_oximetry_inner_low.resetData(test)
                point_series_oximetry_inner_high.resetData(test)
                if (isBest) {
                    point_series_oximetry_inner_high.resetData(inner_data)
                } else {
                    point_series_oximetry_inner_low.resetData(inner_data)
                }
            }
        }
    }

    // endregion
}
