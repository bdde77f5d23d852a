package app.welvovik.media

import android.media.AudioTrack
import android.view.View
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.start.Driver
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/*
 * What the music tests share: a speaker that plays the player's sound at its own pace, and the pet
 * music screen's player bar.
 */

/**
 * An audio track that plays as a speaker does: its head moves with the clock while it plays (Robolectric's
 * moves as soon as the sound is written, so every song would end at once). Test classes name it in @Config.
 */
@Implements(AudioTrack::class)
class Speaker : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var played = 0L
    private var since = -1L

    private fun head() = if (since < 0) played else played + (System.nanoTime() - since) * track.sampleRate / 1_000_000_000L

    @Implementation override fun play() { super.play(); if (since < 0) since = System.nanoTime() }
    @Implementation protected fun native_pause() { played = head(); since = -1 }
    @Implementation protected fun native_stop() { played = head(); since = -1 }
    @Implementation override fun flush() { super.flush(); played = 0; if (since >= 0) since = System.nanoTime() }
    @Implementation override fun getPlaybackHeadPosition() = minOf(super.getPlaybackHeadPosition().toLong(), head()).toInt()
}

/** A view of the player bar at the foot of the pet music screen (the song rows hold the same ids). */
fun <T : View> Driver.bar(id: Int): T = top()!!.findViewById<View>(R.id.layout_music).findViewById(id)

/** Taps a view of the player bar, as a finger does. */
fun Driver.tapBar(id: Int): Driver {
    later()
    bar<View>(id).performClick()
    settle(1500)
    return this
}

/** The drawable resource a view shows as its background. */
fun View.backgroundRes() = shadowOf(background).createdFromResId
