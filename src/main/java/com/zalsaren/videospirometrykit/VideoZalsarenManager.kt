/*
 * Wraps a LiveSwitch App session in one shared manager for a video spirometry link. initialize
 * must run first; before that, companion calls either do nothing or return false. connect starts
 * local media, joins the channel, and then places its own video containers into the caller's views
 * on the main thread. disconnect leaves the channel and stops media on a background thread.
 * Incoming state changes go to the static callback, while messages and data go to whichever
 * protocol object updateProtocol last installed; outgoing sends use that same object.
 */
package com.zalsaren.videospirometrykit

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalsaren.videospirometrykit.liveswitch.App
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSConnectionState
import com.zalsaren.videospirometrykit.models.VSErrorType
import com.zalsaren.videospirometrykit.protocols.VSProtocolOne
import com.zalsaren.videospirometrykit.protocols.VSProtocolZero
import fm.liveswitch.Channel
import fm.liveswitch.DataBuffer
import fm.liveswitch.IAction1
import fm.liveswitch.android.LayoutManager

class VideoZalsarenManager(): App.OnReceived {

    companion object {

        /**
         * The single live manager. It is non-null from a successful initialize until the companion
         * disconnect clears it.
         */
        internal var mSharedInstance: VideoZalsarenManager? = null
        /**
         * Shared across instances and cleared by the instance disconnect, so an app must set it
         * again after disconnecting.
         */
        var callback : VideoZalsarenCallback? = null
        /**
         * Gets a different JVM name because the callback property already generates a setCallback
         * with the same signature.
         */
        @JvmName("setCallbackFunction") fun setCallback(callback: VideoZalsarenCallback?) { this.callback = callback }

        const val MinProtocolVersion: Int = 0
        const val MaxProtocolVersion: Int = 1

        fun isInitialized(): Boolean {
            return mSharedInstance != null
        }

        /**
         * Version of the protocol object in use, or MinProtocolVersion (0) when no manager exists.
         * The model classes read this as their default vsProtocol.
         */
        val protocolNumber: Int
            get() = mSharedInstance?.mCommunicationProtocol?.version ?: MinProtocolVersion

        val isConnected: Boolean
            get() = mSharedInstance?.isConnected ?: false
        /**
         * Gets a different JVM name because the property getter isConnected() would otherwise
         * clash with it; the same applies to the other ...Function wrappers.
         */
        @JvmName("isConnectedFunction") fun isConnected() = isConnected

        val isRemoteConnected: Boolean
            get() = mSharedInstance?.isRemoteConnected ?: false
        @JvmName("isRemoteConnectedFunction") fun isRemoteConnected() = isRemoteConnected

        fun setAudioEnabled(isEnabled: Boolean, callback: (() -> Unit)? = null) {
            mSharedInstance?.setAudioEnabled(isEnabled, callback)
        }

        val isAudioEnabled: Boolean
            get() = mSharedInstance?.isAudioEnabled ?: false
        @JvmName("isAudioEnabledFunction") fun isAudioEnabled() = isAudioEnabled

        fun setVideoEnabled(isEnabled: Boolean, callback: (() -> Unit)? = null) {
            mSharedInstance?.setVideoEnabled(isEnabled, callback)
        }

        val isVideoEnabled: Boolean
            get() = mSharedInstance?.isVideoEnabled ?: false
        @JvmName("isVideoEnabledFunction") fun isVideoEnabled() = isVideoEnabled

        fun setCameraFront(isFront: Boolean, callback: (() -> Unit)? = null) {
            mSharedInstance?.setCameraFront(isFront, callback)
        }

        val isCameraFront: Boolean
            get() = mSharedInstance?.isCameraFront ?: false
        @JvmName("isCameraFrontFunction") fun isCameraFront() = isCameraFront

        /**
         * Creates the shared manager once. If one already exists it returns false and keeps the
         * existing one, so disconnect must run before initializing with new parameters.
         */
        fun initialize(
            activity: Activity?,
            channelId: String?,
            name: String?,
            gatewayUrl: String?,
            applicationId: String?,
            secret: String?,
            dataChannelId: String?
        ): Boolean {
            if (mSharedInstance != null) { return false }

            mSharedInstance = VideoZalsarenManager(
                activity = activity,
                channelId = channelId,
                name = name,
                gatewayUrl = gatewayUrl,
                applicationId = applicationId,
                secret = secret,
                dataChannelId = dataChannelId
            )

            return true
        }

        fun connect(activity: Activity?, local: ViewGroup, remote: ViewGroup, completion: (() -> Unit)? = null): Boolean {
            return mSharedInstance?.connect(activity, local, remote, completion) ?: false
        }

        fun disconnect(completion: (() -> Unit)? = null) {
            mSharedInstance?.disconnect(completion)
            // Cleared at once, without waiting for the asynchronous teardown, so initialize can
            // succeed again before the completion runs.
            mSharedInstance = null
        }

        fun changeViews(localView: ViewGroup?, remoteView: ViewGroup?) {
            mSharedInstance?.changeViews(localView, remoteView)
        }

        fun changeRemoteView(newRemote: ViewGroup) {
            mSharedInstance?.changeRemoteView(newRemote)
        }

        fun resume(): Boolean {
            return mSharedInstance?.resume() ?: false
        }

        fun pause(): Boolean {
            return mSharedInstance?.pause() ?: false
        }

        // Communications
        fun sendBytes(theBytes: ByteArray? = null, completion: ((Boolean) -> Unit)? = null): Boolean {
            // With no manager, the completion is still invoked with false, synchronously, so
            // callers waiting on it get an answer.
            if (mSharedInstance == null) {
                completion?.invoke(false)
                return false
            }

            // Sends go through the current protocol object, so their format follows the version
            // chosen by updateProtocol.
            return (mSharedInstance?.mCommunicationProtocol?.sendBytes(theBytes, completion)) ?: false
        }

        fun sendObject(theObject: Any? = null, serializeNulls: Boolean = true, completion: ((Boolean) -> Unit)? = null): Boolean {
            if (mSharedInstance == null) {
                completion?.invoke(false)
                return false
            }

            return (mSharedInstance?.mCommunicationProtocol?.sendObject(theObject, serializeNulls, completion)) ?: false
        }

        fun sendAckResponse(command: VSCommandType? = null, data: Any? = null, serializeNulls: Boolean = true, completion: ((Boolean) -> Unit)? = null): Boolean {
            if (mSharedInstance == null) {
                completion?.invoke(false)
                return false
            }

            return (mSharedInstance?.mCommunicationProtocol?.sendAckResponse(command, data, serializeNulls, completion)) ?: false
        }

        fun sendNackResponse(command: VSCommandType? = null, error: VSErrorType? = null, withObject: Any? = null, serializeNulls: Boolean = true, completion: ((Boolean) -> Unit)? = null): Boolean {
            if (mSharedInstance == null) {
                completion?.invoke(false)
                return false
            }

            return (mSharedInstance?.mCommunicationProtocol?.sendNackResponse(command, error, withObject, serializeNulls, completion)) ?: false
        }

        fun sendBinaryResponse(withObject: Any? = null, completion: ((Boolean) -> Unit)? = null): Boolean {
            if (mSharedInstance == null) {
                completion?.invoke(false)
                return false
            }

            return (mSharedInstance?.mCommunicationProtocol?.sendBinaryResponse(withObject, completion)) ?: false
        }
    }

