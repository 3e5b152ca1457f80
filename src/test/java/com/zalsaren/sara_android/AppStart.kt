/*
 * Launches the app twice and saves a PNG of each screen it reaches, with the form filled in
 * between the two starts. shot runs the looper for half a second, draws the window's decor view
 * into a bitmap and writes the bitmap under target/screens. tearDown releases the device
 * connection, Koin and the database singleton, so the next test builds them anew.
 */
package com.zalsaren.sara_android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.ui.activities.FirstStartTest
import com.zalsaren.spirobanksmartsdk.DeviceManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (`mvn -q test -Dtest=AppStart`): a fresh install, the welcome form filled in,
 * ActivityHome, then a second start. Each screen reached is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun shot(activity: Activity, name: String) {
        // A condition that never holds turns waitUntil into a 500 ms run of the main looper, so
        // posted work finishes before the view is drawn.
        AppHost.waitUntil(500) { false }
        val view = activity.window.decorView
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: target/screens/$name.png")
    }

    @Test
    fun start() {
        val welcome = AppHost.start()
        shot(welcome, "01-welcome")
        FirstStartTest.fillPatientForm(welcome)
        shot(welcome, "02-welcome-filled")
        FirstStartTest.pressContinue(welcome)
        shot(AppHost.follow(welcome)!!, "03-home")
        // The second start runs with the patient data the first one saved.
        shot(AppHost.start(), "04-second-start")
    }

    @After
    fun tearDown() {
        DeviceManager.getInstance(MyApplication.sharedInstance).disconnect()
        stopKoin()
        // INSTANCE is read as nullable, since the database may never have been opened. Closing it
        // and clearing the field makes the next test's app open a new one.
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
    }
}
