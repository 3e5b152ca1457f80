/*
 * Hosts FragmentMode, pushing it as the first fragment once the base activity initializes.
 */
package com.zalsaren.sara_android.ui.activities

import android.os.Bundle
import com.zalsaren.sara_android.databinding.ActivityModeBinding
import com.zalsaren.sara_android.ui.fragments.FragmentMode

class ActivityModeSelection : BaseActivity() {

    private lateinit var binding: ActivityModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initializeActivity() {
        val fragment = FragmentMode()
        pushFragment(fragment)
    }
}
