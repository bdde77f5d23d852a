// Stand-in for Flutter's embedding (io.flutter, an engine not served here): a codec for null,
// booleans, numbers, strings, byte arrays, lists and maps, each written as a type byte and its
// value. No Dart reads these bytes here, so the layout is only this stand-in's own; values of any
// other type are refused with IllegalArgumentException, as the real codec refuses them.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * Encodes by writing a value's type byte and then its payload through a DataOutputStream,
 * recursing into lists and maps. Decodes by reading the same order back from the ByteBuffer, and
 * rejects a message with bytes left over.
 */
open class StandardMessageCodec : MessageCodec<Any?> {

    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        writeValue(DataOutputStream(bytes), message)
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val value = readValue(message)
        if (message.hasRemaining()) throw IllegalArgumentException("Message corrupted")
        return value
    }

    /**
     * Primitive arrays (IntArray, LongArray, DoubleArray) and BigInteger fall through to the
     * refusing branch in this stub, whereas Flutter's StandardMessageCodec encodes them.
     */
    private fun writeValue(out: DataOutputStream, value: Any?) {
        when (value) {
            null -> out.writeByte(NULL)
            true -> out.writeByte(TRUE)
            false -> out.writeByte(FALSE)
            is Int, is Short, is Byte -> { out.writeByte(INT); out.writeInt((value as Number).toInt()) }
            is Long -> { out.writeByte(LONG); out.writeLong(value) }
            is Float, is Double -> { out.writeByte(DOUBLE); out.writeDouble((value as Number).toDouble()) }
            is CharSequence -> { out.writeByte(STRING); writeBytes(out, value.toString().toByteArray()) }
            is ByteArray -> { out.writeByte(BYTES); writeBytes(out, value) }
            is List<*> -> {
                out.writeByte(LIST); out.writeInt(value.size)
                value.forEach { writeValue(out, it) }
            }
            is Map<*, *> -> {
                out.writeByte(MAP); out.writeInt(value.size)
                value.forEach { (k, v) -> writeValue(out, k); writeValue(out, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    private fun writeBytes(out: DataOutputStream, bytes: ByteArray) {
        out.writeInt(bytes.size)
        out.write(bytes)
    }

    private fun readValue(buffer: ByteBuffer): Any? {
        if (!buffer.hasRemaining()) throw IllegalArgumentException("Message corrupted")
        return when (buffer.get().toInt()) {
            NULL -> null
            TRUE -> true
            FALSE -> false
            INT -> buffer.int
            LONG -> buffer.long
            DOUBLE -> buffer.double
            STRING -> String(readBytes(buffer))
            BYTES -> readBytes(buffer)
            LIST -> List(buffer.int) { readValue(buffer) }
            MAP -> HashMap<Any?, Any?>().apply { repeat(buffer.int) { put(readValue(buffer), readValue(buffer)) } }
            else -> throw IllegalArgumentException("Message corrupted")
        }
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(buffer.int).also { buffer.get(it) }

    private companion object {
        const val NULL = 0
        const val TRUE = 1
        const val FALSE = 2
        const val INT = 3
        const val LONG = 4
        const val DOUBLE = 5
        const val STRING = 6
        const val BYTES = 7
        const val LIST = 8
        const val MAP = 9
    }
}
