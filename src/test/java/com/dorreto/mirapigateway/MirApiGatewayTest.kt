/*
 * Drives MirApiGateway against a MedicalCenterServer started on port 0 and reached through
 * server.port. The tests log in, read the profile, post a session and read it back, and cover the
 * failures for a wrong password and for a session with no date. Before each test the gateway's
 * baseUrl is pointed at the one shared server. await turns the gateway's callbacks into return
 * values by idling the main looper until one arrives.
 */
package com.dorreto.mirapigateway

import android.os.Looper
import com.dorreto.mirapigateway.models.APICredentials
import com.dorreto.mirapigateway.models.APIDevice
import com.dorreto.mirapigateway.models.APIZalsarenSession
import com.dorreto.mirapigateway.server.MedicalCenterServer
import com.zalsaren.mirapigateway.exceptions.UnauthorizedException
import com.zalsaren.mirapigateway.exceptions.UnprocessableEntityException
import com.zalsaren.mirapigateway.responses.APIResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MirApiGatewayTest {

    companion object {
        // One server for the class: MirApiGateway builds its Retrofit client once.
        val server by lazy { MedicalCenterServer(0, "alice:secret").start() }
    }

    @Before
    fun pointAtServer() {
        MirApiGateway.baseUrl = "http://localhost:${server.port}/api/v1/"
    }

    /** Runs [call] and idles the main looper, where the callbacks land, until it reports. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Unit means no answer yet. Any real result, null included, differs from it by identity,
        // so a callback that passes null still ends the wait.
        var result: Any? = Unit
        call { result = it }
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s of real time. Each pass runs the main looper's queued callbacks, then
        // sleeps 10 ms so that background work can post more.
        while (result === Unit && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", result !== Unit)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun login(password: String) = await<APIResponse<String>> {
        MirApiGateway.createToken(APICredentials("alice", password), providerAPI = "example", it)
    }

    private fun post(session: APIZalsarenSession) = await<APIResponse<String>> {
        MirApiGateway.postPatientSessionSelf(session, null, it)
    }

    @Test
    fun logsInAndUploadsASession() {
        assertTrue(login("secret") is APIResponse.Success)
        assertEquals(ConnectionStatus.CONNECTED, MirApiGateway.getConnectionStatus())
        val patient = await<Pair<Any?, Throwable?>> { done -> MirApiGateway.getProfile { p, e -> done(p to e) } }
        assertEquals("alice", (patient.first as decodable.APIPatientDecodable.Patient).id)

        val session = APIZalsarenSession(type = "zalsaren", device = APIDevice(serial_number = "E000347"),
            date = "2024-05-06", hour = "10:11:12", trials = emptyList())
        assertTrue(post(session) is APIResponse.Success)
        // getPatientSessionSelf(1) returns the JSON text directly, and the session just posted is
        // taken to be the array's last entry.
        val list = JSONObject(MirApiGateway.getPatientSessionSelf(1)).getJSONArray("sessions")
        val stored = list.getJSONObject(list.length() - 1)
        assertEquals("2024-05-06", stored.getString("date"))
        assertEquals("E000347", stored.getJSONObject("device").getString("serial_number"))
    }

    @Test
    fun wrongPasswordIsUnauthorized() {
        val result = login("wrong")
        assertTrue((result as APIResponse.Error).throwable is UnauthorizedException)
        assertEquals(ConnectionStatus.NOT_CONNECTED, MirApiGateway.getConnectionStatus())
    }

    @Test
    fun sessionWithoutDateIsUnprocessable() {
        // A successful login comes first, so the only thing wrong with the post is its missing
        // date.
        login("secret")
        // Only hour and trials are set, and the gateway reports the server's refusal as
        // UnprocessableEntityException.
        val result = post(APIZalsarenSession(hour = "10:11:12", trials = emptyList()))
        assertTrue((result as APIResponse.Error).throwable is UnprocessableEntityException)
    }
}
