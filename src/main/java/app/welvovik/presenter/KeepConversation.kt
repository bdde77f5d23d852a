/*
 * Sends jsonBody as a PUT to Url.save_medical_record and reports the outcome through callback,
 * dismissing the view's dialog in both the success and failure handlers.
 */
package app.welvovik.presenter

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import org.json.JSONObject

/**
 * 保留对话
 */
suspend fun keepConversation(
    jsonBody: JSONObject,
    impl: AssessmentContractImpl,
    callback: (Boolean) -> Unit
) {
    OkhttpUtils().putJson(
        Url.save_medical_record, jsonBody.toString(),
        onSuccess = { response ->
            LogUtils.e("保留对话:${response}")
            impl.mView.dismissDialog()
            val bean = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
            if (bean.success) {
                // callback only receives true here, because a reply with success false shows
                // bean.message as a toast and never invokes callback, while a transport failure
                // invokes it with false.
                callback.invoke(bean.success)
            } else {
                Toaster.show(bean.message)
            }
        },
        onFailure = { e ->
            callback.invoke(false)
            impl.mView.dismissDialog()
        }
    )
}
