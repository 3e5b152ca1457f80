package com.zalsaren.spirobanksmart.mirpredictedvalues;

import com.zalsaren.spirobanksmartsdk.Gender;
import com.zalsaren.spirobanksmartsdk.Patient;
import com.zalsaren.spirobanksmartsdk.SpiroParameter;

/**
 * Stand-in for the maker's predicted-values library, which no registry serves. It computes the
 * predicted value and the lower limit of normal (LLN) with the NHANES III equations for
 * Caucasians (Hankinson, Odencrantz, Fedan, Am J Respir Crit Care Med 1999;159:179-187):
 * value = b0 + b1 age + b2 age^2 + c height^2, height in cm, with its own c for the LLN; males
 * under 20 and females under 18 have their own b0..b2. Every ethnic code uses these equations.
 * FIVC, EVC and IVC use the FVC equation; parameters with no equation keep 0.
 */
public class Predicted {

    /** b0, b1, b2, c predicted, c LLN; rows FEV1, FVC, FEV6, PEF, FEF25-75. */
    private static final double[][] MALE_UNDER_20 = {
            {-0.7453, -0.04106, 0.004477, 0.00014098, 0.00011607},
            {-0.2584, -0.20415, 0.010133, 0.00018642, 0.00015695},
            {-0.3119, -0.18612, 0.009717, 0.00018188, 0.00015323},
            {-0.5962, -0.12357, 0.013135, 0.00024962, 0.00017635},
            {-1.0863, 0.13939, 0, 0.00010345, 0.00005294}};
    private static final double[][] MALE = {
            {0.5536, -0.01303, -0.000172, 0.00014098, 0.00011607},
            {-0.1933, 0.00064, -0.000269, 0.00018642, 0.00015695},
            {0.1102, -0.00842, -0.000223, 0.00018188, 0.00015323},
            {1.0523, 0.08272, -0.001301, 0.00024962, 0.00017635},
            {2.7006, -0.04995, 0, 0.00010345, 0.00005294}};
    private static final double[][] FEMALE_UNDER_18 = {
            {-0.8710, 0.06537, 0, 0.00011496, 0.00009283},
            {-1.2082, 0.05916, 0, 0.00014815, 0.00012198},
            {-1.1925, 0.06676, 0, 0.00014947, 0.00012314},
            {-3.6181, 0.60644, -0.016846, 0.00018623, 0.00012148},
            {-2.5284, 0.52490, -0.015309, 0.00006982, 0.00003963}};
    private static final double[][] FEMALE = {
            {0.4333, -0.00361, -0.000194, 0.00011496, 0.00009283},
            {-0.3560, 0.01870, -0.000382, 0.00014815, 0.00012198},
            {-0.1373, 0.01317, -0.000352, 0.00014947, 0.00012314},
            {0.9267, 0.06929, -0.001035, 0.00018623, 0.00012148},
            {2.3670, -0.01904, -0.000200, 0.00006982, 0.00003963}};

    /**
     * Fills the parameter's predicted value and LLN for the patient.
     *
     * @param ethnicCode the patient's ethnic code (not used: one equation set).
     */
    public static void getValue(int ethnicCode, Patient patient, SpiroParameter parameter) {
        boolean male = patient.getGenderEnum() == Gender.MALE;
        double age = patient.getAge();
        double height2 = patient.getHeight() * patient.getHeight();
        int row;
        switch (parameter.getCode()) {
            case FEV1: row = 0; break;
            case FVC: case FIVC: case EVC: case IVC: row = 1; break;
            case FEV6: row = 2; break;
            case PEF: row = 3; break;
            case FEF2575: row = 4; break;
            case FEV1_FVC:
                // [%], one line for every age
                parameter.setPredictedValue((male ? 88.066 : 90.809) - (male ? 0.2066 : 0.2125) * age);
                parameter.setLlnValue((male ? 78.388 : 81.468) - (male ? 0.2066 : 0.2125) * age);
                return;
            default: return;
        }
        double[] b = (male ? (age < 20 ? MALE_UNDER_20 : MALE) : (age < 18 ? FEMALE_UNDER_18 : FEMALE))[row];
        double base = b[0] + b[1] * age + b[2] * age * age;
        parameter.setPredictedValue(base + b[3] * height2);
        parameter.setLlnValue(base + b[4] * height2);
    }
}
