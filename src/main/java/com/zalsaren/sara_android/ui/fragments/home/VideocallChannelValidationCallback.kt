/*
 * Handles the tri-state answer to a channel ID check. true stores the ID and opens the video
 * screen on it. false reports an invalid link. null reports a web service error.
 */
package com.zalsaren.sara_android.ui.fragments.home

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.video.FragmentVideo
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility
import com.zalsaren.sara_android.videospirometry.VideoZalsarenHelper

/** Callback to handle the response to the request for the provided video call channel ID. */
internal class VideocallChannelValidationCallback(
    private val channelId: String,
    private val home: FragmentHome,
    private val activity: BaseActivity
) : (Boolean?) -> Unit {

    override fun invoke(response: Boolean?) {
        // The progress indicator is hidden before branching, so it closes whatever the answer is.
        DialogUtility.hideProgressIndeterminate()
        when (response) {
            true -> {
                // The channel ID is stored only after the check succeeds.
                VideoZalsarenHelper.storeChannelId(channelId)
                // Inside apply, a bare channelId names the fragment's property, so the callback's
                // own value is reached through this@VideocallChannelValidationCallback.
                val fragment = FragmentVideo().apply { this.channelId = this@VideocallChannelValidationCallback.channelId }
                home.pushFragmentAnimated(fragment)
            }
            false ->
                MaterialDialogUtility.showErrorMessage(
                    activity,
                    R.string.ns_warning,
                    R.string.channelId_link_notValid_text,
                    R.string.ns_ok
                )
            else ->
                MaterialDialogUtility.showErrorMessage(
                    activity,
                    R.string.ns_warning,
                    R.string.channelId_wsError_text,
                    R.string.ns_ok
                )
        }
    }
}
