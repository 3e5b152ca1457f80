package com.zalsaren.sara_android.ui.fragments.home

import com.zalsaren.sara_android.ui.fragments.video.FragmentVideo

/** Opens the video call screen on the last stored channel ID. */
internal class OpenVideocallAction(
    private val lastChannelId: String,
    private val home: FragmentHome
) : () -> Unit {

    /**
     * Pushes the video screen on the stored channel without checking it again.
     */
    override fun invoke() {
        val fragment = FragmentVideo().apply { channelId = lastChannelId }
        home.pushFragmentAnimated(fragment)
    }
}
