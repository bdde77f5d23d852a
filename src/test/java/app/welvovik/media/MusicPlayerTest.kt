/*
 * Opens the full player for the third cat song from the pet music screen and checks its controls
 * against GlobalMusicManager. It covers pause and resume with the matching button drawable,
 * seeking by a tap on the bar, collecting, and sharing to WeChat and QQ as recorded in
 * Hosts.log(). Each control tap follows later(), so 600 ms of app clock pass between taps.
 */
package app.welvovik.media

import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.R
import app.welvovik.assessment.until
import app.welvovik.ui.MusicPlayActivity
import app.welvovik.utils.GlobalMusicManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.hosts.Hosts

class MusicPlayerTest : AppTest() {

    @Test
    fun thePlayerShowsThePlayingSongPausesResumesAndCollectsIt() {
        val d = loggedIn("13800007006")
        d.step("tap:识别").step("tap:layout_pet_music").step("tap:iv_dismiss")
        // Row 2 is the third song, which is why the player's title reads 安抚睡眠 No.3.
        d.tapInRow("musicRecyclerView", 2, "imageViewMic").tapBar(R.id.layout_play_music_list)
        assertTrue("${d.top()}", d.top() is MusicPlayActivity)
        assertEquals("安抚睡眠 No.3", (d.find("tv_music_name") as TextView).text.toString())

        val play = d.find("iv_play_or_pause")!!
        d.later().step("tap:iv_play_or_pause")
        assertFalse(GlobalMusicManager.isPlaying())
        assertEquals(R.drawable.music_play, play.backgroundRes())
        // Resuming is awaited with until before the playing state and the pause drawable are
        // checked.
        d.later().step("tap:iv_play_or_pause").until(10) { GlobalMusicManager.isPlaying() }
        assertTrue(GlobalMusicManager.isPlaying())
        assertEquals(R.drawable.music_pause, play.backgroundRes())
        // A tap at the middle of the bar moves the 30 s song to its middle.
        d.step("tap:seekBarPA@0.5,0.5")
        // Half of 30 000 ms is 15 000 ms; the 14 000 to 18 000 window allows for where the seek
        // lands and for playback moving on.
        assertTrue("${GlobalMusicManager.currentPosition}", GlobalMusicManager.currentPosition in 14000..18000)

        d.later().step("tap:layout_collect")
        assertTrue(d.find("layout_collect")!!.isSelected)
        val collected = call("GET", "/ai/api/v1.0/ai/music-collection?animal_type=1", token = token()).toString()
        assertTrue(collected, collected.contains("\"title\":\"安抚睡眠 No.3\""))

        // Shared to WeChat and QQ, the song reaches them.
        d.later().step("tap:btn_share").step("tap:layout_share_wechat")
        assertTrue(Hosts.log().toString(), Hosts.log().contains("wechat: share WXMusicObject from app.welvovik to a chat"))
        d.later().step("tap:layout_share_qq")
        assertTrue(Hosts.log().toString(), Hosts.log().any { it.startsWith("qq: share text ") && it.contains("安抚睡眠 No.3") })
    }
}
