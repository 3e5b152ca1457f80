/*
 * Runs the Results tab of ActivityHome end to end, on sessions written through
 * SpirobankRepository. It covers the list's kinds of row, paging, the detail tabs and the settings
 * saved from them, deletion, the trends screen, and sharing as CSV and PDF. Each test seeds
 * sessions with the fvc, svc and oxi helpers and opens the tab with openResults. It then drives
 * views through small extensions that poll AppHost.waitUntil until a fragment, row, dialog or
 * bottom sheet is ready. The @Before stores the patient and builds the repository. The @After
 * releases the device, the database, the FileProvider cache and Koin. PdfPages shadows PdfDocument
 * so that PDF pages can be drawn.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.balysv.materialripple.MaterialRippleLayout
import com.google.android.material.tabs.TabLayout
import com.jjoe64.graphview.GraphView
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.extensions.SessionExtensions.updateWithNewSvcTrial
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.activities.ResultActivity
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.spirobanksmartsdk.DeviceManager
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast

/** The Results tab's jobs, on sessions saved through the app's repository as the test screens save them. */
@RunWith(RobolectricTestRunner::class)
class ResultsJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: SpirobankRepository

    @Before
    fun savePatient() {
        // commit, not apply, so the values are stored before the app starts; the identifier P-7
        // and these names come back in the CSV rows and in the PDF file name.
        app.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("patient_data_saved", true).putBoolean("privacy_policy_accepted", true)
            .putString("sp_patient_identifier", "P-7")
            // The first name goes under the lastName key, as FragmentPatientData stores it.
            .putString("sp_patient_lastName", "Anna")
            .putString("sp_patient_firstName", "Rossi")
            .putLong("patient_birthdate", 315532800000L)
            .putFloat("patient_height", 170f).putFloat("patient_weight", 65f)
            .putInt("patient_gender", 1).commit()
        // This is the same repository class the app saves through, so the tests can both seed
        // sessions with it and look them up by sessionId afterwards.
        repository = SpirobankRepository(app)
    }

    @After
    fun tearDown() {
        DeviceManager.getInstance(app).disconnect()
        // Closes the database singleton and sets it to null, so the next test opens a new database
        // and does not get this closed one.
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
        // FileProvider keeps each authority's roots in a static cache; every test has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        stopKoin()
    }

    /**
     * The insert and the session update run asynchronously; the callback sets done, and check
     * fails the test if it never fires. The same session object is returned, and later lookups use
     * its sessionId.
     */
    private fun save(trial: Trial, session: SpirobankSession): SpirobankSession {
        var done = false
        repository.insertTrialAndUpdateSession(trial, session) { done = true }
        check(AppHost.waitUntil { done })
        return session
    }

    /** An FVC trial in a new session, with the bests and score FragmentTestFvc gives them. */
    private fun fvc(time: Long = System.currentTimeMillis(), fev1: Float = 3.1f): SpirobankSession {
        // The device name, serial number, height and weight are set on the trial, and the session
        // copies its device fields from the trial.
        val trial = TrialFvc().apply {
            testTimestamp = time; deviceName = "SPIROBANK SMART"; serialNumber = "A1"; patientHeight = 170.0; patientWeight = 65.0
            fev1_L = fev1; fvc_L = 4f; pef_Lsec = 7.5f
        }
        return save(trial, SpirobankSession().apply {
            sessionTimestamp = time; deviceName = trial.deviceName; deviceSerialNumber = trial.serialNumber
            // bestFev1Fvc is the ratio as a percent: with the defaults, 3.1 / 4 * 100 = 77.5. The
            // score is stored as the name of the enum that getFvcTestScore returns for this trial
            // and FEV1.
            bestFev1_L = fev1; bestFvc_L = 4f; bestPef_Lsec = 7.5f; bestFev1Fvc = fev1 / 4f * 100
            testScore = SpirobankTestsUtility.getFvcTestScore(trial, fev1).name
        })
    }

    /** An SVC trial added as FragmentTestSvc adds it, to a new session or to [session]. */
    private fun svc(session: SpirobankSession = SpirobankSession().apply { sessionTimestamp = System.currentTimeMillis() }): SpirobankSession {
        // The trial takes the session's timestamp, and updateWithNewSvcTrial fills the session's
        // SVC fields before both are saved; svc(fvc()) therefore gives one session with both kinds
        // of trial.
        val trial = TrialSvc().apply { testTimestamp = session.sessionTimestamp; deviceName = "SPIROBANK SMART"; serialNumber = "A1"; evc_L = 4.2f; ic_L = 3f; setOrSit_s = 9f }
        session.updateWithNewSvcTrial(trial)
        return save(trial, session)
    }

    /**
     * An oximetry session: its sessionType is the value of SessionType.OXIMETRY, and it carries a
     * mean SpO2 of 97 and a fixed GREEN score.
     */
    private fun oxi(time: Long = System.currentTimeMillis()) =
        save(TrialOximetry().apply { testTimestamp = time; spo2Mean = 97f },
            SpirobankSession().apply { sessionTimestamp = time; sessionType = SessionType.OXIMETRY.value; bestSpo2Mean = 97f; testScore = "GREEN" })

    private fun <T> ActivityHome.shown(type: Class<T>): T {
        // Pending fragment transactions are run on every poll, so a replacement that was just
        // committed is seen; the current fragment is then returned, cast to [type].
        assertTrue(AppHost.waitUntil { supportFragmentManager.executePendingTransactions(); type.isInstance(currentFragment) })
        return type.cast(currentFragment)!!
    }

    /** Starts the app with the patient saved and opens the Results tab. */
    private fun openResults(): ActivityHome {
        val home = AppHost.start() as ActivityHome
        // Tab 1 is Results; the subscription test selects tab 0 to go back to FragmentHome.
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        return home
    }

    private fun ActivityHome.rows(): RecyclerView {
        // Sessions load asynchronously, so the wait lasts until a row exists. The elvis operator
        // binds tighter than >, so a missing view or adapter counts as zero rows.
        assertTrue(AppHost.waitUntil { findViewById<RecyclerView>(R.id.results_RV)?.adapter?.itemCount ?: 0 > 0 })
        return findViewById(R.id.results_RV)
    }

    /**
     * The view [id] of row [position], once its bind (which waits for the row's trial) has wired
     * it. The list is laid out tall, so every row is bound.
     */
    private fun RecyclerView.row(position: Int, id: Int): View {
        // The list is measured and laid out again on every poll at 1080 by 20,000 px, because
        // nothing else lays it out for the test.
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        var view: View? = null
        assertTrue(AppHost.waitUntil {
            measure(exactly(1080), exactly(20_000)); layout(0, 0, 1080, 20_000)
            // A ripple layout hands its click listener to its child, which the user's tap reaches.
            view = findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id)?.let { (it as? MaterialRippleLayout)?.getChildView() ?: it }
            // A click listener on the found view is the sign that the row's bind has finished,
            // since the bind wires the listeners only once the trial is there.
            view?.hasOnClickListeners() == true
        })
        return view!!
    }

    /** Confirms the app's yes/no dialog with its orange button. */
    private fun ActivityHome.confirm() {
        var dialog: MaterialDialog? = null
        // The last MaterialDialog added is the newest one; the wait also covers its view being
        // created, so findViewById can work on it.
        assertTrue(AppHost.waitUntil { dialog = supportFragmentManager.fragments.filterIsInstance<MaterialDialog>().lastOrNull(); dialog?.view != null })
        dialog!!.requireView().findViewById<View>(R.id.dialog_orange_button).performClick()
    }

    /** Waits for the app's bottom sheet (share-or-save, curves) and clicks [button] on it. */
    private fun ActivityHome.onSheet(button: Int) {
        var sheet: Fragment? = null
        // The app adds its bottom sheets under the tag ModalBottomSheet; the wait lasts until the
        // sheet's view exists, so its buttons can be found.
        assertTrue(AppHost.waitUntil { sheet = supportFragmentManager.findFragmentByTag("ModalBottomSheet"); sheet?.view != null })
        sheet!!.requireView().findViewById<View>(button).performClick()
    }

    /** The file the app offered to the chooser it started. */
    private fun ActivityHome.sharedFile(type: String): File {
        var chooser: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so each call to
        // sharedFile reads the next activity the app started.
        assertTrue(AppHost.waitUntil { chooser = shadowOf(this).nextStartedActivity; chooser != null })
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(type, send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI must belong to the app's FileProvider authority; the file is read from
        // cacheDir under the URI's last path segment.
        assertEquals("com.zalsaren.sara_android.provider", uri.authority)
        return File(cacheDir, uri.lastPathSegment!!)
    }

    private fun ActivityHome.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun listShowsEachKindOfSessionAndOpensItsDetail() {
        // Saved from oldest to newest: FVC, SVC, oximetry, then FVC with SVC. Newest first, the
        // view types read 3, 2, 1, 0, so each kind of session gets its own row type.
        val oldest = fvc()
        svc(); oxi(); svc(fvc())
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        val list = home.rows()
        val adapter = list.adapter!!
        assertEquals(listOf(3, 2, 1, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        // SET in seconds, FEF25-75 in litres per second
        val text = { position: Int, id: Int -> list.row(position, R.id.rvItem_shareLayout) /* laid out and bound */; list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString() }
        // Row 2 is the SVC-only session, whose setOrSit_s of 9f is shown as 9.00 s.
        assertTrue(AppHost.waitUntil { text(2, R.id.rvItemSvc_setValue) == "9.00 s" })
        assertTrue(text(3, R.id.rvItemFvc_fef2575Value), text(3, R.id.rvItemFvc_fef2575Value).endsWith(" L/s"))
        // with the gateway off, sharing an oximetry session ends at once and its button shows again
        list.row(1, R.id.rvItemOxi_shareLayout).performClick()
        assertEquals(View.VISIBLE, list.row(1, R.id.rvItemOxi_shareLayout).visibility)

        // Row 3, the oldest FVC session, opens the FVC detail. Back returns to the list, whose
        // rows are looked up again through rows().
        list.row(3, R.id.rvItemFvc_mainLayout).performClick()
        home.shown(FragmentResultDetailZalsaren::class.java)
        home.onBackPressed()
        home.shown(FragmentResultList::class.java)
        home.rows().row(1, R.id.rvItemOxi_mainLayout).performClick()
        home.shown(FragmentResultDetailOxi::class.java)

        // "Go to results" after a test: the list opens scrolled to that session.
        home.goToResults(oldest.sessionId)
        // goToResults may rebuild the list, so the wait allows up to 3 seconds and needs all four
        // rows.
        assertTrue(AppHost.waitUntil(3_000) { home.currentFragment is FragmentResultList && home.findViewById<RecyclerView>(R.id.results_RV)?.adapter?.itemCount == 4 })
        val jumped = home.findViewById<RecyclerView>(R.id.results_RV)
        // Jumping to the oldest session, at position 3, scrolls the list away from the top: the
        // first visible row is above 0, and the last one is that session.
        assertTrue(AppHost.waitUntil { (jumped.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 })
        assertEquals(3, (jumped.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    @Test
    fun aResultsListLeftForAnotherTabIsNoLongerHeldForSessionChanges() {
        val home = openResults()
        val list = home.shown(FragmentResultList::class.java)
        // onSessionChangedList is a static field, read by reflection; holding the live list lets
        // the later check see the list fragment's removal.
        val subscribers = SessionChangedEventHandler::class.java.getDeclaredField("onSessionChangedList")
            .apply { isAccessible = true }.get(null) as List<*>
        assertTrue(subscribers.contains(list))
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(0)!!.select()
        // The tab's new root replaces the list, which is destroyed
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentHome && !list.isAdded })
        // Once destroyed, the fragment is gone from the static list, so session changes no longer
        // reach it or keep it referenced.
        assertFalse(subscribers.contains(list))
    }

    @Test
    fun listPagesTwentySessionsAtATime() {
        // 21 sessions, one more than a page of 20, which is also the page size used with
        // getSessions in the swipe-delete test.
        repeat(21) { fvc() }
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        val list = home.rows()
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolled to the bottom, the list loads the next page.
        list.smoothScrollToPosition(19)
        // Each poll lets the main looper run for 100 ms so the smooth scroll goes on; reaching the
        // bottom loads the second page, which holds one session, giving 21.
        assertTrue(AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter!!.itemCount == 21 })
    }

    @Test
    fun detailTabsSaveTodaysSettingsAndDeletingTheLastTrialDeletesTheSession() {
        val session = fvc()
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        home.rows().row(0, R.id.rvItemFvc_mainLayout).performClick()
        home.shown(FragmentResultDetailZalsaren::class.java)
        val tabs = home.findViewById<TabLayout>(R.id.resultDetails_tabLayout)
        // Four detail tabs; tab 3 holds the temperature and pressure fields.
        assertEquals(4, tabs.tabCount)

        tabs.getTabAt(3)!!.select()
        var temperature: EditText? = null
        assertTrue(AppHost.waitUntil { temperature = home.findViewById(R.id.temperatureEditText); temperature?.isShown == true })
        // For a session from today, a typed value is saved without any further action; the wait
        // polls the repository until it is stored.
        temperature!!.setText("25")
        assertTrue(AppHost.waitUntil { repository.getSession(session.sessionId)!!.temperature == 25f })
        // A pressure below one is typed from its leading zero on
        val pressure = home.findViewById<EditText>(R.id.pressureEditText)
        // Clearing the field and then appending one character at a time feeds the text watcher 0,
        // then 0. and then 0.9; the field must keep each partial value as typed.
        pressure.setText("")
        "0.9".forEach { pressure.append(it.toString()) }
        assertEquals("0.9", pressure.text.toString())
        assertTrue(AppHost.waitUntil { repository.getSession(session.sessionId)!!.pressure == 0.9f })

        tabs.getTabAt(0)!!.select()
        var trials: RecyclerView? = null
        // Tab 0 lists the trials, and the single FVC trial gives one row.
        assertTrue(AppHost.waitUntil { trials = home.findViewById(R.id.resultDetailsTrials_recyclerView); trials?.adapter?.itemCount == 1 })
        // A trial opens its quality report.
        trials!!.row(0, R.id.rvTrial_text_qualityMessage).performClick()
        var report: Fragment? = null
        assertTrue(AppHost.waitUntil { report = home.supportFragmentManager.findFragmentByTag("QualityReportFragment"); report?.view != null })
        (report as QualityReportFragment).dismiss()
        // Deleting the only trial, once confirmed, also deletes the session and returns to the
        // list.
        trials!!.row(0, R.id.rvTrial_deleteButton).performClick()
        home.confirm()
        home.shown(FragmentResultList::class.java)
        assertTrue(AppHost.waitUntil { repository.getSession(session.sessionId) == null })
    }

    @Test
    fun settingsOfAnOlderSessionAreNotSaved() {
        // Two days old, so it is not today's session: the temperature typed on it is not saved,
        // and the check below expects 21, the value the session was saved with.
        val session = fvc(System.currentTimeMillis() - 2 * 24 * 3600_000L)
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        home.rows().row(0, R.id.rvItemFvc_mainLayout).performClick()
        home.shown(FragmentResultDetailZalsaren::class.java)
        home.findViewById<TabLayout>(R.id.resultDetails_tabLayout).getTabAt(3)!!.select()
        var temperature: EditText? = null
        assertTrue(AppHost.waitUntil { temperature = home.findViewById(R.id.temperatureEditText); temperature?.isShown == true })
        temperature!!.setText("25")
        home.onBackPressed()
        home.shown(FragmentResultList::class.java)
        // A fixed one-second wait that never succeeds early, giving any delayed save time to run
        // before the check.
        AppHost.waitUntil(1_000) { false }
        assertEquals(21f, repository.getSession(session.sessionId)!!.temperature, 0f)
    }

    @Test
    fun swipeDeleteAsksThenDeletesTheSession() {
        // kept is saved first, so deleted is newer and sits at row 0, the row that is swiped.
        val kept = fvc()
        val deleted = fvc()
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        val list = home.rows()
        list.row(0, R.id.rvItem_deleteLayout).performClick()
        home.confirm()
        assertTrue(AppHost.waitUntil { list.adapter!!.itemCount == 1 })
        assertNull(repository.getSession(deleted.sessionId))
        // getSessions(Long.MAX_VALUE, 20) reads the first page starting from the newest session;
        // only kept remains.
        assertEquals(kept.sessionId, repository.getSessions(Long.MAX_VALUE, 20).single().sessionId)
    }

    @Test
    fun csvOfAllSessionsIsSharedFromTheTrends() {
        val day = 24 * 3600_000L
        // Two FVC sessions a day apart plus one oximetry session; only the two FVC sessions get
        // CSV rows.
        val older = fvc(System.currentTimeMillis() - day, fev1 = 2.5f)
        fvc(fev1 = 3.1f)
        oxi()
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        home.rows()
        // The right icon opens the trends screen, and the left icon there opens the share-or-save
        // sheet.
        home.click(R.id.iv_right_side)
        home.shown(FragmentResultsTrend::class.java)
        home.click(R.id.iv_left_side)
        home.onSheet(R.id.shareButton)
        val csv = home.sharedFile("text/csv").readText()
        val rows = csv.lines().filter { it.isNotEmpty() }
        // The header, then one row per spirometry session in the order DatabaseDao_Impl reads them
        // (as stored); oximetry has no row.
        assertEquals(3, rows.size)
        val fields = rows.drop(1).map { it.split(";") }
        // Column 0 is the patient identifier and column 1 the session date, formatted dd/MM/yyyy
        // in the default locale; the older session comes first.
        assertEquals(listOf("P-7", "P-7"), fields.map { it[0] })
        assertEquals(csv, SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(older.sessionTimestamp)), fields[0][1])
        // FVC then FEV1, each as measured, predicted, percent of predicted and z-score.
        assertEquals(listOf("4", "4"), fields.map { it[2] })
        assertEquals(listOf("2.5", "3.1"), fields.map { it[6] })
    }

    @Test
    fun trendsShowPefFev1AndSpo2ByPeriodAndOpenASessionsDetail() {
        val day = 24 * 3600_000L
        // Two FVC sessions three days apart and one oximetry session; the day span shows one page,
        // and the week span gives two pages.
        fvc(); fvc(System.currentTimeMillis() - 3 * day); oxi()
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        home.rows()
        home.click(R.id.iv_right_side)
        val trend = home.shown(FragmentResultsTrend::class.java)
        // Two trend tabs: the spirometry one, holding fragmentZalsaren, and the oximetry one,
        // holding fragmentOximetry.
        assertTrue(AppHost.waitUntil { home.findViewById<TabLayout>(R.id.resultsHis_tabLayout).tabCount == 2 })
        val pef = trend.fragmentZalsaren!!.fragmentPef!!
        val pages = { tab: Fragment -> tab.requireView().findViewById<ViewPager>(R.id.resultsHisSpi_viewPager).adapter!!.count }
        assertEquals(1, pages(pef))
        // The day span's time axis in 24-hour time
        var graph: GraphView? = null
        assertTrue(AppHost.waitUntil { graph = pef.view?.findViewById(R.id.resultsHisSpi_graphView); graph != null })
        // Today at 14:00 local time; the true argument to formatLabel marks the value as an x-axis
        // value.
        val at14 = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 0) }.timeInMillis.toDouble()
        assertEquals("14:00", graph!!.gridLabelRenderer.labelFormatter.formatLabel(at14, true))
        // The period buttons hold their words, in order
        assertEquals(listOf("Day", "Week", "Month", "Year"),
            listOf(R.id.resultsHisSpi_time_day, R.id.resultsHisSpi_time_week, R.id.resultsHisSpi_time_month, R.id.resultsHisSpi_time_year)
                .map { pef.requireView().findViewById<ViewGroup>(it) }.sortedBy { it.left }.map { (it.getChildAt(0) as TextView).text.toString() })
        // The button labels were compared sorted by their left edge, which checks their order on
        // screen rather than in the layout file.
        pef.requireView().findViewById<View>(R.id.resultsHisSpi_time_week).performClick()
        assertTrue(AppHost.waitUntil { pages(pef) == 2 })

        home.findViewById<TabLayout>(R.id.resultsHis_tabLayout).getTabAt(1)!!.select()
        val spo2 = trend.fragmentOximetry!!
        assertEquals(1, pages(spo2))
        // The oximetry page's modify button opens that session's oximetry detail.
        spo2.requireView().findViewById<View>(R.id.viewpager_button_modify).performClick()
        home.shown(FragmentResultDetailOxi::class.java)
    }

    /**
     * Robolectric 4.18.1 has no native PDF writer (PdfDocument's natives return 0, so startPage
     * throws "document is closed", and PdfRenderer has no pdfium): this gives the document and its
     * pages a handle, so the app's pages are laid out and drawn, and keeps the documents made. The
     * bytes written stay empty.
     */
    @Implements(PdfDocument::class)
    class PdfPages {
        /**
         * The PdfDocument that this shadow instance stands behind; nativeCreateDocument adds it to
         * made.
         */
        @RealObject lateinit var document: PdfDocument

        @Implementation
        protected fun nativeCreateDocument(): Long = 1L.also { made += document }

        companion object {
            /**
             * Static and never cleared, so a test reads made.last() to get the document built most
             * recently.
             */
            val made = mutableListOf<PdfDocument>()

            /**
             * Keeps every page canvas, and with it its bitmap, reachable after nativeStartPage has
             * handed back the canvas's native handle.
             */
            private val canvases = mutableListOf<Canvas>()

            /** Each page draws on a bitmap's canvas. */
            @JvmStatic @Implementation
            protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
                val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).also { canvases += it }
                // The canvas's native wrapper, read by reflection, becomes the page handle, so the
                // app's drawing for that page lands on the bitmap.
                return Canvas::class.java.getMethod("getNativeCanvasWrapper").invoke(canvas) as Long
            }
        }
    }

    @Test
    @Config(shadows = [PdfPages::class])
    fun sessionPdfIsBuiltFromTheDetailAndSaved() {
        // One session with both an FVC and an SVC trial, which gives two curve tabs and two PDF
        // pages.
        svc(fvc())
        val home = openResults()
        home.shown(FragmentResultList::class.java)
        home.rows().row(0, R.id.rvItemFvc_mainLayout).performClick()
        home.shown(FragmentResultDetailZalsaren::class.java)

        // The curves dialog: a tab per trial type, each with the last trial's and the best trials' charts.
        home.click(R.id.zalsarenSession_button_curves)
        var types = emptyList<FragmentCurveTrialType>()
        // The charts are nested two levels down: the sheet's child fragments are the trial-type
        // tabs, and each tab's children are its charts.
        assertTrue(AppHost.waitUntil {
            types = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FragmentCurveTrialType>()
            types.size == 2 && types.all { it.childFragmentManager.fragments.filterIsInstance<FragmentCurveChart>().size == 2 }
        })
        home.onSheet(R.id.dialogCurves_button_close)
        // Waits for the curves sheet to close, because the next onSheet looks up the same tag and
        // must find the share sheet.
        assertTrue(AppHost.waitUntil { home.supportFragmentManager.findFragmentByTag("ModalBottomSheet") == null })

        home.click(R.id.iv_left_side)
        home.onSheet(R.id.shareButton)
        val pdf = home.sharedFile("application/pdf")
        // The file name carries the identifier, the first name and the last name's initials.
        assertTrue(pdf.name, pdf.name.startsWith("P-7~Anna~R~"))
        // The FVC page, then the SVC page.
        assertEquals(2, PdfPages.made.last().pages.size)

        // Save: the app starts ResultActivity, which asks the user where to create the document.
        assertTrue(AppHost.waitUntil { home.supportFragmentManager.findFragmentByTag("ModalBottomSheet") == null })
        // A new share-or-save sheet is opened, this time for the save button.
        home.click(R.id.iv_left_side)
        home.onSheet(R.id.saveToStorageButton)
        val result = AppHost.follow(home) as ResultActivity
        val ask = shadowOf(result).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, ask.intent.action)
        // Only the part of each name before ~MIRSpirobank is compared, so the identifier and name
        // prefix of the saved document must match the shared file's.
        assertEquals(pdf.name.substringBefore("~MIRSpirobank"), ask.intent.getStringExtra(Intent.EXTRA_TITLE)!!.substringBefore("~MIRSpirobank"))
        val picked = Uri.parse("content://documents/saved.pdf")
        // An output stream is registered for the picked URI so the app can write there;
        // receiveResult then delivers that location as the system picker would.
        shadowOf(app.contentResolver).registerOutputStream(picked, ByteArrayOutputStream())
        shadowOf(result).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(app.getString(R.string.printout_save_successful), ShadowToast.getTextOfLatestToast())
        // After the write, ResultActivity shows the success toast and finishes itself.
        assertTrue(result.isFinishing)
    }
}
