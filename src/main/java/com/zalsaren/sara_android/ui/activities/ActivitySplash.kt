/*
 * Acts as the launch screen: it records any channel id from a deep link, creates the app's
 * notification channel, stores a last-login time and then routes onward. On Android 12 and later,
 * routing waits until the Bluetooth connect and scan permissions are granted. Denials lead to
 * dialogs that retry, open the app's settings page or close the app. startApplication waits one
 * second, then opens the welcome, home or authentication screen based on stored flags and removes
 * the splash from the back stack.
 */
package com.zalsaren.sara_android.ui.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.ActivitySplashBinding
import com.zalsaren.sara_android.enums.PermissionStatus
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SettingUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.Utility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper

class ActivitySplash : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Deep links are read both here and in onNewIntent, so a link that reaches an already
        // running splash also updates the channel id.
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    override fun setupActivityData() {
        super.setupActivityData()
        loadNotificationChannel()
        // Written on every pass through setup as epoch milliseconds, before any permission check,
        // so it updates even if the user later closes the app from a denial dialog.
        SharedPrefsUtility.setLong("last_login", System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            askForAndroid12Permissions()
        } else {
            startApplication()
        }
    }

    /**
     * Acts only when the intent's URI carries a channelId query parameter. A null intent, missing
     * data or missing parameter leaves the stored channel id unchanged.
     */
    private fun handleDeepLink(intent: Intent?) {
        val channelIdParam = intent?.data?.getQueryParameter("channelId")
        channelIdParam?.let {
            val decodedChannelId = VideoZalsarenHelper.decodeChannelId(from = it)
            VideoZalsarenHelper.setChannelId(decodedChannelId)
            Log.d("UniversalLinkOpened", "$it -> $decodedChannelId")
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun askForAndroid12Permissions() {
        val permissionList = listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
        // Each outcome either continues, shows a dialog or ends the app.
        Utility.checkMultiplePermissions(context = this, permissions = permissionList) { status ->
            when (status) {
                PermissionStatus.GRANTED -> { startApplication() }
                PermissionStatus.TEMPORARILY_DENIED -> {
                    val dialogBuilder = DialogUtility.DialogBuilder(activity = this)
                    dialogBuilder.apply {
                        topImageResource = R.drawable.rounded_bg_orange
                        contentResource = R.string.bluetooth_permissions_missing_alert
                        // Retrying calls this method again, so the user can loop through the
                        // prompt until the status changes.
                        onFirstButtonPressed = { askForAndroid12Permissions() }
                        // finishAffinity closes this activity and the activities below it in the
                        // same task, exiting the app flow.
                        onSecondButtonPressed = { finishAffinity() }
                    }.show()
                }
                PermissionStatus.PERMANENTLY_DENIED -> {
                    val dialogBuilder = DialogUtility.DialogBuilder(activity = this)
                    dialogBuilder
                        .apply {
                            topImageResource = R.drawable.rounded_bg_orange
                            contentResource = R.string.bluetooth_permissions_missing_alert
                            // Because the status reports a permanent denial, the first button
                            // opens this package's system settings page instead of asking again.
                            firstButtonTextResource = R.string.open_app_settings
                            onFirstButtonPressed = {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:com.zalsaren.sara_android")
                                    )
                                )
                            }
                            onSecondButtonPressed = { finishAffinity() }
                        }.show()
                }
                // Any status other than the four handled ones leaves the splash screen on display
                // with nothing further scheduled.
                PermissionStatus.UNKNOWN -> { finishAffinity() }
                else -> {}
            }
        }
    }

    private fun startApplication() {
        AsyncUtility.doAfterDelay(delay = 1_000) {
            // Routing order: without saved patient data the welcome screen opens whatever the
            // authentication setting; with data and authentication off, home opens; with data and
            // authentication on, the authentication screen opens.
            val activity = if (!SharedPrefsUtility.getBoolean("patient_data_saved", default = false)) {
                ActivityWelcome::class.java
            } else if (!SettingUtility.isAuthenticationEnabled()) {
                ActivityHome::class.java
            } else {
                ActivityAuthentication::class.java
            }
            startActivity(Intent(this, activity))
            // Finishing the splash removes it from the back stack, so Back from the next screen
            // does not return here.
            finish()
        }
    }

    private fun loadNotificationChannel() {
        // NotificationChannel exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.app_name)
            val description = getString(R.string.notification_channel_description)
            // The app name string serves as both the channel id and its visible name, with default
            // importance, unlike the silent channel the spirometry service creates.
            val channel = NotificationChannel(getString(R.string.app_name), name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = description
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

}
