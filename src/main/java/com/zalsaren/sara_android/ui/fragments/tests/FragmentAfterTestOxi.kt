/*
 * Shows the results screen after an oximetry trial. It loads the current session's six symptom
 * scores and notes into tappable dot rows, and draws SpO2 and pulse arcs from the session's best
 * means. setupFragmentData copies the scores into the sympt fields, and each tap changes only its
 * field. onPause writes every field and the notes text back to currentSession. The binding is
 * created in onCreateView, and everything else reads it, so that method must run first.
 */
package com.zalsaren.sara_android.ui.fragments.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentAfterOxiTestBinding
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.models.Symptom
import com.zalsaren.sara_android.utils.SymptomsUtility

import kotlin.math.roundToInt

class FragmentAfterTestOxi : FragmentAfterTest() {
    private lateinit var binding: FragmentAfterOxiTestBinding

    /**
     * Working copies of the session's symptom scores. Taps change only these fields, and
     * currentSession sees the new values only when onPause copies them back.
     */
    private var sympt1 = 0
    private var sympt2 = 0
    private var sympt3 = 0
    private var sympt4 = 0
    private var sympt5 = 0
    private var sympt6 = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself. Until this line runs, the lateinit binding is unset, and reading it
        // throws.
        binding = FragmentAfterOxiTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The getter reads the binding on every access, so it gives a valid button only after
     * onCreateView.
     */
    override val continueButton: Button
        get() = binding.afterOxiTestButtonGoToResultList

