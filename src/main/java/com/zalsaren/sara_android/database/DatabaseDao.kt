/*
 * Room generates the implementation of this data-access interface, which reads and writes the
 * sessions table and the fvc_trials, svc_trials and oxi_trials tables. Each trial row points back
 * to its session through session_id. Session lists come newest first by session_date, and
 * session_id DESC breaks ties so sessions with equal dates still sort in a fixed order. Several
 * reads exist twice, once blocking and once as a suspend function: Room runs the suspend ones off
 * the calling thread, while the blocking ones must be called from a background thread. Inserts use
 * REPLACE, so writing an entity whose primary key already exists overwrites that row.
 */
package com.zalsaren.sara_android.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.models.TrialPeakFlow
import com.zalsaren.sara_android.models.TrialSvc

@Dao
interface DatabaseDao {
    /**
     * Returns the SQLite rowid of the written row; with REPLACE, an existing row with the same key
     * is deleted first and then the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSession(session: SpirobankSession): Long

    @Query("Select * from sessions where session_id=:sessionId")
    fun getSession(sessionId: Long): SpirobankSession

    @Query("Select * from sessions order by session_date DESC, session_id DESC")
    fun getAllSession(): List<SpirobankSession>

    /**
     * Same query and order as getAllSession, exposed as a suspend function for coroutine callers.
     */
    @Query("select * from sessions order by session_date DESC, session_id DESC")
    suspend fun getAllSessions(): List<SpirobankSession>

    @Query("Select * from sessions order by session_date DESC, session_id DESC limit 1")
    fun getLastSession(): SpirobankSession

    /**
     * Compares against the stored trialType byte, where TrialType values fit (for example,
     * OXIMETRY is 2), so this returns the newest session of that kind.
     */
    @Query("Select * from sessions where trialType=:trialType order by session_date DESC, session_id DESC limit 1")
    fun getLastSession(trialType: Byte): SpirobankSession

    /**
     * Narrows the previous query further by session_mode; for example, SessionMode.VIDEOCALL.value
     * is 1.
     */
    @Query("Select * from sessions where trialType=:trialType and session_mode=:sessionMode order by session_date DESC, session_id DESC limit 1")
    suspend fun getLastSession(trialType: Byte, sessionMode: Int): SpirobankSession

    /**
     * SQLite reads LIMIT a,b as offset a and count b, so lastSession is how many of the newest
     * sessions to skip: getSessions(20, 10) returns the 21st to 30th newest, and an offset past
     * the end gives an empty list.
     */
    @Query("Select * from sessions order by session_date DESC, session_id DESC limit :lastSession,:numSessions")
    fun getSessions(lastSession: Long, numSessions: Int): List<SpirobankSession>

    /**
     * Counts every session row and gives 0 on an empty table; paired with getSessions, it tells
     * when the offset has passed the last row.
     */
    @Query("SELECT COUNT(*) from sessions")
    fun getSessionsCount(): Int

    /**
     * Both bounds are inclusive: a session dated exactly timeStamp2 is included, so two
     * back-to-back intervals that share an edge both return that session.
     */
    @Query("Select * from sessions where session_date >= :timeStamp1 AND session_date <= :timeStamp2 order by session_date DESC, session_id DESC")
    fun getSessionsInTimeInterval(timeStamp1 : Long, timeStamp2: Long): List<SpirobankSession>

    /**
     * The day covered comes entirely from the two bounds the caller passes; the query only adds
     * the session_sent flag, and the next two queries do the same with session_sent=false and
     * ignored=true.
     */
    @Query("Select * from sessions where session_sent=true AND session_date >= :timeStamp1 AND session_date <= :timeStamp2 order by session_date DESC, session_id DESC")
    fun getSentSessionsFromYesterday(timeStamp1 : Long, timeStamp2: Long): List<SpirobankSession>

    @Query("Select * from sessions where session_sent=false AND session_date >= :timeStamp1 AND session_date <= :timeStamp2 order by session_date DESC, session_id DESC")
    fun getUnsentSessionsFromYesterday(timeStamp1 : Long, timeStamp2: Long): List<SpirobankSession>

