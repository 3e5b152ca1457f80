/*
 * Holds a one-shot event, starting as false, that asks the video call to end. It fires only when
 * the connected device reports type SPIROBANK_OXI and the locale configuration says the user is
 * from the United States.
 */
package com.zalsaren.sara_android.ui.fragments.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zalsaren.sara_android.services.LocaleConfiguration
import com.zalsaren.sara_android.ui.SingleLiveEvent
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceType

class FragmentVideoViewModel(private val localeConfiguration: LocaleConfiguration) : ViewModel() {
    private val _shouldEndVideocallEvent = SingleLiveEvent<Boolean>(default = false)
    val shouldEndVideocallEvent: LiveData<Boolean> = _shouldEndVideocallEvent

    fun handleConnectedDevice(connectedDevice: Device?) {
        // A null device or missing device info gives a null type, which fails the check, so no
        // event is sent.
        val deviceType = connectedDevice?.deviceInfo?.deviceType
        if (deviceType == DeviceType.SPIROBANK_OXI && localeConfiguration.isUserFromUnitedStates()) {
            _shouldEndVideocallEvent.value = true
        }
    }
}
