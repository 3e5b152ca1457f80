/*
 * Loads test sessions for a time window (day, week, month or year, always ending at the next
 * midnight), picks a best and a worst session per day or per 7-day slice, and shows them as points
 * on a ResultsGraphView and as pages in a ViewPager. setupFragmentData reads the data type from
 * the arguments, builds the views and loads the day window on the main thread. The four span
 * buttons later reload through LoadSessionsTask, which runs the repository query in the background
 * and then calls updateUI. getTestsFromDatabase fills spirobankSessions with everything fetched
 * and chosenSessions with the selected subset, and updateUI redraws the graph from chosenSessions.
 * Tapping a point, swiping the pager or a session change event keeps the selected test, the time
 * label and the pager page in step.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.PointsGraphSeries
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ResultsViewPagerAdapter
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentResultsTrendTabBinding
import com.zalsaren.sara_android.enums.TimeSpan
import com.zalsaren.sara_android.extensions.SessionExtensions
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.utils.TimeUtility.changeDate
import com.zalsaren.sara_android.utils.TimeUtility.convertDateToString
import com.zalsaren.sara_android.utils.TimeUtility.getMidnightDate
import com.zalsaren.sara_android.views.ResultsGraphView
import com.zalsaren.sara_android.views.ResultsGraphView.DataType
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Subscribes to SessionChangedEventHandler in setupFragmentData and unsubscribes in onDestroy, so
 * session edits announced there replace matching entries shown in the pager.
 */
class FragmentResultsTrendTab : BaseFragment(), OnSessionChanged {

    private lateinit var binding: FragmentResultsTrendTabBinding
    /**
     * Starts UNSELECTED and becomes DAY on the first setup; after that only switchTab changes it,
     * and startAsyncPopulate and updateUI read the span from it.
     */
    private var selected_tab = TimeSpan.UNSELECTED
    private lateinit var repository: SpirobankRepository
    /**
     * Every session the repository returned for the current window, including those later filtered
     * out; getSessionFromDataPoint searches this list.
     */
    private var spirobankSessions = mutableListOf<SpirobankSession>()
    /**
     * The subset shown on the graph and in the pager. It is only cleared and refilled, never
     * reassigned, so the object handed to ResultsViewPagerAdapter at setup stays the one edited
     * here.
     */
    private var chosenSessions = mutableListOf<SpirobankSession>()
    private lateinit var viewPager_adapter: ResultsViewPagerAdapter
    private lateinit var resultsGraphView: ResultsGraphView
    private lateinit var graphSeries: PointsGraphSeries<DataPoint>
    /**
     * Window bounds set by getTestsFromDatabase and handed by updateUI to ResultsGraphView, so
     * updateUI has to run after a load to draw the new range.
     */
    private lateinit var starting_time: Date
    private lateinit var ending_time: Date
    private lateinit var dataType: DataType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResultsTrendTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        SessionChangedEventHandler.addOnSessionChangedSubscriber(this)

