package app.welvovik.collar

import app.welvovik.AppTest
import app.welvovik.shownTexts
import app.welvovik.ui.bluetooth.CutePetTravelActivity
import app.welvovik.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalkTest : AppTest() {

    @Test
    fun walkingWithTheDogReportsItsPositionsLightsTheCollarAndEnds() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        val collar = Phone.collar
        openCollarSettings(driver)
        val walk = startWalk(this)
        val shown = walk.shownTexts()
        assertTrue(shown.toString(), walk.top() is CutePetTravelActivity && listOf("AI实时守护中", "Mochi").all { t -> shown.any { it.contains(t) } })

        // The phone's fixes are the dog's positions: 150 m from home is outside the 20 m ring.
        walk.step("move:22.7066,114.2363").pass(2.0)
        val alerts = api("GET", "hd/api/v1/alert-record/list")
        assertTrue(alerts, alerts.contains("Mochi已离开安全范围151米"))

        // Emergency retrieval offers the collar's light: the colour goes to the collar.
        walk.step("tap:tv_emergency_retrieval").step("tap:tv_device_flash").step("tap:layout_status").pass(1.0)
        assertEquals("SWL_cmd_led:2CFFEB&&01", collar.received().last())
        walk.step("back").pass(1.0).step("tap:tv_close").step("tap:确定")

        walk.step("swipe:slideToUnlockView=right").pass(1.0)
        val trip = api("GET", "hd/api/v1/travel-record/detail?travel_id=1")
        assertTrue(trip, !trip.contains("\"end_time\":null") && trip.contains("\"distance\":151.3"))
        walk.step("tap:tv_to_home")
        assertTrue(walk.top() !is CutePetTravelActivity)
    }
}

class ClearScreenOnAWalkTest : AppTest() {

    @Test
    fun showingTheSafeRingAgainOnAWalkKeepsTheWalkOpen() {
        val driver = login()
        bindCollar(addPet("Mochi"))
        openCollarSettings(driver)
        val walk = startWalk(this)
        // On a walk with the owner no collar position is asked for: the ring is shown around the owner.
        walk.step("tap:iv_clear_screen").pass(1.0).step("tap:iv_clear_screen").pass(1.0)
        assertTrue("${walk.top()}", walk.top() is CutePetTravelActivity)
    }
}
