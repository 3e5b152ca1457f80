package com.zalsaren.spirobanksmartsdk

/** The kind of device, told by its advertised name. */
enum class DeviceType { SPIROBANK_SMART, SPIROBANK_OXI, UNKNOWN }
