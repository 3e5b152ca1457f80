/*
 * Holds a BottomSheetDialogFragment extension that makes a shown sheet fill the window and open
 * fully expanded.
 */
package com.zalsaren.sara_android.extensions

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

object BottomSheetDialogFragmentExtensions {

    /**
     * Stretches the shown sheet to the full window height, expanded with no collapsed step. Call
     * it once the dialog exists (onStart or later).
     */
    fun BottomSheetDialogFragment.setFullScreen() {
        // Returns without doing anything when there is no dialog yet or the Material sheet view is
        // absent, so calling too early is a silent no-op.
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.requestLayout()
        BottomSheetBehavior.from(sheet).apply {
            // Skipping the collapsed state makes a downward drag hide the sheet instead of
            // stopping at the collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
