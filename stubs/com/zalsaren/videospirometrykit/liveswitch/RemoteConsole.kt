// Stand-in for the remote operator's console at the other end of a video session: it opens the
// channel the app joins, sends the operator's commands in the JSON form the protocol classes read,
// and keeps what the app sends back, in order.
package com.zalsaren.videospirometrykit.liveswitch

import com.zalsaren.videospirometrykit.models.VSCommandType
import com.zalsaren.videospirometrykit.models.VSDataCode
import fm.liveswitch.Channel
import fm.liveswitch.DataBuffer
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class RemoteConsole(channelId: String) : Channel.Member {

    private val channel = Channel.open(channelId)
    private val texts = LinkedBlockingQueue<String>()
    private val bytes = LinkedBlockingQueue<ByteArray>()

    init { channel.join(this) }

    /** e.g. {"vsProtocol":0,"vsDataCode":0,"commandCode":10} for GET_APP_INFO. */
    fun sendCommand(command: VSCommandType, parameter: JSONObject? = null, vsProtocol: Int = 0) =
        sendText(JSONObject().put("vsProtocol", vsProtocol).put("vsDataCode", VSDataCode.COMMAND.code)
            .put("commandCode", command.code).put("commandParameter", parameter).toString())

    fun sendText(text: String) = channel.send(this, text)

    /** The next text the app sent, or null if none comes within the timeout. */
    fun nextText(timeoutMs: Long = 5000): JSONObject? = texts.poll(timeoutMs, TimeUnit.MILLISECONDS)?.let { JSONObject(it) }

    fun nextBytes(timeoutMs: Long = 5000): ByteArray? = bytes.poll(timeoutMs, TimeUnit.MILLISECONDS)

    /** The operator ends the session: the app sees the remote peer leave. */
    fun close() = channel.close(this)

    override fun onPeerJoined() {}
    override fun onPeerLeft() {}
    override fun onText(text: String) { texts.add(text) }
    override fun onBytes(data: DataBuffer) { bytes.add(data.toArray()) }
}
