/*
 * Lets the user type an SpO2 and a pulse reading by hand and saves them as an oximetry trial with
 * its own new session. Every change in either field re-runs checkBothInputs, which validates both
 * values and enables or disables the save button. The click listener is attached only while both
 * values are in range, so its toInt calls only run on text that passed checkInput. On save, the
 * single reading fills max, mean and min of the trial, a session is built from it, and the
 * after-test screen is pushed from the repository's completion callback.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.FragmentTestOxiManualBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.SessionType
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility

class FragmentOximetryManualTest : BaseFragment() {
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: FragmentTestOxiManualBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestOxiManualBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // Hides the tabs and the left toolbar icon; the close icon on the right pops this screen
        // without saving anything.
        setTabLayoutVisibility(false)
        setToolbarLeftIcon(-1, null)
        setToolbarRightIcon(R.drawable.ic_close_white_24dp) { popCurrentFragment() }

        // Both watchers call the same check, so editing either field re-evaluates both values
        // together.
        binding.manualOxiEditTextSpo2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = checkBothInputs()
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.manualOxiEditTextPulse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = checkBothInputs()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun checkBothInputs() {
        val isValidSpo2 = checkInput(binding.manualOxiEditTextSpo2, 30, 100)
        // the pulse field is only validated once the SpO2 value is valid
        val isValidPulse = isValidSpo2 && checkInput(binding.manualOxiEditTextPulse, 20, 220)

        if (isValidSpo2 && isValidPulse) {
            updateSaveButtonStatus(true)
        } else updateSaveButtonStatus(false)
    }

    /**
     * Returns true only for an integer in minValue..maxValue, e.g. 100 passes for SpO2 (30..100) but
     * 101 fails; an empty field returns false without marking red.
     */
    private fun checkInput(editText: EditText, minValue: Int, maxValue: Int): Boolean {
        val rawText = editText.text.toString()
        val parsedValue = rawText.toIntOrNull()

        if (parsedValue != null) {
            return if (parsedValue in minValue..maxValue) {
                showNoErrors(editText)
                true
            } else {
                showValidationError(editText)
                false
            }
        }

        // Reached only when the text is not an integer: non-empty text such as "-" or "9.5" gets
        // the red border, while an empty field keeps whatever border it already had.
        val hasText = !editText.text.isNullOrEmpty()
        if (hasText) showValidationError(editText)

        return false
    }

    /**
     * Dims the button to half opacity when disabled and swaps the click listener with the state,
     * so no listener stays attached after a failed validation.
     */
    private fun updateSaveButtonStatus(isEnabled: Boolean) = with(binding.manualOxiButtonSave) {
        alpha = if (isEnabled) 1.0f else 0.5f
        this.isEnabled = isEnabled

        if (isEnabled) {
            setOnClickListener {
                val trial = TrialOximetry()
                SpirobankTestsUtility.initializeTrial(trial, mActivity)
                trial.testTimestamp = System.currentTimeMillis()

                val spo2Value = binding.manualOxiEditTextSpo2.text.toString().toInt()
                // A manual reading is a single sample, so max, mean and min all take it; e.g. 97
                // gives spo2Max 97, spo2Mean 97.0 and spo2Min 97.
                trial.apply {
                    spo2Max = spo2Value
                    spo2Mean = spo2Value.toFloat()
                    spo2Min = spo2Value

                    val pulseValue = binding.manualOxiEditTextPulse.text.toString().toInt()
                    hrMax = pulseValue
                    hrMean = pulseValue.toFloat()
                    hrMin = pulseValue
                }

                // A fresh session is created on every save; its best values are copied from this
                // trial and its score is fixed to GREEN.
                val session = SpirobankSession().apply {
                    sessionTimestamp = System.currentTimeMillis()
                    setSessionType(SessionType.OXIMETRY)
                    setSessionMode(SessionMode.NORMAL)
                    bestSpo2Mean = trial.spo2Mean
                    bestHrMean = trial.hrMean
                    testScore = "GREEN"
                }

                val spiroRepo = SpirobankRepository(mActivity.application)
                // The next screen is pushed only from the completion callback given to the
                // repository, not right after the call returns.
                spiroRepo.insertTrialAndUpdateSession(trial, session) {
                    pushFragmentAnimated(FragmentAfterTestOxi().also { f ->

                        FragmentUtility.addParcelable(f, "bundle_session", session)
                        // The keys bundle_session and bundle_trial are the same ones
                        // FragmentTest.pushNextFragment uses for the after-test screens.
                        FragmentUtility.addParcelable(f, "bundle_trial", trial)
                    })
                }
            }
        } else setOnClickListener(null)
    }

    /**
     * Only the background drawable changes; no error text is set on the field.
     */
    private fun showValidationError(editText: EditText) {
        editText.background = mActivity.resources.getDrawable(R.drawable.rounded_edittext_redborder)
    }

    private fun showNoErrors(editText: EditText) {
        editText.background = mActivity.resources.getDrawable(R.drawable.rounded_edittext_noborder)
    }
}
