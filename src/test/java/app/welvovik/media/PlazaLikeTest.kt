/*
 * One user publishes a meme, and a second user likes it in the plaza list; the first user's
 * received-likes count on the server shows the like. The second user then finds the meme under
 * their own likes in the creation record and unlikes it there. That removes it from the list and
 * brings the count back to 0.
 */
package app.welvovik.media

import app.welvovik.shownTexts
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.ui.emoticon.EmojiCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlazaLikeTest : AppTest() {

    @Test
    fun aMemeLikedInThePlazaIsListedInMyLikesUntilUnliked() {
        val other = serverUser("13800007010")
        publishedMeme(other, "豆豆的晚安表情")
        val d = loggedIn("13800007004")
        d.step("tap:趣玩").step("tap:layout_emoticons")
        assertTrue(d.shownTexts().toString(), d.seen("豆豆的晚安表情"))
        // The plaza holds only the one published meme, so row 0 is 豆豆的晚安表情.
        d.tapInRow("recyclerView", 0, "layout_like")
        val stats = call("GET", "/ai/api/v1.0/ai/likes-record/user-stats", token = other).toString()
        assertTrue(stats, stats.contains("\"likes_received_count\":1"))

        d.step("tap:layout_creation_record")
        assertEquals("1", (d.find("tv_likes") as TextView).text.toString())
        d.step("tap:tv_likes")
        assertTrue("${d.top()}", d.top() is EmojiCollectionActivity)
        assertTrue(d.shownTexts().toString(), d.seen("豆豆的晚安表情"))
        d.tapInRow("recyclerView", 0, "layout_like")
        assertTrue(d.shownTexts().toString(), !d.seen("豆豆的晚安表情"))
        val after = call("GET", "/ai/api/v1.0/ai/likes-record/user-stats", token = other).toString()
        assertTrue(after, after.contains("\"likes_received_count\":0"))
    }
}
