/*
 * Checks the add-pet form's save-time rules in the order they fire, with no request reaching the
 * server. The form is opened by route with type 1 and filled, leaving out the avatar and weight,
 * with a masked word in the name. Each save shows one toast, and each fix brings up the next
 * rule's message.
 */
package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.AddAPetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PetRulesTest : AppTest() {

    @Test
    fun theFormRefusesAMissingAvatarAMaskedNameAndAMissingWeight() {
        login("13800008888")
        val d = open("/home/add_a_pet/activity", "type" to 1)
        d.step("tap:lin_pet_name").step("type:et_petName=豆豆去死").step("tap:tv_confirm")
        d.step("tap:lin_category").step("tap:狗狗").tapText("柯基")
        d.step("tap:lin_gender").step("tap:btn_confirm")

        // Each rule stops the save with its message: the avatar first, then a masked word in the name, then the weight.
        d.step("tap:tv_save")
        assertEquals("请上传宠物头像", ShadowToast.getTextOfLatestToast())
        d.pick("layout_avatar", photo("pet.jpg"))
        d.step("tap:tv_save")
        assertEquals("内容包含敏感词，请修改后重试", ShadowToast.getTextOfLatestToast())
        // The new name drops the masked word, so only the missing weight is left to stop the save.
        d.step("tap:lin_pet_name").step("type:et_petName=豆豆绝育").step("tap:tv_confirm").step("tap:tv_save")
        assertEquals("请选择宠物体重", ShadowToast.getTextOfLatestToast())
        assertTrue("${d.top()}", d.top() is AddAPetActivity)
        // The log holds no POST to pet-profile, so none of the refused saves sent the form.
        assertFalse(server.logLines().contains("http POST /ai/api/v1.0/ai/pet-profile"))
    }
}
