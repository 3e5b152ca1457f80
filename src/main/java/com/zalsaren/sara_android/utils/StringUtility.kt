/*
 * Stateless text helpers for hashing, Base64 and case changes; the hash and Base64 work on the
 * text's UTF-8 bytes.
 */
package com.zalsaren.sara_android.utils

import android.util.Base64
import java.security.MessageDigest

/**
 * In sha256, "%02x" prints a negative Byte as its unsigned value, so -1 becomes "ff" and 10
 * becomes "0a". Kotlin's uppercase() uses the invariant locale, so capitalize does not depend on
 * the device language.
 */
object StringUtility {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lowercase hex digits.
     */
    fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Standard Base64 of the UTF-8 bytes, padded, on one line.
     */
    fun base64Encoded(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * With firstLetterOnly the first character is upper-cased and the rest kept; otherwise the
     * whole text is upper-cased.
     */
    @JvmStatic
    fun capitalize(text: String, firstLetterOnly: Boolean): String =
        if (firstLetterOnly) text.replaceFirstChar { it.uppercase() } else text.uppercase()

    /**
     * True when the text is neither null nor blank.
     */
    @JvmStatic
    fun validateString(text: String?): Boolean = !text.isNullOrBlank()
}
