/*
 * Holds text chat items of three kinds: welcome, user and assistant. The type is passed at
 * construction and reported through itemType for a multi-type list adapter. The companion
 * factories set content for the welcome and user kinds. The assistant kind starts with empty
 * content and no options, to be filled in later through content and setAgentOption.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MessageModelBean (
    private val type: Int
) : MultiItemEntity {

    override val itemType: Int get() {
        return type
    }

    /**
     * 文本消息内容
     */
    var content: String = ""

    /**
     * 询问用户选项
     */
    private var preQuestionList: List<String> = ArrayList()

    fun getAgentOption(): List<String> {
        return preQuestionList
    }

    /**
     * The given list itself is stored, not a copy. Later changes the caller makes to it show up
     * through getAgentOption.
     */
    fun setAgentOption(content: ArrayList<String>) {
        preQuestionList = content
    }

    companion object {
        const val ITEM_WELCOME = 0  // 欢迎消息
        const val ITEM_USER = 1      // 用户消息（文本）
        const val ITEM_ASSISTANT = 2 // 助手消息（文本+询问选项）

        /**
         * 创建欢迎消息
         */
        fun createWelcomeItem( result: String): MessageModelBean {
            return MessageModelBean(ITEM_WELCOME).apply {
                content = result
            }
        }

        /**
         * 创建用户消息（文本）
         */
        fun createUserItem( result: String): MessageModelBean {
            return MessageModelBean(ITEM_USER).apply {
                content = result
            }
        }

        /**
         * 创建助手消息（文本+询问选项）
         */
        fun createAssistantItem(): MessageModelBean {
            // No content or options are set here, so the item starts with an empty string and an
            // empty list.
            return MessageModelBean(ITEM_ASSISTANT)
        }
    }
}
