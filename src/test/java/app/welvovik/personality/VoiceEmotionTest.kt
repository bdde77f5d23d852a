package app.welvovik.personality

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.ui.VoiceEmotionRecognitionActivity
import app.welvovik.utils.AudioRecorderManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class VoiceEmotionTest : AppTest() {

    /** Holds the record button for [millis] while the microphone writes [sound] to the recorder's file. */
    private fun Driver.hold(millis: Long, sound: ByteArray) {
        val button = find("iv_recording")!!
        val start = System.currentTimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0)
            .also { button.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN)
        Thread.sleep(320)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        AudioRecorderManager.getInstance().getCurrentFilePath()?.let { File(it).writeBytes(sound) }
        Thread.sleep(maxOf(0, millis - (System.currentTimeMillis() - start)))
        touch(MotionEvent.ACTION_UP)
        pass(1.0)
    }

    @Test
    fun aCatsCallHeldLongEnoughIsAnalysedAndAShortOneIsRefused() {
        val d = homeWithPets("13800002301", "咪咪" to 1)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_call_recognition").go("allow")
        assertTrue("${d.top()}", d.top() is VoiceEmotionRecognitionActivity)
        assertTrue(d.texts().toString(), d.shows("猫咪情绪体验") || d.shows("呼噜"))

        d.hold(600, ByteArray(16000) { 100 })
        assertTrue(ShadowToast.showedToast("录音时间太短"))
        assertEquals(0, requests("ai-voice-recg/analysis").size)

        // A loud call of 3.5 s: the analysis streams back what the sound was like.
        d.hold(3500, ByteArray(64000) { 100 })
        d.pass(8.0) { d.texts().any { it.contains("兴奋或警觉") } }
        assertEquals(1, requests("POST /ai/api/v1.0/ai/ai-voice-recg/analysis").size)
        assertTrue(d.texts().toString(), d.texts().any { it.contains("猫咪此时的情绪") && it.contains("兴奋或警觉") })
    }
}
