/*
 * Models a result as either a success value or an error throwable.
 */
package com.zalsaren.mirapigateway.responses

sealed class APIResponse<out T> {
    data class Success<T>(val data: T) : APIResponse<T>()
    /**
     * Typed as APIResponse<Nothing>, so the covariant out lets one Error stand in for any
     * APIResponse<T>.
     */
    data class Error(val throwable: Throwable) : APIResponse<Nothing>()
}
