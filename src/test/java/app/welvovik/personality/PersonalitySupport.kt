package app.welvovik.personality

import app.welvovik.chat.returningUser
import android.os.Looper
import app.welvovik.AppTest
import app.welvovik.start.Driver
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A returning user with pets made on the server, logged in on the login screen; lands on the home screen. */
fun AppTest.homeWithPets(phone: String, vararg pets: Pair<String, Int>): Driver {
    returningUser(phone, *pets)
    val driver = login(phone)
    if (driver.find("稍后再说") != null) driver.step("tap:稍后再说")
    return driver
}

/** Lets [seconds] pass on the app's clock (animations, delayed posts), stopping early once [until] holds. */
fun Driver.pass(seconds: Double, until: () -> Boolean = { false }): Driver {
    for (i in 0 until (seconds * 10).toInt()) {
        if (until()) break
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle(20)
    }
    // A screen opened last is laid out on the next frames.
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); settle(20) }
    return this
}

/** A step, then the frames of the next half second (layout, animations). */
fun Driver.go(step: String): Driver = step(step).pass(0.5)

fun AppTest.requests(path: String) = AppTest.server.logLines().filter { it.startsWith("http ") && it.contains(path) }

/** The text of the view [id] of the screen, also below the window (as the user scrolls to it). */
fun Driver.text(id: String): String {
    val activity = top()!!
    val view = screen().findViewById<android.widget.TextView>(activity.resources.getIdentifier(id, "id", activity.packageName))
    return view?.text?.toString() ?: error("no view $id")
}

/** A quick tap (as a user answering in a row): the view by id name or text, then the next 0.6 s of the app's clock. */
fun Driver.tap(name: String): Driver {
    val view = find(name) ?: throw AssertionError("no view to tap: $name")
    var target = view
    while (!target.isClickable && target.parent is android.view.View) target = target.parent as android.view.View
    (if (target.isClickable) target else view).performClick()
    return pass(0.6)
}
