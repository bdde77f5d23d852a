/*
 * Checks that the voice-broadcast switch on the collar's privacy page starts off and that a tap
 * writes its new state to the shared preferences. It then leaves for the device settings and comes
 * back to see that the switch still shows that state.
 */
package app.welvovik.collar

import android.widget.CompoundButton
import app.welvovik.AppTest
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import app.welvovik.ui.bluetooth.PrivacyManagementActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyManagementTest : AppTest() {

    @Test
    fun theVoiceBroadcastSwitchIsSetFromTheCollarsSettingsAndKept() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        openCollarSettings(driver)

        driver.step("tap:item_privacy_management")
        assertTrue("${driver.top()}", driver.top() is PrivacyManagementActivity)
        // Looks the view up again on each call, so the check after coming back reads the view then
        // on screen, not the one found earlier.
        fun switch() = driver.find("btn_voice_broadcast") as CompoundButton
        assertFalse(switch().isChecked)
        driver.step("tap:btn_voice_broadcast")
        // The tap must reach the stored setting, not only the switch's look.
        assertTrue(SharedPreferencesUtils.getVoiceBroadcastSwitch())

        // Back in the settings and in again, the switch shows what was set.
        driver.step("tap:iv_back")
        assertTrue("${driver.top()}", driver.top() is DeviceSettingActivity)
        driver.step("tap:item_privacy_management")
        assertTrue(driver.top() is PrivacyManagementActivity && switch().isChecked)
    }
}
