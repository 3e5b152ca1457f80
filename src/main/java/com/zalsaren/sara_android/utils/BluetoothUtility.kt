/*
 * Turns the system's Bluetooth power broadcasts into calls on a BluetoothInterface. The returned
 * receiver reacts only once it is registered for that action, and this object does not register
 * it.
 */
package com.zalsaren.sara_android.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalsaren.sara_android.interfaces.BluetoothInterface

object BluetoothUtility {

    /**
     * Forwards the adapter's power changes (BluetoothAdapter.ACTION_STATE_CHANGED) to the listener;
     * the turning-on/off states in between are ignored.
     */
    fun getBluetoothBroadcastReceiver(listener: BluetoothInterface): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // An intent without EXTRA_STATE reads as BluetoothAdapter.ERROR, matches neither
                // branch and calls nothing.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> listener.bluetoothTurnedON()
                    BluetoothAdapter.STATE_OFF -> listener.bluetoothTurnedOff()
                }
            }
        }
}
