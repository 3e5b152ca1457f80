/*
 * Holds no mutable state and groups Android helper functions: dp and sp to pixel conversion,
 * saving and loading a bitmap under the app's private files directory, downscaling bitmaps, window
 * brightness, network and battery queries, Dexter permission requests, and dial and mail intents.
 * Each function takes the Context or Activity it needs from the caller. Both battery queries read
 * the last sticky battery broadcast through one private helper. Permission outcomes arrive later
 * through the supplied lambdas, not as return values, so callers must act inside those callbacks.
 */
package com.zalsaren.sara_android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import android.util.TypedValue
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.zalsaren.sara_android.enums.PermissionStatus
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Random
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object Utility {

    const val CODE_WRITE_SETTINGS_PERMISSION = 999

    /**
     * Scales by the screen density, so 16 dp on a display with density 2.0 becomes 32f px.
     */
    fun convertDpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    fun convertSpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun getRandomBoolean(): Boolean = Random().nextBoolean()

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    fun isListEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()

    fun loadImageFromStorage(path: String?): Bitmap? {
        try {
            val f = File(path)
            // Returns null when the file is missing or cannot be decoded; the stream is closed
            // after decoding.
            return FileInputStream(f).use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            // Only a file that cannot be opened lands here and yields null; a file that opens but
            // fails to decode yields null from decodeStream instead.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Always targets filesDir/req_images/avatar.jpg, so each call replaces the image saved by the
     * previous one.
     */
    fun storeImage(bm: Bitmap, ctx: Context): File? {
        try {
            val filename: String = "avatar.jpg"
            val path = ctx.filesDir.path
            val dir = File("$path/req_images")
            // mkdirs returns false when the directory already exists, so false is not treated as a
            // failure.
            if (dir.mkdirs()) {
                Log.d("TAG", "")
            }
            val file = File(dir, filename)
            Log.i("TAG", file.toString())
            // Any earlier avatar is removed before the new JPEG is written.
            if (file.exists()) file.delete()
            try {
                val out = FileOutputStream(file)
                // Writes the bitmap as JPEG at quality 90.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Only shrinks, keeping the aspect ratio: a 2000x1500 bitmap with width 500 becomes 500x375,
     * since 1500*500/2000 = 375; multiplying before dividing keeps integer precision. Bitmaps
     * already at or below the width come back unchanged, as does the input if scaling throws.
     */
    fun resizeBitmap(bitmap: Bitmap, width: Int): Bitmap {
        try {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height
            return if (originalWidth > width) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    width,
                    originalHeight * width / originalWidth,
                    false
                )
            } else {
                bitmap
            }
        } catch (e: Exception) {
            return bitmap
        }
    }

    /**
     * Maps a 0–255 level onto the 0..1 window brightness, e.g. 128 gives about 0.502; it affects
     * only this activity's window, not the system setting.
     */
    fun setBrightness(activity: Activity, brightness: Int) {
        try {
            val layout = activity.window.attributes
            layout.screenBrightness = brightness / 255f
            // The attributes must be assigned back for the window to apply the change.
            activity.window.attributes = layout
        } catch (e: Exception) {
            Log.e("ERROR", "SET BRIGHTNESS ERROR = " + Log.getStackTraceString(e))
        }
    }

    /**
     * On API 23 and later, true only if the active network has a cellular, Wi-Fi or Ethernet
     * transport; other transports give false. Below API 23 it returns true without checking
     * anything.
     */
    fun isInternetAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false

            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false

            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR"); true
                }

                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI"); true
                }

                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET"); true
                }

                else -> false
            }
        }
        return true
    }

    /**
     * Runs one Dexter request and reports the result only through the optional callbacks.
     */
    fun checkSinglePermission(
        activity: Activity?,
        permission: String?,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?
    ) {
        Dexter.withActivity(activity)
            .withPermission(permission)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    Log.e("DEBUG", "WRITE SETTINGS - ON PERMISSION GRANTED")
                    onGranted?.invoke()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    Log.e("DEBUG", "WRITE SETTINGS - ON PERMISSION DENIED")
                    onDenied?.invoke()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    Log.e("DEBUG", "WRITE SETTINGS - ON PERMISSION SHOULD BE SHOWN")
                    // Continuing the request shows the system dialog directly instead of a custom
                    // rationale.
                    token.continuePermissionRequest()
                }

            }).check()
    }

    /**
     * Collapses the Dexter report into one PermissionStatus for the whole list.
     */
    fun checkMultiplePermissions(
        context: Context,
        permissions: List<String>,
        onResult: ((PermissionStatus) -> Unit)?
    ) {
        Dexter.withContext(context)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report == null) {
                        onResult?.invoke(PermissionStatus.UNKNOWN)
                        return
                    }

                    when {
                        report.areAllPermissionsGranted() -> {
                            onResult?.invoke(PermissionStatus.GRANTED)
                        }

                        // Checked after the all-granted case, so a mix of permanent and temporary
                        // denials reports PERMANENTLY_DENIED.
                        report.deniedPermissionResponses.any { it.isPermanentlyDenied } -> {
                            onResult?.invoke(PermissionStatus.PERMANENTLY_DENIED)
                        }

                        else -> {
                            onResult?.invoke(PermissionStatus.TEMPORARILY_DENIED)
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues straight to the system prompt without showing any rationale.
                    token?.continuePermissionRequest()
                }

            })
            .check()
    }

    /**
     * A full battery also counts as charging; with no battery intent the status defaults to -1 and
     * the result is false.
     */
    fun isSmartphoneCharging(context: Context): Boolean {
        val batteryIntent = getBatteryStatus(context)

        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL)
    }

    fun getCurrentBatteryLevel(context: Context): Int? {
        val batteryIntent = getBatteryStatus(context)

        if (batteryIntent != null) {
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            // Converts the raw level to a rounded percentage: level 37 on scale 50 gives 3700/50 =
            // 74.
            return ((level * 100) / scale.toFloat()).roundToInt()
        } else {
            return null
        }
    }

    private fun getBatteryStatus(context: Context): Intent? {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null if there is none.
        return context.registerReceiver(null, ifilter)
    }

    fun dialNumber(context: Context, numberToCall: String) {

        val uri: Uri = Uri.parse("tel:" + numberToCall)

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val dial = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(dial)
    }

    fun openMailApp(context: Context, recipient: String, subject: String, messageContent: String) {
        val i = Intent(Intent.ACTION_SEND)

        i.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(recipient))
        i.putExtra(Intent.EXTRA_SUBJECT, subject)
        i.putExtra(Intent.EXTRA_TEXT, messageContent)

        // need this to prompts email client only
        i.setType("message/rfc822")

        // Wraps the intent in a chooser titled "Send mail" so the user picks the client.
        context.startActivity(Intent.createChooser(i, "Send mail"))
    }

    /**
     * Both bounds are exclusive: isBetween(5, 5, 10) is false, while isBetween(6, 5, 10) is true.
     */
    fun isBetween(value: Int, min: Int, max: Int): Boolean {
        return value > min && value < max
    }
}
