/*
 * Supplies the literal identifiers for a database named saradb. These are the table names for
 * sessions and for FVC, SVC, peak flow and oximetry trials, plus the column names for sessions,
 * trial parameters, symptoms, patient data, oximetry, scores and device info. Each value is a
 * compile-time String constant, so its text is copied into every class that reads it when that
 * class is compiled; editing a value without recompiling those readers leaves them with the old
 * text. The identifier produced is always the value, which does not always match the constant's
 * name.
 */
package com.zalsaren.sara_android.constants;

public class DatabaseConstants {

    /**
     * Name for the database as a whole, distinct from every table name declared below.
     */
    public static final String DBNAME = "saradb";

    //Sessions table name
    public static final String SESSIONS_TABLE_TITLE = "sessions";
    //Sessions table columns
    public static final String SESSION_ID = "session_id";
    /**
     * The stored column text is trial_type even though the constant speaks of a session type.
     */
    public static final String SESSION_TYPE = "trial_type";
    public static final String SESSION_MODE = "session_mode";
    public static final String SESSION_TIMESTAMP = "session_timestamp";
    public static final String SESSION_DEVICE_NAME = "device_name";
    public static final String SESSION_DEVICE_SERIAL_NUMBER = "device_serial_number";
    public static final String SESSION_CLOSED = "session_closed";
    public static final String SESSION_UPLOADED = "session_uploaded";
    /**
     * Best-of-session columns carry a best_ prefix, which keeps best_fev1 distinct from the
     * per-trial column fev1 further down.
     */
    public static final String SESSION_BEST_FEV1 = "best_fev1";
    public static final String SESSION_BEST_FVC = "best_fvc";
    public static final String SESSION_BEST_FEF25 = "best_fef25";
    public static final String SESSION_BEST_FEF50 = "best_fef50";
    public static final String SESSION_BEST_FEF75 = "best_fef75";
    public static final String SESSION_BEST_FEF2575 = "best_fef2575";
    public static final String SESSION_BEST_FEV1FVC = "best_fev1fvc";
    public static final String SESSION_BEST_FEV6 = "best_fev6";
    public static final String SESSION_BEST_PEF = "best_pef";
    /**
     * The only best_ column with an upper-case letter in its text, best_pefTime; the trial-level
     * ZALSAREN_PEF_TIME is pef_time.
     */
    public static final String SESSION_BEST_PEFTIME = "best_pefTime";
    public static final String SESSION_BEST_VEXT = "best_vext";

    //Trials table name
    public static final String TRIAL_FVC_TABLE_TITLE = "fvc_trials";
    /**
     * The trial column names that follow carry no table prefix, so the same text can appear in
     * fvc_trials or svc_trials.
     */
    public static final String TRIAL_SVC_TABLE_TITLE = "svc_trials";
    //Trials table columns
    public static final String TRIAL_ID = "trial_id";
    public static final String TRIAL_TIMESTAMP = "test_timestamp";
    public static final String TRIAL_TURBINE_TYPE = "turbineType";

    /**
     * Peak flow trials get their own table name, separate from the FVC and SVC pair above.
     */
    public static final String TRIAL_PEAKFLOW_TABLE_TITLE = "peak_flow_trials";

    //Trial table names (for every trial type)
    public static final String TRIAL_OXIMETRY_TABLE_TITLE = "oximetry_trials";

    //Zalsaren parameters columns
    public static final String ZALSAREN_FEV1_RESULT = "fev1";
    public static final String ZALSAREN_FIVC = "fivc";
    public static final String ZALSAREN_FEV1FVC = "fev1_fvc";
    public static final String ZALSAREN_FEV05_PERC = "fev05_perc";
    public static final String ZALSAREN_FEV075_PERC = "fev075_perc";
    public static final String ZALSAREN_FIF25 = "fif25";
    public static final String ZALSAREN_FIF50 = "fif50";
    public static final String ZALSAREN_FIF75 = "fif75";
    public static final String ZALSAREN_VOLUME_STEP = "volume_step";
    public static final String ZALSAREN_PEF_TIME = "pef_time";
    public static final String ZALSAREN_TIME_TO_PEF = "time_to_pef";
    public static final String ZALSAREN_FEV6 = "fev6";
    public static final String ZALSAREN_FEV6_FVC = "fev6_fvc";
    public static final String ZALSAREN_FEV6_PERC = "fev6_perc";
    public static final String ZALSAREN_PREDICTED_FEV1 = "predicted_fev1";
    public static final String ZALSAREN_LOWERLIMITNORMAL_FEV1 = "lowerlimitnormal_fev1";
    public static final String ZALSAREN_PERCENTAGE_FEV1 = "percentage_fev1";
    public static final String ZALSAREN_FIV1_PERC = "fiv1_perc";
    public static final String ZALSAREN_FVC = "fvc";
    public static final String ZALSAREN_FEV2_PERC = "fev2_perc";
    public static final String ZALSAREN_FIV1 = "fiv1";
    public static final String ZALSAREN_FEF7585 = "fef7585";
    public static final String ZALSAREN_FEV2 = "fev2";
    /**
     * These three put an underscore before the percentile (fef_25, fef_50, fef_75), whereas
     * ZALSAREN_FEF2575 and ZALSAREN_FEF7585 have none, and the session columns use best_fef25
     * without one.
     */
    public static final String ZALSAREN_FEF25 = "fef_25";
    public static final String ZALSAREN_FEF50 = "fef_50";
    public static final String ZALSAREN_FEF75 = "fef_75";
    /**
     * Three point-series columns, each with _compressed at the end of its text; the layout of
     * their contents is not defined here.
     */
    public static final String ZALSAREN_FVPOINTS_COMPRESSED = "fv_points_compressed";
    public static final String ZALSAREN_VTPOINTS_COMPRESSED = "vt_points_compressed";
    public static final String ZALSAREN_CURVEPOINTS_COMPRESSED = "curve_points_compressed";
    public static final String ZALSAREN_QUALITY_CODE = "quality_code";
    public static final String ZALSAREN_PRESSURE_ATM = "pressure_atm";
    public static final String ZALSAREN_TEMP_CELSIUS = "temp_celsius";
    public static final String ZALSAREN_BTPS = "btps";
    public static final String ZALSAREN_VEXT = "vext";
    public static final String ZALSAREN_EXTRAPOLATED_VOLUME = "extrapolated_volume";
    public static final String ZALSAREN_PEF_RESULT = "pef";
    public static final String ZALSAREN_SET_OR_SIT = "set_or_sit_s";
    public static final String ZALSAREN_PERCENTAGE_PEF = "percentage_pef";
    public static final String ZALSAREN_PERSONAL_PEF = "personal_pef";
    /**
     * Despite the PREDICTED name, the column text is isPersonalBest; compare
     * SpirobankConstants.sp_isPersonalBestPef, whose text is is_personal_best_pef.
     */
    public static final String ZALSAREN_PREDICTED_PEF = "isPersonalBest";
    public static final String ZALSAREN_COLOR_PEF = "color_pef";
    public static final String ZALSAREN_COLOR_FEV1 = "color_fev1";
    public static final String ZALSAREN_PIF = "pif";
    public static final String ZALSAREN_FET = "fet";
    public static final String ZALSAREN_FEV075 = "fev075";
    public static final String ZALSAREN_FEV05 = "fev05";

