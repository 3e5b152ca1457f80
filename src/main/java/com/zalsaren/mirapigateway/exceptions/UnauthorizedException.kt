/*
 * Defines an Exception subclass constructed solely from a message string.
 */
package com.zalsaren.mirapigateway.exceptions

class UnauthorizedException(message: String): Exception(message)
