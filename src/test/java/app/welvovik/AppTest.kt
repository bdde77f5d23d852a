package app.welvovik

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.welvovik.start.Album
import app.welvovik.start.Driver
import app.welvovik.start.Phone
import app.welvovik.start.Services
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ServerStandIn

/**
 * Base of the app's tests: the server stand-in on a free loopback port with the app pointed at
 * it (the `welvovik.server` setting), the phone and its album, and the [Driver] that runs screens
 * as the app opens them (the app's services run as Android runs them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [Services::class])
abstract class AppTest {

    companion object {
        val server: ServerStandIn by lazy {
            ServerStandIn.start(0).also { System.setProperty("welvovik.server", it.baseUrl()) }
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpPhone() {
        Driver.server = server
        Phone.setUp(app)
        Album.setUp(app)
    }

    /** Opens the screen of a route as the app's ARouter calls do, with the given extras. */
    fun open(path: String, vararg extras: Pair<String, Any>): Driver {
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (key, value) ->
            when (value) {
                is Int -> postcard.withInt(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Long -> postcard.withLong(key, value)
                else -> postcard.withString(key, value.toString())
            }
        }
        postcard.navigation()
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no screen for $path")
        return Driver().apply { open(intent); settle(1500) }
    }

    /** The SMS code the server stand-in last wrote to its log for the phone. */
    fun smsCode(phone: String): String =
        server.logLines().last { it.startsWith("sms $phone ") }.substringAfterLast(' ')

    /** Logs in on the login screen with the phone and its SMS code, as a user does. */
    fun login(phone: String = "13800138000"): Driver {
        val driver = open("/home/login/activity")
        driver.step("type:et_phone=$phone").step("tap:tv_sendCode")
        driver.step("sms:et_code=$phone").step("tap:cb_isAgree").step("tap:tv_login")
        return driver
    }

    fun Driver.shows(text: String) = texts().any { it.contains(text) }

    /** The screen made again from its saved state, as the system does when the app's process is restored. */
    fun <T : Activity> restore(old: Activity, type: Class<T>): T {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(old, it) }
        return Robolectric.buildActivity(type, old.intent).setup(state).get()
    }
}

/** The texts of every shown view of the screen, also those below the window (as the user scrolls to them). */
fun Driver.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: android.view.View) {
        if (!view.isShown) return
        (view as? android.widget.TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { texts += it }
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(screen())
    return texts
}

/** A call to the server stand-in as the app's client makes it (JSON body, Bearer token). */
fun call(method: String, path: String, json: String = "{}", token: String = ""): JsonObject {
    val body = if (method == "GET") null else json.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(AppTest.server.baseUrl() + path.removePrefix("/"))
        .header("Authorization", "Bearer $token").method(method, body).build()
    return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
}
