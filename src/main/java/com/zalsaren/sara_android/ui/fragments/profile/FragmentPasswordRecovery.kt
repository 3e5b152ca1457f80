/*
 * Unlocks the app when the user enters a nine-character code that
 * SettingUtility.checkActivationCode accepts for the stored program ID. setupFragmentData sets up
 * the code field, its key and text listeners, the submit button and the recovery link. The text
 * watcher enables submit only while the field holds exactly nine characters. A valid code clears
 * the pass code and turns off both authentication flags, then a dialog sends the user home or
 * starts ActivityHome, depending on viewFragmentScope. An invalid code runs getErrors, which marks
 * and locks the field and then restores it in timed steps.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentPasswordRecoveryBinding
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SettingUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility

class FragmentPasswordRecovery : BaseFragment() {
    lateinit var binding: FragmentPasswordRecoveryBinding
    /**
     * Read once when the fragment is constructed; the code check, the label text and the recovery
     * link all use this same value.
     */
    private val programID = SettingUtility.programID()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Defaults to SETTING and must be set before setupFragmentData runs, because it decides both
     * the toolbar setup and where a successful unlock leads.
     */
    var viewFragmentScope =  FragmentAuthentication.FragmentScope.SETTING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPasswordRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // In the AUTHENTICATION scope the toolbar is left as it is, so no close icon is added.
        if(viewFragmentScope != FragmentAuthentication.FragmentScope.AUTHENTICATION){
            resetToolbar()
            showToolbar()
            setTabLayoutVisibility(false)

            setToolbarRightIcon(R.drawable.ic_close_white_24dp) {
                popCurrentFragment()
            }
        }

        binding.enterUnlockCodeText.text = getString(R.string.ns_enter_programid)
        binding.yourProgramIdText.text = getString(R.string.ns_your_program_id, programID)

        resetEditText()

        // Releasing the delete key wipes the whole field rather than one character and disables
        // submit. Enter releases are consumed and do nothing, and every other key falls through
        // with false.
        binding.textViewUnlockCode.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return@setOnKeyListener true
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    disableButtonSubmitPassCode()
                    binding.textViewUnlockCode.text.clear()
                }
            }

            false
        }

        binding.textViewUnlockCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return

                val maxLength = 9

                // A longer input, such as a pasted 12-character code, is cut to its first nine
                // characters with the cursor at the end. The setText call re-enters this watcher
                // with length 9, which enables submit again.
                if (s.length > maxLength) {
                    binding.textViewUnlockCode.setText(s.subSequence(0, maxLength))
                    binding.textViewUnlockCode.setSelection(maxLength)

                    enableButtonSubmitPassCode()
                } else {
                    if (s.length == maxLength) {
                        enableButtonSubmitPassCode()
                    } else {
                        disableButtonSubmitPassCode()
                    }
                }
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        binding.linkRecovery.setOnClickListener {
            openURLForUnlockCode()
        }

        binding.buttonSubmitUnlockApp.setOnClickListener {
            // On success the pass code is set to an empty string and both password and biometric
            // authentication are switched off before the dialog is shown.
            if (SettingUtility.checkActivationCode(binding.textViewUnlockCode.text.toString(), programID)) {
                SettingUtility.setPassCode("")
                SettingUtility.setAuthenticationEnabled(false)
                SettingUtility.setBiometricAuthenticationEnabled(false)

                MaterialDialogUtility.showPositiveMessage(
                    mActivity,
                    "",
                    getString(R.string.ns_recovery_unlocked),
                    getString(R.string.ns_ok)
                ){
                    // Outside the AUTHENTICATION scope, returnHome is called; otherwise
                    // ActivityHome is started as a new activity.
                    if(viewFragmentScope != FragmentAuthentication.FragmentScope.AUTHENTICATION){
                        returnHome()
                    }else{
                        startSpirobankApp()
                    }
                }

            } else {
                getErrors()
            }
        }
    }

     fun startSpirobankApp(){
        val intent = Intent(mActivity, ActivityHome::class.java)
        startActivity(intent)
    }

    private fun setErrorStyleForLabel(label: TextView) {
        label.background = createBorderDrawable(Color.RED, 2f)
    }

     fun setNormalStyleForLabel(label: TextView) {
        label.background = createBorderDrawable(Color.LTGRAY, 2f)
    }

    /**
     * The width is truncated to whole pixels, so 2f gives a 2-pixel stroke with a 4-pixel corner
     * radius.
     */
    private fun createBorderDrawable(borderColor: Int, borderWidth: Float): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(borderWidth.toInt(), borderColor)
            cornerRadius = 4f
        }
    }

    private fun animateAlpha(
        view: View,
        alpha: Float,
        duration: Long,
        onEnd: (() -> Unit)? = null
    ) {
        view.animate()
            .alpha(alpha)
            .setDuration(duration)
            .withEndAction { onEnd?.invoke() }
            .start()
    }

    /**
     * Disables and clears the field while the error dialog is open. After dismissal it hides the
     * keyboard, waits 100 ms, fades the field to full opacity over 100 ms, and 100 ms after that
     * restores the grey border and re-enables the field. Another 250 ms later it refocuses the
     * field and shows the keyboard.
     */
    private fun getErrors() {

        setErrorStyleForLabel(binding.textViewUnlockCode)

        binding.textViewUnlockCode.isEnabled = false
        binding.textViewUnlockCode.text.clear()

        MaterialDialogUtility.showErrorMessage(
            mActivity,
            R.string.ns_warning,
            R.string.channelId_notValid_text,
            R.string.ns_ok
        ) {
            UIUtility.hideKeyboard(mActivity)

            handler.postDelayed({
                animateAlpha(binding.textViewUnlockCode, 1f, 100L) {
                    handler.postDelayed({
                        setNormalStyleForLabel(binding.textViewUnlockCode)
                        binding.textViewUnlockCode.isEnabled = true

                        (AsyncUtility.doAfterDelay(250L) {
                            binding.textViewUnlockCode.requestFocus()
                            UIUtility.showKeyboard(mActivity)
                        })
                    }, 100L)
                }
            }, 100L)
        }
    }

    /**
     * Clears the field, then after 250 ms focuses it and raises the keyboard.
     */
    private fun resetEditText() {
        binding.textViewUnlockCode.text.clear()

        (AsyncUtility.doAfterDelay(250L) {
            binding.textViewUnlockCode.requestFocus()
            UIUtility.showKeyboard(mActivity)
        })
    }

    /**
     * Together with enableButtonSubmitPassCode, this is the only place where the submit button's
     * alpha and enabled state change.
     */
    private fun disableButtonSubmitPassCode() {
        binding.buttonSubmitUnlockApp.alpha = 0.5f
        binding.buttonSubmitUnlockApp.isEnabled = false
    }

    private fun enableButtonSubmitPassCode() {
        binding.buttonSubmitUnlockApp.alpha = 1f
        binding.buttonSubmitUnlockApp.isEnabled = true
    }

    /**
     * Opens the recovery page in a browser, with the program ID as a query parameter; nothing
     * happens if the fragment has no context.
     */
    private fun openURLForUnlockCode() {
        val url = "https://portal.vendor.example/softwares?passwordfor=${programID}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        this.context?.startActivity(intent)
    }

    /**
     * Takes no arguments, so a caller that needs the AUTHENTICATION scope sets viewFragmentScope
     * on the returned instance.
     */
    companion object {
        fun newInstance(
        ): FragmentPasswordRecovery {
            return FragmentPasswordRecovery()
        }
    }
}
