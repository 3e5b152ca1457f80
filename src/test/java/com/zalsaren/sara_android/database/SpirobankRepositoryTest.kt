/*
 * Checks SpirobankRepository against its database under Robolectric. The tests cover today's
 * session per mode and its trials, paging sessions newest first, deleting and counting, and
 * yesterday's sessions not yet uploaded. await turns the callback-style methods into return values
 * by running the main looper until the callback fires, while the plain getters are called
 * directly. After each test the database singleton is closed and cleared by reflection, so the
 * next test's application opens its own.
 */
package com.zalsaren.sara_android.database

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.utils.TimeUtility
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpirobankRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each repository is built on that test's own
     * application.
     */
    private val repository = SpirobankRepository(RuntimeEnvironment.getApplication())

    /** The database is a process-wide singleton; each test gets a new app, so it gets a new one too. */
    @After
    fun closeDatabase() {
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase).close()
        instance.set(null, null)
    }

    /** Runs the main looper until the repository's callback has answered. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A one-slot array with a separate done flag, so a callback that answers null still ends
        // the wait.
        val box = arrayOfNulls<Any>(1)
        var done = false
        call { box[0] = it; done = true }
        val end = System.currentTimeMillis() + 10_000
        while (!done) {
            // Fails the test after 10 s of real time without an answer, instead of hanging.
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @Suppress("UNCHECKED_CAST")
        return box[0] as T
    }

    /**
     * An FVC session at the given time. As the tests below show, sessionUploaded 0 is picked up as
     * unsent and 1 is not.
     */
    private fun session(timestamp: Long, uploaded: Int = 0) = SpirobankSession().apply {
        sessionTimestamp = timestamp
        sessionType = TrialType.FVC.value
        sessionUploaded = uploaded
    }

    private fun save(session: SpirobankSession) = await<Unit> { done -> repository.insertOrUpdateSession(session) { done(Unit) } }

    @Test
    fun trialSavedWithItsSessionIsFoundInTodaysSession() {
        val trial = TrialFvc().apply { fev1_L = 3.2f }
        await<Unit> { done -> repository.insertTrialAndUpdateSession(trial, session(System.currentTimeMillis())) { done(Unit) } }

        val today = await<SpirobankSession?> { repository.getTodayFvcSession(SessionMode.NORMAL, it) }!!
        // The callback lookup and the suspend lookup of today's NORMAL session must agree on the
        // same session id.
        assertEquals(today.sessionId, runBlocking { repository.getTodayZalsarenSession(SessionMode.NORMAL) }!!.sessionId)
        val trials = repository.getAllSessionTrials(today, TrialType.FVC)
        assertEquals(listOf(trial.testId), trials.map { it.testId })
        assertEquals(3.2f, (trials[0] as TrialFvc).fev1_L, 0f)
        // The session was saved without setting a mode and is found under NORMAL, while VIDEOCALL
        // finds nothing.
        assertNull(await<SpirobankSession?> { repository.getTodayFvcSession(SessionMode.VIDEOCALL, it) })
    }

    @Test
    fun sessionsArePagedNewestFirstAndDeletedSessionsAreGone() {
        // Five inserts into an empty database get ids 1 to 5 in insert order, and the asserts
        // below depend on those ids.
        repeat(5) { save(session(System.currentTimeMillis())) }

        // The first argument is the highest id to return, inclusive, and results come newest
        // first. MAX_VALUE with limit 2 gives 5, 4; then 4 - 1 = 3 with limit 3 gives 3, 2, 1.
        val first = repository.getSessions(Long.MAX_VALUE, 2)
        assertEquals(listOf(5L, 4L), first.map { it.sessionId })
        assertEquals(listOf(3L, 2L, 1L), repository.getSessions(first.last().sessionId - 1, 3).map { it.sessionId })

        await<Unit> { done -> repository.deleteSession(first[0]) { done(Unit) } }
        assertNull(repository.getSession(5))
        assertEquals(4, await<Int?> { repository.getSessionCount(it) })
    }

    @Test
    fun yesterdaysUnsentSessionsAreFoundIgnoredAndMarkedUnsentAgain() {
        // 12 × 3,600,000 ms is 12 hours after the first of yesterday's timestamps, which puts the
        // session inside yesterday whatever the time is now.
        val yesterday = TimeUtility.getYesterdaysTimestamps()[0] + 12 * 3600_000L
        save(session(yesterday))
        save(session(yesterday, uploaded = 1))
        // Today's session, which the yesterday query must leave out.
        save(session(System.currentTimeMillis()))
        val unsent = repository.getUnsentSessionsFromYesterday().single()
        assertEquals(yesterday, unsent.sessionTimestamp)

        // Setting the upload value to -1 takes the session out of the unsent list.
        await<Unit> { done -> repository.updateSessionIsUploaded(unsent, -1) { done(Unit) } }
        assertTrue(repository.getUnsentSessionsFromYesterday().isEmpty())

        // The toast is already shown when the call returns, but the database update lands later,
        // so the loop below waits up to 10 s for it.
        repository.markYesterdaySessionsAsUnsent(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals("1 session(s) marked as UNSENT", ShadowToast.getTextOfLatestToast())
        val end = System.currentTimeMillis() + 10_000
        while (repository.getUnsentSessionsFromYesterday().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Only the session reset to unsent comes back; the one saved with uploaded = 1 stays out.
        assertEquals(listOf(unsent.sessionId), repository.getUnsentSessionsFromYesterday().map { it.sessionId })
    }
}
