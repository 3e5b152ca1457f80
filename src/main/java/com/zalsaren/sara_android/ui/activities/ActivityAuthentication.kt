/*
 * Hosts FragmentAuthentication in AUTHENTICATION scope; the splash screen routes here when patient
 * data is saved and authentication is enabled.
 */
package com.zalsaren.sara_android.ui.activities

import android.os.Bundle
import com.zalsaren.sara_android.databinding.ActivityAuthenticationBinding
import com.zalsaren.sara_android.ui.fragments.profile.FragmentAuthentication

class ActivityAuthentication : BaseActivity() {
    private lateinit var binding: ActivityAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initializeActivity() {
        val fragment = FragmentAuthentication()
        // The scope is assigned before pushFragment, so it is already set when the fragment is
        // handed to the base class.
        fragment.viewScope = FragmentAuthentication.FragmentScope.AUTHENTICATION
        pushFragment(fragment)
    }
}
