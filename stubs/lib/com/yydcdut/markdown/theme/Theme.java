// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): the theme that
// MarkdownConfiguration stores; nothing in the app calls a member of it.
package com.yydcdut.markdown.theme;

public interface Theme {
}
