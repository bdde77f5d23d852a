/*
 * Posts a session rating from a main-thread coroutine. Nothing is reported to the view, and a
 * failed request passes silently.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 会话评价
 */
fun AssessmentContractImpl.sendSessionFeedback(jsonObject: JSONObject,evaluation: Int) {
    MainScope().launch {
        OkhttpUtils().postJson(Url.session_feedback, jsonObject.toString(), {
            // Only an evaluation of 3 shows the thank-you toast, and only after a successful post.
            if (evaluation == 3) {
                Toaster.show("感谢您的建议，我们将加紧改进")
            }
        }) {
        }
    }
}
