/*
 * Posts a report request to Url.report_cat_dog. The response text goes to the view held by impl,
 * or the sessionId is handed to reportFailure.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun reportCatDogRequest(jsonBody: JSONObject, impl: AssessmentContractImpl, sessionId: String) {
    OkhttpUtils().postJson(
        Url.report_cat_dog,
        jsonBody.toString(),
        {
            LogUtils.e("获取诊断报告:$it")
            impl.mView.reportSuccess(it)
        },
        {
            impl.mView.reportFailure(sessionId)
        })
}
