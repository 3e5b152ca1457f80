/*
 * Reuses the device-search screen with a video-specific layout, wrapped in the unified binding the
 * parent class works with. The video manager follows the lifecycle: on resume it is given the
 * local container, with null for the second view, and then resumed; on pause it is paused.
 */
package com.zalsaren.sara_android.ui.fragments.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalsaren.sara_android.databinding.FragmentVideoSearchDevicesBinding
import com.zalsaren.sara_android.extensions.FragmentSearchDevicesUnifiedBinding
import com.zalsaren.sara_android.ui.fragments.FragmentSearchDevices
import com.zalsaren.videospirometrykit.VideoZalsarenManager

class FragmentVideoSearchDevices : FragmentSearchDevices() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val videoBinding = FragmentVideoSearchDevicesBinding.inflate(inflater, container, false)
        binding = FragmentSearchDevicesUnifiedBinding(videoBinding)
        return videoBinding.root
    }

    override fun onPause() {
        super.onPause()
        VideoZalsarenManager.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoZalsarenManager.changeViews(
                binding.containerLocal,
                null
        )
        VideoZalsarenManager.resume()
    }
}
