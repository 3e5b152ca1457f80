/*
 * Wraps the decoded auth response fields in a single auth object.
 */
package decodable

data class APIAuthDecodable (
    val auth: Auth
) {
    /**
     * Only status and expiresIn are non-null; the token strings and scopes may be null.
     */
    data class Auth(
        val status: Int,
        val accessToken: String?,
        val tokenType: String?,
        val refreshToken: String?,
        val expiresIn: Int,
        val scopes: String?
    )
}
