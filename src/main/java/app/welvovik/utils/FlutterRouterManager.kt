package app.welvovik.utils

import android.app.Activity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Flutter 页面路由
 *
 * Uses the engine cached under [engineId], or starts one at [route] and caches it. push() opens
 * that engine's Flutter page; destroy() drops the engine.
 */
class FlutterRouterManager(route: String, private val engineId: String, private val activity: Activity) {

    var mEngine: FlutterEngine? = FlutterEngineCache.getInstance().get(engineId) ?: FlutterEngine(activity).also {
        it.navigationChannel.setInitialRoute(route)
        it.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        FlutterEngineCache.getInstance().put(engineId, it)
    }

    fun push() {
        activity.startActivity(FlutterActivity.withCachedEngine(engineId).build(activity))
    }

    fun destroy() {
        FlutterEngineCache.getInstance().remove(engineId)
        mEngine?.destroy()
        mEngine = null
    }
}
