/*
 * Covers the related-pets entry of the collar settings in two states. With a dog bound, the page
 * shows the dog and a date. Unlinking takes two confirm taps, and the server's binding already
 * holds pet_profile_id 0 between them; afterwards the settings show the unbound text. With a
 * collar bound to 0, the same entry opens a dog chooser whose return button leads to the device
 * list.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.RelatedPetsActivity
import app.welvovik.ui.bluetooth.DeviceAssociatedPetActivity
import app.welvovik.ui.bluetooth.DeviceListActivity
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class RelatedPetsTest : AppTest() {

    @Test
    fun theLinkedDogIsShownAndUnlinkingFreesTheCollar() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        openCollarSettings(driver).step("tap:layout_related_pets")
        assertTrue(driver.texts().toString(), driver.top() is RelatedPetsActivity && driver.shows("Mochi") && driver.shows("2022-01-01"))

        driver.step("tap:解绑设备").step("tap:tv_confirm")
        val binding = api("GET", "hd/api/v1/device-binding?binding_id=1")
        // Checked between the two confirm taps, so the server has cleared the pet before the
        // second one.
        assertTrue(binding, binding.contains("\"pet_profile_id\":0"))
        driver.step("tap:tv_confirm")
        assertTrue(driver.texts().toString(), driver.top() is DeviceSettingActivity && driver.shows("暂未绑定"))
    }
}

class ChoosingADogTest : AppTest() {

    @Test
    fun aCollarWithoutADogOffersTheDogsAndItsReturnButtonGoesBackToTheDeviceList() {
        val driver = login()
        addPet("Mochi")
        // Binds with 0 in place of a pet, the same pet_profile_id an unlinked binding has.
        bindCollar(0)
        openCollarSettings(driver).step("tap:layout_related_pets")
        assertTrue(driver.texts().toString(), driver.top() is DeviceAssociatedPetActivity && driver.shows("Mochi"))

        driver.step("tap:返回设备列表")
        assertTrue(driver.texts().toString(), driver.top() is DeviceListActivity && driver.shows("Collar-4455"))
    }
}
