/*
 * Stores and reads spirometry sessions and their trials through the DatabaseDao obtained from
 * SpirobankDatabase, and is shared by callers that use three different calling styles. Callback
 * methods run the DAO call inside AsyncUtility.doOnBackgroundThread and pass doAfter along, which
 * receives the query result if there is one. Blocking methods start one of the private AsyncTask
 * classes and wait on get(), mapping ExecutionException and InterruptedException to an empty list
 * or null where they catch them. The suspend overrides of Repository call the DAO directly. The
 * trial subclass or TrialType chooses which table-specific DAO method runs, and types with no
 * branch are skipped, return null or empty, or throw, depending on the method.
 */
package com.zalsaren.sara_android.database

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.models.TrialPeakFlow
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.sara_android.utils.UIUtility
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking

class SpirobankRepository(context: Context) : Repository {

    /**
     * Resolved once per repository instance; every method and every nested task uses this same
     * DAO.
     */
    val dbDao: DatabaseDao = SpirobankDatabase.getDatabase(context).dbDao()

    fun insertTrialAndUpdateSession(
        trial: Trial,
        session: SpirobankSession,
        doAfter: () -> Unit
    ) {
        // The session is inserted first because its returned id must be copied into
        // trial.sessionId before the trial row is written. testId then takes the id returned by
        // the trial insert, or 0 for a Trial subclass with no branch, in which case no trial row
        // is written. doAfter is handed over only after the whole block.
        AsyncUtility.doOnBackgroundThread({
            session.sessionId = dbDao.insertSession(session)
            trial.sessionId = session.sessionId
            trial.testId = when (trial) {
                is TrialFvc -> dbDao.insertTrialFvc(trial)
                is TrialSvc -> dbDao.insertTrialSvc(trial)
                is TrialPeakFlow -> dbDao.insertTrialPeakFlow(trial)
                is TrialOximetry -> dbDao.insertTrialOximetry(trial)
                else -> 0
            }
        }, doAfter)
    }

    fun insertOrUpdateSession(session: SpirobankSession?) {
        AsyncUtility.doOnBackgroundThread {
            // The null check is inside the background block, so a null session writes nothing and
            // gives no error.
            if (session != null) dbDao.insertSession(session)
        }
    }

    fun insertOrUpdateSession(session: SpirobankSession?, doAfter: () -> Unit) {
        AsyncUtility.doOnBackgroundThread({
            // Same as the overload above, but doAfter is also passed to AsyncUtility, so callers
            // get a callback whether or not the session was null.
            if (session != null) dbDao.insertSession(session)
        }, doAfter)
    }

    fun updateSessionIsUploaded(
        session: SpirobankSession,
        isUploaded: Int,
        doAfter: () -> Unit
    ) {
        AsyncUtility.doOnBackgroundThread({
            // Only session.sessionId is read, so the rest of the passed object is not written
            // back; markYesterdaySessionsAsUnsent uses this with isUploaded = 0.
            dbDao.updateSessionIsUploaded(session.sessionId, isUploaded)
        }, doAfter)
    }

    fun getSessionCount(doAfter: (Int?) -> Unit) {
        // The count is delivered as a nullable Int, so doAfter must handle null.
        AsyncUtility.doOnBackgroundThread({ dbDao.getSessionsCount() }, doAfter)
    }

    fun getAllSessionTrials(
        session: SpirobankSession,
        trialType: TrialType
    ): List<Trial> {
        var trials = listOf<Trial>()
        // Each branch starts a GetInBackground task and blocks the calling thread on get() until
        // the query ends. ExecutionException and InterruptedException are not caught here and
        // propagate to the caller.
        when (trialType) {
            TrialType.FVC -> {
                trials = GetInBackground(dbDao) { it.getAllFvcTrials(session.sessionId) }
                    .execute().get()
            }
            TrialType.SVC -> {
                trials = GetInBackground(dbDao) { it.getAllSvcTrials(session.sessionId) }
                    .execute().get()
            }
            TrialType.PEAK_FLOW -> {
                trials =
                    GetInBackground(dbDao) { it.getAllPeakFlowTrials(session.sessionId) }.execute()
                        .get()
            }
            TrialType.OXIMETRY -> {
                trials =
                    GetInBackground(dbDao) { it.getAllOximetryTrials(session.sessionId) }.execute()
                        .get()
            }
            else -> {
                // Reached for any TrialType without a branch above, before any task is started.
                throw IllegalArgumentException()
            }
        }
        return trials
    }

