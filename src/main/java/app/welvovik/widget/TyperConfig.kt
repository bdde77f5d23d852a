package app.welvovik.widget

import io.noties.markwon.Markwon

/**
 * 打字机效果：按 sleep 的间隔逐字显示 input 给出的文字。
 * Built by Typer.target(tv). start() keeps this config in tv.tag so a later Typer.target on the same
 * view can stop it and appendDynamic can extend it; text appended after the end is typed on and
 * reports onEnd again once shown.
 */
class TyperConfig(private val textView: CustomTextView) {

    private val target = StringBuilder()
    private var shown = 0
    private var sleepMillis = 50L
    private var markwon: Markwon? = null
    private var onStart: (() -> Unit)? = null
    private var onTextChanged: ((String) -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var running = false
    private var stopped = false

    private val step = object : Runnable {
        override fun run() {
            if (stopped) return
            if (shown >= target.length) {
                running = false
                onEnd?.invoke()
                return
            }
            shown++
            val text = target.substring(0, shown)
            val renderer = markwon
            if (renderer != null) renderer.setMarkdown(textView, text) else textView.text = text
            onTextChanged?.invoke(text)
            textView.postDelayed(this, sleepMillis)
        }
    }

    fun useMarkdown(): TyperConfig {
        markwon = Markwon.create(textView.context)
        return this
    }

    fun input(text: String): TyperConfig {
        target.append(text)
        return this
    }

    fun sleep(millis: Long): TyperConfig {
        sleepMillis = millis
        return this
    }

    fun onStart(listener: () -> Unit): TyperConfig {
        onStart = listener
        return this
    }

    fun onTextChanged(listener: (String) -> Unit): TyperConfig {
        onTextChanged = listener
        return this
    }

    fun onEnd(listener: () -> Unit): TyperConfig {
        onEnd = listener
        return this
    }

    fun start() {
        textView.tag = this
        running = true
        onStart?.invoke()
        textView.post(step)
    }

    fun stop() {
        stopped = true
        running = false
        textView.removeCallbacks(step)
    }

    fun appendDynamic(text: String) {
        target.append(text)
        if (!running && !stopped) {
            running = true
            textView.post(step)
        }
    }
}
