/*
 * Shows and edits a patient profile (identifier, names, birth date, weight, height, ethnicity and
 * gender) and stores each value in SharedPrefsUtility as soon as it is confirmed. One AlertDialog,
 * built by setupAlertDialogUI(), is reused for birth date, weight and height;
 * setupAlertDialogUI(PatientData) then switches it between a date picker and number pickers, so it
 * must be built before any field is set up. Ethnicity and gender use spinners whose selections
 * reach onItemSelected. That handler uses one-shot ignore flags to skip selections the code makes
 * itself. After each saved change, checkGivenDataConformance tells the registered listener whether
 * birth date, weight, height and gender are all filled. New weights, and heights confirmed through
 * the warning dialog, are also written into the FVC trials of today's normal session.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.PatientDataBinding
import com.zalsaren.sara_android.enums.SessionMode
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.PatientExtensions
import com.zalsaren.sara_android.interfaces.PatientDataChangedListener
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.Gender
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.truncate

/**
 * The fragment is its own spinner listener; every ethnicity and gender selection goes through
 * onItemSelected.
 */
class FragmentPatientData : BaseFragment(), AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView; every method that touches views assumes it has already run.
     */
    lateinit var binding: PatientDataBinding
    /**
     * Told the result of checkData each time checkGivenDataConformance runs; null means nobody is
     * notified.
     */
    private var patientDataChangedListener: PatientDataChangedListener? = null
    lateinit var repository: SpirobankRepository

    /**
     * When true, changes to birth date, height, ethnicity or gender ask for confirmation before
     * saving. Weight never asks.
     */
    private var shouldAlertPredictedChange = false
    /**
     * Result of the last checkData call. Focus changes and the gender row also update it, but only
     * checkGivenDataConformance notifies the listener.
     */
    var correctDataGiven = false
    /**
     * Controls whether the mandatory markers next to birth date, weight, height and gender are
     * visible.
     */
    var showMandatoryItems = true

    companion object {
        /**
         * Both flags are set before the fragment is attached, so setupFragmentData already sees
         * them.
         */
        fun newInstance(alertPredictedChange: Boolean = false, showMandatoryItems: Boolean = true) =
            FragmentPatientData().apply {
                shouldAlertPredictedChange = alertPredictedChange
                this.showMandatoryItems = showMandatoryItems
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds binding.root to the container.
        binding = PatientDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeFragment() {
        super.initializeFragment()
        // Used only by updatePatientDataForTodaySession to reach today's FVC trials.
        repository = SpirobankRepository(mApplication)
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // GONE rather than INVISIBLE, so hidden markers take no space in the layout.
        val mandatoryVisibility = if (showMandatoryItems) View.VISIBLE else View.GONE
        binding.mandatoryDateOfBirth.visibility = mandatoryVisibility
        binding.mandatoryWeight.visibility = mandatoryVisibility
        binding.mandatoryHeight.visibility = mandatoryVisibility
        binding.mandatoryGender.visibility = mandatoryVisibility

        // Runs before saved values are loaded and before the gender spinner is marked touched, so
        // the first result reflects the empty fields.
        correctDataGiven = checkData()

        // Must be set before any setupAlertDialogUI(PatientData) or reset call, because both
        // choose metric or imperial pickers and text from it.
        useImperialValues = PatientUtility.useImperialValues()
        setupAlertDialogUI()

        // patient_data_saved decides between filling the fields from storage and starting with
        // empty fields.
        if (SharedPrefsUtility.getBoolean("patient_data_saved", false)) {
            //Existing or saved patient
            binding.patientDataEtPatientId.setText(SharedPrefsUtility.getString("sp_patient_identifier"))
            // The key used for each name field here must match the key the focus listener writes,
            // so every field reloads what it last saved.
            binding.patientDataEtPatientFirstName.setText(SharedPrefsUtility.getString("sp_patient_lastName"))
            binding.patientDataEtPatientLastName.setText(SharedPrefsUtility.getString("sp_patient_firstName"))
            resetUIElementToValueFromPreferences(PatientData.BirthDate)
            resetUIElementToValueFromPreferences(PatientData.Weight)
            resetUIElementToValueFromPreferences(PatientData.Height)
            // The adapter has to be attached before the reset calls setSelection, or there is
            // nothing to select. The selection callback this causes is absorbed by the ignore
            // flag, which starts out true.
            setupAlertDialogUI(PatientData.Ethnicity)
            resetUIElementToValueFromPreferences(PatientData.Ethnicity)
            // Marking the spinners as touched stops the row click handlers from rebuilding the
            // adapters, and lets checkData count gender as given.
            ethnicitySpinnerTouched = true
            setupAlertDialogUI(PatientData.Gender)
            resetUIElementToValueFromPreferences(PatientData.Gender)
            genderSpinnerTouched = true
        } else {
            //New patient
            binding.patientDataTvBirthDate.text = ""
            binding.patientDataTvWeight.text = ""
            binding.patientDataTvHeight.text = ""
        }

        // Run after the saved branch, so the hint hides when the spinners now hold a selection. On
        // a new patient the spinners have no adapter yet, so the hints stay visible.
        updateSpinnersHint()

        with(binding) {
            patientDataLlBirthDate.setOnClickListener {
                openDataEditor(PatientData.BirthDate)
            }

            patientDataLlEthnicity.setOnClickListener {
                // Only the first tap on the row attaches the adapter and opens the spinner
                // drop-down for the user.
                if (!ethnicitySpinnerTouched) {
                    setupAlertDialogUI(PatientData.Ethnicity)
                    patientDataEthnicitySpinner.performClick()
                    ethnicitySpinnerTouched = true
                }
            }

            patientDataLlWeight.setOnClickListener {
                openDataEditor(PatientData.Weight)
            }

            patientDataLlHeight.setOnClickListener {
                openDataEditor(PatientData.Height)
            }

            patientDataLlGender.setOnClickListener {
                if (!genderSpinnerTouched) {
                    setupAlertDialogUI(PatientData.Gender)
                    binding.patientDataGenderSpinner.performClick()
                    genderSpinnerTouched = true
                }
                // Rechecked after the touched flag is set, because checkData treats an untouched
                // gender spinner as missing data.
                correctDataGiven = checkData()
            }

            // One shared listener handles all three text fields. It tells them apart by reference
            // inside the listener.
            patientDataEtPatientId.onFocusChangeListener = editTextFocusChangedListener
            patientDataEtPatientFirstName.onFocusChangeListener = editTextFocusChangedListener
            patientDataEtPatientLastName.onFocusChangeListener = editTextFocusChangedListener
        }
    }

    override fun onPause() {
        // Dismissed here so the dialog is not left on screen while the fragment is paused.
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared patient instance that the reset methods read from, so a later screen
        // does not get stale values.
        PatientUtility.resetPatientInstance()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    /**
     * Becomes true once the gender adapter is attached, either from saved data or from the first
     * row tap.
     */
    private var genderSpinnerTouched = false

    /**
     * Same role for ethnicity, but checkData does not read it, so ethnicity is optional.
     */
    var ethnicitySpinnerTouched = false
    private var useImperialValues = false

    /**
     * Completeness is rechecked on every focus change. The text is stored only when a field loses
     * focus, so a value typed into a field that never loses focus is not saved.
     */
    private val editTextFocusChangedListener = View.OnFocusChangeListener { v, hasFocus ->
        correctDataGiven = checkData()
        if (!hasFocus) {
            when {
                v === binding.patientDataEtPatientId -> {
                    SharedPrefsUtility.setString("sp_patient_identifier", binding.patientDataEtPatientId.text.toString())
                }
                v === binding.patientDataEtPatientFirstName -> {
                    SharedPrefsUtility.setString("sp_patient_lastName", binding.patientDataEtPatientFirstName.text.toString())
                }
                v === binding.patientDataEtPatientLastName -> {
                    SharedPrefsUtility.setString("sp_patient_firstName", binding.patientDataEtPatientLastName.text.toString())
                }
            }
        }
    }

    /**
     * Required fields are birth date, weight and height, judged by their displayed text being
     * non-empty, plus a touched gender spinner. Ethnicity and the name fields do not count.
     */
    private fun checkData(): Boolean {
        //Check if all crucial data is filled
        when {
            binding.patientDataTvBirthDate.text.toString().isEmpty() -> return false
            binding.patientDataTvWeight.text.toString().isEmpty() -> return false
            binding.patientDataTvHeight.text.toString().isEmpty() -> return false
            !genderSpinnerTouched -> return false
        }
        return true
    }

    private fun checkGivenDataConformance() {
        // The one place that both refreshes correctDataGiven and notifies the listener; the save
        // helpers and saveChangedData all end here.
        correctDataGiven = checkData()
        patientDataChangedListener?.onPatientDataChanged(correctDataGiven)
    }

    fun setPatientDataChangedListener(listener: PatientDataChangedListener?) {
        patientDataChangedListener = listener
    }

    //Alert dialog for change of a variable
    private fun openDataEditor(data: PatientData) {
        // Configures the shared dialog for this field first, so the pickers show the stored or
        // default value when the user opens it.
        setupAlertDialogUI(data)

        // Each call replaces the button's previous listener, so the button always saves the field
        // the dialog was last opened for.
        ll_button.setOnClickListener {
            when (data) {
                PatientData.BirthDate -> {
                    //Save new birth date
                    val patientBirthDate = SharedPrefsUtility.getLong("patient_birthdate")
                    val datePickerDate: Long = getDateFromDatePicker(datePicker)
                    // A stored birth date (greater than 0) within 3,600,000 ms, one hour, of the
                    // picked date counts as unchanged. The dialog closes and nothing is saved or
                    // reported.
                    if (patientBirthDate > 0 && abs(patientBirthDate - datePickerDate) < 3600000) {
                        alertDialog.dismiss()
                        return@setOnClickListener
                    } else {
                        // With the warning enabled, Confirm saves and Cancel restores the label
                        // from the patient instance. Either way, the value is stored only when the
                        // user answers.
                        if (shouldAlertPredictedChange) {
                            MaterialDialogUtility.showYesNoDialog(mActivity,
                                getString(R.string.ns_warning),
                                getString(R.string.profile_changeInNonVariableData_text, getString(R.string.patient_dateOfBirth)),
                                {
                                    saveBirthDate(datePickerDate, this@FragmentPatientData)
                                },
                                {
                                    resetUIElementToValueFromPreferences(PatientData.BirthDate)
                                },
                                getString(R.string.ns_confirm),
                                getString(R.string.ns_cancel))
                        } else saveBirthDate(datePickerDate, this@FragmentPatientData)
                    }
                }
                PatientData.Weight -> {
                    //Save new weight value
                    val savedWeight = SharedPrefsUtility.getFloat("patient_weight")
                    // In imperial mode the two pickers hold whole pounds and hundredths. For
                    // example, 150 and 25 give 150.25 lb, which is converted to kg before storing.
                    // Metric weight is whole kilograms only.
                    val chosenWeight = if (useImperialValues) {
                        val chosenKg = numberPickerInt.value.toFloat()
                        val chosenLbs = numberPickerDecimals.value
                        PatientUtility.convertLbsToKg(chosenKg + chosenLbs / 100f)
                    } else {
                        numberPickerInt.value.toFloat()
                    }
                    // Exact float equality against the stored kg value. An unchanged pick closes
                    // the dialog without saving.
                    if (savedWeight > 0 && savedWeight == chosenWeight) {
                        alertDialog.dismiss()
                        return@setOnClickListener
                    } else {
                        // Weight is saved straight away without a warning, and it always updates
                        // today's session trials.
                        saveNewWeightValue(this@FragmentPatientData, it, chosenWeight, true)
                    }
                }
                PatientData.Height -> {
                    //Save new height value
                    val savedHeight = SharedPrefsUtility.getFloat("patient_height")
                    val chosenHeight = if (useImperialValues) {
                        val chosenFeet = numberPickerInt.value
                        val chosenInches = numberPickerDecimals.value
                        PatientUtility.convertFeetToCentimeters(chosenFeet, chosenInches)
                    } else {
                        numberPickerInt.value.toFloat()
                    }
                    // Imperial feet and inches are converted to centimetres first, so the
                    // comparison is always between two centimetre values.
                    if (savedHeight > 0 && chosenHeight == savedHeight) {
                        alertDialog.dismiss()
                        return@setOnClickListener
                    } else {
                        // Only a height confirmed through the warning dialog is pushed into
                        // today's trials; a height saved without the warning is stored without
                        // changing them.
                        if (shouldAlertPredictedChange) {
                            MaterialDialogUtility.showYesNoDialog(mActivity,
                                getString(R.string.ns_warning),
                                getString(R.string.profile_changeInVariableData_text, getString(R.string.patient_height)),
                                {
                                    saveNewHeightValue(this@FragmentPatientData, chosenHeight, true)
                                },
                                {
                                    resetUIElementToValueFromPreferences(PatientData.Height)
                                },
                                getString(R.string.ns_confirm),
                                getString(R.string.ns_cancel))
                        } else {
                            saveNewHeightValue(this@FragmentPatientData, chosenHeight, false)
                        }
                    }
                }
                else -> {}
            }

            // This runs after every button press, before a confirmation dialog is answered. The
            // save helpers call it again once the new value is saved.
            checkGivenDataConformance()
        }
        // The dialog shows with whatever the setup above left in the pickers. Taps outside close
        // it without saving, because it is cancelable.
        alertDialog.show()
    }

    private fun saveBirthDate(date: Long, fragment: FragmentPatientData) {
        // Stored as epoch milliseconds. When the warning dialog is used, this runs from its
        // callback, after the button handler has finished.
        SharedPrefsUtility.setLong("patient_birthdate", date)

        val tempDate = Date(date)
        fragment.binding.patientDataTvBirthDate.text = TimeUtility.convertDateToString(tempDate, "d MMM yyyy")
        fragment.alertDialog.dismiss()
        fragment.checkGivenDataConformance()
    }

    private fun saveNewWeightValue(fragment: FragmentPatientData, view: View, weightValue: Float, shouldUpdateTodaySession: Boolean) {
        // The label is built from the picker values, not from weightValue, so it shows the unit
        // the user picked in.
        var weightString = "${fragment.numberPickerInt.value} kg"
        if (fragment.useImperialValues) {
            var pounds = "${fragment.numberPickerInt.value}."
            // Hundredths below 10 get a leading zero, so pickers at 150 and 5 show "150.05 lbs"
            // and not "150.5 lbs".
            pounds += if (fragment.numberPickerDecimals.value < 10) {
                "0"
            } else {
                ""
            }
            pounds += fragment.numberPickerDecimals.value
            weightString = "$pounds lbs"
        }
        println("Saving weight PROFILE: $view")

        // Always stored in kilograms, whatever unit is displayed.
        SharedPrefsUtility.setFloat("patient_weight", weightValue)
        fragment.binding.patientDataTvWeight.text = weightString

        //Update current weight value
        fragment.alertDialog.dismiss()
        // Weight saves from the dialog button always pass true here.
        if (shouldUpdateTodaySession) {
            fragment.updatePatientDataForTodaySession(newWeightValue = weightValue.toDouble())
        }
        fragment.checkGivenDataConformance()
    }

    private fun saveNewHeightValue(fragment: FragmentPatientData, heightValue: Float, shouldUpdateTodaySession: Boolean) {
        // Imperial pickers at 5 and 7 give 5'7"; metric at 170 gives "170 cm".
        val heightString = if (fragment.useImperialValues) {
            "${fragment.numberPickerInt.value}'${fragment.numberPickerDecimals.value}\""
        } else {
            "${fragment.numberPickerInt.value} cm"
        }
        // Always stored in centimetres, whatever unit is displayed.
        SharedPrefsUtility.setFloat("patient_height", heightValue)
        fragment.binding.patientDataTvHeight.text = heightString

        //Update current height value
        fragment.alertDialog.dismiss()
        if (shouldUpdateTodaySession) {
            fragment.updatePatientDataForTodaySession(newHeightValue = heightValue.toDouble())
        }
        fragment.checkGivenDataConformance()
    }

    private fun updatePatientDataForTodaySession(newHeightValue: Double? = null, newWeightValue: Double? = null) {
        val currentMode = SessionMode.NORMAL
        // Only today's FVC session in NORMAL mode is looked up; without one, the callback gets
        // null and no trial changes.
        repository.getTodayFvcSession(currentMode) { fvcSession ->
            fvcSession?.run {
                // Each FVC trial of that session is updated one by one through the repository. Any
                // argument left null keeps the trial's current value for that field.
                repository.getAllSessionTrials(this, TrialType.FVC) {
                    it.forEach { trial ->
                        newHeightValue?.run { trial.patientHeight = this }
                        // Both height and weight are applied to the same trial object before its
                        // single updateTrial call.
                        newWeightValue?.run { trial.patientWeight = this }
                        repository.updateTrial(trial)
                    }
                }
            }
        }
    }

    /**
     * These dialog views are lateinit and assigned by setupAlertDialogUI(); touching them before
     * that call throws.
     */
    private lateinit var datePicker: DatePicker
    private lateinit var numberPickerInt: NumberPicker
    private lateinit var numberPickerDecimals: NumberPicker
    private lateinit var txt_unit: TextView
    private lateinit var txt_comma: TextView
    private lateinit var ll_numberPickers: LinearLayout
    private lateinit var ll_button: LinearLayout
    private lateinit var alertDialog: AlertDialog

    /**
     * One-shot flags. While true, the next selection callback for that spinner is dropped and the
     * flag turns false. They start true to drop the selection the spinner reports on its own after
     * its adapter is set.
     */
    internal var ignoreEthnicityChange = true
    internal var ignoreGenderChange = true

    /**
     * A spinner without an adapter has no selected item, so its hint text stays visible until an
     * adapter is attached.
     */
    private fun updateSpinnersHint() {
        binding.patientDataTvEthnicity.visibility =
            if (binding.patientDataEthnicitySpinner.selectedItem != null) View.GONE else View.VISIBLE
        binding.patientDataTvGender.visibility =
            if (binding.patientDataGenderSpinner.selectedItem == null) View.VISIBLE else View.GONE
    }

    /**
     * Handles both spinners by id: skip the selection if its ignore flag is set, otherwise
     * confirm, then save.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, itemId: Long) {
        // Safe only because the fragment is registered as a listener on Spinner views alone.
        val spinner = adapterView as Spinner

        // Saves the selection that triggered this call, then refreshes and reports completeness.
        fun saveChangedData() {
            when (spinner.id) {
                R.id.patientData_ethnicity_spinner -> {
                    // Reads the label from the same string array the adapter was built from, so
                    // the position matches the entry shown.
                    val ethnicity = resources.getStringArray(R.array.patient_ethnicity_array)[position]
                    SharedPrefsUtility.setInteger("patient_ethnicity", PatientUtility.getEthnicityInt(mActivity, ethnicity))
                }
                R.id.patientData_gender_spinner -> {
                    // ArrayAdapter ids equal positions, so the first gender entry is stored as
                    // MALE and every other entry as FEMALE.
                    if (itemId == 0L) {
                        SharedPrefsUtility.setInteger("patient_gender", Gender.MALE.value)
                    } else {
                        SharedPrefsUtility.setInteger("patient_gender", Gender.FEMALE.value)
                    }
                }
            }
            checkGivenDataConformance()
        }

        // Shown for every ethnicity selection, whatever value was picked, before any save.
        fun displayATSCaucasianAlert(onConfirm: () -> Unit, onCancel: () -> Unit) {
            MaterialDialogUtility.showAlertDialog(mActivity,
                getString(R.string.ns_warning),
                getString(R.string.profile_undefinedOrigin_text),
                { onConfirm() },
                { onCancel() },
                getString(R.string.ns_confirm),
                getString(R.string.ns_cancel))
        }

        // With the warning disabled, this saves the selection at once.
        fun displayChangePredictedAlert() {
            if (shouldAlertPredictedChange) {
                val changedData = when (spinner.id) {
                    R.id.patientData_ethnicity_spinner -> getString(R.string.patient_ethnicity)
                    R.id.patientData_gender_spinner -> getString(R.string.patient_gender)
                    else -> ""
                }
                // On Cancel, the ignore flag is set before the selection is reset, so the reset's
                // own callback does not reopen these dialogs.
                MaterialDialogUtility.showYesNoDialog(mActivity,
                    getString(R.string.ns_warning),
                    getString(R.string.profile_changeInNonVariableData_text, changedData),
                    {
                        saveChangedData()
                    },
                    {
                        // Restore the previous selection without triggering another change
                        when (spinner.id) {
                            R.id.patientData_ethnicity_spinner -> {
                                ignoreEthnicityChange = true
                                resetUIElementToValueFromPreferences(PatientData.Ethnicity)
                            }
                            R.id.patientData_gender_spinner -> {
                                ignoreGenderChange = true
                                resetUIElementToValueFromPreferences(PatientData.Gender)
                            }
                        }
                    },
                    getString(R.string.ns_confirm),
                    getString(R.string.ns_cancel))
            } else {
                saveChangedData()
            }
        }

        // A self-made selection uses up its flag here and stops before any hint update, dialog or
        // save.
        when (spinner.id) {
            R.id.patientData_ethnicity_spinner -> {
                if (ignoreEthnicityChange) {
                    ignoreEthnicityChange = false
                    return
                }
            }
            R.id.patientData_gender_spinner -> {
                if (ignoreGenderChange) {
                    ignoreGenderChange = false
                    return
                }
            }
        }
        // Run only for user selections, after the ignore checks above.
        updateSpinnersHint()

        // Ethnicity goes through two dialogs: the first one's Confirm leads to the change warning,
        // and its Cancel restores the stored ethnicity. Gender goes straight to the change
        // warning.
        when (spinner.id) {
            R.id.patientData_ethnicity_spinner -> {
                displayATSCaucasianAlert({
                    displayChangePredictedAlert()
                }, {
                    ignoreEthnicityChange = true
                    resetUIElementToValueFromPreferences(PatientData.Ethnicity)
                })
            }
            R.id.patientData_gender_spinner -> {
                displayChangePredictedAlert()
            }
        }
    }

    /**
     * Names the five editable fields; the dialog setup and reset methods switch on it.
     */
    enum class PatientData {
        BirthDate, Ethnicity, Weight, Height, Gender
    }

    /**
     * Creates a new dialog and looks up its picker views. Each call replaces every lateinit view
     * field and the stored dialog.
     */
    private fun setupAlertDialogUI() {

        //Set up alert dialog's view
        val dialogBuilder = AlertDialog.Builder(mActivity)
        val inflater = mActivity.layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_patient_data, null)
        dialogBuilder.setView(dialogView)

        datePicker = dialogView.findViewById(R.id.patientEditor_datePicker)
        // Keeps the date picker's inner fields from taking focus, so the date can only be picked,
        // not typed.
        datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        ll_numberPickers = dialogView.findViewById(R.id.patientEditor_ll_numberPickers)
        numberPickerInt = dialogView.findViewById(R.id.patientEditor_numberPicker_int)
        txt_comma = dialogView.findViewById(R.id.patientEditor_numberPicker_comma)
        numberPickerDecimals = dialogView.findViewById(R.id.patientEditor_numberPicker_decimals)
        txt_unit = dialogView.findViewById(R.id.patientEditor_numberPicker_unit)
        ll_button = dialogView.findViewById(R.id.patientEditor_button)

        // Cancelable, so a back press or an outside tap closes it without the button handler
        // running.
        alertDialog = dialogBuilder.create()
        alertDialog.setCancelable(true)
    }

    /**
     * Fills the shared dialog or a spinner for one field. For the picker fields, the stored value
     * replaces the defaults only when the field's label already shows something.
     */
    private fun setupAlertDialogUI(patientData: PatientData) {
        when (patientData) {
            PatientData.BirthDate -> {
                datePicker.visibility = View.VISIBLE
                ll_numberPickers.visibility = View.GONE

                val maxDate = System.currentTimeMillis()
                // The allowed range is the last 100 × 365 days up to now, so the user cannot pick
                // a future date.
                val minDate = System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000

                datePicker.maxDate = maxDate
                datePicker.minDate = minDate

                val currentBirthDate = binding.patientDataTvBirthDate.text.toString()

                //Getting date picker according to saved value
                if (currentBirthDate == "") {
                    // DatePicker months count from zero, so this default is 1 February 2007.
                    datePicker.updateDate(2007, 1, 1)
                } else {
                    val calendar = Calendar.getInstance()
                    val dateLong = SharedPrefsUtility.getLong("patient_birthdate")
                    calendar.timeInMillis = dateLong
                    // Uses the stored milliseconds, not the label text, to place the picker on the
                    // saved day.
                    datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                }
            }
            PatientData.Ethnicity -> {
                // Create an ArrayAdapter using the string array and a default spinner layout
                val adapter = ArrayAdapter.createFromResource(mActivity,
                    R.array.patient_ethnicity_array, R.layout.patient_spinner_item)

                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(R.layout.spinner_text_style)

                // Apply the adapter to the spinner
                binding.patientDataEthnicitySpinner.adapter = adapter
                // Setting the listener here sends later ethnicity selections to onItemSelected.
                binding.patientDataEthnicitySpinner.onItemSelectedListener = this
                updateSpinnersHint()
            }
            PatientData.Weight -> {
                datePicker.visibility = View.GONE
                ll_numberPickers.visibility = View.VISIBLE

                //Setting number picker's limits and current value
                if (useImperialValues) {
                    // Imperial weight covers 11–551 whole pounds, defaults to 135, and the
                    // hundredths picker runs 0–99, shown as two digits.
                    with(numberPickerInt) {
                        minValue = 11
                        maxValue = 551
                        value = 135
                    }

                    with(numberPickerDecimals) {
                        visibility = View.VISIBLE
                        minValue = 0
                        maxValue = 99
                        setFormatter { i -> String.format("%02d", i) }
                    }

                    with(txt_comma) {
                        visibility = View.VISIBLE
                        text = "."
                    }

                    txt_unit.text = "lb"
                } else {
                    // Metric weight covers 5–250 whole kg with a default of 50; the decimals
                    // picker and separator are hidden.
                    with(numberPickerInt) {
                        minValue = 5
                        maxValue = 250
                        value = 50
                    }

                    with(txt_comma) {
                        visibility = View.GONE
                    }
                    numberPickerDecimals.visibility = View.GONE

                    txt_unit.text = getString(R.string.measureUnit_kilograms_short)
                }

                //setting NumbersPickers according to saved value
                if (binding.patientDataTvWeight.text.toString() != "") {
                    // Stored weight is in kg and is converted back for imperial display.
                    val savedWeight = SharedPrefsUtility.getFloat("patient_weight")
                    if (useImperialValues) {
                        val savedLbs = PatientUtility.convertKgToLbs(savedWeight)
                        val savedPounds = truncate(savedLbs).toInt()
                        // The fractional pounds become the hundredths picker. For example, 150.25
                        // lb gives 150 and 25.
                        val savedDecimals = ((savedLbs - truncate(savedLbs)) * 100).roundToInt()
                        numberPickerInt.value = savedPounds
                        numberPickerDecimals.value = savedDecimals
                    } else {
                        numberPickerInt.value = savedWeight.toInt()
                    }
                }
            }
            PatientData.Height -> {

                //setting NumbersPickers
                datePicker.visibility = View.GONE
                ll_numberPickers.visibility = View.VISIBLE

                // minValue is set to 0 first, and metric then raises it to 30. Imperial height is
                // 0–10 ft with a default of 4, and metric is 30–250 cm with a default of 150.
                with(numberPickerInt) {
                    minValue = 0
                    if (useImperialValues) {
                        maxValue = 10
                        value = 4
                    } else {
                        minValue = 30
                        maxValue = 250
                        value = 150
                    }
                }

                if (useImperialValues) {
                    // Inches run 0–11, so a full foot is never entered as inches.
                    with(numberPickerDecimals) {
                        minValue = 0
                        maxValue = 11
                    }

                    with(txt_comma) {
                        text = "ft"
                    }

                    txt_unit.text = "in"
                } else {
                    with(txt_comma) {
                        visibility = View.GONE
                    }
                    numberPickerDecimals.visibility = View.GONE

                    txt_unit.text = getString(R.string.measureUnit_centimeters_short)
                }

                //setting NumbersPickers according to saved value
                if (binding.patientDataTvHeight.text.toString() != "") {
                    val savedHeight = SharedPrefsUtility.getFloat("patient_height")
                    if (useImperialValues) {
                        // Index 0 holds whole feet and index 1 holds the remaining inches, which
                        // fill the two pickers.
                        val savedFeetAndInches = PatientUtility.convertCentimetersToFeetAndInches(savedHeight)
                        val savedFeet = savedFeetAndInches[0]
                        val savedInches = savedFeetAndInches[1]
                        numberPickerInt.value = savedFeet
                        numberPickerDecimals.value = savedInches
                    } else {
                        numberPickerInt.value = savedHeight.toInt()
                    }
                }
            }
            PatientData.Gender -> {
                // Create an ArrayAdapter using the string array and a default spinner layout
                val adapter = ArrayAdapter.createFromResource(mActivity,
                    R.array.patient_gender, R.layout.patient_spinner_item)
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(R.layout.spinner_text_style)

                // Apply the adapter to the spinner
                binding.patientDataGenderSpinner.adapter = adapter
                binding.patientDataGenderSpinner.onItemSelectedListener = this
                updateSpinnersHint()
            }
        }
    }

    /**
     * Puts a field's displayed value back from storage. It is used on load and when a change is
     * cancelled. Date, weight, height and gender come from PatientUtility.patientInstance;
     * ethnicity comes from preferences.
     */
    internal fun resetUIElementToValueFromPreferences(data: PatientData) {
        when (data) {
            PatientData.BirthDate -> {
                // Uses the same d MMM yyyy format as saveBirthDate, so the label looks the same
                // either way.
                binding.patientDataTvBirthDate.text = TimeUtility.convertDateToString(PatientUtility.patientInstance.birthdate, "d MMM yyyy")
            }
            PatientData.Ethnicity -> {
                // A missing ethnicity defaults to 23. That code is not in the mapping below, so
                // the spinner goes to position 0.
                binding.patientDataEthnicitySpinner.setSelection(getEthSpinnerPositionFromPatient(SharedPrefsUtility.getInteger(
                    "patient_ethnicity",
                    23)))
            }
            PatientData.Weight -> {
                // Without an attached activity the text becomes null, which a TextView shows as
                // empty, and checkData then sees weight as missing. The height line below works
                // the same way.
                binding.patientDataTvWeight.text = activity?.let { with(PatientExtensions) { PatientUtility.patientInstance.getWeightString(it, useImperialValues) } }
            }
            PatientData.Height -> {
                binding.patientDataTvHeight.text = activity?.let { with(PatientExtensions) { PatientUtility.patientInstance.getHeightString(it, useImperialValues) } }
            }
            PatientData.Gender -> {
                // The stored gender number is used directly as the spinner position, so it must
                // match the order of the gender array.
                binding.patientDataGenderSpinner.setSelection(PatientUtility.patientInstance.gender)
            }
        }
    }
    /**
     * Calendar.getInstance starts at the current moment, and set changes only year, month and day.
     * The result therefore carries the current time of day in the default time zone.
     */
    private fun getDateFromDatePicker(datePicker: DatePicker): Long {
        val day = datePicker.dayOfMonth
        val month = datePicker.month
        val year = datePicker.year
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)

        return calendar.timeInMillis
    }

    /**
     * Maps stored codes 18–22 to spinner positions 1–5; every other code, including the default
     * 23, maps to 0.
     */
    private fun getEthSpinnerPositionFromPatient(patient_ethnicity: Int): Int {
        return when (patient_ethnicity) {
            18 -> 1
            19 -> 2
            20 -> 3
            21 -> 4
            22 -> 5
            else -> 0
        }
    }
}
