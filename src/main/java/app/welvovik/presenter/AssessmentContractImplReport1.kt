package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 获取诊断报告
 */
internal class AssessmentContractImplReport1(
    private val jsonBody: JSONObject,
    private val impl: AssessmentContractImpl,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        utils.postJson(Url.report, jsonBody.toString(), {
            LogUtils.e("获取诊断报告:$it")
            impl.mView.dismissAiDialog()
            // The raw reply body is passed unparsed, so any success flag in it is left to the
            // view.
            impl.mView.reportSuccess(it)
        }, {
            //调用失败回调
            impl.mView.dismissAiDialog()
            // Only sessionId goes back on failure.
            impl.mView.reportFailure(sessionId)
        })
    }
}