    //svc parameters
    public static final String ZALSAREN_VC = "vc_L";
    public static final String ZALSAREN_IC = "ic_L";
    public static final String ZALSAREN_IVC = "ivc_L";
    public static final String ZALSAREN_EVC = "evc_L";

    /**
     * fev3 and fev3_perc repeat the value and _perc pairing already used for fev2, fev6, fev05 and
     * fev075.
     */
    public static final String ZALSAREN_FEV3 = "fev3";
    public static final String ZALSAREN_FEV3_PERC = "fev3_perc";
    public static final String ZALSAREN_FEF2575 = "fef2575";

    public static final String ZALSAREN_ACTIVE_PARAMETER = "active_parameter";

    //Symptoms columns
    public static final String SYMPTOM_COUGH = "symptom_cough";
    /**
     * The text is symptom_weeze, spelled as given; a column stored under this name is matched only
     * by this exact spelling.
     */
    public static final String SYMPTOM_WHEEZING = "symptom_weeze";
    public static final String SYMPTOM_SHORTBREATH = "symptom_shortbreath";
    public static final String SYMPTOM_CHEST = "symptom_chest";
    public static final String SYMPTOM_AWAKENING = "symptom_awakening";
    public static final String SYMPTOM_CONFUSION = "symptom_confusion";
    public static final String SYMPTOM_NOTES = "symptom_notes";
    /**
     * The column text is getSymptomScore, shaped like a method name; TEST_SCORE further down
     * follows the same pattern with getTestScore.
     */
    public static final String SYMPTOMS_SCORE = "getSymptomScore";

    //Patient Data
    public static final String PATIENT_IDENTIFIER = "patient_id";
    public static final String PATIENT_BIRTH_DATE = "patient_birthDate";
    public static final String PATIENT_ETHNICITY = "patient_ethnicity";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_HEIGHT = "patient_height";
    public static final String PATIENT_WEIGHT = "patient_weight";

    //Application info
    public static final String APP_VERSION = "appVersion";

    /**
     * The text best_personal_pef differs from both ZALSAREN_PERSONAL_PEF (personal_pef) and
     * SESSION_BEST_PEF (best_pef).
     */
    public static final String BEST_PERSONAL_PEF = "best_personal_pef";

    //Oximetry columns
    public static final String OXIMETRY_HR_MEAN = "hr_mean";
    public static final String OXIMETRY_HR_MIN = "hr_min";
    public static final String OXIMETRY_HR_MAX = "hr_max";
    public static final String OXIMETRY_SPO2_MEAN = "spo2_mean";
    public static final String OXIMETRY_SPO2_MAX = "spo2_max";
    public static final String OXIMETRY_SPO2_MIN = "spo2_min";
    public static final String OXIMETRY_FINGERSTRENGTH_MEAN = "fingerstrength_mean";
    public static final String OXIMETRY_TIMEINTERVAL_AVG = "timeinterval_avg";
    public static final String OXIMETRY_TIMEINTERVAL_SD = "timeinterval_sd";

    //Score columns
    public static final String CURRENT_SCORE = "current_score";
    public static final String QUESTION_SCORE = "question_score";
    public static final String TEST_SCORE = "getTestScore";
    //Device info
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEVICE_SW_VERSION = "swVersionDevice";
    public static final String DEVICE_SERIAL_NUMBER = "deviceSerialNumber";
    public static final String ATS_STANDARD = "atsStandard";
}
