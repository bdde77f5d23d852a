/*
 * Adapts the scrollToLast lambda to a Runnable, calling it on each run.
 */
package app.welvovik.fragment

import android.view.View

/**
 * @des 滚动runnable
 */
class ScrollToLastRunnable(private val view: View?, private val scrollToLast: () -> Unit) : Runnable {
    override fun run() {
        scrollToLast()
    }
}
