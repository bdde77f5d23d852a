// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): a broadcast receiver that hands each push intent (see PushIntents) to the app's override.
package com.alibaba.sdk.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class MessageReceiver : BroadcastReceiver(), PushCallbacks {

    override fun onReceive(context: Context, intent: Intent) {
        PushIntents.dispatch(context, intent, this)
    }
}
