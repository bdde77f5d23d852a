/*
 * Runs the behaviour analysis for a dog named 旺财 from the recognition tab. A video picked from the
 * album is uploaded and turned into one report, and the report screen's texts must name the same
 * behaviour and pet.
 */
package app.welvovik.personality

import app.welvovik.AppTest
import app.welvovik.pick
import app.welvovik.video
import app.welvovik.ui.BehavioralAnalysisReportActivity
import app.welvovik.ui.VideoRecordingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BehaviorVideoTest : AppTest() {

    @Test
    fun aVideoFromTheAlbumGivesTheBehaviourReport() {
        val d = homeWithPets("13800002201", "旺财" to 2)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_video_analysis").pass(2.0).go("tap:我知道了")
        d.go("tap:立即识别")
        assertTrue("${d.top()}", d.top() is VideoRecordingActivity)

        d.pick("相册", video("garden.mp4"))
        // Being on top is not enough: the wait also needs tv_behavior_recognition to read
        // something other than 行为识别, for up to 20 s.
        d.pass(20.0) { d.top() is BehavioralAnalysisReportActivity && d.text("tv_behavior_recognition") != "行为识别" }
        assertTrue("${d.top()}", d.top() is BehavioralAnalysisReportActivity)
        assertTrue(server.logLines().any { it.startsWith("upload garden.mp4 4096 ") })
        assertEquals(1, requests("POST /ai/api/v1.0/ai/video-recg-report").size)

        // The analysis is of the pet the session was started for, and names the behaviour shown.
        val behaviour = d.text("tv_behavior_recognition")
        // The behaviour is one of five, and the two checks below rebuild the tip and the science
        // text from whichever one it is.
        assertTrue(behaviour, behaviour in listOf("玩耍", "休息", "进食", "理毛", "探索"))
        assertEquals("旺财在视频中主要在$behaviour，动作协调。", d.text("tv_tip"))
        assertTrue(d.text("tv_behavioral_science"), d.text("tv_behavioral_science").startsWith("${behaviour}是狗狗的正常行为"))
    }
}
