package app.welvovik.chat

import app.welvovik.call
import app.welvovik.AppTest
import app.welvovik.start.Driver

/** A returning user: the account and its pets made on the server before the app logs in. Returns the token. */
fun AppTest.returningUser(phone: String, vararg pets: Pair<String, Int>): String {
    call("POST", "/auth/api/v1.0/auth/send-sms", """{"phone":"$phone"}""")
    val login = call("POST", "/auth/api/v1.0/auth/sms-login", """{"phone":"$phone","code":"${smsCode(phone)}"}""")
    val token = login["data"].asJsonObject["auth_tokens"].asJsonObject["access_token"].asString
    pets.forEach { (name, type) ->
        call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"$name","pet_type":"$type","gender":"1","birthday":"2022-01-01"}""", token)
    }
    return token
}

/** Logs the returning user in and closes the welcome popups over the home tab's chat. */
fun AppTest.homeChat(phone: String, vararg pets: Pair<String, Int>): Driver {
    returningUser(phone, *pets)
    val driver = login(phone)
    if (driver.find("稍后再说") != null) driver.step("tap:稍后再说")
    return driver
}

fun AppTest.requests(path: String) = AppTest.server.logLines().count { it.startsWith("http ") && it.contains(path) }

/** Lets the app run until the condition holds (or the time is up), as a user waits for a reply. */
fun Driver.until(seconds: Int, condition: () -> Boolean): Driver {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition() && System.currentTimeMillis() < end) settle(500)
    return this
}

/** Asks on the home tab's chat; the first question also passes the one-time AI notice. */
fun Driver.ask(question: String, firstTime: Boolean = false): Driver {
    step("type:etMessage=$question").step("tap:ivSend")
    if (firstTime) step("tap:知道了").step("tap:ivSend")
    // The reply has streamed when its follow-up options show.
    return until(40) { find("recyclerView") != null }
}
