/*
 * Receives a battery level and either blocks or starts the firmware upgrade. A null level does
 * nothing, and the bottom dialog stays open. A level from 1 to 30 shows a low-battery error. Any
 * other value builds a FragmentFirmwareUpgrade, picks its firmware resource and version from the
 * model number, disables the home screen's controls and shows the upgrade.
 */
package com.zalsaren.sara_android.ui.fragments.home

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.ui.fragments.FragmentFirmwareUpgrade
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility

/** Starts the firmware upgrade once the battery level is known, unless the battery is low. */
internal class BatteryLevelResultHandler(private val home: FragmentHome) : (Int?) -> Unit {

    override fun invoke(battery: Int?) {
        battery?.run {
            DialogUtility.dismissBottomDialog()
            // The range is inclusive at both ends. 30 gives the error and 31 starts the upgrade. 0
            // also starts the upgrade, because it lies outside 1..30.
            if (this in 1..30) {
                MaterialDialogUtility.showErrorMessage(
                    home.mActivity,
                    R.string.firmwareUpgrade_batteryLow_title,
                    R.string.firmwareUpgrade_deviceBatteryLow_text
                )
            } else {
                val fragment = FragmentFirmwareUpgrade()

                // Only model "G1" gets the 3.3 image; every other model gets 4.8. The !! throws if
                // the device disconnected before this callback ran.
                when (home.connectedDevice!!.modelNumber) {
                    "G1" -> {
                        FragmentUtility.addInteger(
                            fragment,
                            "firmware_raw_file_resource",
                            R.raw.spirobanksmart_33_encrypt
                        )
                        FragmentUtility.addString(
                            fragment,
                            "firmware_version_number",
                            "3.3"
                        )
                    }

                    else -> {
                        FragmentUtility.addInteger(
                            fragment,
                            "firmware_raw_file_resource",
                            R.raw.spirobankoxi_48_600_1_gx_1
                        )
                        FragmentUtility.addString(
                            fragment,
                            "firmware_version_number",
                            "4.8"
                        )
                    }
                }

                // The toolbar, tab layout, left toolbar and all six test layouts are disabled, so
                // none of them respond while the upgrade screen is shown.
                home.hideToolbar()
                home.setTabLayoutVisibility(false)
                // Disable all tabs
                with(home.binding) {
                    textFvcThreeLayout.isEnabled = false
                    textFvcFourLayout.isEnabled = false
                    textSvcThreeLayout.isEnabled = false
                    textSvcFourLayout.isEnabled = false
                    textOximetryFourLayout.isEnabled = false
                    textOximetryThreeLayout.isEnabled = false
                }
                home.hideLeftToolbar()
                home.showFragmentAnimated(fragment, false)
            }
        }
    }
}
