/*
 * Shows a saved oximetry session's six symptom ratings, free-text notes, and SpO2 and pulse arc
 * gauges, and lets the user edit the ratings and notes in place. onCreateView inflates the view
 * binding, which setupFragmentData then relies on. setupFragmentData overrides the parent's hook:
 * it copies the session's symptom levels into fields, draws each three-dot row, and fills both
 * gauges. It also attaches tap and text listeners that write edits straight back into
 * currentSession. Symptom taps are allowed only while the parent's canUpdateSession is true;
 * otherwise a toast is shown and nothing changes.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentResultdetailOxiBinding
import com.zalsaren.sara_android.models.Symptom
import com.zalsaren.sara_android.utils.SymptomsUtility
import com.zalsaren.sara_android.utils.UIUtility
import kotlin.math.roundToInt

class FragmentResultDetailOxi : FragmentResultDetail() {

    /**
     * Assigned in onCreateView, so setupFragmentData must not run before the view is inflated, or
     * this access throws.
     */
    private lateinit var binding: FragmentResultdetailOxiBinding

    /**
     * Cached levels for rows 1 to 6, in the order shortness of breath, cough, wheezing, chest,
     * awakening, confusion (see the copies below). Each tap increments from the cached value, and
     * the cache is refreshed from what setSymptomDots returns.
     */
    private var sympt1 = 0
    private var sympt2 = 0
    private var sympt3 = 0
    private var sympt4 = 0
    private var sympt5 = 0
    private var sympt6 = 0

    // Fragment Configuration ------------------------ //
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResultdetailOxiBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Fragment Visualisation ------------------------ //
    override fun setupFragmentData() {
        // The parent's setup runs first; the code below then reads the parent's currentSession,
        // canUpdateSession and mActivity.
        super.setupFragmentData()

        hideLeftToolbar()

        sympt1 = currentSession.symptomShortBreath
        sympt2 = currentSession.symptomCough
        sympt3 = currentSession.symptomWheezing
        sympt4 = currentSession.symptomChest
        sympt5 = currentSession.symptomAwakening
        sympt6 = currentSession.symptomConfusion

        val sympt1Spot1 = binding.symptomsAndNotes.sympt1Spot1
        val sympt1Spot2 = binding.symptomsAndNotes.sympt1Spot2
        val sympt1Spot3 = binding.symptomsAndNotes.sympt1Spot3
        val sympt2Spot1 = binding.symptomsAndNotes.sympt2Spot1
        val sympt2Spot2 = binding.symptomsAndNotes.sympt2Spot2
        val sympt2Spot3 = binding.symptomsAndNotes.sympt2Spot3
        val sympt3Spot1 = binding.symptomsAndNotes.sympt3Spot1
        val sympt3Spot2 = binding.symptomsAndNotes.sympt3Spot2
        val sympt3Spot3 = binding.symptomsAndNotes.sympt3Spot3
        val sympt4Spot1 = binding.symptomsAndNotes.sympt4Spot1
        val sympt4Spot2 = binding.symptomsAndNotes.sympt4Spot2
        val sympt4Spot3 = binding.symptomsAndNotes.sympt4Spot3
        val sympt5Spot1 = binding.symptomsAndNotes.sympt5Spot1
        val sympt5Spot2 = binding.symptomsAndNotes.sympt5Spot2
        val sympt5Spot3 = binding.symptomsAndNotes.sympt5Spot3
        val sympt6Spot1 = binding.symptomsAndNotes.sympt6Spot1
        val sympt6Spot2 = binding.symptomsAndNotes.sympt6Spot2
        val sympt6Spot3 = binding.symptomsAndNotes.sympt6Spot3

        // Initial drawing only. The return value is ignored here, so each cached level stays at
        // the raw session value until its first tap.
        SymptomsUtility.setSymptomDots(sympt1, sympt1Spot1, sympt1Spot2, sympt1Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt2, sympt2Spot1, sympt2Spot2, sympt2Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt3, sympt3Spot1, sympt3Spot2, sympt3Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt4, sympt4Spot1, sympt4Spot2, sympt4Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt5, sympt5Spot1, sympt5Spot2, sympt5Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt6, sympt6Spot1, sympt6Spot2, sympt6Spot3, R.drawable.symptoms_0)
        // Only rows 5 and 6 get an info button.
        SymptomsUtility.setInfoButton(Symptom.Type.AWAKENINGS, binding.symptomsAndNotes.symptInfo5, mActivity)
        SymptomsUtility.setInfoButton(Symptom.Type.CONFUSION, binding.symptomsAndNotes.symptInfo6, mActivity)
        // The notes are filled before the TextWatcher is attached further down, so loading the
        // saved text does not trigger a write back.
        binding.symptomsAndNotes.symptEtNotes.setText(currentSession.symptomNotes)

        // Each tap advances the symptom level and stores it in the session
        binding.symptomsAndNotes.sympt1Ll.setOnClickListener {
            if (canUpdateSession) {
                // The value passed is the current level plus one, but the value stored is whatever
                // setSymptomDots returns, so any wrapping or capping is decided there. For
                // example, a cached 1 passes 2, and both the field and the session take the
                // returned result.
                sympt1 = SymptomsUtility.setSymptomDots(sympt1 + 1, sympt1Spot1, sympt1Spot2, sympt1Spot3, R.drawable.symptoms_0)
                currentSession.symptomShortBreath = sympt1
            } else {
                // When editing is locked, neither the cached level nor the session is changed.
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        // Rows 2 to 6 repeat row 1's pattern, each writing its own session property.
        binding.symptomsAndNotes.sympt2Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt2 = SymptomsUtility.setSymptomDots(sympt2 + 1, sympt2Spot1, sympt2Spot2, sympt2Spot3, R.drawable.symptoms_0)
                currentSession.symptomCough = sympt2
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        binding.symptomsAndNotes.sympt3Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt3 = SymptomsUtility.setSymptomDots(sympt3 + 1, sympt3Spot1, sympt3Spot2, sympt3Spot3, R.drawable.symptoms_0)
                currentSession.symptomWheezing = sympt3
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        binding.symptomsAndNotes.sympt4Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt4 = SymptomsUtility.setSymptomDots(sympt4 + 1, sympt4Spot1, sympt4Spot2, sympt4Spot3, R.drawable.symptoms_0)
                currentSession.symptomChest = sympt4
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        binding.symptomsAndNotes.sympt5Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt5 = SymptomsUtility.setSymptomDots(sympt5 + 1, sympt5Spot1, sympt5Spot2, sympt5Spot3, R.drawable.symptoms_0)
                currentSession.symptomAwakening = sympt5
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        binding.symptomsAndNotes.sympt6Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt6 = SymptomsUtility.setSymptomDots(sympt6 + 1, sympt6Spot1, sympt6Spot2, sympt6Spot3, R.drawable.symptoms_0)
                currentSession.symptomConfusion = sympt6
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }

        // Every edit overwrites symptomNotes with the field's full current text, read from the
        // EditText rather than from the callback's arguments.
        binding.symptomsAndNotes.symptEtNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentSession.symptomNotes = binding.symptomsAndNotes.symptEtNotes.text.toString()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Arc bounds come from four SpirobankConstants values. The mean is rounded to a whole
        // number before drawing, so a mean of 96.6 shows as 97.0 and 96.4 as 96.0.
        binding.trialOxiDetails.trialOxiPavSpo2.setParameterValues(
            SpirobankConstants.PARAMETER_ARC_SPO2_MIN_VALUE, SpirobankConstants.PARAMETER_ARC_SPO2_LLN_VALUE,
            SpirobankConstants.PARAMETER_ARC_SPO2_ULN_VALUE, SpirobankConstants.PARAMETER_ARC_SPO2_MAX_VALUE,
            currentSession.bestSpo2Mean.roundToInt().toFloat(),
            getString(R.string.measureUnit_percentage_short), null, false
        )

        // Pulse follows the same rounding, so a mean of 72.5 becomes 73.0 and 71.2 becomes 71.0,
        // shown with the beats-per-minute unit string.
        binding.trialOxiDetails.trialOxiPavPulse.setParameterValues(
            SpirobankConstants.PARAMETER_ARC_BPM_MIN_VALUE, SpirobankConstants.PARAMETER_ARC_BPM_LLN_VALUE,
            SpirobankConstants.PARAMETER_ARC_BPM_ULN_VALUE, SpirobankConstants.PARAMETER_ARC_BPM_MAX_VALUE,
            currentSession.bestHrMean.roundToInt().toFloat(),
            getString(R.string.measureUnit_beatsPerMinute), null, false
        )
    }


}
