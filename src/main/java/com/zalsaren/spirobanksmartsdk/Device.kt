package com.zalsaren.spirobanksmartsdk

/**
 * A connected spirometer or oximeter.
 */
class Device {

    /** The features that are enabled on the device with an activation password. */
    enum class Feature { FVC_PLUS, VC }

    enum class ActivationStatus { ENABLED, NOT_ENABLED, NEEDS_FIRMWARE_UPDATE, ENABLING_NOT_SUPPORTED, REQUEST_TIMED_OUT }

    enum class FeatureChangeResult { SUCCESS, WRONG_PASSWORD, REQUEST_TIMED_OUT }

    enum class TestType { Fvc, FvcPlus, PefFev1, Vc, Oxi }

    /** The turbine in use; the value is the one stored in the preferences and sent to the device. */
    enum class TurbineType(val value: Byte) { reusable(0), disposable(1) }

    enum class OximetryWarnings {
        NoWarning, DefectiveSensor, BatteryLow, NoFinger, PulseSearching, PulseSearchingTooLong,
        LossOfPulse, LowSignalQuality, LowPerfusion, ArtifactDetected
    }

    enum class EndOfForcedExpirationIndicator { PLATEAU_REACHED, EXPIRATORY_TIME_REACHED }

    enum class UpdateStatus { UpdateInProgress, UpdateComplete, UpdateError }
}
