/*
 * Small view helpers for activities: toasts, resource lookups, the soft keyboard and the
 * navigation bar. The keyboard helpers reach the input method service through inputMethodManager.
 */
package com.zalsaren.sara_android.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object UIUtility {

    /**
     * Shown on the UI thread, so background callers may use it too.
     */
    fun showToast(activity: Activity, message: String) =
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }

    /**
     * The string is looked up on the calling thread; only the toast itself moves to the UI thread.
     */
    fun showToast(activity: Activity, @StringRes messageId: Int) = showToast(activity, activity.getString(messageId))

    fun getColor(context: Context, @ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

    /**
     * The !! throws NullPointerException when ContextCompat returns no drawable for the id.
     */
    fun getDrawable(context: Context, @DrawableRes drawableId: Int): Drawable = ContextCompat.getDrawable(context, drawableId)!!

    /**
     * toggleSoftInput toggles, so a call made while the keyboard is already shown hides it.
     */
    fun showKeyboard(activity: Activity) =
        inputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

    /**
     * Hides the keyboard from the focused view, or from the window when nothing has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Falling back to the decor view means the call does not need a focused view.
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboardFromEditText(activity: Activity, editText: EditText) =
        inputMethodManager(activity).hideSoftInputFromWindow(editText.windowToken, 0)

    /**
     * false hides the navigation bar (it comes back on a swipe and hides again); true restores the
     * normal display.
     */
    @Suppress("DEPRECATION")
    fun setSystemNavigationBarVisibility(activity: Activity, visible: Boolean) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so showing clears every system UI flag on the decor view,
        // not only the two set when hiding.
        activity.window.decorView.systemUiVisibility = if (visible) View.SYSTEM_UI_FLAG_VISIBLE
        else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun inputMethodManager(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
