// Stand-in for Flutter's embedding (io.flutter, an engine not served here): byte messages on named
// channels between the app and Dart; MethodChannel is built on it.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
    /** Sends to Dart; the reply (null: nobody answered) goes to callback. */
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    /** Registers the app's handler for messages Dart sends on channel (null removes it). */
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }
}
