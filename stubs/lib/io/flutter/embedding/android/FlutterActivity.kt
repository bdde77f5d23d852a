// Stand-in for Flutter's embedding (io.flutter, an engine not served here): the screen of a cached
// engine. No Dart runs to draw the page, so it shows which route it was opened at.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import io.flutter.embedding.engine.FlutterEngineCache

open class FlutterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engineId = intent.getStringExtra(EXTRA_CACHED_ENGINE_ID).orEmpty()
        val route = FlutterEngineCache.getInstance().get(engineId)?.navigationChannel?.initialRoute
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "Flutter page ${route ?: "/"} (no Dart engine here)"
        })
    }

    class CachedEngineIntentBuilder(private val engineId: String) {
        fun build(context: Context): Intent =
            Intent(context, FlutterActivity::class.java).putExtra(EXTRA_CACHED_ENGINE_ID, engineId)
    }

    companion object {
        private const val EXTRA_CACHED_ENGINE_ID = "cached_engine_id"

        @JvmStatic
        fun withCachedEngine(engineId: String): CachedEngineIntentBuilder = CachedEngineIntentBuilder(engineId)
    }
}
