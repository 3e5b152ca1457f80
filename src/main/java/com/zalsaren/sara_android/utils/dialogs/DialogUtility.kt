/*
 * Builds and shows the app's alert, progress, date/time picker and bottom-sheet dialogs from one
 * shared singleton. It keeps two pieces of state: the current progress dialog and the most
 * recently stored bottom sheet. Each show method for these first clears or replaces what is
 * stored, and a matching hide or dismiss call closes it. The AlertDialog helpers tint their
 * buttons after showing, which requires the passed context to be an Activity. DialogBuilder
 * collects settings in mutable fields, then its show() binds them into the generic bottom layout,
 * hosted either as a bottom sheet or as a popup.
 */
package com.zalsaren.sara_android.utils.dialogs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.DialogType
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.sara_android.views.SaraBottomSheet

import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Being an object, the stored dialogs below are shared by every caller for the life of the
 * process, not per activity.
 */
object DialogUtility {

    /**
     * Holds the sheet stored by the showBottomDialog overloads, showFullScreenBottomDialog and
     * showTwoButtonsBottomDialog. DialogBuilder.show never stores its dialog here, so
     * dismissBottomDialog cannot close that one.
     */
    private var mBottomDialog: BottomSheetDialogFragment? = null
    // progress
    private var mProgressDialog: ProgressDialog? = null

