/*
 * Defines the two string codes for AI content, reasoning and reply, and a source-only annotation
 * that lets lint restrict parameters, fields and functions to them.
 */
package app.welvovik.utils

import androidx.annotation.StringDef

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@StringDef(
    AiContentType.reasoning,
    AiContentType.reply
)
annotation class AiContentType {
    companion object {
        const val reasoning: String = "1" // 思考
        const val reply: String = "2" // 回复
    }
}
