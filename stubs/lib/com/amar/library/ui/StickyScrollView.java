// Stand-in for StickyScrollView (com.amar.library, not served here): only what the app calls,
// written from its callers. A ScrollView whose header view (setHeaderView, a child of the scrolled
// content) stays pinned at the top once the content has scrolled past it; isHeaderSticky tells
// whether it is pinned now. The listener hears every scroll change and, 100 ms after the last
// one, that scrolling stopped.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.amar.library.ui.interfaces.IScrollViewListener;

public class StickyScrollView extends ScrollView {

    private static final long STOP_DELAY_MS = 100;

    private int headerId = View.NO_ID;
    private View header;
    private boolean headerSticky;
    private IScrollViewListener scrollViewListener;

    private final Runnable stopCheck = () -> {
        if (scrollViewListener != null) {
            scrollViewListener.onScrollStopped(true);
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(int id) {
        headerId = id;
        header = null;
        updateHeader();
    }

    public void setScrollViewListener(IScrollViewListener listener) {
        scrollViewListener = listener;
    }

    public boolean isHeaderSticky() {
        return headerSticky;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader();
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY_MS);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }

    /**
     * Pins the header by moving it down by as much as the content has scrolled past its top, and
     * lifts it (translationZ) so the views after it draw underneath.
     */
    private void updateHeader() {
        if (header == null && headerId != View.NO_ID) {
            header = findViewById(headerId);
        }
        if (header == null) {
            return;
        }
        int top = contentTop(header);
        int past = getScrollY() - top;
        headerSticky = past > 0;
        header.setTranslationY(headerSticky ? past : 0f);
        header.setTranslationZ(headerSticky ? 1f : 0f);
    }

    /** Top of the view within the scrolled content, ignoring its own translation. */
    private int contentTop(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }
}
