// Stand-in for Flutter's embedding (io.flutter, an engine not served here): the engine's messenger.
// No Dart runs here: executeDartEntrypoint starts nothing and messages sent towards Dart get the
// empty reply. handleMessageFromDart is where a Dart side (or a test playing it) hands a message
// to the handler the app registered on its channel.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

class DartExecutor : BinaryMessenger {

    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

    fun executeDartEntrypoint(entrypoint: DartEntrypoint) {
    }

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        callback?.reply(null)
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    fun handleMessageFromDart(channel: String, message: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
        handlers[channel]?.onMessage(message, reply) ?: reply.reply(null)
    }

    class DartEntrypoint(val pathToBundle: String, val dartEntrypointFunctionName: String) {
        companion object {
            @JvmStatic
            fun createDefault(): DartEntrypoint = DartEntrypoint("flutter_assets", "main")
        }
    }
}
