/*
 * Maps each oximetry warning to a fixed integer code and a readable lowercase description.
 */
package com.zalsaren.videospirometrykit.models

enum class VSOximetryWarning(val code: Int) {

    /**
     * Codes run 0 to 9 in declaration order, so each code currently equals the constant's ordinal.
     */
    NoWarning(0),
    DefectiveSensor(1),
    BatteryLow(2),
    NoFinger(3),
    PulseSearching(4),
    PulseSearchingTooLong(5),
    LossOfPulse(6),
    LowSignalQuality(7),
    LowPerfusion(8),
    ArtifactDetected(9);

    val description: String
        get() = when (this) {
            NoWarning -> "no warning"
            DefectiveSensor -> "defective sensor"
            BatteryLow -> "battery low"
            NoFinger -> "no finger"
            PulseSearching -> "pulse searching"
            PulseSearchingTooLong -> "pulse searching too long"
            LossOfPulse -> "loss of pulse"
            LowSignalQuality -> "low signal quality"
            LowPerfusion -> "low perfusion"
            ArtifactDetected -> "artifact detected"
        }

    companion object {}

}
