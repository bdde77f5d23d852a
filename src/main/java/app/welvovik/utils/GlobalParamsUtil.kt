package app.welvovik.utils

/**
 * 智能体流式回答的全局参数
 */
object GlobalParamsUtil {

    /** What an answer event asks the chat page to do with its answer view. */
    enum class Response {
        SET_PARAMS, SET_STREAMING, CALL_STREAMING, TOOL_END, SCHEDULE_END, SCHEDULE_ERROR
    }
}
