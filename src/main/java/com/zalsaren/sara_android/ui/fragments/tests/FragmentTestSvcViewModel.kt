/*
 * Supplies the Vc test screen with the session its trials are recorded into. The fetch runs on the
 * IO dispatcher and delivers its result through postValue, so observers get it on the main thread
 * some time after the call returns. Until then the live data holds null.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zalsaren.sara_android.database.Repository
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.services.PreferencesService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentTestSvcViewModel (
    private val repository: Repository,
    preferencesService: PreferencesService
) : FragmentTestViewModel(preferencesService) {

    private val _sessionLiveData = MutableLiveData<SpirobankSession?>(null)
    val sessionLiveData : LiveData<SpirobankSession?> = _sessionLiveData

    fun fetchSessionFromDatabase(sessionMode: SessionMode, shouldCreateNewSession: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            var session = repository.getTodayZalsarenSession(sessionMode)

            when {
                // A new session replaces today's one when the caller asks or when none exists for
                // this mode.
                shouldCreateNewSession || session == null -> session = SpirobankSession()
            }

            session.apply {
                // Only an unset timestamp is filled in, so a reused session keeps its first time,
                // while type and mode are always overwritten.
                if (sessionTimestamp == 0L)
                    sessionTimestamp = System.currentTimeMillis()
                setSessionType(SessionType.ZALSAREN)
                setSessionMode(sessionMode)
            }
            _sessionLiveData.postValue(session)
        }
    }
}
