/*
 * Posts jsonBody to the whitelist endpoint and takes the data field of a successful reply as text.
 * It passes that text through check and hands only the resulting boolean to the callback, with
 * every failure path reporting false.
 */
package app.welvovik.presenter

import android.text.TextUtils

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 敏感词白名单检测
 * callback (boolean:: 对返回内容做敏感词检测的结果)
 */
fun AssessmentContractImpl.filtering_data(jsonBody: JSONObject, callback: (boolean: Boolean) -> Unit) {
    MainScope().launch {
        OkhttpUtils().postJson(Url.filtering_data, jsonBody.toString(), {
            LogUtils.e("敏感词白名单检测:$it")
            val sendMsg = GsonUtils.fromJson(it!!, BaseResponseBean::class.java)
            if (sendMsg != null) {
                if (sendMsg.success) {
                    val data = sendMsg.data
                    // A null data becomes an empty string, so a missing and an empty data field
                    // both report false below.
                    val result = data?.toString() ?: ""
                    LogUtils.e("敏感词白名单检测 result:$result")
                    if (TextUtils.isEmpty(result)){
                        callback(false)
                    }else{
                        // The second value check passes back is discarded, and only its boolean
                        // reaches the caller.
                        check(result) { boolean, _ -> callback(boolean) }
                    }
                }else{
                    // A reply whose success flag is false reports false, the same as an unparsable
                    // reply or a failed request.
                    callback(false)
                }
            } else {
                callback(false)
            }
        }) {
            callback(false)
        }
    }
}
