// Stand-in for Flutter's embedding (io.flutter, an engine not served here): turns messages into
// bytes and back, as widget/CustomBundleCodec implements it.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface MessageCodec<T> {
    fun encodeMessage(message: T): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): T
}
