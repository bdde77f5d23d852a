/*
 * Carries a typed content event; title defaults to empty and isThinking, an Int rather than
 * Boolean, to 0.
 */
package app.welvovik.bean

class AiInteractionEvent(
        val type:Int,
        val content:String,
        val title:String = "",
        val isThinking:Int=0
)
