// Stand-in for Flutter's embedding (io.flutter, an engine not served here): an engine without a
// Dart VM, holding its messenger (dartExecutor) and navigation channel.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.systemchannels.NavigationChannel

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    val navigationChannel = NavigationChannel()

    /** There is no native engine to release. */
    fun destroy() {
    }
}