    private var mLocal: ViewGroup? = null
    private var mRemote: ViewGroup? = null

    internal var mManager: App? = null
    private var mLayoutManager: LayoutManager? = null
    private var mLayoutManagerReceive: LayoutManager? = null

    /**
     * Starts as version 0 until updateProtocol replaces it. Both incoming messages and outgoing
     * sends use this object.
     */
    private var mCommunicationProtocol: VSProtocolZero = VSProtocolZero()

    var isConnected: Boolean = false
    var isRemoteConnected: Boolean = false
    /**
     * Set while the start-and-join chain is pending. It makes a second connect return false and
     * also makes changeViews a no-op.
     */
    private var mIsConnecting: Boolean = false

    /**
     * Each flag drops a repeated toggle request until the delayed second application of the
     * previous request has finished.
     */
    private var mIsChangingAudio: Boolean = false
    private var mIsChangingVideo: Boolean = false
    private var mIsChangingCamera: Boolean = false

    /**
     * Reads through to the App and reports false when there is none; the private setter then does
     * nothing.
     */
    var isAudioEnabled: Boolean
        get() = (mManager?.let { !it.isMuted() }) ?: false
        private set(isEnabled) {
            if (isEnabled) { mManager?.unmute() } else { mManager?.mute() }
        }

    var isVideoEnabled: Boolean
        get() = mManager?.isVideoEnabled() ?: false
        private set(isEnabled) {
            if (isEnabled) { mManager?.enableVideo() } else { mManager?.disableVideo() }
        }

    var isCameraFront: Boolean
        get() = mManager?.isUsingFrontVideoDevice() ?: false
        /**
         * After picking the front or back camera, the setter also calls useNextVideoDevice on the
         * App.
         */
        private set(isFront) {
            if (isFront) { mManager?.setFrontCamera() } else { mManager?.setBackCamera() }
            mManager?.useNextVideoDevice()
        }