        // Any failure reading the argument is caught and printed rather than rethrown. A null or
        // unknown string still maps to spo2 through getDataType.
        try {
            dataType = getDataType(arguments!!.getString("bundle_datatype"))
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Provisional window from now to the next midnight; getTestsFromDatabase recomputes both
        // bounds before the first draw.
        starting_time = Date()
        ending_time = changeDate(Date(), 1, 0, 0)
        ending_time = getMidnightDate(ending_time)

        graphSeries = PointsGraphSeries()
        resultsGraphView = ResultsGraphView(mActivity, binding.resultsHisSpiGraphView, dataType, starting_time, ending_time, graphSeries, selected_tab)

        // pef and fev1 hide the title, separator and info button. spo2 keeps them, sets the title
        // text and gives the header space a layout weight of 4.
        when (dataType) {
            DataType.pef -> {
                binding.resultsHisSpiTxtTitle.visibility = View.GONE
                binding.resultsHisSpiSeparator.visibility = View.GONE
                binding.resultsHisSpiInfoButton.visibility = View.GONE
            }
            DataType.fev1 -> {
                binding.resultsHisSpiTxtTitle.visibility = View.GONE
                binding.resultsHisSpiSeparator.visibility = View.GONE
                binding.resultsHisSpiInfoButton.visibility = View.GONE
            }
            DataType.spo2 -> {
                binding.resultsHisSpiTxtTitle.setText(R.string.results_spo2)
                binding.resultsHisSpiHeaderSpace.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 4f))
            }
            else -> {}
        }

        graphSeries = PointsGraphSeries()
        repository = SpirobankRepository(mApplication)

        viewPager_adapter = ResultsViewPagerAdapter(mActivity!!, chosenSessions, mActivity, dataType)
        binding.resultsHisSpiViewPager.adapter = viewPager_adapter

        // selected_tab keeps its value if setup runs again on the same instance, so an earlier
        // choice survives; only the first setup defaults to DAY.
        if (selected_tab == TimeSpan.UNSELECTED) {
            selected_tab = TimeSpan.DAY
        }

        // checkSelectedTab false forces the button styling even though selected_tab already equals
        // the span. The load here runs on the main thread, so the runOnUiThread block inside
        // getTestsFromDatabase runs at once and updateUI sees the filled lists.
        switchTab(selected_tab, false)
        getTestsFromDatabase(selected_tab)
        updateUI()

        // switchTab returns early when this tab is already selected, but startAsyncPopulate still
        // runs, so tapping the current tab reloads the same window.
        binding.resultsHisSpiTimeDay.setOnClickListener {
            switchTab(TimeSpan.DAY, true)
            startAsyncPopulate()
        }

        binding.resultsHisSpiTimeWeek.setOnClickListener {
            switchTab(TimeSpan.WEEK, true)
            startAsyncPopulate()
        }

        binding.resultsHisSpiTimeMonth.setOnClickListener {
            switchTab(TimeSpan.MONTH, true)
            startAsyncPopulate()
        }

        binding.resultsHisSpiTimeYear.setOnClickListener {
            switchTab(TimeSpan.YEAR, true)
            startAsyncPopulate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionChangedEventHandler.removeOnSessionChangedSubscriber(this)
    }

    /**
     * Replaces every entry with the same sessionId and notifies the adapter once per match.
     * Sessions that are not in chosenSessions are ignored.
     */
    override fun onSessionChanged(changedSession: SpirobankSession) {
        for (i in 0 until chosenSessions.size) {
            if (chosenSessions[i].sessionId == changedSession.sessionId) {
                chosenSessions[i] = changedSession
                viewPager_adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * With checkSelectedTab true, choosing the current span does nothing. Otherwise the chosen
     * button gets its selected drawable and the others their plain start, middle or end drawable,
     * the label colours follow, and the span is recorded last.
     */
    private fun switchTab(selected_timeSpan: TimeSpan, checkSelectedTab: Boolean) {
        if (selected_tab == selected_timeSpan && checkSelectedTab) return

        if (selected_timeSpan == TimeSpan.DAY) {
            binding.resultsHisSpiTimeDay.setBackgroundResource(R.drawable.button_resultshis_start_sel)
            binding.resultsHisSpiTimeWeek.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeMonth.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeYear.setBackgroundResource(R.drawable.button_resultshis_end)
            setColoredText(binding.resultsHisSpiTimeTxtDay, binding.resultsHisSpiTimeTxtWeek, binding.resultsHisSpiTimeTxtMonth, binding.resultsHisSpiTimeTxtYear)
        }

        if (selected_timeSpan == TimeSpan.WEEK) {
            binding.resultsHisSpiTimeDay.setBackgroundResource(R.drawable.button_resultshis_start)
            binding.resultsHisSpiTimeWeek.setBackgroundResource(R.drawable.button_resultshis_middle_sel)
            binding.resultsHisSpiTimeMonth.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeYear.setBackgroundResource(R.drawable.button_resultshis_end)
            setColoredText(binding.resultsHisSpiTimeTxtWeek, binding.resultsHisSpiTimeTxtDay, binding.resultsHisSpiTimeTxtMonth, binding.resultsHisSpiTimeTxtYear)
        }

        if (selected_timeSpan == TimeSpan.MONTH) {
            binding.resultsHisSpiTimeDay.setBackgroundResource(R.drawable.button_resultshis_start)
            binding.resultsHisSpiTimeWeek.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeMonth.setBackgroundResource(R.drawable.button_resultshis_middle_sel)
            binding.resultsHisSpiTimeYear.setBackgroundResource(R.drawable.button_resultshis_end)
            setColoredText(binding.resultsHisSpiTimeTxtMonth, binding.resultsHisSpiTimeTxtDay, binding.resultsHisSpiTimeTxtWeek, binding.resultsHisSpiTimeTxtYear)
        }

        if (selected_timeSpan == TimeSpan.YEAR) {
            binding.resultsHisSpiTimeDay.setBackgroundResource(R.drawable.button_resultshis_start)
            binding.resultsHisSpiTimeWeek.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeMonth.setBackgroundResource(R.drawable.button_resultshis_middle)
            binding.resultsHisSpiTimeYear.setBackgroundResource(R.drawable.button_resultshis_end_sel)
            setColoredText(binding.resultsHisSpiTimeTxtYear, binding.resultsHisSpiTimeTxtDay, binding.resultsHisSpiTimeTxtWeek, binding.resultsHisSpiTimeTxtMonth)
        }

        selected_tab = selected_timeSpan
    }

    /**
     * Uses the span that switchTab has just stored, so each click handler must call switchTab
     * before this.
     */
    private fun startAsyncPopulate() {
        LoadSessionsTask(selected_tab, mActivity, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Holds the activity and fragment through WeakReference so a running query does not keep them
     * reachable; both must be non-null when the task is built, or the !! throws.
     */
    private class LoadSessionsTask(timeSpan: TimeSpan, baseActivity: BaseActivity?, fragmentTrendTab: FragmentResultsTrendTab?) : AsyncTask<Void, Void, Void>() {
        var mTimeSpan: TimeSpan
        private val activityReference: WeakReference<BaseActivity> = WeakReference(baseActivity!!)
        private val fragmentReference: WeakReference<FragmentResultsTrendTab> = WeakReference(fragmentTrendTab!!)
        var progressDialog: ProgressDialog? = null

        /**
         * The dialog is always created so onPostExecute can check it, but it is shown only for
         * spans other than DAY.
         */
        override fun onPreExecute() {
            val activity = activityReference.get()
            progressDialog = ProgressDialog(activity, 0)
            progressDialog!!.setMessage("Caricamento")
            progressDialog!!.isIndeterminate = false
            progressDialog!!.setCancelable(false)

            if (mTimeSpan != TimeSpan.DAY) {
                progressDialog!!.show()
            }
            super.onPreExecute()
        }

        /**
         * Runs the repository query on a pool thread. The list changes are posted to the main
         * thread from inside the query call, before this method returns, so they are queued ahead
         * of onPostExecute and its updateUI.
         */
        override fun doInBackground(vararg voids: Void?): Void? {
            if (weakReferencesNotNull()) {
                fragmentReference.get()!!.getTestsFromDatabase(mTimeSpan)
            }
            return null
        }

        override fun onPostExecute(v: Void?) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            if (weakReferencesNotNull()) fragmentReference.get()!!.updateUI()
            super.onPostExecute(v)
        }

        private fun weakReferencesNotNull(): Boolean {
            return (activityReference != null && fragmentReference != null)
        }

        init {
            mTimeSpan = timeSpan
        }
    }

    /**
     * The window always ends at the next midnight, so today is included. It starts at midnight of
     * today, 7 days back, 1 month back or 1 year back, depending on the span. When called from
     * LoadSessionsTask, the query runs on a background thread.
     */
    private fun getTestsFromDatabase(chosen_timeSpan: TimeSpan) {
        starting_time = Date()
        ending_time = changeDate(Date(), 1, 0, 0)
        ending_time = getMidnightDate(ending_time)

        when (chosen_timeSpan) {
            TimeSpan.DAY -> { }
            TimeSpan.WEEK -> starting_time = changeDate(starting_time, -7, 0, 0)
            TimeSpan.MONTH -> starting_time = changeDate(starting_time, 0, -1, 0)
            TimeSpan.YEAR -> starting_time = changeDate(starting_time, 0, 0, -1)
            else -> { }
        }

        // Snapping the start to midnight makes every window begin on a day boundary, so
        // iterateTests slices line up with calendar days. A WEEK window therefore spans 8 days: 7
        // back plus today.
        starting_time = getMidnightDate(starting_time)

        // The query runs on the calling thread; the session lists are only changed on the main
        // thread.
        val fetchedSessions = repository.getSessionsInTimeInterval(starting_time.time, ending_time.time).toMutableList()

        // Both lists are rebuilt inside this block. spirobankSessions gets the new list object,
        // while chosenSessions is cleared in place.
        mActivity!!.runOnUiThread {
            spirobankSessions.clear()
            chosenSessions.clear()

            spirobankSessions = fetchedSessions

            // DAY keeps one best and worst pair for the whole window, WEEK and MONTH one pair per
            // day, and YEAR one pair per 7-day slice.
            when (chosen_timeSpan) {
                TimeSpan.DAY -> getBestAndWorseSessions(starting_time, ending_time)
                TimeSpan.WEEK, TimeSpan.MONTH -> iterateTests(starting_time, ending_time, 1)
                TimeSpan.YEAR -> iterateTests(starting_time, ending_time, 7)
                else -> { }
            }

            // Slices are visited in time order, but best is added before worst within each slice,
            // so this sort puts the pager and the graph in timestamp order.
            SpirobankTestsUtility.orderSessionsListbyTimeStamp(chosenSessions)
        }
    }

    private fun updateUI() {
        // Clears every series and builds a fresh ResultsGraphView with the current window and
        // span, so points from the previous window are dropped.
        binding.resultsHisSpiGraphView.removeAllSeries()
        graphSeries = PointsGraphSeries()
        resultsGraphView = ResultsGraphView(mActivity, binding.resultsHisSpiGraphView, dataType, starting_time, ending_time, graphSeries, selected_tab)

        // With nothing to show, one empty SpirobankSession is added so the pager still has a page,
        // and the time label shows the no-test text while the graph stays empty.
        if (chosenSessions.size == 0) {
            val session = SpirobankSession()
            chosenSessions.add(session)

            viewPager_adapter.notifyDataSetChanged()
            binding.resultsHisSpiViewPager.currentItem = 0

            changeCurrentTest(null)
            return
        }

        viewPager_adapter.notifyDataSetChanged()
        // Each chosen session becomes one point through appendNewTest, and the first session is
        // then selected.
        for (session in chosenSessions) {
            resultsGraphView.appendNewTest(session)
        }

        if (chosenSessions.size == 0) { changeCurrentTest(null) }
        else { changeCurrentTest(0) }

        // A tap maps the point back to a chosenSessions index; if no fetched session lies within
        // 10 of its x, the result is null and the no-test text is shown.
        graphSeries.setOnDataPointTapListener { _, dataPoint -> changeCurrentTest(getSessionFromDataPoint(DataPoint(dataPoint.x, dataPoint.y))) }

        binding.resultsHisSpiViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            // Swiping selects the matching session, which also moves the highlight on the graph.
            override fun onPageSelected(position: Int) {
                if (chosenSessions.size == 0) return
                changeCurrentTest(position)
            }
        })
    }

    /**
     * Adds the best and the worst session whose timestamp falls in [startingDate, endingDate) to
     * chosenSessions. Sessions without a positive PEF (zalsaren) or SpO2 mean are skipped, and a
     * session already in the list is not added twice.
     */
    private fun getBestAndWorseSessions(startingDate: Date, endingDate: Date) {
        if (spirobankSessions.size == 0) return
        val startingTime = startingDate.time
        val endingTime = endingDate.time
        // With exactly one fetched session the window is not checked: that session is marked best
        // and added if its PEF or SpO2 mean is positive. When iterateTests calls this for every
        // slice, the contains check stops it from being added again.
        if (spirobankSessions.size == 1) {
            val bestSession = spirobankSessions[0]
            bestSession.isBest = true
            if (!chosenSessions.contains(bestSession)) {
                if (isZalsaren) { if (bestSession.bestPef_Lsec > 0) chosenSessions.add(bestSession) }
                else { if (bestSession.bestSpo2Mean > 0) chosenSessions.add(bestSession) }
            }
            return
        }

        var bestSession: SpirobankSession? = null
        var worseSession: SpirobankSession? = null

        val sessions = mutableListOf<SpirobankSession>()
        for (i in spirobankSessions.indices) {
            val s = spirobankSessions[i]
            // until excludes endingTime, so a session exactly at a slice's closing midnight falls
            // only in the next slice.
            if (s.sessionTimestamp in startingTime until endingTime) {
                if (isZalsaren) { if (s.bestPef_Lsec > 0) sessions.add(s) } else { if (s.bestSpo2Mean > 0) sessions.add(s) }
            }
        }

        if (sessions.size == 0) return
        else if (sessions.size == 1) { bestSession = sessions[0]; sessions[0].isBest = true } else {
            // The first element of the ordered list is taken as the worst and the last as the
            // best.
            val orderedSessions = if (isZalsaren) SpirobankTestsUtility.orderSessionsListByPef(sessions) else SpirobankTestsUtility.orderSessionsListBySpo2(sessions)
            worseSession = orderedSessions[0]
            bestSession = orderedSessions[orderedSessions.size - 1]
            worseSession.isBest = false
            bestSession.isBest = true
        }

        if (bestSession != null && !chosenSessions.contains(bestSession)) chosenSessions.add(bestSession)
        // For example, with a best bestPef_Lsec of 10.0 the threshold is 8.5, so a worst of 8.0 is
        // added and a worst of 9.0 is not. For SpO2 a distinct worst session is always added.
        if (worseSession != null && !chosenSessions.contains(worseSession)) {
            // For zalsaren the worst session is only shown when it is at least 15% below the best one
            if (isZalsaren) { if (worseSession.bestPef_Lsec <= bestSession!!.bestPef_Lsec*0.85) chosenSessions.add(worseSession) }
            else { chosenSessions.add(worseSession) }
        }
    }

    /**
     * Walks the window in steps of days_to_add days and calls getBestAndWorseSessions on each
     * half-open slice until a slice start reaches ending_time. An 8-day WEEK window with a step of
     * 1 gives 8 slices, each adding up to two sessions. With a step of 7, the last YEAR slice may
     * end after ending_time.
     */
    private fun iterateTests(starting_time: Date, ending_time: Date, days_to_add: Int) {
        var startingDate: Date = starting_time
        var endingDate = changeDate(startingDate, days_to_add, 0, 0)
        while (startingDate.time < ending_time.time) {
            getBestAndWorseSessions(startingDate, endingDate)
            startingDate = changeDate(startingDate, days_to_add, 0, 0)
            endingDate = changeDate(endingDate, days_to_add, 0, 0)
        }
    }

    /**
     * The first view gets white text and the other three dark blue.
     */
    private fun setColoredText(selected: TextView, unselected_1: TextView, unselected_2: TextView, unselected_3: TextView) {
        selected.setTextColor(resources.getColor(R.color.color_white))
        unselected_1.setTextColor(resources.getColor(R.color.color_dark_blue))
        unselected_2.setTextColor(resources.getColor(R.color.color_dark_blue))
        unselected_3.setTextColor(resources.getColor(R.color.color_dark_blue))
    }

    /**
     * GraphView stores a Date as its millisecond time in x, so a session matches when its
     * timestamp is within 10 of x. The first matching fetched session that is also in
     * chosenSessions gives the returned index.
     */
    private fun getSessionFromDataPoint(dataPoint: DataPoint): Int? {
        for (session in spirobankSessions) {
            if (dataPoint.x - 10 < session.sessionTimestamp.toDouble() && session.sessionTimestamp < dataPoint.x + 10) {
                for (i in 0 until chosenSessions.size) if (chosenSessions[i].sessionId == session.sessionId) return i
            }
        }
        return null
    }

    private fun changeCurrentTest(position: Int?) {
        // A null position, or a session whose timestamp is 0, shows the no-test text and leaves
        // the graph and pager unchanged.
        if (position == null || chosenSessions[position].sessionTimestamp == 0L) {
            binding.resultsHisSpiTxtTime.text = getString(R.string.resultsHis_noTestSelectable)
            return
        }
        val chosenSession = chosenSessions[position]
        binding.resultsHisSpiTxtTime.text = convertDateToString(Date(chosenSession.sessionTimestamp), "d MMM yyyy - HH:mm")
        // The highlighted point's y value depends on the data type, and isBest is passed along.
        // pef uses getBestPefLmin from SessionExtensions rather than the raw bestPef_Lsec.
        resultsGraphView.onTestSelected(
            when (dataType) {
                DataType.pef -> { DataPoint(Date(chosenSession.sessionTimestamp), with(SessionExtensions) { chosenSession.getBestPefLmin().toDouble() }) }
                DataType.fev1 -> { DataPoint(Date(chosenSession.sessionTimestamp), chosenSession.bestFev1_L.toDouble()) }
                DataType.spo2 -> { DataPoint(Date(chosenSession.sessionTimestamp), chosenSession.bestSpo2Mean.toDouble()) }
                else -> DataPoint(0.0, 0.0)
            },
            chosenSession.isBest
        )
        // When called from onPageSelected, this sets the page that is already shown.
        binding.resultsHisSpiViewPager.setCurrentItem(position, true)
    }

    private fun getDataType(dataString: String?): DataType {
        // Only the exact strings "pef" and "fev1" match; null or any other string gives spo2.
        return if (dataString == "pef") DataType.pef
        else if (dataString == "fev1") DataType.fev1 else DataType.spo2
    }

    /**
     * PEF and FEV1 count as zalsaren and are filtered and ranked by PEF; everything else is
     * ranked by SpO2 mean.
     */
    private val isZalsaren: Boolean get() = dataType == DataType.fev1 || dataType == DataType.pef
}
