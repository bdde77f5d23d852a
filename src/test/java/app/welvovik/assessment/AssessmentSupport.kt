package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.utils.SharedPreferencesUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * What the assessment tests share: calls to the server stand-in for what other screens did before
 * (the account, its pets), and waiting for the AI's answers as a user does.
 */

/** A returning user with pets (name to pet_type) made on the server, logged in through the login screen. */
fun AppTest.userWithPets(phone: String, vararg pets: Pair<String, Int>): Driver {
    call("POST", "/auth/api/v1.0/auth/send-sms", """{"phone":"$phone"}""")
    val login = call("POST", "/auth/api/v1.0/auth/sms-login", """{"phone":"$phone","code":"${smsCode(phone)}"}""")
    val token = login["data"].asJsonObject["auth_tokens"].asJsonObject["access_token"].asString
    pets.forEach { (name, type) ->
        call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"$name","pet_type":"$type","gender":"1","weight":"6","birthday":"2022-01-01"}""", token)
    }
    val driver = login(phone)
    if (driver.find("稍后再说") != null) driver.step("tap:稍后再说")
    return driver
}

fun requests(path: String) = AppTest.server.logLines().filter { it.startsWith("http ") && it.contains(path) }

/** Lets the app run until the condition holds (or the time is up), as a user waits for a reply. */
fun Driver.until(seconds: Int, condition: () -> Boolean): Driver {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition() && System.currentTimeMillis() < end) settle(500)
    return this
}


/**
 * Lets [seconds] pass on the app's clock (animations, delayed work), stopping early once [until] holds.
 * With the Choreographer paused (screens whose animations loop forever), frames are drawn only as the clock moves.
 */
fun Driver.pass(seconds: Double, until: () -> Boolean = { false }): Driver {
    repeat((seconds * 10).toInt()) {
        if (until()) return this
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        settle(0)
    }
    return this
}

/** Carries out the steps, each followed by 0.6 s on the app's clock. */
fun Driver.go(vararg steps: String): Driver {
    steps.forEach { step(it).pass(0.6) }
    return this
}

/** The logged-in user's pet of that name, as the app keeps it. */
fun petId(name: String) = SharedPreferencesUtils.getAllPet().first { it.name == name }.id

/**
 * A case file sent from the mini-program for the pet: the file uploaded, then handed in for analysis
 * in a session of its own. Returns the server's case.
 */
fun AppTest.fileCase(petId: Int, fileName: String): JsonObject {
    val token = SharedPreferencesUtils.accessToken
    val session = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2", """{"module_type":20,"pet_profile_id":$petId,"content":"病历"}""", token)
    val sessionId = session["data"].asJsonObject["session_id"].asString
    val file = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("file", fileName, "化验单".toByteArray().toRequestBody("image/jpeg".toMediaType())).build()
    val upload = Request.Builder().url(AppTest.server.baseUrl() + "ai/api/v1.0/ai/upload-image-oss").post(file)
        .header("Authorization", "Bearer $token").build()
    val url = JsonParser.parseString(OkHttpClient().newCall(upload).execute().body!!.string()).asJsonObject["data"].asJsonObject["url"].asString
    return call("POST", "/ai/api/v1.0/ai/medical-case/submit", """{"file_url":"$url","session_id":"$sessionId"}""", token)["data"].asJsonObject
}

/** A consultation about the pet that ended in a report (as the consultation screen leaves it); returns the report's id. */
fun AppTest.consultationReport(petId: Int, complaint: String): Int {
    val token = SharedPreferencesUtils.accessToken
    val start = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2", """{"module_type":1,"pet_profile_id":$petId,"content":"$complaint"}""", token)
    val sessionId = start["data"].asJsonObject["session_id"].asString
    call("POST", "/ai/api/v1.0/ai/aidoc/keywords", """{"content":"$complaint","pet_profile_id":$petId,"session_id":"$sessionId"}""", token)
    return call("POST", "/ai/api/v1.0/ai/aidoc/report-v2", """{"session_id":"$sessionId"}""", token)["data"].asJsonObject["report_id"].asInt
}

/** Taps the shown text even when it lies below the window: the nearest clickable view around it takes the tap. */
fun Driver.tapText(text: String): Driver {
    fun find(view: android.view.View): android.view.View? {
        if (!view.isShown) return null
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    var target = find(screen()) ?: error("no text $text")
    while (!target.isClickable && target.parent is android.view.View) target = target.parent as android.view.View
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    target.performClick()
    settle(1500)
    return this
}
