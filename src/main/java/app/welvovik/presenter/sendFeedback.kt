/*
 * Posts user feedback from a main-thread coroutine and only logs the reply. A failed request is
 * ignored, and the caller is told nothing.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 用户反馈
 */
fun AssessmentContractImpl.sendFeedback(jsonBody: JSONObject) {
    MainScope().launch {
        OkhttpUtils().postJson(Url.user_feedback, jsonBody.toString(), {
            LogUtils.e("反馈$it")
        }) {

        }
    }
}
