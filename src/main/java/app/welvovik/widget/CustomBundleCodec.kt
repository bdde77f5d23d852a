/*
 * Encodes Flutter channel messages with the standard codec, first flattening a top-level Bundle
 * into a string-keyed map. Decoding is left entirely to the standard codec, so a Bundle sent out
 * comes back as a Map, never as a Bundle.
 */
package app.welvovik.widget

import android.os.Bundle
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer

class CustomBundleCodec : MessageCodec<Any?> {
    private val standardCodec = StandardMessageCodec()

    override fun encodeMessage(message: Any?): ByteBuffer? {
        // Only the outer Bundle is flattened; each value must itself be a type the standard codec
        // can write, or encoding fails.
        if (message is Bundle) {
            // Bundle转换为Map，使用Map编码
            val map = HashMap<String, Any?>()
            for (key in message.keySet()) {
                val value = message.get(key)
                map[key] = value
            }
            // 使用StandardMessageCodec编码Map
            return standardCodec.encodeMessage(map)
        }
        // 使用标准编解码器处理其他消息
        return standardCodec.encodeMessage(message)
    }

    override fun decodeMessage(buffer: ByteBuffer?): Any? {
        // 使用StandardMessageCodec解码消息
        return standardCodec.decodeMessage(buffer)
    }
}
