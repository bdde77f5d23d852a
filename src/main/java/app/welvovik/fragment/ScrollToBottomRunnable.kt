/*
 * When run, asks the given fragment's messageAdapter to scroll to the bottom via
 * smartScrollToBottom.
 */
package app.welvovik.fragment

import android.view.View

/**
 * @des 滑动到底部Runnable
 */
class ScrollToBottomRunnable(private val view: View?, private val fragment: CatSoundFragment) : Runnable {
    override fun run() {
        fragment.messageAdapter.smartScrollToBottom()
    }
}
