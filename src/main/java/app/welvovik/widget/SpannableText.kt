package app.welvovik.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import app.welvovik.listener.ITextListener

/**
 * 把一段文字里的关键字标成 color 色，带链接的关键字可点击并把链接交给 listener.onClickText。
 * setParam(text, key1, …, keyN, url1, …, urlN): the first half of the arguments are the keys,
 * the second half their links; an empty link or a null listener leaves that key plain coloured.
 */
class SpannableText(
    context: Context,
    private val color: Int,
    private val listener: ITextListener?
) {

    private var text = ""
    private var keys: List<String> = emptyList()
    private var urls: List<String> = emptyList()

    fun setParam(text: String, vararg params: String) {
        this.text = text
        val half = params.size / 2
        keys = params.take(half)
        urls = params.drop(half).take(half)
    }

    fun setTextView(textView: TextView) {
        val spannable = SpannableString(text)
        keys.forEachIndexed { index, key ->
            val start = text.indexOf(key)
            if (key.isEmpty() || start < 0) return@forEachIndexed
            val end = start + key.length
            val url = urls.getOrNull(index).orEmpty()
            if (url.isNotEmpty() && listener != null) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onClickText(url)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
