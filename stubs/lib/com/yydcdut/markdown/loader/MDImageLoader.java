// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): the image loader that
// MarkdownConfiguration stores; nothing in the app calls a member of it.
package com.yydcdut.markdown.loader;

public interface MDImageLoader {
}
