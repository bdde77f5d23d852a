package app.welvovik.recognition

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.ui.NewImageRecognitionActivity
import app.welvovik.ui.VideoAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RecognitionFailuresTest : AppTest() {

    @Test
    fun aPhotoWithNoPetIsNotRecognisedAndAFailedUploadOffersATryAgain() {
        val d = recognitionTab("13800005005", "团团")
        d.step("tap:layout_emotion_recognition").step("tap:layout_identify_immediately").step("tap:tv_photo_album")
        d.pickPhoto("landscape.jpg")
        d.pass(30.0) { d.has("未识别") }
        assertTrue("${d.top()}", d.top() is NewImageRecognitionActivity)
        assertTrue(d.shownTexts().toString(), d.has("未识别") && d.has("再试一次"))
        assertEquals(3, lastRecord()["report_status"].asInt)

        // Trying again goes back to the photo page.
        d.step("tap:tv_tryAgain")
        assertTrue("${d.top()}", d.top() is VideoAnalysisActivity)

        // An empty file: the server takes no upload, so nothing is analysed.
        d.step("tap:tv_photo_album")
        d.pickPhoto("blank.jpg", bytes = 0)
        d.pass(10.0) { d.has("再试一次") }
        assertTrue(ShadowToast.showedToast("网络异常，请检查网络后重试"))
        assertTrue(d.shownTexts().toString(), d.has("再试一次") && !d.has("未识别"))
        assertEquals(2, requests("upload-image-oss"))
        assertEquals(1, requests("aipic/summary"))
    }
}
