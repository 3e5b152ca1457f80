/*
 * Shows the user's saved spirometry and oximetry sessions as a paged, scrollable list and keeps it
 * in step with edits and deletions made elsewhere. setupFragmentData reads the latest session,
 * loads the first page through getSessions into sessionsList and resultsList, and binds
 * resultsList to the adapter. Scrolling to the bottom raises the shared limit rv_max_size and
 * starts LoadSessionsTask, whose onPostExecute calls getSessions again on the UI thread. Session
 * changes arrive through onSessionChanged and deletions through onEventChanged, and both
 * subscriptions are removed in onDestroy.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ResultListAdapter
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentResultsListBinding
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.extensions.SessionExtensions
import com.zalsaren.sara_android.extensions.ZalsarenSessionTrialStatus
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AppEventCenter
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.SpirobankSessionsUtility
import java.lang.ref.WeakReference

class FragmentResultList : BaseFragment(), OnSessionChanged, AppEventCenter.EventChangedResponder {

    /**
     * Anchor for the first page; getSessions dereferences it with !!, so it must be set before
     * that call.
     */
    private var lastSession: SpirobankSession? = null
    private lateinit var repository: SpirobankRepository
    /**
     * -1 means no scroll target; any value above -1 is searched for once after loading.
     */
    private var sessionIdToShow: Int = 0
    private lateinit var binding: FragmentResultsListBinding
    private lateinit var adapter: ResultListAdapter

    /**
     * Raw sessions returned by the repository across all loaded pages, empty ones included; its
     * last entry gives the starting id of the next page.
     */
    var sessionsList = ArrayList<SpirobankSession>()

    /**
     * Display elements derived from sessionsList and handed to the adapter as its data.
     */
    private var resultsList = ArrayList<ResultListAdapter.Element>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        SessionChangedEventHandler.addOnSessionChangedSubscriber(this)
        repository = SpirobankRepository(mApplication)
        repository.getLastSession {
            it?.let {
                lastSession = it
                // Bundle.getInt returns 0 when the key is absent, so arguments without
                // "bundle_session" still cause a search for session id 0.
                sessionIdToShow = if (arguments != null) requireArguments().getInt("bundle_session") else -1
                sessionsList.clear()
                resultsList.clear()
                // rv_max_size lives in the companion object and is shared by every instance, so it
                // is reset here to make the next getSessions call take the first-page branch.
                rv_max_size = rv_step
                getSessions(repository)
                setupRecyclerViewAndAdapter()
                notifyAdapter()

                // Loads the next page of sessions when the list is scrolled to the bottom
                binding.resultsRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (!recyclerView.canScrollVertically(1)) {
                            // A page smaller than the limit means the repository has no more
                            // sessions. For example, with a limit of 20 and only 14 sessions
                            // loaded, nothing more is fetched.
                            if (sessionsList.size < rv_max_size)
                                return

                            // The limit grows before the task starts. When the task finishes,
                            // onPostExecute no longer sees rv_step, so it loads the page into the
                            // existing adapter and notifies it.
                            rv_max_size += rv_step
                            LoadSessionsTask(mActivity, this@FragmentResultList).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR
                            )
                        }
                    }
                })
            }

            // Everything from here on runs whether or not a last session was found, so the
            // empty-list UI is still shown when there are no sessions.
            setTabLayoutVisibility(true)
            resetToolbar()
            showToolbar()
            setToolbarTitle(R.string.home_tab_2)
            setupUI()
            mActivity.setTabLayoutUI()

            if (sessionIdToShow > -1) {
                for (index in 0 until resultsList.size) {
                    // Only elements already in resultsList are searched, so a session beyond the
                    // first page cannot be scrolled to.
                    if (resultsList[index].session.sessionId == sessionIdToShow.toLong()) {
                        val linearLayout = LinearLayoutManager(mActivity)
                        binding.resultsRV.layoutManager = linearLayout
                        // Positions the matching row 20 pixels below the top of the list, using a
                        // fresh layout manager.
                        linearLayout.scrollToPositionWithOffset(index, 20)
                        break
                    }
                }

                // Cleared after a single attempt, whether or not a match was found.
                sessionIdToShow = -1
            }

            AppEventCenter.subscribeToEventChangedCallback(
                AppEventCenter.Event.SESSION_DELETED,
                this
            )
        }
    }

    companion object {

        const val FRAGMENT_TAG = "FragmentResultListTag"
        /**
         * Page size passed to the repository and the amount the limit grows by on each scroll to
         * the bottom.
         */
        const val rv_step = 20
        var rv_max_size = rv_step

        @JvmStatic
        fun newInstance(): FragmentResultList = FragmentResultList()
    }

    override fun onSessionChanged(changedSession: SpirobankSession) {
        val count = resultsList.size
        for (i in 0 until count) {
            val item = resultsList[i]
            // No break follows the match, so every element with this id is updated, and the whole
            // adapter is refreshed for each one.
            if (item.session.sessionId == changedSession.sessionId) {
                item.session = changedSession
                resultsList[i] = item
                notifyAdapter()
            }
        }
    }

    override fun onEventChanged(event: AppEventCenter.Event, parameter: Any?) {
        when (event) {
            AppEventCenter.Event.SESSION_DELETED -> {
                // The event parameter is cast without a check, so a SESSION_DELETED event must
                // carry a SpirobankSession.
                adapter.removeSessionFromList(parameter as SpirobankSession)
                // Re-evaluates the empty state, switching to the no-tests text once the last row
                // is gone.
                setupUI()
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in setupFragmentData so that the event sources stop
        // calling a destroyed fragment.
        SessionChangedEventHandler.removeOnSessionChangedSubscriber(this)
        AppEventCenter.unsubscribeToEventChangedCallback(
            AppEventCenter.Event.SESSION_DELETED,
            this
        )
    }

    private fun setupUI() {
        if (resultsList.isEmpty()) {
            binding.resultsTxtNoTests.visibility = View.VISIBLE
            binding.resultsRV.visibility = View.GONE
            // With no results, both toolbar actions are cleared, because each depends on a
            // populated list.
            mActivity.resetLeftToolbar()
            mActivity.resetRightToolbar()
        } else {
            binding.resultsTxtNoTests.visibility = View.GONE
            binding.resultsRV.visibility = View.VISIBLE
            setToolbarRightIcon(R.drawable.results_icon_path) {
                val trend = FragmentResultsTrend()
                FragmentUtility.replaceCurrentFragment(mActivity, trend)
            }
            setToolbarLeftIcon(R.drawable.ic_share_results_white) {
                adapter.showOrHideSwipeLayouts(false)
            }
        }
    }

    private fun getSessions(repository: SpirobankRepository) {
        // The first page starts at the latest session, later pages continue below the last loaded one
        val lastSesId: Long
        if (rv_max_size == rv_step) {
            lastSesId = lastSession!!.sessionId
            printLog("Inizio!")
        } else {
            // Subtracting 1 excludes the last loaded session. For example, if the loaded ids end
            // at 81, the next query starts at 80.
            lastSesId = sessionsList.get(sessionsList.size - 1).sessionId - 1
            printLog("Continuo!")
        }

        printLog("Last session id: $lastSesId")

        val list = repository.getSessions(lastSesId, rv_step)
        sessionsList.addAll(list)

        // The loop walks every session loaded so far, not only the new page. The id check below
        // skips those above lastSesId, so ids 100 to 81 from an earlier page are skipped when
        // lastSesId is 80, and no element is added twice.
        for (session in sessionsList) {
            // Empty sessions stay in sessionsList, which keeps the page-size check correct, but
            // they never appear as rows.
            if (SpirobankSessionsUtility.isSessionEmpty(session) || session.sessionId > lastSesId)
                continue

            val element = ResultListAdapter.Element(session)
            // Maps each session to the adapter's row type: ZALSAREN sessions with SVC only map to
            // 1, those with both FVC and SVC map to 3, any other ZALSAREN status maps to 0,
            // OXIMETRY maps to 2, and anything else maps to 0.
            when (session.getSessionType()) {
                SessionType.ZALSAREN -> {
                    when (with(SessionExtensions) { session.getSessionTrialStatus() }) {
                        ZalsarenSessionTrialStatus.CONTAINS_SVC_ONLY -> {
                            element.type = 1
                        }
                        ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC -> {
                            element.type = 3
                        }
                        else -> {
                            element.type = 0
                        }
                    }
                }
                SessionType.OXIMETRY -> {
                    element.type = 2
                }
                else -> {
                    element.type = 0
                }
            }

            resultsList.add(element)
        }
    }

    private fun setupRecyclerViewAndAdapter() {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        binding.resultsRV.layoutManager = linearLayoutManager

        // The adapter is given resultsList itself, so later getSessions calls only need
        // notifyAdapter rather than a new adapter.
        adapter = ResultListAdapter(mActivity, resultsList)
        binding.resultsRV.adapter = adapter
        binding.resultsRV.itemAnimator = DefaultItemAnimator()
    }

    private fun notifyAdapter() {
        adapter.notifyDataSetChanged()
    }

    class LoadSessionsTask(activity: BaseActivity, fragment: FragmentResultList) :
        AsyncTask<Void, Void, Void>() {

        /**
         * Weak references keep the task from holding the fragment and activity alive after they
         * are gone.
         */
        private val activityReference: WeakReference<BaseActivity> = WeakReference(activity)
        private val fragmentReference: WeakReference<FragmentResultList> = WeakReference(fragment)
        private var progressDialog: ProgressDialog? = null
        /**
         * Created when the task is constructed, so the activity must still exist at that moment or
         * the !! throws.
         */
        private val mRepository: SpirobankRepository = SpirobankRepository(activityReference.get()!!.application)

        override fun onPreExecute() {
            progressDialog = ProgressDialog(activityReference.get(), ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setMessage("Caricamento")
            progressDialog!!.isIndeterminate = false
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
            super.onPreExecute()
        }

        /**
         * No work happens off the UI thread; the task only lets the progress dialog be shown
         * before onPostExecute loads the page.
         */
        override fun doInBackground(vararg voids: Void): Void? {
            return null
        }

        override fun onPostExecute(v: Void?) {
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()

            // If either the activity or the fragment has been collected, the page is skipped,
            // though the dialog has already been dismissed.
            if (weakReferencesNotNull()) {
                // getSessions mutates sessionsList and resultsList, which the adapter reads, so it
                // runs here on the UI thread; its repository query waits on its own task.
                fragmentReference.get()!!.getSessions(mRepository)
                // This branch runs only if the shared limit was reset to one page after this task
                // was started; in that case the adapter is rebuilt.
                if (rv_max_size == rv_step)
                    fragmentReference.get()!!.setupRecyclerViewAndAdapter()

                fragmentReference.get()!!.notifyAdapter()
            }
            super.onPostExecute(v)
        }

        private fun weakReferencesNotNull(): Boolean {
            return activityReference.get() != null && fragmentReference.get() != null
        }
    }
}
