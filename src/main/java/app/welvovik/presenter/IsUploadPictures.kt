/*
 * Posts jsonBody to Url.if_need_image and hands the reply to impl.mView, dismissing the AI dialog
 * first on both success and failure. A successful reply calls needPicture or notNeedPicture with
 * pic_explain, a reply with isSuccess false makes no further view call, and a failed request calls
 * pictureFailure with petProfileId and sessionId.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.NeedImageBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

/**
 * 第四步:判断是否需要传图
 */
suspend fun isUploadPictures(
    jsonBody: JSONObject,
    impl: AssessmentContractImpl,
    petProfileId: Int,
    sessionId: String
) {
    OkhttpUtils().postJson(
        Url.if_need_image, jsonBody.toString(),
        onSuccess = { response ->
            LogUtils.e("第四步:判断是否需要传图$response")
            impl.mView.dismissAiDialog()
            val bean = GsonUtils.fromJson(response, NeedImageBean::class.java)!!
            if (bean.isSuccess) {
                // is_pic is a string flag, and only "True" or "true" select the picture path, so
                // any other value, such as "TRUE" or "1", goes to notNeedPicture.
                if (bean.data.is_pic == "True" || bean.data.is_pic == "true") {
                    impl.mView.needPicture(bean.data.pic_explain)
                } else {
                    impl.mView.notNeedPicture(bean.data.pic_explain)
                }
            }
        },
        onFailure = { e ->
            impl.mView.dismissAiDialog()
            impl.mView.pictureFailure(petProfileId, sessionId)
        }
    )
}
