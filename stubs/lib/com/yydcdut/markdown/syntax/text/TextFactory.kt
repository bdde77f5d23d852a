// Stand-in for RxMarkdown (com.yydcdut.markdown, not served here): the factory for styled
// text in a TextView, written from its callers; hands the markdown on to Markwon.
package com.yydcdut.markdown.syntax.text

import android.content.Context
import io.noties.markwon.Markwon

class TextFactory private constructor() {
    private var markwon: Markwon? = null

    internal fun parse(context: Context, content: CharSequence): CharSequence {
        val markwon = markwon ?: Markwon.create(context).also { markwon = it }
        return markwon.toMarkdown(content.toString())
    }

    companion object {
        @JvmStatic
        fun create() = TextFactory()
    }
}
