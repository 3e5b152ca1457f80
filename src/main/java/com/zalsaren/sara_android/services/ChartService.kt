/*
 * Draws trial curves and reference curves on an MPAndroidChart LineChart: setupAxis fixes the axes
 * and styling, and the add methods turn trial points or patient LLN and predicted parameters into
 * line data sets. Every curve goes through addEntriesToDataSet into the shared dataSets list,
 * which only grows. Each addTrial call rebuilds chart.data from the whole list, so the chart shows
 * every curve added so far. addLlnUlnCurves does not rebuild chart.data, so its curves appear only
 * once a later addTrial runs. Curve colours come from a palette cached in the companion object.
 */
package com.zalsaren.sara_android.services

import android.content.Context
import android.graphics.Color

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.models.MirLineDataSet
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.CurvePointsUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.spirobanksmartsdk.ParameterCode

class ChartService(

    private val activity: BaseActivity,
    private val chart: LineChart,
    private val chartType: Type,
    private val chartLineWidth: Float

) {
    /**
     * Each type carries a byte code. fromByte maps a code back by linear search and falls back to
     * FLOW_VOLUME for any unmatched code, for example fromByte(5).
     */
    enum class Type(val value: Byte) {
        FLOW_VOLUME(0),
        VOLUME_TIME(1);

        companion object {
            @JvmStatic
            fun fromByte(byte: Byte) = values().find { it.value == byte } ?: FLOW_VOLUME
        }
    }

    /**
     * Holds every curve added through addEntriesToDataSet, in order; nothing in this class removes
     * from it.
     */
    private val dataSets = ArrayList<ILineDataSet>()

    fun setupAxis(
        xAxisMinValue: Float, xAxisMaxValue: Float,
        yAxisMinValue: Float, yAxisMaxValue: Float,
        labelTextDimension: Float, shouldShowAllLabelsInXAxis: Boolean
    ) {
        chart.setDrawGridBackground(true)
        chart.xAxis.setDrawGridLines(true)
        chart.axisRight.isEnabled = false

        chart.xAxis.axisMinimum = xAxisMinValue
        chart.xAxis.axisMaximum = xAxisMaxValue
        chart.xAxis.textSize = labelTextDimension
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Forces exactly axisMaximum.toInt() evenly spaced labels, truncating the maximum; for
        // example, a maximum of 8.5 gives 8 labels.
        if(shouldShowAllLabelsInXAxis) chart.xAxis.setLabelCount(chart.xAxis.axisMaximum.toInt(), true)

        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)

        chart.axisLeft.setDrawGridLines(true)
        chart.axisLeft.setDrawZeroLine(true)
        chart.axisLeft.axisMinimum = yAxisMinValue
        chart.axisLeft.axisMaximum = yAxisMaxValue
        // The left axis always forces its label count this way, whatever
        // shouldShowAllLabelsInXAxis says.
        chart.axisLeft.setLabelCount(chart.axisLeft.axisMaximum.toInt(), true)
        chart.axisLeft.textSize = labelTextDimension

        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        // Extra bottom offset gives the bottom-positioned x-axis labels room.
        chart.setExtraOffsets(0f, 0f, 0f, 10f)
    }

    fun addLlnUlnCurves() {
        val pefParameter = PatientUtility.getParameter(ParameterCode.PEF)
        val fvcParameter = PatientUtility.getParameter(ParameterCode.FVC)

        // Validate that we have a ULN/LLN for FVC and PEF
        if (fvcParameter!!.predictedValue > 0 &&
                pefParameter!!.predictedValue > 0 &&
                fvcParameter.llnValue > 0 &&
                pefParameter.llnValue > 0
        ) {
            val llnPEF = pefParameter.llnValue.toFloat()
            val ulnPEF = pefParameter.predictedValue.toFloat()
            val llnFVC = fvcParameter.llnValue.toFloat()
            val ulnFVC = fvcParameter.predictedValue.toFloat()

            // The LLN curve rises to peak flow at x = llnPEF * 0.06 and then falls in straight
            // quarter steps to zero flow at llnFVC. For example, llnPEF 6 and llnFVC 4 give (0,0),
            // (0.36,6), (1,4.5), (2,3), (3,1.5), (4,0).
            val llnEntries = ArrayList<Entry>()
            llnEntries.add(Entry(0f, 0f))
            llnEntries.add(Entry(llnPEF * 0.12f / 2f, llnPEF))
            llnEntries.add(Entry(llnFVC / 4f, llnPEF * 3f / 4f))
            llnEntries.add(Entry(llnFVC / 2f, llnPEF / 2f))
            llnEntries.add(Entry(llnFVC * 3f / 4f, llnPEF / 4f))
            llnEntries.add(Entry(llnFVC, 0f))

            val ulnEntries = ArrayList<Entry>()
            ulnEntries.add(Entry(0f, 0f))

            // The upper curve mirrors the LLN across the predicted value: its peak is 2 *
            // predicted - LLN. For example, predicted PEF 8 with LLN 6 gives a peak of 10 at x
            // 0.6, and predicted FVC 5 with LLN 4 ends the curve at volume 6.
            val ulnEndX = ulnPEF * 2f - llnPEF
            ulnEntries.add(Entry(ulnEndX * 0.12f / 2f, ulnEndX))
            val ulnFVCDiff = 2f * ulnFVC - llnFVC

            ulnEntries.add(Entry(ulnFVCDiff / 4f, ulnEndX * 3f / 4f))
            ulnEntries.add(Entry(ulnFVCDiff / 2f, ulnEndX / 2f))
            ulnEntries.add(Entry(ulnFVCDiff * 3f / 4f, ulnEndX / 4f))
            ulnEntries.add(Entry(ulnFVCDiff, 0f))

            // Both reference curves share one grey colour and are dashed.
            val color = Color.parseColor("#A0A0A0")
            addEntriesToDataSet(llnEntries, color, true)
            addEntriesToDataSet(ulnEntries, color, true)
        }
    }

    /**
     * chartType decides the axes. FLOW_VOLUME puts volume on x and flow on y; VOLUME_TIME puts
     * time on x and volume on y.
     */
    fun addTrial(trial: TrialFvc, curveColor: Int) {

        val entries = ArrayList<Entry>()

        if (chartType == Type.FLOW_VOLUME) {
            for (point in CurvePointsUtility.decompressFlowVolumePoints(trial.flowVolumePointsCompressed))
                entries.add(Entry(point.volume_L, point.flow_Ls))
        } else { // VOLUME_TIME
            for (point in CurvePointsUtility.decompressVolumeTimePoints(trial))
                entries.add(Entry(point.time_s, point.volume_L))

            // An extra last point at (fet, fvc_L) ends the volume-time curve after the
            // decompressed points.
            entries.add(Entry(trial.fet, trial.fvc_L))
        }

        addEntriesToDataSet(entries, curveColor)
        chart.data = LineData(dataSets)
    }

    /**
     * SVC trials are always plotted as volume against time, even when chartType is FLOW_VOLUME.
     */
    fun addTrial(trial: TrialSvc, curveColor: Int) {

        val entries = ArrayList<Entry>()

        for (point in CurvePointsUtility.decompressVolumeTimePoints(trial))
            entries.add(Entry(point.time_s, point.volume_L))

        addEntriesToDataSet(entries, curveColor)
        chart.data = LineData(dataSets)
    }

    /* HELPER METHODS */

    fun addFvcTrialsOrderedByBest(trials: List<TrialFvc>) {
        // take(3).size caps the count at three: five trials give 3, two give 2, and an empty list
        // draws nothing. List position i picks palette colour i, so the first trial gets
        // curveColor0.
        val trialsInUseCount = trials.take(3).size
        for (i in 0 until trialsInUseCount)
            addTrial(trials[i], getCurveColorSet(activity)[i]!!)
    }

    /**
     * Uses the same cap of three and the same colour order as the FVC version.
     */
    fun addSvcTrialsOrderedByBest(trials: List<TrialSvc>) {
        val trialsInUseCount = trials.take(3).size
        for (i in 0 until trialsInUseCount)
            addTrial(trials[i], getCurveColorSet(activity)[i]!!)
    }

    /* PRIVATE HELPER METHODS */

    private fun addEntriesToDataSet(entries: ArrayList<Entry>, curveColor: Int?, drawDashedLine: Boolean = false) {

        // The set gets a null label, and the legend is disabled in setupAxis. Values, circles and
        // fill are turned off, so only the line is drawn.
        val lineDataSet = MirLineDataSet(entries, null)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawFilled(false)
        lineDataSet.lineWidth = chartLineWidth
        // Dashes of length 5 with gaps of 5, used for the LLN and upper reference curves.
        if (drawDashedLine) lineDataSet.enableDashedLine(5f, 5f, 0f)

        // A null colour falls back to black; every caller in this class passes one.
        if (curveColor != null) lineDataSet.color = curveColor
        else lineDataSet.color = UIUtility.getColor(activity, R.color.black)

        dataSets.add(lineDataSet)
    }

    companion object {

        /**
         * Shared by all instances and built on the first getCurveColorSet call. Colours resolve
         * with that first context, and contexts passed in later are ignored.
         */
        private var _curveColorSet: HashMap<Int, Int>? = null

        fun getCurveColorSet(context: Context): HashMap<Int, Int> {
            if (_curveColorSet == null) {
                _curveColorSet = HashMap()
                _curveColorSet!![0] = UIUtility.getColor(context, R.color.curveColor0)
                _curveColorSet!![1] = UIUtility.getColor(context, R.color.curveColor1)
                _curveColorSet!![2] = UIUtility.getColor(context, R.color.curveColor2)
                _curveColorSet!![3] = UIUtility.getColor(context, R.color.curveColor3)
                _curveColorSet!![4] = UIUtility.getColor(context, R.color.curveColor4)
                _curveColorSet!![5] = UIUtility.getColor(context, R.color.curveColor5)
                _curveColorSet!![6] = UIUtility.getColor(context, R.color.curveColor6)
                _curveColorSet!![7] = UIUtility.getColor(context, R.color.curveColor7)
            }
            return _curveColorSet!!
        }
    }
}
