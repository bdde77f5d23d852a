package app.welvovik.creative

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.popup.TodayUsedPopup
import app.welvovik.ui.NewPetVisionUploadImage
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VisionUploadRulesTest : AppTest() {

    /** What "立即生成" refuses: no photo, no text, a sensitive word, and no uses left this month. */
    @Test
    fun generatingNeedsAPhotoAnInoffensiveTextAndAUseLeft() {
        login("13800005555").pass(2.0)
        val d = open("/home/new_pet_vision_upload_image/activity", "module_type" to 17).pass()
        d.go("tap:立即生成")
        assertEquals("请上传宠物图片", ShadowToast.getTextOfLatestToast())

        d.pick("iv_select_picture", photo("pet.png"))
        d.go("tap:立即生成")
        assertEquals("请输入生成风格", ShadowToast.getTextOfLatestToast())

        d.step("type:et_style_description=让它去死")
        d.go("tap:立即生成").pass(5.0) { ShadowToast.showedToast("内容包含敏感词，请修改后重试") }
        assertTrue(ShadowToast.showedToast("内容包含敏感词，请修改后重试"))
        assertTrue("${d.top()}", d.top() is NewPetVisionUploadImage)
        assertFalse(server.logLines().any { it == "http POST ${AI}ai-gen-images" })

        // Five generations later (made elsewhere), the page counts none left and offers the popup.
        val token = SharedPreferencesUtils.getAccessToken()
        repeat(5) { creation(token, 17) }
        d.go("back")
        val again = open("/home/new_pet_vision_upload_image/activity", "module_type" to 17).pass()
        assertTrue(again.texts().toString(), again.shows("剩余0次"))
        again.pick("iv_select_picture", photo("pet.png"))
        again.step("type:et_style_description=在海边奔跑")
        again.go("tap:立即生成")
        assertTrue("${again.top()}", again.top() is NewPetVisionUploadImage)
        // The user has added the service account (the server says so): the "used up today" popup.
        assertTrue(again.popup(TodayUsedPopup::class.java) != null)
    }
}