    override fun setupFragmentData() {
        // The base setup runs first, and the code below reads currentSession and mActivity, which
        // are not declared in this class.
        super.setupFragmentData()

        // symptoms data values
        sympt1 = currentSession.symptomShortBreath
        // The field order here is 1 short breath, 2 cough, 3 wheezing, 4 chest, 5 awakening, 6
        // confusion. onPause writes back in the same order, so the two lists must change together.
        sympt2 = currentSession.symptomCough
        sympt3 = currentSession.symptomWheezing
        sympt4 = currentSession.symptomChest
        sympt5 = currentSession.symptomAwakening
        sympt6 = currentSession.symptomConfusion

        // symptoms buttons values
        val mSympt1Spot1: ImageView = binding.symptomsAndNotes.sympt1Spot1
        val mSympt1Spot2: ImageView = binding.symptomsAndNotes.sympt1Spot2
        val mSympt1Spot3: ImageView = binding.symptomsAndNotes.sympt1Spot3
        val mSympt2Spot1: ImageView = binding.symptomsAndNotes.sympt2Spot1
        val mSympt2Spot2: ImageView = binding.symptomsAndNotes.sympt2Spot2
        val mSympt2Spot3: ImageView = binding.symptomsAndNotes.sympt2Spot3
        val mSympt3Spot1: ImageView = binding.symptomsAndNotes.sympt3Spot1
        val mSympt3Spot2: ImageView = binding.symptomsAndNotes.sympt3Spot2
        val mSympt3Spot3: ImageView = binding.symptomsAndNotes.sympt3Spot3
        val mSympt4Spot1: ImageView = binding.symptomsAndNotes.sympt4Spot1
        val mSympt4Spot2: ImageView = binding.symptomsAndNotes.sympt4Spot2
        val mSympt4Spot3: ImageView = binding.symptomsAndNotes.sympt4Spot3
        val mSympt5Spot1: ImageView = binding.symptomsAndNotes.sympt5Spot1
        val mSympt5Spot2: ImageView = binding.symptomsAndNotes.sympt5Spot2
        val mSympt5Spot3: ImageView = binding.symptomsAndNotes.sympt5Spot3
        val mSympt6Spot1: ImageView = binding.symptomsAndNotes.sympt6Spot1
        val mSympt6Spot2: ImageView = binding.symptomsAndNotes.sympt6Spot2
        val mSympt6Spot3: ImageView = binding.symptomsAndNotes.sympt6Spot3
        // set up symptom visual dots
        SymptomsUtility.setSymptomDots(sympt1, mSympt1Spot1, mSympt1Spot2, mSympt1Spot3, R.drawable.symptoms_0)
        // On this first draw the return value is discarded, so each field keeps the session value
        // exactly as loaded.
        SymptomsUtility.setSymptomDots(sympt2, mSympt2Spot1, mSympt2Spot2, mSympt2Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt3, mSympt3Spot1, mSympt3Spot2, mSympt3Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt4, mSympt4Spot1, mSympt4Spot2, mSympt4Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt5, mSympt5Spot1, mSympt5Spot2, mSympt5Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt6, mSympt6Spot1, mSympt6Spot2, mSympt6Spot3, R.drawable.symptoms_0)
        // set up symptom info buttons
        SymptomsUtility.setInfoButton(Symptom.Type.AWAKENINGS, binding.symptomsAndNotes.symptInfo5, mActivity)
        SymptomsUtility.setInfoButton(Symptom.Type.CONFUSION, binding.symptomsAndNotes.symptInfo6, mActivity)
        // set up notes
        binding.symptomsAndNotes.symptEtNotes.setText(currentSession.symptomNotes)
        // click listeners for symptoms buttons
        binding.symptomsAndNotes.sympt1Ll.setOnClickListener {
            // The pre-increment raises the field before the call, and the call's return value is
            // stored back. For a stored 2, the call gets 3, and the field becomes whatever
            // setSymptomDots returns for 3, not simply 3.
            sympt1 = SymptomsUtility.setSymptomDots(++sympt1, mSympt1Spot1, mSympt1Spot2, mSympt1Spot3, R.drawable.symptoms_0)
        }
        binding.symptomsAndNotes.sympt2Ll.setOnClickListener {
            sympt2 = SymptomsUtility.setSymptomDots(++sympt2, mSympt2Spot1, mSympt2Spot2, mSympt2Spot3, R.drawable.symptoms_0)
        }
        binding.symptomsAndNotes.sympt3Ll.setOnClickListener {
            sympt3 = SymptomsUtility.setSymptomDots(++sympt3, mSympt3Spot1, mSympt3Spot2, mSympt3Spot3, R.drawable.symptoms_0)
        }
        binding.symptomsAndNotes.sympt4Ll.setOnClickListener {
            sympt4 = SymptomsUtility.setSymptomDots(++sympt4, mSympt4Spot1, mSympt4Spot2, mSympt4Spot3, R.drawable.symptoms_0)
        }
        binding.symptomsAndNotes.sympt5Ll.setOnClickListener {
            sympt5 = SymptomsUtility.setSymptomDots(++sympt5, mSympt5Spot1, mSympt5Spot2, mSympt5Spot3, R.drawable.symptoms_0)
        }
        binding.symptomsAndNotes.sympt6Ll.setOnClickListener {
            sympt6 = SymptomsUtility.setSymptomDots(++sympt6, mSympt6Spot1, mSympt6Spot2, mSympt6Spot3, R.drawable.symptoms_0)
        }

        // trial parameters
        binding.trialOxiDetails.trialOxiPavSpo2.setParameterValues(
            SpirobankConstants.PARAMETER_ARC_SPO2_MIN_VALUE, SpirobankConstants.PARAMETER_ARC_SPO2_LLN_VALUE,
            SpirobankConstants.PARAMETER_ARC_SPO2_ULN_VALUE, SpirobankConstants.PARAMETER_ARC_SPO2_MAX_VALUE,
            currentSession.bestSpo2Mean.roundToInt().toFloat(),
            getString(R.string.measureUnit_percentage_short)
        )
        // Like the SpO2 arc above, the mean is rounded before it is shown, so 71.4 bpm draws as
        // 71.0 and 97.6 percent as 98.0. The min, LLN, ULN and max constants give the arc's fixed
        // scale.
        binding.trialOxiDetails.trialOxiPavPulse.setParameterValues(
            SpirobankConstants.PARAMETER_ARC_BPM_MIN_VALUE, SpirobankConstants.PARAMETER_ARC_BPM_LLN_VALUE,
            SpirobankConstants.PARAMETER_ARC_BPM_ULN_VALUE, SpirobankConstants.PARAMETER_ARC_BPM_MAX_VALUE,
            currentSession.bestHrMean.roundToInt().toFloat(),
            getString(R.string.measureUnit_beatsPerMinute)
        )

        binding.afterOxiTestButtonNewTest.setOnClickListener {
            // Starts a fresh oximetry trial through the base class. Any symptom edits are still
            // saved by onPause when this fragment pauses.
            startAnotherTest(TrialType.OXIMETRY)
        }
    }

    override fun onPause() {
        // save symptom data values
        currentSession.symptomShortBreath = sympt1
        // The six assignments mirror the loading order in setupFragmentData, so each score returns
        // to the session field it came from.
        currentSession.symptomCough = sympt2
        currentSession.symptomWheezing = sympt3
        currentSession.symptomChest = sympt4
        currentSession.symptomAwakening = sympt5
        currentSession.symptomConfusion = sympt6

        // save notes
        currentSession.symptomNotes = binding.symptomsAndNotes.symptEtNotes.text.toString()

        // super runs last, so the session already holds the edited symptoms and notes when the
        // base class's pause handling runs.
        super.onPause()
    }
}
