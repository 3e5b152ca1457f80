/*
 * Lists payload data codes. from reads "vsDataCode" from a JSON object and returns null when the
 * field is missing, the object is null, or no entry has that code.
 */
package com.zalsaren.videospirometrykit.models

import org.json.JSONObject

enum class VSDataCode(val code: Int) {

    COMMAND(0x0000),
    ACKNOWLEDGEMENT(0x0001),
    REAL_TIME_FVC_CURVE_POINT(0x0002),
    FVC_TEST_RESULTS(0x0003),
    FILE(0x0004),
    REAL_TIME_OXIMETRY_POINT(0x0005),
    OXIMETRY_TEST_RESULTS(0x0006),
    MEDICAL_COMMENT(0x0007),
    DEVICE_INFO(0x0008),
    REAL_TIME_PLETHYSMOGRAPHIC_POINT(0x0009),
    APP_INFO(0x000A),
    PATIENT_INFO(0x000B),
    PROTOCOL_INFO(0x000C),
    WORKING_PROTOCOL(0x000D),
    REAL_TIME_VC_CURVE_POINT(0x000E),
    VC_TEST_RESULTS(0x000F);

    companion object {
        fun from(jsonObject: JSONObject?) : VSDataCode? {
            val code = jsonObject?.optInt("vsDataCode", -1)
            return VSDataCode.values().find { it.code == code }
        }
    }
}
