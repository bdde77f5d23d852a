/*
 * Starts the outfit gallery directly by intent, with one outfit shared by another user and one
 * unshared outfit of the signed-in user. A like raises the shown count from 0 to 1. The collection
 * tab then lists the other user's outfit, and the creations tab lists the user's own. Deleting
 * that one leaves the server's list of the user's creations empty.
 */
package app.welvovik.creative

import android.content.Intent
import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.start.Driver
import app.welvovik.ui.dress.PetDressActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PetDressTest : AppTest() {

    /** The outfit gallery (no screen opens it yet): an outfit liked into my collection, and my own creation deleted. */
    @Test
    fun aLikedOutfitIsCollectedAndMyCreationDeleted() {
        creation(tokenOf("13700003334"), 12, "换新装")
        login("13800007778").pass(3.0)
        val token = SharedPreferencesUtils.getAccessToken()
        // No title is given, so this creation is not shared to the plaza.
        creation(token, 12)
        // A fresh Driver starts the gallery by intent and settles 1500 ms before the app's clock
        // runs for 3 s.
        val d = Driver().apply { open(Intent(app, PetDressActivity::class.java)); settle(1500) }.pass(3.0)
        assertEquals("0", (d.find("tv_likes") as android.widget.TextView).text.toString())
        d.go("tap:iv_like", 2.0)
        assertEquals("1", (d.find("tv_likes") as android.widget.TextView).text.toString())

        d.go("tap:tv_my_collection", 3.0)
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("用户3334"))
        d.go("back")

        d.go("tap:tv_my_creations", 3.0)
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("晒太阳的猫"))
        d.go("tap:btn_delete", 2.0)
        assertEquals(0, call("POST", AI + "ai-gen-images-list", token, json("page" to 1, "limit" to 10)).getAsJsonObject("data").getAsJsonArray("items").size())
    }
}
