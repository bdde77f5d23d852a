/*
 * Fetches a session's history record by session_id. getHistoryDataRequest dismisses the view's
 * dialog on every outcome and passes the raw response to recordSuccess only when it parses with
 * success true. Otherwise it calls onError. getHistoryData is a suspend variant that only logs
 * failures.
 */
package app.welvovik.presenter

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun AssessmentContractImpl.getHistoryDataRequest(session_id: String) {
    MainScope().launch {
        val params = mapOf(Pair("session_id", session_id))
        val result = OkhttpUtils().get(Url.save_record, params)
        result.fold( { mView.dismissDialog()
            // runCatching turns a parse exception into null, so malformed JSON goes to onError
            // instead of ending the coroutine.
            val bean = runCatching { GsonUtils.fromJson(it, BaseResponseBean::class.java) }.getOrNull()
            if (bean?.success == true) {
                mView.recordSuccess(it!!)
            } else {
                mView.onError()
            }}) { mView.onError() ;
            mView.dismissDialog()}
    }
}

/**
 * 获取历史记录
 */
suspend fun getHistoryData(sessionId: String, callback: (String) -> Unit) {
    val params = mapOf("session_id" to sessionId)
    // The callback runs only when the reply parses with success true. A failed request or an
    // unsuccessful reply is just logged, so callers must not wait on the callback.
    OkhttpUtils().get(Url.save_record, params).fold(
        onSuccess = { response ->
            LogUtils.e("获取历史记录:$response")
            val baseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
            if (baseBean?.success == true) {
                callback.invoke(response)
            }
        },
        onFailure = { error ->
            LogUtils.e("获取失败: ${error.message}")
        }
    )
}
