/*
 * Posts a summary request and closes the AI dialog on either callback. The text is forwarded to
 * summarySuccess only when MarkdownValidator accepts it.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MarkdownValidator
import app.welvovik.utils.OkhttpUtils
import org.json.JSONObject

suspend fun summaryRequest(
    jsonBody: JSONObject,
    impl: AssessmentContractImpl,
    petProfileId: Int,
    sessionId: String,
    imageUrl: String
) {
    OkhttpUtils().postJson(
        Url.summary, jsonBody.toString(),
        {
            LogUtils.e("生成小结\n$it")
            impl.mView.dismissAiDialog()
            if (MarkdownValidator.isValidMarkdown(it)) {
                impl.mView.summarySuccess(it)
            } else {
                // Text that fails the Markdown check is handled like a failed request, with the
                // pet, session and image arguments handed back.
                impl.mView.summaryFailure(petProfileId, sessionId, imageUrl)
            }
        },
        {
            impl.mView.dismissAiDialog()
            impl.mView.summaryFailure(petProfileId, sessionId, imageUrl)
        })
}
