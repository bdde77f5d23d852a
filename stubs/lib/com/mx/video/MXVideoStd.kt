// Stand-in for MXVideo's standard player view (com.mx.video, not served here): only what the app
// uses, written from its callers. An MXVideo with a play button in the middle that shows while the
// video is not playing; a tap anywhere pauses a playing video and plays a paused or ended one.
package com.mx.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView

open class MXVideoStd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MXVideo(context, attrs) {

    private val playButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
    }

    init {
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(playButton, LayoutParams(size, size, Gravity.CENTER))
        setOnClickListener { if (isPlaying()) pausePlay() else startPlay() }
    }

    override fun onPlayStateChanged() {
        // Asked again after the frame, since VideoView.start only asks the player to start.
        post { playButton.visibility = if (isPlaying()) View.GONE else View.VISIBLE }
    }
}
