/*
 * Edits and then deletes a pet made directly on the server. The pet is posted with call under a
 * returning user's token, and its id is read from the response. The UI edit form is checked to be
 * filled from the server, then renamed and saved, and the profile is fetched again. The form is
 * then opened by route for that id, delete is confirmed, and the test checks the DELETE request
 * and that the pet is gone from the list.
 */
package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.chat.returningUser
import app.welvovik.collar.api
import app.welvovik.personality.homeWithPets
import app.welvovik.ui.AddAPetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EditPetTest : AppTest() {

    @Test
    fun aPetIsRenamedThenDeleted() {
        // Gender and is_neutered are sent as "1"; the form is expected to show that gender as 弟弟,
        // and the server to return is_neutered as 已绝育.
        val added = call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"旺财","pet_type":"2","pet_variety":"柯基","gender":"1",
            "weight":"9","is_neutered":"1","birthday":"2021-05-01","avatar":"${server.baseUrl()}files/wangcai.png"}""", returningUser("13800007777")).toString()
        // The id is the digits after the first "id": in the response text, e.g. "id":42 gives 42;
        // if no id is there, the !! fails the test.
        val id = Regex("\"id\":(\\d+)").find(added)!!.groupValues[1].toInt()

        // The pet card's health file edits it: the form is filled from the server; a new name is saved, still neutered.
        val d = homeWithPets("13800007777").step("tap:iv_personal_center").step("tap:旺财").step("tap:tv_edit_info")
        assertEquals(listOf("旺财", "柯基", "弟弟", "9"), listOf(d.text("tv_petName"), d.text("tv_category"), d.text("tv_gender"), d.text("tv_weight")))
        d.step("tap:lin_pet_name").step("type:et_petName=小旺").step("tap:tv_confirm").step("tap:tv_save")
        // A null top activity is accepted as well as any other screen, so either counts as leaving
        // the form.
        assertTrue("${d.top()}", d.top() == null || d.top() !is AddAPetActivity)
        val pet = api("GET", "ai/api/v1.0/ai/pet-profile?pet_profile_id=$id")
        assertTrue(pet, pet.contains("\"name\":\"小旺\"") && pet.contains("\"pet_variety\":\"柯基\"") && pet.contains("\"weight\":\"9\"") && pet.contains("\"is_neutered\":\"已绝育\""))

        // Delete asks first; confirmed, the pet is gone from the server and the form closes.
        val again = open("/home/add_a_pet/activity", "type" to 2, "pet_profile_id" to id)
        // This form was opened with type 2 and the pet's id, and delete asks for confirmation
        // before anything is sent.
        again.step("tap:tv_delete")
        assertTrue(again.texts().toString(), again.shows("确定要删除该宠物吗"))
        again.step("tap:确定")
        assertFalse("${again.top()}", again.top() is AddAPetActivity)
        // After the confirm tap, exactly one DELETE request is in the log.
        assertEquals(1, server.logLines().count { it == "http DELETE /ai/api/v1.0/ai/pet-profile" })
        assertFalse(api("GET", "ai/api/v1.0/ai/pet-profiles").contains("小旺"))
    }
}
