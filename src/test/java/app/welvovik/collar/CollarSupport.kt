package app.welvovik.collar

import android.os.Looper
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.start.Phone
import app.welvovik.utils.SharedPreferencesUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.collar.Collar
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/*
 * What the collar tests share: the clock and the server calls that stand for what other screens (adding
 * a pet, the life page) did before. The phone's surroundings (the collar in range, Wi-Fi, a GPS fix
 * at home) are the start's [Phone].
 */

/** Home and its collar: the phone's fix at home (see [Phone]), as "lng,lat" the way the app sends it. */
val HOME = "${Phone.HOME_LNG},${Phone.HOME_LAT}"

/**
 * Lets [seconds] pass on the app's clock: the Driver's waits leave Robolectric's clock still, so
 * the app's delayed work (the collar's replies, the 1.5 s before connecting...) needs this.
 */
fun Driver.pass(seconds: Double, until: () -> Boolean = { false }): Driver {
    repeat((seconds * 10).toInt()) {
        if (until()) return this
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle(0)
    }
    settle(300)
    return this
}

/** From the personal centre to the bound collar's settings, connected by the keep-alive service. */
fun AppTest.openCollarSettings(driver: Driver): Driver {
    driver.step("tap:iv_personal_center").step("tap:智能设备").step("tap:tv_confirm").step("tap:Collar-4455").step("allow")
    return driver.pass(15.0) { driver.shows("已连接") }.pass(2.0)
}

/** A call to the server stand-in as the logged-in user (for what other screens did before). */
fun AppTest.api(method: String, path: String, json: String? = null): String {
    val body = json?.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(AppTest.server.baseUrl() + path).method(method, body)
        .header("Authorization", "Bearer " + SharedPreferencesUtils.accessToken).build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/** The user's dog Mochi, added on the pet screens; returns its id. */
fun AppTest.addPet(name: String = "Mochi"): Int {
    val answer = api("POST", "ai/api/v1.0/ai/pet-profile", """{"name":"$name","pet_type":"2","weight":"8","birthday":"2022-01-01"}""")
    return Regex("\"id\":(\\d+)").find(answer)!!.groupValues[1].toInt()
}

/** The collar bound to the pet with its home at [HOME] and a 20 m safe radius (as pairing leaves it). */
fun AppTest.bindCollar(petId: Int) {
    // Pairing's permission dialog allowed the phone's location.
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    api("POST", "hd/api/v1/device-binding",
        """{"device_mac":"C0:11:22:33:44:55","location":"$HOME","address":"1 Sunny Rd","placemark":"Sunny Garden","safety_radius":20,"pet_profile_id":$petId}""")
}
/** The life page starts a trip with the owner on the server, then opens the walk with the binding's state. */
fun startWalk(test: AppTest): Driver {
    test.api("POST", "hd/api/v1/travel-record/start-with-owner", """{"device_id":1,"safety_radius":20}""")
    return test.open("/bluetooth/cute_pet_travel/activity", "travel_id" to 1, "device_id" to 1, "device_binding_id" to 1,
        "device_mac" to Collar.MAC, "location" to HOME, "safety_radius" to 20, "pet_status" to 3, "travelType" to 1, "start_time" to "")
        .pass(2.0)
}
