package app.welvovik.utils

/**
 * 播放动作类型
 */
enum class PlaybackAction {
    /** 播放 */
    PLAY,
    
    /** 暂停 */
    PAUSE,
    
    /** 恢复播放 */
    RESUME,
    
    /** 播放下一首 */
    NEXT,
    
    /** 播放上一首 */
    PREVIOUS,
    
    /** 停止播放 */
    STOP,
    
    /** 跳转进度 */
    SEEK
}
