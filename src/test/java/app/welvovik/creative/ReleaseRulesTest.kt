/*
 * Drives the release-to-square screen through its checks in order: an empty title, then an
 * unticked compliance promise, then a title with a sensitive word, and finally a valid title. It
 * reads each refusal from the latest toast and checks the server's plaza listing for module 17. A
 * second class opens the same screen with no picture extra, and then with two plaza image URLs
 * joined by "|", and checks whether tapping the picture opens the full-screen viewer.
 */
package app.welvovik.creative

import android.widget.EditText
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.ui.vision.ReleaseCreativeSquareActivity
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.imageviewer.ImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ReleaseRulesTest : AppTest() {

    /** Publishing to the square needs a title, the ticked compliance promise and no sensitive word. */
    @Test
    fun publishingNeedsATitleTheTickAndNoSensitiveWord() {
        login("13800008888").pass(2.0)
        val token = SharedPreferencesUtils.getAccessToken()
        val id = creation(token, 17)
        val d = open("/home/release_creative_square/activity", "agent_plan_id" to id, "module_type" to 17,
            "picture" to "", "user_text" to "晒太阳的猫", "style" to "free").pass()
        // The server's random title, from the user's pet (none yet: "您的宠物").
        assertTrue((d.find("et_title") as EditText).text.toString().startsWith("您的宠物·"))

        d.step("type:et_title=")
        d.go("tap:tv_release")
        assertEquals("请输入作品标题", ShadowToast.getTextOfLatestToast())

        d.step("type:et_title=赌博的猫")
        // The tick's state on entry isn't fixed; when layout_release_plaza is selected, this tap
        // clears it, so the next release meets an unticked promise.
        if (d.find("layout_release_plaza")!!.isSelected) d.go("tap:我已阅读并同意")
        d.go("tap:tv_release")
        assertEquals("请阅读并同意合规承诺", ShadowToast.getTextOfLatestToast())

        d.go("tap:我已阅读并同意").go("tap:tv_release").pass(5.0) { ShadowToast.showedToast("内容包含敏感词，请修改后重试") }
        assertTrue(ShadowToast.showedToast("内容包含敏感词，请修改后重试"))
        // A refused release must not reach the plaza, so the module 17 listing stays empty.
        assertTrue(plaza(token, 17).isEmpty())

        d.step("type:et_title=晒太阳")
        d.go("tap:tv_release").pass(5.0) { ShadowToast.showedToast("发布成功") }
        assertTrue(ShadowToast.showedToast("发布成功"))
        assertEquals("晒太阳", plaza(token, 17).single()["title"].asString)
    }
}

class ReleasePreviewTest : AppTest() {

    /** The picture preview shows each of several "|"-joined pictures; with no picture it opens nothing. */
    @Test
    fun thePreviewShowsEachJoinedPictureAndNothingWithoutOne() {
        login("13800008889").pass(2.0)
        val token = SharedPreferencesUtils.getAccessToken()
        creation(token, 17, "一")
        creation(token, 17, "二")
        val joined = plaza(token, 17).joinToString("|") { it["result_img_url"].asString }
        // No picture extra is given, so tapping iv_picture leaves the release screen on top.
        val d = open("/home/release_creative_square/activity", "agent_plan_id" to 1, "module_type" to 17).pass()
        d.go("tap:iv_picture")
        assertTrue("${d.top()}", d.top() is ReleaseCreativeSquareActivity)

        val e = open("/home/release_creative_square/activity", "agent_plan_id" to 1, "module_type" to 17, "picture" to joined).pass()
        e.go("tap:iv_picture", 2.0)
        assertTrue("${e.top()}", e.top() is ImageViewerActivity)
        // Two joined pictures make the viewer's indicator read 1/2 on the first one.
        assertEquals("1/2", (e.find("tvIndicator") as TextView).text.toString())
    }
}
