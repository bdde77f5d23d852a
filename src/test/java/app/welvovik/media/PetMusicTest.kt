/*
 * Checks the pet music screen for a cat. Once its intro is dismissed, it lists four 安抚睡眠 songs and
 * 陪伴独处. A tapped row loads and plays that song in the bottom player bar, and the bar's button
 * pauses it without changing the current song.
 */
package app.welvovik.media

import android.view.View
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.assessment.until
import app.welvovik.shownTexts
import app.welvovik.utils.GlobalMusicManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PetMusicTest : AppTest() {

    @Test
    fun theCatsSongsShowAndTheOneTappedPlaysThenPauses() {
        val d = loggedIn("13800007002")
        d.step("tap:识别").step("tap:layout_pet_music")
        assertTrue(d.texts().toString(), d.shows("为宠物播放专属音乐"))
        d.step("tap:iv_dismiss")
        assertTrue(d.shownTexts().toString(), (1..4).all { d.seen("安抚睡眠 No.$it") } && d.seen("陪伴独处"))

        d.tapInRow("musicRecyclerView", 1, "imageViewMic")
        assertEquals("安抚睡眠 No.2", d.bar<TextView>(R.id.tv_music_name).text.toString())
        // The player has the song loaded from the server before it plays.
        d.until(10) { GlobalMusicManager.isPlaying() }
        assertTrue(GlobalMusicManager.isPlaying())
        assertEquals(R.drawable.pause, d.bar<View>(R.id.iv_play_or_pause).backgroundRes())
        // The 30 s song plays in real time: seconds later it is still the one playing, that far in.
        d.settle(3000)
        assertTrue("${GlobalMusicManager.getCurrentMusic()?.title} ${GlobalMusicManager.currentPosition}",
            GlobalMusicManager.getCurrentMusic()?.title == "安抚睡眠 No.2" && GlobalMusicManager.currentPosition >= 2500)

        d.tapBar(R.id.iv_play_or_pause)
        assertFalse(GlobalMusicManager.isPlaying())
        // Paused, the bar shows the play drawable instead of the pause drawable it showed while
        // playing.
        assertEquals(R.drawable.play, d.bar<View>(R.id.iv_play_or_pause).backgroundRes())
        assertEquals("安抚睡眠 No.2", GlobalMusicManager.getCurrentMusic()?.title)
    }
}
