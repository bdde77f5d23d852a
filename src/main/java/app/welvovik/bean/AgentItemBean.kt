/*
 * Pairs fixed agent text and introduction with mutable Int fields defaulting to 0.
 */
package app.welvovik.bean

class AgentItemBean(
    val text: String,
    val agentIntroduction: String,
    var image: Int = 0,
    var bigImage: Int = 0,
    var agentId: Int = 0
)
