/*
 * Thin typed wrappers over one SharedPreferences instance, where each read supplies a default for
 * a missing key.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.sara_android.MyApplication

/**
 * Reads and writes the app's "sara_prefs" store that MyApplication opens at start. Every write is
 * applied in the background. A byte is kept as an int, so the same key also reads with getInt.
 */
object SharedPrefsUtility {

    /**
     * This is a getter, not a stored value, so every call goes to MyApplication.mPrefs as it is at
     * that moment.
     */
    private val prefs get() = MyApplication.mPrefs

    fun hasKey(key: String): Boolean = prefs.contains(key)

    fun contains(key: String): Boolean = hasKey(key)

    fun removeKey(key: String) = prefs.edit().remove(key).apply()

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString defines, and getString
     * then returns the default.
     */
    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInteger(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun setInteger(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getFloat(key: String, default: Float = 0f): Float = prefs.getFloat(key, default)

    fun setFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * toByte keeps only the low 8 bits, so a value stored as 300 through setInteger reads back as
     * 44, and 200 reads back as -56.
     */
    fun getByte(key: String, default: Byte = 0): Byte = prefs.getInt(key, default.toInt()).toByte()

    fun setByte(key: String, value: Byte) = setInteger(key, value.toInt())
}
