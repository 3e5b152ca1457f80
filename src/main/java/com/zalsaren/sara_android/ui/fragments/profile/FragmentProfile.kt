/*
 * Shows the current patient's predicted lung-function values in arc views and hosts a child
 * patient-data fragment. It also runs two switches that persist their state under
 * "sp_gateway_enabled" and "sp_authentication_enabled" and show or hide child fragments for
 * gateway settings and biometric authentication. Child fragments report edits back through
 * onPatientDataChanged and onGatewaySettingChanged, which rebuild the patient-data child and
 * redraw the arcs from PatientUtility. MirApiGateway's connection status drives a coloured
 * indicator. Each switch's saved state is restored before its listener is attached, so restoring
 * it triggers no side effects.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorreto.mirapigateway.ConnectionStatus
import com.dorreto.mirapigateway.MirApiGateway
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.FragmentProfileBinding
import com.zalsaren.sara_android.interfaces.GatewaySettingChangedListener
import com.zalsaren.sara_android.interfaces.OnAuthenticationSwitchChanged
import com.zalsaren.sara_android.interfaces.PatientDataChangedListener
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.DebugUtility
import com.zalsaren.sara_android.utils.GatewaySettingUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SettingUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.TurbineDialogService
import kotlin.math.roundToInt

/**
 * This fragment shows patient parameters, set patient and other application settings.
 */

