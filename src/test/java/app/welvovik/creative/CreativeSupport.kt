package app.welvovik.creative

import android.os.Looper
import app.welvovik.AppTest
import app.welvovik.photoBytes
import app.welvovik.start.Driver
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Steps the creative tests share: the app's clock, and creations a user
// makes and shares over the server's own API (what other phones did before).

const val AI = "/ai/api/v1.0/ai/"

private val http = OkHttpClient()

fun AppTest.call(method: String, path: String, token: String?, body: okhttp3.RequestBody? = null): JsonObject {
    val b = Request.Builder().url(AppTest.server.baseUrl().trimEnd('/') + path).method(method, body)
    if (token != null) b.header("Authorization", "Bearer $token")
    http.newCall(b.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
}

fun json(vararg pairs: Pair<String, Any>) =
    JsonObject().apply { pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) } }
        .toString().toRequestBody("application/json".toMediaType())

/** Signs [phone] in over the server's API and returns the access token. */
fun AppTest.tokenOf(phone: String): String {
    call("POST", "/auth/api/v1.0/auth/send-sms", null, json("phone" to phone))
    return call("POST", "/auth/api/v1.0/auth/sms-login", null, json("phone" to phone, "code" to smsCode(phone)))
        .getAsJsonObject("data").getAsJsonObject("auth_tokens").get("access_token").asString
}

/** The user of [token] generates a picture of [module] from the photo and, if [title] is given, shares it to the plaza; returns its id. */
fun AppTest.creation(token: String, module: Int, title: String? = null, style: String = "free"): Int {
    val path = when (module) { 14 -> "ai-gen-gif"; 15 -> "ai-gen-meme"; else -> "ai-gen-images" }
    val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("module_type", module.toString()).addFormDataPart("style", style).addFormDataPart("user_text", "晒太阳的猫")
        .addFormDataPart("file", "pet.png", photoBytes().toRequestBody("image/png".toMediaType())).build()
    val id = call("POST", AI + path, token, form).getAsJsonObject("data").get("img_gen_id").asInt
    if (title != null) call("PUT", AI + "ai-gen-images/status?ai_gen_id=$id", token, json("is_share" to 1, "title" to title))
    return id
}

/** The plaza's rows for the modules, as the server now has them. */
fun AppTest.plaza(token: String, vararg modules: Int): List<JsonObject> =
    call("POST", AI + "ai-gen-images/plaza", token, ("{\"page\":1,\"limit\":50,\"module_type\":" + modules.toList() + "}").toRequestBody("application/json".toMediaType()))
        .getAsJsonObject("data").getAsJsonArray("items").map { it.asJsonObject }

/**
 * Lets [seconds] pass on the app's clock as well: the Driver's waits leave Robolectric's clock
 * still, so the app's delayed work (a delay before showing a list, the 5 s polls) needs this.
 */
fun Driver.pass(seconds: Double = 1.0, until: () -> Boolean = { false }): Driver {
    repeat((seconds * 10).toInt()) {
        if (until()) return this
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (top() != null) settle(0)
    }
    return this
}

/** Carries out the step, then lets the app's clock run on for [seconds]. */
fun Driver.go(step: String, seconds: Double = 1.0): Driver = step(step).pass(seconds)

/** Taps [name] when it is on the screen (a popup that may or may not show). */
fun Driver.tapIfShown(name: String): Driver = if (find(name) != null) step("tap:$name") else this

/** The view [name] in row [position] of the list [list] (rows below the window too). */
fun Driver.inRow(list: String, position: Int, name: String): android.view.View {
    val res = top()!!.resources
    val rv = find(list) as androidx.recyclerview.widget.RecyclerView
    val row = rv.findViewHolderForAdapterPosition(position)?.itemView ?: error("no row $position in $list")
    return row.findViewById(res.getIdentifier(name, "id", top()!!.packageName)) ?: error("no $name in row $position")
}

/** Taps the view [name] of a list row, as a finger does. */
fun Driver.tapInRow(list: String, position: Int, name: String): Driver {
    inRow(list, position, name).performClick()
    return pass(1.5)
}

fun Driver.textInRow(list: String, position: Int, name: String) = (inRow(list, position, name) as android.widget.TextView).text.toString()

/** Taps "立即生成" and follows the generation screen to the page it opens. */
fun Driver.generate(): Driver = go("tap:立即生成", 8.0)

/** The popup of [type] over the screen, or null. */
fun Driver.popup(type: Class<*>): android.view.View? {
    fun walk(v: android.view.View): android.view.View? =
        if (type.isInstance(v) && v.isShown) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
    return walk(screen())
}
