/*
 * Uses up a returning user's five makes by publishing five static memes on the server. It then
 * checks that the emoticon page shows none left, and that 立即生成 shows the used-up notice without a
 * new ai-gen-meme request.
 */
package app.welvovik.media

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EmoticonUsedUpTest : AppTest() {

    @Test
    fun withNoStaticMakesLeftTheUsedUpNoticeShowsAndNothingIsUploaded() {
        val token = serverUser("13800007007", "团团", 1)
        repeat(5) { publishedMeme(token, "第${it}张") }
        // made = true: the account already exists, so loggedIn only logs in.
        val d = loggedIn("13800007007", made = true)
        d.step("tap:趣玩").step("tap:layout_emoticons").step("tap:开始创作")
        assertTrue(d.shownTexts().toString(), d.seen("剩余0次"))
        d.pick("layout_upload_picture", photo("cat.jpg"))
        val before = requestsTo("ai-gen-meme")
        d.step("tap:立即生成")
        assertTrue(d.shownTexts().toString(), d.seen("今日次数已用完"))
        assertEquals(before, requestsTo("ai-gen-meme"))
    }
}
