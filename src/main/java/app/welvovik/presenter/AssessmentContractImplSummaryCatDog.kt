package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MarkdownValidator
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 生成猫狗小结，返回内容必须是有效的 Markdown，否则按失败处理
 */
fun AssessmentContractImpl.summaryCatDog(jsonBody: JSONObject, petProfileId: Int, sessionId: String, imageUrl: String) {
    CoroutineScope(Dispatchers.Main).launch {
        val okhttpUtils = OkhttpUtils()
        val url = Url.summary_cat_dog
        okhttpUtils.postJson(url, jsonBody.toString(), { result ->
            LogUtils.e("生成小结\n$result")
            // The AI dialog is closed before the content is checked, so it closes whether the text
            // passes or fails validation.
            mView.dismissAiDialog()
            // A reply that is not valid Markdown is treated like a request error and reports the
            // same ids and image URL.
            if (MarkdownValidator.isValidMarkdown(result)) {
                mView.summarySuccess(result)
            } else {
                mView.summaryFailure(petProfileId, sessionId, imageUrl)
            }
        }, {
            mView.dismissAiDialog()
            mView.summaryFailure(petProfileId, sessionId, imageUrl)
        })
    }
}
