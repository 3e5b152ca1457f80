/*
 * A singleton gateway that lazily builds one Retrofit client over MirApi and shares a mutable
 * header map, which an interceptor copies onto every outgoing request. createToken is meant to run
 * first: on success it writes the bearer token and username into that map, so later profile and
 * session calls are authenticated. Connection state is published through LiveData, and callback
 * results arrive on the main looper. getPatientSessionSelf is the only blocking call. Failed HTTP
 * responses are mapped by status code to exception types, which are passed to the caller inside
 * APIResponse.Error or as a Throwable.
 */
package com.dorreto.mirapigateway

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dorreto.mirapigateway.models.APICredentials
import com.dorreto.mirapigateway.models.APIOximetrySession
import com.dorreto.mirapigateway.models.APIPatient
import com.dorreto.mirapigateway.models.APIZalsarenSession
import com.zalsaren.mirapigateway.exceptions.BadRequestException
import com.zalsaren.mirapigateway.exceptions.NetworkException
import com.zalsaren.mirapigateway.exceptions.ServerErrorException
import com.zalsaren.mirapigateway.exceptions.TaskNotFoundException
import com.zalsaren.mirapigateway.exceptions.UnauthorizedException
import com.zalsaren.mirapigateway.exceptions.UnprocessableEntityException
import com.zalsaren.mirapigateway.responses.APIResponse
import decodable.APIPatientDecodable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

object MirApiGateway {

    /**
     * The trailing slash is needed so Retrofit appends the relative paths instead of replacing the
     * last segment. Settable (before the first call) to point at another server, for example
     * "http://localhost:8080/api/v1/".
     */
    var baseUrl = "https://api.gateway.example/api/v1/"

    // Internal headers and provider
    internal val headers = mutableMapOf(
        "X-MIR-Provider" to "",
        "Accept" to "application/json",
        "X-MIR-APP" to "spirobankapp",
        "X-MIR-OS" to "android",
        "X-AUTH-USERNAME" to "",
        "X-MIR-DEVICE" to "",
    )
    /**
     * Assigned only after the token call succeeds, whereas the X-MIR-Provider header is set before
     * the request is sent.
     */
    internal var provider: String = ""
    /**
     * LiveData.setValue must run on the main thread, so createToken, which sets this
     * synchronously, has to be called from the main thread.
     */
    val connectionStatus: MutableLiveData<ConnectionStatus> = MutableLiveData(ConnectionStatus.NOT_CONNECTED)

    // Lazy Retrofit API instance
    private val api: MirApi by lazy {
        // HEADERS logs request and response lines plus headers, but not bodies.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }

        // Add a logging interceptor to log headers
        val headersInterceptor = Interceptor { chain ->
            val originalRequest = chain.request()
            // header() replaces any existing value with the same name, so values from the map
            // override headers that were set on the call itself.
            val requestBuilder: Request.Builder = originalRequest.newBuilder()

            // Add dynamic headers to the request
            headers.forEach { (key, value) ->
                requestBuilder.header(key, value)
            }

            // Build the request and log its headers
            val request = requestBuilder.build()

            // Log the headers, hiding the bearer token
            val requestHeaders = request.headers
            // These lines are logged here because the logging interceptor runs first and never
            // sees the dynamic headers added in this interceptor.
            Log.d("HeadersInterceptor", "Headers for request: ${request.url}")
            requestHeaders.names().forEach { name ->
                val value = if (name.equals("Authorization", ignoreCase = true)) "<redacted>" else requestHeaders.get(name)
                Log.d("HeadersInterceptor", "$name: $value")
            }

            chain.proceed(request)
        }

        // Application interceptors run in the order they are added, so logging wraps
        // headersInterceptor and sees the request before the map is applied.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(headersInterceptor)
            .build()

        // Translates camelCase Kotlin fields to snake_case JSON in both directions; for example,
        // firstName maps to first_name, while serial_number stays unchanged.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // baseUrl is read only once, when the lazy api is first used, so changing it afterwards
        // has no effect.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Callbacks on the main thread, as Retrofit does on a device, also on a JVM host.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(MirApi::class.java)
    }

