/*
 * Adds a deworming record for a pet through its add screen and checks the record list afterwards.
 * A user with one pet is made on the server, and the record list is opened by route. The form is
 * filled with the pickers' default choices, a photo and notes. After save, the list must show the
 * pet, the type, the notes and today's date, and the log must show one POST to pet-record.
 */
package app.welvovik.pets

import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.assessment.userWithPets
import app.welvovik.ui.bluetooth.AddDewormingRecordActivity
import app.welvovik.ui.bluetooth.DewormingRecordActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId

class DewormingRecordTest : AppTest() {

    @Test
    fun aDewormingRecordIsKeptAndListedForThePet() {
        userWithPets("13800006801", "Mochi" to 2)
        val d = open("/bluetooth/deworming_record/activity")
        d.step("tap:iv_add_deworming_record")
        assertTrue("${d.top()}", d.top() is AddDewormingRecordActivity)
        d.step("tap:layout_select_vaccine").step("tap:tv_confirm")
        d.step("tap:layout_time").step("tap:btn_confirm")
        // With type and time chosen but no picture yet, save is still disabled.
        assertFalse(d.find("tv_save")!!.isEnabled)
        d.pick("layout_upload_picture", photo("pill.jpg"))
        d.step("type:et_notes=拌在罐头里")
        d.step("tap:tv_save")

        assertTrue("${d.top()}", d.top() is DewormingRecordActivity)
        // The record's time is shown in Beijing time (TimeUtils).
        val today = LocalDate.now(ZoneId.of("GMT+08:00")).toString()
        assertTrue(server.logLines().any { it == "http POST /ai/api/v1.0/ai/pet-record" })
        for (text in listOf("Mochi", "体外驱虫", "拌在罐头里"))
            assertTrue(d.texts().toString(), d.shows(text))
        // Today's date is checked in two parts, yyyy-MM and dd, so the screen may lay out the
        // month and the day as separate texts.
        assertTrue(d.texts().toString(), d.shows(today.substring(0, 7)) && d.shows(today.substring(8)))
    }
}
