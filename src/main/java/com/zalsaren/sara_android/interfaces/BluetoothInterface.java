/*
 * Callback pair that an implementer receives when Bluetooth is switched on or off.
 */
package com.zalsaren.sara_android.interfaces;

public interface BluetoothInterface {

    void bluetoothTurnedON();
    void bluetoothTurnedOff();
}
