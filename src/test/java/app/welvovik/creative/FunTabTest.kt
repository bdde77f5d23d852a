package app.welvovik.creative

import app.welvovik.AppTest
import app.welvovik.ui.CreationActivity
import app.welvovik.ui.NewPetVisionUploadImage
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FunTabTest : AppTest() {

    /** The Fun tab: the plaza's shared creations (latest / popular), a like, and the "+" chooser. */
    @Test
    fun theFunTabListsSharedCreationsTakesALikeAndOpensTheCreationChooser() {
        // Another user shares an outfit (liked once) and, later, a pet picture.
        val other = tokenOf("13700001111")
        val outfit = creation(other, 12, "换新装")
        call("POST", AI + "likes-record", other, json("is_like" to 1, "likes_id" to outfit, "likes_type" to "AI_GEN_IMG", "module_type" to 12))
        val picture = creation(other, 17, "晒太阳")
        val d = login().pass(3.0)
        d.go("tap:btn_tab_play")

        // "最新" lists the newest first, "热门" the most liked first.
        assertTrue(d.texts().toString(), d.shows("用户1111"))
        assertTrue(d.texts().toString(), d.texts().indexOf("晒太阳") in 0 until d.texts().indexOf("换新装"))
        d.go("tap:热门")
        assertTrue(server.logLines().any { it == "http POST ${AI}ai-gen-images/plaza" })
        assertTrue(d.texts().toString(), d.texts().indexOf("换新装") in 0 until d.texts().indexOf("晒太阳"))

        // A like on the picture (second in "热门") counts at once and reaches the server.
        d.tapInRow("recyclerView", 1, "layout_like")
        val row = plaza(SharedPreferencesUtils.getAccessToken(), 17).single { it["id"].asInt == picture }
        assertEquals(1, row["likes_count"].asInt)
        assertTrue(row["is_liked"].asBoolean)
        assertEquals("1", d.textInRow("recyclerView", 1, "tv_likes"))

        // The "+" opens the creation chooser; its pet-picture entry opens the upload for module 17.
        d.go("tap:iv_add")
        assertTrue("${d.top()}", d.top() is CreationActivity)
        d.go("tap:layout_creation_bg_pet")
        assertTrue("${d.top()}", d.top() is NewPetVisionUploadImage)
        assertTrue(d.texts().toString(), d.shows("剩余5次"))
    }
}
