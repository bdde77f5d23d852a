// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): a pass-through message as the app's onMessage reads it.
package com.alibaba.sdk.android.push.notification

class CPushMessage(
    val messageId: String?,
    val title: String?,
    val content: String?,
    val traceInfo: String?,
)
