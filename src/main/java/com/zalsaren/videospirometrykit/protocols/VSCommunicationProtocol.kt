/*
 * Base class for the protocol versions, with hooks for incoming text and binary data and a set of
 * send methods. Unless a subclass overrides them, the send methods report failure: they invoke the
 * completion with false and then return false. Subclasses reach the shared manager, its App and
 * the callback through computed properties. These properties read VideoZalsarenManager's static
 * state on every access, so any of them can be null.
 */
package com.zalsaren.videospirometrykit.protocols

import com.zalsaren.videospirometrykit.VideoZalsarenCallback
import com.zalsaren.videospirometrykit.VideoZalsarenManager
import com.zalsaren.videospirometrykit.liveswitch.App
import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSErrorType

import fm.liveswitch.DataBuffer

abstract class VSCommunicationProtocol() {
    /**
     * Does nothing by default; a subclass overrides this to act on incoming text messages.
     */
    open fun onMessageReceived(message: String?) {}

    open fun onDataReceived(data: DataBuffer?) {}

    abstract val version: Int

    /**
     * Re-evaluated on each access, so it returns whichever shared instance exists at that moment,
     * or null if there is none.
     */
    internal val instance: VideoZalsarenManager?
        get() = VideoZalsarenManager.mSharedInstance

    internal val manager: App?
        get() = instance?.mManager

    internal val callback: VideoZalsarenCallback?
        get() = VideoZalsarenManager.callback

    /**
     * The completion receives false synchronously, before the false return, so a caller that
     * relies on the callback still gets a result.
     */
    open fun sendBytes(theBytes: ByteArray? = null, completion: ((Boolean) -> Unit)? = null): Boolean {
        completion?.invoke(false)
        return false
    }

    open fun sendObject(theObject: Any? = null, serializeNulls: Boolean = true, completion: ((Boolean) -> Unit)? = null): Boolean {
        completion?.invoke(false)
        return false
    }

    open fun sendAckResponse(toCommand: VSCommandType? = null,
                             withObject: Any? = null,
                             serializeNulls: Boolean = true,
                             completion: ((Boolean) -> Unit)? = null): Boolean {
        completion?.invoke(false)
        return false
    }

    open fun sendNackResponse(toCommand: VSCommandType? = null,
                              errorType: VSErrorType? = null,
                              withObject: Any? = null,
                              serializeNulls: Boolean = true,
                              completion: ((Boolean) -> Unit)? = null): Boolean {
        completion?.invoke(false)
        return false
    }

    /**
     * Default binary response; VSProtocolOne overrides this to encode ACK/NACK objects as bytes.
     */
    open fun sendBinaryResponse(withObject: Any? = null, completion: ((Boolean) -> Unit)? = null): Boolean {
        completion?.invoke(false)
        return false
    }
}
