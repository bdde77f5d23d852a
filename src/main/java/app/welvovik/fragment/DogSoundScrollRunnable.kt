/*
 * Wraps a scroll callback as a Runnable that calls scrollToLast when run.
 */
package app.welvovik.fragment

import android.view.View

/**
 * 自定义Runnable类，封装滚动逻辑
 * @param view 目标View
 */
class DogSoundScrollRunnable(
    private val view: View,
    private val scrollToLast: () -> Unit
) : Runnable {
    override fun run() {
        scrollToLast.invoke()
    }
}
