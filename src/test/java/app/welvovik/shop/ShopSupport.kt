package app.welvovik.shop

import app.welvovik.shownTexts
import android.view.View
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.utils.SharedPreferencesUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/*
 * What the shop tests share: the way from the start to the personal centre, calls to the server
 * stand-in for what other users and screens did before, and the screen's parts below the window.
 */

/** From the program's start, logged in as [phone], to the personal centre. */
fun AppTest.personalCentre(phone: String): Driver {
    val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over")
    driver.step("tap:iv_personal_center")
    driver.step("type:et_phone=$phone").step("tap:tv_sendCode")
    driver.step("sms:et_code=$phone").step("tap:cb_isAgree").step("tap:tv_login")
    return driver.step("tap:iv_personal_center")
}

/** A call to the server stand-in with a session's token (the logged-in user's by default). */
fun call(method: String, path: String, json: String? = null, token: String = SharedPreferencesUtils.accessToken): String {
    val body = json?.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(AppTest.server.baseUrl() + path).method(method, body)
        .header("Authorization", "Bearer $token").build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/** The session token of another user of the app, who logs in with [phone]. */
fun AppTest.tokenOf(phone: String): String {
    call("POST", "auth/api/v1.0/auth/send-sms", """{"phone": "$phone"}""", "")
    val login = call("POST", "auth/api/v1.0/auth/sms-login", """{"phone_number": "$phone", "confirmation_code": "${smsCode(phone)}"}""", "")
    return Regex("\"accessToken\":\"(\\w+)\"").find(login)!!.groupValues[1]
}

/** A friend fills in the user's invitation code and the user claims the invite task: 200 + 50 + 200 credits. */
fun AppTest.earnInviteReward(friendPhone: String) {
    val code = Regex("\"referral_code\":\"(\\w+)\"").find(call("GET", "auth/api/v1.0/auth/referral-code"))!!.groupValues[1]
    call("POST", "auth/api/v1.0/auth/referral/bind", """{"referral_code": "$code"}""", tokenOf(friendPhone))
    call("POST", "credits/api/v1/tasks/claim-reward", """{"task_id": 9}""")
}

/** The user's available credits on the server. */
fun credits(): Int = Regex("\"available_credits\":(\\d+)").find(call("GET", "credits/api/v1/credit-account/current"))!!.groupValues[1].toInt()

/** The view with the id name on the screen, also below the window. */
fun Driver.view(name: String): View {
    val activity = top()!!
    return screen().findViewById(activity.resources.getIdentifier(name, "id", activity.packageName)) ?: error("no view $name")
}

fun Driver.textOf(name: String): String = (view(name) as TextView).text.toString()

/** Taps a view by id name even when it lies below the window (as a user scrolls to it). */
fun Driver.tapBelow(name: String): Driver {
    // A disabled view takes no touch.
    view(name).takeIf { it.isEnabled }?.performClick()
    settle(1500)
    return this
}


/** Taps the row that shows [text], also below the window (as a user scrolls to it). */
fun Driver.tapText(text: String): Driver {
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i))?.let { return it }
        return null
    }
    var target = find(screen()) ?: error("no view shows $text")
    while (!target.isClickable && target.parent is View) target = target.parent as View
    if (target.isEnabled) target.performClick()
    settle(1500)
    return this
}

/** Lets a second of the app's clock pass, so a second tap on a button passes its debounce as a user's would. */
fun Driver.later(): Driver {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    return this
}

fun Driver.showsBelow(text: String) = shownTexts().any { it.contains(text) }

/** The view with the id name on the page the screen's pager shows. */
fun Driver.onPage(name: String): View {
    val pager = view("viewPager") as androidx.viewpager2.widget.ViewPager2
    val pages = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
    val page = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    return page.findViewById(page.resources.getIdentifier(name, "id", page.context.packageName)) ?: error("no view $name on the page")
}

/** The texts of the page the screen's pager shows. */
fun Driver.pageTexts(): List<String> {
    val pager = view("viewPager") as androidx.viewpager2.widget.ViewPager2
    val pages = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { texts += it }
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
    return texts
}
