/*
 * Defines an Exception subclass whose only contents are the given message.
 */
package com.zalsaren.mirapigateway.exceptions

class BadRequestException(message: String): Exception(message)
