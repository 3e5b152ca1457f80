/*
 * A debug helper that drives Device.setFeatureStatus from an activity and shows its outcome in a
 * toast.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.spirobanksmartsdk.Device

object DebugUtility {

    /**
     * Debug aid: asks the connected device to switch FVC+ off through its own feature request and
     * toasts the device's answer. Nothing happens with no device connected.
     */
    fun disableFvcPlus(activity: BaseActivity) {
        val device = activity.connectedDevice ?: return
        // setFeatureStatus blocks its thread for up to ANSWER_TIMEOUT_MS while it waits for ACK or
        // NAK. The toast then shows SUCCESS, WRONG_PASSWORD or REQUEST_TIMED_OUT.
        AsyncUtility.doOnBackgroundThread({
            device.setFeatureStatus(activity, Device.Feature.FVC_PLUS, false, "")
        }) { result -> UIUtility.showToast(activity, "FVC+ disable: $result") }
    }
}
