/*
 * Shows the six symptom levels of a SpirobankSession, taken from the fragment arguments, as rows
 * of three dots, and lets the user raise a level by tapping its row. setupFragmentData reads the
 * session and an update flag, copies each level into its own counter and draws the dots through
 * SymptomsUtility. Each row's click handler passes its counter plus one to SymptomsUtility, keeps
 * the level it returns and writes that into the matching session field. onCreateView must run
 * before setupFragmentData, because every view used there comes from binding.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.ResultDetailsSymptomsBinding
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.Symptom
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.SymptomsUtility
import com.zalsaren.sara_android.utils.UIUtility

class FragmentResultDetailSymptoms : BaseFragment() {

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ResultDetailsSymptomsBinding
    /**
     * The session whose symptom fields are shown and edited; the click handlers change this
     * object's fields directly.
     */
    private lateinit var currentSession: SpirobankSession
    /**
     * When false, taps leave every level unchanged and only show a toast.
     */
    private var canUpdateSession = false
    /**
     * Working copies of the six session levels, in the order short breath, cough, wheezing, chest,
     * awakening, confusion; each handler computes the next level from its copy, not by rereading
     * the session field.
     */
    private var sympt1 = 0
    private var sympt2 = 0
    private var sympt3 = 0
    private var sympt4 = 0
    private var sympt5 = 0
    private var sympt6 = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResultDetailsSymptomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        // A missing arguments bundle or a missing session makes the non-null assertions throw; a
        // missing flag reads as false, which makes the screen read-only.
        currentSession = arguments!!.getParcelable("bundle_session")!!
        canUpdateSession = arguments!!.getBoolean("can_update_session")

        sympt1 = currentSession.symptomShortBreath
        sympt2 = currentSession.symptomCough
        sympt3 = currentSession.symptomWheezing
        sympt4 = currentSession.symptomChest
        sympt5 = currentSession.symptomAwakening
        sympt6 = currentSession.symptomConfusion

        val sympt1Spot1 = binding.sympt1Spot1
        val sympt1Spot2 = binding.sympt1Spot2
        val sympt1Spot3 = binding.sympt1Spot3
        val sympt2Spot1 = binding.sympt2Spot1
        val sympt2Spot2 = binding.sympt2Spot2
        val sympt2Spot3 = binding.sympt2Spot3
        val sympt3Spot1 = binding.sympt3Spot1
        val sympt3Spot2 = binding.sympt3Spot2
        val sympt3Spot3 = binding.sympt3Spot3
        val sympt4Spot1 = binding.sympt4Spot1
        val sympt4Spot2 = binding.sympt4Spot2
        val sympt4Spot3 = binding.sympt4Spot3
        val sympt5Spot1 = binding.sympt5Spot1
        val sympt5Spot2 = binding.sympt5Spot2
        val sympt5Spot3 = binding.sympt5Spot3
        val sympt6Spot1 = binding.sympt6Spot1
        val sympt6Spot2 = binding.sympt6Spot2
        val sympt6Spot3 = binding.sympt6Spot3

        // Every row is drawn with the same drawable, symptoms_0, as the last argument; the
        // returned level is ignored here because the counters already hold the session values.
        SymptomsUtility.setSymptomDots(sympt1, sympt1Spot1, sympt1Spot2, sympt1Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt2, sympt2Spot1, sympt2Spot2, sympt2Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt3, sympt3Spot1, sympt3Spot2, sympt3Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt4, sympt4Spot1, sympt4Spot2, sympt4Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt5, sympt5Spot1, sympt5Spot2, sympt5Spot3, R.drawable.symptoms_0)
        SymptomsUtility.setSymptomDots(sympt6, sympt6Spot1, sympt6Spot2, sympt6Spot3, R.drawable.symptoms_0)

        // Only the awakening and confusion rows get an info button; the other four rows have none
        // set here.
        SymptomsUtility.setInfoButton(Symptom.Type.AWAKENINGS, binding.symptInfo5, mActivity)
        SymptomsUtility.setInfoButton(Symptom.Type.CONFUSION, binding.symptInfo6, mActivity)

        // Tapping a row raises that symptom's level and stores it in the session, if updates are allowed
        binding.sympt1Ll.setOnClickListener {
            if (canUpdateSession) {
                // The level returned by setSymptomDots is kept rather than sympt1 + 1 itself, so
                // any adjustment the helper makes also reaches the session; a stored 1 becomes
                // whatever it returns for 2.
                sympt1 = SymptomsUtility.setSymptomDots(sympt1 + 1, sympt1Spot1, sympt1Spot2, sympt1Spot3, R.drawable.symptoms_0)
                // Writing back on each tap keeps the session field equal to the counter that the
                // next tap starts from.
                currentSession.symptomShortBreath = sympt1
            } else {
                // In read-only mode the dots stay as drawn and the user is told the change is not
                // saved.
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
        binding.sympt2Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt2 = SymptomsUtility.setSymptomDots(sympt2 + 1, sympt2Spot1, sympt2Spot2, sympt2Spot3, R.drawable.symptoms_0)
                currentSession.symptomCough = sympt2
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
        binding.sympt3Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt3 = SymptomsUtility.setSymptomDots(sympt3 + 1, sympt3Spot1, sympt3Spot2, sympt3Spot3, R.drawable.symptoms_0)
                currentSession.symptomWheezing = sympt3
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
        binding.sympt4Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt4 = SymptomsUtility.setSymptomDots(sympt4 + 1, sympt4Spot1, sympt4Spot2, sympt4Spot3, R.drawable.symptoms_0)
                currentSession.symptomChest = sympt4
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
        binding.sympt5Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt5 = SymptomsUtility.setSymptomDots(sympt5 + 1, sympt5Spot1, sympt5Spot2, sympt5Spot3, R.drawable.symptoms_0)
                currentSession.symptomAwakening = sympt5
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
        // The last row follows the same pattern, storing its level in symptomConfusion.
        binding.sympt6Ll.setOnClickListener {
            if (canUpdateSession) {
                sympt6 = SymptomsUtility.setSymptomDots(sympt6 + 1, sympt6Spot1, sympt6Spot2, sympt6Spot3, R.drawable.symptoms_0)
                currentSession.symptomConfusion = sympt6
            } else {
                UIUtility.showToast(mActivity, R.string.symptoms_notSaved_toast)
            }
        }
    }
}
