/*
 * Checks the actions under one AI answer on the home chat: copy, like, step-on with a reason, and
 * read aloud. The answer is found by its greeting prefix and reused as the expected clipboard and
 * speech text. Feedback is verified on the server: evaluationOf lists the user's sessions, loads
 * the first one's history and reads the first AI message's evaluation. Each feedback tap is
 * therefore followed by a wait before it is read.
 */
package app.welvovik.chat

import app.welvovik.call
import android.content.ClipboardManager
import android.speech.tts.TextToSpeech
import android.view.View
import app.welvovik.AppTest
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech

class AnswerActionsTest : AppTest() {

    @Test
    fun copyLikeFeedbackAndReadAloudAnAnswer() {
        val d = homeChat("13800000002", "团团" to 1)
        val token = SharedPreferencesUtils.accessToken
        d.ask("猫咪掉毛严重", firstTime = true)
        // When no shown text starts with the expected prefix, the test fails with all shown texts
        // in the message rather than a bare null error.
        val answer = d.texts().let { texts -> texts.firstOrNull { it.startsWith("您好，关于团团") } ?: throw AssertionError(texts.toString()) }

        d.step("tap:iv_copy")
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(answer, clip.toString())

        // Like, then step on with a reason: the server keeps the last evaluation on the answer.
        d.step("tap:iv_like").step("wait:2")
        assertEquals(2, evaluationOf(token))
        d.step("tap:iv_stepOn").step("tap:layout_context_error").step("tap:tv_confirm").step("wait:2")
        assertEquals(3, evaluationOf(token))
        // requests counts matching log lines, so two means the like and the step-on each sent
        // exactly one feedback call.
        assertEquals(2, requests("session-feedback"))

        // Read aloud: Robolectric's TextToSpeech reports ready only when told; then each piece plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        d.step("tap:iv_play")
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The text handed to synthesis must be the start of the answer, once surrounding spaces
        // are trimmed.
        assertTrue(tts.lastSynthesizeToFileText, answer.startsWith(tts.lastSynthesizeToFileText.trim()))
        assertEquals(View.VISIBLE, d.find("iv_play_loading")?.visibility)
    }

    private fun evaluationOf(token: String): Int {
        // The session at index 0 of the first page is taken as the one just asked in.
        val sessions = call("POST", "/ai/api/v1.0/ai/medical-session-list", """{"module_type":[22],"page":1,"limit":20}""", token)
        val sessionId = sessions["data"].asJsonArray[0].asJsonObject["session_id"].asString
        val history = call("GET", "/ai/api/v1.0/ai/session-record?session_id=$sessionId", token = token)["data"].asJsonObject["history"].asJsonArray
        // Only the first AI message counts. A missing evaluation reads as 1, and the test expects
        // 2 after a like and 3 after a step-on.
        return history.map { it.asJsonObject }.first { it["role"].asString == "ai" }["evaluation"]?.asInt ?: 1
    }
}
