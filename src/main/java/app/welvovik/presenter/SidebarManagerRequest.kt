/*
 * Sends a PUT to Url.sidebar_manager and ignores the response body. Both outcomes are reported to
 * the view tagged with the caller's sessionManagerId.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun sidebarManagerRequest(jsonBody: JSONObject, impl: AssessmentContractImpl, sessionManagerId: String) {
    OkhttpUtils().putJson(
        Url.sidebar_manager,
        jsonBody.toString(),
        {
            impl.mView.sidebarManagerSuccess(sessionManagerId)
        },
        {
            impl.mView.sidebarManagerFail(sessionManagerId)
        })
}
