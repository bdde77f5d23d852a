/*
 * Follows the photo emotion check from the recognition tab to its report. The test opens the
 * emotion screen, grants permission, picks a photo from the album and waits for the report screen.
 * It checks the emotion, the breed line and the pet's name in the advice. It also checks that the
 * stored record has the expected module, sub-module and status and refers to the uploaded file,
 * and that each report call was made once.
 */
package app.welvovik.recognition

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.EmotionRecognitionActivity
import app.welvovik.ui.EmotionRecognitionReportActivity
import app.welvovik.ui.NewImageRecognitionActivity
import app.welvovik.ui.VideoAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EmotionRecognitionTest : AppTest() {

    @Test
    fun aPhotoOfTheHappyRagdollGivesAHappyEmotionReport() {
        val d = recognitionTab("13800005001", "团团")
        d.step("tap:layout_emotion_recognition")
        assertTrue("${d.top()}", d.top() is EmotionRecognitionActivity)
        d.step("tap:layout_identify_immediately").step("allow")
        assertTrue("${d.top()}", d.top() is VideoAnalysisActivity)
        d.pick("tv_photo_album", photo("happy_ragdoll.jpg"))
        // Right after picking, either the waiting screen or, if the answer is already in, the
        // report may be on top; both are accepted.
        assertTrue("${d.top()}", d.top() is NewImageRecognitionActivity || d.top() is EmotionRecognitionReportActivity)
        d.pass(45.0) { d.top() is EmotionRecognitionReportActivity && d.has("开心") }

        // The emotion and the breed come from the photo the user sent.
        assertEquals("开心", d.text("tv_emotion"))
        assertTrue(d.shownTexts().toString(), d.shownTexts().contains("你的布偶猫现在很开心，心情愉悦，继续保持哦！"))
        assertTrue(d.shownTexts().toString(), d.shownTexts().any { it.contains("此刻适合和团团玩耍互动") })
        val record = lastRecord()
        assertEquals(5, record["module_type"].asInt)
        assertEquals(2, record["sub_module_type"].asInt)
        // A finished check stores status 2, while RecognitionFailuresTest expects 3 for a photo
        // with no pet.
        assertEquals(2, record["report_status"].asInt)
        assertTrue(record.toString(), record["report"].asString.contains("happy_ragdoll.jpg"))
        // The server logs each upload with the file name first, so a prefix match shows that this
        // photo was the one sent.
        assertTrue(AppTest.server.logLines().any { it.startsWith("upload happy_ragdoll.jpg ") })
        assertEquals(1, requests("aipic/summary"))
        assertEquals(1, requests("aipic/report-v2"))
    }
}
