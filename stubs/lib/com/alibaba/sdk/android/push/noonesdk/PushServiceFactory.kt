// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): init keeps the application context for the one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk

import android.content.Context
import com.alibaba.sdk.android.push.CloudPushService

object PushServiceFactory {
    private val cloudPushService = CloudPushService()

    @JvmStatic
    fun init(context: Context) {
        cloudPushService.init(context)
    }

    @JvmStatic
    fun getCloudPushService(): CloudPushService = cloudPushService
}
