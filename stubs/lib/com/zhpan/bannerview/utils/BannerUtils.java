// Stand-in for BannerViewPager's utilities (com.zhpan.bannerview, not served here): only what the
// app calls, written from its callers.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    /** Pixels for dp density-independent pixels on this device's screen. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