    // Cancel connection
    fun cancelConnection() {
        // Only the status changes; in-flight calls and the headers, including any Authorization
        // token, are left as they are.
        connectionStatus.value = ConnectionStatus.NOT_CONNECTED
    }

    // Current connection status
    fun getConnectionStatus(): ConnectionStatus? {
        // Nullable only because LiveData.value is; this object only ever stores non-null states.
        return connectionStatus.value
    }

    // Create Token
    fun createToken(user: APICredentials, providerAPI: String, completion: (APIResponse<String>) -> Unit) {
        val parameters = mapOf("username" to user.username, "password" to user.password)

        // Update headers with the provider
        headers["X-MIR-Provider"] = providerAPI

        // Set status to connecting
        connectionStatus.value = ConnectionStatus.CONNECTING
        api.createToken(parameters).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // An empty or non-JSON body is reported through completion.
                    val rawResponse = response.body()?.string() ?: ""
                    // Parse the "auth" object to get the "access_token"
                    val json = try {
                        JSONObject(rawResponse)
                    } catch (e: Exception) {
                        connectionStatus.value = ConnectionStatus.NOT_CONNECTED
                        // return leaves onResponse only, and the status has already been reset so
                        // observers never stay stuck on CONNECTING.
                        completion(APIResponse.Error(Throwable("Invalid token response: ${e.message}")))
                        return
                    }
                    // A missing "auth" object or access_token is reported through completion.
                    val authObject = json.optJSONObject("auth")
                    // For example, a body of {"auth":{"access_token":"abc"}} leads to the header
                    // "Authorization: Bearer abc" being set.
                    val accessToken = if (authObject != null && authObject.has("access_token")) {
                        authObject.getString("access_token")
                    } else {
                        connectionStatus.value = ConnectionStatus.NOT_CONNECTED
                        completion(
                            APIResponse.Error(
                                Throwable("Missing access_token in response")
                            )
                        )
                        return
                    }

                    // Update headers with the actual token
                    headers["Authorization"] = "Bearer $accessToken"
                    this@MirApiGateway.provider = providerAPI
                    headers["X-AUTH-USERNAME"] = user.username

                    // Set status to connected
                    connectionStatus.value = ConnectionStatus.CONNECTED
                    completion(APIResponse.Success("success"))
                } else {
                    connectionStatus.value = ConnectionStatus.NOT_CONNECTED
                    completion(
                        APIResponse.Error(
                            when (response.code()) {
                                // Only 400, 401 and 500 get dedicated types; a 403, for instance,
                                // becomes a plain Throwable carrying the raw error body text.
                                400 -> BadRequestException("Request has missing or wrongly formatted data")
                                401 -> UnauthorizedException("Unauthorized access")
                                500 -> ServerErrorException("The server has encountered an issue")
                                else -> Throwable(response.errorBody()?.string() ?: "Unknown error")
                            }
                        )
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                connectionStatus.value = ConnectionStatus.NOT_CONNECTED
                // Reached for transport failures such as DNS, connection or timeout errors, where
                // no HTTP status exists.
                completion(APIResponse.Error(NetworkException("Network error: ${t.message}")))
            }
        })
    }

    // Get Profile
    fun getProfile(completion: (APIPatientDecodable.Patient?, Throwable?) -> Unit) {
        // The body is parsed by Gson into APIPatientDecodable. A success whose body or patient
        // field is missing yields (null, null), so callers must check the patient and not just the
        // error.
        api.getProfile().enqueue(object: Callback<APIPatientDecodable> {
            override fun onResponse(call: Call<APIPatientDecodable>, response: Response<APIPatientDecodable>) {
                if (response.isSuccessful) {
                    val patient = response.body()?.patient

                    completion(patient, null)
                } else {
                    // The Throwable message is null when the server returns no error body.
                    completion(null, Throwable(response.errorBody()?.string()))
                }
            }

            override fun onFailure(call: Call<APIPatientDecodable>, t: Throwable) {
                completion(null, t)
            }
        })
    }

    // Update Profile
    fun updateProfile(patient: APIPatient) {
        // Fire-and-forget: the caller gets no result, and failures are only printed to standard
        // output.
        api.updateProfile(patient).enqueue(object: Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    println("Error updating profile: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                println("Failed to update profile: ${t.message}")
            }
        })
    }

    // Get Patient's Sessions
    @Throws(IOException::class)
    fun getPatientSessionSelf(page: Int = 1): String {
        // execute() blocks the calling thread, and on Android's main thread that throws
        // NetworkOnMainThreadException, so callers must use a background thread.
        val response = api.getPatientSessions(page).execute()
        // body() is null for non-2xx responses, so any HTTP error returns "" without its error
        // body, while IOException propagates to the caller.
        return response.body()?.string() ?: ""
    }

    // Post Session
    fun postPatientSessionSelf(
        sessionSpiro: APIZalsarenSession?,
        sessionOxi: APIOximetrySession?,
        completion: (APIResponse<String>) -> Unit
    ) {
        // Determine the type of session to post
        val type: String
        // Declared nullable but assigned in every branch that does not return, so the later
        // non-null assertion cannot throw.
        val sessionWrapper: Any?
        var deviceSN: String? = ""

        // Zalsaren wins when both are given; the oximetry session is then ignored.
        when {
            sessionSpiro != null -> {
                type = "zalsaren"
                sessionWrapper = APIZalsarenSession.SessionWrapper(sessionSpiro)
                // A missing device or serial number sends an empty X-MIR-DEVICE header, and the
                // value stays in the shared map for all later requests.
                deviceSN = sessionSpiro.device?.serial_number ?: ""
                headers["X-MIR-DEVICE"] = deviceSN
            }
            // Reached only when no zalsaren session is given.
            sessionOxi != null -> {
                type = "oximetry"
                sessionWrapper = APIOximetrySession.SessionWrapper(sessionOxi)
                deviceSN = sessionOxi.device?.serial_number ?: ""
                headers["X-MIR-DEVICE"] = deviceSN
            }
            else -> {
                completion(APIResponse.Error(Throwable("Unable to send the session. Please try again or contact the administrator.")))
                return
            }
        }

        // Call the API
        api.postPatientSession(type, sessionWrapper!!).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    completion(APIResponse.Success("success"))
                } else {
                    // The "{}" fallback parses cleanly and yields the message "Unknown error".
                    val errorJson = response.errorBody()?.string() ?: "{}"
                    val errorResponse = try {
                        val json = JSONObject(errorJson)

                        // Extract error and message
                        val errorCode = json.optString("error")
                        val errorMessage = json.optString("message", "Unknown error")

                        // Handle task_not_found specifically
                        if (response.code() == 404 && errorCode == "task_not_found") {
                            TaskNotFoundException(errorMessage)
                        } else {
                            // Handle other status codes
                            when (response.code()) {
                                400 -> BadRequestException(errorMessage)
                                401 -> UnauthorizedException(errorMessage)
                                422 -> UnprocessableEntityException(errorMessage)
                                500 -> ServerErrorException(errorMessage)
                                else -> Throwable(errorMessage)
                            }
                        }
                    } catch (e: Exception) {
                        // A non-JSON body, such as an HTML error page, ends up here, and the
                        // status code is not included in the message.
                        Throwable("Failed to parse error response: ${e.message}")
                    }
                    completion(APIResponse.Error(errorResponse))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Same network-failure mapping as in createToken, but the connection status is
                // left unchanged.
                completion(APIResponse.Error(NetworkException("Network error: ${t.message}")))
            }
        })
    }
}
