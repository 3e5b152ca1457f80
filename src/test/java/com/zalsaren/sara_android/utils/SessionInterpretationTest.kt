/*
 * Each test builds TrialFvc records with a fixed height, weight and the ATS 2019 standard, passes
 * them with an empty SpirobankSession to MirDataTypesConverter.convertResultsToSession, and reads
 * quality grades and best values from the returned session's zalsarenDetails. A birthdate is
 * stored before every test and Koin is stopped after it. The last test checks instead that a
 * MirTrial's compressed parameters read back unchanged.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.mirdatatypes.MirParameter
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrial
import com.zalsaren.mirdatatypes.MirUtils
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.spirobanksmartsdk.AtsStandard
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The automatic interpretation of a session, through the entry point the app's screens call. */
@RunWith(RobolectricTestRunner::class)
class SessionInterpretationTest {

    @Before
    fun patient() {
        // Forty years before the current date, so the patient is always forty on whatever day the
        // tests run.
        val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -40) }
        SharedPrefsUtility.setLong("patient_birthdate", birth.timeInMillis)
    }

    @After
    fun tearDown() {
        // Koin holds a global context, so stopping it here keeps one test's context from reaching
        // the next.
        stopKoin()
    }

    /**
     * The default quality 0xFFFF has all sixteen bits set; a test clears one bit to mark a
     * failure. fev1perc is derived from the inputs, e.g. 3.90 / 4.80 × 100 = 81.25.
     */
    private fun trial(fvc: Float, fev1: Float, pef: Float, quality: Int = 0xFFFF) = TrialFvc().apply {
        patientHeight = 175.0
        patientWeight = 70.0
        fvc_L = fvc
        fev1_L = fev1
        pef_Lsec = pef
        fev1perc = fev1 / fvc * 100
        qualityMessage = quality
        setAtsStandardUsed(AtsStandard.ATS_2019)
    }

    /**
     * If the converter returns some other type, the cast throws and the test fails.
     */
    private fun interpret(vararg trials: TrialFvc) =
        MirDataTypesConverter.convertResultsToSession(SpirobankSession(), trials.toList()) as MirSessionSpiro

    /**
     * first throws NoSuchElementException when the session has no value with that code, which
     * fails the test.
     */
    private fun MirSessionSpiro.best(code: MirEnums.ParameterCode) =
        zalsarenDetails.bestAndPredictedValues.first { it.code == code }.measuredValue

    @Test
    fun threeRepeatableTrialsGradeAWithTheBestValues() {
        // The two largest FVCs, 4.80 and 4.75, differ by 0.05 L, and the two largest FEV1s, 3.90
        // and 3.85, also differ by 0.05 L.
        val session = interpret(trial(4.80f, 3.90f, 9.1f), trial(4.75f, 3.85f, 9.4f), trial(4.70f, 3.82f, 8.9f))

        assertEquals(MirEnums.QualityControlGradeCode.A, session.zalsarenDetails.fvcQualityControlGrade)
        assertEquals(MirEnums.QualityControlGradeCode.A, session.zalsarenDetails.fev1QualityControlGrade)
        assertEquals(4.80, session.best(MirEnums.ParameterCode.FVC), 0.001)
        assertEquals(3.90, session.best(MirEnums.ParameterCode.FEV1), 0.001)
    }

    @Test
    fun aTrialWithAnAbruptEndNoLongerCounts() {
        // Bit 0 cleared: the device saw an abrupt end, so the trial is neither acceptable nor usable.
        val session = interpret(trial(4.80f, 3.90f, 9.1f, quality = 0xFFFE), trial(4.75f, 3.85f, 9.4f), trial(4.70f, 3.82f, 8.9f))

        // Only the 4.75 and 4.70 L trials are left to grade, so the best FVC falls to 4.75.
        assertEquals(MirEnums.QualityControlGradeCode.B, session.zalsarenDetails.fvcQualityControlGrade)
        assertEquals(MirEnums.QualityControlGradeCode.B, session.zalsarenDetails.fev1QualityControlGrade)
        assertEquals(4.75, session.best(MirEnums.ParameterCode.FVC), 0.001)
    }

    @Test
    fun twoBestValuesExactly150mLApartAreRepeatable() {
        // 4.60 − 4.45 and 3.80 − 3.65 both give exactly 0.15 L, right on the limit the test name
        // states.
        val session = interpret(trial(4.60f, 3.80f, 9.1f), trial(4.45f, 3.65f, 9.4f), trial(4.40f, 3.62f, 8.9f))

        assertEquals(MirEnums.QualityControlGradeCode.A, session.zalsarenDetails.fvcQualityControlGrade)
        assertEquals(MirEnums.QualityControlGradeCode.A, session.zalsarenDetails.fev1QualityControlGrade)
    }

    @Test
    fun aTrialsExtrapolatedVolumeReadsBackInLitres() { // as the PDF's trial columns read it
        val session = interpret(trial(4.80f, 3.90f, 9.1f).apply { vext_L = 0.12f })

        // The value is stored as 0.12 L and is asked for in litres, so it must come back as 0.12
        // to within 1e-6.
        assertEquals(0.12, session.trials[0].getParameterMeasuredValue(MirEnums.ParameterCode.VEXT, MirEnums.MeasureUnitCode.L), 1e-6)
    }

    @Test
    fun aTrialThatIsNotAcceptableGivesNoBestValueBeforeTheAcceptableOnes() {
        // Bit 7 cleared: the extrapolated volume is too large, so the larger trial is not acceptable.
        val rejected = trial(4.95f, 3.95f, 9.9f, quality = 0xFF7F).apply { fef2575_Ls = 4.2f; fev6_L = 4.90f }
        // The rejected trial is larger in all four parameters, yet each expected best comes from
        // the first acceptable trial: 4.62, 3.71, 3.4 and 4.58.
        val session = interpret(trial(4.62f, 3.71f, 9.1f).apply { fef2575_Ls = 3.4f; fev6_L = 4.58f },
            trial(4.55f, 3.66f, 9.0f).apply { fef2575_Ls = 3.3f; fev6_L = 4.50f },
            trial(4.49f, 3.60f, 8.8f).apply { fef2575_Ls = 3.2f; fev6_L = 4.45f }, rejected)

        assertEquals(4.62, session.best(MirEnums.ParameterCode.FVC), 0.001)
        assertEquals(3.71, session.best(MirEnums.ParameterCode.FEV1), 0.001)
        assertEquals(3.4, session.best(MirEnums.ParameterCode.FEF2575), 0.001)
        assertEquals(4.58, session.best(MirEnums.ParameterCode.FEV6), 0.001)
    }

    @Test
    fun anOximetryHeartRateKeepsItsValueThroughTheStoredParameters() {
        val trial = MirTrial().apply {
            trialType = MirEnums.TrialTypeCode.Oximetry
            // The integer heart rate of 72 is compressed here and then read back through
            // parameters; a tolerance of 0.0 requires it to be exactly 72.
            parametersCompressed = MirUtils.compressedParameters(listOf(MirParameter(MirEnums.ParameterCode.OXI_GENERIC_HRAVG, 72)))
        }
        assertEquals(72.0, trial.parameters.single().measuredValue, 0.0)
    }
}
