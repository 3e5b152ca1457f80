/*
 * Drives a six-field numeric passcode screen that either creates a passcode or checks one, chosen
 * by viewScope, and can also open a biometric prompt. Each field's text watcher records the typed
 * digit in the password list at that field's index, moves focus forward and, after 1500 ms,
 * replaces the digit with a mask character through a per-field runnable on a main-looper handler.
 * The maps isRunning and runnableMap track those runnables, so any code that clears fields must
 * cancel them first. A wrong code leads to error styling and, after too many failures, to a
 * non-cancelable lockout dialog with a countdown that is saved through SettingUtility.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentAuthenticationBinding
import com.zalsaren.sara_android.interfaces.OnAuthenticationSwitchChanged
import com.zalsaren.sara_android.interfaces.OnBiometricAuthenticationListener
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.BiometricPromptManager
import com.zalsaren.sara_android.utils.SettingUtility
import com.zalsaren.sara_android.utils.StringUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentAuthentication: BaseFragment(), OnBiometricAuthenticationListener {

    lateinit var binding: FragmentAuthenticationBinding
    private lateinit var dialog: AlertDialog
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var timerTextView: TextView
    /**
     * Lazy because requireActivity only works once the fragment is attached. The manager is
     * created on first use in setupFragmentData.
     */
    private val promptManager: BiometricPromptManager by lazy {
        BiometricPromptManager(requireActivity())
    }
    var onAuthenticationSwitchChangedListener: OnAuthenticationSwitchChanged? = null
    /**
     * SETTING creates a passcode. AUTHENTICATION checks it and then starts ActivityHome.
     * SETTING_AUTHENTICATION checks it and then clears the stored passcode.
     */
    var viewScope: FragmentScope = FragmentScope.SETTING
    /**
     * The close icon reports the negation of this value to the listener, so the switch goes back
     * to the state it had before.
     */
    var isSwitchingTo = true

    companion object{
        fun newInstance() : FragmentAuthentication = FragmentAuthentication()
        private fun getBiometricType(activity: FragmentActivity): Boolean {
            val biometricManager = BiometricManager.from(activity)
            // Stricter than checkBiometricTypes: it asks for BIOMETRIC_STRONG or a device
            // credential, and it also needs fingerprint hardware with an enrolled fingerprint, or
            // the face feature.
            return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS && (isFingerprintAvailable(activity) || isFaceRecognitionAvailable(activity))
        }
        private fun isFingerprintAvailable(activity: FragmentActivity): Boolean {
            val fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(activity)
            return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
        }
        private fun isFaceRecognitionAvailable(activity: FragmentActivity): Boolean {
            val packageManager = activity.packageManager
            return packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
        }
        private fun checkBiometricTypes(activity: FragmentActivity): AuthenticationType {
            // Any status not matched below, or any error status, leaves this default in place. So
            // a type other than PASS_CODE comes only from BIOMETRIC_SUCCESS.
            var authenticationType: AuthenticationType = AuthenticationType.PASS_CODE
            val biometricManager = BiometricManager.from(activity)
            val check = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            when (check) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    // Biometric hardware is currently unavailable
                    authenticationType = AuthenticationType.PASS_CODE
                }
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    // Device has biometric hardware, check type
                    authenticationType = AuthenticationType.PASS_CODE

                    // The three feature checks run in order, and each match overwrites the one
                    // before. Iris wins over fingerprint, which wins over face. A device with both
                    // face and fingerprint yields FINGERPRINT.
                    val hasFace = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
                    if (hasFace) {
                        authenticationType = AuthenticationType.FACE
                    }

                    val hasFingerprint = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                    if (hasFingerprint) {
                        authenticationType =  AuthenticationType.FINGERPRINT
                    }


                    val hasIris = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
                    if (hasIris) {
                        authenticationType = AuthenticationType.IRIS
                    }
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    // No biometric hardware detected
                    authenticationType = AuthenticationType.PASS_CODE
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // No biometric data enrolled
                    authenticationType = AuthenticationType.PASS_CODE
                }
            }
            return authenticationType
        }
        fun isBiometricAuthenticationSupported(activity: FragmentActivity): Boolean{
            // True only when the check above returned FACE, FINGERPRINT or IRIS, which means
            // BIOMETRIC_SUCCESS plus at least one of those system features.
            return checkBiometricTypes(activity) != AuthenticationType.PASS_CODE
        }
    }

    enum class AuthenticationType {
        FINGERPRINT, FACE, IRIS, PASS_CODE
    }

    /**
     * Holds one digit string per field, indexed by the field's position 0 to 5. It is filled
     * through addPasswordElement, not read back from the fields, because the fields end up showing
     * the mask character.
     */
    private val password: MutableList<String> = mutableListOf()
    private val maskChar: Char = '●'
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * True while a masking runnable is pending for that field. The watcher of the next field uses
     * it to mask the previous digit at once.
     */
    private val isRunning = mutableMapOf<TextView, Boolean?>()
    /**
     * Keeps the latest masking runnable per field so it can be removed from the handler before a
     * field is cleared or edited.
     */
    private val runnableMap = mutableMapOf<TextView, Runnable>()

    override fun onPause() {
        super.onPause()
        // Shows the tab layout again, which setupFragmentData hides for every scope except
        // AUTHENTICATION.
        setTabLayoutVisibility(true)
    }

    override fun onDestroy() {
        // The timer is only assigned in startTimer, so this check is needed when no lockout was
        // shown.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }

    enum class FragmentScope{
        SETTING, AUTHENTICATION, SETTING_AUTHENTICATION
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun savePassCode(password: String){
        // Asks for confirmation with the joined digits as the dialog argument. Yes stores the
        // code, returns to the profile and reports true. Cancel empties the list and the fields,
        // refocuses the first field and reports false.
        MaterialDialogUtility.showYesNoDialog(
            mActivity,
            R.string.ns_warning,
            R.string.ns_check_pinCode_message,
            getPasswordFromLabels(),
            {
                SettingUtility.setPassCode(password)
                replaceFragment(FragmentProfile())
                Toast.makeText(mActivity, mActivity.getString(R.string.ns_created_passcode_auth), Toast.LENGTH_SHORT).show()
                onAuthenticationSwitchChangedListener?.onAuthenticationSwitchChanged(true)
            }, {
                this@FragmentAuthentication.password.clear()
                disableButtonSubmitPassCode()
                cleanTextFields()
                binding.label1.requestFocus()
                UIUtility.showKeyboard(mActivity)
                onAuthenticationSwitchChangedListener?.onAuthenticationSwitchChanged(false)
            },
            R.string.ns_yes, R.string.ns_cancel)
    }

    private fun getPasswordFromLabels(): String {
        val result = StringBuilder()
        // Joins the list entries in field order. Example: ["1","2","3","4","5","6"] gives
        // "123456".
        for (letter in password){
            result.append(letter)
        }
        return result.toString()
    }

    private fun resetTextFields(){
        for (label in getEditTexts()){
            // Pending runnables are removed before clearing. Otherwise one could fire later and
            // write the mask character into a field that is now empty.
            val currentRunnable = runnableMap[label]
            currentRunnable?.let { handler.removeCallbacks(it) }
            label.text.clear()
        }
        // The short delay lets the view settle before focus and the keyboard are requested.
        AsyncUtility.doAfterDelay(250) {
            binding.label1.requestFocus()
            UIUtility.showKeyboard(mActivity)
        }
    }
    override fun setupFragmentData(){
        super.setupFragmentData()
        binding.passwordForgottenText.text = getText(R.string.ns_password_forgotten)
        // A countdown saved from an earlier lockout reopens the blocking dialog before anything
        // else is set up.
        if (SettingUtility.checkResidualTime()) {
            openTooManyAttemptsPopup()
        }
        // Registered before openPrompt can run, so the prompt's result comes back to this
        // fragment.
        promptManager.setOnBiometricAuthenticationListener(this)
        if (viewScope != FragmentScope.AUTHENTICATION) {
            resetToolbar()
            showToolbar()
            setTabLayoutVisibility(false)
            setToolbarRightIcon(R.drawable.ic_close_white_24dp) {
                popCurrentFragment()
                onAuthenticationSwitchChangedListener?.onAuthenticationSwitchChanged(!isSwitchingTo)
            }
        }
        if (viewScope == FragmentScope.AUTHENTICATION || viewScope == FragmentScope.SETTING_AUTHENTICATION){
            binding.buttonSubmitPassCode.visibility = View.INVISIBLE
            binding.passwordForgottenText.visibility = View.VISIBLE
            binding.titleAuthentication.text = activity?.getString(R.string.ns_enter_passcode_auth)
        }
        else {
            binding.buttonSubmitPassCode.visibility = View.VISIBLE
            binding.passwordForgottenText.visibility = View.INVISIBLE
            binding.titleAuthentication.text = activity?.getString(R.string.ns_create_pin_auth)
        }
        resetTextFields()

        
        if (viewScope == FragmentScope.AUTHENTICATION && SettingUtility.isBiometricAuthenticationEnabled()){
            // launch on Dispatchers.Main dispatches the call instead of running it inline, so the
            // prompt opens after this setup method has finished wiring the fields.
            CoroutineScope(Dispatchers.Main).launch {
                openPrompt()
            }
        }

        for((index, label) in getEditTexts().withIndex()){
            label.isFocusable = true
            label.isFocusableInTouchMode = true
            label.isCursorVisible = false
            label.isEnabled = true
            label.setTextIsSelectable(false)
            // Numeric password input brings up a digit keyboard. The mask is still applied by this
            // class rather than by the input type.
            label.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

            label.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    val editText = view as EditText
                    editText.setSelection(editText.text.length)
                    label.isCursorVisible = true
                }
            }
            // Touching a field clears its text and cancels its pending mask. The password entry at
            // that index stays and is overwritten when a new digit is typed. Returning false lets
            // the normal touch handling give the field focus.
            label.setOnTouchListener { v, _ ->
                val editText = v as EditText
                editText.text.clear()
                UIUtility.showKeyboard(mActivity)

                val currentIndex = getEditTexts().indexOf(editText)

                val currentRunnable = runnableMap[getEditTexts()[currentIndex]]
                currentRunnable?.let { handler.removeCallbacks(it) }

                isRunning[label] = false
                false
            }

            label.setOnKeyListener { v, keyCode, event ->
                if (event.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
                if (keyCode == KeyEvent.KEYCODE_ENTER) return@setOnKeyListener true
                // Delete clears this field and steps back one field. When the field before is
                // already empty, the last filled field is the one used instead, and its entry is
                // removed from password when it is the last entry.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    disableButtonSubmitPassCode()
                    label.text.clear()
                    var previousLabel: EditText
                    if (index > 0) {
                        if (getEditTexts()[index - 1].text.isNullOrEmpty()) {
                            // findLastFilledEditText returns 0 both when only the first field is
                            // filled and when all fields are empty. This branch therefore never
                            // removes entry 0.
                            if (findLastFilledEditText() != 0) {
                                removePasswordElement(findLastFilledEditText())
                            }
                            previousLabel = getEditTexts()[findLastFilledEditText()]
                            val currentRunnable = runnableMap[getEditTexts()[findLastFilledEditText()]]
                            currentRunnable?.let { handler.removeCallbacks(it) }
                            isRunning[previousLabel] = false
                        } else {
                            previousLabel = getEditTexts()[index - 1]
                            val currentRunnable = runnableMap[getEditTexts()[index - 1]]
                            currentRunnable?.let { handler.removeCallbacks(it) }
                            isRunning[label] = false
                            removePasswordElement(index - 1)
                        }
                        previousLabel.requestFocus()
                        previousLabel.text.clear()
                    }
                    // Delete is consumed even on the first field, where only that field is
                    // cleared.
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            label.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing a field and writing the mask character both trigger this callback,
                    // and neither should change the password list.
                    if (s.isNullOrEmpty()) return
                    if (s.toString() == maskChar.toString()) return
                    // If the previous field still shows its digit, its timer is cancelled and it
                    // is masked now, so at most one digit is visible at a time.
                    if( index > 0 && isRunning[getEditTexts()[index - 1]] == true){
                        val textView = getEditTexts()[index - 1]
                        val currentRunnable = runnableMap[textView]
                        currentRunnable?.let { handler.removeCallbacks(it) }
                        isRunning[textView] = false
                        setMask(textView)
                    }
                    // Recorded before the length check. A multi-character value is stored briefly
                    // and then overwritten by the re-entrant call that setText below causes.
                    addPasswordElement(s, label)

                    // Keeps only the character just typed. Example: a field holding "3" gets "8"
                    // at the end, so s = "38" and start = 1. The field is set to "8", this
                    // callback runs again, and the entry at this index becomes "8".
                    if (s.length > 1) {
                        label.setText(s[start].toString())
                        return
                    }

                    // Digits are unchanged by uppercase, so this only fires for letters. The
                    // setText call re-enters this callback with the uppercase text.
                    if (s.toString() != s.toString().uppercase(Locale.getDefault())) {
                        label.setText(s.toString().uppercase(Locale.getDefault()))
                        return
                    }

                    // Focus goes to the first empty field, which can come before index + 1 if an
                    // earlier field was cleared. Once the last field is reached or all are full,
                    // focus and the keyboard are dropped.
                    if (index < getEditTexts().size - 1 && !isEditTextsFull()) {
                        getEditTexts()[findFirstEmptyEditText()].requestFocus()
                    } else {
                        label.clearFocus()
                        binding.label1.isCursorVisible = false
                        UIUtility.hideKeyboard(mActivity)
                    }

                    manageMaskText(label, this)
                    // Verification starts only when the sixth field, index 5, is typed into and
                    // all six fields hold text.
                    if ((index == 5) && (viewScope == FragmentScope.SETTING_AUTHENTICATION || viewScope == FragmentScope.AUTHENTICATION)) {
                        if (isEditTextsFull()) {
                            authenticate(getPasswordFromLabels(), AuthenticationType.PASS_CODE, this)
                        }
                    }

                    // This condition holds for every scope except AUTHENTICATION.
                    if (viewScope != FragmentScope.AUTHENTICATION || viewScope == FragmentScope.SETTING_AUTHENTICATION) {
                        enableButtonSubmitPassCode()

                        // The submit button stays enabled only when none of the six fields is
                        // empty.
                        for (editText in getEditTexts()) {
                            if (editText.text.isEmpty()) {
                                disableButtonSubmitPassCode()
                                return
                            }
                        }
                        // Replaced on every qualifying keystroke. The click always saves the
                        // digits as they are at click time.
                        binding.buttonSubmitPassCode.setOnClickListener {
                            savePassCode(getPasswordFromLabels())
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
        binding.passwordForgottenText.setOnClickListener {
            val currentFragment = FragmentPasswordRecovery.newInstance()
            // The recovery screen receives the scope, so it knows whether it was reached from
            // settings or from the entry check.
            currentFragment.viewFragmentScope = viewScope
            pushFragmentAnimated(currentFragment)
        }
    }

    private fun findLastFilledEditText(): Int{
        // Scans backward from the sixth field. It returns 0 when nothing is filled, the same value
        // as when only the first field is filled.
        for (index in getEditTexts().size - 1 downTo 0){
            if (!getEditTexts()[index].text.isNullOrEmpty()) return index
        }
        return 0
    }
    fun getEditTexts(): List<EditText>{
        // Builds a new list on each call, in a fixed order. Position 0 to 5 matches the index used
        // by the password list.
        return arrayListOf(
            binding.label1,
            binding.label2,
            binding.label3,
            binding.label4,
            binding.label5,
            binding.label6)
    }
    fun findFirstEmptyEditText(): Int{
        for (editText in getEditTexts()){
            // Returns 0 when every field is filled.
            if (editText.text.isEmpty()) return getEditTexts().indexOf(editText)
        }
        return 0
    }
    private fun isEditTextsFull(): Boolean{
        for (editText in getEditTexts()){
            if (editText.text.isNullOrEmpty()) return false
        }
        return true
    }
    private fun addPasswordElement(char: CharSequence, editText: EditText){
        val index = getEditTexts().indexOf(editText)
        // An existing index is overwritten and the next free index is appended. A larger index is
        // ignored. Example: with two entries, typing in field 3 (index 2) appends, while field 5
        // (index 4) changes nothing.
        if (index < password.size) password[index] = char.toString()
        else if (index == password.size) password.add(index, char.toString())
    }

    /**
     * Only the last entry is removed; an entry in the middle stays in place and is overwritten
     * when its field is typed again, so later entries keep their index.
     */
    private fun removePasswordElement(index: Int){
        if (index == password.size - 1) password.removeAt(index)
    }

    private fun removeChar(charSequence: CharSequence, charToRemove: Char): CharSequence {
        // Removes every occurrence, not just the first. Example: "●1●" becomes "1".
        val stringBuilder = StringBuilder(charSequence)
        var indexToRemove = stringBuilder.indexOf(charToRemove.toString())

        while (indexToRemove != -1) {
            stringBuilder.deleteCharAt(indexToRemove)
            indexToRemove = stringBuilder.indexOf(charToRemove.toString())
        }

        return stringBuilder
    }
    private fun disableButtonSubmitPassCode(){
        binding.buttonSubmitPassCode.isEnabled = false
        binding.buttonSubmitPassCode.alpha = 0.5f
    }
    private fun enableButtonSubmitPassCode(){
        binding.buttonSubmitPassCode.isEnabled = true
        binding.buttonSubmitPassCode.alpha = 1f
    }
    private fun updateLabel(textView: TextView, textWatcher: TextWatcher){


        // Inizializza il nuovo runnable
        val runnable = Runnable {
            textView.removeTextChangedListener(textWatcher)
            textView.text = maskChar.toString()
            isRunning[textView] = false
            textView.addTextChangedListener(textWatcher)
        }
        runnableMap[textView] = runnable
        // The digit stays visible for 1500 ms. isRunning is set right after posting and is reset
        // by the runnable itself when it runs.
        handler.postDelayed(runnableMap[textView]!!, 1500)
        isRunning[textView] = true

    }

    private fun setMask(textView: TextView){
        // Written with the watcher attached. onTextChanged returns early on the mask character.
        textView.text = maskChar.toString()
    }

    private fun manageMaskText(label: TextView, textWatcher: TextWatcher){
        val index = getEditTexts().indexOf(label)
        // The last digit is not masked when authenticating
        if (viewScope == FragmentScope.AUTHENTICATION || viewScope == FragmentScope.SETTING_AUTHENTICATION) {
            // The sixth digit gets no mask timer in the verifying scopes, since authentication
            // starts right after it is typed.
            if (index == 5) {
                return
            }
        }
        updateLabel(label, textWatcher)
    }

    private fun authenticate(code: String, authenticationType: AuthenticationType, textWatcher: TextWatcher){
        when (authenticationType) {
            AuthenticationType.FINGERPRINT -> {
                TODO()
            }
            AuthenticationType.FACE -> {
                TODO()
            }
            AuthenticationType.IRIS -> {
                TODO()
            }
            AuthenticationType.PASS_CODE -> {
                // Only the PASS_CODE branch is taken from this class's own call site.
                authenticateWithPassCode(code, textWatcher)
            }
        }
    }

    private fun authenticateWithPassCode(code: String, textWatcher: TextWatcher){
        // On failure the styling, clearing and attempt counting are all handled by getErrors.
        if (!checkInsertedPassCode(code)) {
            println("Error while authenticate")
            getErrors(textWatcher)
        }
        else {
            println("SUCCESS")
            if (viewScope == FragmentScope.SETTING_AUTHENTICATION) {
                // After a correct code in this scope, the stored passcode is set to empty and the
                // listener is told the switch is now off.
                SettingUtility.setPassCode("")
                onAuthenticationSwitchChangedListener?.onAuthenticationSwitchChanged(false)
                replaceFragment(FragmentProfile())
            }
            else if (viewScope == FragmentScope.AUTHENTICATION)
                startSpirobankApp()
        }
    }
    private fun getPassCode(): String{
        return SettingUtility.getPassCode()
    }
    private fun checkInsertedPassCode(passCode: String): Boolean{
        // The typed digits are hashed with SHA-256 and compared with the value returned by
        // SettingUtility.getPassCode.
        return StringUtility.sha256(passCode) == getPassCode()
    }
    private fun animateAlpha(view: View, alpha: Float, duration: Long, onEnd: (() -> Unit)? = null) {
        view.animate()
            .alpha(alpha)
            .setDuration(duration)
            .withEndAction { onEnd?.invoke() }
            .start()
    }
    private fun openTooManyAttemptsPopup(){

        // The attempt counter is reset as soon as the lockout opens.
        SettingUtility.resetAttempts()

        // Inflate custom layout for the dialog
        val inflater = LayoutInflater.from(context)
        // No parent is given because the view becomes the dialog's content through setView.
        val dialogView = inflater.inflate(R.layout.dialog_blocked, null)

        // Initialize views from the custom layout
        timerTextView = dialogView.findViewById(R.id.app_blocked_content)
        val titleTextView: TextView = dialogView.findViewById(R.id.app_blocked_title)
        val logoImageView: ImageView = dialogView.findViewById(R.id.logo_app_blocked)
        logoImageView.setImageResource(R.drawable.mir)
        titleTextView.text = getString(R.string.ns_too_many_attempts)

        // Create the dialog
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false) // Set dialog not cancelable

        // Show the dialog
        this.dialog = dialog.create()
        // The dialog is kept in a field so the timer's onFinish can dismiss it.
        this.dialog.show()

        // Start the countdown timer
        startTimer()
    }
    private fun startTimer(){
        val residualTime = SettingUtility.getResidualTime()
        // Shows 60 until the first tick. The timer below updates the text right away.
        timerTextView.text = getString(R.string.ns_too_many_attempts_message, 60)
        // With no saved time, 61000 ms is used, so the first tick shows 60 (just under 61000
        // divided by 1000). A saved value of 25 gives a 25000 ms countdown.
        countDownTimer = object : CountDownTimer(if (residualTime == 0) 61000 else residualTime.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
                // Each second the remaining time is saved, so a reopened screen resumes the
                // lockout from this value through checkResidualTime.
                SettingUtility.setTimer(secondsRemaining.toInt())
                timerTextView.text = getString(R.string.ns_too_many_attempts_message, secondsRemaining)
            }
            override fun onFinish() {
                timerTextView.text = getString(R.string.ns_too_many_attempts_message, 0)
                SettingUtility.setTimer(0)
                dialog.dismiss()
                // Undoes the red borders and disabled fields left by getErrors.
                setNormalStyleForAllLabels()
                enableAllTexts()
                AsyncUtility.doAfterDelay(250) {
                    binding.label1.requestFocus()
                    UIUtility.showKeyboard(mActivity)
                }
            }
        }.start()
    }
    private fun getErrors(textWatcher: TextWatcher){
        // Red borders and disabled fields stay in place until either the OK chain below or the
        // lockout timer's onFinish restores them.
        setErrorStyleForAllLabels()
        password.clear()
        disableAllTexts()
        cleanTextFields()
        // When attemptFailed returns true, the lockout dialog is shown instead of the error
        // message.
        if (SettingUtility.attemptFailed()){
            openTooManyAttemptsPopup()
        }
        else{
            MaterialDialogUtility.showErrorMessage(
                mActivity, R.string.ns_warning, R.string.channelId_notValid_text,
                R.string.ns_ok,
                {
                    UIUtility.hideKeyboard(mActivity)
                    // After OK the steps run in sequence: hide the keyboard, wait 100 ms, fade the
                    // six fields to full alpha over 100 ms, wait another 100 ms after the last
                    // fade ends, restore style and input, then focus the first field 250 ms later.
                    handler.postDelayed(
                        {
                            animateAlpha(binding.label1, 1f, 100)
                            animateAlpha(binding.label2, 1f, 100)
                            animateAlpha(binding.label3, 1f, 100)
                            animateAlpha(binding.label4, 1f, 100)
                            animateAlpha(binding.label5, 1f, 100)
                            animateAlpha(binding.label6, 1f, 100) {
                                handler.postDelayed({
                                    setNormalStyleForAllLabels()
                                    enableAllTexts()
                                    AsyncUtility.doAfterDelay(250) {
                                        binding.label1.requestFocus()
                                        UIUtility.showKeyboard(mActivity)
                                    }
                                }, 100)
                            }
                        }, 100
                    )
                })
        }
    }
    private fun setErrorStyleForLabel(label: TextView) {
        label.background = createBorderDrawable(Color.RED, 2f)
    }
    private fun setNormalStyleForLabel(label: TextView) {
        // Set a normal EditText background drawable
        label.background = createBorderDrawable(Color.LTGRAY, 2f)
    }
    private fun createBorderDrawable(color: Int, borderWidth: Float): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The width is truncated to whole pixels, so 2f gives a 2 px stroke.
            setStroke(borderWidth.toInt(), color)
            cornerRadius = 4f // Optional: add some rounding to the corners
        }
    }
    fun setNormalStyleForAllLabels() {
        setNormalStyleForLabel(binding.label1)
        setNormalStyleForLabel(binding.label2)
        setNormalStyleForLabel(binding.label3)
        setNormalStyleForLabel(binding.label4)
        setNormalStyleForLabel(binding.label5)
        setNormalStyleForLabel(binding.label6)
    }
    private fun setErrorStyleForAllLabels() {
        setErrorStyleForLabel(binding.label1)
        setErrorStyleForLabel(binding.label2)
        setErrorStyleForLabel(binding.label3)
        setErrorStyleForLabel(binding.label4)
        setErrorStyleForLabel(binding.label5)
        setErrorStyleForLabel(binding.label6)
    }
    fun enableAllTexts(){
        for (text in getEditTexts()){
            text.isEnabled = true
        }
    }
    private fun disableAllTexts(){
        for (text in getEditTexts()){
            text.isEnabled = false
        }
    }
    private fun cleanTextFields() {
        // The same order as resetTextFields: pending masks are cancelled before the text is
        // cleared.
        for (label in getEditTexts()) {
            // Clear any pending runnables
            runnableMap[label]?.let {
                handler.removeCallbacks(it)
            }

            // Get and remove all listeners
            val listeners = getListeners(label, TextWatcher::class.java)
            listeners.forEach { label.removeTextChangedListener(it) }

            // Clear the text
            label.setText("")

            // Re-add the listeners
            listeners.forEach { label.addTextChangedListener(it) }
        }
    }
    private fun <T> getListeners(textView: TextView, listenerType: Class<T>): List<T> {
        return try {
            // Reads the private mListeners field of TextView by reflection. A missing field, an
            // access failure or a non-ArrayList value all give an empty list.
            val listenersField = TextView::class.java.getDeclaredField("mListeners")
            listenersField.isAccessible = true
            val listeners = listenersField.get(textView)
            if (listeners is ArrayList<*>) {
                listeners.filterIsInstance(listenerType)
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
    private fun startSpirobankApp(){
        val intent = Intent(mActivity, ActivityHome::class.java)
        startActivity(intent)
    }
    override fun onAuthenticationSucceded() {
        // A countdown that is still saved is stopped and zeroed before leaving, so the next visit
        // does not reopen the lockout.
        if (SettingUtility.checkResidualTime()) {
            countDownTimer.cancel()
            SettingUtility.setTimer(0)
        }
        startSpirobankApp()
    }

    override fun onAuthenticationFailed() {
        // After a failed biometric attempt, passcode entry continues in the first field after a
        // short delay.
        AsyncUtility.doAfterDelay(250) {
            binding.label1.requestFocus()
            UIUtility.showKeyboard(mActivity)
        }
    }
    private fun openPrompt() {
        // The scope is passed on to the prompt manager, whose callbacks arrive through the
        // listener registered in setupFragmentData.
        promptManager.showBiometricPrompt(viewScope)
    }
}
