/*
 * Runs as a foreground service that, on each start command, shows an ongoing notification and arms
 * a two-minute timer that calls VideoZalsarenManager.disconnect(). The companion timestamp is
 * shared state between each start command and the timer it scheduled. A later start overwrites the
 * timestamp, so only the newest timer can disconnect. onDestroy clears it to null, so no pending
 * timer can match and disconnect after the service has stopped.
 */
package com.zalsaren.sara_android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.util.Log
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import java.util.Date

class VideoZalsarenService : Service() {
    companion object {
        /**
         * Epoch milliseconds of the most recent start command, or null when no start is pending or
         * the service was destroyed; it lives in the companion so it persists across service
         * instances in the process.
         */
        var timestamp: Long? = null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        Log.d("VIDEOSPIROMETRY", "VideoZalsarenService onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        Log.d("VIDEOSPIROMETRY", "VideoZalsarenService onDestroy")
        super.onDestroy()
        timestamp = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("VIDEOSPIROMETRY", "Will disconnect after N seconds")
        val NOTIFICATION_CHANNEL_ID = "my_service";
        val channelName = "My Background Service";
        // The channel is created on every start; recreating a channel with an existing id does not
        // add a second channel.
        val channelId = createNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName)
        val notificationBuilder = Notification.Builder(this, channelId)
        val notification = notificationBuilder
            .setContentTitle("MIR Spirobank è ancora in esecuzione")
            .setContentText("MIR Spirobank è ancora in esecuzione")
            .build()
        // Notification id 1 is reused on every start, so repeated starts replace the same
        // notification rather than stacking new ones.
        startForeground(1, notification)
        val tmpTimestamp = Date().time
        timestamp = tmpTimestamp
        // 120_000 ms is two minutes. For example, a start at 0 s stores T0 and a start at 30 s
        // stores T1; at 120 s the first callback sees T1 and does nothing, and at 150 s the second
        // callback matches T1 and disconnects.
        AsyncUtility.doAfterDelay(120_000L) {
            // Only disconnect if no later start command has replaced the timestamp
            if (timestamp == tmpTimestamp) {
                Log.d("VIDEOSPIROMETRY", "DISCONNECT TIMEOUT!")
                VideoZalsarenManager.disconnect()
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed, which runs a fresh
        // start command and restarts the timer.
        return Service.START_STICKY
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }
}