    // OK Dialog
    fun showError(context: Context, title: String?, message: String?, block: (() -> Unit)?) {
        val builder = AlertDialog.Builder(context)
        // A null or empty title falls back to the app name, so the header is never blank.
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        } else {
            builder.setTitle(context.getString(R.string.app_name))
        }
        builder.setMessage(message)
        // Close is the only button, and only it runs block. Because this dialog stays cancelable,
        // a back press or outside tap closes it without calling block.
        builder.setNegativeButton(R.string.ns_close) { di, i ->
            di.dismiss()
            block?.invoke()
        }
        builder.create().show()
    }


    // Progress Dialog
    fun showProgressIndeterminate(context: Context?): ProgressDialog? {
        // A null context returns null and shows nothing.
        val ctx = context ?: return null
        // A new dialog is created only when none is stored or the stored one is no longer showing.
        // Otherwise the existing one stays up and null is returned. For example, two calls in a
        // row return the dialog and then null, and one hideProgressIndeterminate closes it. A null
        // result therefore does not always mean nothing is on screen.
        if (mProgressDialog == null || !(mProgressDialog!!.isShowing)) {
            mProgressDialog = ProgressDialog(ctx)
            mProgressDialog!!.setMessage(ctx.getString(R.string.ns_loading))
            mProgressDialog!!.isIndeterminate = true
            // The user cannot back out of it, so hideProgressIndeterminate is the only way shown
            // here to close it.
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
            return mProgressDialog
        }
        return null
    }

    fun hideProgressIndeterminate() {
        // Does nothing when no dialog is stored. Clearing the field lets the next show call build
        // a fresh dialog.
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    // Simple dialog: title and message. Ok button. Callback do nothing
    fun simpleDialog(context: Context?, titleRes: Int, messageRes: Int) {
        // Requires a non-null context (otherwise the `!!` throws), and one that is an Activity,
        // because the show listener casts it.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .setCancelable(false)
            .create()

        // Dialog buttons exist only once the dialog is shown, so the color is applied in the show
        // listener rather than at build time.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Simple dialog: title, message and button.
    @JvmStatic
    fun simpleDialogWithTitle(
        context: Context?,
        titleRes: Int,
        messageRes: Int,
        buttonRes: Int,
        onPositiveButtonClickListener: (() -> Unit)?
    ) {
        // With no listener, invoke yields null and the elvis branch dismisses the dialog. With a
        // listener, only the listener runs, and the dialog closes through AlertDialog's default
        // button handling.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(buttonRes) { d, _ ->
                onPositiveButtonClickListener?.invoke() ?: d.dismiss()
            }
            .setCancelable(false)
            .create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Simple dialog: title, message and button.
    fun simpleDialogWithTitle(
        context: Context?,
        title: String?,
        message: String?,
        button: String?,
        onPositiveButtonClickListener: (() -> Unit)?
    ) {
        // Same flow as the resource-id overload, but with ready strings. The `?:` chooses between
        // the listener and the explicit dismiss in the same way.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { d, _ ->
                onPositiveButtonClickListener?.invoke() ?: d.dismiss()
            }
            .setCancelable(false)
            .create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Simple dialog: title and message. Ok button. Callback.
    @JvmStatic
    fun simpleDialog(
        context: Context?,
        titleRes: Int,
        messageRes: Int,
        onPositiveButtonClickListener: (() -> Unit)?
    ) {
        // The listener runs on OK, and a null listener makes OK just close the dialog. Because the
        // dialog is not cancelable, OK is the only way out.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveButtonClickListener?.invoke() }
            .setCancelable(false)
            .create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Simple dialog: title and message. Ok button. String version.
    @JvmStatic
    fun simpleDialog(
        context: Context?,
        title: String?,
        message: String?
    ) {
        // The label comes from the app's own ns_ok string, not the platform's ok string used by
        // the other OK dialogs.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ns_ok) { d, _ -> d.dismiss() }
            .setCancelable(false)
            .create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Two buttons Dialog.
    @JvmStatic
    fun yesNoDialog(
        context: Context?,
        title: Int,
        message: Int,
        onPositiveButtonClickListener: (() -> Unit)?,
        onNegativeButtonClickListener: (() -> Unit)?
    ) {
        // Resolves both ids to strings with the same context and delegates to the String overload.
        // A null context throws here, before any dialog is built.
        yesNoDialog(
            context!!, context.getString(title), context.getString(message),
            onPositiveButtonClickListener, onNegativeButtonClickListener
        )
    }

    /**
     * Not cancelable, so the user must pick Yes or No. Each button runs its own optional callback,
     * and a null callback just closes the dialog.
     */
    @JvmStatic
    fun yesNoDialog(
        context: Context?,
        title: String?,
        message: String?,
        onPositiveButtonClickListener: (() -> Unit)?,
        onNegativeButtonClickListener: (() -> Unit)?
    ) {
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes) { _, _ -> onPositiveButtonClickListener?.invoke() }
            .setNegativeButton(android.R.string.no) { _, _ -> onNegativeButtonClickListener?.invoke() }
            .setCancelable(false)
            .create()

        // Both buttons get the same dark blue, again only after show when the buttons exist.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }

    // Two buttons Dialog.
    fun yesNoDialog(
        context: Context?,
        titleRes: Int,
        messageRes: Int,
        yesButtonRes: Int,
        noButtonRes: Int,
        onPositiveButtonClickListener: (() -> Unit)? = null,
        onNegativeButtonClickListener: (() -> Unit)? = null
    ) {
        // Same as the String yes/no dialog, but every text, including the button labels, comes
        // from resource ids. Both callbacks default to null.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(yesButtonRes) { _, _ -> onPositiveButtonClickListener?.invoke() }
            .setNegativeButton(noButtonRes) { _, _ -> onNegativeButtonClickListener?.invoke() }
            .setCancelable(false)
            .create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(UIUtility.getColor(context as Activity, R.color.color_dark_blue))
        }
        alertDialog.show()
    }


    // Bottom sheet dialog.
    fun showBottomDialog(
        activity: BaseActivity,
        @LayoutRes viewLayout: Int,
        onShown: ((dialog: AppCompatDialogFragment) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null
    ) {
        // Delegates with isCancelable set to true.
        showBottomDialog(activity, viewLayout, true, onShown, onDismissed)
    }

    fun showBottomDialog(
        activity: BaseActivity,
        @LayoutRes viewLayout: Int,
        isCancelable: Boolean,
        onShown: ((dialog: AppCompatDialogFragment) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null
    ) {
        // Any previously stored sheet is dismissed first, so at most one tracked sheet is open.
        // The new sheet is stored only after show is called.
        dismissBottomDialog()
        val saraBottomSheet: SaraBottomSheet =
            SaraBottomSheet.newInstance(viewLayout, isCancelable, onShown, onDismissed)
        saraBottomSheet.show(activity.supportFragmentManager, "ModalBottomSheet")
        mBottomDialog = saraBottomSheet
    }

    fun showBottomDialog(
        activity: BaseActivity,
        fragment: BottomSheetDialogFragment,
        tag: String
    ) {
        // Accepts a fragment the caller has already built, under the caller's own tag. It becomes
        // the tracked sheet, so dismissBottomDialog can close it later.
        dismissBottomDialog()
        mBottomDialog = fragment
        mBottomDialog!!.show(activity.supportFragmentManager, tag)
    }


    // Full screen bottom sheet dialog.
    fun showFullScreenBottomDialog(
        activity: BaseActivity,
        @LayoutRes viewLayout: Int,
        onShown: ((dialog: AppCompatDialogFragment) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {
        dismissBottomDialog()
        val saraBottomSheet: SaraBottomSheet =
            SaraBottomSheet.newInstance(viewLayout, isCancelable, onShown, onDismissed)
        // The full-screen flag is set before show, unlike the plain showBottomDialog path, which
        // otherwise matches this one.
        saraBottomSheet.isFullScreen = true
        saraBottomSheet.show(activity.supportFragmentManager, "ModalBottomSheet")
        mBottomDialog = saraBottomSheet
    }

    /**
     * Safe to call when nothing is stored. The stored sheet is closed and forgotten, so a second
     * call is a no-op.
     */
    fun dismissBottomDialog() {
        mBottomDialog?.dismiss()
        mBottomDialog = null
    }

    // Date and time pickers
    fun dateDialog(
        context: Context?,
        calendar: Calendar?,
        minDate: Date?,
        maxDate: Date?,
        listener: DatePickerDialog.OnDateSetListener?
    ): DatePickerDialog? {
        // A null context returns null without showing anything.
        val ctx = context ?: return null
        var calendario = calendar
        // A null calendar preselects the current date.
        if (calendario == null) {
            calendario = Calendar.getInstance()
        }
        val year: Int = calendario.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects. March yields 2 and is passed
        // on unchanged.
        val month: Int = calendario.get(Calendar.MONTH)
        val day: Int = calendario.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(ctx, listener, year, month, day)
        // Shows the calendar view rather than spinners.
        dialog.datePicker.setSpinnersShown(false)
        dialog.datePicker.setCalendarViewShown(true)

        if (minDate != null) {
            // Bounds are epoch milliseconds taken from Date.time. A null bound leaves that side
            // open.
            dialog.datePicker.minDate = minDate.time
        }
        if (maxDate != null) {
            dialog.datePicker.maxDate = maxDate.time
        }
        dialog.show()
        return dialog
    }

    fun timeDialog(
        context: Context?,
        hour: Int,
        minute: Int,
        listener: TimePickerDialog.OnTimeSetListener?
    ): TimePickerDialog? {
        val ctx = context ?: return null
        // The final true selects the 24-hour view, so hour is expected in the range 0 to 23.
        val dialog = TimePickerDialog(ctx, listener, hour, minute, true)
        dialog.show()
        return dialog
    }

    fun showTwoButtonsBottomDialog(
        activity: BaseActivity,
        dialogTitleResource: Int,
        dialogTextResource: Int,
        firstButtonTextResource: Int = R.string.ns_ok,
        secondButtonTextResource: Int = R.string.ns_cancel,
        onFirstButtonPressed: (() -> Unit)? = null,
        onSecondButtonPressed: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {
        // Runs as the sheet's view-created action, so requireView() has a view. The generic layout
        // must contain all four ids, or findViewById returns null and the text assignments fail.
        val showBottomDialogAction: (AppCompatDialogFragment) -> Unit = {
            val title = it.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_title)
            val text = it.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_text)
            val firstButton = it.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_firstButton)
            val secondButton = it.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_secondButton)

            title.text = activity.getString(dialogTitleResource)
            text.text = activity.getString(dialogTextResource)
            firstButton.text = activity.getString(firstButtonTextResource)
            secondButton.text = activity.getString(secondButtonTextResource)

            firstButton.setOnClickListener {
                // Closes the stored sheet, normally this one, before the callback runs. A callback
                // that opens a new sheet therefore is not closed by this click.
                dismissBottomDialog()
                onFirstButtonPressed?.invoke()
            }

            secondButton.setOnClickListener {
                dismissBottomDialog()
                onSecondButtonPressed?.invoke()
            }
        }
        // Replaces any tracked sheet. The new sheet is stored before show, unlike
        // showBottomDialog, which stores it after.
        dismissBottomDialog()
        mBottomDialog = SaraBottomSheet.newInstance(
            layoutResource = R.layout.dialog_bottom_generic,
            isCancelable = isCancelable,
            onViewCreatedAction = showBottomDialogAction
        )
        mBottomDialog!!.show(activity.supportFragmentManager, "ModalBottomSheet")
    }

    /**
     * Set the public fields, then call show(). Unset fields keep the defaults below, such as a
     * green top image, a warning title and body, OK/Cancel labels and a visible second button.
     */
    class DialogBuilder(private val activity: BaseActivity) {
        var onDismissed: (() -> Unit)? = null
        var dialogType: DialogType = DialogType.BOTTOM_DIALOG
        var topImageResource = R.drawable.rounded_bg_green
        var titleResource = R.string.ns_warning
        var contentResource = R.string.ns_warning
        var firstButtonTextResource = R.string.ns_ok
        var secondButtonTextResource = R.string.ns_cancel
        /**
         * When false, only the second button is hidden; its click listener is still attached.
         */
        var shouldShowSecondButton = true
        var onFirstButtonPressed: (() -> Unit)? = null
        var onSecondButtonPressed: (() -> Unit)? = null
        var isCancelable = true

        /**
         * Builds a new dialog on every call and returns it, so the caller can keep the reference
         * to close it later.
         */
        fun show(): AppCompatDialogFragment {
            // The values are read when the view is created, not when show() is called, so field
            // changes made between the two are picked up. Each button closes its own dialog, not
            // the tracked sheet, before running its callback. Cancelability is also applied here,
            // which is the only place the popup variant receives it.
            val showAction: (AppCompatDialogFragment) -> Unit = { dialog ->
                val topImage = dialog.requireView().findViewById<ImageView>(R.id.dialogBottomGeneric_topImage)
                val title = dialog.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_title)
                val text = dialog.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_text)
                val firstButton = dialog.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_firstButton)
                val secondButton = dialog.requireView().findViewById<TextView>(R.id.dialogBottomGeneric_secondButton)

                topImage.setImageResource(topImageResource)
                title.text = activity.getString(titleResource)
                text.text = activity.getString(contentResource)
                firstButton.text = activity.getString(firstButtonTextResource)
                secondButton.text = activity.getString(secondButtonTextResource)

                firstButton.setOnClickListener {
                    dialog.dismiss()
                    onFirstButtonPressed?.invoke()
                }

                if (!shouldShowSecondButton) secondButton.isVisible = false
                secondButton.setOnClickListener {
                    dialog.dismiss()
                    onSecondButtonPressed?.invoke()
                }
                dialog.isCancelable = isCancelable
            }
            // Both variants use the same generic layout and binding lambda. Only BOTTOM_DIALOG
            // passes isCancelable to newInstance.
            val dialog: AppCompatDialogFragment = when (dialogType) {
                DialogType.BOTTOM_DIALOG -> SaraBottomSheet.newInstance(
                    R.layout.dialog_bottom_generic,
                    isCancelable,
                    showAction,
                    onDismissed
                )
                DialogType.POPUP_DIALOG -> MaterialDialog.newInstance(
                    R.layout.dialog_bottom_generic,
                    onDismissedAction = onDismissed,
                    onViewCreatedAction = showAction
                )
            }
            // Closes any tracked sheet, but this dialog is not stored. Only the returned reference
            // or its own buttons can close it. It is shown under the tag "DIALOG".
            dismissBottomDialog()
            dialog.show(activity.supportFragmentManager, "DIALOG")
            return dialog
        }
    }
}
