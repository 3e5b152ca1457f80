/*
 * Static one-call helpers. Each function takes a receiver or constructor arguments, makes one call
 * to a platform or AndroidX API and returns that result unchanged. No function keeps state or uses
 * another, so they can be called in any order. The tint getters are overloaded per widget class,
 * and the two setters write into the object they are given.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.media.session.MediaSession
import android.os.Bundle
import android.util.AttributeSet
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.coordinatorlayout.widget.CoordinatorLayout

object ComponentDialogExternalSyntheticApiModelOutline0 {
  @JvmStatic
  fun newUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException {
    return InspectionCompanion.UninitializedPropertyMapException()
  }

  @JvmStatic
  fun saveAttributeDataForStyleable(layout: CoordinatorLayout, context: Context, ids: IntArray, set: AttributeSet?, array: TypedArray, i: Int, i1: Int) {
    layout.saveAttributeDataForStyleable(context, ids, set, array, i, i1)
  }

  /**
   * The overload is chosen at compile time from the argument's declared type. Every overload reads
   * the same compoundDrawableTintMode property and can return null.
   */
  @JvmStatic
  fun getCompoundDrawableTintMode(
    button: AppCompatToggleButton
  ): PorterDuff.Mode? {
    return button.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(
    view: AppCompatTextView
  ): PorterDuff.Mode? {
    return view.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(view: AppCompatMultiAutoCompleteTextView): PorterDuff.Mode? {
    return view.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(text: AppCompatEditText): PorterDuff.Mode? {
    return text.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(
    view: AppCompatCheckedTextView
  ): PorterDuff.Mode? {
    return view.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(
    box: AppCompatCheckBox
  ): PorterDuff.Mode? {
    return box.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(button: AppCompatButton): PorterDuff.Mode? {
    return button.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(
    view: AppCompatAutoCompleteTextView
  ): PorterDuff.Mode? {
    return view.compoundDrawableTintMode
  }

  @JvmStatic
  fun getCompoundDrawableTintMode(
    button: AppCompatRadioButton
  ): PorterDuff.Mode? {
    return button.compoundDrawableTintMode
  }

  /**
   * The property syntax calls the view's tint-list getter, and the nullable return lets an unset
   * tint come back as null.
   */
  @JvmStatic
  fun getCompoundDrawableTintList(
    button: AppCompatToggleButton
  ): ColorStateList? {
    return button.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(
    view: AppCompatTextView
  ): ColorStateList? {
    return view.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(view: AppCompatMultiAutoCompleteTextView): ColorStateList? {
    return view.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(text: AppCompatEditText): ColorStateList? {
    return text.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(
    view: AppCompatCheckedTextView
  ): ColorStateList? {
    return view.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(
    box: AppCompatCheckBox
  ): ColorStateList? {
    return box.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(button: AppCompatButton): ColorStateList? {
    return button.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(
    view: AppCompatAutoCompleteTextView
  ): ColorStateList? {
    return view.compoundDrawableTintList
  }

  @JvmStatic
  fun getCompoundDrawableTintList(
    button: AppCompatRadioButton
  ): ColorStateList? {
    return button.compoundDrawableTintList
  }

  /**
   * A null bundle is handed to the constructor unchanged, and the new session is not kept here.
   */
  @JvmStatic
  fun newMediaSession(context: Context, tag: String, bundle: Bundle?): MediaSession {
    return MediaSession(context, tag, bundle)
  }

  @JvmStatic
  fun newJobWorkItem(intent: Intent): JobWorkItem {
    return JobWorkItem(intent)
  }

  /**
   * The int is written with no range check into the caller's own params object, so the change
   * shows up there and nothing is returned.
   */
  @JvmStatic
  fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
  }

  /**
   * The given Configuration is changed in place, and colorMode is stored exactly as passed.
   */
  @JvmStatic
  fun setColorMode(configuration: Configuration, colorMode: Int) {
    configuration.colorMode = colorMode
  }

  /**
   * Returns the dialog's dispatcher as reported and registers nothing on it.
   */
  @JvmStatic
  fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
    return dialog.onBackInvokedDispatcher
  }
}
