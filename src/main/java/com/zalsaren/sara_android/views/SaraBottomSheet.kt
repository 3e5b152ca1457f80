/*
 * Bottom-sheet dialog fragment that inflates a caller-supplied layout and hands itself to a
 * callback so the caller can bind the views. newInstance sets the layout, cancelability and the
 * two callbacks. The dialog opens expanded, switches to full screen in onStart when isFullScreen
 * is set, and reports dismissal through onDismissedAction.
 */
package com.zalsaren.sara_android.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.BottomSheetDialogFragmentExtensions.setFullScreen

class SaraBottomSheet: BottomSheetDialogFragment() {

    /**
     * Runs on every onResume, not only once, so it must cope with being called again after the
     * sheet returns to the foreground.
     */
    private var onViewCreatedAction: ((AppCompatDialogFragment) -> Unit)? = null
    var onDismissedAction: (() -> Unit)? = null
    /**
     * Read in onStart, so it must be set before the fragment starts to take effect.
     */
    var isFullScreen = false

    /**
     * Layout used when the fragment is built without newInstance.
     */
    private var layoutResource = R.layout.dialog_generic
    private var adjustDialogSize = true

    companion object {

        const val TAG = "ModalBottomSheet"

        fun newInstance(layoutResource: Int,
                        isCancelable: Boolean,
                        onViewCreatedAction: ((AppCompatDialogFragment) -> Unit)? = null,
                        onDismissedAction: (() -> Unit)? = null
        ): SaraBottomSheet {
            // Values are stored in plain fields, not in the fragment arguments.
            val fragment = SaraBottomSheet()
            fragment.layoutResource = layoutResource
            fragment.onViewCreatedAction = onViewCreatedAction
            fragment.onDismissedAction = onDismissedAction
            fragment.isCancelable = isCancelable
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            setFullScreen()
        }
    }

    // Open the sheet in expanded state
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(),theme)
        val bottomSheet = dialog
        // Setting the state before the dialog is shown makes the sheet open fully expanded instead
        // of peeking.
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResource, container, false)
    }

    override fun onResume() {
        super.onResume()
        onViewCreatedAction?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base class has handled the dismissal.
        onDismissedAction?.invoke()
    }
}
