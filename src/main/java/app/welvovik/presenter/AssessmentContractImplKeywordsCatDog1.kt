package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.KeywordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取科室及关键词
 */
internal class AssessmentContractImplKeywordsCatDog1(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val content: String,
    private val petProfileId: Int,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Every path hands back the same content, petProfileId and sessionId, so the view can match
     * the reply to the message that asked for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        utils.postJson(Url.keywords_exotic_cat_dog, jsonBody.toString(), {
            LogUtils.e("科室:$it")
            val bean = GsonUtils.fromJson(it, KeywordsBean::class.java)!!
            if (bean.isSuccess) {
                // Only a bean with isSuccess true reaches keywordsSuccess. An unsuccessful bean
                // and a request error both go to keywordsFailure.
                val keyword = bean.data.keyword
                val unit = bean.data.unit
                LogUtils.e("keyword:$keyword")
                LogUtils.e("unit:$unit")
                //调用成功回调
                impl.mView.keywordsSuccess(content, petProfileId, sessionId, unit!!, keyword!!)
            } else {
                //调用失败回调
                impl.mView.keywordsFailure(content, petProfileId, sessionId)
            }
        }, {
            //调用失败回调
            impl.mView.keywordsFailure(content, petProfileId, sessionId)
        })
    }
}
