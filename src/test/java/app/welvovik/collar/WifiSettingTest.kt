/*
 * Checks the collar's Wi-Fi page against the phone's current network. On a 5180 MHz network it
 * offers the switch-network prompt and sends nothing to the collar. After the phone joins a 2412
 * MHz network, the connect popup sends the SSID and password, and the collar then reports that
 * SSID.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.WifiSettingActivity
import app.welvovik.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WifiSettingTest : AppTest() {

    @Test
    fun aFiveGigahertzNetworkIsRefusedAndTheTwoPointFourOneGoesToTheCollar() {
        val driver = login()
        bindCollar(addPet())
        val collar = Phone.collar
        openCollarSettings(driver).step("tap:layout_wifi_info")
        assertTrue(driver.top() is WifiSettingActivity)

        // 5180 MHz lies in the 5 GHz band and 2412 MHz in the 2.4 GHz band; the page goes by the
        // band.
        Phone.joinWifi("Office-5G", 5180)
        assertTrue(driver.texts().toString(), driver.shows("切换网络") && driver.shows("仅支持2.4GHz频段WiFi，请切换网络"))
        driver.step("tap:切换网络")
        assertTrue(driver.top() is WifiSettingActivity && collar.received().none { it.startsWith("SWL_cmd_wifi") })

        Phone.joinWifi("Office", 2412)
        driver.pass(1.0).step("tap:立即连接")
        // Nothing typed yet, nothing failed: the popup asks for the password.
        assertTrue(driver.texts().toString(), !driver.shows("密码验证失败"))
        driver.step("type:请输入Wi-Fi密码=office123").step("tap:tv_confirm").pass(1.0)
        assertEquals("SWL_cmd_wifi_ssid:Office&&password:office123", collar.received().last())
        // wifiSsid() is the collar's own state, so this shows the command was applied and not only
        // received.
        assertEquals("Office", collar.wifiSsid())
    }
}