    @Query("Select * from sessions where ignored=true AND session_date >= :timeStamp1 AND session_date <= :timeStamp2 order by session_date DESC, session_id DESC")
    fun getIgnoredSessionsFromYesterday(timeStamp1 : Long, timeStamp2: Long): List<SpirobankSession>

    /**
     * Overload of the inclusive interval query that also filters by the trialType byte.
     */
    @Query("Select * from sessions where session_date >= :timeStamp1 AND session_date <= :timeStamp2 and trialType=:trialType order by session_date DESC, session_id DESC")
    fun getSessionsInTimeInterval(timeStamp1 : Long, timeStamp2: Long, trialType: Byte): List<SpirobankSession>

    /**
     * Here the upper bound is exclusive, unlike the sessions interval queries, so splitting a
     * range at one timestamp puts a session on that edge only in the later half; trialType 2 and
     * session_mode 1 are fixed in the SQL.
     */
    @Query("SELECT * FROM sessions " +
            "WHERE session_date >= :timeStamp1 AND session_date < :timeStamp2\n" +
            "AND sessions.trialType =2 AND session_mode=1")
    fun getTrialOxiInTimeInterval(timeStamp1 : Long, timeStamp2: Long): List<TrialOximetry>

    @Query("SELECT * FROM sessions " +
            "WHERE session_date >= :timeStamp1 AND session_date < :timeStamp2\n" +
            "AND sessions.trialType =2 AND session_mode=:sessionMode")
    /**
     * Same half-open interval, with session_mode taken from the caller instead of fixed at 1.
     */
    fun getTrialOxiInTimeInterval(timeStamp1 : Long, timeStamp2: Long, sessionMode: Int): List<TrialOximetry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrialFvc(trial: TrialFvc): Long

    /**
     * Room matches the row by the entity's primary key; if no row has that key, nothing changes.
     */
    @Update
    fun updateTrialFvc(trialFvc: TrialFvc)

    @Update
    fun updateTrialOxi(trialOximetry: TrialOximetry)

    @Delete
    fun deleteTrialFvc(trialFvc: TrialFvc)

    /**
     * Deletes every fvc_trials row of the session but leaves the sessions row itself in place;
     * deleteSession removes that row separately.
     */
    @Query("DELETE FROM fvc_trials WHERE session_id=:sessionId")
    fun deleteZalsarenTest(sessionId: Long)

    /**
     * Ordered by ascending trial_id; getAllFvcTrialsAsync is the suspending twin with the same
     * order.
     */
    @Query("Select * from fvc_trials where session_id=:sessionId order by trial_id ASC")
    fun getAllFvcTrials(sessionId: Long): List<TrialFvc>

    @Query("Select * from fvc_trials where session_id=:sessionId order by trial_id ASC")
    suspend fun getAllFvcTrialsAsync(sessionId: Long): List<TrialFvc>

    /**
     * Room expands idList into one bind parameter per id, so an empty list matches nothing; the
     * join adds each trial's session columns to the row that is mapped into TrialPeakFlow.
     */
    @Query("Select * from fvc_trials JOIN sessions ON fvc_trials.session_id = sessions.session_id where fvc_trials.trial_id IN (:idList)")
    fun getZalsarenTestsFromIds(idList: List<Long>): List<TrialPeakFlow>

    /**
     * Picks the session's FVC row with the highest fev1_peakflow_l_s; among trials of 3.1, 4.2 and
     * 3.8, it returns the 4.2 trial.
     */
    @Query("Select * from fvc_trials where session_id=:sessionId order by fev1_peakflow_l_s DESC LIMIT 1")
    fun getZalsarenTest(sessionId: Long): TrialPeakFlow

    @Query("select count(*) from fvc_trials where session_id=:sessionId")
    fun getFvcTrialCountForSession(sessionId: Long): Int

    /**
     * Suspending twin of getFvcTrialCountForSession; both give 0 for a session with no FVC rows.
     */
    @Query("select count(*) from fvc_trials where session_id=:sessionId")
    suspend fun getFvcTrialCountOfSession(sessionId: Long): Int

