/*
 * Collects a six-character activation password for the connected device's feature and passes it to
 * the view model for checking. setupFragmentData wires the screen. If the device is on the view
 * model's whitelist, the stored password is sent at once and the fields are masked. Otherwise six
 * one-character fields take input, uppercase it and move focus forward, and Done stays enabled
 * only while all six are filled. attemptEnablingRequest swaps Done for a progress bar until
 * enablingAttemptResult emits. The observer then restores the two views and shows a success or
 * error dialog.
 */
package com.zalsaren.sara_android.ui.fragments.fvcplus

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentActivationPasswordinsertBinding
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.Device
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class FragmentActivationPasswordInsert : BaseFragment() {

    companion object {

        /**
         * Stores the feature under the same "device_feature" key that the deviceFeature getter
         * reads back.
         */
        fun newInstance(deviceFeature: Device.Feature): FragmentActivationPasswordInsert {
            return FragmentActivationPasswordInsert()
                .apply { arguments = Bundle().apply { putSerializable("device_feature", deviceFeature) } }
        }

    }

    internal lateinit var binding: FragmentActivationPasswordinsertBinding
    private val viewModel: FragmentActivationPasswordInsertViewModel by viewModel {
        parametersOf(deviceFeature)
    }
    /**
     * Cached on first access, so it needs binding to be inflated first. The Et0 to Et5 order
     * matters because each field's index drives where focus moves next.
     */
    private var _passwordEditTexts: Array<EditText>? = null
    internal val passwordEditTexts: Array<EditText>
        get() {
            if (_passwordEditTexts == null)
                run {
                    with(binding) {
                        _passwordEditTexts = arrayOf(
                            fvcPlusPwdInsertEt0, fvcPlusPwdInsertEt1,
                            fvcPlusPwdInsertEt2, fvcPlusPwdInsertEt3,
                            fvcPlusPwdInsertEt4, fvcPlusPwdInsertEt5
                        )
                    }
                }
            return _passwordEditTexts!!
        }
    /**
     * Read from the fragment arguments, so a recreated fragment keeps it; defaults to FVC_PLUS
     * unless newInstance sets it. The view model reads the value at its first use.
     */
    private val deviceFeature: Device.Feature
        get() = arguments?.getSerializable("device_feature") as Device.Feature? ?: Device.Feature.FVC_PLUS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment's root is added to the container by the
        // fragment framework, not here.
        binding = FragmentActivationPasswordinsertBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        setTabLayoutVisibility(false)
        setToolbarRightIcon(R.drawable.ic_close_white_24dp) { popCurrentFragment() }

        // Without a device the screen closes, and the return skips registering the observer and
        // input listeners.
        if (connectedDevice == null) {
            popCurrentFragment()
            return
        }
        // The observer is tied to the view lifecycle. It turns the disconnect toast back on, which
        // attemptEnablingRequest switched off for the duration of the request.
        viewModel.enablingAttemptResult.observe(viewLifecycleOwner, { isPasswordCorrect ->
            mActivity.shouldShowDisconnectedDeviceToast = true
            with(binding) {
                fvcPlusPwdInsertProgressBar.visibility = View.GONE
                fvcPlusPwdInsertButtonDone.visibility = View.VISIBLE
            }

            if (isPasswordCorrect) {
                showPositiveEnablingMessage()
            } else {
                MaterialDialogUtility.showErrorMessage(
                    activity = mActivity,
                    titleRes = R.string.fvcPlusPassword_passwordWrongAlertTitle,
                    contentRes = R.string.fvcPlusPassword_passwordWrongAlertText
                )
                // A rejected stored password is dropped from the whitelist and the screen closes,
                // so the next visit asks for manual entry.
                if (viewModel.isDeviceInWhiteList(connectedDevice)) {
                    viewModel.removeDeviceFromWhiteList(connectedDevice)
                    popCurrentFragment()
                }
            }
        })

        // On this path the "*" characters are only a visual mask. No text watchers or Done click
        // handler are attached, so the stored password is the only one sent.
        if (viewModel.isDeviceInWhiteList(connectedDevice)) {
            passwordEditTexts.forEachIndexed { _, editText ->
                editText.setText("*")
            }
            attemptEnablingRequest(viewModel.getWhiteListPassword(connectedDevice))
        } else {
            AsyncUtility.doAfterDelay(250L) {
                binding.fvcPlusPwdInsertEt0.requestFocus()
                UIUtility.showKeyboard(mActivity)
            }
            passwordEditTexts.forEachIndexed { index, currentEditText ->
                currentEditText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // setText re-enters onTextChanged with the uppercased text, and the return
                        // lets the rest of the checks run only on that second pass. For example,
                        // typing "a" sets "A", and the re-entry then moves focus.
                        if (s.toString() != s.toString().uppercase(Locale.getDefault())) {
                            currentEditText.setText(s.toString().uppercase(Locale.getDefault()))
                            return
                        }

                        // The first five fields advance only when they hold exactly one character.
                        // The last field drops focus and hides the keyboard on any change,
                        // deletion included.
                        if (index < passwordEditTexts.size - 1) {
                            if (currentEditText.text.length == 1) {
                                passwordEditTexts[index + 1].requestFocus()
                            }
                        } else {
                            currentEditText.clearFocus()
                            UIUtility.hideKeyboardFromEditText(mActivity, currentEditText)
                        }
                        // A second character typed into a filled field is cut back to the first
                        // one. For example, "AB" becomes "A", and that setText triggers the
                        // watcher once more.
                        if (currentEditText.text.length > 1) {
                            currentEditText.setText(currentEditText.text[0].toString())
                        }

                        // The 0.5 alpha dims Done whenever at least one field is empty.
                        if (passwordEditTexts.any { it.text.isEmpty() }) {
                            binding.fvcPlusPwdInsertButtonDone.isEnabled = false
                            binding.fvcPlusPwdInsertButtonDone.alpha = 0.5f
                        } else {
                            binding.fvcPlusPwdInsertButtonDone.isEnabled = true
                            binding.fvcPlusPwdInsertButtonDone.alpha = 1f
                        }
                    }
                })
            }
            binding.fvcPlusPwdInsertTextRequest.setOnClickListener {
                pushFragmentAnimated(FragmentActivationPasswordRequest.newInstance(deviceFeature))
            }

            binding.fvcPlusPwdInsertButtonDone.setOnClickListener {
                // Done is enabled only when every field has text, so each text[0] below has a
                // character to read.
                if (it.isEnabled) {
                    if (connectedDevice != null) {
                        // The password is the first character of each field in order. For example,
                        // A, B, C, 1, 2, 3 gives "ABC123".
                        val code = charArrayOf(
                            binding.fvcPlusPwdInsertEt0.text[0],
                            binding.fvcPlusPwdInsertEt1.text[0],
                            binding.fvcPlusPwdInsertEt2.text[0],
                            binding.fvcPlusPwdInsertEt3.text[0],
                            binding.fvcPlusPwdInsertEt4.text[0],
                            binding.fvcPlusPwdInsertEt5.text[0]
                        )
                        attemptEnablingRequest(String(code))
                    } else {
                        UIUtility.showToast(mActivity, R.string.home_no_devices)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Shows the tab layout again, since setupFragmentData hid it.
        setTabLayoutVisibility(true)
    }


    /**
     * Both the whitelist path and the Done button come through here. The progress bar replaces
     * Done until the observer receives the result.
     */
    private fun attemptEnablingRequest(password: String) {
        mActivity.shouldShowDisconnectedDeviceToast = false

        binding.fvcPlusPwdInsertProgressBar.visibility = View.VISIBLE
        binding.fvcPlusPwdInsertButtonDone.visibility = View.GONE

        viewModel.attemptEnablingRequest(
            mActivity,
            connectedDevice,
            password
        )
    }

    /**
     * Builds the success dialog with the device's name in the text. Dismissing it calls
     * returnHome.
     */
    private fun showPositiveEnablingMessage() {
        getString(R.string.ns_congratulations).let { title ->
            getString(R.string.fvcPlusPassword_passwordOkAlertText, connectedDevice.deviceInfo.name).let { text ->
                getString(R.string.ns_dismiss).let { btn ->
                    MaterialDialogUtility.showPositiveMessage(mActivity, title, text, btn) { returnHome() }
                }
            }
        }
    }
}