class FragmentProfile : BaseFragment(), PatientDataChangedListener, GatewaySettingChangedListener,
        OnPatientDataChangedListener, OnAuthenticationSwitchChanged {

    /**
     * Assigned in onCreateView and read by every other method here, so none of them may run before
     * the view has been inflated.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)

        MirApiGateway.getConnectionStatus()?.let {
            setConnectionStatusClue(it)
        }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so status changes
        // stop reaching the indicator once the view is destroyed.
        MirApiGateway.connectionStatus.observe(viewLifecycleOwner) {
            setConnectionStatusClue(it!!)
        }

        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        showToolbar()
        setToolbarTitle(R.string.profile_title)

        // Builds the label from two resources, lowercasing the second, e.g. "Enable" and
        // "Password" become "Enable password".
        binding.enablePasswordText.text =
                "${getString(R.string.ns_enable)} ${getString(R.string.password).lowercase()}"

        // add fragment - show patient data
        val newFragment = FragmentPatientData.newInstance(true, false)
        // replace swaps out any child already in profile_frameLayout, so running setup again does
        // not stack patient-data views.
        childFragmentManager.beginTransaction()
                .replace(R.id.profile_frameLayout, newFragment, newFragment.TAG)
                .commit()

        // Draws the arcs at once from the current patient rather than waiting for a change
        // callback.
        setParameterArcValues()

        // The listener is attached 500 ms after the asynchronous commit, so edits the child
        // reports before then do not reach this fragment.
        AsyncUtility.doAfterDelay(500) {
            newFragment.setPatientDataChangedListener(this)
        }

        binding.profileButtonTurbine.setOnClickListener {
            TurbineDialogService().showTurbineChoiceDialog(mActivity)
        }

        // Telemedicine switch
        binding.telemedicineSwitch.isChecked = SharedPrefsUtility.getBoolean("sp_gateway_enabled", false)

        manageAuthenticationSwitches()

        handleGatewayFragmentVisibility()

        // Attached only after the switch was restored from preferences, so restoring it neither
        // rewrites the preference nor starts a connection.
        binding.telemedicineSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefsUtility.setBoolean("sp_gateway_enabled", isChecked)
            // The gateway child is shown or removed before any connection attempt, so it reflects
            // the switch even when no connection is made.
            handleGatewayFragmentVisibility()
            if (isChecked) {
                // If the fragment is detached, context is null and the handler returns after
                // saving the preference and updating visibility.
                val checkedContext =
                    context // Necessary for null safe calling the connectToMedicalCenter
                        ?: return@setOnCheckedChangeListener
                val gatewaySettings = GatewaySettingUtility.getGatewaySetting(mActivity)
                // Connects only when the stored settings are valid; otherwise the switch stays on
                // with the settings child shown and no connection is attempted.
                if (gatewaySettings.isValid()) {
                    GatewaySettingUtility.connectToMedicalCenter(checkedContext) {
                        // A true result means patient data came from the medical centre, so the
                        // cached patient is reset and the patient view and arcs are rebuilt.
                        if (it) {
                            // If patient data is retrieved, update the UI accordingly
                            PatientUtility.resetPatientInstance()
                            onPatientDataChanged()
                        }
                    }
                }
            } else {
                // Turning the switch off cancels any pending or open gateway connection.
                MirApiGateway.cancelConnection()
            }
        }

        // Authentication switch
        binding.authenticationSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleAuthenticationFragmentVisibility()
            // A fresh authentication fragment is built on each toggle, and its result comes back
            // through onAuthenticationSwitchChanged on this fragment.
            val newFragment = FragmentAuthentication.newInstance()
            newFragment.onAuthenticationSwitchChangedListener = this
            // Launch the standard authentication view
            if (!SettingUtility.isAuthenticationEnabled()) {
                // The mode follows the stored setting, not the switch. Authentication currently
                // off opens SETTING with isSwitchingTo true; currently on opens
                // SETTING_AUTHENTICATION with isSwitchingTo false.
                newFragment.viewScope = FragmentAuthentication.FragmentScope.SETTING
                newFragment.isSwitchingTo = true
            } else {
                // Launch authentication view in disable mode
                newFragment.viewScope = FragmentAuthentication.FragmentScope.SETTING_AUTHENTICATION
                newFragment.isSwitchingTo = false
            }

            pushFragment(newFragment)

            // Change the previous state of the authentication switch, so it stays unchanged
            // and will be updated if and only if the authentication is validated in the authentication view
            binding.authenticationSwitch.isChecked = !isChecked
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAppInfo(v: View) {
        // The version line is added only when versionName is non-null, and the battery line only
        // when a device is connected, e.g. "<battery label>: 80 %". Any exception is printed and
        // no dialog appears.
        try {
            val msg = StringBuilder()
            val packageInfo = mActivity.packageManager.getPackageInfo(mActivity.packageName, 0)
            val version: String? = packageInfo.versionName
            if (version != null) {
                msg.append(getString(R.string.profile_app_version))
                .append(": ")
                .append(version)
                .append("\n")
            }
            if (mActivity.connectedDevice != null) {
                msg.append(getString(R.string.profile_battery_level))
                    .append(": ")
                    .append(mActivity.connectedDevice!!.getBatteryLevel(mActivity))
                    .append(" %")
            }
            // Shown with an empty title; if both lines were skipped, the message is empty too.
            DialogUtility.simpleDialog(this.activity, "", msg.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view argument is unused; the work is delegated to DebugUtility with the hosting
     * activity.
     */
    private fun disableFvcPlus(v: View) {
        DebugUtility.disableFvcPlus(mActivity)
    }

    /**
     * Restores the switch from preferences and attaches the biometric child only when it is
     * checked and the device supports biometrics. An unchecked switch removes nothing here.
     */
    private fun manageAuthenticationSwitches() {
        // Update the status of the authentication switch
        binding.authenticationSwitch.isChecked = SharedPrefsUtility.getBoolean("sp_authentication_enabled", false)

        if (binding.authenticationSwitch.isChecked) {
            val biometricAuthenticationSupport = FragmentAuthentication.isBiometricAuthenticationSupported(requireActivity())
            if (biometricAuthenticationSupport) {
                loadAuthenticationFragment()
            }

        }
    }

    /**
     * Called at setup and on every telemedicine toggle, so the gateway child always follows the
     * switch.
     */
    private fun handleGatewayFragmentVisibility() {
        if (binding.telemedicineSwitch.isChecked) {
            loadGatewayFragment()
        } else {
            removeGatewayFragment()
        }
    }

    /**
     * When biometrics are unsupported this does nothing, so the authentication child is neither
     * added nor removed.
     */
    private fun handleAuthenticationFragmentVisibility() {
        val biometricAuthenticationSupport = FragmentAuthentication.isBiometricAuthenticationSupported(requireActivity())
        if (biometricAuthenticationSupport) {
            if (binding.authenticationSwitch.isChecked) {
                loadAuthenticationFragment()
            } else {
                removeAuthenticationFragment()
            }
        }
    }

    /**
     * The indicator is looked up on every call, and a null view makes this a no-op. Statuses other
     * than the three listed leave the current background unchanged.
     */
    private fun setConnectionStatusClue(state: ConnectionStatus) {
        // Indicator of the Gateway connection status
        val view: View? = view?.findViewById<View>(R.id.connectionStatusIndicator)

        when (state) {
            ConnectionStatus.NOT_CONNECTED -> view?.setBackgroundResource(R.drawable.not_connected)
            ConnectionStatus.CONNECTING -> view?.setBackgroundResource(R.drawable.connecting)
            ConnectionStatus.CONNECTED -> view?.setBackgroundResource(R.drawable.connected)
            else -> {}
        }
    }

    /**
     * Rechecks the switch itself. When it is off, the transaction opened here is left uncommitted
     * and removal runs in a separate one.
     */
    private fun loadGatewayFragment() {

        // Logic of the Gateway settings
        val ft = childFragmentManager.beginTransaction()
        if (binding.telemedicineSwitch.isChecked) {
            val newFragment = FragmentGatewaySetting.newInstance()
            newFragment.setPatientDataChangedListener(this)
            // This tag must match the one removeGatewayFragment searches for, or the child could
            // not be removed.
            ft.replace(R.id.gateway_frameLayout, newFragment, "FragmentGatewaySettingTag")
            ft.commit()
        } else {
            removeGatewayFragment()

        }
    }

    /**
     * Mirrors loadGatewayFragment. The tag must match removeAuthenticationFragment's lookup.
     */
    private fun loadAuthenticationFragment() {
        //Authentication Settings
        val ft = childFragmentManager.beginTransaction()
        if (binding.authenticationSwitch.isChecked) {
            ft.replace(
                    R.id.authentication_frameLayout,
                    FragmentBiometricAuthentication.newInstance(),
                    "FragmentBiometricAuthenticationSettingTag"
            )
            ft.commit()
        } else {
            removeAuthenticationFragment()

        }
    }

    /**
     * Does nothing when no child with the tag is attached, so it can be called whatever the
     * current state.
     */
    private fun removeGatewayFragment() {
        val gatewayFragment = childFragmentManager.findFragmentByTag("FragmentGatewaySettingTag")

        gatewayFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun removeAuthenticationFragment() {
        val authenticationFragment =
                childFragmentManager.findFragmentByTag("FragmentBiometricAuthenticationSettingTag")

        authenticationFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Called when patient data has changed.
     */
    override fun onPatientDataChanged(isDataOk: Boolean) {
        // The isDataOk flag is ignored. The patient instance is reset before PatientUtility is
        // read again for the arcs.
        PatientUtility.resetPatientInstance()
        setParameterArcValues()
    }

    /**
     * Fills nine arc views, one per parameter, each with its predicted value and unit string. PEF
     * also gets a third value, its predicted value times 60 rounded to a whole number: e.g. 7.25
     * gives 435.0. Its unit string is the liters-per-minute one.
     */
    private fun setParameterArcValues() {
        // read predicted values of the patient parameters
        val fvcParam = PatientUtility.getParameter(MirEnums.ParameterCode.FVC)
        binding.profilePavFvc.setParameterValues(
            fvcParam.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )

        val fev1Param = PatientUtility.getParameter(MirEnums.ParameterCode.FEV1)
        binding.profilePfcFev1.setParameterValues(
            fev1Param.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )

        val pefParam = PatientUtility.getParameter(MirEnums.ParameterCode.PEF)
        binding.profilePavPef.setParameterValues(
            pefParam.predictedValue,
            getString(R.string.measureUnit_litersPerMinute_short),
            (pefParam.predictedValue * 60).roundToInt().toDouble()
        )

        val fev6Param = PatientUtility.getParameter(MirEnums.ParameterCode.FEV6)
        binding.profilePavFev6.setParameterValues(
            fev6Param.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )

        val fef2575 = PatientUtility.getParameter(MirEnums.ParameterCode.FEF2575)
        binding.profilePavFef2575.setParameterValues(
            fef2575.predictedValue,
            getString(R.string.measureUnit_litersPerSecond_short)
        )

        val fev1FvcParam = PatientUtility.getParameter(MirEnums.ParameterCode.FEV1FVC)
        binding.profilePavFev1fvc.setParameterValues(
            fev1FvcParam.predictedValue,
            getString(R.string.measureUnit_percentage_short)
        )

        val evcParam = PatientUtility.getParameter(MirEnums.ParameterCode.EVC)
        binding.profilePavEvc.setParameterValues(
            evcParam.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )

        val ivcParam = PatientUtility.getParameter(MirEnums.ParameterCode.IVC)
        binding.profilePavIvc.setParameterValues(
            ivcParam.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )

        val icParam = PatientUtility.getParameter(MirEnums.ParameterCode.IC)
        binding.profilePavIc.setParameterValues(
            icParam.predictedValue,
            getString(R.string.measureUnit_liters_short)
        )
    }

    /**
     * The isDataOk flag is ignored. The patient-data child is rebuilt with its listener set at
     * once, without the 500 ms delay used at setup.
     */
    override fun onGatewaySettingChanged(isDataOk: Boolean) {
        val newFragment = FragmentPatientData.newInstance(true, false)
        newFragment.setPatientDataChangedListener(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.profile_frameLayout, newFragment, newFragment.TAG)
            .commit()
        // Resets the patient and redraws the arcs for the data the gateway change produced.
        onPatientDataChanged(true)
    }

    /**
     * Called after a gateway sync and by child fragments. It rebuilds the patient data view, whose
     * edits redraw the arcs through the isDataOk variant, and redraws the arcs for the new patient.
     */
    override fun onPatientDataChanged() {
        val newFragment = FragmentPatientData.newInstance(true, false)
        // The listener is set before the commit, so the new child can report edits immediately.
        newFragment.setPatientDataChangedListener(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.profile_frameLayout, newFragment, newFragment.TAG)
            .commit()
        onPatientDataChanged(true)
    }

    /**
     * Listener for the authentication switch
     */
    override fun onAuthenticationSwitchChanged(isEnabled: Boolean) {
        // Called by the authentication fragment with its result. The setting is saved here, and
        // the switch itself is re-read only when setup runs again.
        SettingUtility.setAuthenticationEnabled(isEnabled)
        // Turning authentication off also clears biometric authentication, so the biometric flag
        // never stays on by itself.
        if (!isEnabled && SettingUtility.isBiometricAuthenticationEnabled()) {
            SettingUtility.setBiometricAuthenticationEnabled(false)
        }
    }
}
