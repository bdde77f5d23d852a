package app.welvovik.utils

/**
 * 面板类型枚举
 */
enum class PanelType {
    /** 输入法（键盘） */
    INPUT_MOTHOD,

    /** 语音功能面板 */
    VOICE,

    /** 表情面板 */
    EXPRESSION,

    /** 更多功能面板 */
    MORE,

    /** 无面板显示 */
    NONE;
}
