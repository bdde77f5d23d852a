// Stand-in for StickyScrollView's listener (com.amar.library, not served here): only what the app
// uses, written from its callers.
package com.amar.library.ui.interfaces;

/** Told by StickyScrollView of every scroll change and, once scrolling rests, that it stopped. */
public interface IScrollViewListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    default void onScrollStopped(boolean isStoped) {
    }
}
