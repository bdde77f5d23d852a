// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): told when an activity's intent carries no notice, or one that can't be read.
package com.alibaba.sdk.android.push.popup

import android.content.Intent

interface OnPushParseFailedListener {
    fun onNotPushData(intent: Intent?)

    fun onParseFailed(intent: Intent?)
}
