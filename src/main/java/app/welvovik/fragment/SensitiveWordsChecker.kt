/*
 * Checks text for sensitive words with two server requests in sequence. checkSensitiveWords first
 * posts the text to the filtering endpoint, and only when that returns non-empty data does it post
 * that data to the check endpoint. Each request is launched in a coroutine on the Main dispatcher
 * and reports back through a callback. A failed request or an empty filtering result ends in
 * false.
 */
package app.welvovik.fragment

import android.text.TextUtils
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 敏感词检测工具类
 */
object SensitiveWordsChecker {

    private fun checkSensitiveWordsInternal(content: String, onResult: (Boolean) -> Unit) {
        val requestJson = JSONObject()
        requestJson.put("key", "YOUR_API_KEY")
        requestJson.put("content", content)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.check, requestJson.toString(), { response ->
                LogUtils.e("敏感词检测:" + response)
                val mBean = GsonUtils.fromJson(response, SensitiveWordsBean::class.java)
                // True only when code is "0" and return_str contains "*". For example, code "0"
                // with "a**b" gives true, and code "1" gives false.
                val flag: Boolean = (mBean?.code == "0") && (mBean?.return_str?.contains("*") == true)
                onResult(flag)
            }, { error ->
                LogUtils.e("请求失败: $error")
                // A request error is reported as not sensitive.
                onResult(false)
            })
        }
    }

    private fun checkWhitelist(content: String, onResult: (String) -> Unit) {
        val requestJson = JSONObject()
        requestJson.put("filtering_data", content)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.filtering_data, requestJson.toString(), { response ->
                val mBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                // On success, data's toString() becomes the text to check. Null data or an
                // unsuccessful response yields "".
                val pfResult = if ((mBean?.success == true)) {
                    mBean.data?.toString() ?: ""
                } else {
                    ""
                }
                onResult(pfResult)
            }, { error ->
                LogUtils.e("请求失败: $error")
                onResult("")
            })
        }
    }

    fun checkSensitiveWords(content: String, onResult: (Boolean) -> Unit) {
        checkWhitelist(content) { filteredContent ->
            if (TextUtils.isEmpty(filteredContent)) {
                // Empty filtered text skips the second request and reports false.
                onResult(false)
            } else {
                checkSensitiveWordsInternal(filteredContent) { result ->
                    onResult(result)
                }
            }
        }
    }

}
