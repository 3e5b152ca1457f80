/*
 * Coroutine-only contract for reading sessions and their trials, keyed by the SessionMode and
 * TrialType enums rather than raw column values; the nullable result of getTodayZalsarenSession
 * lets an implementation report that no session matches.
 */
package com.zalsaren.sara_android.database

import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial

interface Repository {
    suspend fun getAllSessions(): List<SpirobankSession>
    suspend fun getTodayZalsarenSession(sessionMode: SessionMode): SpirobankSession?
    suspend fun getAllSessionTrialsAsync(session: SpirobankSession, trialType: TrialType): List<Trial>
    suspend fun getTrialCountForSession(sessionId: Long, trialType: TrialType): Int
}
