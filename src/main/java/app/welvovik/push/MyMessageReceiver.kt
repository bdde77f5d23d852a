/*
 * Broadcast-receiver form of the Aliyun push callbacks. It logs message fields and the title and
 * summary of notifications, and for click and in-app events it also logs `extraMap`. The open and
 * removal callbacks do nothing.
 */
package app.welvovik.push

import android.content.Context
import app.welvovik.utils.LogUtils
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage

class MyMessageReceiver : MessageReceiver() {

    val channelId = "android_notification_channel"
    val channelName = "notification channel"
    val notificationId = 1001

    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // Logging is skipped when either the context or the message is null.
        if (context != null && cPushMessage != null) {
            //消息接收
            LogUtils.e("title:" + cPushMessage.title)
            LogUtils.e("content:" + cPushMessage.content)
            // The "content:" label is repeated here for the message id.
            LogUtils.e("content:" + cPushMessage.messageId)
            LogUtils.e("traceInfo:" + cPushMessage.traceInfo)

        }
    }

    /**
     * Title and summary are logged even when null, which prints as "null"; `extraMap` is not
     * logged.
     */
    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: MutableMap<*, *>?) {
        LogUtils.e("收到了消息1:$title")
        LogUtils.e("收到了消息2=======:$summary")
    }

    /**
     * Here `extraMap` is a plain String, so it is logged as-is.
     */
    override fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
        LogUtils.e("onNotificationClickedWithNoAction:$title")
        LogUtils.e("onNotificationClickedWithNoAction=======:$summary")
        LogUtils.e("onNotificationClickedWithNoAction=======:$extraMap")
    }

    /**
     * `openType`, `openActivity` and `openUrl` are received but not logged.
     */
    override fun onNotificationReceivedInApp(context: Context?, title: String?, summary: String?, extraMap: MutableMap<*, *>?, openType: Int, openActivity: String?, openUrl: String?) {
        LogUtils.e("onNotificationReceivedInApp:$title")
        LogUtils.e("onNotificationReceivedInApp=======:$summary")
        LogUtils.e("onNotificationReceivedInApp=======:$extraMap")
    }

    /**
     * Opening a notification triggers no handling here.
     */
    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {

    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
    }
}
