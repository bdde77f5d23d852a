package app.welvovik.collar

import android.location.Address
import android.location.Geocoder
import app.welvovik.AppTest
import app.welvovik.shop.deliverResult
import app.welvovik.shop.showsBelow
import app.welvovik.shop.tapText
import app.welvovik.shownTexts
import app.welvovik.ui.bluetooth.AddressSettingActivity
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import app.welvovik.ui.bluetooth.MapSelectAddressActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.collar.Collar
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@Config(shadows = [MapAddressTest.PlacesAroundHome::class])
class MapAddressTest : AppTest() {

    /** The phone's geocoder: the addresses it knows around home, one 100 m north, one 2 km away. */
    @Implements(Geocoder::class)
    class PlacesAroundHome {
        companion object {
            @JvmStatic @Implementation fun isPresent() = true
        }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            places

        @Implementation
        fun getFromLocationName(name: String, maxResults: Int): List<Address> = places.filter { it.featureName.contains(name) }

        private val places get() = listOf(place("Maple Court", "12 Maple Rd", 22.7065), place("Hill Tower", "8 Hill Rd", 22.7236))

        private fun place(name: String, line: String, lat: Double) = Address(Locale.getDefault()).apply {
            featureName = name; setAddressLine(0, line); latitude = lat; longitude = HOME_LNG
        }
    }

    @Test
    fun theHomeIsMovedToAPlacePickedOnTheMap() {
        val driver = login()
        atHome()
        bindCollar(addPet("Mochi"))
        Collar.putInRange(app)
        openCollarSettings(driver)

        driver.step("tap:layout_address")
        assertTrue("${driver.top()}", driver.top() is AddressSettingActivity)
        driver.step("tap:layout_select_address")
        val map = driver.top()!!
        assertTrue("$map", map is MapSelectAddressActivity)
        // The places within 1 km of the phone's fix, with their distance.
        val shown = driver.shownTexts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Maple Court", "12 Maple Rd", "100米")) && !shown.contains("Hill Tower"))

        // A name is looked up wherever it is; clearing it goes back to the places around.
        driver.step("type:et_search=Hill")
        assertTrue(driver.shownTexts().toString(), driver.showsBelow("Hill Tower") && !driver.showsBelow("Maple Court"))
        driver.step("type:et_search=")
        driver.tapText("Maple Court").deliverResult(map)
        assertTrue(driver.shownTexts().toString(), driver.top() is AddressSettingActivity && driver.shownTexts().containsAll(listOf("Maple Court", "12 Maple Rd")))
        driver.step("tap:tv_confirm_address")
        assertTrue("${driver.top()}", driver.top() is DeviceSettingActivity)
        val binding = api("GET", "hd/api/v1/device-binding?binding_id=1")
        assertTrue(binding, binding.contains("\"placemark\":\"Maple Court\"") && binding.contains("\"address\":\"12 Maple Rd\"")
            && binding.contains("\"location\":\"$HOME_LNG,22.7065\""))
    }
}
