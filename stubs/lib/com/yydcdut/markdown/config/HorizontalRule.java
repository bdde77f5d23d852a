// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): horizontal rule settings read
// and set by MarkdownConfiguration.
package com.yydcdut.markdown.config;

public class HorizontalRule {
    public int color = 0xFFDDDDDD;
    public int height = 1;
}