    fun getAllSessionTrials(
        session: SpirobankSession,
        trialType: TrialType,
        doAfter: (trials: List<Trial>) -> Unit
    ) {
        // Unlike the blocking overload, the trials go to doAfter. An unsupported type throws
        // synchronously on the caller's thread, and no background work is queued.
        when (trialType) {
            TrialType.FVC -> AsyncUtility.doOnBackgroundThread(
                { dbDao.getAllFvcTrials(session.sessionId) },
                doAfter
            )
            TrialType.SVC -> AsyncUtility.doOnBackgroundThread(
                { dbDao.getAllSvcTrials(session.sessionId) },
                doAfter
            )
            TrialType.PEAK_FLOW -> AsyncUtility.doOnBackgroundThread(
                { dbDao.getAllPeakFlowTrials(session.sessionId) },
                doAfter
            )
            TrialType.OXIMETRY -> AsyncUtility.doOnBackgroundThread(
                { dbDao.getAllOximetryTrials(session.sessionId) },
                doAfter
            )
            else -> throw IllegalArgumentException()
        }
    }

    fun getAllZalsarenTrial(
        session: SpirobankSession,
        doAfter: (List<Trial>) -> Unit
    ) {
        AsyncUtility.doOnBackgroundThread({
            // FVC trials come first in the combined list, then SVC trials. Peak-flow and oximetry
            // trials of the session are not included.
            val fvcTrials = dbDao.getAllFvcTrials(session.sessionId)
            val svcTrials = dbDao.getAllSvcTrials(session.sessionId)
            val trials = ArrayList<Trial>()
            trials.addAll(fvcTrials)
            trials.addAll(svcTrials)
            trials
        }, doAfter)
    }

    fun getTodayFvcSession(withSessionMode: SessionMode, doAfter: ((SpirobankSession?) -> Unit)?) {
        AsyncUtility.doOnBackgroundThread(
            {
                // runBlocking keeps the background thread waiting until the lookup and the
                // comparison finish. The result is posted with doOnMainThread because this
                // doOnBackgroundThread call gets no after-callback.
                runBlocking {
                    val session = dbDao.getLastSession(TrialType.FVC.value, withSessionMode.value)
                    // With no session, the timestamp falls back to 0 (the epoch), which is never
                    // after today's midnight, so the result is null. after() is strict: a session
                    // stamped exactly at midnight counts as not today. For example, a session at
                    // 08:00 today is returned, and one at 23:00 yesterday gives null.
                    if (Date(session?.sessionTimestamp ?: 0L).after(TimeUtility.getMidnightDate(Date()))) {
                        // doAfter is nullable, so with a null callback the query still runs and
                        // its result is dropped.
                        AsyncUtility.doOnMainThread({doAfter?.invoke(session)})
                    } else {
                        AsyncUtility.doOnMainThread({doAfter?.invoke(null)})
                    }
                }
            }
        )
    }

    fun getLastPerformedTrial(
        session: SpirobankSession,
        trialType: TrialType,
        doAfter: (trial: Trial?) -> Unit
    ) {
        AsyncUtility.doOnBackgroundThread({
            // PEAK_FLOW and any other type give null without touching the database.
            when (trialType) {
                TrialType.FVC -> {
                    dbDao.getLastPerformedFvcTrial(session.sessionId)
                }
                TrialType.SVC -> {
                    dbDao.getLastPerformedSvcTrial(session.sessionId)
                }
                TrialType.OXIMETRY -> {
                    dbDao.getLastPerformedOximetryTrial(session.sessionId)
                }
                else -> {
                    null
                }
            }
        }, doAfter)
    }

    fun deleteSession(session: SpirobankSession, doAfter: () -> Unit) {
        AsyncUtility.doOnBackgroundThread({
            Log.d("SpirobankRepository", "delete session with id ${session.sessionId}")
            // The session is deleted by id only; the DAO's return value is just logged.
            val result = dbDao.deleteSession(session.sessionId)
            Log.d("SpirobankRepository", "result = $result")
        }, doAfter)
    }

    fun deleteTrial(trial: Trial, doAfter: () -> Unit) {
        AsyncUtility.doOnBackgroundThread({
            // Peak-flow trials and other subclasses fall into the empty branch, so nothing is
            // deleted, yet doAfter is still passed on.
            when (trial) {
                is TrialFvc -> dbDao.deleteTrialFvc(trial)
                is TrialOximetry -> dbDao.deleteTrialOxi(trial)
                is TrialSvc -> dbDao.deleteTrialSvc(trial)
                else -> {
                }
            }
        }, { doAfter() })
    }

