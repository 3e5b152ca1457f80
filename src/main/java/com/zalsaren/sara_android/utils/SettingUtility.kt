/*
 * Keeps security and licensing settings in shared preferences: a hashed passcode, authentication
 * flags, a lock-out timer and an activation scheme. generateProgramID builds a code from a random
 * two-digit prefix, a fixed 15 and a device serial, then scrambles it and stores it.
 * checkActivationCode reverses that scramble and compares the result with a decoded activation
 * code. The device serial comes from a UUID that is stored on first use. The failed-attempt
 * counter lives only in memory.
 */
package com.zalsaren.sara_android.utils

import java.util.UUID
import kotlin.random.Random

class SettingUtility {

    enum class ProgramIDType {
        ACTIVATION,
        PASSWORD
    }

    companion object {

        fun setPassCode(passcode: String) {
            // Only the sha256 result is stored, so getPassCode returns that digest and a typed
            // passcode must be hashed the same way before comparing.
            SharedPrefsUtility.setString("sp_pass_code", StringUtility.sha256(passcode))
        }

        fun getPassCode(): String {
            return SharedPrefsUtility.getString("sp_pass_code")
        }

        fun setAuthenticationEnabled(enabled: Boolean) {
            SharedPrefsUtility.setBoolean("sp_authentication_enabled", enabled)
        }

        fun setBiometricAuthenticationEnabled(enabled: Boolean) {
            SharedPrefsUtility.setBoolean("sp_biometric_authentication_enabled", enabled)
        }

        fun isAuthenticationEnabled(): Boolean {
            return SharedPrefsUtility.getBoolean("sp_authentication_enabled", false)
        }

        fun isBiometricAuthenticationEnabled(): Boolean {
            return SharedPrefsUtility.getBoolean(
                "sp_biometric_authentication_enabled",
                false
            )
        }

        private fun setProgramId(programId: String) {
            SharedPrefsUtility.setString("sp_program_id", programId)
        }


        private fun setDeviceId(deviceId: String) {
            SharedPrefsUtility.setString("sp_device_id", deviceId)
        }

        private fun getDeviceId(): String {
            return SharedPrefsUtility.getString("sp_device_id")
        }

        fun programID(): String {

            // Each call draws a new random prefix and overwrites the stored program ID, so
            // successive calls return different values.
            return generateProgramID(ProgramIDType.PASSWORD)
        }

        @JvmOverloads
        fun generateProgramID(withType: ProgramIDType = ProgramIDType.PASSWORD): String {

            val n = Random.nextInt(0, 100)
            val prefix = String.format("%02d", n)

            // Both types map to 15, so the type does not change the result.
            val number = when (withType) {
                ProgramIDType.ACTIVATION -> 15
                ProgramIDType.PASSWORD -> 15
            }

            val suffix = String.format("%02d", number)

            // For example, n = 7 and serial 001234 give serial1 = 0715001234.
            val serial1 = prefix + suffix + serial()

            // The net effect is 6 × serial1 + 2923, and serialWithProgramID undoes these steps in
            // reverse order.
            var result: Long = (serial1.toLongOrNull() ?: 0L) + 500
            result *= 3
            result -= 50
            result *= 2
            result += 123

            val hexString = String.format("%09X", result) // 9 caractere

            // schimbă poziția caracterelor

            val chars = hexString.toCharArray()
            // serialWithProgramID reads this string back in the inverse order, which restores the
            // hex digits before decoding.
            val reordered = chars[2].toString() + chars[7] + chars[4] + chars[8] + chars[0] + chars[1] + chars[6] +
                    chars[5] + chars[3]

            setProgramId(reordered)

            return reordered
        }

        private fun uniqueID(): String {

            // The first call creates and stores a random UUID, and later calls reuse it, so the
            // result stays the same for this install.
            if (getDeviceId() != "") {
                val uniqueNumberPart = StringUtility.base64Encoded(
                    StringUtility.sha256(getDeviceId())
                ).replace("=", "").substring(0, 10)
                return uniqueNumberPart
            } else {
                val deviceId = UUID.randomUUID().toString()
                setDeviceId(deviceId)
                val uniqueNumberPart = StringUtility.base64Encoded(
                    StringUtility.sha256(
                        deviceId
                    )
                ).replace("=", "").substring(0, 10)
                return uniqueNumberPart
            }

        }

        private fun serial(): String {

            val uniqueID = uniqueID()
            val uniquePart = uniqueID.split("-").lastOrNull() ?: ""
            val serialNumber = uniquePart.takeLast(6)

            // If the last six characters are not all hex digits, the parse fails and the serial
            // becomes 000000.
            return String.format("%06d", serialNumber.toLongOrNull(16) ?: 0L)
        }

        fun checkActivationCode(activationCode: String, programID: String): Boolean {

            // Either code that is not nine characters long makes the check fail at once.
            val tokenSerial =
                serialWithPassword(activationCode) ?: return false
            val programIDSerial =
                serialWithProgramID(programID) ?: return false

            // The activation code must carry this device's serial in its last six decimal digits
            // and must decode to the same value as the program ID.
            if (tokenSerial.toLong().toString().takeLast(6) != serial()) {
                return false
            }

            return programIDSerial == tokenSerial
        }

        private fun serialWithPassword(password: String): Double? {

            if (password.length != 9)
                return null

            val chars = password.toCharArray()
            val dcrCode = chars[5].toString() + chars[8] + chars[3] +
                    chars[1] + chars[7] + chars[6] +
                    chars[2] + chars[0] + chars[4]

            return (((dcrCode.toLongOrNull(16) ?: 0L).toDouble() + 715) / 2 - 15) / 2 - 950
        }

        private fun serialWithProgramID(programID: String): Double? {

            if (programID.length != 9)
                return null

            val chars = programID.toCharArray()
            val dcrCode = chars[4].toString() + chars[5] + chars[0] +
                    chars[8] + chars[2] + chars[7] +
                    chars[6] + chars[1] + chars[3]

            return (((dcrCode.toLongOrNull(16) ?: 0L).toDouble() - 123) / 2 + 50) / 3 - 500
        }

        /**
         * It is held in memory only, so it restarts at zero with the process.
         */
        private var attemptsCount = 0

        /**
         * Returns true from the fifth failure on, until resetAttempts is called.
         */
        fun attemptFailed(): Boolean {
            attemptsCount++
            return attemptsCount > 4
        }

        fun resetAttempts() {
            attemptsCount = 0
        }

        fun getResidualTime(): Int {
            return SharedPrefsUtility.getInteger("sp_residual_time")
        }

        fun setTimer(time: Int) {
            SharedPrefsUtility.setInteger("sp_residual_time", time)
        }

        fun checkResidualTime(): Boolean {
            return getResidualTime() > 0
        }
    }
}
