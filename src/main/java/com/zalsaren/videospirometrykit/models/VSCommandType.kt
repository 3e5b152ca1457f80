/*
 * Lists command types by numeric code and looks one up from the "commandCode" field of a JSON
 * object.
 */
package com.zalsaren.videospirometrykit.models

import org.json.JSONObject

enum class VSCommandType(val code: Int) {
    START_FVC_PLUS_TEST(0x0000),
    START_FVC_TEST(0x0001),
    START_VC_TEST(0x0002),
    START_PEAK_FLOW_TEST(0x0003),
    START_OXIMETRY_TEST(0x0004),
    START_MVV_TEST(0x0005),
    STOP_AND_SAVE_TEST(0x0006),
    STOP_AND_CANCEL_TEST(0x0007),
    GET_RESULTS_PDF(0x0008),
    GET_APP_INFO(0x000A),
    GET_DEVICE_INFO(0x000B),
    GET_PATIENT_INFO(0x000C),
    DELETE_LAST_TRIAL(0x000D),
    GET_WORKING_PROTOCOL(0x000E),
    SET_MEDICAL_COMMENT(0x000F),
    CREATE_NEW_SESSION(0x0010);

    companion object {
        /**
         * A missing field reads as -1 and a null object as null; neither matches an entry, so the
         * result is null. For example, commandCode 16 gives CREATE_NEW_SESSION.
         */
        fun from(jsonObject: JSONObject?) : VSCommandType? {
            val code = jsonObject?.optInt("commandCode", -1)
            return VSCommandType.values().find { it.code == code }
        }
    }
}
