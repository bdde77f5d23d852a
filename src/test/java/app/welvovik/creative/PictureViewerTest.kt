package app.welvovik.creative

import android.widget.ImageView
import app.welvovik.AppTest
import app.welvovik.ui.NewHorizonReport
import app.welvovik.widget.imageviewer.ImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PictureViewerTest : AppTest() {

    /** A shared picture's page: the enlarge button opens the full-screen viewer on it; tapping the picture closes it. */
    @Test
    fun theEnlargedPictureOpensInTheViewerAndATapClosesIt() {
        creation(tokenOf("13700003333"), 17, "草地上", "festive_holiday")
        val d = login("13700003334").pass(3.0)
        d.go("tap:btn_tab_play")
        d.tapInRow("recyclerView", 0, "iv_picture")
        assertTrue("${d.top()}", d.top() is NewHorizonReport)

        d.go("tap:iv_picture_enlarge", 2.0)
        assertTrue("${d.top()}", d.top() is ImageViewerActivity)
        assertEquals("1/1", (d.find("tvIndicator") as android.widget.TextView).text.toString())
        assertEquals("保存图片", (d.find("tv_save_gif") as android.widget.TextView).text.toString())
        val photo = d.find("photoView") as ImageView
        assertNotNull("the picture is drawn", photo.drawable)

        // The share sheet's entries say where each one sends the picture.
        d.go("tap:iv_share")
        assertTrue(d.texts().toString(), listOf("保存图片", "朋友圈", "QQ", "微信").all { d.shows(it) })
        d.go("back")

        photo.performClick()
        d.pass(1.0)
        assertTrue("${d.top()}", d.top() is NewHorizonReport)
    }
}
