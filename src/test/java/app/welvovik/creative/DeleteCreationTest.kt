/*
 * The author shares a module 17 picture over the API, opens it from the Fun tab and deletes it.
 * Cancelling the confirm leaves it in the plaza. Confirming sends a status PUT, removes it from
 * the plaza and returns to the main screen without its title.
 */
package app.welvovik.creative

import app.welvovik.AppTest
import app.welvovik.MainActivity
import app.welvovik.ui.NewHorizonReport
import app.welvovik.utils.SharedPreferencesUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DeleteCreationTest : AppTest() {

    /** The author deletes a shared picture from its page: asked first, then gone from the plaza. */
    @Test
    fun theAuthorDeletesASharedPicture() {
        val d = login("13800006666").pass(3.0)
        val token = SharedPreferencesUtils.getAccessToken()
        val id = creation(token, 17, "我的猫")
        d.go("tap:btn_tab_play")
        d.tapInRow("recyclerView", 0, "iv_picture")
        assertTrue("${d.top()}", d.top() is NewHorizonReport)

        d.go("tap:iv_delete")
        assertTrue(d.texts().toString(), d.shows("删除后将无法恢复"))
        d.go("tap:取消")
        // Checked on the server by id, since cancelling must send nothing.
        assertTrue(plaza(token, 17).any { it["id"].asInt == id })

        // Waits up to 5 s of the app's clock, in 100 ms steps, and stops early once the success
        // toast has shown.
        d.go("tap:iv_delete").go("tap:确定").pass(5.0) { ShadowToast.showedToast("删除成功") }
        assertTrue(ShadowToast.showedToast("删除成功"))
        // The delete goes through the same status endpoint that creation() uses to share.
        assertTrue(server.logLines().any { it == "http PUT ${AI}ai-gen-images/status" })
        assertTrue(plaza(token, 17).isEmpty())
        assertTrue("${d.top()}", d.top() is MainActivity)
        assertTrue(d.texts().toString(), !d.shows("我的猫"))
    }
}
