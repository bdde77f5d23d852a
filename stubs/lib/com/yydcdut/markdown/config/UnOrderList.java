// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): unordered list settings read
// and set by MarkdownConfiguration.
package com.yydcdut.markdown.config;

public class UnOrderList {
    public int color = 0xFF000000;
}
