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
        login("13800007777").dropFinished()
        val driver = open("/home/permission_management/activity")
        fun switch(name: String) = driver.find(name) as CompoundButton
        // Each switch says what it turns on or off; the microphone one shows the permission as granted.
        assertTrue(switch("麦克风权限").isChecked)
        assertFalse(switch("语音播报").isChecked)
        driver.step("tap:语音播报")
        assertTrue(SharedPreferencesUtils.getVoiceBroadcastSwitch())

        // Keeping the authorization puts the switch back on.
        driver.step("tap:账号授权")
        assertTrue(driver.texts().toString(), driver.shows("关闭授权后将退出登录"))
        driver.step("tap:保持授权")
        assertTrue(driver.top() is PermissionManagementActivity && switch("账号授权").isChecked)
        assertTrue(SharedPreferencesUtils.isLogin)

        driver.later().step("tap:账号授权").step("tap:关闭并退出登录")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        assertFalse(SharedPreferencesUtils.isLogin)
    }
}
