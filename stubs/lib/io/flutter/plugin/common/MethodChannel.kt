// Stand-in for Flutter's embedding (io.flutter, an engine not served here): method calls over a
// BinaryMessenger channel. invokeMethod sends the call towards Dart (with no Dart running, the
// empty reply reads as notImplemented); calls arriving on the channel are decoded and delivered to
// the MethodCallHandler, whose Result is sent back as the reply. Calls and replies are lists encoded
// with StandardMessageCodec: [method, arguments]; [result] or [code, message, details] for an error.
package io.flutter.plugin.common

import java.nio.ByteBuffer

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, codec.encodeMessage(listOf(method, arguments))) { reply ->
            if (callback == null) return@send
            val envelope = codec.decodeMessage(reply) as List<*>?
            when {
                envelope == null -> callback.notImplemented()
                envelope.size == 1 -> callback.success(envelope[0])
                else -> callback.error(envelope[0] as String, envelope[1] as String?, envelope[2])
            }
        }
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        messenger.setMessageHandler(name) { message, reply ->
            val call = codec.decodeMessage(message) as List<*>
            handler.onMethodCall(MethodCall(call[0] as String, call[1]), object : Result {
                override fun success(result: Any?) = reply.reply(codec.encodeMessage(listOf(result)))

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    reply.reply(codec.encodeMessage(listOf(errorCode, errorMessage, errorDetails)))

                override fun notImplemented() = reply.reply(null)
            })
        }
    }

    private companion object {
        val codec = StandardMessageCodec()
    }
}
