/*
 * Builds and caches the app's patient from values kept in SharedPrefsUtility, and derives from it
 * spirometry reference values, the FEV1 result graph, text and unit conversions. patientInstance
 * and bmi are cached, and resetPatientInstance clears both so that the next read rebuilds them
 * from the preferences. decodePatient rewrites those preferences from an API profile before
 * forcing that rebuild. getParameter and getPredicted fall back to patientInstance when no patient
 * is given. Trial-based patients take height, weight and timestamp from the trial but birth date,
 * gender and ethnicity from the preferences. setupFev1Graph uses the max value from
 * patientFev1Steps to pick both the graph image and the pointer type.
 */
package com.zalsaren.sara_android.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.zalsaren.DoubleExtensions.round
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.ParameterCodeExtensions
import com.zalsaren.sara_android.models.Trial
import com.zalsaren.sara_android.views.GraphArcView
import com.zalsaren.sara_android.views.PointerView
import com.zalsaren.spirobanksmart.mirpredictedvalues.Predicted
import com.zalsaren.spirobanksmartsdk.Ethnicity
import com.zalsaren.spirobanksmartsdk.Gender
import com.zalsaren.spirobanksmartsdk.ParameterCode
import com.zalsaren.spirobanksmartsdk.Patient
import com.zalsaren.spirobanksmartsdk.SpiroParameter

import decodable.APIPatientDecodable

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Static class to interact with patient data
 */
object PatientUtility {

    // Lazily builds the patient from the stored preferences
    val patientInstance: Patient
        get() {
            // Built once and then reused until resetPatientInstance clears it, so later preference
            // writes are not seen until then.
            if (patient == null) {
                val date = Date(SharedPrefsUtility.getLong("patient_birthdate"))
                val height = SharedPrefsUtility.getFloat("patient_height")
                val weight = SharedPrefsUtility.getFloat("patient_weight")
                val gender = SharedPrefsUtility.getInteger("patient_gender", Gender.MALE.value)
                val ethnicity = SharedPrefsUtility.getInteger("patient_ethnicity", Ethnicity.NOT_DEFINED.value)

                patient = Patient(date, height, weight, gender, ethnicity)
            }
            return patient!!
        }

    /**
     * Call form of patientInstance.
     */
    @JvmName("patientInstanceOf")
    fun getPatientInstance(): Patient = patientInstance

    /**
     * Maps a label of R.array.patient_ethnicity_array (in getEthnicityString's order) to its
     * Ethnicity value; an unknown label gives NOT_DEFINED.
     */
    fun getEthnicityInt(context: Context, ethnicity: String): Int =
        when (context.resources.getStringArray(R.array.patient_ethnicity_array).indexOf(ethnicity)) {
            // Index 0 of the array falls to NOT_DEFINED through the else branch, as does a label
            // that is not found (index -1).
            1 -> Ethnicity.CAUCASIAN.value
            2 -> Ethnicity.AFRICAN_AMERICAN.value
            3 -> Ethnicity.NORTH_EAST_ASIAN.value
            4 -> Ethnicity.SOUTH_EAST_ASIAN.value
            5 -> Ethnicity.OTHER.value
            else -> Ethnicity.NOT_DEFINED.value
        }

    /**
     * Backing cache for patientInstance; null means the next read rebuilds it from the
     * preferences.
     */
    private var patient: Patient? = null
    val patientIdentifier: String
        get() = SharedPrefsUtility.getString("sp_patient_identifier")
    /**
     * Cached after first read and cleared by resetPatientInstance. With no height stored yet
     * there is no bmi: 0 is given and nothing is cached.
     */
    private var _bmi: Double? = null

