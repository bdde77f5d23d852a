package app.welvovik.personality

import androidx.fragment.app.Fragment
import app.welvovik.AppTest
import app.welvovik.fragment.CatSoundFragment
import app.welvovik.fragment.DogSoundFragment
import app.welvovik.start.Driver
import app.welvovik.ui.VoiceEmotionRecognitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Holds the record button for [seconds] while the phone's microphone hears [sound]. */
private fun Driver.hold(seconds: Double, sound: ByteArray) {
    val heard = File.createTempFile("call", ".wav").apply { writeBytes(sound); deleteOnExit() }
    System.setProperty("sound", heard.path)
    try {
        step("hold:iv_recording=$seconds")
    } finally {
        System.clearProperty("sound")
    }
}

/** Drawn as the start draws (natively), as slow to draw as the start's screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceEmotionTest : AppTest() {

    @Test
    fun aCatsCallHeldLongEnoughIsAnalysedAndAShortOneIsRefused() {
        val d = homeWithPets("13800002301", "咪咪" to 1)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_call_recognition").go("allow")
        assertTrue("${d.top()}", d.top() is VoiceEmotionRecognitionActivity)
        assertTrue(d.texts().toString(), d.shows("猫咪情绪体验") || d.shows("呼噜"))

        d.hold(0.6, ByteArray(16000) { 100 })
        assertTrue(ShadowToast.showedToast("录音时间太短"))
        assertEquals(0, requests("ai-voice-recg/analysis").size)

        // A loud call of 3.5 s: the analysis streams back what the sound was like.
        d.hold(3.5, ByteArray(64000) { 100 })
        d.pass(8.0) { d.texts().any { it.contains("兴奋或警觉") } }
        assertEquals(1, requests("POST /ai/api/v1.0/ai/ai-voice-recg/analysis").size)
        assertTrue(d.texts().toString(), d.texts().any { it.contains("猫咪此时的情绪") && it.contains("兴奋或警觉") })

        // The music asked for it (陪伴独处, the cats' second tag) opens on its own page, not the first.
        d.pass(12.0) { d.find("tv_soothing_music") != null }
        d.go("tap:tv_soothing_music").go("tap:iv_dismiss")
        assertTrue(d.texts().toString(), d.shows("陪伴独处 No.1") && !d.shows("安抚睡眠 No.1"))
        d.go("back")

        // Then one on the dog page: its analysis is typed out too, and music is asked for it as for the cat's.
        d.go("tap:狗狗").hold(3.5, ByteArray(64000) { 100 })
        d.pass(12.0) { requests("ai-recom").size == 2 }
        assertEquals(2, requests("GET /ai/api/v1.0/ai/ai-recom").size)
    }
}

/** A page of the screen, left and opened again: a call held then reaches only the page shown now. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class VoiceEmotionPageLeft(private val phone: String, private val pet: Pair<String, Int>, private val page: Class<out Fragment>) : AppTest() {

    @Test
    fun aCallHeldAfterComingBackReachesOnlyThePageShownNow() {
        val d = homeWithPets(phone, pet)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_call_recognition").go("allow")
        val left = (d.top() as VoiceEmotionRecognitionActivity).supportFragmentManager.fragments.first { page.isInstance(it) }
        d.go("back").go("tap:layout_call_recognition")
        assertTrue("${d.top()}", d.top() is VoiceEmotionRecognitionActivity)

        // Held past the popup but short of a call: refused, so nothing goes to the server.
        d.hold(2.0, ByteArray(32000) { 100 })
        assertTrue(ShadowToast.showedToast("录音时间太短"))
        // The page left before hears nothing of it.
        assertNull(page.getDeclaredField("recordingFile").apply { isAccessible = true }.get(left))
    }
}

class VoiceEmotionCatPageLeftTest : VoiceEmotionPageLeft("13800002302", "咪咪" to 1, CatSoundFragment::class.java)

class VoiceEmotionDogPageLeftTest : VoiceEmotionPageLeft("13800002303", "旺财" to 2, DogSoundFragment::class.java)
