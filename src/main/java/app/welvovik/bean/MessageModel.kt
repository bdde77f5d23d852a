/*
 * Holds one voice message in the chat list. It implements MultiItemEntity, so a multi-type list
 * adapter can pick a layout from itemType. The only factory sets type ITEM_VOICE_MYSELF. After
 * creation, callers update the mutable fields in place to track playback, upload progress and the
 * AI analysis state.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MessageModel(type:Int):MultiItemEntity {

    companion object{

        /**
         * Builds an item of type ITEM_VOICE_MYSELF (0) and fills in path and duration. Duration
         * stays 0 when the caller omits it.
         */
        fun createVoiceMyself(audioFilePath: String, recordingDuration: Long = 0L):MessageModel {
            return MessageModel(ITEM_VOICE_MYSELF).apply {
                this.audioFilePath = audioFilePath
                this.recordingDuration = recordingDuration
            }
        }

        const val ITEM_VOICE_MYSELF = 0
    }

    /**
     * The type is fixed at construction and itemType only returns it, so an item's layout kind
     * cannot change after creation.
     */
    private val type=type

    override val itemType: Int get() {
        return type
    }


    var tagId:Int=0


    // 语音相关字段
    var audioFilePath: String = ""          // 音频文件路径
    var recordingDuration: Long = 0L        // 录音时长
    var amplitudes: IntArray? = null        // 音量振幅数组
    var currentPlayingProgress: Int = 0     // 当前播放进度
    var currentPlayingDuration: Long = 0L   // 当前播放时长




    // 上传状态枚举
    enum class UploadStatus {
        UPLOADING,    // 上传中
        SUCCESS,      // 上传成功
        FAIL,         // 上传失败
        RETRYING,     // 重试上传中
        PLAYING       // 正在播放
    }

    /**
     * A new message starts as UPLOADING with no earlier failure recorded.
     */
    var uploadStatus: UploadStatus = UploadStatus.UPLOADING
    var hasFailedBefore: Boolean = false
    var hasCompletedTyping: Boolean = false

    // AI是否请求舒缓音乐
    var isSoothingMusicRequested: Boolean = false

    // AI分析相关字段
    var analyzeStatus: AnalyzeStatus = AnalyzeStatus.NONE
    /**
     * Stays null until result lines are assigned, so null means there are no lines yet, which is
     * different from an empty list.
     */
    var analyzeResultLines: MutableList<String>? = null

    // 上次进度更新时间
    var lastProgressUpdateTime: Long = 0L

    // AI分析状态枚举
    enum class AnalyzeStatus {
        NONE,        // 未分析
        ANALYZING,   // 分析中
        SUCCESS,     // 分析成功
        FAIL         // 分析失败
    }

    var content=""

}
