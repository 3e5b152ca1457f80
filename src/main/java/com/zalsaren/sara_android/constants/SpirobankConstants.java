/*
 * Gathers the app's fixed numbers and key strings: trial and timing limits, a four-level score
 * scale, keys for bundle values, ranges for parameter arcs, and the file name and keys of a
 * shared-preferences store. The FVC, FEF2575, FEV6, PEF, EVC_IVC and IC arc groups follow one
 * pattern: a minimum, a low and a high maximum, and a predicted threshold that always lies between
 * the minimum and the low maximum. Time values mix units: device search and session length are in
 * milliseconds (15000 is 15 s, 300000 is 5 minutes), test durations in seconds, and the
 * recent-session look-back in days.
 */
package com.zalsaren.sara_android.constants;

public class SpirobankConstants {

    /**
     * Max trials per session
     */
    public static final int MAX_TRIALS_PER_SESSION = 8;

    /**
     * Number of days to check back for the most recent sessions
     */
    public static final int lastSession_check_days = 2;

    /**
     * Duration of a device search in milliseconds
     */
    public static final long search_devices_duration = 15000;

    /**
     * Session duration in milliseconds
     */
    public static final long session_duration = 300000;

    /**
     * Score levels run upward from no score through green and yellow to red, as 0 to 3, so all
     * four fit in a byte.
     */
    public static final byte NO_SCORE_INT = 0;
    public static final byte GREEN_SCORE_INT = 1;
    public static final byte YELLOW_SCORE_INT = 2;
    public static final byte RED_SCORE_INT = 3;

    /**
     * Keys for values placed in bundles. Several texts differ from their constant names:
     * bundle_currentScore is current_score, the same text as DatabaseConstants.CURRENT_SCORE, and
     * bundle_showGreenZoneOnly is hide_header.
     */
    public static final String bundle_session = "bundle_session";
    public static final String bundle_trial = "bundle_trial";
    public static final String bundle_currentScore = "current_score";
    public static final String bundle_timeSpan = "bundle_timespan";
    public static final String bundle_dataType = "bundle_datatype";
    public static final String bundle_firmwareVersionNumber = "firmware_version_number";
    public static final String bundle_firmwareRawFileResource = "firmware_raw_file_resource";
    public static final String bundle_trial_type = "bundle_trial_type";
    public static final String bundle_curves_chartType = "bundle_curves_chartType";
    public static final String bundle_curves_singleTrialBestOrder = "bundle_curves_singleTrialBestOrder";
    public static final String bundle_curves_showSingleTrial = "bundle_curves_showSingleTrial";
    public static final String bundle_canUpdateSession = "can_update_session";
    public static final String bundle_errorToShow = "bundle_error_to_show";
    public static final String bundle_returnHomeAfter = "return_home_after";
    public static final String bundle_showGreenZoneOnly = "hide_header";
    public static final String bundle_trial_list = "bundle_trial_list";

    /**
     * Seconds, like the two durations below; the 30 and 60 s pair leaves a 30 s span between the
     * minimum and the end, ten times this 6 s value.
     */
    public static final int fvcTestDuration = 6; //duration of the whole FVC test in seconds

    public static final int testMinDuration = 30; // seconds
    public static final int testEndsAt = 60; // seconds

    /**
     * With a minimum of 0, the FVC arc spans 0 to 4 or 0 to 7, and the 3.5 threshold lies inside
     * the low span.
     */
    public static final float PARAMETER_ARC_FVC_LOW_MAX_VALUE = 4;
    public static final float PARAMETER_ARC_FVC_HIGH_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_FVC_PREDICTED_THRESHOLD = 3.5f;
    public static final float PARAMETER_ARC_FVC_MIN_VALUE = 0;

    public static final float PARAMETER_ARC_FEF2575_LOW_MAX_VALUE = 4;
    public static final float PARAMETER_ARC_FEF2575_HIGH_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_FEF2575_PREDICTED_THRESHOLD = 3f;
    public static final float PARAMETER_ARC_FEF2575_MIN_VALUE = 0;

    public static final float PARAMETER_ARC_FEV6_LOW_MAX_VALUE = 4;
    public static final float PARAMETER_ARC_FEV6_HIGH_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_FEV6_PREDICTED_THRESHOLD = 3.5f;
    public static final float PARAMETER_ARC_FEV6_MIN_VALUE = 0;

    /**
     * The PEF arc scale is double the volume arcs, 0 to 7 or 0 to 14, with its threshold at 6.
     */
    public static final float PARAMETER_ARC_PEF_LOW_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_PEF_HIGH_MAX_VALUE = 14;
    public static final float PARAMETER_ARC_PEF_PREDICTED_THRESHOLD = 6f;
    public static final float PARAMETER_ARC_PEF_MIN_VALUE = 0;
    /**
     * Applied as fractions of a reference value of 10, these give 8 for yellow and 5 for red, so
     * the yellow cut always sits above the red one.
     */
    public static final float pefYellowThreshold = 0.8f;
    public static final float pefRedThreshold = 0.5f;

    public static final float PARAMETER_ARC_EVC_IVC_LOW_MAX_VALUE = 4;
    public static final float PARAMETER_ARC_EVC_IVC_HIGH_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_EVC_IVC_PREDICTED_THRESHOLD = 3.5f;
    public static final float PARAMETER_ARC_EVC_IVC_MIN_VALUE = 0;

