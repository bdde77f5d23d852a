package app.welvovik.creative

import android.widget.EditText
import app.welvovik.AppTest
import app.welvovik.ui.NewHorizonReport
import app.welvovik.ui.NewPetVisionUploadImage
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CreationReportTest : AppTest() {

    /** Another user's shared picture: its page shows what was asked for, takes a like, and "创建同款风格" starts the same. */
    @Test
    fun aSharedPictureIsLikedAndItsStyleReused() {
        val other = tokenOf("13700002222")
        creation(other, 17, "晒太阳", "festive_holiday")
        val d = login().pass(3.0)
        d.go("tap:btn_tab_play")
        d.tapInRow("recyclerView", 0, "iv_picture")
        assertTrue("${d.top()}", d.top() is NewHorizonReport)
        assertTrue(d.texts().toString(), d.shows("晒太阳") && d.shows("晒太阳的猫") && d.shows("用户2222") && d.shows("节日盛装"))
        // Not the author: no delete, but the "same style" entry.
        assertEquals(null, d.find("iv_delete"))

        d.go("tap:layout_like")
        assertEquals("1", (d.find("tv_likes") as android.widget.TextView).text.toString())
        assertTrue(plaza(SharedPreferencesUtils.getAccessToken(), 17).single()["is_liked"].asBoolean)

        d.go("tap:layout_creation")
        assertTrue("${d.top()}", d.top() is NewPetVisionUploadImage)
        assertEquals("晒太阳的猫", (d.find("et_style_description") as EditText).text.toString())
    }
}
