package app.welvovik.account

import android.widget.CompoundButton
import app.welvovik.AppTest
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.PermissionManagementActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionManagementTest : AppTest() {

    @Test
    fun switchesKeepTheirSettingAndWithdrawingAuthorizationLogsOut() {
        login("13800007777")
        val driver = open("/home/permission_management/activity")
        fun switch(name: String) = driver.find(name) as CompoundButton
        // The microphone switch shows the permission as granted.
        assertTrue(switch("btn_audio").isChecked)
        assertFalse(switch("btn_voice_broadcast").isChecked)
        driver.step("tap:btn_voice_broadcast")
        assertTrue(SharedPreferencesUtils.getVoiceBroadcastSwitch())

        // Keeping the authorization puts the switch back on.
        driver.step("tap:btn_authorization").step("tap:tv_confirm")
        assertTrue(driver.top() is PermissionManagementActivity && switch("btn_authorization").isChecked)
        assertTrue(SharedPreferencesUtils.isLogin)

        driver.later().step("tap:btn_authorization").step("tap:tv_cancel")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        assertFalse(SharedPreferencesUtils.isLogin)
    }
}
