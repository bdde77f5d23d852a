/*
 * Follows a user with the pet 团团 from the emoticon entry through making a moving picture from a
 * photo, publishing it and liking it from the list. The app's screens are checked against request
 * counts and the server's plaza listing. Time is moved on with later(), which idles the main
 * looper in 100 ms steps, so the generation screen's timers and debounced taps run.
 */
package app.welvovik.media

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.call
import app.welvovik.ui.emoticon.EmoticonActivity
import app.welvovik.ui.emoticon.ReleasePlazaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class EmoticonMakeTest : AppTest() {

    @Test
    fun aPhotoMadeIntoAGifIsPublishedToThePlazaUnderTheTitleOfferedForThePet() {
        val d = loggedIn("13800007001", pet = "团团")
        d.step("tap:趣玩").step("tap:layout_emoticons").step("tap:开始创作")
        assertTrue(d.shownTexts().toString(), d.seen("剩余5次"))

        // Nothing is sent without a photo.
        d.step("tap:立即生成")
        assertTrue(ShadowToast.showedToast("请选择猫狗图片上传"))
        // Neither the moving nor the static generation endpoint may be called, so the sum of both
        // counts stays 0.
        assertEquals(0, requestsTo("ai-gen-gif") + requestsTo("ai-gen-meme"))

        d.pick("layout_upload_picture", photo("cat.jpg"))
        // generate(8000) taps 立即生成 again and lets 8 s of app clock pass, after which the release
        // screen must be on top.
        d.step("tap:layout_get_moving").later().generate(8000)
        assertEquals(1, requestsTo("ai-gen-gif"))
        assertTrue("${d.top()}", d.top() is ReleasePlazaActivity)
        val title = (d.find("et_title") as android.widget.TextView).text.toString()
        assertTrue(title, title.startsWith("团团·"))

        // Publishing needs the compliance promise ticked.
        d.press("tv_release")
        assertTrue(ShadowToast.showedToast("请阅读并同意合规承诺"))
        d.step("tap:layout_release_plaza").later().press("tv_release")
        assertTrue(ShadowToast.showedToast("发布成功"))
        assertTrue("${d.top()}", d.top() is EmoticonActivity)
        val plaza = call("POST", "/ai/api/v1.0/ai/ai-gen-images/plaza", "{}", token()).toString()
        assertTrue(plaza, plaza.contains("\"title\":\"$title\"") && plaza.contains("\"module_type\":14"))
        assertTrue(d.shownTexts().toString(), d.seen(title))

        // Opened from the list, the first tap on the like counts and reaches the server.
        d.step("tap:iv_square_1").step("tap:layout_like")
        assertEquals("1", d.top()!!.findViewById<android.widget.TextView>(R.id.tv_likes).text.toString())
        val liked = call("POST", "/ai/api/v1.0/ai/ai-gen-images/plaza", "{}", token()).toString()
        assertTrue(liked, liked.contains("\"likes_count\":1"))
    }
}