    // Last FvcTrial performed for given sessionId (with last timestamp)
    @Query("Select * from fvc_trials where session_id=:sessionId order by test_timestamp desc limit 1")
    fun getLastPerformedFvcTrial(sessionId: Long): TrialFvc

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrialSvc(trial: TrialSvc): Long

    @Delete
    fun deleteTrialSvc(trialSvc: TrialSvc)

    /**
     * Ordered by ascending trial_id, like the FVC list.
     */
    @Query("Select * from svc_trials where session_id=:sessionId order by trial_id ASC")
    fun getAllSvcTrials(sessionId: Long): List<TrialSvc>

    /**
     * Counts the session's SVC rows and gives 0 when it has none.
     */
    @Query("select count(*) from svc_trials where session_id=:sessionId")
    suspend fun getSvcTrialCountOfSession(sessionId: Long): Int

    // Last SvcTrial performed for given sessionId (with last timestamp)
    @Query("Select * from svc_trials where session_id=:sessionId order by test_timestamp desc limit 1")
    fun getLastPerformedSvcTrial(sessionId: Long): TrialSvc

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrialPeakFlow(trial: TrialPeakFlow): Long

    /**
     * Runs the same query as getZalsarenTest, so the list holds at most one element: the trial
     * with the highest fev1_peakflow_l_s, or nothing for a session without FVC rows.
     */
    @Query("Select * from fvc_trials where session_id=:sessionId order by fev1_peakflow_l_s DESC LIMIT 1")
    fun getAllPeakFlowTrials(sessionId: Long): List<TrialPeakFlow>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrialOximetry(trial: TrialOximetry): Long

    @Delete
    fun deleteTrialOxi(trialOximetry: TrialOximetry)

    @Query("Select * from oxi_trials where session_id=:sessionId order by trial_id ASC")
    fun getAllOximetryTrials(sessionId: Long): List<TrialOximetry>

    @Query("Select * from oxi_trials JOIN sessions ON oxi_trials.session_id = sessions.session_id where oxi_trials.sessionId IN (:idList)")
    fun getOximetryTestsFromIds(idList: List<Long>): List<TrialOximetry>

    /**
     * The subquery keeps the largest trial_id within each session_id group, so the outer select
     * matches the newest oximetry row of every session.
     */
    @Query("select * from oxi_trials where trial_id IN (select MAX(trial_id) from oxi_trials GROUP BY session_id)")
    fun getLastOximetryTrial(): TrialOximetry

    /**
     * Joins sessions on session_id so the mapped TrialOximetry can draw on session columns as well
     * as trial columns.
     */
    @Query("Select * from oxi_trials JOIN sessions ON oxi_trials.session_id = sessions.session_id where oxi_trials.session_id =:sessionId")
    fun getOximetryTest(sessionId: Long): TrialOximetry

    @Query("Delete from oxi_trials where session_id=:sessionId")
    fun deleteOximetryTest(sessionId: Long)

    /**
     * Returns the number of rows removed, which is 0 when no session has that id; trial rows under
     * the same session_id have their own delete queries.
     */
    @Query("Delete from sessions where session_id=:sessionId")
    fun deleteSession(sessionId: Long): Int

    @Query("select * from peak_flow_trials order by session_date desc limit 1")
    fun getLastPeakFlowTrial(): TrialPeakFlow

    /**
     * Writes isUploaded straight into session_uploaded, the INTEGER column that MIGRATION_5_6
     * added with default 0; no other column changes.
     */
    @Query("update sessions SET session_uploaded = :isUploaded WHERE session_id = :id")
    fun updateSessionIsUploaded (id: Long, isUploaded: Int)

    // Last OximetryTrial performed for given sessionId (with last timestamp)
    @Query("Select * from oxi_trials where session_id=:sessionId order by test_timestamp desc limit 1")
    fun getLastPerformedOximetryTrial(sessionId: Long): TrialOximetry

}
