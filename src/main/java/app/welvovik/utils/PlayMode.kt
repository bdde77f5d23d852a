package app.welvovik.utils

/**
 * 播放模式类型
 */
enum class PlayMode {
    /** 列表播放 */
    SEQUENCE,

    /** 循环播放 */
    LOOP,
    
    /** 随机播放 */
    RANDOM
}
