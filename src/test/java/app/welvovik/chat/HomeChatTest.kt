/*
 * Walks the home chat: switching the chosen pet, asking a first question past the one-time notice,
 * then tapping a follow-up option with deep thinking on. The follow-up list's presence marks a
 * finished reply. The test waits for the list to return before counting the second chat request
 * and opening the thinking block.
 */
package app.welvovik.chat

import android.widget.TextView
import app.welvovik.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeChatTest : AppTest() {

    @Test
    fun askAboutTheChosenPetThenTapAFollowUpWithDeepThinking() {
        val d = homeChat("13800000001", "团团" to 1, "旺财" to 2)
        d.step("tap:lin_petInfo").step("tap:旺财")
        assertEquals("旺财", (d.find("tv_petName") as TextView).text.toString())
        assertTrue(d.texts().toString(), d.shows("狗狗"))

        d.ask("不爱吃饭怎么办", firstTime = true)
        val texts = d.texts()
        assertTrue(texts.toString(), texts.contains("不爱吃饭怎么办") && texts.any { it.startsWith("您好，关于旺财") })
        assertEquals(1, requests("hybrid-agent-chat"))

        // A follow-up option asked with deep thinking on: its reply comes with the thinking block.
        d.step("tap:layout_deep_thinking")
        // The follow-up options are the last texts that start with the pet's name and end with a
        // full-width question mark.
        val option = d.texts().last { it.startsWith("旺财") && it.endsWith("？") }
        d.step("tap:$option")
        assertNull("the options go once one is asked", d.find("recyclerView"))
        d.until(40) { d.find("recyclerView") != null }
        assertEquals(2, requests("hybrid-agent-chat"))
        assertTrue(d.texts().toString(), d.shows("您提到“$option”") && d.shows("深度思考"))
        d.step("tap:iv_more_lenovo")
        val thinking = d.find("tv_deep_thinking_content") as TextView
        assertTrue(thinking.text.toString(), thinking.text.isNotBlank())
        d.print("end")
    }
}
