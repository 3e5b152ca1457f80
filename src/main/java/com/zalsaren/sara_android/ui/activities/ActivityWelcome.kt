/*
 * Hosts FragmentWelcome as its first fragment; the splash screen routes here until patient data
 * has been saved.
 */
package com.zalsaren.sara_android.ui.activities

import android.os.Bundle
import com.zalsaren.sara_android.databinding.ActivityWelcomeBinding
import com.zalsaren.sara_android.ui.fragments.FragmentWelcome

class ActivityWelcome : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initializeActivity() {
        val fragment = FragmentWelcome()
        pushFragment(fragment)
    }
}
