package app.welvovik.personality

import app.welvovik.AppTest
import app.welvovik.ui.MbtiAnswerQuestionsActivity
import app.welvovik.ui.PersonalityTestReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PersonalityTestTest : AppTest() {

    /** The answers of an introvert, intuitive, feeling, easy-going cat: one option per question, in order. */
    private val infp = listOf("躲起来观察", "自己待着", "紧跟着你", "马上研究新玩法", "总想走新路", "凭直觉到处找",
        "过来陪你", "委屈巴巴", "卖萌讨要", "随心所欲", "吃一点玩一会儿", "到处乱丢")

    @Test
    fun answerAllQuestionsThenReadThePersonalityTheAnswersGive() {
        val d = homeWithPets("13800002101", "团团" to 1)
        d.step("tap:识别").pass(0.5)
        d.go("tap:layout_mbti").go("tap:开始测试")
        d.pass(10.0) { d.top() is MbtiAnswerQuestionsActivity }
        assertTrue(d.texts().toString(), d.shows("1/12") && d.shows("有客人来家里时，团团会？"))

        // Going on without a choice is refused.
        d.go("tap:btn_confirm")
        assertTrue(ShadowToast.showedToast("请选择一个选项"))
        assertTrue(d.shows("1/12"))

        // A choice is kept when the user goes back to it.
        d.go("tap:${infp[0]}").go("tap:btn_confirm").go("tap:上一题")
        assertTrue(d.texts().toString(), d.shows("1/12"))
        d.go("tap:btn_confirm")
        infp.drop(1).forEachIndexed { i, option ->
            assertTrue(d.texts().toString(), d.shows("${i + 2}/12"))
            d.tap(option).tap("btn_confirm")
        }
        d.pass(12.0) { d.top() is PersonalityTestReportActivity }
        assertTrue("${d.top()}", d.top() is PersonalityTestReportActivity)
        assertEquals(1, requests("POST /ai/api/v1.0/ai/pet-mbti/submit").size)

        assertEquals("INFP", d.text("tv_mbti_type"))
        assertEquals("团团的MBTI是：", d.text("tv_pet_name"))
        // Every answer on the I and P side: those sides take the whole bar.
        fun percent(id: String) = d.text(id).removeSuffix("%").toFloat()
        assertEquals(listOf(100f, 0f, 100f, 0f), listOf("tv_i_progress", "tv_e_progress", "tv_p_progress", "tv_j_progress").map(::percent))
        assertEquals("#温和", d.text("tv_evaluate_1"))
        assertTrue(d.text("tv_description"), d.text("tv_description").startsWith("团团是INFP型的小梦想家"))
    }
}