    public static final float PARAMETER_ARC_IC_LOW_MAX_VALUE = 4;
    public static final float PARAMETER_ARC_IC_HIGH_MAX_VALUE = 7;
    public static final float PARAMETER_ARC_IC_PREDICTED_THRESHOLD = 3.5f;
    public static final float PARAMETER_ARC_IC_MIN_VALUE = 0;

    /**
     * This arc has only a minimum and a maximum, 0 to 15, with no low or high split and no
     * threshold.
     */
    public static final float PARAMETER_ARC_SETSIT_MAX_VALUE = 15;
    public static final float PARAMETER_ARC_SETSIT_MIN_VALUE = 0;

    /**
     * FEV1PERC has only a minimum and FEV1FVC only a maximum of 100, the top of a percentage
     * scale.
     */
    public static final float PARAMETER_ARC_FEV1PERC_MIN_VALUE = 0.0f;
    public static final float PARAMETER_ARC_FEV1FVC_MAX_VALUE = 100;

    /**
     * Heart-rate bounds are ordered 20 < 40 < 90 < 250, which nests the lower and upper normal
     * limits inside the display range.
     */
    public static final float PARAMETER_ARC_BPM_MIN_VALUE = 20;
    public static final float PARAMETER_ARC_BPM_LLN_VALUE = 40;
    public static final float PARAMETER_ARC_BPM_ULN_VALUE = 90;
    public static final float PARAMETER_ARC_BPM_MAX_VALUE = 250;

    /**
     * The SpO2 upper normal limit equals the maximum of 100, so the 95 to 100 normal band ends at
     * the top of the 50 to 100 range.
     */
    public static final float PARAMETER_ARC_SPO2_LLN_VALUE = 95;
    public static final float PARAMETER_ARC_SPO2_ULN_VALUE = 100;
    public static final float PARAMETER_ARC_SPO2_MIN_VALUE = 50;
    public static final float PARAMETER_ARC_SPO2_MAX_VALUE = 100;

    /**
     * Finger strength spans 100 to 140. minSpo2Value is 95, equal to PARAMETER_ARC_SPO2_LLN_VALUE,
     * but it is a separate constant, so changing one leaves the other as is.
     */
    public static final float minFingerStrength = 100f;
    public static final float maxFingerStrength = 140f;
    public static final float minSpo2Value = 95f;

    //Shared Preferences
    public static final String SHARED_PREFS_NAME = "sara_prefs";
    public static final String sp_lastLogin = "last_login";
    public static final String sp_program_id = "sp_program_id";

    public static final String sp_actionplan_version = "action_plan_version";
    public static final String sp_pass_code = "sp_pass_code";
    public static final String sp_authentication_enabled = "sp_authentication_enabled";
    public static final String sp_biometric_enabled = "sp_biometric_authentication_enabled";
    public static final String sp_residual_time = "sp_residual_time";
    public static final String sp_device_id = "sp_device_id";

    /**
     * Key prefixes are mixed: patient_data_saved and patient_birthdate have no sp_ prefix, while
     * sp_patient_identifier keeps it.
     */
    public static final String sp_patient_data_saved = "patient_data_saved";
    public static final String sp_patient_identifier = "sp_patient_identifier";
    public static final String sp_patient_firstName = "sp_patient_lastName";
    public static final String sp_patient_lastName = "sp_patient_firstName";
    public static final String sp_patient_birthDateLong = "patient_birthdate";
    public static final String sp_patient_ethnicity = "patient_ethnicity";
    public static final String sp_patient_gender = "patient_gender";
    public static final String sp_patient_height = "patient_height";
    public static final String sp_patient_weight = "patient_weight";

    /**
     * The key text is camelCase personalPef, unlike the snake_case is_personal_best_pef next to
     * it.
     */
    public static final String sp_personal_pef = "personalPef";
    public static final String sp_isPersonalBestPef = "is_personal_best_pef";
    public static final String sp_turbine_type = "turbine_type";
    public static final String sp_spiro_thrVar = "spiro_thr_var";

    /**
     * Only the enabled and credential keys carry the sp_gateway_ prefix; gateway_setting_saved
     * does not.
     */
    public static final String sp_gateway_enabled = "sp_gateway_enabled";
    public static final String sp_gateway_setting_saved = "gateway_setting_saved";
    public static final String sp_gateway_medicalCenter = "sp_gateway_medicalCenter";
    public static final String sp_gateway_username = "sp_gateway_username";
    public static final String sp_gateway_password = "sp_gateway_password";
    public static final String sp_lastSessionUpload = "last_session_upload";
    public static final String sp_sbsDeviceCleared = "sbs_device_cleared";
    public static final String sp_dummySessionsCreated = "dummy_sessions_created";

    /**
     * The channel id and its date are stored under two keys that share the channelId stem.
     */
    public static final String sp_channelId = "channelId";
    public static final String sp_channelId_date = "channelId_date";

    /**
     * The key text is personal_spo2 although the constant name ends in ref.
     */
    public static final String sp_spo2_ref = "personal_spo2";
    public static final String sp_spo2_thr = "spo2_thr";
    public static final String sp_fvcExplanation_dontShowAgain = "fvcExplanation_dontShowAgain";
    public static final String sp_lastTestTimestamp = "last_test_timestamp";

}
