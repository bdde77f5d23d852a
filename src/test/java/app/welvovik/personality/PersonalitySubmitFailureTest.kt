/*
 * Answers all twelve questions, then stops the server before submitting. The submit must fail with
 * a toast while the answer screen, its 完成 button and that button's enabled state stay for another
 * try.
 */
package app.welvovik.personality

import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.ui.MbtiAnswerQuestionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PersonalitySubmitFailureTest : AppTest() {

    @Test
    fun answersThatCannotBeSentStayForAnotherTry() {
        val d = homeWithPets("13800002102", "旺财" to 2)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_mbti").go("tap:开始测试")
        d.pass(10.0) { d.top() is MbtiAnswerQuestionsActivity }
        // Eleven answer-and-confirm rounds reach the last question, whose option is then chosen
        // without confirming.
        repeat(11) { d.tap("tv_option_text").tap("btn_confirm") }
        assertTrue(d.texts().toString(), d.shows("12/12") && d.shows("完成"))
        d.go("tap:tv_option_text")

        // With the server stopped, the submit request cannot succeed.
        server.stop()
        d.go("tap:完成").pass(2.0)
        assertTrue(ShadowToast.showedToast("答案提交失败，请重试"))
        assertTrue("${d.top()}", d.top() is MbtiAnswerQuestionsActivity)
        val button = d.find("btn_confirm") as TextView
        assertEquals("完成", button.text.toString())
        assertTrue(button.isEnabled)
    }
}
