package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.AiOptionsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取病情关联症状
 */
internal class AssessmentContractImplRelatedQuestion1(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        utils.postJson(Url.related_question, jsonBody.toString(), {
            LogUtils.e("获取病情关联症状:$it")
            // Loading is dismissed before parsing, so it closes on every reply, including
            // unparsable ones.
            impl.mView.dismissRelatedQuestionLoading()
            val bean = GsonUtils.fromJson(it, AiOptionsBean::class.java)
            // A null bean or a bean with success false gives no view callback.
            bean?.let {
                if (bean.success) {
                    //调用成功回调
                    impl.mView.relatedQuestionSuccess(it)
                }
            }
        }, {
            // A request error only dismisses loading. No failure callback is sent.
            impl.mView.dismissRelatedQuestionLoading()
        })
    }
}
