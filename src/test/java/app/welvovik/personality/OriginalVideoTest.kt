/*
 * Builds a behaviour report directly on the server (a returning user, a dog profile, a module 11
 * session, a 4096-byte upload and a report for its URL), then opens that report in the app. It
 * checks that the original-video button starts VideoPlayActivity on the uploaded URL and that taps
 * on the player toggle playback. It also checks that leaving by iv_back stops playback.
 */
package app.welvovik.personality

import android.widget.VideoView
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.call
import app.welvovik.chat.returningUser
import app.welvovik.ui.VideoPlayActivity
import com.mx.video.MXVideo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OriginalVideoTest : AppTest() {

    @Test
    fun theBehaviourReportsVideoPlaysAndATapPausesIt() {
        // A behaviour report made earlier from an uploaded video of the pet.
        val token = returningUser("13800002301")
        val pet = call("POST", "/ai/api/v1.0/ai/pet-profile", """{"name":"旺财","pet_type":"2","gender":"1","birthday":"2022-01-01"}""", token)["data"].asJsonObject["id"].asInt
        val session = call("POST", "/ai/api/v1.0/ai/session-record/session-start-v2", """{"module_type":11,"pet_profile_id":$pet}""", token)["data"].asJsonObject["session_id"].asString
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "garden.mp4", ByteArray(4096) { (it * 7).toByte() }.toRequestBody("video/mp4".toMediaType())).build()
        val upload = Request.Builder().url(server.baseUrl() + "ai/api/v1.0/ai/upload-image-oss").header("Authorization", "Bearer $token").post(form).build()
        // The upload response's data.url is the address the player must later load; the report is
        // created with it so the two can be compared.
        val video = OkHttpClient().newCall(upload).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()) }.asJsonObject["data"].asJsonObject["url"].asString
        val report = call("POST", "/ai/api/v1.0/ai/video-recg-report", """{"session_id":"$session","video_url":"$video"}""", token)["data"].asJsonObject["report_id"].asInt

        login("13800002301")
        val d = open("/home/behavioral_analysis_report/activity", "report_id" to report)
        // The report's layout leaves the button below the window, with no scroll to it.
        d.top()!!.findViewById<android.view.View>(R.id.tv_original_video).performClick()
        d.settle(1500)
        assertTrue("${d.top()}", d.top() is VideoPlayActivity)
        val player = d.find("mxVideoStd") as MXVideo
        // The cast takes MXVideo's child 0 as its VideoView; that view's shadow reports the URI it
        // was given.
        val screen = shadowOf(player.getChildAt(0) as VideoView)
        assertEquals(video, screen.videoURIString)
        assertTrue(player.isPlaying())

        d.step("tap:mxVideoStd")
        assertFalse(player.isPlaying())
        d.step("tap:mxVideoStd")
        assertTrue(player.isPlaying())

        d.step("tap:iv_back")
        assertTrue("${d.top()}", d.top() !is VideoPlayActivity)
        // The player object is kept from the closed screen, so its state can still be read:
        // closing must have stopped playback.
        assertFalse(player.isPlaying())
    }
}
