/*
 * Plain holder of three Int values plus non-null title and content strings.
 */
package app.welvovik.bean

class MasterKeyBean(
    val image: Int,
    val agentId: Int,
    val type: Int,
    val title: String,
    val content: String
) {
}
