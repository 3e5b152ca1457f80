package com.zalsaren.spirobanksmartsdk

/**
 * What is known of a device before and after connecting to it.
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
}
