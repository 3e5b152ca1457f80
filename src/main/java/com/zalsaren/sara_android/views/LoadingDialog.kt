/*
 * A fragment-hosted progress dialog whose only content is an indeterminate ProgressBar built in
 * code.
 */
package com.zalsaren.sara_android.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A modal spinner on a clear background; the user cannot dismiss it, the caller does.
 */
class LoadingDialog : DialogFragment() {

    companion object {
        fun newInstance() = LoadingDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set on the fragment, so back presses and touches outside the dialog do not close
        // it; only a dismiss from code does.
        isCancelable = false
        return Dialog(requireContext()).apply {
            setContentView(ProgressBar(context).apply { isIndeterminate = true })
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
