package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.collar.api
import app.welvovik.ui.AddAPetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EditPetTest : AppTest() {

    @Test
    fun aPetIsRenamedThenDeleted() {
        login("13800007777")
        val added = api("POST", "ai/api/v1.0/ai/pet-profile", """{"name":"旺财","pet_type":"2","pet_variety":"柯基","gender":"1",
            "weight":"9","birthday":"2021-05-01","avatar":"${server.baseUrl()}files/wangcai.png"}""")
        val id = Regex("\"id\":(\\d+)").find(added)!!.groupValues[1].toInt()

        // The health file's edit opens the form filled from the server; a new name is saved on the pet.
        val d = open("/home/add_a_pet/activity", "type" to 2, "pet_profile_id" to id)
        assertEquals(listOf("旺财", "柯基", "弟弟", "9"), listOf(d.text("tv_petName"), d.text("tv_category"), d.text("tv_gender"), d.text("tv_weight")))
        d.step("tap:lin_pet_name").step("type:et_petName=小旺").step("tap:tv_confirm").step("tap:tv_save")
        assertTrue("${d.top()}", d.top() == null || d.top() !is AddAPetActivity)
        val pet = api("GET", "ai/api/v1.0/ai/pet-profile?pet_profile_id=$id")
        assertTrue(pet, pet.contains("\"name\":\"小旺\"") && pet.contains("\"pet_variety\":\"柯基\"") && pet.contains("\"weight\":\"9\""))

        // Delete asks first; confirmed, the pet is gone from the server and the form closes.
        val again = open("/home/add_a_pet/activity", "type" to 2, "pet_profile_id" to id)
        again.step("tap:tv_delete")
        assertTrue(again.texts().toString(), again.shows("确定要删除该宠物吗"))
        again.step("tap:确定")
        assertFalse("${again.top()}", again.top() is AddAPetActivity)
        assertEquals(1, server.logLines().count { it == "http DELETE /ai/api/v1.0/ai/pet-profile" })
        assertFalse(api("GET", "ai/api/v1.0/ai/pet-profiles").contains("小旺"))
    }
}
