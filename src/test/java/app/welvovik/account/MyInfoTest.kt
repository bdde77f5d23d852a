package app.welvovik.account

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.ui.MyInfoActivity
import app.welvovik.utils.SharedPreferencesUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Picks a photo in the album the app opened: the picker hands it back and closes. The results of
 * the screens the caller then starts for a result (the crop) go back to it, as Android does.
 */
internal fun Driver.pickPhoto(name: String, bytes: ByteArray? = null) {
    val photo = File(top()!!.cacheDir, name)
    photo.outputStream().use {
        if (bytes != null) it.write(bytes)
        else Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }
    val picker = top()!!
    val started = mutableListOf<Activity>()
    val app = picker.application
    val watcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { started += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
    app.registerActivityLifecycleCallbacks(watcher)
    SelectorProviders.getInstance().selectorConfig.onResultCallListener
        .onResult(arrayListOf(LocalMedia.generateLocalMedia(picker, photo.path)))
    picker.finish()
    settle(3000)
    app.unregisterActivityLifecycleCallbacks(watcher)
    for (done in started) {
        shadowOf(top()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }
    settle(3000)
}

class MyInfoTest : AppTest() {

    @Test
    fun nicknameGenderAndAvatarAreSavedToTheProfile() {
        login("13800004444")
        val driver = open("/home/my_info/activity")
        assertTrue(driver.texts().toString(), driver.shows("用户4444") && driver.shows("138****4444"))

        // A nickname the word check masks is refused before anything is saved.
        driver.step("type:tv_nickname=你去死吧").step("tap:tv_save")
        assertTrue(ShadowToast.showedToast("内容包含敏感词，请修改后重试"))
        assertTrue(driver.top() is MyInfoActivity)
        assertFalse(server.logLines().any { it == "http POST /auth/api/v1.0/auth/user-profile" })

        driver.step("tap:lin_select_gender").step("tap:btn_confirm")
        assertTrue(driver.texts().toString(), driver.shows("公"))

        driver.step("tap:iv_avatar")
        driver.pickPhoto("avatar.jpg")
        assertTrue(driver.top().toString(), driver.top() is MyInfoActivity)
        assertTrue(server.logLines().takeLast(10).toString(), server.logLines().any { it.startsWith("upload ") })

        driver.step("type:tv_nickname=小橘的主人").step("tap:tv_save")
        assertFalse(driver.top() is MyInfoActivity)
        val profile = serverGet("auth/api/v1.0/auth/user-profile", SharedPreferencesUtils.accessToken)
        assertTrue(profile, profile.contains("\"user_name\":\"小橘的主人\"") && profile.contains("\"gender\":\"公\""))
        assertTrue(profile, profile.contains("/files/"))
    }
}
