// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): only what the app calls,
// written from its callers; the markdown is rendered by Markwon.
package com.yydcdut.markdown

import android.content.Context
import com.yydcdut.markdown.syntax.text.TextFactory

/**
 * Turns markdown into styled text with the factory set through [factory].
 */
class MarkdownProcessor(private val context: Context) {
    private var factory: TextFactory? = null

    fun factory(factory: TextFactory) {
        this.factory = factory
    }

    /**
     * The styled text of [content]; the text as it is while no factory is set.
     */
    fun parse(content: CharSequence): CharSequence = factory?.parse(context, content) ?: content
}
