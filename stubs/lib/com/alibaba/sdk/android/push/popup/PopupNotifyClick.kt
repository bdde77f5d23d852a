// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): reads the notice an activity was opened with from its intent (title, summary and extra
// map as PushIntents names them) and hands it to the listener. A listener that also implements
// OnPushParseFailedListener is told of intents without a notice and of unreadable extra maps.
package com.alibaba.sdk.android.push.popup

import android.app.Activity
import android.content.Intent
import com.alibaba.sdk.android.push.PushIntents
import org.json.JSONException

class PopupNotifyClick(private val listener: PopupNotifyClickListener) {

    fun onCreate(activity: Activity, intent: Intent?) {
        onNewIntent(intent)
    }

    fun onNewIntent(intent: Intent?) {
        val failed = listener as? OnPushParseFailedListener
        if (intent == null || !(intent.hasExtra(PushIntents.EXTRA_TITLE) || intent.hasExtra(PushIntents.EXTRA_SUMMARY))) {
            failed?.onNotPushData(intent)
            return
        }
        val extraMap = try {
            PushIntents.extraMap(intent)
        } catch (e: JSONException) {
            failed?.onParseFailed(intent)
            return
        }
        listener.onSysNoticeOpened(
            intent.getStringExtra(PushIntents.EXTRA_TITLE), intent.getStringExtra(PushIntents.EXTRA_SUMMARY), extraMap
        )
    }
}
