package app.welvovik.account

import android.content.Intent
import android.os.Bundle
import app.welvovik.AppTest
import app.welvovik.ui.AccountSettingActivity
import app.welvovik.ui.BindWechatActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** What WeChat sends the app's WXEntryActivity when the user grants a sign-in: the auth code. */
internal fun wechatGrant(code: String): Intent {
    val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
    val answer = Bundle()
    SendAuth.Resp().apply { this.code = code; errCode = BaseResp.ErrCode.ERR_OK }.toBundle(answer)
    return Intent().setClassName("app.welvovik", "app.welvovik.wxapi.WXEntryActivity").putExtras(answer)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
}

class BindWechatTest : AppTest() {

    @Test
    fun bindingWechatNeedsTheClientThenWechatsGrantBindsItAndUnbindUndoesIt() {
        login("13800005555")
        val driver = open("/home/account_setting/activity")
        assertTrue(driver.texts().toString(), driver.shows("138****5555") && driver.shows("未绑定"))
        driver.step("tap:lin_bindWechat")
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)

        driver.step("tap:tv_bindWechat")
        assertTrue(ShadowToast.showedToast("你还没有安装微信客户端"))
        assertFalse(server.logLines().contains("http POST /auth/api/v1.0/auth/bind"))

        driver.open(wechatGrant("wx-grant-5555"))
        driver.settle(3000)
        assertTrue("${driver.top()}", driver.top() is BindWechatActivity)
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/bind"))
        assertTrue(driver.texts().toString(), driver.shows("解绑微信") && driver.shows("已绑定微信"))
        driver.step("back")
        assertTrue(driver.top() is AccountSettingActivity && driver.shows("已绑定"))

        driver.step("tap:lin_bindWechat").step("tap:tv_bindWechat")
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/unbind"))
        assertTrue(driver.texts().toString(), driver.shows("绑定微信") && !driver.shows("解绑微信"))
    }
}
