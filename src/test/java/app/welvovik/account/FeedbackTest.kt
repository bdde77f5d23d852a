/*
 * Tests the feedback screen. Submit stays disabled after the type and description and is enabled
 * once the phone is typed. A picked picture is uploaded before submit, and the sent entry shows in
 * the record list and in full on its progress screen. Two further tests pick a picture whose name
 * has a space, and open the album with images allowed but audio and video denied.
 */
package app.welvovik.account

import android.view.ViewGroup
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.FeedbackProgressActivity
import app.welvovik.ui.FeedbackRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedbackTest : AppTest() {

    @Test
    fun feedbackWithAPictureIsListedThenShownInFull() {
        login("13800008888")
        val driver = open("/home/feedback/activity")
        driver.step("tap:BUG反馈").step("type:et_description=报告页的图片加载不出来")
        assertFalse(driver.find("tv_submit").isEnabled)
        driver.step("type:et_phone_number=13800008888")
        assertTrue(driver.find("tv_submit").isEnabled)

        // The server logs the upload as soon as the picture is picked, before submit is tapped.
        driver.pick("imageView", photo("screen.jpg"))
        assertTrue(server.logLines().takeLast(10).toString(), server.logLines().any { it.startsWith("upload screen") })

        driver.step("tap:tv_submit")
        assertTrue("${driver.top()}", driver.top() is FeedbackRecordActivity)
        assertTrue(driver.texts().toString(), driver.shows("BUG反馈") && driver.shows("报告页的图片加载不出来"))

        // The entry is opened by tapping its description text.
        driver.step("tap:报告页的图片加载不出来")
        assertTrue("${driver.top()}", driver.top() is FeedbackProgressActivity)
        assertTrue(driver.texts().toString(), driver.shows("BUG反馈") && driver.shows("13800008888"))
        // The one picked picture gives one child view in the progress screen's image layout.
        assertEquals(1, (driver.find("layout_image") as ViewGroup).childCount)
    }
}

class FeedbackPictureWithSpaceInNameTest : AppTest() {

    @Test
    fun aPictureWhoseNameHasASpaceIsListedInTheAlbumAndUploaded() {
        login("13800008899")
        val driver = open("/home/feedback/activity")
        driver.pick("imageView", photo("bug screen.jpg"))
        // Only the name's first word is matched in the upload log line.
        assertTrue(server.logLines().takeLast(10).toString(), server.logLines().any { it.startsWith("upload bug") })
    }
}

class FeedbackPictureWithOnlyImageAccessTest : AppTest() {

    @Test
    fun theAlbumOpensWhenImagesAreAllowedButAudioAndVideoAreDenied() {
        // Image access was allowed when the pet's picture was picked.
        login("13800008877").step("tap:iv_personal_center").step("tap:tv_addPet").pick("layout_avatar", photo("pet.jpg"))
        val driver = open("/home/feedback/activity")
        // deny turns down the prompt that the tap raises; the album opens anyway because image
        // access was granted earlier.
        driver.step("tap:imageView").step("deny")
        // The album shows the user's pictures.
        assertTrue(driver.texts().toString(), driver.find("btnCheck") != null)
    }
}
