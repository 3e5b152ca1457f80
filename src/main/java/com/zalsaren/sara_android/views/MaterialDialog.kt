/*
 * A dialog fragment that inflates a layout chosen by the caller and then passes itself to a
 * callback, so the caller can bind views and actions. When size adjustment is on, each resume
 * gives the window a transparent background and a fixed width. Dismissal triggers an optional
 * callback. Instances are built through the two factories, which differ only in their default
 * layout.
 */
package com.zalsaren.sara_android.views

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.zalsaren.sara_android.R

class MaterialDialog : AppCompatDialogFragment() {
    private var layoutResource: Int = R.layout.dialog_generic
    private var adjustDialogSize: Boolean = true
    /**
     * Public, so it can be replaced after creation; null means dismissal notifies nobody.
     */
    var onDismissedAction: (() -> Unit)? = null
    /**
     * Must be set, as the factories do, before the view is created, or onViewCreated throws for an
     * uninitialised lateinit.
     */
    private lateinit var onViewCreatedAction: (MaterialDialog) -> Unit

    companion object {
        fun newInstance(
            @LayoutRes layoutResource: Int = R.layout.dialog_generic,
            adjustDialogSize: Boolean = true,
            onDismissedAction: (() -> Unit)? = null,
            onViewCreatedAction: (MaterialDialog) -> Unit
        ): MaterialDialog {
            val materialDialog = MaterialDialog()
            materialDialog.layoutResource = layoutResource
            materialDialog.adjustDialogSize = adjustDialogSize
            materialDialog.onViewCreatedAction = onViewCreatedAction
            materialDialog.onDismissedAction = onDismissedAction
            return materialDialog
        }

        /**
         * Same wiring as newInstance; only the default layout differs.
         */
        fun newInstanceAppBlocked(
            @LayoutRes layoutResource: Int = R.layout.dialog_blocked,
            adjustDialogSize: Boolean = true,
            onDismissedAction: (() -> Unit)? = null,
            onViewCreatedAction: (MaterialDialog) -> Unit
        ): MaterialDialog {
            val materialDialog = MaterialDialog()
            materialDialog.layoutResource = layoutResource
            materialDialog.adjustDialogSize = adjustDialogSize
            materialDialog.onViewCreatedAction = onViewCreatedAction
            materialDialog.onDismissedAction = onDismissedAction
            return materialDialog
        }
    }

    /**
     * attachToRoot is false because the dialog attaches the inflated view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResource, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so the callback can look up views through the fragment's view and
        // call dismiss on it.
        onViewCreatedAction(this)
    }

    override fun onResume() {
        super.onResume()
        if (adjustDialogSize) {
            val window: Window? = dialog!!.window
            val params: WindowManager.LayoutParams = window!!.attributes

            // Clearing the window background lets the layout's own background show; the width
            // comes from the _200sdp dimension and the height wraps its content.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.width = resources.getDimension(R.dimen._200sdp).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the superclass finishes dismissing, so the fragment is already on its way
        // out when the callback runs.
        onDismissedAction?.invoke()
    }
}
