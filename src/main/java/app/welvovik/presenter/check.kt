/*
 * Asks the server whether content contains sensitive words. Then it gives the callback a true or
 * false result together with the unchanged content.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

fun AssessmentContractImpl.checkRequest(content: String, callback: (boolean: Boolean, content: String) -> Unit) {
    val jsonBody = JSONObject().put("content", content)
    MainScope().launch {
        OkhttpUtils().postJson(Url.check, jsonBody.toString(), {
            LogUtils.e("敏感词检测:$it")
            val sendMsg = GsonUtils.fromJson(it, SensitiveWordsBean::class.java)
            if (sendMsg != null && sendMsg.code == "0") {
                val return_str = sendMsg.return_str
                // A star in return_str is taken to mean words were masked. For example, "a**b"
                // gives true and "ab" gives false.
                if (return_str.contains("*")) {
                    callback(true, content)
                } else {
                    callback(false, content)
                }
            } else {
                // An unparsable reply, a code other than "0", or a network failure all report
                // false, so content is not flagged when the check cannot complete.
                callback(false, content)
            }
        }) {
            callback(false, content)
        }
    }
}
