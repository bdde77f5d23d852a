/*
 * Walks the pet outfits flow. The plaza lists another user's shared outfit, and "开始创作" opens the
 * upload page. After a tap on the auto-publish box, the generated outfit lands on the waiting page
 * instead of being published. The server then holds one creation with is_share 0, and deleting it
 * from the waiting page leaves the user's list empty.
 */
package app.welvovik.creative

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.NewPetVisionUploadImage
import app.welvovik.ui.dress.PetOutfitsActivity
import app.welvovik.ui.vision.WaitingReleaseActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PetOutfitsTest : AppTest() {

    /** Pet outfits: the outfit plaza, an outfit made without publishing, kept for later, then deleted. */
    @Test
    fun anOutfitIsMadeKeptUnpublishedAndDeleted() {
        val other = tokenOf("13700003333")
        creation(other, 12, "换新装")
        val d = login("13800007777").pass(3.0)
        // tapIfShown closes the dismissable popup only when it appears, so the test holds either
        // way.
        d.go("tap:btn_tab_play").go("tap:layout_pet_outfits").tapIfShown("iv_dismiss")
        assertTrue("${d.top()}", d.top() is PetOutfitsActivity)
        assertTrue(d.texts().toString(), d.shows("用户3333"))

        d.go("tap:开始创作")
        assertTrue("${d.top()}", d.top() is NewPetVisionUploadImage)
        assertTrue(d.texts().toString(), d.shows("剩余5次机会"))
        d.pick("iv_select_picture", photo("pet.png"))
        d.step("type:et_style_description=戴红色围巾")
        d.go("tap:cb_automatic_publishing")
        // Taps generate and lets the app's clock run 8 s so that the generation screen's polls can
        // finish.
        d.generate()

        // Not published: the result waits on its own page with what was asked for.
        assertTrue("${d.top()} ${d.texts()}", d.top() is WaitingReleaseActivity)
        // No style was tapped, so the style shown is the one the page started with.
        assertTrue(d.texts().toString(), d.shows("戴红色围巾") && d.shows("休闲自由"))
        val token = SharedPreferencesUtils.getAccessToken()
        val mine = call("POST", AI + "ai-gen-images-list", token, json("page" to 1, "limit" to 10)).getAsJsonObject("data").getAsJsonArray("items")
        assertEquals(1, mine.size())
        // is_share 0 shows that the server kept the creation unpublished.
        assertEquals(0, mine[0].asJsonObject["is_share"].asInt)

        d.go("tap:btn_delete").go("tap:确定")
        assertTrue("${d.top()}", d.top() !is WaitingReleaseActivity)
        // The list is read again after the delete, so the confirm must have reached the server and
        // not only closed the page.
        assertEquals(0, call("POST", AI + "ai-gen-images-list", token, json("page" to 1, "limit" to 10)).getAsJsonObject("data").getAsJsonArray("items").size())
    }
}
