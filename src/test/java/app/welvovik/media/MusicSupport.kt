package app.welvovik.media

import android.view.View
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.start.Driver
import org.robolectric.Shadows.shadowOf

/*
 * What the music tests share: the pet music screen's player bar.
 */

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
