/*
 * Precaution text with a required title and content, plus an optional second title and content.
 */
package app.welvovik.bean

data class Attention (
        //注意事项
        val title:String,
        val content:String,
        val title2:String?,
        val content2:String?, //详细
)
