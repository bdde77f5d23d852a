// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): link settings read and set by
// MarkdownConfiguration.
package com.yydcdut.markdown.config;

import com.yydcdut.markdown.callback.OnLinkClickCallback;

public class Link {
    public int color = 0xFF0000FF;
    public boolean underline = true;
    public OnLinkClickCallback callback;
}
