/*
 * Lists error types, each with a numeric code and a readable text returned by getDescription.
 */
package com.zalsaren.videospirometrykit.models

enum class VSErrorType(val code: Int) {

    CommandNotAvailable(0x0000),
    TestNotSupported(0x0001),
    TestTimedOut(0x0002),
    DeviceNotEnabled(0x0003),
    DeviceDisconnected(0x0004),
    GenericError(0x0005),
    NoTrialAvailable(0x0006),
    LocalProtocolNotSupported(0x0007),
    CommandNotSupported(0x0008),
    TurbineNotSelected(0x0009),
    RemoteProtocolNotSupported(0x000A),
    DataObjectNotSupported(0x000B),
    OximetryTooShort(0x000C);

    /**
     * GenericError has no branch of its own, so it falls through to else and yields "An error
     * occurred"; every other entry has its own text.
     */
    fun getDescription(): String {
        return when(this){
            CommandNotAvailable             -> "Cannot perform the command received in this session"
            TestNotSupported                -> "The test is not supported by the app"
            TestTimedOut                    -> "Cannot save the test. Test is not valid"
            DeviceNotEnabled                -> "The device is not enabled or does not support this type of test"
            DeviceDisconnected              -> "No device connected"
            NoTrialAvailable                -> "No Trials for the requested timeframe"
            LocalProtocolNotSupported       -> "The local app must be updated"
            CommandNotSupported             -> "The command received is not supported by the app"
            TurbineNotSelected              -> "The patient did not select the turbine in use"
            RemoteProtocolNotSupported      -> "The remote app must be updated"
            DataObjectNotSupported          -> "The DataCode is unknown (not supported)"
            OximetryTooShort                -> "The oximetry test must last more than 30 seconds"

            else                            -> "An error occurred"
        }
    }

    companion object
}
