package app.welvovik.utils

/**
 * 文件类型
 */
enum class FileType {
    GIF,        // gif动图
    IMAGE,      // 静态图片
    /**
     * Fallback for any type that is neither GIF nor IMAGE.
     */
    UNKNOWN     // 未知类型
}
