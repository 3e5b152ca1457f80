/*
 * Holds one video session's flags and its membership of a Channel, and reports connection progress
 * to an OnReceived callback. joinAsync comes first: it stores the receiver, looks the channel up
 * by channelId and joins with the member object, whose callbacks pass peer arrivals, departures,
 * text and bytes on to that receiver. leaveAsync drops the channel, and after that every send does
 * nothing. The mute, video and camera calls only set fields, and the media calls resolve at once
 * with this session.
 */
package com.zalsaren.videospirometrykit.liveswitch

import android.app.Activity
import fm.liveswitch.Channel
import fm.liveswitch.DataBuffer
import fm.liveswitch.Future
import fm.liveswitch.android.LayoutManager

/**
 * One video session: local media, the channel joined and its data channel. Connection states are
 * reported as "#Lnn" (local) and "#Rnn" (remote peer) identifiers, see VSConnectionState.
 */
class App private constructor(private val channelId: String?, private val enableDataChannel: Boolean) {

    /**
     * Receiver of a session's events: connection identifiers from joinAsync, leaveAsync and the
     * member callbacks, and the text or bytes peers send.
     */
    interface OnReceived {
        fun onConnectionStateChanged(message: String?)
        fun onMessageReceived(message: String?)
        fun onDataReceived(data: DataBuffer?)
        fun onError(errorMessage: String)
    }

    companion object {
        /**
         * The channel stand-in of this build is in process: no gateway, credentials or display name
         * are needed, and the data channel carries no label.
         */
        fun init(activity: Activity?, channelId: String?, name: String?, gatewayUrl: String?, applicationId: String?,
                 secret: String?, dataChannelId: String?, enableDataChannel: Boolean): App =
            App(channelId, enableDataChannel)
    }

    private var muted = false
    private var videoEnabled = true
    private var frontCamera = true
    /**
     * chosenFront holds the pick made with setFrontCamera or setBackCamera. frontCamera changes
     * only when useNextVideoDevice copies it, so until then isUsingFrontVideoDevice still reports
     * the old camera.
     */
    private var chosenFront = true

    private var channel: Channel? = null
    /**
     * Null until joinAsync runs, so until then the member callbacks drop every event they get.
     */
    private var receiver: OnReceived? = null

    /**
     * Join, send and leave all pass this one object, so the channel sees a single identity for the
     * whole session.
     */
    private val member = object : Channel.Member {
        override fun onPeerJoined() { receiver?.onConnectionStateChanged("#R04") }
        override fun onPeerLeft() { receiver?.onConnectionStateChanged("#R08") }
        override fun onText(text: String) { receiver?.onMessageReceived(text) }
        override fun onBytes(data: DataBuffer) { receiver?.onDataReceived(data) }
    }

    fun isMuted(): Boolean = muted
    fun mute() { muted = true }
    fun unmute() { muted = false }

    fun isVideoEnabled(): Boolean = videoEnabled
    fun enableVideo() { videoEnabled = true }
    fun disableVideo() { videoEnabled = false }

    fun isUsingFrontVideoDevice(): Boolean = frontCamera
    fun setFrontCamera() { chosenFront = true }
    fun setBackCamera() { chosenFront = false }
    /** Switches to the camera chosen with setFrontCamera / setBackCamera. */
    fun useNextVideoDevice() { frontCamera = chosenFront }

    /**
     * These resolve at once with this session and start or stop nothing, so callers chained on
     * them go on immediately.
     */
    fun startLocalMedia(activity: Activity?, local: LayoutManager?, remote: LayoutManager?): Future<Any> = Future.resolved(this)
    fun stopLocalMedia(): Future<Any> = Future.resolved(this)
    fun pauseLocalVideo(): Future<Any> = Future.resolved(this)
    fun resumeLocalVideo(): Future<Any> = Future.resolved(this)

    /**
     * Joins the channel the remote console opened. A channel nobody opened fails: "#L06" and a
     * rejected future.
     */
    fun joinAsync(receiver: OnReceived): Future<Array<Channel>> {
        // The receiver is stored before the lookup, so leaveAsync can still report "#L08" after a
        // join that failed.
        this.receiver = receiver
        receiver.onConnectionStateChanged("#L03")
        val channel = Channel.find(channelId)
        if (channel == null) {
            receiver.onConnectionStateChanged("#L06")
            return Future.rejected(IllegalStateException("Channel $channelId is not open"))
        }
        this.channel = channel
        // A positive result from join reports "#R04" right after "#L04", as onPeerJoined would.
        // For example, a join returning 1 gives #L03, #L04, #R04, and a join returning 0 stops at
        // #L04.
        val peers = channel.join(member)
        receiver.onConnectionStateChanged("#L04")
        if (peers > 0) receiver.onConnectionStateChanged("#R04")
        return Future.resolved(arrayOf(channel))
    }

    fun leaveAsync(): Future<Any> {
        // With no channel joined the leave is skipped, but "#L08" is still reported whenever a
        // receiver was stored.
        channel?.leave(member)
        channel = null
        receiver?.onConnectionStateChanged("#L08")
        return Future.resolved(this)
    }

    fun sendDataBytes(data: DataBuffer) {
        // With the data channel disabled, or before a join or after a leave, the data is dropped
        // without any error.
        if (enableDataChannel) channel?.send(member, data)
    }

    fun sendMessage(message: String) {
        if (enableDataChannel) channel?.send(member, message)
    }
}
