package app.welvovik.bean

/**
 * This is a plain class, not a data class, so two events with identical fields are still unequal.
 */
class AgentChatEvent(
    val type: Int,      //消息类型: 0 代表工作流工作内容信息 1 代表 AI回复消息 2 开启AI回复消息
    val content: String, //AI回复消息内容  工作流工作内容信息 ('/ask' 命令的角色描述）
    val title: String, // 工作流当前事件的key作为TITLE
    val isThinking: Int = 0 // 0 标识未开始深度思考，1 标识深度思考中，2标识深度思考结束
)
