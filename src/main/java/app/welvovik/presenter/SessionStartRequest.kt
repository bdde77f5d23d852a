/*
 * Posts a session-start request and routes the result to the view held by impl. A parsed response
 * with data yields the medical record id and session id. Otherwise the original content and the
 * pet, cost and module arguments are handed back through sessionStartFailure.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.SessionStartBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun sessionStartRequest(
    jsonBody: JSONObject,
    impl: AssessmentContractImpl,
    content: String,
    petProfileId: Int,
    costType: Int,
    moduleType: Int
) {
    OkhttpUtils().postJson(
        Url.session_start,
        jsonBody.toString(),
        {
            LogUtils.e("开始$it")
            val mSessionStartBean = GsonUtils.fromJson(it, SessionStartBean::class.java)
            if (mSessionStartBean?.data != null) {
                val mSession = mSessionStartBean.data?.medical_record_id
                val sessionId = mSessionStartBean.data?.session_id
                // Once data is non-null, both ids are assumed present. A null id throws here
                // instead of taking the failure branch.
                impl.mView.sessionStartSuccess(content, mSession!!, sessionId!!)
            } else {
                impl.mView.sessionStartFailure(content, petProfileId, costType, moduleType)
            }
        },
        {
            // Only this branch dismisses the AI dialog. The parsed-but-empty branch above does
            // not.
            impl.mView.dismissAiDialog()
            impl.mView.sessionStartFailure(content, petProfileId, costType, moduleType)
        })
}
