package app.welvovik.collar

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.welvovik.AppTest
import app.welvovik.service.BluetoothForegroundService
import app.welvovik.ui.bluetooth.DeviceSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BluetoothServiceTest : AppTest() {

    @Test
    fun afterARestartTheKeepAliveServiceReconnectsTheSavedCollarOnly() {
        val driver = login()
        bindCollar(addPet())
        // No collar saved on this phone yet: a restart starts nothing.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        driver.settle(300)
        assertNull(shadowOf(app).nextStartedService)

        // The settings screen saves the collar; the phone restarts before the service ran.
        driver.step("tap:iv_personal_center").step("tap:智能设备").step("tap:tv_confirm").step("tap:Collar-4455").step("allow")
        assertTrue(driver.top() is DeviceSettingActivity && driver.shows("连接中…"))
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        driver.settle(300)
        assertEquals(BluetoothForegroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        driver.pass(15.0) { driver.shows("已连接") }
        assertTrue(driver.texts().toString(), driver.shows("已连接"))
        // The keep-alive notification tells that the collar is connected, and which one.
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        assertTrue(notices.toString(), notices.any { it == "已连接设备: CZL_4455" })
        // The home screen below hears the connection and starts the keep-alive service too.
        assertEquals(BluetoothForegroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }
}
