/*
 * Retrofit turns this interface into an HTTP client, with each path resolved against the gateway's
 * base URL. Every method returns an unstarted Call that the caller must enqueue or execute. Bodies
 * and typed responses go through the gateway's Gson converter, while ResponseBody results stay as
 * raw bytes.
 */
package com.dorreto.mirapigateway

import com.dorreto.mirapigateway.models.APIPatient
import decodable.APIPatientDecodable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MirApi {
    /**
     * The map is serialized as a flat JSON object holding its keys.
     */
    @POST("auth/token")
    fun createToken(@Body parameters: Map<String, String>): Call<ResponseBody>

    @GET("patients/me")
    fun getProfile(): Call<APIPatientDecodable>

    @PUT("patients/me")
    fun updateProfile(@Body patient: APIPatient): Call<Void>

    @GET("patients/me/sessions")
    fun getPatientSessions(@Query("page") page: Int): Call<ResponseBody>

    /**
     * The type fills the {type} path segment, so "oximetry" posts to
     * patients/me/sessions/oximetry.
     */
    @POST("patients/me/sessions/{type}")
    fun postPatientSession(
        @Path("type") type: String, // Path parameter for "oximetry" or "zalsaren"
        @Body sessionWrapper: Any  // Dynamic body based on the type
    ): Call<Void>

}