    constructor(
        activity: Activity?,
        channelId: String?,
        name: String?,
        gatewayUrl: String?,
        applicationId: String?,
        secret: String?,
        dataChannelId: String?) : this() {

        // The App is created with the data channel enabled. If App.init yields null, connect later
        // returns false.
        mManager = App.init(
            activity = activity,
            channelId = channelId,
            name = name,
            gatewayUrl = gatewayUrl,
            applicationId = applicationId,
            secret = secret,
            dataChannelId = dataChannelId,
            enableDataChannel = true)

    }

    /**
     * Version 1 selects VSProtocolOne; any other value, such as 0 or 2, falls back to
     * VSProtocolZero.
     */
    internal fun updateProtocol(version: Int) {
        mCommunicationProtocol = when(version) {
            1 -> VSProtocolOne()
            else -> VSProtocolZero()
        }
    }

    /**
     * The setting is applied and the callback invoked at once, then both happen again after 400 ms
     * on the main thread, so the callback runs twice per accepted call. Calls made during that
     * window are ignored and get no callback.
     */
    fun setAudioEnabled(isEnabled: Boolean, callback: (() -> Unit)? = null) {
        if (mIsChangingAudio) {
            return
        }

        mIsChangingAudio = true
        isAudioEnabled = isEnabled
        callback?.invoke()

        Utils.doAfterDelay(400) {
            isAudioEnabled = isEnabled
            callback?.invoke()
            mIsChangingAudio = false
        }
    }

    fun setVideoEnabled(isEnabled: Boolean, callback: (() -> Unit)? = null) {
        if (mIsChangingVideo) {
            return
        }

        mIsChangingVideo = true
        isVideoEnabled = isEnabled
        callback?.invoke()

        Utils.doAfterDelay(400) {
            isVideoEnabled = isEnabled
            callback?.invoke()
            mIsChangingVideo = false
        }
    }

    /**
     * Same two-step pattern as setAudioEnabled. Both assignments to isCameraFront pass through its
     * setter, which calls useNextVideoDevice each time.
     */
    fun setCameraFront(isFront: Boolean, callback: (() -> Unit)? = null) {
        if (mIsChangingCamera) {
            return
        }

        mIsChangingCamera = true
        isCameraFront = isFront
        callback?.invoke()

        Utils.doAfterDelay(400) {
            isCameraFront = isFront
            callback?.invoke()
            mIsChangingCamera = false
        }
    }

    /**
     * Returns true when the attempt starts, not when it succeeds. Success ends in completion on
     * the main thread, and failure ends in callback.onError. It returns false when there is no
     * App, or while connecting or already connected.
     */
    fun connect(activity: Activity?, local: ViewGroup, remote: ViewGroup, completion: (() -> Unit)? = null): Boolean {
        if (mManager == null) { return false }
        if (mIsConnecting || isConnected) { return false }
        mIsConnecting = true

        // New containers are built on every connect and filled through the LayoutManagers. The
        // caller's views receive these containers only later, through changeViews.
        mLocal = LinearLayout(activity)
        mRemote = LinearLayout(activity)

        // One params object is shared by both containers; MATCH_PARENT makes each fill whatever
        // parent it is added to.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mLocal?.layoutParams = params
        mRemote?.layoutParams = params

        mLayoutManager = LayoutManager(mLocal)
        mLayoutManagerReceive = LayoutManager(mRemote)

        // The manager itself, as an App.OnReceived, is handed to joinAsync.
        val manager = this
        Log.d("VIDEOSPIROMETRY***", "Connect 1/3")
        // The join runs only after local media has started, and a failure in either step goes to
        // onConnectFailed.
        mManager?.startLocalMedia(activity, mLayoutManager, mLayoutManagerReceive)
                ?.then(IAction1 {
                    Log.d("VIDEOSPIROMETRY***", "Connect 2/3")
                    mManager?.joinAsync(manager)
                            ?.then(IAction1<Array<Channel>>{
                                Log.d("VIDEOSPIROMETRY***", "Connect 3/3")
                                // State flips only after both the local media start and the
                                // channel join succeed; if either fails, mIsConnecting is cleared
                                // and the error is reported through the callback.
                                mIsConnecting = false
                                // Both flags must be set before changeViews runs, because it
                                // returns early unless the manager is connected and not
                                // connecting.
                                isConnected = true
                                // Views are touched only on the main thread, as Android requires,
                                // and completion runs there too.
                                Utils.doOnMainThread {
                                    changeViews(local, remote)
                                    completion?.invoke()
                                }
                            }, IAction1<Exception> { onConnectFailed(it) })
                }, IAction1<Exception> { onConnectFailed(it) })

        return true
    }

