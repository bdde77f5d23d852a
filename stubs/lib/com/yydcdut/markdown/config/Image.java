// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): image settings read and set by
// MarkdownConfiguration.
package com.yydcdut.markdown.config;

import android.content.Context;

import com.yydcdut.markdown.loader.MDImageLoader;

public class Image {
    public int[] defaultSize;
    public MDImageLoader loader;

    public Image(Context context) {
        // Full screen width and a fixed height until the builder sets a size.
        defaultSize = new int[]{context.getResources().getDisplayMetrics().widthPixels, 400};
    }
}
