/*
 * Collects a song from the pet music screen's player bar, finds it on the collection screen, then
 * uncollects it from that screen's player. Both the POST count and the server's collection list
 * are checked.
 */
package app.welvovik.media

import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.R
import app.welvovik.shownTexts
import app.welvovik.ui.music.MusicCollectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MusicCollectTest : AppTest() {

    @Test
    fun theSongCollectedOnThePlayerBarShowsInMyCollectionAndUncollectingDropsIt() {
        val d = loggedIn("13800007005")
        d.step("tap:识别").step("tap:layout_pet_music").step("tap:iv_dismiss")
        // Row 1 is the second song, 安抚睡眠 No.2; tapBar lets 600 ms of app clock pass before
        // clicking layout_collect.
        d.tapInRow("musicRecyclerView", 1, "imageViewMic").tapBar(R.id.layout_collect)
        assertEquals(1, requestsTo("POST /ai/api/v1.0/ai/music-collection"))

        d.step("tap:iv_collect")
        assertTrue("${d.top()}", d.top() is MusicCollectActivity)
        assertTrue(d.shownTexts().toString(), d.seen("共1首") && d.seen("安抚睡眠 No.2"))

        d.step("tap:iv_music_collect_play").later().step("tap:layout_collect")
        // The second POST comes from uncollecting; after it, the server's list for animal_type 0
        // is empty.
        assertEquals(2, requestsTo("POST /ai/api/v1.0/ai/music-collection"))
        val left = call("GET", "/ai/api/v1.0/ai/music-collection?animal_type=0", token = token())
        assertEquals(left.toString(), 0, left["data"].asJsonObject["music_list"].asJsonArray.size())
    }
}
