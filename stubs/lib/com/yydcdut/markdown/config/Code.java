// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): code settings read and set by
// MarkdownConfiguration.
package com.yydcdut.markdown.config;

public class Code {
    public int bgColor = 0xFFF0F0F0;
    public int color = 0xFF8A8A8A;
}
