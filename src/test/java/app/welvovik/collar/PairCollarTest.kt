package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.AddAddressSuccessActivity
import app.welvovik.ui.bluetooth.DeviceListActivity
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import app.welvovik.ui.bluetooth.MapSelectAddressActivity
import app.welvovik.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PairCollarTest : AppTest() {

    @Test
    fun pairingFromThePersonalCentreBindsTheCollarToTheDog() {
        val driver = login()
        addPet("Mochi")
        val collar = Phone.collar
        driver.step("tap:iv_personal_center").step("tap:智能设备").step("tap:tv_confirm")
        assertTrue(driver.texts().toString(), driver.top() is DeviceListActivity && driver.shows("无设备"))

        // Bluetooth: the scan finds the collar, connecting reads its MAC.
        driver.step("tap:iv_add_device").step("allow")
        assertTrue(driver.texts().toString(), driver.shows("CZL_4455") && driver.shows("已发现1个项圈设备"))
        driver.step("tap:tv_connect_now").pass(10.0) { collar.received().isNotEmpty() }.pass(1.0)
        // Wi-Fi: the home network goes to the collar, which joins it; the server binds it.
        driver.step("tap:tv_connect").step("type:et_wifi_pwd=secret123").step("tap:tv_confirm").pass(2.0)
        assertEquals("Home", collar.wifiSsid())
        // Home site: picked on the map, 20 m safe radius, sent to the server and the collar.
        driver.step("tap:layout_select_address")
        assertTrue(driver.top() is MapSelectAddressActivity)
        driver.step("tap:Maple Court")
        driver.step("tap:20米").step("tap:确认地址").pass(1.0)
        assertTrue(driver.texts().toString(), driver.top() is AddAddressSuccessActivity && driver.shows("添加设备成功"))
        assertEquals("114.2353&&22.7065&&20", collar.setting("location"))
        // The dog: linked on the server, the collar told it is bound, the list shows it.
        driver.step("tap:选择宠物").step("tap:Mochi").step("tap:确认绑定").pass(1.0)
        assertTrue(driver.texts().toString(), driver.top() is DeviceListActivity && driver.shows("绑定宠物：Mochi"))
        assertEquals(listOf("notifyenable", "SWL_cmd_wifi_ssid:Home&&password:secret123", "enroll",
            "SWL_cmd_location:114.2353&&22.7065&&20", "SWL_cmd_binded"), collar.received())
        // Its settings show the home address that pairing sent.
        driver.step("tap:Collar-4455")
        assertTrue(driver.texts().toString(), driver.top() is DeviceSettingActivity && driver.shows("12 Maple Rd"))
        val binding = api("GET", "hd/api/v1/device-binding?binding_id=1")
        assertTrue(binding, binding.contains("\"address\":\"12 Maple Rd\"") && binding.contains("\"pet_profile_id\":1"))
    }
}
