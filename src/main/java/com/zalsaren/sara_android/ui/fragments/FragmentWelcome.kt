/*
 * Runs the welcome screen, where the patient's data is entered in an embedded FragmentPatientData
 * before the app continues. setupFragmentData places that child in the welcome frame, registers
 * this fragment as its change listener and wires the continue button to validatePatientData.
 * Validation first checks the child's validity flag. It then warns about a missing ethnicity and
 * about an empty ID or name. Each warning can be passed by setting a skip flag and running the
 * validation again. When every check passes, the data is marked saved in shared preferences and
 * ActivityHome opens, while each change reported by the child refreshes the predicted PEF line.
 */
package com.zalsaren.sara_android.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentWelcomeBinding
import com.zalsaren.sara_android.interfaces.PatientDataChangedListener
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.ui.fragments.profile.FragmentPatientData
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import kotlin.math.roundToInt

/**
 * Implements PatientDataChangedListener so the embedded patient-data fragment can call
 * onPatientDataChanged.
 */
class FragmentWelcome : BaseFragment(), PatientDataChangedListener {

    private lateinit var binding: FragmentWelcomeBinding

    // True once the user chose to continue without selecting an ethnicity
    private var skipEthnicityCheck = false

    // True once the user chose to continue without entering personal data
    private var skipPersonalDataCheck = false

    /**
     * Created once per instance; validatePatientData reads this child's flags and the text of its
     * binding's fields directly.
     */
    private val fragment = FragmentPatientData.newInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here because the fragment manager attaches the
        // returned root itself.
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // Clips the button's drawing to its outline, so a shaped background also bounds its
        // content.
        binding.welcomeLlButtonContinue2.clipToOutline = true

        binding.welcomeLlButtonContinue2.setOnClickListener {
            validatePatientData()
        }

        if (arguments != null) {
            // When the "bundle_error_to_show" argument is present, its text is shown in a dialog
            // with a single OK button.
            val errorBundle = requireArguments().getString("bundle_error_to_show")
            if (errorBundle != null) {
                DialogUtility.simpleDialogWithTitle(
                    mActivity, getString(R.string.app_name), errorBundle, getString(R.string.ns_ok), null
                )
            }
            // Clearing the arguments keeps the same error from being shown again on a later
            // setupFragmentData call.
            arguments = null
        }

        // Replaces whatever is in welcome_frameLayout with the child, registered under its TAG.
        mActivity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
            .setCustomAnimations(
                R.anim.fragment_animation_enter,
                R.anim.fragment_animation_exit,
            )
            .replace(R.id.welcome_frameLayout, fragment, fragment.TAG).commit()

        fragment.setPatientDataChangedListener(this)

        // The PEF line stays hidden until onPatientDataChanged reports valid data.
        binding.welcomeTxtPef.visibility = View.GONE
    }

    /**
     * Checks run in a fixed order: ethnicity, then personal data, then start. Each continue
     * callback sets its skip flag before calling this again, so a passed warning is not shown
     * twice. Cancel returns with nothing changed. The skip flags are never cleared here.
     */
    private fun validatePatientData() {
        // Si los datos son correctos
        if (fragment.correctDataGiven) {
            // Si no tiene la etnia seleccionada y no se ha pulsado continue anteriormente
            if (!fragment.ethnicitySpinnerTouched && !skipEthnicityCheck) {
                // Shown only when the child has valid data, the ethnicity spinner was never
                // touched and this warning was not already passed.
                MaterialDialogUtility.showErrorMessage(
                    mActivity,
                    R.string.ns_warning,
                    R.string.welcome_alert_missingEthnicity,
                    R.string.ns_continue,
                    {
                        // Store a default ethnicity value
                        SharedPrefsUtility.setInteger(
                            "patient_ethnicity",
                            23
                        )
                        skipEthnicityCheck = true
                        validatePatientData()
                    },
                    R.string.ns_cancel,
                    {})
                // Returning here means the app can only start through the dialog's continue
                // callback.
                return
            }
            // Si uno o más de los tres de abajo están vacíos
            val idNum = fragment.binding.patientDataEtPatientId.text
            val firstName = fragment.binding.patientDataEtPatientFirstName.text
            val lastName = fragment.binding.patientDataEtPatientLastName.text

            // A single null or empty field among ID, first name and last name triggers the
            // warning. With all three filled, control goes straight to startSpirobankApp.
            if (idNum == null || idNum.isEmpty() || firstName == null || firstName.isEmpty() || lastName == null || lastName.isEmpty()) {
                if (!skipPersonalDataCheck) {
                    MaterialDialogUtility.showErrorMessage(
                        mActivity,
                        R.string.ns_warning,
                        R.string.welcome_alert_noPersonalData,
                        R.string.ns_continue,
                        {
                            skipPersonalDataCheck = true
                            validatePatientData()
                        },
                        R.string.ns_cancel,
                        {})
                    return
                }
            }
            // Reached only with valid data and with each warning either not needed or already
            // passed.
            startSpirobankApp()
        }
        else {
            // Invalid data shows a one-button error dialog and stays on this screen.
            DialogUtility.DialogBuilder(mActivity).apply {
                contentResource = R.string.welcome_toast_dataNotOk
                shouldShowSecondButton = false
                topImageResource = R.drawable.rounded_bg_red
                show()
            }
        }
    }

    private fun startSpirobankApp() {
        // The saved flag is written before the home activity is launched.
        SharedPrefsUtility.setBoolean("patient_data_saved", true)
        startActivity(Intent(mActivity, ActivityHome::class.java))
    }

    override fun onPatientDataChanged(isDataOk: Boolean) {
        // The reset runs on every change, whether or not the data is valid.
        PatientUtility.resetPatientInstance()

        // For invalid data nothing is updated, so a previously shown PEF line keeps its text and
        // stays visible.
        if (isDataOk){
            binding.welcomeTxtPef.visibility = View.VISIBLE
            val pef     = PatientUtility.getParameter(MirEnums.ParameterCode.PEF)
            // The predicted value is multiplied by 60 and rounded; for example, 7.25 becomes 435,
            // shown as "435 L/m".
            val pefText = getString(R.string.welcome_pef_text) + " " + (pef.predictedValue * 60).roundToInt() + " L/m"
            binding.welcomeTxtPef.text = pefText
        }
    }
}
