package app.welvovik.collar

import app.welvovik.shownTexts
import app.welvovik.AppTest
import app.welvovik.start.Driver
import app.welvovik.start.Phone
import org.junit.Assert.assertTrue
import org.junit.Test

/** The collar sends five minutes of walking (one attitude sample a second); the app uploads the batch. */
fun AppTest.collarSentAFiveMinuteWalk(): Driver {
    val driver = login()
    bindCollar(addPet("Mochi"))
    val collar = Phone.collar
    openCollarSettings(driver)
    collar.send("SWL_data_attitude_start")
    for (second in 0 until 300) collar.send("attitude:${(second % 2) * 1.2},0.0,9.8")
    collar.send("SWL_data_attitude_end")
    driver.pass(2.0)
    assertTrue(AppTest.server.logLines().contains("http POST /hd/api/v1/imu-data/create-with-jwt"))
    return driver
}

/** How often the app has asked for a day's motion analysis. */
fun motionAnalysisRequests() = AppTest.server.logLines().count { it == "http POST /ai/api/v1.0/ai/pet-life/motion-analysis" }

class MotionAnalysisTest : AppTest() {

    @Test
    fun theDaysActivityShowsTheWalkTheCollarMeasured() {
        collarSentAFiveMinuteWalk()
        val driver = open("/bluetooth/motion_analysis_details/activity").pass(1.0)
        val texts = driver.shownTexts()
        // 299 s of walking: 4 min active, none asleep, yesterday scored low.
        assertTrue(texts.toString(), texts.contains("运动分析详情") && texts.count { it == "4分钟" } == 2 && texts.contains("昨日活动评分40分"))
        // Pulling the screen down asks for the day's analysis again, which stays shown.
        val asked = motionAnalysisRequests()
        driver.step("swipe:refresh_layout=down").pass(1.0)
        assertTrue(server.logLines().takeLast(5).toString(), motionAnalysisRequests() > asked && driver.shownTexts().contains("昨日活动评分40分"))
    }
}

class BehaviorAnalysisTest : AppTest() {

    @Test
    fun theDaysStepsAndCaloriesComeFromTheCollarsMotion() {
        collarSentAFiveMinuteWalk()
        val driver = open("/bluetooth/behavior_analysis_details/activity").pass(1.0)
        // 299 walking seconds at 1.8 steps a second, against a dog's daily goal of 6,600 steps.
        assertTrue(driver.texts().toString(), driver.shows("538") && driver.shows("/6600.0") && driver.shows("较昨日上升538.0"))
        // Pulling the screen down asks for the day's analysis again.
        val before = motionAnalysisRequests()
        driver.step("swipe:refresh_layout=down").pass(1.0)
        assertTrue(driver.texts().toString(), motionAnalysisRequests() == before + 1 && driver.shows("538") && driver.shows("/6600.0"))
    }
}
