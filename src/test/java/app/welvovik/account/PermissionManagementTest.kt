package app.welvovik.account

import android.widget.CompoundButton
import app.welvovik.AppTest
import app.welvovik.ui.LoginActivity
import app.welvovik.ui.PermissionManagementActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionManagementTest : AppTest() {

    @Test
    fun switchesKeepTheirSettingAndWithdrawingAuthorizationLogsOut() {
        val driver = login("13800007777").step("tap:iv_personal_center").step("tap:lin_setting").step("tap:tv_permission_management")
        fun switch(name: String) = driver.find(name) as CompoundButton
        // Each switch says what it turns on or off; the microphone one shows the permission, not yet asked for.
        assertFalse(switch("麦克风权限").isChecked)
        assertFalse(switch("语音播报").isChecked)
        driver.step("tap:语音播报")
        assertTrue(SharedPreferencesUtils.getVoiceBroadcastSwitch())

        // 取消 keeps the authorization and puts the switch back on; 确定 withdraws it and ends the session.
        driver.step("tap:账号授权").step("tap:tv_cancel")
        assertTrue(driver.top() is PermissionManagementActivity && switch("账号授权").isChecked)
        assertTrue(SharedPreferencesUtils.isLogin)

        driver.later().step("tap:账号授权").step("tap:tv_confirm")
        assertTrue("${driver.top()}", driver.top() is LoginActivity)
        assertFalse(SharedPreferencesUtils.isLogin)
        driver.step("back")
        assertNull("${driver.top()}", driver.top())
    }
}