    fun getSessions(startingSession: Long, numSessions: Int): List<SpirobankSession> {
        return try {
            // getSessions here resolves to the private AsyncTask class, not this method, because
            // its first argument is a DatabaseDao. The !! turns a null task result into a
            // NullPointerException, which the catches below do not map to an empty list.
            getSessions(dbDao, startingSession, numSessions).execute().get()!!
        } catch (e: ExecutionException) {
            e.printStackTrace()
            ArrayList()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getSessionsInTimeInterval(
        timeStamp1: Long,
        timeStamp2: Long
    ): List<SpirobankSession> {
        return try {
            // The two timestamps are passed to the DAO as given; no order between them is checked
            // here.
            getSessionsFromTimestamps(dbDao, timeStamp1, timeStamp2).execute().get()!!
        } catch (e: ExecutionException) {
            e.printStackTrace()
            ArrayList()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getUnsentSessionsFromYesterday(): List<SpirobankSession> {
        // Elements 0 and 1 of the returned array are used as the two bounds of yesterday's range.
        val timestamps = TimeUtility.getYesterdaysTimestamps()
        return try {
            GetUnsentSessionsFromYesterday(dbDao, timestamps[0], timestamps[1]).execute().get()!!
        } catch (e: ExecutionException) {
            e.printStackTrace()
            ArrayList()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun markYesterdaySessionsAsUnsent(mActivity: Activity) {
        val timestamps = TimeUtility.getYesterdaysTimestamps()
        // Blocks until the ignored sessions are loaded; exceptions from get() propagate, as
        // declared above.
        val ignoredSessionsFromYesterday =
            GetIgnoredSessionsFromYesterday(dbDao, timestamps[0], timestamps[1]).execute().get()!!
        for (session in ignoredSessionsFromYesterday) {
            // Each update is only queued on a background thread with an empty callback, so the
            // toast below can appear before the updates have been written. The count shown is the
            // number of sessions found, not of updates completed.
            updateSessionIsUploaded(session,0) {}
        }
        UIUtility.showToast(mActivity,("${ignoredSessionsFromYesterday.size} session(s) marked as UNSENT"))

        // Loads every session only to log each one; the result is not returned.
        val allSessions = GetAllSession(dbDao).execute().get()!!
        for (session in allSessions) {
            Log.d("allSessions", session.toString())
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getSessionsInTimeInterval(
        timeStamp1: Long,
        timeStamp2: Long,
        trialType: TrialType
    ): List<SpirobankSession> {
        // Same query name as the two-argument overload, but filtered by trialType.value. Nothing
        // is caught, so get() exceptions reach the caller.
        return GetInBackground(dbDao) {
            it.getSessionsInTimeInterval(timeStamp1, timeStamp2, trialType.value)
        }.execute().get()
    }

    fun getTrialsInTimeInterval(
        timeStamp1: Long,
        timeStamp2: Long,
        trialType: TrialType,
        sessionMode: Int
    ): List<Trial> {
        return GetInBackground(dbDao) {
            when (trialType) {
                TrialType.OXIMETRY -> {
                    // Only sessionMode 1 is passed to the DAO as a filter. Any other value uses
                    // the overload without a mode, so the trials come back unfiltered.
                    if (sessionMode == 1) it.getTrialOxiInTimeInterval(
                        timeStamp1,
                        timeStamp2,
                        sessionMode
                    ) else it.getTrialOxiInTimeInterval(timeStamp1, timeStamp2)
                }
                else -> {
                    // Thrown inside the background task when it runs, not on the calling thread
                    // before the task starts.
                    throw NotImplementedError()
                }
            }
        }.execute().get()
    }


    fun getZalsarenTestsFromSessionsIds(sessions_ids: List<Long>): List<TrialPeakFlow> {
        return try {
            // An empty list is returned when the task fails or the wait is interrupted.
            getZalsarenTestsFromSessionsIds(dbDao, sessions_ids).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            ArrayList()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getOximetryTestsFromSessionsIds(sessions_ids: List<Long>): List<TrialOximetry> {
        return try {
            getOximetryTestsFromSessionsIds(dbDao, sessions_ids).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            ArrayList()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getSession(session_id: Long): SpirobankSession? {
        return try {
            // Returns null when the task fails or the wait is interrupted, even though the task
            // itself is typed to yield a non-null session.
            getSession(dbDao, session_id).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        }
    }

    fun getZalsarenTest(session_id: Long): TrialPeakFlow? {
        return try {
            // Looks up one peak-flow trial by session id, with the same null-on-failure handling
            // as getSession.
            getZalsarenTest(dbDao, session_id).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        }
    }

    fun getOximetryTest(session_id: Long): TrialOximetry? {
        return try {
            getOximetryTest(dbDao, session_id).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        }
    }

    fun getLastZalsarenTest(): TrialPeakFlow? {
        return try {
            // Reads the latest peak-flow trial through getLastPeakFlowTrial; null on failure.
            getLastZalsarenTest(dbDao).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        }
    }

    fun getLastOximetryTest(): TrialOximetry? {
        return try {
            // Reads the latest oximetry trial; null on failure.
            getLastOximetryTest(dbDao).execute().get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        }
    }

    fun getLastSession(trialType: TrialType, onQueryResult: (SpirobankSession?) -> Unit) {
        // Filters the last session by trialType.value; the overload below applies no filter.
        AsyncUtility.doOnBackgroundThread(
            { dbDao.getLastSession(trialType.value) }, onQueryResult
        )
    }
    fun getLastSession(onQueryResult: (SpirobankSession?) -> Unit) {
        AsyncUtility.doOnBackgroundThread(
            { dbDao.getLastSession() }, onQueryResult
        )
    }

    fun updateTrial(trial: Trial) {
        AsyncUtility.doOnBackgroundThread({
            // Only FVC and oximetry trials are updated. Other subclasses are ignored, and no
            // callback is offered.
            if (trial is TrialFvc) dbDao.updateTrialFvc(trial)
            else if (trial is TrialOximetry) dbDao.updateTrialOxi(trial)
        })
    }

    fun getTrialCountForFvcSession(sessionId: Long?, doAfter: ((Int?) -> Unit)?) {
        // A null id never reaches the DAO. doAfter is called at once with null, on the caller's
        // own thread rather than through AsyncUtility.
        if (sessionId == null) {
            doAfter?.invoke(null)
            return
        }
        AsyncUtility.doOnBackgroundThread(
            { dbDao.getFvcTrialCountForSession(sessionId) }, doAfter
        )
    }

    /**
     * Each private task wraps one DAO query with its arguments fixed in the constructor. It is
     * started with execute() and no parameters, and its result is read with get().
     */
    private class GetUnsentSessionsFromYesterday(
        private val mAsyncTaskDao: DatabaseDao,
        private val timeStamp1: Long,
        private val timeStamp2: Long
    ) : AsyncTask<Void, Void, List<SpirobankSession>>() {

        override fun doInBackground(vararg voids: Void): List<SpirobankSession> {
            return mAsyncTaskDao.getUnsentSessionsFromYesterday(timeStamp1, timeStamp2)
        }
    }

    private class GetIgnoredSessionsFromYesterday(
        private val mAsyncTaskDao: DatabaseDao,
        private val timeStamp1: Long,
        private val timeStamp2: Long
    ) : AsyncTask<Void, Void, List<SpirobankSession>>() {

        override fun doInBackground(vararg voids: Void): List<SpirobankSession> {
            return mAsyncTaskDao.getIgnoredSessionsFromYesterday(timeStamp1, timeStamp2)
        }
    }
    private class GetAllSession(
        private val mAsyncTaskDao: DatabaseDao
        ) : AsyncTask<Void, Void, List<SpirobankSession>>() {

        override fun doInBackground(vararg voids: Void): List<SpirobankSession> {
            return mAsyncTaskDao.getAllSession()
        }
    }

    /**
     * The lower-case task classes share their names with repository methods. Calls such as
     * getSession(dbDao, session_id) pick the class constructor only because the argument lists
     * differ, so changing a signature can silently change which one is called.
     */
    private class getSessions(
        private val mAsyncTaskDao: DatabaseDao,
        private val lastSessionID: Long,
        private val numSessions: Int
    ) : AsyncTask<Void, Void, List<SpirobankSession>>() {

        override fun doInBackground(vararg voids: Void): List<SpirobankSession> {
            return mAsyncTaskDao.getSessions(lastSessionID, numSessions)
        }
    }

    private class getSessionsFromTimestamps(
        private val mAsyncTaskDao: DatabaseDao,
        private val timeStamp1: Long,
        private val timeStamp2: Long
    ) : AsyncTask<Void, Void, List<SpirobankSession>>() {

        override fun doInBackground(vararg voids: Void): List<SpirobankSession> {
            return mAsyncTaskDao.getSessionsInTimeInterval(timeStamp1, timeStamp2)
        }
    }

    private class getZalsarenTestsFromSessionsIds(
        private val mAsyncTaskDao: DatabaseDao,
        private val sessionsIds: List<Long>
    ) : AsyncTask<Void, Void, List<TrialPeakFlow>>() {

        override fun doInBackground(vararg voids: Void): List<TrialPeakFlow> {
            // The id list goes to the DAO unchanged; an empty list is not treated specially here.
            return mAsyncTaskDao.getZalsarenTestsFromIds(sessionsIds)
        }
    }

    private class getOximetryTestsFromSessionsIds(
        private val mAsyncTaskDao: DatabaseDao,
        private val sessionsIds: List<Long>
    ) : AsyncTask<Void, Void, List<TrialOximetry>>() {

        override fun doInBackground(vararg voids: Void): List<TrialOximetry> {
            return mAsyncTaskDao.getOximetryTestsFromIds(sessionsIds)
        }
    }


    private class getSession(
        private val mAsyncTaskDao: DatabaseDao,
        private val session_id: Long
    ) : AsyncTask<Void, Void, SpirobankSession>() {

        override fun doInBackground(vararg voids: Void): SpirobankSession {
            return mAsyncTaskDao.getSession(session_id)
        }
    }

    private class getZalsarenTest(
        private val mAsyncTaskDao: DatabaseDao,
        private val session_id: Long
    ) : AsyncTask<Void, Void, TrialPeakFlow>() {

        override fun doInBackground(vararg voids: Void): TrialPeakFlow {
            return mAsyncTaskDao.getZalsarenTest(session_id)
        }
    }


    private class getOximetryTest(
        private val mAsyncTaskDao: DatabaseDao,
        private val session_id: Long
    ) : AsyncTask<Void, Void, TrialOximetry>() {

        override fun doInBackground(vararg voids: Void): TrialOximetry {
            return mAsyncTaskDao.getOximetryTest(session_id)
        }
    }

    private class getLastZalsarenTest(
        private val mAsyncTaskDao: DatabaseDao
    ) : AsyncTask<Void, Void, TrialPeakFlow>() {

        override fun doInBackground(vararg voids: Void): TrialPeakFlow {
            return mAsyncTaskDao.getLastPeakFlowTrial()
        }
    }

    private class getLastOximetryTest(
        private val mAsyncTaskDao: DatabaseDao
    ) : AsyncTask<Void, Void, TrialOximetry>() {

        override fun doInBackground(vararg voids: Void): TrialOximetry {
            return mAsyncTaskDao.getLastOximetryTrial()
        }
    }

    /**
     * Only FVC is supported; every other type gives an empty list instead of the
     * IllegalArgumentException that the blocking overload throws.
     */
    override suspend fun getAllSessionTrialsAsync(
        session: SpirobankSession,
        trialType: TrialType
    ): List<Trial> {
        val trials: List<Trial> = when(trialType) {
            TrialType.FVC -> this.dbDao.getAllFvcTrialsAsync(session.sessionId)
            else -> ArrayList()
        }
        return trials
    }

    override suspend fun getAllSessions(): List<SpirobankSession> {
        return this.dbDao.getAllSessions()
    }

    override suspend fun getTodayZalsarenSession(
        sessionMode: SessionMode
    ): SpirobankSession? {
        // The lookup uses SessionType.ZALSAREN, while getTodayFvcSession uses TrialType.FVC for
        // the same argument, so the two methods can return different sessions.
        val session = this.dbDao.getLastSession(SessionType.ZALSAREN.value, sessionMode.value)
        // Same today test as getTodayFvcSession: a missing session maps to the epoch and yields
        // null.
        if (Date(session?.sessionTimestamp ?: 0).after(TimeUtility.getMidnightDate(Date()))) {
            return session
        } else {
            return null
        }
    }

    /**
     * SVC and FVC are counted from their own tables. Any other type returns 1 without a query.
     */
    override suspend fun getTrialCountForSession(sessionId: Long, trialType: TrialType): Int {
        return when (trialType) {
            TrialType.FVC -> this.dbDao.getFvcTrialCountOfSession(sessionId)
            TrialType.SVC -> this.dbDao.getSvcTrialCountOfSession(sessionId)
            else -> 1
        }
    }

    /**
     * Generic task used by the blocking methods: the lambda receives the DAO on the background
     * thread, and its return value is what get() yields.
     */
    private class GetInBackground<T>(val dao: DatabaseDao, val function: (DatabaseDao)->T) : AsyncTask<Void, Void, T>() {
        override fun doInBackground(vararg voids: Void): T {
            return function(dao)
        }
    }

    /**
     * Applies action to the first value passed to execute() and the DAO. params[0] means execute()
     * must receive at least one argument.
     */
    private class DoInBackground<T>(val dao: DatabaseDao, val action: (T, DatabaseDao)->Unit) : AsyncTask<T, Void, Void>() {
        override fun doInBackground(vararg params: T): Void? {
            action(params[0], dao)
            return null
        }
    }
}
