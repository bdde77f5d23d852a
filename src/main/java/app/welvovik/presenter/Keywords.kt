/*
 * Posts jsonBody to Url.keywords_exotic to fetch a keyword and a unit. It passes content,
 * petProfileId and sessionId through unchanged to keywordsSuccess or keywordsFailure, so the view
 * gets back the context of its request. No dialog is dismissed in either path.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.KeywordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

/**
 * 获取关键词
 */
suspend fun keywords(
    jsonBody: JSONObject,
    impl: AssessmentContractImpl,
    content: String,
    petProfileId: Int,
    sessionId: String
) {
    OkhttpUtils().postJson(
        Url.keywords_exotic, jsonBody.toString(),
        onSuccess = { response ->
            LogUtils.e("keywords:${response}")
            val bean = GsonUtils.fromJson(response, KeywordsBean::class.java)!!
            if (bean.isSuccess) {
                val keyword = bean.data.keyword
                val unit = bean.data.unit
                LogUtils.e("keyword:${keyword}")
                LogUtils.e("unit:${unit}")
                // Arguments go in the order unit, then keyword, which is the reverse of the order
                // in which they are read from bean.data.
                impl.mView.keywordsSuccess(content, petProfileId, sessionId, unit!!, keyword!!)
            } else {
                // A reply with isSuccess false and a transport failure both end in the same
                // keywordsFailure call, so the view cannot tell them apart.
                impl.mView.keywordsFailure(content, petProfileId, sessionId)
            }
        },
        onFailure = { e ->
            impl.mView.keywordsFailure(content, petProfileId, sessionId)
        }
    )
}
