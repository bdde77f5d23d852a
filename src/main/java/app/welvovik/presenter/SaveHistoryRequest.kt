/*
 * Posts conversation history to Url.save_history. The first callback logs only the content passed
 * in, not the response, and the second does nothing.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun saveHistoryRequest(jsonBody: JSONObject, content: String) {
    OkhttpUtils().postJson(
        Url.save_history,
        jsonBody.toString(),
        {
            LogUtils.e("保存用户对话数据:$content")
        },
        {
        })
}
