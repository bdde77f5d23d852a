/*
 * Push-service handler for the Aliyun push SDK. `onMessage` and `onNotification` only write log
 * lines, and the remaining callbacks have empty bodies.
 */
package app.welvovik.push

import android.content.Context
import app.welvovik.utils.LogUtils
import com.alibaba.sdk.android.push.AliyunMessageIntentService
import com.alibaba.sdk.android.push.notification.CPushMessage

class MyMessageIntentService : AliyunMessageIntentService() {
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // If either argument is null, nothing is logged.
        if (context != null && cPushMessage != null) {
            //消息接收
            LogUtils.e("title:" + cPushMessage.title)
            LogUtils.e("content:" + cPushMessage.content)
            // The "content:" label is reused here for `messageId`, so the two lines can only be
            // told apart by their order.
            LogUtils.e("content:" + cPushMessage.messageId)
            LogUtils.e("traceInfo:" + cPushMessage.traceInfo)

        }
    }

    override fun onNotification(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<*, *>?
    ) {
        // Neither the title, the summary nor `extraMap` is logged, only a fixed text.
        LogUtils.e("收到了消息")
    }

    /**
     * Click, open, in-app and removal events have no effect in this service.
     */
    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
    }

    override fun onNotificationOpened(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<*, *>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
    }
}
