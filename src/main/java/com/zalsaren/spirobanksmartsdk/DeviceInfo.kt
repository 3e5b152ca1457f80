/*
 * Holds a device's identity and type as mutable fields. The two-argument constructor fills them
 * from a scan result, copying the name into advertisementDataName and deriving deviceType from the
 * same name.
 */
package com.zalsaren.spirobanksmartsdk

/**
 * What is known of a device before and after connecting to it. Two infos are the same device when
 * their Bluetooth addresses match, so a device found twice in a scan is listed once.
 */
class DeviceInfo() {
    var name: String = ""
    var address: String = ""
    var serialNumber: String = ""
    var bootId: String = ""
    var advertisementDataName: String = ""
    var atsStandard: AtsStandard = AtsStandard.UNKNOWN
    var deviceType: DeviceType = DeviceType.UNKNOWN
    var protocol: String = ""

    constructor(name: String, address: String) : this() {
        this.name = name
        this.address = address
        advertisementDataName = name
        // A name without a known prefix gives DeviceType.UNKNOWN, and discovery then skips the
        // device.
        deviceType = DeviceType.fromName(name)
    }

    /**
     * Only the address counts, so two infos with different names or serials still compare equal;
     * hashCode uses the same field.
     */
    override fun equals(other: Any?) = other is DeviceInfo && other.address == address

    override fun hashCode() = address.hashCode()
}
