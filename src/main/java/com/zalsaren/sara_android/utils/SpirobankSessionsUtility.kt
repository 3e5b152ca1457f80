/*
 * Helpers for Spirobank sessions: one records when session-upload tracking started, and the other
 * tells whether a session holds no best measurement.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.activities.BaseActivity
import java.util.Date

object SpirobankSessionsUtility {
    private const val CLASS_NAME = "SpirobankSessionsUtility"

    fun checkUserActivities(activity: BaseActivity?) {
        val date = Date()
        // Writes the current time only while the stored value reads as 0, so later calls keep the
        // first timestamp.
        if (SharedPrefsUtility.getLong("last_session_upload") == 0L)
            SharedPrefsUtility.setLong("last_session_upload", date.time)
    }

    @JvmStatic
    fun isSessionEmpty(spirobankSession: SpirobankSession): Boolean {
        return spirobankSession.bestPef_Lsec == 0.0f
                && spirobankSession.bestSpo2Mean == 0.0f
                && spirobankSession.bestEvc_L == 0.0f
                && spirobankSession.bestIvc_L == 0.0f
    }
}
