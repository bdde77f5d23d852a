/*
 * Seeds a consultation through the API: a session plus one user entry and one assistant history
 * entry. It then checks that the inquiry screen's drawer lists the consultation by its opening
 * text only. Tapping it must fetch the session record and show both messages.
 */
package app.welvovik.assessment

import app.welvovik.call
import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsultationSessionsTest : AppTest() {

    @Test
    fun anEarlierConsultationIsListedInTheDrawerAndOpensWithItsMessages() {
        val driver = userWithPets("13800006802", "Mochi" to 2)
        // A consultation the user began earlier.
        val token = SharedPreferencesUtils.accessToken
        val start = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2", """{"module_type":1,"pet_profile_id":${petId("Mochi")},"content":"狗狗拉肚子"}""", token)
        val sessionId = start["data"].asJsonObject["session_id"].asString
        // Both history entries use content_type 1, and the user's entry repeats the session's
        // opening content.
        call("POST", "/ai/api/v1.0/ai/session-record/history", """{"session_id":"$sessionId","role":"user","content":"狗狗拉肚子","content_type":1}""", token)
        call("POST", "/ai/api/v1.0/ai/session-record/history", """{"session_id":"$sessionId","role":"assistant","content":"先暂停喂食半天","content_type":1}""", token)

        driver.step("tap:btn_tab_fun").step("tap:sl_inquiry").step("tap:iv_more")
        assertTrue(requests("POST /ai/api/v1.0/ai/medical-session-list").isNotEmpty())
        // The drawer shows the complaint, the session's content, but not the assistant's reply,
        // which appears only once the session is opened.
        assertTrue(driver.texts().toString(), driver.shows("狗狗拉肚子") && !driver.shows("先暂停喂食半天"))

        driver.step("tap:狗狗拉肚子")
        assertTrue(AppTest.server.logLines().contains("http GET /ai/api/v1.0/ai/session-record"))
        val shown = driver.shownTexts()
        assertTrue(shown.toString(), shown.contains("先暂停喂食半天") && shown.contains("狗狗拉肚子"))
    }
}