    /**
     * Clears the connecting flag so connect can be tried again. The reported text falls back to
     * "Connect failed" when the exception or its message is null.
     */
    private fun onConnectFailed(exception: Exception?) {
        mIsConnecting = false
        Utils.doOnMainThread {
            callback?.onError(exception?.message ?: "Connect failed")
        }
    }

    /**
     * Clears the shared callback first, so no later state change or error reaches the app through
     * it, including main-thread posts that are already queued.
     */
    fun disconnect(completion: (() -> Unit)? = null) {
        callback = null
        isConnected = false
        isRemoteConnected = false
        mIsConnecting = false

        // With no App there is nothing to tear down, so completion runs synchronously on the
        // caller's thread.
        val manager = mManager
        if (manager == null) {
            Log.d("VIDEOSPIROMETRY***", "Disconnected")
            completion?.invoke()
            return
        }

        // mManager is detached before the asynchronous teardown, so from here the getters report
        // false and connect returns false.
        mManager = null
        Utils.doOnBackgroundThread {
            Log.d("VIDEOSPIROMETRY***", "Disconnect 1/3")
            // Media is stopped whether leaving the channel succeeds or fails.
            manager.leaveAsync()?.then(IAction1 {
                Log.d("VIDEOSPIROMETRY***", "Disconnect 2/3")
                stopMediaAfterLeave(manager, completion)
            }, IAction1<Exception> {
                stopMediaAfterLeave(manager, completion)
            })
        }
    }

    /**
     * Runs completion on the main thread once stopLocalMedia resolves.
     */
    private fun stopMediaAfterLeave(manager: App, completion: (() -> Unit)?) {
        manager.stopLocalMedia()?.then(IAction1 {
            Log.d("VIDEOSPIROMETRY***", "Disconnect 3/3")
            Utils.doOnMainThread {
                completion?.invoke()
            }
        })
    }

    /**
     * Does nothing unless the manager is connected, not connecting, and has an App. Each container
     * is first removed from its current parent, because an Android view can have only one parent.
     * A null new parent leaves that container detached.
     */
    fun changeViews(newLocal: ViewGroup?, newRemote: ViewGroup?) {
        if (!isConnected || mIsConnecting || mManager == null) { return }

        (mLocal?.parent as? ViewGroup)?.removeView(mLocal)
        (mRemote?.parent as? ViewGroup)?.removeView(mRemote)

        newLocal?.addView(mLocal)
        newRemote?.addView(mRemote)
    }

    /**
     * Same as changeViews, but only for the remote container; the local one stays where it is.
     */
    fun changeRemoteView(newRemote: ViewGroup) {
        if (!isConnected || mIsConnecting || mManager == null) { return }

        (mRemote?.parent as? ViewGroup)?.removeView(mRemote)

        newRemote.addView(mRemote)
    }

    /**
     * Blocks the calling thread until local video has resumed. It returns true even without an
     * App, whereas the companion resume returns false when no manager exists.
     */
    fun resume(): Boolean {
        val future = mManager?.resumeLocalVideo()
        future?.waitForResult()

        return true
    }

    /**
     * Blocks until local video is paused and always returns true, like resume.
     */
    fun pause(): Boolean {
        val future = mManager?.pauseLocalVideo()
        future?.waitForResult()

        return true
    }

    // App.OnReceived
    override fun onConnectionStateChanged(message: String?) {
        Log.d("VIDEOSPIROMETRY", "*** onConnectionStateChanged: $message")
        // Unrecognised state strings are dropped without changing flags or notifying the callback.
        val state = VSConnectionState.from(message) ?: return

        // LocalConnected also counts as remote-connected, and any other recognised state sets the
        // flag to false. For example, "#r04" parses to RemoteConnected, giving true; "#R08" gives
        // false.
        isRemoteConnected = (state == VSConnectionState.RemoteConnected || state == VSConnectionState.LocalConnected)

        // The callback is read when the posted block runs, so a disconnect before then silences
        // the notification.
        Utils.doOnMainThread {
            callback?.connectionStateChanged(state)
        }
    }

    override fun onMessageReceived(message: String?) {
        Log.d("VIDEOSPIROMETRY", "*** onMessageReceived: $message")
        // Parsing and dispatch are left to the current protocol object, on whichever thread
        // delivered the message.
        mCommunicationProtocol.onMessageReceived(message)
    }

    override fun onDataReceived(data: DataBuffer?) {
        Log.d("VIDEOSPIROMETRY", "*** onDataReceived: $data")
        mCommunicationProtocol.onDataReceived(data)
    }

    override fun onError(errorMessage: String) {
        Log.d("VIDEOSPIROMETRY", "*** onError: $errorMessage")
        // Unlike state changes, errors reach the callback directly on the calling thread.
        callback?.onError(errorMessage)
    }
}
