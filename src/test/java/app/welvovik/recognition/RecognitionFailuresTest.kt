/*
 * Covers two failure paths of the photo emotion check. In the first, a landscape with no pet gets
 * the server's reason and a try-again button, stores status 3, and a retry goes back to the photo
 * page. In the second, the server is stopped after both report requests have arrived, and the
 * screen checking on progress must show the network error with the same retry.
 */
package app.welvovik.recognition

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.NewImageRecognitionActivity
import app.welvovik.ui.VideoAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecognitionFailuresTest : AppTest() {

    @Test
    fun aPhotoWithNoPetIsNotRecognisedAndOffersATryAgain() {
        val d = recognitionTab("13800005005", "团团")
        d.step("tap:layout_emotion_recognition").step("tap:layout_identify_immediately").step("allow").pick("tv_photo_album", photo("landscape.jpg"))
        d.pass(30.0) { d.has("再试一次") }
        assertTrue("${d.top()}", d.top() is NewImageRecognitionActivity)
        // The server's reason is shown, not a bare "未识别".
        assertTrue(d.shownTexts().toString(), d.has("图片中没有识别到宠物") && d.has("再试一次"))
        // lastRecord gives the newest stored record, so status 3 belongs to this failed check.
        assertEquals(3, lastRecord()["report_status"].asInt)

        // Trying again goes back to the photo page.
        d.step("tap:tv_tryAgain")
        assertTrue("${d.top()}", d.top() is VideoAnalysisActivity)
    }
}

class RecognitionServerLostTest : AppTest() {

    @Test
    fun losingTheServerWhileTheReportIsMadeShowsTheNetworkFailure() {
        val d = recognitionTab("13800005006", "团团")
        d.step("tap:layout_emotion_recognition").step("tap:layout_identify_immediately").step("allow").pick("tv_photo_album", photo("happy_ragdoll.jpg"))
        // The stop must come only after both requests have reached the server, so the failure hits
        // while the report is being waited on, not during upload.
        d.pass(30.0) { requests("aipic/summary") == 1 && requests("aipic/report-v2") == 1 }

        // The server is gone when the screen asks how far the report is.
        server.stop()
        d.pass(30.0) { d.has("网络异常，请检查网络后重试") }
        assertTrue(d.shownTexts().toString(), d.has("网络异常，请检查网络后重试") && d.has("再试一次"))
    }
}
