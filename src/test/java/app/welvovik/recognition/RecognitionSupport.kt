package app.welvovik.recognition

import app.welvovik.shownTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.call as serverCall
import app.welvovik.start.Driver
import app.welvovik.utils.SharedPreferencesUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/*
 * What the recognition tests share: a user with a pet on the server who logs in and opens the
 * recognition tab, the time the AI takes, and the records the server keeps of what the app
 * sent.
 */

/** A call to the server stand-in with the user's token (for what other screens did before, and to read what was kept). */
fun AppTest.call(method: String, path: String, json: String = "{}", token: String = SharedPreferencesUtils.accessToken): JsonObject =
    serverCall(method, path, json, token)

/** The id of the pet [recognitionTab] added. */
var petId = 0

/** A user whose pet [pet] (type 1 cat, 2 dog) is on the server logs in and opens the recognition tab. */
fun AppTest.recognitionTab(phone: String, pet: String = "团团", type: Int = 1): Driver {
    call("POST", "/auth/api/v1.0/auth/send-sms", """{"phone":"$phone"}""")
    val login = call("POST", "/auth/api/v1.0/auth/sms-login", """{"phone":"$phone","code":"${smsCode(phone)}"}""")
    val token = login["data"].asJsonObject["auth_tokens"].asJsonObject["access_token"].asString
    val added = call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"$pet","pet_type":"$type","gender":"1","birthday":"2022-01-01","weight":"4"}""", token)
    petId = added["data"].asJsonObject["id"].asInt
    val driver = login(phone)
    if (driver.find("稍后再说") != null) driver.step("tap:稍后再说")
    return driver.step("tap:识别")
}

/** The newest report record of the user, as the server keeps it (what the app sent and what the AI made of it). */
fun AppTest.lastRecord(): JsonObject {
    val rows = call("POST", "/ai/api/v1.0/ai/medical-record-list", """{"page":1,"limit":50}""")["data"].asJsonArray
    val id = rows.maxOf { it.asJsonObject["id"].asInt }
    return call("GET", "/ai/api/v1.0/ai/medical-record?report_id=$id")["data"].asJsonObject
}

/**
 * A photo check the user ran earlier (as the recognition screens do: session, upload, report):
 * [module] 5 for cats and dogs, 9 for exotic pets.
 */
fun AppTest.earlierCheck(module: Int, sub: Int, photo: String) {
    val session = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2",
        """{"content":"","cost_type":0,"module_type":$module,"sub_module_type":$sub,"pet_profile_id":$petId}""")["data"].asJsonObject
    val file = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("file", photo, ByteArray(600) { (it * 7).toByte() }.toRequestBody("image/jpeg".toMediaType())).build()
    val upload = Request.Builder().url(AppTest.server.baseUrl() + "ai/api/v1.0/ai/upload-image-oss").post(file)
        .header("Authorization", "Bearer " + SharedPreferencesUtils.accessToken).build()
    val url = JsonParser.parseString(OkHttpClient().newCall(upload).execute().body!!.string()).asJsonObject["data"].asJsonObject["url"].asString
    call("POST", "/ai/api/v1.0/ai/" + (if (module == 9) "aipic-exotic/report-app" else "aipic/report-v2"),
        """{"img_url":"$url","report_url":"$url","pet_profile_id":$petId,"session_id":"${session["session_id"].asString}","sub_module_type":$sub}""")
}

fun requests(path: String) = AppTest.server.logLines().count { it.startsWith("http ") && it.contains(path) }

/** Lets up to [seconds] pass on the app's clock (its animations and delays) until [until] holds. */
fun Driver.pass(seconds: Double, until: () -> Boolean = { false }): Driver {
    repeat((seconds * 5).toInt()) {
        if (until()) return this
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        settle(200)
    }
    return this
}


/** The text of the view [id] (by id name) of the screen. */
fun Driver.text(id: String): String {
    val view = screen().findViewById<View>(top()!!.resources.getIdentifier(id, "id", top()!!.packageName))
    return (view as TextView).text.toString()
}

/** Whether a shown view of the screen (also below the window) has [text] in it. */
fun Driver.has(text: String) = shownTexts().any { it.contains(text) }