    val bmi: Double
        get() {
            if (_bmi == null && patientInstance.height > 0) {
                // Weight over height in metres squared, rounded half-even to 2 places: 70 kg at
                // 175 cm gives 70 / 1.75² = 22.857..., cached as 22.86.
                _bmi = BigDecimal(
                    (patientInstance.weight / Math.pow(
                        (patientInstance.height / 100).toDouble(), 2.0
                    ))
                ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            }
            return _bmi ?: 0.0
        }

    fun getPatientFromTrialsOrDefault(trials: List<Trial>): Patient {
        if (trials.isEmpty())
            return patientInstance
        else {
            // The list is not empty here, so maxByOrNull cannot give null; the trial with the
            // latest testTimestamp is used.
            val t = trials.maxByOrNull { it.testTimestamp }!!

            return getPatientFromTrialOrDefault(t)
        }
    }


    /**
     * Unlike patientInstance, this passes the trial's timestamp as a second Date and takes height
     * and weight from the trial, so each trial yields its own Patient, which is not cached.
     */
    fun getPatientFromTrialOrDefault(trial: Trial?): Patient =
        if (trial != null) Patient(
            Date(SharedPrefsUtility.getLong("patient_birthdate")),
            Date(trial.testTimestamp),
            trial.patientHeight.toFloat(),
            trial.patientWeight.toFloat(),
            SharedPrefsUtility.getInteger("patient_gender", Gender.MALE.value),
            SharedPrefsUtility.getInteger("patient_ethnicity", Ethnicity.NOT_DEFINED.value)
        ) else
            patientInstance


    /**
     * Call this after changing stored patient data; both caches are rebuilt lazily on their next
     * read.
     */
    fun resetPatientInstance() {
        this.patient = null
        this._bmi = null
    }

    /**
     * Converts the MirEnums code to the SDK code and delegates to the overload below.
     */
    fun getParameter(
        parameterCode: MirEnums.ParameterCode, measuredValue: Float? = null, patient: Patient? = null
    ): SpiroParameter =
        getParameter(
            ParameterCodeExtensions.getSdkParameterCodeFromMirDataTypesCode(parameterCode), measuredValue, patient
        )

    fun getParameter(
        parameterCode: ParameterCode, measuredValue: Float? = null, patient: Patient? = null
    ): SpiroParameter {

        // The two-argument constructor is used when no measurement is given.
        val param =
            if (measuredValue == null)
                SpiroParameter(patient ?: patientInstance, parameterCode)
            else
                SpiroParameter(patient ?: patientInstance, parameterCode, measuredValue)

        param.apply {
            when (parameterCode) {
                // SET_OR_SIT gets fixed reference values, lln 6.0 and predicted 10.5, which
                // replace whatever the constructor set.
                ParameterCode.SET_OR_SIT -> {
                    this.llnValue = 6.0
                    this.predictedValue = 10.5
                }
                ParameterCode.IC -> {
                    // IC's lln is 80% of the predicted value the constructor produced: predicted
                    // 3.0 gives lln 2.4.
                    this.llnValue = this.predictedValue * .8
                }
                else -> {}
            }
        }
        return param
    }

    fun getPredicted(parameterCode: MirEnums.ParameterCode, patient: Patient? = null): Double =
        getParameter(parameterCode, patient = patient).predictedValue

    // Create a list with: [0] lln, [1] predicted, [2] max values
    @JvmStatic
    val patientFev1Steps: FloatArray
        get() = run {
            val patient = patientInstance
            // Only llnValue is read from this parameter afterwards, once Predicted.getValue has
            // run on it.
            val parameter = SpiroParameter().apply { setCODE(2) }
            var ethnicCode = patient.ethnicCode
            // ethnic code 23 is looked up as 18
            if (ethnicCode == 23) ethnicCode =
                18
            // A failure is only printed; llnValue then keeps whatever the new SpiroParameter held,
            // and the steps are still returned.
            try {
                Predicted.getValue(
                    ethnicCode, patient, parameter
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val llnValue = parameter.llnValue.toFloat()
            val predicted = patient.fev1Predicted_L.toFloat()
            // The max is the predicted value mirrored past the lln: lln 2.5 and predicted 3.2 give
            // max 2 × 3.2 − 2.5 = 3.9.
            val maxValue = 2 * predicted - llnValue
            floatArrayOf(llnValue, predicted, maxValue)
        }


    @JvmStatic
    fun setupFev1Graph(
        context: Context?,
        fev1Result: Float,
        fev1_graph: ImageView,
        fev1_pointer: ImageView?,
        graphArcView: GraphArcView?
    ) {
        val fev1Steps = patientFev1Steps

        // Index 2 is the max value; above 3.0 it selects the larger graph image, with the same
        // threshold applied to the pointer type.
        fev1_graph.setImageResource(getPatientFev1GraphImage(fev1Steps[2]))
        // Animate the pointer
        val dataType = patientFev1DataType(fev1Steps[2], graphArcView)
        val pointerView = PointerView(context, fev1_pointer, dataType)
        // The pointer animation starts 500 ms later, with fev1Result as its target.
        AsyncUtility.doAfterDelay(500L) {
            pointerView.animatePointer(
                fev1Result, 1000
            )
        }
    }

    @JvmStatic
    fun setupFev1Text(
        fev1Result: Float,
        valueText: TextView,
        unitText: TextView?
    ) {
        // Locale.ITALIAN gives a comma separator and two decimals, whatever the device locale: 3.5
        // shows as 3,50.
        val result = String.format(Locale.ITALIAN, "%.2f", fev1Result)
        valueText.text = result
        unitText?.text = "L"
    }

    /**
     * Marks patient data as not saved and stores the new identifier; the cached patient is not
     * reset here.
     */
    fun resetPatientMedicalData(newPatientIdentifier: String?) {
        SharedPrefsUtility.setBoolean("patient_data_saved", false)
        SharedPrefsUtility.setString("sp_patient_identifier", newPatientIdentifier)
    }

    private fun patientFev1DataType(
        patientMaxFev1: Float,
        graphArcView: GraphArcView?
    ): PointerView.data {

        // Exactly 3.0 counts as children. When graphArcView is given, it is switched to the type
        // that matches the returned pointer type.
        val dataType: PointerView.data =
            if (patientMaxFev1 > 3.0) {
                graphArcView?.setDataType(GraphArcView.dataType.fev1_adults)
                PointerView.data.FEV1_adults
            } else {
                graphArcView?.setDataType(GraphArcView.dataType.fev1_children)
                PointerView.data.FEV1_children
            }

        return dataType
    }


    /**
     * Always returns true. The cached patient is reset so patientInstance is rebuilt from the saved
     * data.
     */
    fun decodePatient(profile: APIPatientDecodable.Patient): Boolean {
        // Saving comes first and the reset second, so the rebuild that follows reads the newly
        // saved values.
        savePatientData(profile)
        resetPatientInstance()
        // Build the instance
        patientInstance
        return true
    }

    private fun validatePatientProfile(profile: APIPatientDecodable.Patient): List<String> {
        // Gives the display names of required fields that are null, in this order; the list is
        // empty when all are present.
        return buildList {
            if (profile.first_name == null) add("First Name")
            if (profile.last_name == null) add("Last Name")
            if (profile.birth_date == null) add("Birth Date")
            if (profile.ethnic_group == null) add("Ethnicity")
            if (profile.weight?.value == null) add("Weight")
            if (profile.height?.value == null) add("Height")
        }
    }

    private fun savePatientData(profile: APIPatientDecodable.Patient) {
        // API gender 0 maps to male and any other value to female; a null gender leaves the stored
        // one unchanged.
        val gender = profile.gender?.let { if (it == 0) Gender.MALE else Gender.FEMALE }?.value
        // Parsed with the default locale; a null result leaves the stored birth date unchanged.
        val birthDate = profile.birth_date?.let {
            SimpleDateFormat(
                "yy-MM-dd", Locale.getDefault()
            ).parse(it)?.let { date ->
                Calendar.getInstance().apply { time = date }
            }
        }

        // Each field is written only when it is present, so absent fields keep their earlier
        // stored values.
        profile.id?.let { id ->
            SharedPrefsUtility.setString("sp_patient_identifier", id)
        }
        profile.first_name?.let { firstName ->
            SharedPrefsUtility.setString("sp_patient_lastName", firstName)
        }
        profile.last_name?.let { lastName ->
            SharedPrefsUtility.setString("sp_patient_firstName", lastName)
        }
        birthDate?.let { date ->
            SharedPrefsUtility.setLong("patient_birthdate", date.timeInMillis)
        }
        // Zero or negative heights and weights are not stored, which keeps the bmi getter's height
        // > 0 check meaningful.
        profile.height?.value?.takeIf { it > 0 }?.let { height ->
            SharedPrefsUtility.setFloat("patient_height", height.toFloat())
        }
        profile.weight?.value?.takeIf { it > 0 }?.let { weight ->
            SharedPrefsUtility.setFloat("patient_weight", weight.toFloat())
        }
        gender?.let { gen ->
            SharedPrefsUtility.setInteger("patient_gender", gen)
        }
        profile.ethnic_group?.let { ethnicGroup: Int ->
            SharedPrefsUtility.setInteger(
                "patient_ethnicity", mapEthnicityFromApiValue(ethnicGroup)
            )
        }
    }

    // Mapeo segun enum en la API
    private fun mapEthnicityFromApiValue(value: Int): Int {
        // API values 0 to 5 map in order to the same six categories; any other value becomes
        // OTHER.
        return when (value) {
            0 -> Ethnicity.NOT_DEFINED.value
            1 -> Ethnicity.CAUCASIAN.value
            2 -> Ethnicity.AFRICAN_AMERICAN.value
            3 -> Ethnicity.NORTH_EAST_ASIAN.value
            4 -> Ethnicity.SOUTH_EAST_ASIAN.value
            5 -> Ethnicity.OTHER.value
            else -> Ethnicity.OTHER.value
        }
    }

    fun mapEthnicityFromAppValue(value: Int): Int {
        // Reverses mapEthnicityFromApiValue for the six known values.
        return when (value) {
            Ethnicity.NOT_DEFINED.value -> 0
            Ethnicity.CAUCASIAN.value -> 1
            Ethnicity.AFRICAN_AMERICAN.value -> 2
            Ethnicity.NORTH_EAST_ASIAN.value -> 3
            Ethnicity.SOUTH_EAST_ASIAN.value -> 4
            Ethnicity.OTHER.value -> 5
            else -> Ethnicity.OTHER.value
        }
    }

    /**
     * Uses the same 3.0 threshold as patientFev1DataType, so the graph image and the pointer type
     * agree.
     */
    private fun getPatientFev1GraphImage(patientMaxFev1: Float): Int {
        val imgResourceId =
            if (patientMaxFev1 > 3.0) {
                R.drawable.results_graph_fev1_6
            } else {
                R.drawable.results_graph_fev1_3
            }
        return imgResourceId
    }

    fun useImperialValues(): Boolean
    {
        // Only the country of the default locale decides this: US, LR and MM give true, and any
        // other country, including an empty one, gives false.
        val currentLocale: Locale = Locale.getDefault()
        val countryCode = currentLocale.country

        when (countryCode)
        {
            "US" -> { return true }
            "LR" -> { return true }
            "MM" -> { return true }
            else -> { return false }
        }
    }

    // Convert centimeters to feet and inches
    fun convertCentimetersToFeetAndInches(centimeters: Float): IntArray {
        val value = IntArray(2)
        // Whole inches, truncated. Example: 180 cm gives 70.87 in, so 5 ft and 10 in. Rounding to
        // 2 places first keeps float error from taking an inch off a height typed in feet and
        // inches (5'4" is stored as 162.56 cm, 63.99999 in).
        val inches = (centimeters / 2.54).round(2).toInt()
        value[0] = inches / 12 // feet
        value[1] = inches % 12 // inches

        return value;
    }

    // Convert feet and inches to centimeters
    fun convertFeetToCentimeters(feet: Int, inches: Int): Float {
        // 5 ft 4 in gives 152.4 + 10.16 = 162.56 cm.
        val feetCm = feet * 30.48f
        val inchCm = inches * 2.54f
        return feetCm + inchCm
    }

    // Convert kg to pounds
    fun convertKgToLbs(kg_value: Float): Float {
        // 1 kg gives 2.20462 lb; convertLbsToKg divides by the same factor, so a round trip
        // returns the input up to float error.
        return kg_value * 2.20462f
    }

    // Convert pounds to kg
    fun convertLbsToKg(lbs_value: Float): Float {
        return lbs_value / 2.20462f
    }
}
