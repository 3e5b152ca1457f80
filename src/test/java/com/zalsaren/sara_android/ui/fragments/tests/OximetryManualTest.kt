package com.zalsaren.sara_android.ui.fragments.tests

import android.view.View
import android.widget.EditText
import com.zalsaren.sara_android.AppHost
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OximetryManualTest {

    @After
    fun tearDown() {
        DeviceManager.getInstance(RuntimeEnvironment.getApplication()).disconnect()
        closeDatabase()
        stopKoin()
    }

    /** A spirometer without oximeter: manual entry refuses 100 %, saves 96 %, and the symptoms go with the session. */
    @Test
    fun manualEntryThenSymptomsSaved() {
        val home = homeWithStandIn(DeviceStandIn(name = "SPIROBANK SMART"))
        AppHost.waitUntil { home.findViewById<View>(R.id.button_oximetry_threeLayout).isShown ||
            home.findViewById<View>(R.id.button_oximetry_fourLayout).isShown }
        listOf(R.id.button_oximetry_threeLayout, R.id.button_oximetry_fourLayout)
            .map { home.findViewById<View>(it) }.first { it.isShown }.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentOximetryManualTest })
        val view = home.currentFragment!!.requireView()
        val save = view.findViewById<View>(R.id.manualOxi_button_save)
        view.findViewById<EditText>(R.id.manualOxi_editText_spo2).setText("100")
        view.findViewById<EditText>(R.id.manualOxi_editText_pulse).setText("70")
        assertFalse(save.isEnabled)
        view.findViewById<EditText>(R.id.manualOxi_editText_spo2).setText("96")
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue(AppHost.waitUntil { home.currentFragment is FragmentAfterTestOxi })

        val after = home.currentFragment!!.requireView()
        after.findViewById<View>(R.id.sympt_2_ll).performClick()
        after.findViewById<View>(R.id.sympt_2_ll).performClick()
        after.findViewById<EditText>(R.id.sympt_et_notes).setText("after stairs")
        after.findViewById<View>(R.id.afterOxiTest_button_goToResultList).performClick()
        val repository = SpirobankRepository(home.application)
        val trial = repository.getLastOximetryTest()!!
        assertEquals(70, trial.hrMin)
        assertTrue(AppHost.waitUntil { repository.getSession(trial.sessionId)?.symptomNotes == "after stairs" })
        val session = repository.getSession(trial.sessionId)!!
        assertEquals(2, session.symptomCough)
        assertEquals(96f, session.bestSpo2Mean)
    }
}
