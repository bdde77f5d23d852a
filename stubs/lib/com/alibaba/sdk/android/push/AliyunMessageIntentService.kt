// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): an intent service that hands each push intent (see PushIntents) to the app's override.
package com.alibaba.sdk.android.push

import android.app.IntentService
import android.content.Context
import android.content.Intent

@Suppress("DEPRECATION")
abstract class AliyunMessageIntentService : IntentService("AliyunMessageIntentService"), PushCallbacks {

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) PushIntents.dispatch(this, intent, this)
    }
}
