/*
 * Asks the connected device to switch on the view model's deviceFeature with the given password
 * and posts the outcome to enablingAttemptResult. A failed change posts false at once. A
 * successful change posts true, either immediately or, for the SPIROBANK_SMART_OXI type or
 * software version 4 and above, once a temporary DeviceManagerCallback sees the device connect
 * again or fail to connect.
 */
package com.zalsaren.sara_android.ui.fragments.fvcplus

import com.zalsaren.sara_android.enums.DeviceType
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceManagerCallback

internal fun FragmentActivationPasswordInsertViewModel.enableFeature(
  connectedDevice: Device,
  activity: BaseActivity,
  password: String
) {
  // Passing true requests enabling; only SUCCESS counts as a positive result.
  val disableResult =
    connectedDevice.setFeatureStatus(activity, deviceFeature, true, password)
  if (disableResult == Device.FeatureChangeResult.SUCCESS) {
    // An unparseable version becomes 0f, which takes the immediate path unless the device is the
    // Oxi type; for example, "4.1" waits for reconnection while "3.9" posts at once.
    val softwareVersion = try {
      connectedDevice.softwareVersion.toFloat()
    } catch (e: Exception) {
      0f
    }
    val deviceInfo = connectedDevice.deviceInfo
    // These devices reconnect after the feature change, so wait for the reconnection
    if (DeviceType.fromDeviceInfo(deviceInfo) == DeviceType.SPIROBANK_SMART_OXI || softwareVersion >= 4) {
      val deviceManager = DeviceManager.getInstance(activity)
      deviceManager.addDeviceManagerCallback(object : DeviceManagerCallback {
        override fun deviceConnectionFailed(deviceInfo: DeviceInfo) {
          super.deviceConnectionFailed(deviceInfo)
          deviceManager.removeDeviceManagerCallback(this)
          // The callback is removed before this connect call, so the outcome of the new attempt is
          // not observed here and true is posted regardless.
          deviceManager.connect(activity, deviceInfo)
          enablingAttemptResult.postValue(true)
        }

        override fun deviceConnected(device: Device) {
          deviceManager.removeDeviceManagerCallback(this)
          enablingAttemptResult.postValue(true)
        }

        override fun deviceDisconnected(device: Device) {
          // After 500 ms a reconnect is started; the callback stays registered, so the following
          // connected or failed event posts the result.
          AsyncUtility.doAfterDelay(500) {
            deviceManager.connect(activity, device.deviceInfo)
          }
        }
      })
    } else {
      // Other devices stay connected, so success is posted right away.
      enablingAttemptResult.postValue(true)
    }
  }
  else {
    enablingAttemptResult.postValue(false)
  }
}
