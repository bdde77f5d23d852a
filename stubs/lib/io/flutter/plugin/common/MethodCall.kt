// Stand-in for Flutter's embedding (io.flutter, an engine not served here): a method name with its
// arguments; argument(key) reads one entry of map arguments.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
