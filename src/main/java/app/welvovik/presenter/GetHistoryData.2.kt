package app.welvovik.presenter

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

/**
 * 获取历史记录
 */
suspend fun getHistoryData(sessionId: String, callback: (String) -> Unit) {
    // The raw response string is passed on, not the parsed bean. When success is false or the
    // request fails, the callback is never called.
    val params = mapOf("session_id" to sessionId)
    OkhttpUtils().get(Url.save_record, params).fold(
        onSuccess = { response ->
            LogUtils.e("获取历史记录:$response")
            val baseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
            if (baseBean.success) {
                callback.invoke(response)
            }
        },
        onFailure = { error ->
            LogUtils.e("获取失败: ${error.message}")
        }
    )
}
