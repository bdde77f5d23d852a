package app.welvovik.utils

import app.welvovik.MainApplication
import app.welvovik.base.Url
import org.json.JSONObject

/**
 * 埋点请求
 */
class AiHttpRequest {

    /**
     * Reports a click on [element] of [page] to Url.user_action, in the same form as the base
     * screens' clickPoint, with [action] under parameters.
     */
    fun clickPoint(eventName: String, page: String, element: String, action: Int) {
        val context = MainApplication.context
        val jsonObject = JSONObject()
        jsonObject.put("button", element)
        jsonObject.put("event_name", eventName)
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())
        jsonObject.put("path", "$page>$element")
        jsonObject.put("parameters", JSONObject().put("action", action))
        jsonObject.put("platform", 2)
        jsonObject.put("is_production", 1)
        jsonObject.put("version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())
        OkhttpUtils().basicPost(Url.user_action, jsonObject.toString(),
            { LogUtils.e("埋点信息:$it") },
            { LogUtils.e("埋点失败:${it.message}") })
    }

    /** Cancels every request still running, the streamed answers included. */
    fun cancel() = OkhttpUtils.cancelAllRequests()
}
