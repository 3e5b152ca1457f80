/*
 * Shows a screen for requesting the password that unlocks a device feature, FVC Plus or SVC, for
 * the connected device, offering a phone call or a prefilled email. The feature travels from
 * newInstance through the fragment arguments and is read back by deviceFeature at each use.
 * setupFragmentData first checks for a connection, then shows the serial number and wires both
 * buttons. Each button hands off to the dialer or the mail app and then closes this fragment.
 */
package com.zalsaren.sara_android.ui.fragments.fvcplus

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentActivationPasswordrequestBinding
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.utils.Utility
import com.zalsaren.spirobanksmartsdk.Device

class FragmentActivationPasswordRequest : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentActivationPasswordrequestBinding

    /**
     * Read from the fragment arguments, so a recreated fragment keeps it; falls back to FVC_PLUS
     * when the fragment is built without newInstance.
     */
    private val deviceFeature: Device.Feature
        get() = arguments?.getSerializable("device_feature") as Device.Feature? ?: Device.Feature.FVC_PLUS

    companion object {

        /** Creates an instance of FragmentActivationPasswordRequest. */
        fun newInstance(deviceFeature: Device.Feature): FragmentActivationPasswordRequest {
            val fragment = FragmentActivationPasswordRequest()
            // Kept in the fragment arguments, which the fragment manager restores on recreation.
            fragment.arguments = Bundle().apply { putSerializable("device_feature", deviceFeature) }

            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToParent leaves adding the root to the container to the fragment
        // manager.
        binding = FragmentActivationPasswordrequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        // With no device there is no serial number to show, so the fragment is popped and a toast
        // is shown before any binding field is filled.
        if (connectedDevice == null) {
            this.popCurrentFragment()
            UIUtility.showToast(mActivity, R.string.home_no_devices)
            return
        }

        // The null check above returned early, so the device is present at this point.
        binding.fvcPlusPwdRequestTextSerialNumber.text = connectedDevice!!.deviceInfo.serialNumber

        // Dials the number, then pops this screen, so returning to the app does not land back
        // here.
        binding.fvcPlusPwdRequestButtonCallMir.setOnClickListener {
            Utility.dialNumber(mActivity, "+390000000000")
            popCurrentFragment()
        }

        binding.fvcPlusPwdRequestButtonSendEmail.setOnClickListener {
            val body = StringBuilder()
            // The device is read again at tap time because it may have disconnected after setup.
            // If it has, the else branch writes a generic template instead of device details.
            if (connectedDevice != null) {
                body.append("\n\n\n\n")
                body.append("********* DO NOT DELETE THIS TEXT *************************\n")
                body.append("\nPlease provide the password for:\n\n")
                body.append("Device Name: ${connectedDevice!!.deviceInfo.name}\n")
                body.append("\n")
                // This when has no else branch, so the compiler requires it to cover every
                // Device.Feature. A new feature value must be added here and in the two matching
                // when blocks below.
                val type =
                        when (deviceFeature) {
                            Device.Feature.FVC_PLUS -> {
                                "FVC Plus"
                            }
                            Device.Feature.VC -> {
                                "SVC"
                            }
                        }
                body.append("Requested feature: $type\n\n")
                body.append("Serial number: ${connectedDevice!!.deviceInfo.serialNumber}\n")
                body.append("\n")
                body.append("Firmware version: ${connectedDevice!!.softwareVersion}\n")
                body.append("\n")
                body.append("Bluetooth version: ${connectedDevice!!.bluetoothVersion}\n")
                body.append("\n")
                // The battery level is read from the device when the button is tapped, not when
                // the screen is set up.
                body.append(
                        "Battery level: ${connectedDevice!!.getBatteryLevel(requireActivity())}%\n"
                )
                body.append("\n")
                body.append("Model: ${connectedDevice!!.modelNumber}\n")
                body.append("\n")
                body.append("Type: ${connectedDevice!!.deviceInfo.bootId}\n")
                body.append("\n")
                body.append("App Name: ${mActivity.getString(R.string.app_name)}\n")
                body.append("\n")
                body.append(
                        "App Version: ${mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionName}\n"
                )
                body.append("\nO.S. type: Android\n\n")
                body.append("O.S. version: ${Build.VERSION.RELEASE}\n")
                body.append("\n***********************************************************\n")
            } else {
                // The user must replace the bracketed placeholder with the serial number by hand,
                // because no device is available to supply it.
                body.append("Dear Vendor Support Team,\n")
                val type =
                        when (deviceFeature) {
                            Device.Feature.FVC_PLUS -> {
                                " FVC plus test.\n"
                            }
                            Device.Feature.VC -> {
                                " SVC test.\n"
                            }
                        }
                body.append("I'd like to have my device enabled to the ${type}")
                body.append("My serial number is: [INSERT SERIAL NUMBER]\n")
                body.append("Kind regards.")
            }

            // The subject names the same feature as the body, for example "SVC enabling request"
            // when deviceFeature is VC.
            val type =
                    when (deviceFeature) {
                        Device.Feature.FVC_PLUS -> {
                            "FVC Plus enabling request"
                        }
                        Device.Feature.VC -> {
                            "SVC enabling request"
                        }
                    }
            // The mail app is opened first and the fragment is popped right after.
            Utility.openMailApp(mActivity, "enable-feature@vendor.example", type, body.toString())
            popCurrentFragment()
        }
    }
}
