package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.WifiSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.collar.Collar

class WifiSettingTest : AppTest() {

    @Test
    fun aFiveGigahertzNetworkIsRefusedAndTheTwoPointFourOneGoesToTheCollar() {
        val driver = login()
        atHome()
        bindCollar(addPet())
        val collar = Collar.putInRange(app)
        openCollarSettings(driver).step("tap:layout_wifi_info")
        assertTrue(driver.top() is WifiSettingActivity)

        onWifi("Office-5G", 5180)
        wifiScanDone()
        assertTrue(driver.texts().toString(), driver.shows("切换网络") && driver.shows("仅支持2.4GHz频段WiFi，请切换网络"))
        driver.step("tap:切换网络")
        assertTrue(driver.top() is WifiSettingActivity && collar.received().none { it.startsWith("SWL_cmd_wifi") })

        onWifi("Office", 2412)
        wifiScanDone()
        driver.pass(1.0).step("tap:立即连接")
        // Nothing typed yet, nothing failed: the popup asks for the password.
        assertTrue(driver.texts().toString(), !driver.shows("密码验证失败"))
        driver.step("type:请输入Wi-Fi密码=office123").step("tap:tv_confirm").pass(1.0)
        assertEquals("SWL_cmd_wifi_ssid:Office&&password:office123", collar.received().last())
        assertEquals("Office", collar.wifiSsid())
    }
}
