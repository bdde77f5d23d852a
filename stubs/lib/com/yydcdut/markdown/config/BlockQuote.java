// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): block quote settings read
// and set by MarkdownConfiguration.
package com.yydcdut.markdown.config;

import java.util.ArrayList;
import java.util.List;

public class BlockQuote {
    public List<Integer> bgColorList = new ArrayList<>();
    public float size = 1.2f;
    public int lineColor = 0x70DDDDDD;

    public BlockQuote() {
        // MarkdownConfiguration.Builder replaces the first color, so the list starts with one.
        bgColorList.add(0xFFDDDDDD);
    }
}
