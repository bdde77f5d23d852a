/*
 * Moves the collar's home to a place picked on the map, then reads the binding back from the API.
 * The map first lists places near the phone's fix with their distances. Searching replaces them
 * with name matches, and clearing the search restores them. A near place is taken directly, while
 * one beyond 200 m needs a confirmed popup first.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.shop.showsBelow
import app.welvovik.shownTexts
import app.welvovik.start.Phone
import app.welvovik.ui.bluetooth.AddressSettingActivity
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import app.welvovik.ui.bluetooth.MapSelectAddressActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class MapAddressTest : AppTest() {

    @Test
    fun theHomeIsMovedToAPlacePickedOnTheMap() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        openCollarSettings(driver)

        driver.step("tap:layout_address")
        assertTrue("${driver.top()}", driver.top() is AddressSettingActivity)
        driver.step("tap:layout_select_address")
        val map = driver.top()!!
        assertTrue("$map", map is MapSelectAddressActivity)
        // The places within 1 km of the phone's fix, with their distance.
        val shown = driver.shownTexts()
        // Hill Tower is outside the nearby list, so it can only appear through the search.
        assertTrue(shown.toString(), shown.containsAll(listOf("Maple Court", "12 Maple Rd", "100米")) && !shown.contains("Hill Tower"))

        // A name is looked up wherever it is; clearing it goes back to the places around.
        driver.step("type:et_search=Hill")
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("Hill Tower") && !driver.showsBelow("Maple Court"))
        driver.step("type:et_search=")
        driver.step("tap:Maple Court")
        assertTrue(driver.shownTexts().toString(), driver.top() is AddressSettingActivity && driver.shownTexts().containsAll(listOf("Maple Court", "12 Maple Rd")))
        driver.step("tap:tv_confirm_address")
        assertTrue("${driver.top()}", driver.top() is DeviceSettingActivity)
        val binding = api("GET", "hd/api/v1/device-binding?binding_id=1")
        assertTrue(binding, binding.contains("\"placemark\":\"Maple Court\"") && binding.contains("\"address\":\"12 Maple Rd\"")
            && binding.contains("\"location\":\"${Phone.HOME_LNG},22.7065\""))

        // A place beyond 200 m of the phone is used once the user confirms the popup's question.
        driver.step("tap:layout_address").step("tap:layout_select_address").step("type:et_search=Hill").step("tap:Hill Tower")
        assertTrue(driver.shownTexts().toString(), driver.shows("设置的位置与当前定位距离较远，确定使用该位置吗？"))
        driver.step("tap:确定").step("tap:tv_confirm_address")
        assertTrue(api("GET", "hd/api/v1/device-binding?binding_id=1").contains("\"placemark\":\"Hill Tower\""))
    }
}
