package app.welvovik.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.welvovik.bean.WechatEvent
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页面
 *
 * WeChat opens this activity with the answer to a login or share request. A granted login is
 * published as a WechatEvent carrying the auth code, which BindWechatActivity waits for; every other
 * answer is only logged. The page shows nothing and closes once the answer is handled.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    // Same app id as WXShareManager and BindWechatActivity use for their requests.
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent that is not WeChat's leaves nothing to wait for.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.e("微信回调:type=${resp.type} errCode=${resp.errCode} errStr=${resp.errStr}")
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
            EventBus.publishEvent(WechatEvent(resp.code))
        }
        finish()
    }
}
