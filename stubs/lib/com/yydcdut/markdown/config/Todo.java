// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): to-do settings read and set by
// MarkdownConfiguration.
package com.yydcdut.markdown.config;

import com.yydcdut.markdown.callback.OnTodoClickCallback;

public class Todo {
    public int todoColor = 0xFF000000;
    public int doneColor = 0xFF888888;
    public OnTodoClickCallback onTodoClickCallback;
}
