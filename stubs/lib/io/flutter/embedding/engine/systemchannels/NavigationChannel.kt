// Stand-in for Flutter's embedding (io.flutter, an engine not served here): the route the Dart app
// starts at. With no Dart navigator running, popRoute has nothing to pop.
package io.flutter.embedding.engine.systemchannels

class NavigationChannel {
    internal var initialRoute: String? = null

    fun setInitialRoute(initialRoute: String) {
        this.initialRoute = initialRoute
    }

    fun popRoute() {
    }
}
