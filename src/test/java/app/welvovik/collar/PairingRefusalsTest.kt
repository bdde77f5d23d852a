/*
 * Drives the add-device flow against a collar set to refuse enrollment, and checks two refusals in
 * turn. First, a seven-character password is turned down on the phone before anything is written
 * to the collar. Then a valid password reaches the collar, but enroll fails and the screen stays
 * on the Wi-Fi step. The collar's received() list keeps every command in order, so both refusals
 * are checked as exact lists.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.AddDeviceActivity
import app.welvovik.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PairingRefusalsTest : AppTest() {

    @Test
    fun aShortPasswordIsRefusedAndACollarOfAnotherAccountStaysOnTheWifiStep() {
        val driver = login()
        val collar = Phone.collar
        // Set before the flow starts, so that the enroll sent later is answered as bound to
        // another account.
        collar.setBoundElsewhere(true)
        driver.step("tap:iv_personal_center").step("tap:智能设备").step("tap:tv_confirm").step("tap:iv_add_device").step("allow")
        // The collar's first command appears in the asserts below; waiting for it makes sure the
        // connection is up before the Wi-Fi step.
        driver.step("tap:tv_connect_now").pass(10.0) { collar.received().isNotEmpty() }.pass(1.0)

        // Wi-Fi passwords have at least 8 characters: nothing goes to the collar.
        driver.step("tap:tv_connect").step("type:et_wifi_pwd=1234567").step("tap:tv_confirm")
        assertEquals("请输入正确的wifi密码", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("notifyenable"), collar.received())

        // The collar joins the network but answers enroll with "unbind": it belongs to someone else.
        driver.pass(1.0).step("type:et_wifi_pwd=secret123").step("tap:tv_confirm").pass(2.0)
        // The Wi-Fi command joins the SSID and the password with &&, and enroll comes right after
        // it; no later command means pairing stopped there.
        assertEquals(listOf("notifyenable", "SWL_cmd_wifi_ssid:Home&&password:secret123", "enroll"), collar.received())
        assertEquals("设备已被绑定", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.texts().toString(), driver.top() is AddDeviceActivity && driver.shows("当前WiFi为2.4GHz频段，可以连接") && !driver.shows("确认地址"))
    }
}
