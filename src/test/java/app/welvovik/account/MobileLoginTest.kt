/*
 * One-key login reads the number from the phone.number system property and signs in with it, and
 * that number is then stored as the user's phone.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MobileLoginTest : AppTest() {

    @Test
    fun oneKeyLoginSignsInWithThePhonesOwnNumber() {
        System.setProperty("phone.number", "13800001313")
        val driver = open("/home/login/activity").step("tap:cb_isAgree").step("tap:iv_phoneLogin").step("tap:tv_login")
        assertTrue("${driver.top()}", driver.top() is MainActivity)
        assertTrue(SharedPreferencesUtils.isLogin)
        assertEquals("13800001313", SharedPreferencesUtils.getPhone())
    }
}
