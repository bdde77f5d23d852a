package app.welvovik.media

import app.welvovik.shownTexts
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import app.welvovik.AppTest
import app.welvovik.call
import app.welvovik.start.Driver
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.io.File

/*
 * What the media tests share: a call to the server stand-in as the app makes it, a returning
 * user with a pet, and waiting as a user waits.
 */

/** Logs in (the account and a pet made on the server first, unless [made]) and closes the welcome popups. */
fun AppTest.loggedIn(phone: String, pet: String = "团团", type: Int = 1, made: Boolean = false): Driver {
    if (!made) serverUser(phone, pet, type)
    val driver = login(phone)
    if (driver.find("稍后再说") != null) driver.step("tap:稍后再说")
    return driver
}

fun requestsTo(path: String) = AppTest.server.logLines().count { it.startsWith("http ") && it.contains(path) }

/** Lets [millis] pass on the app's clock (the Driver's waits leave it still): timers, debounced taps. */
fun Driver.later(millis: Long = 600): Driver {
    repeat((millis / 100).toInt()) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        settle(0)
    }
    settle(300)
    return this
}

/** A returning user's token: the account (and a pet) made on the server before the app logs in. */
fun serverUser(phone: String, pet: String = "豆豆", type: Int = 2): String {
    call("POST", "/auth/api/v1.0/auth/send-sms", """{"phone":"$phone"}""")
    val code = AppTest.server.logLines().last { it.startsWith("sms $phone ") }.substringAfterLast(' ')
    val login = call("POST", "/auth/api/v1.0/auth/sms-login", """{"phone":"$phone","code":"$code"}""")
    val token = login["data"].asJsonObject["auth_tokens"].asJsonObject["access_token"].asString
    call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"$pet","pet_type":"$type","gender":"1","birthday":"2022-01-01"}""", token)
    return token
}

/** What another user made and shared: a static meme of a photo, published with [title]. Returns its id. */
fun publishedMeme(token: String, title: String): Int {
    val png = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    val form = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("session_id", "s1")
        .addFormDataPart("file", "dog.png", png.toRequestBody("image/png".toMediaType())).build()
    val request = Request.Builder().url(AppTest.server.baseUrl() + "ai/api/v1.0/ai/ai-gen-meme")
        .header("Authorization", "Bearer $token").post(form).build()
    val made = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    val id = made["data"].asJsonObject["img_gen_id"].asInt
    call("PUT", "/ai/api/v1.0/ai/ai-gen-images/status?ai_gen_id=$id", """{"is_share":1,"title":"$title"}""", token)
    return id
}

/** Taps "立即生成" on the upload screen and follows the generation screen for [millis] of the app's clock. */
fun Driver.generate(millis: Long = 6000): Driver = step("tap:立即生成").later(millis)

/** Taps the view [name] in row [position] of the list [list], as a finger does. */
fun Driver.tapInRow(list: String, position: Int, name: String): Driver {
    val res = top()!!.resources
    val rv = find(list) as androidx.recyclerview.widget.RecyclerView
    val row = rv.findViewHolderForAdapterPosition(position)?.itemView ?: error("no row $position in $list")
    row.findViewById<android.view.View>(res.getIdentifier(name, "id", top()!!.packageName))!!.performClick()
    settle(1500)
    return this
}


fun Driver.seen(text: String) = shownTexts().any { it.contains(text) }

/** The logged-in user's token, as the app keeps it. */
fun token() = app.welvovik.utils.SharedPreferencesUtils.accessToken

/** Taps a view by id name even when it lies below the window (as a user scrolls to it). */
fun Driver.press(name: String): Driver {
    val activity = top()!!
    screen().findViewById<android.view.View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!.performClick()
    settle(1500)
    return this
}
