/*
 * Runs a firmware update on the connected device from a raw resource named in the fragment
 * arguments, and shows its progress. setupFragmentData hides navigation UI, loads the firmware
 * bytes, registers a single update callback and starts the update. The callback drives the
 * progress circle, retries failed attempts and shows the success or error dialog. exit() reverses
 * the UI changes and returns home. The screen is kept awake only while the fragment is resumed.
 */
package com.zalsaren.sara_android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentFirmwareUpgradeBinding
import com.zalsaren.sara_android.extensions.DeviceExtensions
import com.zalsaren.sara_android.ui.activities.ActivityHome
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.spirobanksmartsdk.Device.UpdateStatus
import com.zalsaren.spirobanksmartsdk.DeviceUpdateCallback

class FragmentFirmwareUpgrade : BaseFragment() {
    private lateinit var binding: FragmentFirmwareUpgradeBinding
    /**
     * Counts UpdateError reports and is never reset here, so the count carries over when Retry
     * re-runs setupFragmentData.
     */
    var updateRetries: Int = 0
    /**
     * Once set, later setupFragmentData calls, such as those from Retry, do not stack further
     * callbacks on the device.
     */
    private var updateCallbackAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirmwareUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        setTabLayoutVisibility(false)
        UIUtility.setSystemNavigationBarVisibility(mActivity, false)
        // Without arguments there is no firmware to flash, so the fragment pops itself instead.
        if (arguments != null) {
            // Suppresses the disconnect toast while the update runs; exit() turns it back on.
            mActivity.shouldShowDisconnectedDeviceToast = false
            val firmwareVersionNumber = requireArguments().getString("firmware_version_number")
            val firmwareRawFileResource = requireArguments().getInt("firmware_raw_file_resource")

            val progressCircle = binding.firmwareUpgradeProgressCircle
            val updatingText = binding.firmwareUpgradeTextUpdatingVersion
            progressCircle.value = 0f

            updatingText.text = getString(
                R.string.firmwareUpgrade_updatingVersion,
                with(DeviceExtensions) { getConnectedDevice().deviceInfo.humanReadableName },
                getConnectedDevice().softwareVersion,
                firmwareVersionNumber
            )

            // The whole resource is read into memory with a single read, into an array sized by
            // available(). The same bytes are reused for every automatic retry.
            val istr = resources.openRawResource(firmwareRawFileResource)
            val updateData = ByteArray(istr.available())
            istr.read(updateData)

            // The callback is registered before the update starts, so the first progress report
            // cannot be missed. Only the first call to setupFragmentData adds the callback.
            if (!updateCallbackAdded) getConnectedDevice().addDeviceUpdateCallback(
                object: DeviceUpdateCallback {
                    override fun softwareUpdateProgress(
                        progress: Float,
                        status: UpdateStatus,
                        error: String?
                    ) {
                        when(status) {
                            UpdateStatus.UpdateInProgress -> progressCircle.value = progress
                            UpdateStatus.UpdateError -> {
                                // For example, the first three errors each schedule a restart 500
                                // ms later with the same data, and the fourth error shows the
                                // error dialog.
                                updateRetries += 1
                                if (updateRetries <= 3) {
                                    AsyncUtility.doAfterDelay(500) {
                                        getConnectedDevice().startSoftwareUpdateProcedure(mActivity, updateData)
                                    }
                                } else {
                                    MaterialDialogUtility.showErrorMessage(
                                        mActivity,
                                        R.string.firmwareUpgrade_errorTitle,
                                        R.string.firmwareUpgrade_errorText,
                                        R.string.firmwareUpgrade_retry,
                                        { setupFragmentData() },
                                        R.string.ns_dismiss,
                                        { exit() }
                                    )
                                }
                            }
                            UpdateStatus.UpdateComplete -> {
                                // The circle is forced to 100 and the success dialog appears only
                                // after a 500 ms delay.
                                AsyncUtility.doAfterDelay(500) {
                                    progressCircle.value = 100f
                                    MaterialDialogUtility.showPositiveMessage(
                                        mActivity,
                                        R.string.firmwareUpgrade_successTitle,
                                        R.string.firmwareUpgrade_successText,
                                        R.string.ns_dismiss
                                    ) {
                                        // Dismissal first restores the UI through exit() and then
                                        // asks the host to reconnect. The cast requires the host
                                        // activity to be ActivityHome.
                                        exit()
                                        (mActivity as ActivityHome).startSpirobankConnection()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            )
            updateCallbackAdded = true

            getConnectedDevice().startSoftwareUpdateProcedure(mActivity, updateData)

        } else {
            popCurrentFragment()
        }
    }

    /**
     * Undoes each UI change made by setupFragmentData, then returns home. In this code it is
     * called only from the result dialogs.
     */
    fun exit() {
        mActivity.shouldShowDisconnectedDeviceToast = true
        UIUtility.setSystemNavigationBarVisibility(mActivity, true)
        showToolbar()
        setTabLayoutVisibility(true)
        returnHome()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the display awake while the update screen is in the foreground; onPause clears the
        // flag.
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Returns true in every state, whether the update is running, failed or finished.
     */
    override fun manageBackPressed(): Boolean {
        return true
    }
}
