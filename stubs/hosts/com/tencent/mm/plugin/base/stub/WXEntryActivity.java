// Stand-in for WeChat (a host app that can't be had here), at the entry activity where the WeChat
// OpenSDK sends an app's requests (MMessageActV2: an intent to com.tencent.mm with the request's
// bundle, the app's package and "weixin://sendreq?appid=..."). It answers as WeChat does, with an
// intent to the app's <package>.wxapi.WXEntryActivity that the SDK's handleIntent reads (the WeChat
// token key, "weixin://sendresp?appid=...", the SDK version, com.tencent.mm as sender, the SDK's
// checksum of these, and the response's bundle), then closes: a login request (SendAuth) is granted
// with a fresh code for the account signed in (Hosts.WECHAT_ACCOUNT, "<account>#<n>"), a share
// (SendMessageToWX) is sent. Opened as WeChat's launcher (the SDK opens WeChat before a
// mini-program launch), it answers the launches its provider took (see standin.hosts.Hosts).
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import standin.hosts.Hosts;

public class WXEntryActivity extends Activity {
    private static int grants;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent request = getIntent();
        Bundle extras = request.getExtras() != null ? request.getExtras() : new Bundle();
        String app = request.getStringExtra("_mmessage_appPackage");
        String content = request.getStringExtra("_mmessage_content");
        String appId = content != null ? Uri.parse(content).getQueryParameter("appid") : null;
        switch (extras.getInt("_wxapi_command_type")) {
            case 1: {
                SendAuth.Req req = new SendAuth.Req(extras);
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = Hosts.WECHAT_ACCOUNT + "#" + ++grants;
                resp.state = req.state;
                Hosts.log("wechat: login " + req.scope + " granted to " + app + ", code " + resp.code);
                answer(app, appId, req.transaction, resp);
                break;
            }
            case 2: {
                SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
                Hosts.log("wechat: share " + req.message.mediaObject.getClass().getSimpleName() + " from " + app
                        + (req.scene == SendMessageToWX.Req.WXSceneTimeline ? " to moments" : " to a chat"));
                answer(app, appId, req.transaction, new SendMessageToWX.Resp());
                break;
            }
            default:
                for (String[] launch : Hosts.takeLaunches()) answer(launch[0], launch[1], null, new WXLaunchMiniProgram.Resp());
        }
        finish();
    }

    private void answer(String app, String appId, String transaction, BaseResp resp) {
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + appId;
        startActivity(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", Hosts.WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, Hosts.WECHAT))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
