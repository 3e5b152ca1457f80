package com.zalsaren.sara_android.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.balysv.materialripple.MaterialRippleLayout
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.MyApplication
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankDatabase
import com.zalsaren.sara_android.ui.fragments.profile.FragmentPatientData
import com.zalsaren.sara_android.ui.fragments.profile.ProfileScreens
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.spirobanksmartsdk.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The first start: the welcome form, Continue, ActivityHome; the next start goes straight home. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        /**
         * Fills the welcome form as a user does: taps each row, sets the picker in the dialog it
         * opens and presses the dialog's button; the spinners get setSelection, which is what their
         * drop-down calls on a pick; the text fields get focus and text. The host locale is en-US,
         * so the app shows imperial units: 5'9", 154 lb.
         */
        fun fillPatientForm(welcome: Activity) {
            val patient = (welcome as FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.welcome_frameLayout) as FragmentPatientData
            with(patient.binding) {
                pick(patientDataLlBirthDate) { it.findViewById<DatePicker>(R.id.patientEditor_datePicker).updateDate(1980, 4, 20) }
                pick(patientDataLlHeight) {
                    it.findViewById<NumberPicker>(R.id.patientEditor_numberPicker_int).value = 5
                    it.findViewById<NumberPicker>(R.id.patientEditor_numberPicker_decimals).value = 9
                }
                pick(patientDataLlWeight) {
                    it.findViewById<NumberPicker>(R.id.patientEditor_numberPicker_int).value = 154
                    it.findViewById<NumberPicker>(R.id.patientEditor_numberPicker_decimals).value = 0
                }
                choose(patientDataLlGender, patientDataGenderSpinner, 1)
                choose(patientDataLlEthnicity, patientDataEthnicitySpinner, 1)
                dialogView(welcome, R.id.dialog_orange_button).performClick() // "undefined origin" alert: Confirm
                type(patientDataEtPatientId, "P-001")
                type(patientDataEtPatientFirstName, "Anna")
                type(patientDataEtPatientLastName, "Rossi")
                patientDataEtPatientId.requestFocus() // the fields store their text as they lose focus
            }
        }

        /** Taps Continue: the ripple layout passes a tap on to its child's click. */
        fun pressContinue(welcome: Activity) =
            welcome.findViewById<MaterialRippleLayout>(R.id.welcome_ll_button_continue_2).getChildView<View>().performClick()

        private fun dialogView(activity: Activity, id: Int): TextView {
            val fm = (activity as FragmentActivity).supportFragmentManager
            assertTrue(AppHost.waitUntil { fm.fragments.any { it is AppCompatDialogFragment && it.view != null } })
            return fm.fragments.last { it is AppCompatDialogFragment }.requireView().findViewById(id)
        }

        private fun pick(row: View, set: (AlertDialog) -> Unit) {
            row.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            set(dialog)
            dialog.findViewById<View>(R.id.patientEditor_button).performClick()
            AppHost.waitUntil { !dialog.isShowing }
        }

        private fun choose(row: View, spinner: Spinner, position: Int) {
            // The spinner selects as on a device (Robolectric's shadow calls the listener at once, with no item view).
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            row.performClick()
            AppHost.waitUntil(200) { false }
            spinner.setSelection(position)
            AppHost.waitUntil(200) { false }
        }

        private fun type(field: EditText, text: String) {
            field.requestFocus()
            field.setText(text)
        }
    }

    @After
    fun tearDown() {
        DeviceManager.getInstance(MyApplication.sharedInstance).disconnect()
        stopKoin()
        val instance = SpirobankDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as SpirobankDatabase?)?.close()
        instance.set(null, null)
    }

    @Test
    fun filledFormStoresThePatientAndOpensHome() {
        val welcome = AppHost.start()
        assertTrue(welcome is ActivityWelcome)
        // No height is stored yet, so there is no bmi
        assertEquals(0.0, PatientUtility.bmi, 0.0)
        fillPatientForm(welcome)
        pressContinue(welcome)
        val home = AppHost.follow(welcome)
        assertTrue(home is ActivityHome)
        assertEquals(3, home!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout).tabCount)
        val prefs = MyApplication.mPrefs
        assertTrue(prefs.getBoolean("patient_data_saved", false))
        assertEquals(175.26f, prefs.getFloat("patient_height", 0f), 0.01f)
        assertEquals(69.85f, prefs.getFloat("patient_weight", 0f), 0.01f)
        assertEquals(22.74, PatientUtility.bmi, 0.0)
        assertEquals(1, prefs.getInt("patient_gender", -1))
        assertEquals(18, prefs.getInt("patient_ethnicity", -1))
        assertEquals("P-001", prefs.getString("sp_patient_identifier", null))
        assertTrue(prefs.all.values.containsAll(listOf("Anna", "Rossi")))
        val again = AppHost.start()
        assertTrue(again is ActivityHome)
        // The height typed in feet and inches reads back as typed.
        assertEquals("5'9\"", ProfileScreens.profileTab(again).childFragmentManager.fragments
            .filterIsInstance<FragmentPatientData>().single().binding.patientDataTvHeight.text.toString())
        prefs.edit().putBoolean("sp_authentication_enabled", true).putString("sp_pass_code", "set").commit()
        assertTrue(AppHost.start() is ActivityAuthentication)
    }

    @Test
    fun emptyFormShowsTheWarning() {
        val welcome = AppHost.start()
        pressContinue(welcome)
        assertEquals(welcome.getString(R.string.welcome_toast_dataNotOk), dialogView(welcome, R.id.dialogBottomGeneric_text).text)
        assertFalse(MyApplication.mPrefs.getBoolean("patient_data_saved", false))
        assertTrue(AppHost.start() is ActivityWelcome)
    }
}
