package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取推理文案
 */
internal class AssessmentContractImplReasonInfo1(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val sessionId: String,
    private val petProfileId: Int,
    private val content: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // The code argument is not checked. msg is passed on with every triple backtick removed,
        // so "```a```" becomes "a".
        utils.postStream(Url.reason_info, jsonBody.toString(), { code, msg, data ->
            LogUtils.e("第一步:获取推理文案:$msg")
            // The AI dialog is dismissed before the view callback on both success and failure.
            impl.mView.dismissAiDialog()
            //调用成功回调
            impl.mView.reasonInfoSuccess(sessionId, petProfileId, msg.replace("```", ""), content)
        }, { code, error ->
            LogUtils.e("请求失败: $code")
            LogUtils.e("请求失败: $error")
            impl.mView.dismissAiDialog()
            //调用失败回调
            impl.mView.reasonInfoFailure(content, sessionId, petProfileId)
        })
    }
}
