/*
 * Sets up process-wide state at startup: stores the application instance and a private preferences
 * file in companion fields, hooks into process lifecycle events, and starts Koin with one module
 * that wires repositories, services and view models. Process-level start and stop events then
 * switch a foreground service: it is stopped whenever the app returns to the foreground, and
 * started on going to the background only while the video manager reports a connection.
 */
package com.zalsaren.sara_android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.zalsaren.sara_android.database.Repository
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.services.CsvService
import com.zalsaren.sara_android.services.CsvServiceImpl
import com.zalsaren.sara_android.services.EventService
import com.zalsaren.sara_android.services.LocaleConfiguration
import com.zalsaren.sara_android.services.LocaleConfigurationImpl
import com.zalsaren.sara_android.services.PreferencesService
import com.zalsaren.sara_android.services.SharedPreferencesService
import com.zalsaren.sara_android.services.VideoZalsarenService
import com.zalsaren.sara_android.ui.fragments.fvcplus.FragmentActivationPasswordInsertViewModel
import com.zalsaren.sara_android.ui.fragments.home.FragmentHomeViewModel
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultsTrendViewModel
import com.zalsaren.sara_android.ui.fragments.results.QualityReportFragmentViewModel
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestSvcViewModel
import com.zalsaren.sara_android.ui.fragments.tests.FragmentTestViewModel
import com.zalsaren.sara_android.ui.fragments.video.FragmentVideoViewModel
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.QualityReport
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.bind
import org.koin.dsl.module

class MyApplication : Application(), LifecycleObserver {
    companion object {
        lateinit var sharedInstance: MyApplication; // gets assigned at application start

        /**
         * Opened in onCreate under the name "sara_prefs"; reading it before onCreate throws, as
         * for any unset lateinit property.
         */
        lateinit var mPrefs: SharedPreferences
    }

    private val appModules = module {
        // A factory builds a new repository on every injection, and it is bound to Repository so
        // consumers can ask for the interface.
        factory { SpirobankRepository(androidContext()) } bind Repository::class

        // Both get() calls are resolved by type from this same module, and each request gets a
        // fresh CsvServiceImpl.
        factory { CsvServiceImpl(get(), get()) } bind CsvService::class

        // A single gives one shared instance for the whole process, unlike the factories above.
        single { SharedPreferencesService(androidContext()) } bind PreferencesService::class
        single { EventService() }
        single { LocaleConfigurationImpl(androidContext()) } bind LocaleConfiguration::class

        viewModel { FragmentHomeViewModel(get(), androidContext(), get(), get()) }
        viewModel { FragmentResultsTrendViewModel(get()) }
        viewModel { FragmentTestViewModel(get()) }
        viewModel { FragmentTestSvcViewModel(get(), get()) }
        // The caller must pass a Device.Feature as a parameter when requesting this view model; it
        // cannot be built from the module alone.
        viewModel { (feature: Device.Feature) -> FragmentActivationPasswordInsertViewModel(feature) }

        // The parameters are taken in order, report first and then isPEF, so callers must pass
        // them in that order.
        viewModel { (report: QualityReport, isPEF: Boolean) -> QualityReportFragmentViewModel(report, isPEF)}

        viewModel { FragmentVideoViewModel(get()) }
    }

    override fun onCreate() {
        super.onCreate()

        sharedInstance = this
        mPrefs = this.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE)

        // Observing ProcessLifecycleOwner makes the two annotated methods fire for the app as a
        // whole, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MyApplication)

            modules(appModules)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time Koin starts.
        MultiDex.install(this)
    }

    override fun onTerminate() {
        // Asks the device manager to drop its device connection before the application object goes
        // away.
        DeviceManager.getInstance(this).disconnect()
        super.onTerminate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.d("LIFECYCLE", "Foreground")
        val intent = Intent(this, VideoZalsarenService::class.java)
        // Called on every ON_START whether or not the service is running; stopping a service that
        // is not running has no effect.
        stopService(intent)
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP once no activity is visible, so an active video
     * zalsaren connection is handed to a foreground service to keep running in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.d("LIFECYCLE", "Background")
        // When nothing is connected there is nothing to keep alive, so no service is started.
        if (VideoZalsarenManager.isConnected()) {
            val intent = Intent(this, VideoZalsarenService::class.java)
            ContextCompat.startForegroundService(this, intent)
        }
    }
}
