/*
 * Posts a request for the medical session list. The raw response text is passed to the view only
 * when it parses as a BaseResponseBean whose success flag is true.
 */
package app.welvovik.presenter

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun sidebarSessionRequest(jsonBody: JSONObject, impl: AssessmentContractImpl) {
    OkhttpUtils().postJson(
        Url.medical_session_list,
        jsonBody.toString(),
        {
            LogUtils.e("侧滑菜单:$it")
            val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
            if (bean != null) {
                // The flag is compared with true, so a null flag fails just like an unparseable
                // body or the second callback.
                if (bean.success == true) {
                    impl.mView.sidebarSessionSuccess(it)
                } else {
                    impl.mView.sidebarSessionFail()
                }
            } else {
                impl.mView.sidebarSessionFail()
            }
        },
        {
            impl.mView.sidebarSessionFail()
        })
}
