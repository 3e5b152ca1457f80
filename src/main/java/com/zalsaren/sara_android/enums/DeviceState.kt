/*
 * Lists the states a device can be in, from no Bluetooth through searching, connecting and failed
 * connections to connected, disconnected and test in progress.
 */
package com.zalsaren.sara_android.enums

enum class DeviceState {
    BLUETOOTH_NOT_AVAILABLE,
    IDLE,
    SEARCHING,
    CONNECTING,
    AUTOMATIC_CONNECTING,
    FAILED_CONNECTION,
    AUTOMATIC_CONNECTION_FAILED,
    CONNECTED,
    DISCONNECTED,
    TEST_IN_PROGRESS,
}
