/*
 * Plain JVM tests of the Patient model and the SDK's grading rules. They cover predicted and LLN
 * values and z-scores by sex, age and height, quality reports built from a trial's quality bits,
 * the ATS 2019 session grades, and the incentive percentages that follow the predicted curve. Each
 * patient is built against one fixed test date, so ages come out exact. Grades are checked on
 * worked spreads between the two largest values, including the rule for patients aged six and
 * under.
 */
package com.zalsaren.spirobanksmartsdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class PatientTest {

    /**
     * A fixed date keeps every age exact, whenever the test runs.
     */
    private val testDate = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 1) }.time

    private fun patient(age: Int, heightCm: Float, gender: Gender): Patient {
        // The birth date is the test date minus whole years, so age is exactly the given number,
        // as the 40.0 assertion confirms.
        val birth = Calendar.getInstance().apply { time = testDate; add(Calendar.YEAR, -age) }.time
        return Patient(birth, testDate, heightCm, 70f, gender, Ethnicity.NOT_DEFINED)
    }

    private fun predicted(p: Patient, code: ParameterCode) = SpiroParameter(p, code).predictedValue

    @Test
    fun predictedValuesFollowSexAgeAndHeight() {
        val man = patient(40, 180f, Gender.MALE)
        val woman = patient(40, 160f, Gender.FEMALE)
        val olderMan = patient(70, 180f, Gender.MALE)
        assertEquals(40.0, man.age, 0.01)
        for (code in listOf(ParameterCode.PEF, ParameterCode.FEV1, ParameterCode.FVC)) {
            assertTrue(code.name, predicted(man, code) > predicted(woman, code))
            assertTrue(code.name, predicted(man, code) > predicted(olderMan, code))
            val parameter = SpiroParameter(woman, code)
            // The LLN must lie between 0 and the predicted value.
            assertTrue(code.name, parameter.llnValue in 0.0..parameter.predictedValue)
        }
        assertEquals(predicted(man, ParameterCode.FEV1), man.fev1Predicted_L, 0.0)
        // 40 years, 180 cm: 0.5536 - 0.01303*40 - 0.000172*1600 + 0.00014098*32400
        assertEquals(4.325, man.fev1Predicted_L, 0.001)
        // A measured FVC 1 L below predicted must give a z-score under −1.
        val fvc = SpiroParameter(man, ParameterCode.FVC, (predicted(man, ParameterCode.FVC) - 1.0).toFloat())
        assertTrue(fvc.getzScoreValue() < -1.0)
    }

    @Test
    fun fvcQualityReportGradesTheQualityCode() {
        val p = patient(40, 180f, Gender.MALE)
        // The arguments are the standard, the quality code, this trial's FVC and the session's
        // best FVC; here 0 is given as the best.
        val good = p.getFvcQualityReport(AtsStandard.ATS_2019, 0xFFFF, 4.0f, 0f)
        assertEquals(AcceptabilityStatus.ACCEPTABLE, good.trialAcceptability)
        assertEquals(QualityMessage.GOOD_BLOW, good.indications.single().qualityMessage)

        // Bit 7 clear: too much extrapolated volume
        val hesitant = p.getFvcQualityReport(AtsStandard.ATS_2019, 0xFFFF and (1 shl 7).inv(), 4.0f, 0f)
        assertEquals(AcceptabilityStatus.NOT_ACCEPTABLE_AND_NOT_USABLE, hesitant.trialAcceptability)
        assertEquals(QualityMessage.DONT_HESITATE, hesitant.indications.single().qualityMessage)

        // Bits 4 and 11 clear (short blow) and FVC more than 0.15 L under the session's best
        val shortBlow = 0xFFFF and ((1 shl 4) or (1 shl 11)).inv()
        // 4.5 − 4.0 = 0.5 L is more than 0.15 L, so the FVC is only usable, while FEV1 stays
        // acceptable.
        val short = p.getFvcQualityReport(AtsStandard.ATS_2019, shortBlow, 4.0f, 4.5f)
        assertEquals(AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE, short.fvcAcceptability)
        assertEquals(AcceptabilityStatus.ACCEPTABLE, short.fev1Acceptability)
        assertEquals(AcceptabilityStatus.ACCEPTABLE,
            p.getFvcQualityReport(AtsStandard.ATS_2019, shortBlow, 4.4f, 4.5f).fvcAcceptability)
    }

    @Test
    fun sessionGradeFollowsAts2019() {
        fun grade(age: Double, acceptable: Int, usable: Int, top1: Float, top2: Float) =
            ZalsarenInterpretation.getAts2019SessionQualityGrade(age, acceptable, usable, 0, 0, top1, 0f, top2, 0f).fvcGrade
        // Spreads of 0.15, 0.20, 0.25 and 0.30 L give grades A, C, D and E; two acceptable trials
        // give B, one gives E, none acceptable but some usable gives U, and none at all gives F.
        assertEquals(QualityGrade.A, grade(40.0, 3, 3, 4.15f, 4.0f))
        assertEquals(QualityGrade.B, grade(40.0, 2, 2, 4.15f, 4.0f))
        assertEquals(QualityGrade.C, grade(40.0, 3, 3, 4.2f, 4.0f))
        assertEquals(QualityGrade.D, grade(40.0, 3, 3, 4.25f, 4.0f))
        assertEquals(QualityGrade.E, grade(40.0, 3, 3, 4.3f, 4.0f))
        assertEquals(QualityGrade.E, grade(40.0, 1, 1, 4.0f, 4.0f))
        assertEquals(QualityGrade.U, grade(40.0, 0, 2, 4.0f, 4.0f))
        assertEquals(QualityGrade.F, grade(40.0, 0, 0, 4.0f, 4.0f))
        // At 6 years and under: 0.100 L, or 10% of the largest value when that is more
        assertEquals(QualityGrade.C, grade(5.0, 3, 3, 0.9f, 0.78f))
        assertEquals(QualityGrade.A, grade(5.0, 3, 3, 1.5f, 1.36f))
    }

    @Test
    fun incentiveTracksThePredictedCurve() {
        val p = patient(40, 180f, Gender.MALE)
        val pef = predicted(p, ParameterCode.PEF).toFloat()
        // A flow equal to the predicted PEF is 100% of target.
        assertEquals(100f, p.actualPercentageOfTargetWithFlow(pef, 10, true), 0.01f)
        // A volume argument of the predicted FVC × 500 gives 50%.
        assertEquals(50f, p.predictedPercentageOfTargetWithFlow(pef, (predicted(p, ParameterCode.FVC) * 500).toInt(), true), 0.1f)
        // Breathing in adds no expired volume; a new test starts from the top again
        assertEquals(50f, p.predictedPercentageOfTargetWithFlow(-1f, 1000, false), 0.1f)
        // A volume far beyond the curve gives 0%; a volume of 0 with a new test starting gives
        // 100%.
        assertEquals(0f, p.predictedPercentageOfTargetWithFlow(pef, 100000, false), 0f)
        assertEquals(100f, p.predictedPercentageOfTargetWithFlow(pef, 0, true), 0f)
    }
}
