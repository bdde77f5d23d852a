// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): the theme
// MarkdownConfiguration.Builder starts with.
package com.yydcdut.markdown.theme;

public class ThemeDefault implements Theme {
}
