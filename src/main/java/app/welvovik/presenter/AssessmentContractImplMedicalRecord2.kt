package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 修改状态和记录对话进行阶段
 */
internal class AssessmentContractImplMedicalRecord2(
    private val jsonBody: JSONObject
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        // The reply is only logged. Neither success nor failure reaches the view or a caller.
        utils.putJson(Url.save_medical_record, jsonBody.toString(), {
            LogUtils.e("修改状态和记录对话进行阶段返回值:$it")
        }, {
            LogUtils.e("结束出行:$it")
        })
    }
}
