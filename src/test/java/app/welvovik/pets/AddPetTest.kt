/*
 * Drives the add-pet form end to end through the UI and checks that the server keeps what was
 * entered. A logged-in Driver opens the personal centre and fills every row: avatar through pick,
 * name, breed, gender, the birthday wheel, the weight ruler and sterilisation. It reads back what
 * the form shows, saves, then fetches the pet list with api and looks for each field in the raw
 * response text.
 */
package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.MainActivity
import app.welvovik.collar.api
import app.welvovik.ui.AddAPetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AddPetTest : AppTest() {

    @Test
    fun aPetAddedInThePersonalCentreIsKeptByTheServer() {
        val d = login("13800006666")
        d.step("tap:iv_personal_center").step("tap:tv_addPet")
        assertTrue("${d.top()}", d.top() is AddAPetActivity)
        d.pick("layout_avatar", photo("pet.jpg"))
        d.step("tap:lin_pet_name").step("type:et_petName=豆豆").step("tap:tv_confirm")
        d.step("tap:lin_category").tapText("布偶猫")
        d.step("tap:lin_gender").step("tap:btn_confirm")
        d.step("tap:lin_birthday").drag("year", 0f, 200f).step("tap:btn_confirm")
        d.step("tap:lin_weight").drag("birthRulerView", 700f, 0f).step("tap:tv_confirm")
        d.step("tap:lin_sterilization").step("tap:btn_confirm")
        assertEquals(listOf("豆豆", "布偶猫", "弟弟", "已绝育"),
            listOf(d.text("tv_petName"), d.text("tv_category"), d.text("tv_gender"), d.text("tv_sterilization")))
        // The birthday and weight come from drags on a wheel and a ruler, so their exact values
        // are not fixed in the test; they are read from the form here and then looked for on the
        // server instead.
        val birthday = d.text("tv_birthday")
        val weight = d.text("tv_weight")

        d.step("tap:tv_save")
        // Only the type of the top activity is checked, so any screen other than the form counts
        // as a finished save.
        assertTrue("${d.top()}", d.top() !is AddAPetActivity)
        val pets = api("GET", "ai/api/v1.0/ai/pet-profiles")
        // These are substring checks on the raw response, so field order does not matter; the
        // birthday has no closing quote, so the stored value need only start with the shown text,
        // and "/files/" only has to appear somewhere in the list.
        for (field in listOf("\"name\":\"豆豆\"", "\"pet_variety\":\"布偶猫\"", "\"gender\":\"弟弟\"", "\"pet_type\":\"cat\"",
                "\"is_neutered\":\"已绝育\"", "\"birthday\":\"$birthday", "\"weight\":\"$weight\"", "/files/"))
            assertTrue("$field in $pets", pets.contains(field))

        // Back home from the personal centre.
        d.step("back")
        assertTrue("${d.top()}", d.top() is MainActivity)
    }
}
