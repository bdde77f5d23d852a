/*
 * Runnable that scrolls Test2Activity's RecyclerView to the bottom when run, but only if the
 * activity's isAutoScrollBottom flag is set at that moment.
 */
package app.welvovik.ui

import android.view.View

import app.welvovik.widget.scrollToBottom

class ScrollToBottomRunnable(
    private val view: View,
    private val activity: Test2Activity
) : Runnable {

    override fun run() {
        if (activity.isAutoScrollBottom) {
            // 获取RecyclerView并滚动到底部
            val recyclerView = activity.binding.recyclerView
            recyclerView.scrollToBottom()
        }
    }
}
