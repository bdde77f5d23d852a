// Stand-in for MXVideo (com.mx.video, not served here): only what the app calls, written from its
// callers. A FrameLayout that plays the source's video through Android's VideoView (centred at
// its own aspect ratio) under posterImageView, which shows until the first frame is drawn and
// again once the video ends. releaseAll() stops every player and frees its media.
package com.mx.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.mx.video.beans.MXPlaySource
import java.lang.ref.WeakReference

open class MXVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    protected val videoView = VideoView(context)
    val posterImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var source: MXPlaySource? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(posterImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) posterImageView.visibility = View.GONE
            onPlayStateChanged()
            false
        }
        videoView.setOnCompletionListener {
            posterImageView.visibility = View.VISIBLE
            onPlayStateChanged()
        }
        videoView.setOnErrorListener { _, _, _ ->
            posterImageView.visibility = View.VISIBLE
            onPlayStateChanged()
            true
        }
        synchronized(players) { players.add(WeakReference(this)) }
    }

    fun setSource(source: MXPlaySource) {
        this.source = source
        posterImageView.visibility = View.VISIBLE
        videoView.setVideoURI(source.playUri)
    }

    /** Starts (or resumes) the source's video; it plays as soon as it is prepared. */
    fun startPlay() {
        if (source == null) return
        videoView.start()
        onPlayStateChanged()
    }

    fun isPlaying(): Boolean = videoView.isPlaying

    protected fun pausePlay() {
        videoView.pause()
        onPlayStateChanged()
    }

    /** Stops the video and frees its media; startPlay after setSource plays again. */
    fun release() {
        videoView.stopPlayback()
        source = null
        posterImageView.visibility = View.VISIBLE
        onPlayStateChanged()
    }

    /** Called when playing starts, pauses, ends or fails, for subclasses that show controls. */
    protected open fun onPlayStateChanged() {
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    companion object {
        private val players = mutableListOf<WeakReference<MXVideo>>()

        @JvmStatic
        fun releaseAll() {
            val all = synchronized(players) {
                players.removeAll { it.get() == null }
                players.mapNotNull { it.get() }
            }
            all.forEach { it.release() }
        }
    }
}
