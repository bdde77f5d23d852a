/*
 * Checks what happens when the camera permission is denied on the eye check's photo page. A toast
 * reports the failure, the page stays on VideoAnalysisActivity with the album offered, and opening
 * the camera again asks for CAMERA once more.
 */
package app.welvovik.recognition

import app.welvovik.AppTest
import app.welvovik.ui.VideoAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CameraRefusedTest : AppTest() {

    @Test
    fun withTheCameraRefusedTheCheckStaysOnTheAlbumAndAsksAgainNextTime() {
        val d = recognitionTab("13800005009")
        d.step("tap:眼睛识别").step("tap:layout_identify_immediately")
        // orEmpty turns a null asks() into an empty string, so the assertion fails with a readable
        // message instead of throwing.
        assertTrue(d.asks().orEmpty(), d.asks().orEmpty().contains("android.permission.CAMERA"))
        d.step("deny")
        assertEquals("获取相机权限失败", ShadowToast.getTextOfLatestToast())
        assertTrue(d.texts().toString(), d.top() is VideoAnalysisActivity && d.shows("相册"))
        // Refused once, the system still shows its dialog the next time.
        d.step("back").step("tap:layout_identify_immediately")
        assertTrue(d.asks().orEmpty(), d.asks().orEmpty().contains("android.permission.CAMERA"))
    }
}
