/*
 * Shows a cancelable dialog with app, OS and connected spirometer details. The static fields are
 * filled at once. FVC-plus and VC feature status and the battery level are fetched on background
 * work, and each job hides its own progress bar when it finishes. If no device is connected, only
 * the close button is wired, and the detail fields and progress bars are left untouched. The
 * dialog is returned after it is shown so the caller can keep a handle to it.
 */
package com.zalsaren.sara_android.utils.dialogs

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.views.MaterialDialog
import com.zalsaren.spirobanksmartsdk.Device

object DeviceInfoDialogUtility
{
	@SuppressLint("SetTextI18n")
	fun showDeviceInfo(activity : BaseActivity) : MaterialDialog
	{
		// The callback runs once the dialog's view exists, which is why requireView is used for
		// every lookup.
		val dialog = MaterialDialog.newInstance(R.layout.dialog_device_info, false) { dialog : MaterialDialog ->
			
			dialog.isCancelable = true
			val appVersionText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_appVersion)
			val androidVersionText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_androidVersion)
			val deviceNameText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_deviceName)
			val serialNumberText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_serialNumber)
			val firmwareVersionText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_firmwareVersion)
			val btVersionText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_btVersion)
			val fvcPlusEnabledText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_fvcPlus)
			val fvcPlusProgressBar = dialog.requireView().findViewById<ProgressBar>(R.id.dialogDeviceInfo_progressBar_fvcPlus)
			val svcEnabledText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_svc)
			val svcProgressBar = dialog.requireView().findViewById<ProgressBar>(R.id.dialogDeviceInfo_progressBar_svc)
			val batteryLevelText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_batteryLevel)
			val batteryLevelProgressBar = dialog.requireView().findViewById<ProgressBar>(R.id.dialogDeviceInfo_progressBar_batteryLevel)
			val modelNumberText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_modelNumber)
			val bootIdText = dialog.requireView().findViewById<TextView>(R.id.dialogDeviceInfo_text_bootId)
			val button = dialog.requireView().findViewById<Button>(R.id.dialogDeviceInfo_button_close)
			
			val device = activity.connectedDevice
			
			// Without a connected device nothing is filled, and no background query starts, so the
			// progress bars are never hidden.
			if (device != null)
			{
				val deviceInfo = device.deviceInfo
				
				// This shows the app's own version name, looked up through the package manager
				// with no extra flags.
				appVersionText.text = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
				androidVersionText.text = Build.VERSION.RELEASE
				deviceNameText.text = deviceInfo.name
				serialNumberText.text = deviceInfo.serialNumber
				firmwareVersionText.text = device.softwareVersion
				btVersionText.text = device.bluetoothVersion
				modelNumberText.text = device.modelNumber
				bootIdText.text = deviceInfo.bootId
				
				// These locals are written in the background lambda and read in the second lambda.
				// The second lambda must therefore run after the first finishes, and on the thread
				// that may touch views.
				var isFvcPlusEnabled : Boolean = false
				var isSvcEnabled : Boolean = false
				
				// Feature status and battery level are queried from the device off the main thread
				AsyncUtility.doOnBackgroundThread({
					// Only ENABLED counts as enabled, so any other activation status shows as
					// disabled.
					isFvcPlusEnabled = device.getFeatureStatus(activity, Device.Feature.FVC_PLUS) == Device.ActivationStatus.ENABLED
					isSvcEnabled = device.getFeatureStatus(activity, Device.Feature.VC) == Device.ActivationStatus.ENABLED
				}, {
					fvcPlusEnabledText.text = if (isFvcPlusEnabled) activity.getString(R.string.ns_enabled) else activity.getString(R.string.ns_disabled)
					fvcPlusProgressBar.visibility = View.GONE
					
					svcEnabledText.text = if (isSvcEnabled) activity.getString(R.string.ns_enabled) else activity.getString(R.string.ns_disabled)
					svcProgressBar.visibility = View.GONE
				})
				
				// The battery query is a separate background job from the feature query, so the
				// two results can arrive in either order. The value stays 0 until the query
				// returns.
				var batteryLevel = 0
				
				AsyncUtility.doOnBackgroundThread({
					batteryLevel = device.getBatteryLevel(activity)
				}, {
					// For example, a level of 85 gives "85" followed by a space and the short
					// percentage unit string.
					batteryLevelText.text = String.format("%d %s", batteryLevel, activity.getString(R.string.measureUnit_percentage_short))
					batteryLevelProgressBar.visibility = View.GONE
				})
			}
			
			// The close button dismisses the dialog. Because it is cancelable, it can also be
			// dismissed by the usual cancel gestures.
			button.setOnClickListener {
				dialog.dismiss()
			}
		}
		
		// The dialog is shown with an empty fragment tag.
		dialog.show(activity.supportFragmentManager, "")
		return dialog
	}
}
