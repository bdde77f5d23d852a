package app.welvovik.creative

import android.view.View
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.start.Driver
import app.welvovik.ui.dress.CreatePetOutfitsActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The submit button, below the window until the user scrolls to it. */
private fun Driver.submit(): View = screen().findViewById(top()!!.resources.getIdentifier("tv_submit", "id", top()!!.packageName))

class CustomOutfitTest : AppTest() {

    /** A photo of the wished look, shown under the blurred panel, and a description make an outfit. */
    @Test
    fun aPhotoAndADescriptionMakeAnOutfitOfTheChosenStyle() {
        login("13800007792").pass(3.0)
        val d = open("/home/create_pet_outfits/activity").pass(1.0)
        d.pick("layout_upload_photos", photo("pet.png"))
        d.step("type:et_keyword_description=戴红色围巾")
        assertTrue(d.submit().isEnabled)
        d.go("tap:tv_submit", 8.0)

        assertTrue("${d.top()}", d.top() !is CreatePetOutfitsActivity)
        val token = SharedPreferencesUtils.getAccessToken()
        val mine = call("POST", AI + "ai-gen-images-list", token, json("page" to 1, "limit" to 10)).getAsJsonObject("data").getAsJsonArray("items")
        assertEquals(mine.toString(), 1, mine.size())
        assertTrue(mine.toString(), mine[0].toString().contains("戴红色围巾"))
    }
}
