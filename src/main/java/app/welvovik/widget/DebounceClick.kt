package app.welvovik.widget

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：同一个 View 在 500ms 内只响应第一次点击
 */
fun View.setDebounceClickListener(onClick: (View) -> Unit) {
    // -1 means no click yet, so the first tap always goes through.
    var lastClickTime = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime < 0 || now - lastClickTime >= 500L) {
            lastClickTime = now
            onClick(it)
        }
    }
}
