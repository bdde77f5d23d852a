// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): the link click callback that
// MarkdownConfiguration stores; nothing in the app calls a member of it.
package com.yydcdut.markdown.callback;

public interface OnLinkClickCallback {
}
