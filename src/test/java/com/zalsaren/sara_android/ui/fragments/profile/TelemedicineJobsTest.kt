package com.zalsaren.sara_android.ui.fragments.profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.balysv.materialripple.MaterialRippleLayout
import com.dorreto.mirapigateway.ConnectionStatus
import com.dorreto.mirapigateway.MirApiGateway
import com.dorreto.mirapigateway.MirApiGatewayTest
import com.google.android.material.tabs.TabLayout
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.home.FragmentHome
import com.zalsaren.sara_android.ui.fragments.results.ResultsJobsTest
import com.zalsaren.sara_android.ui.fragments.tests.FragmentOximetryManualTest
import com.zalsaren.sara_android.utils.NumberUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.sara_android.views.ParameterFullArc
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import com.zalsaren.spirobanksmartsdk.StandInBluetooth
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The medical-centre login from the profile and the upload of a session, against the
 * stand-in server on localhost (shared with MirApiGatewayTest: the gateway builds its client once).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB") // metric units
class TelemedicineJobsTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app writes, so tests can seed gateway settings and read back
     * the patient values the login stores.
     */
    private val prefs get() = app.getSharedPreferences("sara_prefs", Context.MODE_PRIVATE)
    /**
     * One server shared by every test; only its port is used here, to build the API root.
     */
    private val server = MirApiGatewayTest.server
    /**
     * The API root the gateway is given, and the base that call() resolves each relative path
     * against.
     */
    private val api get() = "http://localhost:${server.port}/api/v1/"

    @Before
    fun pointAtServer() {
        // Must be set before the app starts, so every gateway request made during the test goes to
        // the local server.
        MirApiGateway.baseUrl = api
        ProfileScreens.savePatient()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a Wi-Fi transport, so a capability query on it reports a
        // connected Wi-Fi link rather than no transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    @After
    fun disconnect() {
        // The device, the gateway and the database are released in this order, so no Bluetooth
        // link, gateway session or open database carries over into the next test.
        DeviceManager.getInstance(app).disconnect()
        MirApiGateway.cancelConnection()
        ProfileScreens.closeDatabase()
    }

    /**
     * Sends one request straight to the server, bypassing the app. It adds a bearer header only
     * when a token is given, and writes a JSON body only when one is given. It returns the whole
     * response body as a string. Reading inputStream throws an IOException on an HTTP error
     * status, so a refused call fails the test at once.
     */
    private fun call(method: String, path: String, body: String?, token: String? = null): String {
        val connection = URL(api + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /**
     * Reads the server's session count for the account, logging in afresh each time. Tests compare
     * it before and after an upload, so exactly one new session is expected.
     */
    private fun storedTotal() = JSONObject(call("GET", "patients/me/sessions", null, serverToken())).getInt("total")

    /**
     * Logs in with the fixed test credentials and takes the access token from the auth object of
     * the reply.
     */
    private fun serverToken() =
        JSONObject(call("POST", "auth/token", """{"username":"alice","password":"secret"}"""))
            .getJSONObject("auth").getString("access_token")

    /** Switches telemedicine on in the profile tab and submits the account, as the user does. */
    private fun loginFromProfile(home: android.app.Activity, password: String): FragmentProfile {
        // Opens the profile tab. The switch then adds the gateway settings fragment as a child,
        // which the next line waits for, because the fragment's view is created asynchronously.
        val profile = ProfileScreens.profileTab(home)
        profile.requireView().findViewById<View>(R.id.telemedicine_switch).performClick()
        AppHost.waitUntil { profile.childFragmentManager.findFragmentByTag("FragmentGatewaySettingTag")?.view != null }
        val gateway = profile.childFragmentManager.findFragmentByTag("FragmentGatewaySettingTag") as FragmentGatewaySetting
        with(gateway.binding) {
            gatewaySettingUsername.setText("alice")
            // setText does not move focus, so the field's focus-lost listener is called by hand,
            // as leaving the field would call it.
            gatewaySettingUsername.onFocusChangeListener.onFocusChange(gatewaySettingUsername, false)
            gatewaySettingPassword.setText(password)
            gatewaySettingPassword.onFocusChangeListener.onFocusChange(gatewaySettingPassword, false)
            // Index 7 in the centre spinner; the test relies on that position and on the stored
            // key asserted later.
            gatewaySettingMedicalCenterSpinner.setSelection(7) // "MIR (Default)"
            // The test clicks submit only once the button has become visible.
            AppHost.waitUntil { gatewaySettingSubmitButton.visibility == View.VISIBLE }
            gatewaySettingSubmitButton.performClick()
        }
        return profile
    }

    @Test
    fun loginFromTheProfileReplacesThePatientWithTheCentresProfile() {
        // Seeds the server's patient before the app starts, so the login has a profile (181 cm, 77
        // kg) to pull into the local preferences.
        val token = serverToken()
        call("PUT", "patients/me", """{"first_name":"Ada","last_name":"Byron","height":{"unit":"cm","value":181},"weight":{"unit":"kg","value":77}}""", token)

        val home = AppHost.start()
        val profile = loginFromProfile(home, "secret")
        assertTrue(prefs.getBoolean("sp_gateway_enabled", false))
        assertEquals("example", prefs.getString("sp_gateway_medicalCenter", null))

        // The patient is replaced asynchronously after login, so this waits up to ten seconds for
        // the height to change from the preset value to 181.
        assertTrue(AppHost.waitUntil(10_000) { prefs.getFloat("patient_height", 0f) == 181f })
        assertEquals(ConnectionStatus.CONNECTED, MirApiGateway.getConnectionStatus())
        assertEquals(77f, prefs.getFloat("patient_weight", 0f))
        assertEquals("Ada", prefs.getString("sp_patient_lastName", null)) // the first name's key
        assertEquals(R.drawable.connected,
            shadowOf(profile.requireView().findViewById<View>(R.id.connectionStatusIndicator).background).createdFromResId)
        // The patient-data form is rebuilt after the replacement; the wait passes once exactly one
        // such fragment shows the new height with its metric unit, "181 cm".
        assertTrue(AppHost.waitUntil {
            profile.childFragmentManager.fragments.filterIsInstance<FragmentPatientData>().singleOrNull()
                ?.view?.let { (it.findViewById<android.widget.TextView>(R.id.patientData_tv_height)).text.toString() == "181 cm" } == true
        })

        // The arcs show the centre's patient at once, and an edit in the rebuilt form redraws them.
        val arc = profile.requireView().findViewById<ParameterFullArc>(R.id.profile_pav_fvc)
        // Resets the cached patient first, so the predicted FVC is worked out again from the
        // current preferences. The result is formatted to two decimals, the same form in which the
        // arc shows it.
        fun predictedFvc() = PatientUtility.resetPatientInstance().let {
            NumberUtility.formatToTwoDecimals(PatientUtility.getParameter(MirEnums.ParameterCode.FVC).predictedValue)
        }
        assertEquals(predictedFvc(), ProfileScreens.arcValue(arc))
        // Editing the birth date goes through the form's date dialog. DatePicker months count from
        // zero, so month 1 is February.
        profile.childFragmentManager.fragments.filterIsInstance<FragmentPatientData>().single().binding.patientDataLlBirthDate.performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<DatePicker>(R.id.patientEditor_datePicker).updateDate(1950, 1, 1)
            findViewById<View>(R.id.patientEditor_button).performClick()
        }
        ProfileScreens.press(home, R.id.dialog_orange_button) // confirm the predicted-value change
        // The same fresh calculation must now match the arc again, which shows the arc was redrawn
        // for the new birth date.
        assertEquals(predictedFvc(), ProfileScreens.arcValue(arc))
    }

    @Test
    fun aWrongPasswordIsRefusedAndStaysDisconnected() {
        val home = AppHost.start()
        val profile = loginFromProfile(home, "wrong")
        assertTrue(AppHost.waitUntil(10_000) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(app.getString(R.string.wrong_credentials), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(ConnectionStatus.NOT_CONNECTED, MirApiGateway.getConnectionStatus())
        assertEquals(R.drawable.not_connected,
            shadowOf(profile.requireView().findViewById<View>(R.id.connectionStatusIndicator).background).createdFromResId)
        assertEquals(170f, prefs.getFloat("patient_height", 0f))
    }

    /** Saves [trial] in [session] and turns the gateway on, as a logged-in user has it; the server's count before. */
    private fun saveWithGatewayOn(trial: Trial, session: SpirobankSession): Int {
        // The repository signals completion through a callback on another thread, so the flag is
        // polled until the trial and session are stored.
        var saved = false
        SpirobankRepository(app).insertTrialAndUpdateSession(trial, session) { saved = true }
        assertTrue(AppHost.waitUntil { saved })
        // commit() writes synchronously, so the gateway settings are in place before
        // AppHost.start(), whose start-up login reads them.
        prefs.edit().putBoolean("privacy_policy_accepted", true).putBoolean("sp_gateway_enabled", true)
            .putString("sp_gateway_username", "alice").putString("sp_gateway_password", "secret")
            .putString("sp_gateway_medicalCenter", "example").commit()
        // The count is taken after the local save but before any upload, so a later value of
        // before + 1 proves exactly one session reached the server.
        return storedTotal()
    }

    /** Starts the app (which logs in at start), opens the Results tab and taps the row's share button [id]. */
    private fun shareFromList(id: Int): FragmentActivity {
        // Waits for the start-up login to reach CONNECTED before opening tab 1 (Results), so the
        // share goes through a live gateway.
        val home = AppHost.start() as FragmentActivity
        assertTrue(AppHost.waitUntil(10_000) { MirApiGateway.getConnectionStatus() == ConnectionStatus.CONNECTED })
        home.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        tapShare(home, id)
        return home
    }

    /** Taps the share button [id] of a row in the Results list. */
    private fun tapShare(home: FragmentActivity, id: Int) {
        var share: MaterialRippleLayout? = null
        assertTrue(AppHost.waitUntil {
            // Each poll measures the window at 1080 by 20,000 px and lays it out again, so the
            // RecyclerView binds every row, not just the rows a normal screen would show.
            home.window.decorView.run { // a tall screen, so the row is built
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 20_000)
            }
            // the ripple layout hands its click listener to its child
            share = home.findViewById<RecyclerView?>(R.id.results_RV)?.let { findById(it, id) as MaterialRippleLayout? }
            // The wait passes only when the share layout is visible and its child holds a click
            // listener, meaning the row's bind has finished wiring it.
            share?.visibility == View.VISIBLE && share?.getChildView<View>()?.hasOnClickListeners() == true
        })
        // The click goes to the child, which holds the listener the ripple layout handed over.
        share!!.getChildView<View>().performClick()
    }

    /** The session the server stored last. */
    private fun lastStored() = JSONObject(call("GET", "patients/me/sessions", null, serverToken())).getJSONArray("sessions").let { it.getJSONObject(it.length() - 1) }

    @Test
    fun anOximetrySessionSharedFromTheListIsStoredByTheServerAndMarkedUploaded() {
        // One timestamp is shared by the trial and the session, so both belong to the same moment.
        val time = System.currentTimeMillis()
        val session = SpirobankSession().apply {
            sessionTimestamp = time; sessionType = SessionType.OXIMETRY.value; bestSpo2Mean = 97f; testScore = "GREEN"
            deviceName = "SPIROBANK OXI"; deviceSerialNumber = "Z9"
        }
        val before = saveWithGatewayOn(TrialOximetry().apply {
            testTimestamp = time; spo2Mean = 97f; deviceName = "SPIROBANK OXI"; serialNumber = "Z9"
        }, session)
        shareFromList(R.id.rvItemOxi_shareLayout)

        // A sessionUploaded value of 1 is the local mark that the server accepted the session; the
        // wait allows up to ten seconds for the upload to finish.
        assertTrue(AppHost.waitUntil(10_000) { SpirobankRepository(app).getSession(session.sessionId)?.sessionUploaded == 1 })
        assertEquals(before + 1, storedTotal())
        val last = lastStored()
        // The stored JSON must have the oximetry kind and carry the device serial given to the
        // local session.
        assertEquals("oximetry", last.getString("kind"))
        assertEquals("Z9", last.getJSONObject("device").getString("serial_number"))
    }

    @Test
    @Config(shadows = [ResultsJobsTest.PdfPages::class])
    fun anFvcSessionSentToTheCloudFromTheListIsStoredWithItsPdfAndMarkedUploadedThenAnOximetrySessionWithItsOwnTrial() {
        // Needs the PdfPages shadow, because sending an FVC session to the cloud first builds its
        // PDF.
        val time = System.currentTimeMillis()
        val session = SpirobankSession().apply {
            sessionTimestamp = time; deviceName = "SPIROBANK SMART"; deviceSerialNumber = "A2"; bestFev1_L = 3.1f; bestFvc_L = 4f; bestPef_Lsec = 7.5f
        }
        // The oximetry session is one minute (60,000 ms) older than the FVC session, so it sits
        // below the FVC row in the list, and both rows are shared from the same screen.
        val oximetry = SpirobankSession().apply { sessionTimestamp = time - 60_000; sessionType = SessionType.OXIMETRY.value; bestSpo2Mean = 95f }
        saveWithGatewayOn(TrialOximetry().apply { testTimestamp = time - 60_000; spo2Mean = 95f; swVersion = "OX-2.1"; patientWeight = 61.0 }, oximetry)
        // before is taken after both saves, so the first upload must raise the server's count by
        // exactly one.
        val before = saveWithGatewayOn(TrialFvc().apply {
            testTimestamp = time; deviceName = "SPIROBANK SMART"; serialNumber = "A2"; patientHeight = 170.0; patientWeight = 66.0; fev1_L = 3.1f; fvc_L = 4f; pef_Lsec = 7.5f
            swVersion = "4.6"
        }, session)
        // The FVC row's share button opens a bottom sheet offering PDF or cloud instead of
        // uploading at once.
        val home = shareFromList(R.id.rvItem_shareLayout)
        var sheet: Fragment? = null // PDF or cloud
        assertTrue(AppHost.waitUntil { sheet = home.supportFragmentManager.findFragmentByTag("ModalBottomSheet"); sheet?.view != null })
        sheet!!.requireView().findViewById<View>(R.id.sendToCloud).performClick()

        assertTrue(AppHost.waitUntil(10_000) { SpirobankRepository(app).getSession(session.sessionId)?.sessionUploaded == 1 })
        // The last PDF document built has a single page; the session holds only the FVC trial.
        assertEquals(1, ResultsJobsTest.PdfPages.made.last().pages.size) // the FVC page
        assertEquals(before + 1, storedTotal())
        // The row's uploaded indicator becomes visible once the session is marked as uploaded.
        assertTrue(AppHost.waitUntil { findById(home.findViewById(R.id.results_RV), R.id.rvItemFvc_sessionUploaded)?.visibility == View.VISIBLE })
        val last = lastStored()
        assertEquals("zalsaren", last.getString("kind"))
        assertEquals("A2", last.getJSONObject("device").getString("serial_number"))
        // The trial's FEV1 arrives as the 3.1 L saved, compared as a double within 1e-6, because
        // the value was saved as a float.
        assertEquals(3.1, last.getJSONArray("trials").getJSONObject(0).getJSONObject("fev1").getDouble("value"), 1e-6)
        assertEquals("s", last.getJSONArray("trials").getJSONObject(0).getJSONObject("fet").getString("unit"))
        // The best PEF is stored as value plus unit, giving "7.5 L/s" when joined.
        assertEquals("7.5 L/s", last.getJSONObject("best").getJSONObject("pef").run { "${getDouble("value")} ${getString("unit")}" })
        assertTrue(last.has("pdf")) // as the generator wrote it (empty: the shadowed document writes no bytes)

        // The same list is reused; the oximetry row below is shared next, and its stored session
        // must carry its own trial's firmware and weight, not the FVC trial's.
        tapShare(home, R.id.rvItemOxi_shareLayout)
        assertTrue(AppHost.waitUntil(10_000) { SpirobankRepository(app).getSession(oximetry.sessionId)?.sessionUploaded == 1 })
        val stored = lastStored()
        assertEquals("oximetry", stored.getString("kind"))
        assertEquals("OX-2.1", stored.getJSONObject("device").getString("firmware"))
        // The weight saved as 61.0 comes back as an integer value of 61.
        assertEquals(61, stored.getJSONObject("patient").getJSONObject("weight").getInt("value"))
    }

    /** Yesterday's unsent session, offered for upload when the user starts a test; with the server's count before. */
    private fun offerYesterdaysSession(): Triple<ActivityHome, SpirobankSession, Int> {
        // Noon of the day before: the first of the timestamps TimeUtility gives for yesterday,
        // plus 12 × 3,600,000 ms.
        val time = TimeUtility.getYesterdaysTimestamps()[0] + 12 * 3600_000L
        val session = SpirobankSession().apply {
            sessionTimestamp = time; sessionType = SessionType.OXIMETRY.value; bestSpo2Mean = 96f; deviceSerialNumber = "Y1"
        }
        val before = saveWithGatewayOn(TrialOximetry().apply { testTimestamp = time; spo2Mean = 96f; serialNumber = "Y1" }, session)
        val standIn = DeviceStandIn()
        StandInBluetooth.install(app, standIn)
        val home = AppHost.start() as ActivityHome
        StandInBluetooth.connectedDevice(home, standIn)
        assertTrue(AppHost.waitUntil(10_000) { MirApiGateway.getConnectionStatus() == ConnectionStatus.CONNECTED })

        (home.currentFragment as FragmentHome).viewModel.onTestStartButtonPressed(Device.TestType.Oxi)
        // The offer dialog's text contains "1", the count of unsent sessions.
        assertTrue(AppHost.waitUntil { ProfileScreens.dialogText(home)?.contains("1") == true }) // 1 session unsent
        return Triple(home, session, before)
    }

    @Test
    fun yesterdaysUnsentSessionIsUploadedBeforeATestAndConfirmedOnceStored() {
        val (home, session, before) = offerYesterdaysSession()
        val repository = SpirobankRepository(app)
        ProfileScreens.press(home, R.id.dialog_orange_button) // yes, send it
        // Advances the main looper's clock by 300 ms, past that delay, so the upload actually
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the sending starts 250 ms later
        val sent = app.getString(R.string.home_sessions_sent)
        // The dialog text is replaced by the "sessions sent" message once the upload ends; the
        // server count is checked only after that.
        assertTrue(AppHost.waitUntil(10_000) { ProfileScreens.dialogText(home) == sent })
        assertEquals(before + 1, storedTotal())
        assertTrue(AppHost.waitUntil { repository.getSession(session.sessionId)?.sessionUploaded == 1 })
        // A second press on the orange button dismisses the confirmation, after which the oximetry
        // test screen opens.
        ProfileScreens.press(home, R.id.dialog_orange_button)
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentOximetryManualTest })
    }

    @Test
    fun yesterdaysUnsentSessionDeclinedIsMarkedIgnoredAndTheTestOpens() {
        val (home, session, before) = offerYesterdaysSession()
        // Declining skips the upload: the test screen opens anyway.
        ProfileScreens.press(home, R.id.dialog_gray_button) // no
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentOximetryManualTest })
        // A sessionUploaded value of -1 is the mark for a declined session, and the server's count
        // must stay unchanged.
        assertTrue(AppHost.waitUntil { SpirobankRepository(app).getSession(session.sessionId)?.sessionUploaded == -1 })
        assertEquals(before, storedTotal())
    }

    /**
     * Depth-first search through the view tree in child order. It returns the first view whose id
     * matches, descending into nested groups, or null when none matches. It never checks the group
     * passed in, only its descendants.
     */
    private fun findById(group: ViewGroup, id: Int): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id == id) return child
            if (child is ViewGroup) findById(child, id)?.let { return it }
        }
        return null
    }
}
