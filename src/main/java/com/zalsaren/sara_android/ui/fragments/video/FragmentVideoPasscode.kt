/*
 * Collects a six-character code across six single-character fields and submits it as a channel ID.
 * Each field gets a key listener for deletion and a text watcher that keeps one uppercase
 * character, moves focus forward and enables the done button once all fields are filled. Pressing
 * done joins the fields in order and checks the result with VideoZalsarenHelper. On true the ID is
 * stored and FragmentVideo is pushed with it, on false the fields are cleared after an error
 * dialog, and any other result shows a different error.
 */
package com.zalsaren.sara_android.ui.fragments.video

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentVideoPasscodeBinding
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper
import java.util.Locale

class FragmentVideoPasscode : BaseFragment() {
    private lateinit var binding: FragmentVideoPasscodeBinding

    /**
     * Builds a new list on every call; its order defines which field is "previous" and "next" and
     * the order in which characters are joined into the channel ID.
     */
    fun getEditTexts(): List<EditText> = arrayListOf(
            binding.editText1,
            binding.editText2,
            binding.editText3,
            binding.editText4,
            binding.editText5,
            binding.editText6
    )

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoPasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        showToolbar()
        setToolbarTitle(getString(R.string.videotest_passcode_title))
        setTabLayoutVisibility(false)
        setToolbarRightIcon(R.drawable.ic_close_white_24dp) { popCurrentFragment() }

        resetTextFields()

        for (field in getEditTexts()) {
            // Catch the DEL key press even if the EditText is empty
            field.setOnKeyListener { view, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    when (keyCode) {
                        // Enter is consumed so it does not move focus or submit.
                        KeyEvent.KEYCODE_ENTER -> return@setOnKeyListener true
                        // Clears the current field and then the previous one, so one press steps
                        // back a whole position; on the first field (index 0) only that field is
                        // cleared.
                        KeyEvent.KEYCODE_DEL -> {
                            field.text.clear()

                            // Move the focus to the previous field and clear it
                            val index = getEditTexts().indexOf(field)
                            if (index > 0) {
                                getEditTexts()[index - 1].let {
                                    it.requestFocus()
                                    it.text.clear()
                                }
                            }

                            return@setOnKeyListener true
                        }
                        else -> return@setOnKeyListener false
                    }
                } else {
                    return@setOnKeyListener false
                }
            }

            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                ) {
                }

                override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                ) {
                    if (charSequence == null || charSequence.isEmpty())
                        return

                    // When a character is typed into a field that already holds one, the text has
                    // length 2 and i is where the new text starts; for "A" plus a typed "B", i is
                    // 1 and the field becomes "B". setText fires this watcher again with the
                    // single character, and that second call continues the flow, which is why this
                    // call returns.
                    if (charSequence.length > 1) {
                        // Keep a single character per field
                        field.setText(charSequence[i].toString())
                        return
                    }

                    // Lowercase input is replaced by its uppercase form, which re-enters this
                    // watcher; the focus move and button check happen only in that later call.
                    if (charSequence.toString() != charSequence.toString().uppercase(Locale.getDefault())) {
                        field.setText(charSequence.toString().uppercase(Locale.getDefault()))
                        return
                    }

                    val index = getEditTexts().indexOf(field)
                    // Advances focus to the next field; after the sixth field focus is dropped and
                    // the keyboard hidden instead.
                    if (index < getEditTexts().size - 1) {
                        getEditTexts()[index + 1].requestFocus()
                    } else {
                        // Last field filled
                        field.clearFocus()
                        UIUtility.hideKeyboardFromEditText(mActivity, field)
                    }

                    // Check enabled status of start button
                    for (textField in getEditTexts()) {
                        if (textField.text.isEmpty()) {
                            // The button should be disabled
                            binding.buttonDone.isEnabled = false
                            binding.buttonDone.alpha = 0.5f
                            return
                        }
                    }

                    // The button should be enabled
                    binding.buttonDone.isEnabled = true
                    binding.buttonDone.alpha = 1f
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        }

        binding.buttonDone.setOnClickListener { checkChannelID() }
    }

    private fun checkChannelID() {
        // Six fields holding "A", "B", "1", "2", "C", "3" give the channel ID "AB12C3".
        val channelId = getEditTexts().joinToString(separator = "") { it.text.toString() }

        // The progress indicator stays up until the asynchronous check calls back, where it is
        // hidden before the result is handled.
        DialogUtility.showProgressIndeterminate(mActivity)
        VideoZalsarenHelper.checkChannelId(mActivity, channelId) { validOrDefault ->
            DialogUtility.hideProgressIndeterminate()

            when (validOrDefault) {
                true -> {
                    VideoZalsarenHelper.storeChannelId(channelId)

                    val fragment = FragmentVideo()
                    fragment.channelId = channelId
                    pushFragmentAnimated(fragment)
                }
                false -> {
                    MaterialDialogUtility.showErrorMessage(
                        mActivity,
                        R.string.ns_warning,
                        R.string.channelId_notValid_text,
                        R.string.ns_ok
                    ) { resetTextFields() }
                }
                else -> {
                    MaterialDialogUtility.showErrorMessage(
                        mActivity,
                        R.string.ns_warning,
                        R.string.channelId_wsError_text,
                        R.string.ns_ok
                    )
                }
            }
        }
    }

    private fun resetTextFields() {
        // Each clear fires onTextChanged with empty text, which returns at once, so no focus moves
        // or button changes happen here.
        for (field in getEditTexts()) {
            field.text.clear()
        }

        // After a 250 ms delay, focus goes to the first field and the keyboard is shown.
        AsyncUtility.doAfterDelay(250) {
            binding.editText1.requestFocus()
            UIUtility.showKeyboard(mActivity)
        }
    }
}
