package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.call
import app.welvovik.ui.AddAPetActivity
import app.welvovik.ui.AssessmentActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HealthyPetSwitchTest : AppTest() {

    @Test
    fun aPetANewUserAddsHeadsTheTabAndTheSwitcherChangesThePetTheTabUses() {
        val d = login("13800006811")
        d.step("tap:识别")
        assertEquals("添加宠物", d.text("tv_petName"))

        // With no pet, the header opens the add-pet screen; the new pet then heads the tab.
        d.step("tap:lin_petInfo")
        assertTrue("${d.top()}", d.top() is AddAPetActivity)
        d.pick("layout_avatar", photo("pet.jpg"))
        d.step("tap:lin_pet_name").step("type:et_petName=豆豆").step("tap:tv_confirm")
        d.step("tap:lin_category").tapText("布偶猫").step("tap:lin_gender").step("tap:btn_confirm")
        d.step("tap:lin_weight").drag("birthRulerView", 700f, 0f).step("tap:tv_confirm").step("tap:tv_save")
        assertEquals("豆豆", d.text("tv_petName"))

        // A second pet made elsewhere comes in with a pull on the tab.
        val other = call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"球球","pet_type":"2","gender":"1","weight":"6"}""",
            SharedPreferencesUtils.accessToken)["data"].asJsonObject["id"].asInt
        d.drag("refresh_layout", 0f, 400f)
        d.step("tap:lin_petInfo")
        assertTrue(d.texts().toString(), d.shows("豆豆") && d.shows("球球"))
        d.tapText("球球")
        assertEquals("球球", d.text("tv_petName"))

        // The tab's consultation now is about the chosen pet.
        d.step("tap:sl_inquiry")
        assertTrue("${d.top()}", d.top() is AssessmentActivity)
        assertEquals(other, d.top()!!.intent.getIntExtra("pet_profile_id", 0))
    }
}
