/*
 * Fills two edit fields from the session passed in the arguments and attaches a watcher to each.
 * Each watcher parses the text, rewrites an out-of-range value to its limit, and otherwise stores
 * the value on the shared session and saves it when allowed. Because binding is lateinit,
 * setupFragmentData needs onCreateView to have run first.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.ResultDetailsSettingsBinding
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.fragments.BaseFragment

/**
 * Edits session temperature and pressure and saves each in-range change at once, for a session of
 * today only (canUpdateSession).
 */
class FragmentResultDetailSettings : BaseFragment() {

    /**
     * Set in onCreateView and read by setupFragmentData and both watchers; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ResultDetailsSettingsBinding
    /**
     * Both watchers edit this one object in place, so a save from either field also carries the
     * latest value of the other.
     */
    private lateinit var currentSession: SpirobankSession
    /**
     * When false, edits change only the in-memory session and nothing reaches the repository.
     */
    private var canUpdateSession: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResultDetailsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // Both !! throw NullPointerException if the arguments or the "bundle_session" entry are
        // missing.
        currentSession = arguments!!.getParcelable<SpirobankSession>("bundle_session")!!
        // A missing key reads as false, which turns saving off.
        canUpdateSession = arguments!!.getBoolean("can_update_session")
        // The fields are filled before the watchers are added, so the initial values do not
        // trigger a save.
        binding.temperatureEditText.setText(currentSession.temperature.toString())
        binding.pressureEditText.setText(currentSession.pressure.toString())

        binding.temperatureEditText.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    // Text that is not a number, such as "", "-" or ".", gives null here, so
                    // nothing is changed or saved until it parses.
                    it.toFloatOrNull()?.let { temperature ->
                        // Out-of-range input is clamped; the new text re-triggers this watcher and is saved then
                        if(temperature < -30.0f) {
                            binding.temperatureEditText.setText("-30.0")
                            // Moves the cursor to the end of the replaced text so typing continues
                            // after it.
                            binding.temperatureEditText.setSelection(binding.temperatureEditText.text.length)
                        } else if(temperature > 60.0f) {
                            binding.temperatureEditText.setText("60.0")
                            binding.temperatureEditText.setSelection(binding.temperatureEditText.text.length)
                        } else {
                            currentSession.temperature = temperature
                            // sessionUploaded is set to 0 on every accepted value, even when
                            // canUpdateSession is false and nothing is saved.
                            currentSession.sessionUploaded = 0
                            // Each accepted keystroke writes the whole session of today through a
                            // new repository, e.g. typing "25" saves 2.0 and then 25.0.
                            if (canUpdateSession) SpirobankRepository(requireContext()).insertOrUpdateSession(currentSession)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.pressureEditText.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { value ->
                    value.toFloatOrNull()?.let { pressure ->
                        // Out-of-range input is clamped; the new text re-triggers this watcher and is saved then.
                        // "0" and "0." are left to the next digit, which can still bring them in range.
                        if(pressure < 0.1f) {
                            // For example "0.05" parses below 0.1 and is rewritten to "0.1", while
                            // "0" is kept so that "0.5" can still be typed.
                            if (value != "0" && value != "0.") {
                                binding.pressureEditText.setText("0.1")
                                binding.pressureEditText.setSelection(binding.pressureEditText.text.length)
                            }
                        } else if(pressure > 2.0f) {
                            binding.pressureEditText.setText("2.0")
                            binding.pressureEditText.setSelection(binding.pressureEditText.text.length)
                        } else {
                            currentSession.pressure = pressure
                            currentSession.sessionUploaded = 0
                            // Like the temperature field, this saves on every accepted keystroke
                            // through a new repository.
                            if (canUpdateSession) SpirobankRepository(requireContext()).insertOrUpdateSession(currentSession)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

}
