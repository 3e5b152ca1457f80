package com.zalsaren.sara_android.videospirometry

import android.content.Context
import android.net.Uri
import com.zalsaren.sara_android.MyApplication
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.models.VSAckNack
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSFile
import fm.liveswitch.Channel
import kotlinx.coroutines.runBlocking

/**
 * State and helpers of a video spirometry session: the channel to join, today's video-call
 * session, and the replies that carry a PDF.
 */
object VideoZalsarenHelper {

    /** Channel id from a link, waiting for the home screen to open the call. */
    private var channelId: String? = null

    /** Set after a trial is saved in a video test; deleteLastTrial consumes it. */
    var canDeleteLastTrial = false

    /** Set when the remote asks for a new session; cleared once a trial is saved in it. */
    var shouldCreateNewSession = false

    /** Whether the last trial a video test saved is an oximetry one; delete-last-trial acts on its session. */
    var lastTestWasOximetry = false

    private val repository get() = SpirobankRepository(MyApplication.sharedInstance)

    /**
     * The link carries the id as a URL query parameter; this undoes its URL encoding.
     */
    fun decodeChannelId(from: String): String? = Uri.decode(from)

    fun getChannelId(): String? = channelId

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    /**
     * The last accepted channel id, if it was accepted today.
     */
    fun getStoredChannelId(): String? =
        if (TimeUtility.isToday(SharedPrefsUtility.getLong(SpirobankConstants.sp_channelId_date)))
            SharedPrefsUtility.getString(SpirobankConstants.sp_channelId).ifEmpty { null }
        else null

    fun storeChannelId(channelId: String) {
        SharedPrefsUtility.setString(SpirobankConstants.sp_channelId, channelId)
        SharedPrefsUtility.setLong(SpirobankConstants.sp_channelId_date, System.currentTimeMillis())
    }

    /**
     * Answers on the main thread whether a channel with this id is open.
     */
    fun checkChannelId(context: Context, channelId: String, callback: (Boolean?) -> Unit) {
        AsyncUtility.doOnBackgroundThread({ Channel.find(channelId) != null }, callback)
    }

    /**
     * Today's video-call spirometry session, or null; with [ofLastTest], the oximetry session if
     * the last video test saved an oximetry trial.
     */
    fun getCurrentSession(ofLastTest: Boolean = false, completion: (SpirobankSession?) -> Unit) {
        AsyncUtility.doOnBackgroundThread({
            runBlocking {
                if (ofLastTest && lastTestWasOximetry) repository.dbDao.getLastSession(SessionType.OXIMETRY.value, SessionMode.VIDEOCALL.value)
                else repository.getTodayZalsarenSession(SessionMode.VIDEOCALL)
            }
        }, completion)
    }

    /**
     * How many trials of this type today's video-call session holds; null with no session.
     */
    fun getCurrentSessionTrialsCount(trialType: TrialType, completion: (Int?) -> Unit) {
        AsyncUtility.doOnBackgroundThread({
            runBlocking {
                repository.getTodayZalsarenSession(SessionMode.VIDEOCALL)?.let {
                    repository.getTrialCountForSession(it.sessionId, trialType)
                }
            }
        }, completion)
    }

    fun saveDatabase(session: SpirobankSession, completion: () -> Unit) {
        repository.insertOrUpdateSession(session, completion)
    }

    /**
     * Deletes the session's latest trial if a trial was saved since the last delete; otherwise
     * answers the remote that the command is not available now.
     */
    fun deleteLastTrial(session: SpirobankSession, completion: () -> Unit) {
        if (!canDeleteLastTrial) {
            VideoZalsarenManager.sendNackResponse(VSCommandType.DELETE_LAST_TRIAL, VSErrorType.CommandNotAvailable)
            return
        }
        canDeleteLastTrial = false
        val deleteLast = { trials: List<Trial> ->
            val lastTrial = trials.maxByOrNull { it.testTimestamp }
            if (lastTrial == null) completion() else repository.deleteTrial(lastTrial, completion)
        }
        if (session.getSessionType() == SessionType.OXIMETRY) repository.getAllSessionTrials(session, TrialType.OXIMETRY, deleteLast)
        else repository.getAllZalsarenTrial(session, deleteLast)
    }

    /**
     * Makes the session's PDF and sends it to the remote as the reply to [command]: as a binary
     * acknowledgement from protocol 1, as an acknowledgement followed by the file with protocol 0.
     */
    fun createAndSendPdf(command: VSCommandType, activity: BaseActivity?, session: SpirobankSession) {
        if (activity == null) {
            VideoZalsarenManager.sendNackResponse(command, VSErrorType.GenericError)
            return
        }
        AsyncUtility.doOnBackgroundThread({
            // A PDF that fails to render is answered with a nack like one that is not created.
            runCatching { PrintoutGenerator(activity, session).let { if (it.createPdf()) it.pdfFile?.readBytes() else null } }.getOrNull()
        }) { bytes ->
            if (bytes == null) {
                VideoZalsarenManager.sendNackResponse(command, VSErrorType.GenericError)
            } else if (VideoZalsarenManager.protocolNumber == 0) {
                VideoZalsarenManager.sendAckResponse(command)
                VideoZalsarenManager.sendBinaryResponse(VSFile(bytes = bytes))
            } else {
                VideoZalsarenManager.sendBinaryResponse(VSAckNack(isAck = true).apply {
                    commandCode = command.code
                    dataObject = VSFile(bytes = bytes)
                })
            }
        }
    }
}
