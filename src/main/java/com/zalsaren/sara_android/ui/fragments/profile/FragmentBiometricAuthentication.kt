/*
 * Lets the user turn biometric sign-in on or off, and stores a change only after a successful
 * biometric prompt. A click on the switch records the intended new state in isSwitchingTo and
 * opens the prompt. The prompt manager then calls back onAuthenticationSucceded or
 * onAuthenticationFailed, and both callbacks write the switch and the stored setting together. The
 * listener registration in initializeFragment is what routes the prompt's result back to this
 * fragment.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.AuthenticationSettingBinding
import com.zalsaren.sara_android.interfaces.OnBiometricAuthenticationListener
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.BiometricPromptManager
import com.zalsaren.sara_android.utils.SettingUtility

class FragmentBiometricAuthentication : BaseFragment(), OnBiometricAuthenticationListener
{
    /**
     * Biometric prompt manager.
     */
    private val promptManager by lazy {
        // Lazy because requireActivity throws while the fragment is not attached; the manager is
        // built on first use, in initializeFragment.
        BiometricPromptManager(requireActivity())
    }

    // Target state of the last click: true means the user asked to enable biometrics. Both
    // callbacks read it.
    private var isSwitchingTo = false

    /**
     * View binding variable.
     * @see <a href="https://developer.android.com/topic/libraries/view-binding">Android Developer view binding</a>
     */
    lateinit var binding: AuthenticationSettingBinding

    companion object
    {
        const val FRAGMENT_TAG = "FragmentBiometricAuthenticationSettingTag"

        /**
         * Factory method per inizializzare istanze di FragmentBiometricAuthentication
         */
        fun newInstance(): FragmentBiometricAuthentication = FragmentBiometricAuthentication()
    }

    private lateinit var repository: SpirobankRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = AuthenticationSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeFragment()
    {
        super.initializeFragment()

        // Inizializzo la classe Repository con application
        repository = SpirobankRepository(mApplication)

        // Without this registration, neither callback below would be reached.
        promptManager.setOnBiometricAuthenticationListener(this)
    }

    override fun setupFragmentData()
    {
        super.setupFragmentData()
        setupBiometricSwitch()

        binding.enableBiometricText.text = getString(R.string.ns_biometric_access_title)

        binding.authenticationBiometricSwitch.setOnClickListener {
            // Derived from the stored setting, not from the switch. For example, a stored false
            // gives true, so the prompt guards an enable request.
            isSwitchingTo = !SettingUtility.isBiometricAuthenticationEnabled()
            openPrompt()
        }
    }

    private fun setupBiometricSwitch()
    {
        // The switch shows the persisted setting each time the data is set up.
        binding.authenticationBiometricSwitch.isChecked = SettingUtility.isBiometricAuthenticationEnabled()
    }

    /**
     * Open biometric prompt (fingerprint detection pop up)
     * to authenticate the user as setting requirement
     */
    private fun openPrompt()
    {
        promptManager.showBiometricPrompt(
            viewScope = FragmentAuthentication.FragmentScope.SETTING
        )
    }

    /**
     * Called when user is successfully authenticated after fingerprint detection
     */
    override fun onAuthenticationSucceded()
    {
        // The switch is set explicitly, so it matches the stored value whatever state the click
        // itself left it in.
        binding.authenticationBiometricSwitch.isChecked = isSwitchingTo
        SettingUtility.setBiometricAuthenticationEnabled(isSwitchingTo)
    }

    /**
     * Called when user is not authenticated after fingerprint detection
     */
    override fun onAuthenticationFailed()
    {
        // Failure restores the state from before the click, which is the negation of the target.
        // For example, a target of true leaves biometrics off.
        binding.authenticationBiometricSwitch.isChecked = !isSwitchingTo
        SettingUtility.setBiometricAuthenticationEnabled(!isSwitchingTo)
    }
}
