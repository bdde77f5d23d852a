// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): how a push is handed to the app in an Intent, shared by MessageReceiver,
// AliyunMessageIntentService and popup.PopupNotifyClick. The actions are the ones the manifest
// declares; the extras carry the title, summary (a message's content), message id, trace info and
// the extra map as a JSON object of strings. ACTION_RECEIVE carries EXTRA_TYPE: TYPE_MESSAGE,
// TYPE_NOTIFICATION (the default) or TYPE_IN_APP (with open type, activity and url);
// ACTION_OPENED with EXTRA_NO_ACTION true is a click on a notification that opens nothing.
package com.alibaba.sdk.android.push

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.notification.CPushMessage
import org.json.JSONObject

object PushIntents {
    const val ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE"
    const val ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED"
    const val ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED"

    const val EXTRA_TYPE = "type"
    const val EXTRA_TITLE = "title"
    const val EXTRA_SUMMARY = "summary"
    const val EXTRA_MESSAGE_ID = "messageId"
    const val EXTRA_TRACE_INFO = "traceInfo"
    const val EXTRA_MAP = "extraMap"
    const val EXTRA_NO_ACTION = "noAction"
    const val EXTRA_OPEN_TYPE = "openType"
    const val EXTRA_OPEN_ACTIVITY = "openActivity"
    const val EXTRA_OPEN_URL = "openUrl"

    const val TYPE_MESSAGE = "message"
    const val TYPE_NOTIFICATION = "notification"
    const val TYPE_IN_APP = "inApp"

    /** The extra map; null when absent, JSONException when it is not a JSON object. */
    internal fun extraMap(intent: Intent): MutableMap<String, String>? {
        val json = intent.getStringExtra(EXTRA_MAP) ?: return null
        val obj = JSONObject(json)
        return obj.keys().asSequence().associateWithTo(LinkedHashMap()) { obj.optString(it) }
    }

    /** Hands the push in the intent to the matching callback; an unreadable extra map is left out. */
    internal fun dispatch(context: Context, intent: Intent, callbacks: PushCallbacks) {
        val extraMap = runCatching { extraMap(intent) }.getOrNull()
        val title = intent.getStringExtra(EXTRA_TITLE)
        val summary = intent.getStringExtra(EXTRA_SUMMARY)
        when (intent.action) {
            ACTION_OPENED ->
                if (intent.getBooleanExtra(EXTRA_NO_ACTION, false)) {
                    callbacks.onNotificationClickedWithNoAction(context, title, summary, intent.getStringExtra(EXTRA_MAP))
                } else {
                    callbacks.onNotificationOpened(context, title, summary, intent.getStringExtra(EXTRA_MAP))
                }
            ACTION_REMOVED -> callbacks.onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID))
            ACTION_RECEIVE -> when (intent.getStringExtra(EXTRA_TYPE) ?: TYPE_NOTIFICATION) {
                TYPE_MESSAGE -> callbacks.onMessage(
                    context,
                    CPushMessage(
                        intent.getStringExtra(EXTRA_MESSAGE_ID), title, summary,
                        intent.getStringExtra(EXTRA_TRACE_INFO)
                    )
                )
                TYPE_IN_APP -> callbacks.onNotificationReceivedInApp(
                    context, title, summary, extraMap, intent.getIntExtra(EXTRA_OPEN_TYPE, 0),
                    intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL)
                )
                else -> callbacks.onNotification(context, title, summary, extraMap)
            }
        }
    }
}

/**
 * The callbacks MessageReceiver and AliyunMessageIntentService offer the app; each does nothing
 * until overridden.
 */
interface PushCallbacks {
    fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
    }

    fun onNotification(context: Context?, title: String?, summary: String?, extraMap: MutableMap<*, *>?) {
    }

    fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
    }

    fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
    }

    fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<*, *>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
    }

    fun onNotificationRemoved(context: Context?, messageId: String?) {
    }
}
