/*
 * Checks the collar settings screen for a dog whose collar is bound through the API, after
 * openCollarSettings has let the keep-alive service connect. It reads the shown status, pulls to
 * refresh and inspects only the new log lines, then visits firmware upgrade. Deleting has an
 * order: the collar's reset must be its last received command before the list shows no device and
 * the binding's PUT is logged.
 */
package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.DeviceListActivity
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import app.welvovik.ui.bluetooth.FirmwareUpgradeActivity
import app.welvovik.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceSettingTest : AppTest() {

    @Test
    fun settingsShowTheConnectedCollarAndDeletingResetsAndUnbindsIt() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        val collar = Phone.collar
        // The screen asks for the keep-alive service, which connects the saved collar.
        openCollarSettings(driver)
        assertTrue(driver.top() is DeviceSettingActivity)
        assertTrue(driver.texts().toString(), driver.shows("已连接") && driver.shows("65%") && driver.shows("Mochi")
                && driver.shows("安全范围半径：20米") && driver.shows("v1") && driver.shows("Home"))

        // Pulling the screen down loads the binding and the device again.
        val before = server.logLines().size
        driver.step("swipe:refreshLayout=down").pass(2.0)
        val sent = server.logLines().drop(before)
        assertTrue(sent.toString(), sent.containsAll(listOf("http GET /hd/api/v1/device-binding", "http GET /hd/api/v1/device")))
        assertTrue(driver.texts().toString(), driver.shows("Sunny Garden") && driver.shows("v1") && driver.shows("Home"))

        driver.step("tap:item_firmware_upgrade")
        assertTrue(driver.top() is FirmwareUpgradeActivity && driver.shows("已是最新版本"))
        driver.step("back")

        // Deleting: the collar resets itself, then the binding is removed on the server.
        driver.step("tap:删除设备").step("tap:确认删除").pass(2.0)
        // received().last() is the most recent command, so any write to the collar after the reset
        // would fail this check.
        assertEquals("SWL_cmd_init_device", collar.received().last())
        assertTrue(driver.texts().toString(), driver.top() is DeviceListActivity && driver.shows("无设备"))
        assertTrue(server.logLines().contains("http PUT /hd/api/v1/device-binding"))
    }
}
