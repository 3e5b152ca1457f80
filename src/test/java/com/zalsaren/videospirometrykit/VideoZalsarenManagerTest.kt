/*
 * Tests VideoZalsarenManager against a RemoteConsole on the same channel, covering the reported
 * states, the video views, commands in both directions, and refused commands and protocols. Each
 * test gets a fresh activity and two containers and records callbacks in Recorder. session opens
 * the console before joining, because joining a channel that no console opened fails. Posted work
 * runs by idling the main looper, with wall-clock waits where one idle is not enough. tearDown
 * disconnects and closes the consoles, since the manager's state outlives each test instance.
 */
package com.zalsaren.videospirometrykit

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.zalsaren.videospirometrykit.liveswitch.RemoteConsole
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.models.VSFile
import com.zalsaren.videospirometrykit.models.VSPatientInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoZalsarenManagerTest {

    /**
     * Keeps callbacks in arrival order; commands holds either the marker patientInfo or the
     * medical comment text itself.
     */
    private class Recorder : VideoZalsarenCallback {
        val states = mutableListOf<VSConnectionState>()
        val errors = mutableListOf<String>()
        val commands = mutableListOf<String>()
        override fun connectionStateChanged(state: VSConnectionState) { states += state }
        override fun onError(errorMessage: String) { errors += errorMessage }
        override fun getPatientInfoCommandReceived() { commands += "patientInfo" }
        override fun setMedicalCommentCommandReceived(medicalComment: String) { commands += medicalComment }
    }

    private val recorder = Recorder()
    private val consoles = mutableListOf<RemoteConsole>()
    /**
     * Built per test instance, as JUnit makes a new instance for each test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val local = FrameLayout(activity)
    private val remote = FrameLayout(activity)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls by wall clock, idling the looper about every 5 ms, for results that need more than one
     * idle; fails the test after about 5 s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        assertTrue(condition())
    }

    /**
     * True only if the connect completion ran during that single idle; a channel that no console
     * opened leaves it false.
     */
    private fun join(channelId: String): Boolean {
        assertTrue(VideoZalsarenManager.initialize(activity, channelId, "VideoZalsaren_MIR", "https://localhost/",
            "test-application", "test-secret", "VS_MIR_Data"))
        VideoZalsarenManager.setCallback(recorder)
        var completed = false
        assertTrue(VideoZalsarenManager.connect(activity, local, remote) { completed = true })
        idle()
        return completed
    }

    private fun session(channelId: String): RemoteConsole {
        // Kept in consoles so that tearDown closes it even if the test fails.
        val console = RemoteConsole(channelId).also { consoles += it }
        assertTrue(join(channelId))
        return console
    }

    @After
    fun tearDown() {
        if (VideoZalsarenManager.isInitialized()) {
            var done = false
            VideoZalsarenManager.disconnect { done = true }
            idleUntil { done }
        }
        // Cleared only after the disconnect has completed, so nothing from this test's session
        // reaches a later test's recorder.
        VideoZalsarenManager.callback = null
        consoles.forEach { it.close() }
    }

    @Test
    fun connectingToTheConsoleChannelReportsEachStateAndShowsTheVideo() {
        val console = session("channel-connect")

        // A successful join gives exactly these three states, in this order, and nothing else.
        assertEquals(listOf(VSConnectionState.LocalConnecting, VSConnectionState.LocalConnected, VSConnectionState.RemoteConnected),
            recorder.states)
        assertTrue(VideoZalsarenManager.isConnected() && VideoZalsarenManager.isRemoteConnected())
        // One view is added to each container.
        assertEquals(1, local.childCount)
        assertEquals(1, remote.childCount)

        console.close()
        // RemoteClosed and the cleared remote flag only show after the looper runs.
        idle()
        assertEquals(VSConnectionState.RemoteClosed, recorder.states.last())
        assertFalse(VideoZalsarenManager.isRemoteConnected())
    }

    @Test
    fun aCommandFromTheConsoleReachesTheCallback() {
        val console = session("channel-command")

        console.sendCommand(VSCommandType.GET_PATIENT_INFO)
        idle()

        assertEquals(listOf("patientInfo"), recorder.commands)
    }

    @Test
    fun ackNackAndBinaryResponsesReachTheConsole() {
        val console = session("channel-responses")

        VideoZalsarenManager.sendAckResponse(command = VSCommandType.GET_PATIENT_INFO, data = VSPatientInfo().apply { firstName = "Ada" })
        val ack = console.nextText()!!
        assertEquals(0, ack.getInt("value"))
        assertEquals(VSCommandType.GET_PATIENT_INFO.code, ack.getInt("commandCode"))
        assertEquals("Ada", ack.getJSONObject("dataObject").getString("firstName"))

        VideoZalsarenManager.sendNackResponse(command = VSCommandType.START_OXIMETRY_TEST, error = VSErrorType.DeviceDisconnected)
        val nack = console.nextText()!!
        assertEquals(1, nack.getInt("value"))
        assertEquals(VSErrorType.DeviceDisconnected.code, nack.getInt("errorCode"))
        assertEquals("No device connected", nack.getString("errorDescription"))

        VideoZalsarenManager.sendBinaryResponse(VSFile(bytes = byteArrayOf(7, 8, 9)))
        // A ten-byte prefix, then the file's three bytes as given.
        assertArrayEquals(byteArrayOf(1, 4, 0, 0, 0, 0, 0, 0, 0, 0, 7, 8, 9), console.nextBytes())
    }

    @Test
    fun joiningAChannelNoConsoleOpenedFailsAndAnotherConnectIsTried() {
        assertFalse(join("channel-nobody-opened"))

        assertEquals(listOf(VSConnectionState.LocalConnecting, VSConnectionState.LocalFailed), recorder.states)
        assertEquals(listOf("Channel channel-nobody-opened is not open"), recorder.errors)
        assertFalse(VideoZalsarenManager.isConnected())
        // After the failure a new connect is accepted, here without a completion.
        assertTrue(VideoZalsarenManager.connect(activity, local, remote))
    }

    @Test
    fun unsupportedCommandsAndNewerProtocolsAreNacked() {
        val console = session("channel-refused")

        console.sendCommand(VSCommandType.START_FVC_TEST)
        idle()
        val unsupported = console.nextText()!!
        // The refusal echoes the refused command's code.
        assertEquals(VSCommandType.START_FVC_TEST.code, unsupported.getInt("commandCode"))
        assertEquals(VSErrorType.CommandNotSupported.code, unsupported.getInt("errorCode"))

        console.sendCommand(VSCommandType.GET_PATIENT_INFO, vsProtocol = 2)
        idle()
        assertEquals(VSErrorType.LocalProtocolNotSupported.code, console.nextText()!!.getInt("errorCode"))
        // Neither refused command reached the callback.
        assertTrue(recorder.commands.isEmpty())
    }

    @Test
    fun workingProtocolIsNegotiatedThenItsCommandsAreHandled() {
        val console = session("channel-protocol")

        console.sendCommand(VSCommandType.GET_WORKING_PROTOCOL, JSONObject()
            .put("minProtocolSupported", 0).put("maxProtocolSupported", 3).put("maxProtocolRevisionSupported", 2))
        idle()
        val ack = console.nextText()!!
        // Offered versions 0 to 3 at revision 2, the manager answers version 1 and keeps revision
        // 2.
        assertEquals(1, ack.getJSONObject("dataObject").getInt("version"))
        assertEquals(2, ack.getJSONObject("dataObject").getInt("revision"))
        // The switch runs in the ack's completion, posted just after the ack is sent.
        repeat(20) { idle(); Thread.sleep(10) }

        console.sendCommand(VSCommandType.SET_MEDICAL_COMMENT, JSONObject().put("medicalComment", "Repeat tomorrow"))
        idle()
        // After the switch the command is handled and its comment text reaches the callback.
        assertEquals(listOf("Repeat tomorrow"), recorder.commands)
    }

    @Test
    fun responsesWithoutASessionFail() {
        var sent: Boolean? = null

        // Without a session, the completion gets false as well as the return value.
        assertFalse(VideoZalsarenManager.sendAckResponse(command = VSCommandType.GET_APP_INFO) { sent = it })

        assertEquals(false, sent)
    }
}
