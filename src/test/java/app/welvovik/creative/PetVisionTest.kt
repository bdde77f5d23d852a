package app.welvovik.creative

import android.widget.EditText
import app.welvovik.AppTest
import app.welvovik.photo
import app.welvovik.pick
import app.welvovik.ui.NewHorizon
import app.welvovik.ui.NewPetVisionUploadImage
import app.welvovik.ui.vision.ReleaseCreativeSquareActivity
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PetVisionTest : AppTest() {

    /** Cute-pet vision: a pet photo redrawn in the chosen style, then published to the plaza. */
    @Test
    fun aPetPhotoIsRedrawnInTheChosenStyleAndPublishedToThePlaza() {
        val d = login().pass(3.0)
        d.go("tap:btn_tab_play").go("tap:layout_cute_pet_vision").tapIfShown("iv_dismiss")
        assertTrue("${d.top()}", d.top() is NewHorizon)
        d.go("tap:开始创作")
        assertTrue("${d.top()}", d.top() is NewPetVisionUploadImage)
        d.pick("iv_select_picture", photo("pet.png"))

        // "魔法生成" asks the server for a prompt in the chosen style.
        d.go("tap:职场精英").go("tap:魔法生成")
        val prompt = (d.find("et_style_description") as EditText).text.toString()
        assertTrue(prompt, prompt.contains("office_professional风格"))
        d.step("type:et_style_description=在海边奔跑")
        d.generate()

        // The generation screen polls until the picture is ready, then (auto-publish being on)
        // opens the publishing screen with the prompt and a title the server made up.
        assertTrue("${d.top()} ${d.texts()}", d.top() is ReleaseCreativeSquareActivity)
        assertTrue(d.texts().toString(), d.shows("在海边奔跑") && d.shows("职场精英"))
        val title = (d.find("et_title") as EditText).text.toString()
        assertTrue(title, title.contains("·"))
        if (!d.find("layout_release_plaza")!!.isSelected) d.go("tap:我已阅读并同意")
        d.go("tap:tv_release").pass(5.0) { ShadowToast.showedToast("发布成功") }
        assertTrue(ShadowToast.showedToast("发布成功"))

        val row = plaza(SharedPreferencesUtils.getAccessToken(), 17).single()
        assertEquals(title, row["title"].asString)
        assertEquals("在海边奔跑", row["user_text"].asString)
        assertEquals("office_professional", row["style"].asString)
        // Back on the vision page, the list shows the new creation.
        assertTrue("${d.top()}", d.top() is NewHorizon)
        assertTrue(d.texts().toString(), d.shows(title))
    }
}
