/*
 * Saves a favourite place from the walk screen and reads it back. startWalk opens the walk with
 * trip and binding ids of 1. The saved entry is checked on the server, then listed on the walk.
 * Finally it is deleted through its details and confirmed gone with the same GET.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.CutePetTravelActivity
import app.welvovik.ui.bluetooth.FavoriteActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoritePlaceTest : AppTest() {

    @Test
    fun aPlaceSavedOnTheWalkIsListedAmongTheFavourites() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        openCollarSettings(driver)
        val walk = startWalk(this)

        walk.step("tap:tv_favorite").step("tap:iv_add_favorite")
        assertTrue(walk.top() is FavoriteActivity)
        walk.step("type:et_title=Dog park").step("type:et_content_details=Big lawn").step("tap:tv_login")
        assertTrue(walk.top() is CutePetTravelActivity)
        val saved = api("GET", "hd/api/v1/favorite-location?device_binding_id=1")
        // Plain substring checks on the JSON: the place keeps the phone's home fix and the id of
        // the trip it was saved on.
        assertTrue(saved, saved.contains("\"title\":\"Dog park\"") && saved.contains("\"location\":\"$HOME\"") && saved.contains("\"travel_id\":1"))

        walk.pass(1.0).step("tap:tv_favorite")
        assertTrue(walk.texts().toString(), walk.shows("Dog park"))

        // Deleted from its details once the user confirms: gone from the server.
        walk.step("tap:Dog park").step("tap:tv_delete").step("tap:确定").pass(1.0)
        val left = api("GET", "hd/api/v1/favorite-location?device_binding_id=1")
        assertTrue(left, !left.contains("Dog park"))
    }
}
