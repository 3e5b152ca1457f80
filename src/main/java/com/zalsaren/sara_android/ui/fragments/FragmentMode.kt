/*
 * Presents two mode buttons, and a click on either one launches ActivityWelcome from the host
 * activity with a plain intent, so both choices open the same screen without extras.
 */
package com.zalsaren.sara_android.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.sara_android.databinding.FragmentModeBinding
import com.zalsaren.sara_android.ui.activities.ActivityWelcome
import com.zalsaren.sara_android.ui.fragments.profile.FragmentPatientData

class FragmentMode : BaseFragment() {
    private val fragment = FragmentPatientData.newInstance()
    private lateinit var binding: FragmentModeBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        super.setupFragmentData()

        // Clips each button's content to its outline, so drawn backgrounds follow the button's
        // shape.
        binding.modeAutoButton.clipToOutline = true
        binding.modeTrackButton.clipToOutline = true

        binding.modeAutoButton.setOnClickListener {
            showPatientForm()
        }

        binding.modeTrackButton.setOnClickListener{
            showTrackingForm()
        }
    }

    private fun showPatientForm() {
        startActivity(Intent(mActivity, ActivityWelcome::class.java))
    }

    /**
     * Identical to showPatientForm: no extra tells ActivityWelcome that the tracking mode was
     * chosen.
     */
    private fun showTrackingForm (){
        startActivity(Intent(mActivity, ActivityWelcome::class.java))    }

}
