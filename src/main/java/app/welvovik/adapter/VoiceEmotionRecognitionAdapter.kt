/*
 * Binds voice-message rows in a RecyclerView. Each row shows a recorded clip, a play toggle,
 * upload and retry icons, and an analysis area whose text is revealed with a typewriter effect and
 * rendered as Markdown. The clip's bar width and spectrum are sized by its duration. A full bind
 * goes through setupVoiceItem, which picks one UI state from the message's uploadStatus and
 * analyzeStatus. String payloads such as "uploading", "typing" or "fail" patch only the views for
 * that one change. Playback is recorded in each MessageModel's uploadStatus (PLAYING vs SUCCESS),
 * drives the AudioPlayerManager instance and is polled every 100 ms to move the spectrum progress.
 * Typing progress is shared across calls through currentTypingPosition and processedLinesCount,
 * and scrolling to the newest row is handed to TypewriterScrollHelper or to an
 * AutoScrollRecyclerView found on attach.
 */
package app.welvovik.adapter

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.bean.MessageModel
import app.welvovik.utils.AudioPlayerManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TypewriterScrollHelper
import app.welvovik.widget.AutoScrollRecyclerView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.MusicSpectrumBar
import app.welvovik.widget.Typer
import app.welvovik.widget.TyperConfig
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeView
import io.noties.markwon.Markwon
import java.io.File

class VoiceEmotionRecognitionAdapter : BaseMultiItemQuickAdapter<MessageModel, BaseViewHolder>(null) {

    /**
     * Obtained once from AudioPlayerManager.getInstance(). Every row's play button, the
     * stop-others sweep and the progress poller all use this same object. setOnPlayStateListener
     * is called on it again for each new playback.
     */
    private val audioPlayerManager = AudioPlayerManager.getInstance()
    /**
     * Adapter position of the row running a typewriter effect, or -1 when none. isCurrentlyTyping
     * reads it. handleTypingPayload compares it with the bound position to decide between
     * starting, appending and showing full text. Each typer's onEnd puts it back to -1.
     */
    private var currentTypingPosition = -1
    /**
     * Keyed by adapter position, not by message, so a count stays with a position when rows move.
     * A missing key reads as 0, which setupVoiceItem and handleTypingPayload both treat as "type
     * from the first line". resetProcessedState and release bring rows back to that state.
     */
    private val processedLinesCount = mutableMapOf<Int, Int>() // 记录每条消息已处理的行数
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Text view of the row started by startTypingEffect; setTypingText writes into it and that
     * method's onEnd clears it. handleTypingPayload's own typer never sets it.
     */
    private var currentTypingTextView: TextView? = null
    
    /**
     * Built on first use with the application context. Every path that shows full result text
     * renders the joined lines through it.
     */
    private val markdownProcessor: Markwon by lazy { Markwon.create(MainApplication.context) }

    // 打字机效果完成时的回调
    var onTypingCompletedListener: ((MessageModel, Int, String) -> Unit)? = null

    // 集成智能滚动工具
    private var typewriterScrollHelper: TypewriterScrollHelper? = null

    // 播放状态变化回调
    var onPlayStateChangeListener: ((MessageModel, Int, Boolean) -> Unit)? = null
    
    // 重试上传回调
    var onRetryClickListener: ((MessageModel, Int) -> Unit)? = null

    // 舒缓音乐点击回调
    var onSoothingMusicClickListener: ((MessageModel, Int, Int) -> Unit)? = null

    // 滚动状态（防抖相关）
    private var isAutoScrolling = false
    private var lastScrollTime = 0L
    private val scrollDebounceTime = 100L // 100ms防抖

    // 整体数据刷新控制开关
    private var isDataRefreshEnabled = true

    // AutoScrollRecyclerView引用
    private var autoScrollRecyclerView: AutoScrollRecyclerView? = null

    init {
        LogUtils.e("VoiceEmotionRecognitionAdapter: 构造函数被调用")
        // Only ITEM_VOICE_MYSELF is registered, so every message uses item_voice_myself.
        addItemType(MessageModel.ITEM_VOICE_MYSELF, R.layout.item_voice_myself)
    }

    /**
     * Full bind entry. While refreshing is switched off through setDataRefreshEnabled, the holder
     * is left untouched, so a recycled row keeps showing whatever item it last displayed.
     */
    public override fun convert(helper: BaseViewHolder, item: MessageModel) {
        // 检查数据刷新是否被禁用
        if (!isDataRefreshEnabled) {
            return
        }
        
        // This bind's layoutPosition is captured by the play, retry and soothing-music click
        // closures and keys the typing count, so those keep the position seen here.
        setupVoiceItem(helper, item, helper.layoutPosition)
    }

    /**
     * Partial bind: each String payload updates just the views for one state change. Payloads of
     * any other type are skipped. Several payloads in one call are applied in list order, so a
     * later one can override visibilities an earlier one set.
     */
    public override fun convert(helper: BaseViewHolder, item: MessageModel, payloads: List<Any>) {
        // 检查数据刷新是否被禁用
        if (!isDataRefreshEnabled) {
            LogUtils.e("convert with payloads被调用但数据刷新被禁用，跳过处理 - position: ${helper.layoutPosition}")
            return
        }
        
        super.convert(helper, item, payloads)

        for (payload in payloads) {
            // 只处理字符串类型的payload
            if (payload is String) {
                when (payload) {
                    "PLAY_STATUS" -> {
                        LogUtils.e("调用handlePlayStatusPayload")
                        handlePlayStatusPayload(helper, item)
                    }

                    "analyzing" -> {
                        LogUtils.e("调用handleAnalyzingPayload")
                        handleAnalyzingPayload(helper, item)
                    }

                    "typing" -> {
                        LogUtils.e("调用handleTypingPayload=========================")
                        handleTypingPayload(helper, item)
                    }

                    "ai_logo_show" -> {
                        LogUtils.e("调用handleSoothingMusicPayload")
                        // Only reveals the AI label; nothing else in the row changes.
                        helper.getView<CustomTextView>(R.id.tv_ai_generated).visibility = View.VISIBLE
                    }

                    "fail" -> {
                        LogUtils.e("调用handleFailPayload")
                        handleFailPayload(helper, item)
                    }

                    "retryUpload" -> {
                        LogUtils.e("调用retryUpload")
                        retryUpload(helper, item)
                    }

                    "retrying" -> {
                        LogUtils.e("调用handleRetryingPayload")
                        handleRetryingPayload(helper, item)
                    }

                    "uploading" -> {
                        LogUtils.e("调用handleUploadingPayload")
                        handleUploadingPayload(helper, item)
                    }

                    "soothing_music" -> {
                        LogUtils.e("调用handleSoothingMusicPayload")
                        handleSoothingMusicPayload(helper, item)
                    }

                    else -> {
                        // An unrecognised string falls back to the same full rebuild a
                        // payload-free bind does.
                        LogUtils.e("未知payload类型: $payload，调用setupVoiceItem")
                        setupVoiceItem(helper, item, helper.layoutPosition)
                    }
                }
            }
        }
    }

    /**
     * 设置声音项目
     */
    private fun setupVoiceItem(helper: BaseViewHolder, item: MessageModel, position: Int) {
        // Rebuilds the whole row in a fixed order: duration, bar width and spectrum first, then
        // exactly one visibility state chosen by the when below, then the play button. Branches
        // are tried top to bottom, so a SUCCESS message with no result lines falls through to the
        // later checks. For example, with an empty list and analyzeStatus ANALYZING it shows the
        // loading dots.
        LogUtils.e("setupVoiceItem被调用 - position: $position, uploadStatus: ${item.uploadStatus}")

        // The stored recordingDuration wins whenever it is positive; only otherwise is the file
        // probed. A blank path or missing file gives 0, which yields the narrowest bar, 5 spectrum
        // bars and the text 0:00.
        val audioFilePath = item.audioFilePath
        
        // 使用MessageModel中存储的录音时长，如果没有则通过文件获取
        val audioDuration = if (item.recordingDuration > 0) {
            LogUtils.e("使用MessageModel中存储的录音时长: ${item.recordingDuration}ms")
            item.recordingDuration
        } else {
            // 通过文件获取时长
            if (audioFilePath.isNotEmpty() && File(audioFilePath).exists()) {
                getAudioDuration(audioFilePath).also {
                    LogUtils.e("从文件获取录音时长: ${it}ms")
                }
            } else {
                0L
            }
        }
        
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val layoutAnalyzeResult = helper.getView<ShapeConstraintLayout>(R.id.layout_analyze_result)
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)
        val tvAudioDuration = helper.getView<TextView>(R.id.tv_audio_duration)
        val musicSpectrumBar = helper.getView<MusicSpectrumBar>(R.id.musicSpectrumBar)
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val tvSoothingMusic = helper.getView<TextView>(R.id.tv_soothing_music)

        // 设置音频条宽度（根据时长自适应，最小24dp，最大240dp）
        val minWidth = dp2px(24f)
        val maxWidth = dp2px(240f)
        val duration = audioDuration.coerceAtMost(60000L) // 最大60秒
        // Width grows linearly from 24 dp at 0 ms to 240 dp at 60 s and stays there beyond. At
        // density 1, 30000 ms gives 24 + 216 × 0.5 = 132 px, and 90000 ms is capped to 60000 and
        // gives 240 px.
        val width = (minWidth + ((maxWidth - minWidth) * (duration.toFloat() / 60000f))).toInt()
        val params = musicSpectrumBar.layoutParams
        params.width = width
        // The width is written on every bind because holders are reused and would otherwise keep
        // the previous item's width.
        musicSpectrumBar.layoutParams = params
        musicSpectrumBar.requestLayout()
        
        // 生成美化的频谱数据
        val dataCount = when {
            // Bar count by duration: up to 2 s gives 5, up to 5 s gives 10, up to 10 s gives 15,
            // up to 20 s gives 25, and anything longer gives 30. For example, 7000 ms gives 15.
            audioDuration <= 2000 -> 5
            audioDuration <= 5000 -> 10
            audioDuration <= 10000 -> 15
            audioDuration <= 20000 -> 25
            else -> 30
        }
        // Heights are synthetic, not read from the audio: each is 1 plus the truncated value of
        // abs(sin(i / 3)) × 7. Index 0 gives 1. Index 3 gives 1 + 5 = 6, since sin 1 ≈ 0.84 and
        // 0.84 × 7 ≈ 5.89. Values therefore stay between 1 and 8 and repeat as a wave.
        val spectrumData = IntArray(dataCount) { 
            // 生成更自然的频谱数据，模拟真实音频波形
            val baseValue = 1
            val variation = (kotlin.math.abs(kotlin.math.sin(it / 3.0)) * 7).toInt()
            baseValue + variation
        }
        
        
        // Progress is set back to 0 on every bind, so a rebound row that is playing shows an empty
        // bar until the 100 ms poller next writes a value.
        musicSpectrumBar.setAudioDuration(audioDuration)
        musicSpectrumBar.setDatas(spectrumData, context.getColor(R.color.color_447EFF))
        musicSpectrumBar.setCurrent(0)

        // The label is hidden first and switched on again only by branches that check tagId > 0,
        // so a reused holder never carries it over from another item.
        helper.getView<CustomTextView>(R.id.tv_ai_generated).visibility = View.GONE
        // 根据上传状态设置UI
        when {
            // 如果上传成功且有分析结果，始终显示分析结果（保持状态可见性）
            item.uploadStatus == MessageModel.UploadStatus.SUCCESS && 
            item.analyzeResultLines != null && 
            item.analyzeResultLines!!.isNotEmpty() -> {
                
                LogUtils.e("SUCCESS状态：设置分析结果区域可见，启动打字机效果")
                // 统一：成功状态仅分析结果区域可见
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyzeResult.visibility = View.VISIBLE
                ivUploadFail.visibility = View.GONE
                ivUploadRetry.visibility = View.GONE
                ivPlayAudio.visibility = View.VISIBLE

                val totalLines = item.analyzeResultLines!!.size
                val processedLines = processedLinesCount[position] ?: 0

                // 检查分析是否已完成
                if (item.analyzeStatus == MessageModel.AnalyzeStatus.SUCCESS) {
                    LogUtils.e("分析已完成，直接显示完整内容")
                    val fullText = item.analyzeResultLines!!.joinToString("")
                    tvContent.setText(markdownProcessor.toMarkdown(fullText))
                    // Writing the full count keeps a later "typing" payload from treating this row
                    // as never typed, since a zero count forces a restart there.
                    processedLinesCount[position] = totalLines

                    // 如果有舒缓音乐标签，显示AI Logo
                    if (item.tagId > 0) {
                        helper.getView<CustomTextView>(R.id.tv_ai_generated).visibility = View.VISIBLE
                    }

                    // 根据标签和是否已请求舒缓音乐决定是否显示按钮
                    if (item.tagId > 0 && item.isSoothingMusicRequested) {
                        LogUtils.e("显示舒缓音乐按钮 - 分析已完成，tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        handleSoothingMusicButton(tvSoothingMusic, item, position)
                    } else {
                        LogUtils.e("不显示舒缓音乐按钮 - tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        // 不显示按钮
                        tvSoothingMusic.visibility = View.GONE
                    }
                } else if (processedLines < totalLines) {
                    LogUtils.e("需要启动打字机效果 - 总行数: $totalLines, 已处理: $processedLines")
                    // The count for this row is written only in the typer's onEnd, so a rebind
                    // before the run ends starts typing again from the same line.
                    startTypingEffect(tvContent, item, position, processedLines)
                } else {
                    LogUtils.e("打字机效果已完成，直接显示完整内容")
                    val fullText = item.analyzeResultLines!!.joinToString("")
                    tvContent.setText(markdownProcessor.toMarkdown(fullText))

                    // 根据标签和是否已请求舒缓音乐决定是否显示按钮
                    if (item.tagId > 0 && item.isSoothingMusicRequested) {
                        LogUtils.e("显示舒缓音乐按钮 - 打字机效果已完成，tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        handleSoothingMusicButton(tvSoothingMusic, item, position)
                    } else {
                        LogUtils.e("不显示舒缓音乐按钮 - tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        // 不显示按钮
                        tvSoothingMusic.visibility = View.GONE
                    }
                }
            }

            // hasFailedBefore separates two cases. A first failure shows the fail icon with the
            // clip still playable. A failed retry shows the fail and retry icons and hides play.
            // Only the second case wires the retry click, which reports this bind's position.
            item.uploadStatus == MessageModel.UploadStatus.FAIL -> {
                LogUtils.e("FAIL状态：显示失败UI")
                // Any dot loop left from an earlier uploading or analyzing state is stopped before
                // the area is hidden.
                stopLoadingAnimation(helper)
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyzeResult.visibility = View.GONE
                tvContent.text = ""

                if (item.hasFailedBefore) {
                    ivUploadFail.visibility = View.VISIBLE
                    ivUploadRetry.visibility = View.VISIBLE
                    ivPlayAudio.visibility = View.GONE
                    ivUploadRetry.setOnClickListener {
                        onRetryClickListener?.invoke(item, position)
                    }
                } else {
                    ivUploadFail.visibility = View.VISIBLE
                    ivUploadRetry.visibility = View.GONE
                    ivPlayAudio.visibility = View.VISIBLE
                }
            }

            // Keyed on analyzeStatus rather than uploadStatus and tested after FAIL, so a failed
            // upload never shows the dots even while its analyzeStatus is ANALYZING.
            item.analyzeStatus == MessageModel.AnalyzeStatus.ANALYZING -> {
                LogUtils.e("ANALYZING状态：显示加载动画")
                layoutAnalyzing.visibility = View.VISIBLE
                layoutAnalyzeResult.visibility = View.GONE
                tvContent.text = ""
                ivUploadFail.visibility = View.GONE
                ivUploadRetry.visibility = View.GONE
                ivPlayAudio.visibility = View.VISIBLE
                startLoadingAnimation(helper)
            }

            // A message that failed before shows the fail icon in place of the play button while
            // uploading again; a first upload keeps the clip playable. Both run the loading dots.
            item.uploadStatus == MessageModel.UploadStatus.UPLOADING -> {
                LogUtils.e("叫声上传中=======" + item.hasFailedBefore)
                layoutAnalyzing.visibility = View.VISIBLE
                layoutAnalyzeResult.visibility = View.GONE
                tvContent.text = ""

                if (item.hasFailedBefore) {
                    ivUploadFail.visibility = View.VISIBLE
                    ivUploadRetry.visibility = View.GONE
                    ivPlayAudio.visibility = View.GONE
                } else {
                    ivUploadFail.visibility = View.GONE
                    ivUploadRetry.visibility = View.GONE
                    ivPlayAudio.visibility = View.VISIBLE
                }

                startLoadingAnimation(helper)
            }

            // startRetryAnimation turns the icon once and removes its click listener; a continuous
            // spin comes only from the "retrying" payload.
            item.uploadStatus == MessageModel.UploadStatus.RETRYING -> {
                layoutAnalyzing.visibility = View.VISIBLE
                layoutAnalyzeResult.visibility = View.GONE
                tvContent.text = ""

                ivUploadFail.visibility = View.VISIBLE
                ivUploadRetry.visibility = View.VISIBLE
                ivPlayAudio.visibility = View.GONE
                startRetryAnimation(ivUploadRetry)
            }

            item.uploadStatus == MessageModel.UploadStatus.FAIL -> {
                stopLoadingAnimation(helper)
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyzeResult.visibility = View.GONE
                tvContent.text = ""

                if (item.hasFailedBefore) {
                    ivUploadFail.visibility = View.VISIBLE
                    ivUploadRetry.visibility = View.VISIBLE
                    ivPlayAudio.visibility = View.GONE

                    ivUploadRetry.setOnClickListener {
                        onRetryClickListener?.invoke(item, position)
                    }
                } else {
                    ivUploadFail.visibility = View.VISIBLE
                    ivUploadRetry.visibility = View.GONE
                    ivPlayAudio.visibility = View.VISIBLE
                }
            }





            // PLAYING is written into uploadStatus by handlePlayAudioInAdapter. A playing row is
            // therefore drawn here with its full result text, never through the typewriter. With
            // no result lines, only the visibilities change.
            item.uploadStatus == MessageModel.UploadStatus.PLAYING -> {
                LogUtils.e("PLAYING状态：显示播放中的UI")
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyzeResult.visibility = View.VISIBLE
                ivUploadFail.visibility = View.GONE
                ivUploadRetry.visibility = View.GONE
                ivPlayAudio.visibility = View.VISIBLE

                if (item.analyzeResultLines != null && item.analyzeResultLines!!.isNotEmpty()) {
                    val fullText = item.analyzeResultLines!!.joinToString("")
                    tvContent.setText(markdownProcessor.toMarkdown(fullText))
                    if (item.tagId > 0) {
                        helper.getView<CustomTextView>(R.id.tv_ai_generated).visibility = View.VISIBLE
                    }

                    // 根据标签和是否已请求舒缓音乐决定是否显示按钮
                    if (item.tagId > 0 && item.isSoothingMusicRequested) {
                        LogUtils.e("显示舒缓音乐按钮 - 播放状态，tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        handleSoothingMusicButton(tvSoothingMusic, item, position)
                    } else {
                        LogUtils.e("不显示舒缓音乐按钮 - 播放状态，tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
                        // 不显示按钮
                        tvSoothingMusic.visibility = View.GONE
                    }
                }
            }

            else -> {
                // Reached for any other combination, including SUCCESS with no lines and no
                // running analysis; only the clip and play button remain.
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyzeResult.visibility = View.GONE
                ivUploadFail.visibility = View.GONE
                ivUploadRetry.visibility = View.GONE
                ivPlayAudio.visibility = View.VISIBLE
            }
        }

        // 设置播放按钮
        if (audioFilePath.isNotEmpty() && File(audioFilePath).exists()) {
            // The clip is playable only when the path is non-empty and the file exists. The label
            // uses the same audioDuration as the bar, so 125000 ms shows 2:05.
            tvAudioDuration.text = formatDuration(audioDuration)

            // 清除之前的点击事件，避免重复绑定
            ivPlayAudio.setOnClickListener(null)

            // 更新播放按钮图标
            updatePlayButtonState(position, ivPlayAudio)

            // The closure keeps the bind-time position and path; handlePlayAudioInAdapter looks
            // the item up again in data by that position.
            ivPlayAudio.setOnClickListener {
                LogUtils.e("适配器中的播放按钮被点击: position=$position")
                handlePlayAudioInAdapter(position, audioFilePath)
            }
        } else {
            tvAudioDuration.text = "0:00"
            ivPlayAudio.setOnClickListener(null)
            ivPlayAudio.setImageResource(R.drawable.play_call)
        }
    }

    /**
     * 适配器中处理播放音频
     */
    private fun handlePlayAudioInAdapter(position: Int, audioFilePath: String) {
        LogUtils.e("handlePlayAudioInAdapter: 尝试播放音频 - position: $position, filePath: $audioFilePath")

        // The item is read fresh from data so the toggle sees its current uploadStatus; an
        // out-of-range position does nothing.
        val item = data.getOrNull(position)
        if (item == null) return

        if (audioFilePath.isEmpty() || !File(audioFilePath).exists()) {
            LogUtils.e("音频文件不存在，无法播放: $audioFilePath")
            return
        }

        // 检查当前消息的播放状态，实现切换效果
        val isPlaying = item.uploadStatus == MessageModel.UploadStatus.PLAYING
        
        // A PLAYING status means a second tap on the same row. The row is stopped, its status
        // returns to SUCCESS, the play icon and an empty bar are shown, and the listener is told
        // false.
        if (isPlaying) {
            // 如果当前正在播放，则停止播放
            LogUtils.e("停止播放音频: $audioFilePath")
            
            // 停止音频播放
            audioPlayerManager.stopAudio()
            
            // 更新状态
            item.uploadStatus = MessageModel.UploadStatus.SUCCESS
            
            // 更新UI
            updatePlayButtonState(position, false)
            resetPlayProgress(position) // 重置进度条到起始位置
            
            onPlayStateChangeListener?.invoke(item, position, false)
        } else {
            // 停止其他正在播放的消息
            stopOtherPlayingAudio()

            // By this point every row that was marked PLAYING has been reset to SUCCESS and
            // reported as stopped, so only the row marked below carries PLAYING.
            LogUtils.e("开始播放音频: $audioFilePath")

            // 获取音频时长
            val duration = getAudioDuration(audioFilePath)

            // 更新UI显示播放状态
            updatePlayButtonState(position, true)
            // Status is flipped before playAudio so that the progress poller and the 500 ms
            // fallback, which both require PLAYING, accept this row as soon as playback reports
            // in.
            item.uploadStatus = MessageModel.UploadStatus.PLAYING

            // 更新播放进度初始化
            item.currentPlayingDuration = duration
            // currentPlayingDuration comes from a fresh file probe, not from recordingDuration,
            // and progress starts at 0.
            item.currentPlayingProgress = 0
            item.lastProgressUpdateTime = System.currentTimeMillis()

            // 重置进度条
            resetPlayProgress(position)
            updatePlayProgress(position, 1) // 显示一点进度，表示开始播放

            // The listener hears true before playAudio runs. If playback then errors,
            // handlePlayError reports false for the same row.
            onPlayStateChangeListener?.invoke(item, position, true)

            // 开始播放音频
            audioPlayerManager.playAudio(audioFilePath)

            // 设置播放完成监听器
            audioPlayerManager.setOnPlayStateListener(object : AudioPlayerManager.OnPlayStateListener {
                // Completion and error act on the position and item captured at this tap.
                override fun onPlayComplete() {
                    LogUtils.e("音频播放完成")
                    handlePlayComplete(position, item)
                }

                override fun onPlayError(error: String) {
                    LogUtils.e("音频播放错误: $error")
                    handlePlayError(position, item)
                }

                override fun onPlayStart() {
                    LogUtils.e("音频播放开始")
                    // 确保播放开始后进度更新正常工作
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        startPlayProgressUpdate(position, item)
                    }
                }
            })

            // 备用：确保进度更新机制启动
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                // Runs 500 ms later and starts the poller only if the row is still PLAYING, the
                // player reports playing and progress is still 0 or 1. In other words, no poll
                // tick has yet written a higher percentage.
                if (item.uploadStatus == MessageModel.UploadStatus.PLAYING && 
                    audioPlayerManager.isPlaying() && 
                    item.currentPlayingProgress <= 1) {
                    LogUtils.e("手动启动进度更新 - position: $position")
                    startPlayProgressUpdate(position, item)
                }
            }, 500)
        }
    }

    /**
     * 获取音频文件时长
     */
    private fun getAudioDuration(filePath: String): Long {
        // Tries the container metadata first, then a prepared MediaPlayer, then an estimate from
        // the file size; any exception escaping the inner handlers ends in 0.
        return try {
            // 首先尝试使用 MediaMetadataRetriever
            val retriever = MediaMetadataRetriever()
            // release runs in finally, so the retriever is freed even when setDataSource throws.
            // That exception reaches the outer catch, which returns 0 without trying MediaPlayer.
            val duration = try {
                retriever.setDataSource(filePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                retriever.release()
            }

            // A null metadata value becomes 0 and leads to the MediaPlayer attempt; a non-numeric
            // one throws and the outer catch returns 0.
            val durationLong = duration?.toLong() ?: 0L
            
            // 如果获取到的时长为0或无效，尝试使用MediaPlayer
            if (durationLong <= 0) {
                try {
                    // prepare() runs synchronously and the player is released in finally. A
                    // failure here falls through to the size estimate rather than straight to 0.
                    val mediaPlayer = MediaPlayer()
                    val mediaDuration = try {
                        mediaPlayer.setDataSource(filePath)
                        mediaPlayer.prepare()
                        mediaPlayer.duration.toLong()
                    } finally {
                        mediaPlayer.release()
                    }
                    LogUtils.e("MediaPlayer获取的时长: ${mediaDuration}ms")
                    mediaDuration
                } catch (e: Exception) {
                    LogUtils.e("MediaPlayer获取音频时长失败: ${e.message}")
                    // 如果都失败了，尝试根据文件大小估算时长
                    try {
                        val file = File(filePath)
                        if (file.exists()) {
                            // 按128kbps码率估算
                            // 估算公式：文件大小(bytes) * 8 * 1000 / 131072
                            val estimatedDuration = (file.length() * 8 * 1000) / 131072
                            LogUtils.e("文件大小估算的时长: ${estimatedDuration}ms")
                            estimatedDuration
                        } else {
                            0L
                        }
                    } catch (e: Exception) {
                        LogUtils.e("文件大小估算时长失败: ${e.message}")
                        0L
                    }
                }
            } else {
                durationLong
            }
        } catch (e: Exception) {
            LogUtils.e("获取音频时长失败: ${e.message}")
            0L
        }
    }


    /**
     * 开始播放进度更新
     */
    private fun startPlayProgressUpdate(position: Int, item: MessageModel) {
        // Each call builds its own handler and runnable, and neither is stored, so the loop can't
        // be cancelled from outside. It ends only when a tick finds the player stopped or the item
        // no longer PLAYING. The stop, completion and error paths all reset uploadStatus, and that
        // is what ends it.
        LogUtils.e("开始播放进度更新 - position: $position")
        
        // 创建进度更新Runnable
        val progressHandler = android.os.Handler(android.os.Looper.getMainLooper())
        val progressRunnable = object : Runnable {
            override fun run() {
                val isPlaying = audioPlayerManager.isPlaying()
                val isCorrectStatus = item.uploadStatus == MessageModel.UploadStatus.PLAYING
                
                LogUtils.e("进度更新检查 - position: $position, isPlaying: $isPlaying, isCorrectStatus: $isCorrectStatus")
                
                if (isCorrectStatus && isPlaying) {
                    // 获取当前播放位置和总时长
                    val currentPosition = audioPlayerManager.getCurrentPosition()
                    val duration = audioPlayerManager.getDuration()
                    
                    LogUtils.e("音频状态 - currentPosition: ${currentPosition}ms, duration: ${duration}ms")
                    
                    if (duration > 0) {
                        // 计算播放进度百分比
                        val progress = (currentPosition * 100 / duration).coerceIn(0, 100)
                        item.currentPlayingProgress = progress
                        LogUtils.e("更新播放进度: ${progress}% (${currentPosition}ms/${duration}ms)")
                        
                        updatePlayProgress(position, progress)
                    } else {
                        LogUtils.e("音频时长无效: $duration")
                    }
                    
                    // 继续更新进度
                    progressHandler.postDelayed(this, 100) // 每100ms更新一次
                } else {
                    // 播放结束或停止
                    LogUtils.e("播放状态异常，停止进度更新 - isPlaying: $isPlaying, status: ${item.uploadStatus}")
                }
            }
        }
        
        // 开始进度更新
        progressHandler.post(progressRunnable)
    }

    /**
     * Bind-time overload: it always shows the play icon whatever the item's status. The pause icon
     * is set only by the Boolean overload from the playback paths.
     */
    private fun updatePlayButtonState(position: Int, ivPlayAudio: ShapeImageView) {

        ivPlayAudio.setImageResource(R.drawable.play_call)
    }

    /**
     * 更新播放按钮状态
     */
    fun updatePlayButtonState(position: Int, isPlaying: Boolean) {
        // 直接刷新特定位置的播放按钮
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        // Works only on rows currently laid out. findViewHolderForAdapterPosition gives null for
        // off-screen or unattached positions, and then nothing changes; such rows get the play
        // icon on their next bind.
        if (holder is BaseViewHolder) {
            val ivPlayAudio = holder.getView<ShapeImageView>(R.id.iv_play_audio)
            if (ivPlayAudio != null) {
                val imageResId = if (isPlaying) R.drawable.pause_call else R.drawable.play_call

                // 仅在图标变化时更新
                val currentDrawable = ivPlayAudio.drawable
                val newDrawable = context.getDrawable(imageResId)

                // Comparing constantState avoids setting an identical drawable again, though a
                // fresh drawable is still loaded for the comparison.
                if (currentDrawable?.constantState != newDrawable?.constantState) {
                    ivPlayAudio.setImageResource(imageResId)
                    LogUtils.e("更新播放按钮图标: position=$position, isPlaying=$isPlaying")
                }

            }
        }
    }


    /**
     * 处理播放状态更新
     */
    private fun handlePlayStatusPayload(helper: BaseViewHolder, item: MessageModel) {
        // 播放状态更新已经在 updatePlayButtonState 中处理
        // 这里可以处理其他与播放状态相关的UI更新
        LogUtils.e("handlePlayStatusPayload: 播放状态更新由外部控制")
    }

    /**
     * 启动打字机效果
     */
    private fun startTypingEffect(tvContent: CustomTextView, item: MessageModel, position: Int, startLine: Int) {
        // Used by setupVoiceItem to resume typing on rebind. It feeds the typer only the lines
        // from startLine onward and records the row as fully processed once the typer ends.
        LogUtils.e("启动打字机效果 - position: $position, startLine: $startLine")
        
        // 设置当前打字位置
        currentTypingPosition = position
        currentTypingTextView = tvContent
        
        val allLines = item.analyzeResultLines ?: return
        val totalLines = allLines.size
        
        // A startLine at or past the end means nothing is left: typing state is cleared and the
        // view is left as it is.
        if (startLine >= totalLines) {
            LogUtils.e("所有行都已处理完成")
            currentTypingPosition = -1
            return
        }
        
        // 只处理从startLine开始的新行
        val newLines = allLines.subList(startLine, totalLines)
        // With 5 lines and startLine 2, only the lines at index 2, 3 and 4 are given to the typer.
        LogUtils.e("开始显示从第${startLine + 1}行开始的内容，共${newLines.size}行")
        
        // 使用Typer进行打字机效果
        val typerConfig = Typer.target(tvContent)
            .useMarkdown()
            
        
        // 直接设置所有行的文本，Typer会自动处理打字机效果
        if (newLines.isNotEmpty()) {
            // Every line goes in as is, matching the joined text shown on rebind.
            newLines.forEach { typerConfig.input(it) }
        }
        
        // This path passes 50 to sleep, while handleTypingPayload passes 5. onStart and
        // onTextChanged are empty, so only onEnd has effects.
        typerConfig.sleep(50).onStart {
            // 打字机效果开始时的回调
        }.onTextChanged {

        }.onEnd {
            // 更新已处理行数
            processedLinesCount[position] = totalLines
            currentTypingPosition = -1
            currentTypingTextView = null

            // The text sent to the listener reflects whatever list the item holds when typing
            // ends, which can differ from the lines fed to the typer.
            val fullText = item.analyzeResultLines?.joinToString("") ?: allLines.joinToString("")
            onTypingCompletedListener?.invoke(item, position, fullText)

            // 滚动到底部
            if (position == data.size - 1) {
                // Only the last row scrolls, so finishing an older message does not pull the list
                // away from the newest one.
                smartScrollToBottom()
            } else {
                LogUtils.e("startTypingEffect onEnd: 不是最后一条消息，跳过自动滚动 - 当前位置: $position, 最后位置: ${data.size - 1}")
            }
            
        }.start()
    }

    fun setTypingText(text: String) {
        // Replaces the entire text of the row started by startTypingEffect with rendered Markdown.
        // It does nothing once that run's onEnd has cleared the reference.
        currentTypingTextView?.let {
            it.setText(markdownProcessor.toMarkdown(text))
        }
    }

    /**
     * 检测是否正在打字机效果
     */
    fun isCurrentlyTyping(): Boolean {
        // True from the start of either typing path until its onEnd; smartScrollToBottom passes
        // this flag and the position to the scroll helper.
        return currentTypingPosition != -1
    }


    /**
     * 更新播放进度
     */
    fun updatePlayProgress(position: Int, progress: Int) {

        // progress is the 0 to 100 value the poller computes. When the row's holder is not laid
        // out nothing is drawn, but the item's currentPlayingProgress still advances in the
        // poller.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is BaseViewHolder) {
            val musicSpectrumBar = holder.getView<MusicSpectrumBar>(R.id.musicSpectrumBar)
            musicSpectrumBar.setCurrent(progress)
        }
    }

    /**
     * 重置播放进度
     */
    fun resetPlayProgress(position: Int) {

        // Same holder lookup as updatePlayProgress; writing 0 empties a visible row's bar and does
        // nothing otherwise.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)

        (holder as? BaseViewHolder)?.getView<MusicSpectrumBar>(R.id.musicSpectrumBar)?.setCurrent(0)
    }

    /**
     * 处理失败状态
     */
    private fun handleFailPayload(helper: BaseViewHolder, item: MessageModel) {
        // Payload counterpart of setupVoiceItem's FAIL branch with two differences. The retry
        // click reads helper.layoutPosition at tap time instead of a bind-time position. The retry
        // icon's rotation is also set back to 0, so an earlier spin can't leave it tilted.
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val layoutAnalyzeResult = helper.getView<ShapeConstraintLayout>(R.id.layout_analyze_result)
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)

        // Stopping the dots first clears the handler stored on the analyzing layout, so no loop
        // keeps posting behind the hidden area.
        stopLoadingAnimation(helper)
        
        layoutAnalyzing.visibility = View.GONE
        layoutAnalyzeResult.visibility = View.GONE
        tvContent.text = ""

        if (item.hasFailedBefore) {
            // 重新上传失败：显示重试图标和上传图标，隐藏播放按钮
            ivUploadFail.visibility = View.VISIBLE
            ivUploadRetry.visibility = View.VISIBLE
            ivPlayAudio.visibility = View.GONE

            // 为重试按钮设置点击事件
            ivUploadRetry.rotation = 0f // 确保静止状态
            ivUploadRetry.setOnClickListener {
                onRetryClickListener?.invoke(item, helper.layoutPosition)
            }
        } else {
            // 首次上传失败：显示上传图标，隐藏重试图标，显示播放按钮
            ivUploadFail.visibility = View.VISIBLE
            ivUploadRetry.visibility = View.GONE
            ivPlayAudio.visibility = View.VISIBLE
        }


        LogUtils.e("handleFailPayload: 处理失败状态，已停止加载动画，hasFailedBefore=${item.hasFailedBefore}")
    }


    /**
     * 处理舒缓音乐功能
     */
    private fun handleSoothingMusicPayload(helper: BaseViewHolder, item: MessageModel) {
        // Shows or hides the button through handleSoothingMusicButton. Only for the last row with
        // a visible button does it then scroll the button into view.
        val tvSoothingMusic = helper.getView<TextView>(R.id.tv_soothing_music)
        val position = helper.layoutPosition

        LogUtils.e("handleSoothingMusicPayload: 开始处理 - position: $position, tagId: ${item.tagId}")

        // 调用统一的舒缓音乐按钮处理方法
        handleSoothingMusicButton(tvSoothingMusic, item, position)

        // 当新数据来的时候，自动滚动到底部（如果当前是最后一条消息）
        if (position == data.size - 1 && item.tagId > 0 && item.isSoothingMusicRequested) {
            LogUtils.e("handleSoothingMusicPayload: 最后一条消息显示舒缓音乐按钮，智能滚动到底部")
            // 使用智能滚动，确保能看到舒缓按钮全貌
            val helper = typewriterScrollHelper
            // This local shadows the holder parameter of the same name; from here helper means the
            // TypewriterScrollHelper, and smartScrollToBottom is used only when none exists.
            if (helper != null) {
                helper.scrollToBottomForButtonDisplay()
            } else {
                smartScrollToBottom()
            }
        }

        LogUtils.e("handleSoothingMusicPayload: 处理完成 - position: $position, tagId: ${item.tagId}")
    }

    /**
     * 处理舒缓音乐按钮的显示和点击逻辑
     * @param tvSoothingMusic 舒缓音乐按钮TextView
     * @param item 消息模型
     * @param position 消息位置
     */
    private fun handleSoothingMusicButton(tvSoothingMusic: TextView, item: MessageModel, position: Int) {
        // Both tagId > 0 and isSoothingMusicRequested are required; otherwise the button is hidden
        // and its listener removed. The click reads item.tagId at tap time, so a later change to
        // the model's tagId changes the id reported.
        if (item.tagId > 0 && item.isSoothingMusicRequested) {
            LogUtils.e("显示舒缓音乐按钮 - position: $position, tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
            tvSoothingMusic.visibility = View.VISIBLE

            // 直接在TextView上设置点击事件
            tvSoothingMusic.setOnClickListener {
                LogUtils.e("舒缓音乐按钮被点击 - position: $position, tagId: ${item.tagId}")
                onSoothingMusicClickListener?.invoke(item, position, item.tagId)
            }
        } else {
            LogUtils.e("隐藏舒缓音乐按钮 - position: $position, tagId: ${item.tagId}, isSoothingMusicRequested: ${item.isSoothingMusicRequested}")
            tvSoothingMusic.visibility = View.GONE
            tvSoothingMusic.setOnClickListener(null)
        }
    }

    /**
     * 更新舒缓音乐按钮状态（用于外部调用）
     * @param position 消息位置
     * @param tagId 舒缓音乐标签ID
     */
    fun updateSoothingMusicButton(position: Int, tagId: Int) {
        // The new tagId is written to the model only when the row's holder is found. For an
        // off-screen row neither the model nor the view changes, so a later bind still sees the
        // old tagId.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        val tvSoothingMusic = (holder as? BaseViewHolder)?.getView<TextView>(R.id.tv_soothing_music)
        val item = data.getOrNull(position)

        if (holder != null && item != null && tvSoothingMusic != null) {
            item.tagId = tagId
            handleSoothingMusicButton(tvSoothingMusic, item, position)
            LogUtils.e("更新舒缓音乐按钮状态 - position: $position, tagId: $tagId")
        } else {
            LogUtils.e("更新舒缓音乐按钮状态失败 - position: $position, holder或item为空")
        }
    }


    /**
     * 格式化时长显示
     */
    private fun formatDuration(durationMs: Long): String {
        // Truncates to whole seconds and formats m:ss with no hour field. So 999 ms gives 0:00,
        // 125000 ms gives 2:05 and 3725000 ms gives 62:05.
        val seconds = (durationMs / 1000).toInt()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%d:%02d", minutes, remainingSeconds)
    }

    /**
     * 处理分析中状态的更新
     */
    private fun handleAnalyzingPayload(helper: BaseViewHolder, item: MessageModel) {
        // Shows the dots and clears old result text, but leaves the fail, retry and play icons as
        // they were. For a message that failed before, the scroll is posted to the RecyclerView
        // instead of running during the bind.
        val position = helper.layoutPosition
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val layoutAnalyzeResult = helper.getView<ShapeConstraintLayout>(R.id.layout_analyze_result)
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)

        layoutAnalyzing.visibility = View.VISIBLE
        layoutAnalyzeResult.visibility = View.GONE
        tvContent.text = ""
        
        // 确保启动加载动画
        startLoadingAnimation(helper)

        // 如果是重新上传，滚动到当前位置
        if (item.hasFailedBefore) {
            LogUtils.e("handleAnalyzingPayload: 重新上传分析状态，滚动到位置: $position")
            recyclerView?.post {
                recyclerView?.smoothScrollToPosition(position)
            }
        }

        LogUtils.e("handleAnalyzingPayload: 处理分析状态")
    }

    /**
     * 处理上传中状态的更新
     */
    private fun handleUploadingPayload(helper: BaseViewHolder, item: MessageModel) {
        // Follows the same icon rule as setupVoiceItem's UPLOADING branch: a re-upload shows the
        // fail icon in place of the play button, and a first upload keeps the clip playable. The
        // retry icon is hidden in both cases.
        val position = helper.layoutPosition
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val layoutAnalyzeResult = helper.getView<ShapeConstraintLayout>(R.id.layout_analyze_result)
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)

        if (item.hasFailedBefore) {
            // 重新上传：显示上传图标，隐藏播放按钮
            ivUploadFail.visibility = View.VISIBLE
            ivPlayAudio.visibility = View.GONE
        } else {
            ivUploadFail.visibility = View.GONE
            ivPlayAudio.visibility = View.VISIBLE
        }
        ivUploadRetry.visibility = View.GONE
        layoutAnalyzing.visibility = View.VISIBLE
        layoutAnalyzeResult.visibility = View.GONE
        tvContent.text = ""

        // 确保启动加载动画
        startLoadingAnimation(helper)

        // 如果是重新上传，滚动到当前位置
        if (item.hasFailedBefore) {
            LogUtils.e("handleUploadingPayload: 重新上传，滚动到位置: $position")
            recyclerView?.post {
                recyclerView?.smoothScrollToPosition(position)
            }
        }

        LogUtils.e("handleUploadingPayload: 处理上传中状态")
    }

    /**
     * 只更新分析结果（不处理上传状态和播放状态）
     */
    private fun handleTypingPayload(helper: BaseViewHolder, item: MessageModel) {
        val position = helper.layoutPosition
        val tvContent = helper.getView<CustomTextView>(R.id.tv_content)
        val layoutAnalyze = helper.getView<ShapeConstraintLayout>(R.id.layout_analyze_result)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)

        // 更新图标显示
        ivUploadFail.visibility = View.GONE
        ivUploadRetry.visibility = View.GONE
        ivPlayAudio.visibility = View.VISIBLE
        layoutAnalyze.visibility = View.VISIBLE

        // 只处理分析结果，不处理播放状态
        val newLines = (item.analyzeResultLines?.toList() ?: emptyList())
        if (newLines.isNotEmpty()) {
            // 在更新文本内容之前，智能判断是否需要自动滚动
            // 只有最后一条消息才需要自动滚动，其他消息不需要滚动
            if (position == data.size - 1) {
                // 使用统一的智能滚动方法
                smartScrollToBottom()
            } else {
                LogUtils.e("handleTypingPayload: 不是最后一条消息，跳过自动滚动 - 当前位置: $position, 最后位置: ${data.size - 1}")
            }

            // 检查是否已经有TextView在进行打字机效果
            val existingTyper = currentTypingPosition == position
            
            // 检查是否已经有文本内容（避免重复开始）
            val hasExistingText = tvContent.text.isNotEmpty() && !existingTyper
            
            // 如果分析已经完成且打字机效果已完成，直接显示完整内容，不使用打字机效果
            if (item.analyzeStatus == MessageModel.AnalyzeStatus.SUCCESS && item.hasCompletedTyping) {
                // hasCompletedTyping is set only in this method's onEnd, so once a message has
                // been typed here and its analysis is SUCCESS, further payloads show the text
                // without replaying it.
                LogUtils.e("handleTypingPayload: 分析已完成且已完成打字机效果，直接显示完整内容")
                val fullText = newLines.joinToString("")
                tvContent.setText(markdownProcessor.toMarkdown(fullText))

                // 标记为已处理完成
                processedLinesCount[position] = newLines.size

                // 显示分析结果区域
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyze.visibility = View.VISIBLE

                return
            }
            
            val currentProcessedLines = processedLinesCount[position] ?: 0
            // A zero count, as for a never-typed row or after resetProcessedState, forces a fresh
            // start even when text is present or a typer is marked running. Because && binds
            // tighter than ||, the test reads as (no running typer and empty view) or
            // needRestartTyping.
            val needRestartTyping = currentProcessedLines == 0 && newLines.isNotEmpty()

            if (!existingTyper && !hasExistingText || needRestartTyping) {
                LogUtils.e("handleTypingPayload: ${if (needRestartTyping) "重新上传，启动新的打字机效果" else "启动新的打字机效果"}")

                // 设置当前打字位置
                currentTypingPosition = position

                // 重置已处理行数
                processedLinesCount[position] = 0

                // 设置跟随打字机位置
                autoScrollRecyclerView?.setTypingPosition(position)

                
                // 启动打字机效果
                val config = Typer.target(tvContent)
                    .useMarkdown()

                // Every line goes in as is, matching the joined text shown on rebind. With
                // lines ["a", "b", "c"] the typer receives "a", "b", "c".
                newLines.forEach { config.input(it) }
                // The count is recorded right after start() rather than in onEnd. A payload
                // arriving mid-run therefore treats these lines as already handed over and appends
                // only newer ones.
                config
                    .sleep(5)
                    .onStart {

                        // 显示分析结果区域
                        layoutAnalyzing.visibility = View.GONE
                        // The result area replaces the dots only once typing actually begins, so
                        // the loading look stays until then.
                        layoutAnalyze.visibility = View.VISIBLE

                        // 打字机效果开始时，如果当前位置是最后一个Item，开始跟随打字状态
                        if (position == data.size - 1) {
                            smartScrollToBottom()
                        } else {
                            LogUtils.e("onStart: 不是最后一条消息，跳过自动滚动 - 当前位置: $position, 最后位置: ${data.size - 1}")
                        }
                    }.onTextChanged { currentText ->
                        // 只有最后一条消息才需要在文本变化时滚动到底部
                        if (position == data.size - 1) {
                            // 使用统一的顺滑滚动方法
                            smartScrollToBottom()
                        }
                    }.onEnd {
                        // 打字机效果结束时，清除跟随状态并标记为停止滚动
                        currentTypingPosition = -1
                        // Clears the follow-typing state on the AutoScrollRecyclerView and marks
                        // the item as typed. The completion listener then fires only when analysis
                        // is SUCCESS, using the item's current lines.
                        autoScrollRecyclerView?.clearTypingPosition()
                        autoScrollRecyclerView?.setShouldResumeFollowing(false)
                        LogUtils.e("打字机效果结束：清除恢复跟随状态============")

                        // 标记为已完成打字机效果，防止重复播放
                        val fullText = newLines.joinToString("")
                        item.hasCompletedTyping = true

                        // 只有分析成功时才回调打字完成
                        if (item.analyzeStatus == MessageModel.AnalyzeStatus.SUCCESS) {
                            val finalText = item.analyzeResultLines?.joinToString("") ?: fullText
                            onTypingCompletedListener?.invoke(item, position, finalText)
                        }
                        // 只有最后一条消息的打字机效果结束时才停止跟随状态
                        if (position == data.size - 1) {
                            // Only the last row hands scrolling back: the helper is told typing
                            // stopped and then scrolls to the bottom once more.
                            typewriterScrollHelper?.setTypingState(false, -1)
                            // 当前位置是最后一个Item，滚动到底部
                            typewriterScrollHelper?.smartScrollToBottom()
                        }
                    }.start()
                
                // 标记为已处理完成
                processedLinesCount[position] = newLines.size
            } else if (existingTyper) {
                // 继续之前的打字机效果，追加内容
                val existingTyper = tvContent.tag
                // Appending relies on a TyperConfig stored in the text view's tag. Without one,
                // nothing is appended and the count is left unchanged.
                val typer = if (existingTyper is TyperConfig) existingTyper else null
                if (typer != null) {
                    // 只追加新的行，不清空已有内容
                    val processedCount = processedLinesCount[position] ?: 0
                    // With a count of 3 and 5 lines, drop(3) leaves the last 2. Each is appended
                    // with a trailing newline, and then the count becomes 5.
                    val newContent = newLines.drop(processedCount)
                    if (newContent.isNotEmpty()) {
                        newContent.forEach { line ->
                            typer.appendDynamic(line + "\n")
                        }
                        processedLinesCount[position] = newLines.size
                    }
                } else {
                    // 如果找不到之前的Typer，则不重新开始，避免重复播放
                    LogUtils.e("当前Typer实例为空，无法追加内容")
                }
            } else {
                // 已经完成打字机效果，直接显示完整内容，不重新播放
                LogUtils.e("handleTypingPayload: 已完成打字机效果，直接显示完整内容")
                // Reached when this row is not the one typing, its view already has text and its
                // count is non-zero. The listener is called on every such payload, so it can fire
                // more than once for a message.
                val fullText = newLines.joinToString("")
                tvContent.setText(markdownProcessor.toMarkdown(fullText))

                // 显示分析结果区域
                layoutAnalyzing.visibility = View.GONE
                layoutAnalyze.visibility = View.VISIBLE

                // 通知打字机效果已完成
                onTypingCompletedListener?.invoke(item, position, fullText)
            }
        } else {
            // No lines means nothing to type; the visibilities set above still apply.
            LogUtils.e("handleTypingPayload: 没有流式数据")
        }
    }
    /**
     * 启动加载动画
     */
    private fun startLoadingAnimation(helper: BaseViewHolder) {
        // Any previous loop on this layout is stopped first, so each analyzing layout has at most
        // one posting handler. The handler is kept in the layout's tag under
        // R.id.layout_analyzing, where stopLoadingAnimation finds it.
        stopLoadingAnimation(helper)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        layoutAnalyzing.setTag(R.id.layout_analyzing, handler)

        val dot1 = helper.getView<ShapeView>(R.id.dot1)
        val dot2 = helper.getView<ShapeView>(R.id.dot2)
        val dot3 = helper.getView<ShapeView>(R.id.dot3)

        // 初始化动画状态
        dot1.alpha = 1.0f
        // These alphas are what the dots show until the first animator frame arrives.
        dot2.alpha = 0.3f
        dot3.alpha = 0.1f

        val animationRunnable = object : Runnable {
            override fun run() {
                // Each 1500 ms pass starts a new animator whose value runs 1 → 0.3 → 0.1 → 1. The
                // mapping only distinguishes the ends: at 0.5 all three dots get 0.3. At 0.1, dots
                // 1 and 3 get 0.1 and dot 2 gets 0.3. At 1, all three get 1.
                android.animation.ValueAnimator.ofFloat(1f, 0.3f, 0.1f, 1f).apply {
                    duration = 1500
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator ->
                        val alpha = animator.animatedValue as Float

                        dot1.alpha = if (alpha <= 0.1f) 0.1f else if (alpha >= 1f) 1f else 0.3f
                        dot2.alpha = if (alpha <= 0.3f) 0.3f else if (alpha >= 1f) 1f else 0.3f
                        dot3.alpha = if (alpha <= 0.1f) 0.1f else if (alpha >= 1f) 1f else 0.3f
                    }
                    start()
                }
                // 使用 postDelayed 实现重复
                handler.postDelayed(this, 1500)
            }
        }

        // Removing the handler's callbacks stops the re-posting, but an animator already started
        // still runs out its 1500 ms.
        handler.post(animationRunnable)
        layoutAnalyzing.setTag(R.id.dot1, animationRunnable)

        // 生命周期安全地移除动画
        (helper.itemView.getTag(R.id.layout_analyzing) as? View.OnAttachStateChangeListener)?.let {
            helper.itemView.removeOnAttachStateChangeListener(it)
        }
        // Only one detach listener is kept per item view: the previous one, held in the item
        // view's tag, is removed before this one is added. Leaving the window clears this
        // handler's queue.
        val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacksAndMessages(null)
            }
        }
        helper.itemView.addOnAttachStateChangeListener(detachListener)
        helper.itemView.setTag(R.id.layout_analyzing, detachListener)
    }

    /**
     * 停止加载动画
     */
    private fun stopLoadingAnimation(helper: BaseViewHolder) {
        // When no loop is running, the tag is not a Handler and only the two tags are cleared.
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)
        val handlerTag = layoutAnalyzing.getTag(R.id.layout_analyzing)
        if (handlerTag is android.os.Handler) {
            handlerTag.removeCallbacksAndMessages(null)
        }
        layoutAnalyzing.setTag(R.id.layout_analyzing, null)
        layoutAnalyzing.setTag(R.id.dot1, null)
    }

    /**
     * DP转PX
     */
    private fun dp2px(dp: Float): Int {
        // Truncates rather than rounds; at density 2.75, 24 dp is 66 px and 240 dp is 660 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * 停止其他正在播放的音频
     */
    private fun stopOtherPlayingAudio() {
        // 停止音频播放
        if (audioPlayerManager.isPlaying()) {
            // The player is stopped only if it reports playing, but the sweep below runs
            // regardless, so any row still marked PLAYING is reset even when the player is idle.
            audioPlayerManager.stopAudio()
        }

        // 重置所有消息的播放状态
        data.forEachIndexed { position, msg ->
            if (msg.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$position")
                // Each reset row is treated like a user stop: SUCCESS status, play icon, empty bar
                // and a false notification.
                msg.uploadStatus = MessageModel.UploadStatus.SUCCESS
                updatePlayButtonState(position, false)
                resetPlayProgress(position)
                onPlayStateChangeListener?.invoke(msg, position, false)
            }
        }
    }

    /**
     * 处理播放完成
     */
    private fun handlePlayComplete(position: Int, messageModel: MessageModel) {
        // uploadStatus becomes SUCCESS whatever it was before playback. That also ends the
        // progress poller on its next tick, since the poller requires PLAYING.
        messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
        updatePlayButtonState(position, false)
        resetPlayProgress(position) // 播放完成后重置进度条
        onPlayStateChangeListener?.invoke(messageModel, position, false)
    }

    /**
     * 处理播放错误
     */
    private fun handlePlayError(position: Int, messageModel: MessageModel) {
        // Same steps as handlePlayComplete; the error text is only logged by the caller.
        messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
        updatePlayButtonState(position, false)
        resetPlayProgress(position) // 播放错误后重置进度条
        onPlayStateChangeListener?.invoke(messageModel, position, false)
    }

    /**
     * 启动重试动画
     */
    private fun startRetryAnimation(ivUploadRetry: ImageView) {
        // 确保重置旋转角度
        ivUploadRetry.rotation = 0f

        // 移除点击事件，避免重复点击
        ivUploadRetry.setOnClickListener(null)

        // 使用简单的旋转动画
        ivUploadRetry.animate()
            .rotationBy(360f) // 旋转360度
            .setDuration(1000) // 持续1秒
            .setInterpolator(LinearInterpolator()) // 线性插值器，匀速旋转
            .setListener(null)
            .withEndAction(object : Runnable {
                // After the single 1000 ms turn, the icon is set back to 0° and left without a
                // click listener. A tap is wired again only by a FAIL bind or a "fail" payload for
                // a message that failed before.
                override fun run() {
                    // 动画结束后重置角度并清除点击事件
                    ivUploadRetry.rotation = 0f
                    ivUploadRetry.setOnClickListener(null)
                }
            })
            .start()
    }

    /**
     * 处理重试中状态
     */
    private fun handleRetryingPayload(helper: BaseViewHolder, item: MessageModel) {
        // Keeps spinning while the item stays RETRYING. Each end action checks the model and, if
        // the item is still RETRYING, starts another 1000 ms turn with itself as the end action;
        // any other status resets the angle and ends the chain. Changing uploadStatus is therefore
        // enough to stop the spin without another payload.
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)

        ivUploadRetry.visibility = View.VISIBLE
        ivUploadFail.visibility = View.VISIBLE
        ivPlayAudio.visibility = View.GONE
        layoutAnalyzing.visibility = View.VISIBLE

        // 取消之前的动画并重置角度后开始旋转
        ivUploadRetry.animate().cancel()
        // The cancel just before this drops an end action still pending from an earlier spin,
        // because ViewPropertyAnimator skips end actions on cancel. As a result only one chain
        // runs per icon.
        ivUploadRetry.rotation = 0f
        ivUploadRetry.animate()
            .rotationBy(360f)
            .setDuration(1000)
            .setInterpolator(LinearInterpolator())
            .setListener(null)
            .withEndAction(object : Runnable {
                override fun run() {
                    // 仍处于重试中则继续旋转，否则复位
                    if (item.uploadStatus == MessageModel.UploadStatus.RETRYING) {
                        ivUploadRetry.rotation = 0f
                        ivUploadRetry.animate()
                            .rotationBy(360f)
                            .setDuration(1000)
                            .setInterpolator(LinearInterpolator())
                            .withEndAction(this)
                            .start()
                    } else {
                        ivUploadRetry.rotation = 0f
                    }
                }
            })
            .start()

        // 重试中不响应点击
        ivUploadRetry.setOnClickListener(null)

        LogUtils.e("handleRetryingPayload: 重试状态UI已设置")
    }

    /**
     * 重新上传
     */
    private fun retryUpload(helper: BaseViewHolder, messageModel: MessageModel) {
        // Puts the row into a waiting look: the play drawable is shown, fail and retry are hidden,
        // and the dots run. It changes neither uploadStatus nor calls onRetryClickListener.
        LogUtils.e("重新上传")
        val ivPlayAudio = helper.getView<ShapeImageView>(R.id.iv_play_audio)
        val ivUploadFail = helper.getView<ImageView>(R.id.iv_upload_fail)
        val ivUploadRetry = helper.getView<ImageView>(R.id.iv_upload_retry)
        val layoutAnalyzing = helper.getView<ShapeLinearLayout>(R.id.layout_analyzing)

        // 更新UI状态
        ivPlayAudio.setImageResource(R.drawable.play_call)
        ivPlayAudio.visibility = View.VISIBLE
        ivUploadFail.visibility = View.GONE
        ivUploadRetry.visibility  = View.GONE
        layoutAnalyzing.visibility = View.VISIBLE
        
        // 确保启动加载动画
        startLoadingAnimation(helper)

        LogUtils.e("retryUpload: UI状态已重置，开始加载动画")
    }

    /**
     * A new TypewriterScrollHelper is created on every attach. The AutoScrollRecyclerView is
     * looked for in three steps: the RecyclerView itself, each ancestor view, then a field named
     * mRecyclerView read by reflection. The first match gets follow-typing switched on.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LogUtils.e("onAttachedToRecyclerView: recyclerView类型 = ${recyclerView::class.java.simpleName}")
        // 初始化智能滚动工具
        typewriterScrollHelper = TypewriterScrollHelper(recyclerView)
        LogUtils.e("onAttachedToRecyclerView: 初始化智能滚动工具")

        // 尝试自动设置 AutoScrollRecyclerView 引用
        if (recyclerView is AutoScrollRecyclerView) {
            LogUtils.e("检测到 AutoScrollRecyclerView，设置相关配置")
            autoScrollRecyclerView = recyclerView as? AutoScrollRecyclerView

            // 设置AutoScrollRecyclerView的跟随打字机效果状态
            autoScrollRecyclerView?.setFollowTyping(true)
            LogUtils.e("已启用跟随打字机效果滚动")
        } else {
            LogUtils.e("不是 AutoScrollRecyclerView，尝试查找父级或通过反射获取")
            
            // 首先尝试查找父级
            var parent = recyclerView.parent
            // The walk ends at the first matching ancestor or at the root, whose parent is null.
            while (parent != null) {
                LogUtils.e("检查父级类型 = ${parent::class.java.simpleName}")
                if (parent is AutoScrollRecyclerView) {
                    LogUtils.e("找到父级 AutoScrollRecyclerView")
                    autoScrollRecyclerView = parent

                    // 设置AutoScrollRecyclerView的跟随打字机效果状态
                    autoScrollRecyclerView?.setFollowTyping(true)
                    LogUtils.e("已启用跟随打字机效果滚动")
                    break
                }
                parent = parent.parent
            }
            
            // 如果父级查找失败，尝试通过反射获取
            if (autoScrollRecyclerView == null) {
                LogUtils.e("通过父级查找失败，尝试反射获取")
                try {
                    // getDeclaredField sees only fields declared on the runtime class itself, not
                    // inherited ones. A missing field throws NoSuchFieldException, which is logged
                    // and leaves the reference null.
                    val field = recyclerView.javaClass.getDeclaredField("mRecyclerView")
                    field.isAccessible = true
                    val actualRecyclerView = field.get(recyclerView)
                    if (actualRecyclerView is AutoScrollRecyclerView) {
                        LogUtils.e("通过反射找到 AutoScrollRecyclerView")
                        autoScrollRecyclerView = actualRecyclerView
                        
                        // 设置AutoScrollRecyclerView的跟随打字机效果状态
                        autoScrollRecyclerView?.setFollowTyping(true)
                        LogUtils.e("已启用跟随打字机效果滚动")
                    }
                } catch (e: Exception) {
                    LogUtils.e("反射获取失败: ${e.message}")
                }
            }
        }
        
        LogUtils.e("最终 autoScrollRecyclerView = $autoScrollRecyclerView")
    }

    /**
     * 智能滚动到底部 - 委托给TypewriterScrollHelper处理
     */
    fun smartScrollToBottom() {
        // The helper gets the current typing flag and position before each scroll. Without a
        // helper, as after release, the list jumps straight to the last index, and an empty list
        // is not scrolled.
        isAutoScrolling = true

        val helper = typewriterScrollHelper
        if (helper != null) {
            // 设置当前打字状态给工具类
            helper.setTypingState(isCurrentlyTyping(), currentTypingPosition)
            // 调用通用的智能滚动方法
            helper.smartScrollToBottom()
        } else {
            // 备用方案：简单滚动
            val lastPosition = data.size - 1
            if (lastPosition >= 0) {
                LogUtils.e("typewriterScrollHelper为null，使用备用滚动方案: $lastPosition")
                // 简单直接的滚动 - 只使用 scrollToPosition
                recyclerView?.scrollToPosition(lastPosition)
            }
        }
    }

    /**
     * 重置处理状态
     */
    fun resetProcessedState(position: Int) {
        // A zero count makes the next "typing" payload start a fresh typer, and the next bind with
        // unfinished analysis types from the first line.
        processedLinesCount[position] = 0
    }

    /**
     * 释放资源
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        autoScrollRecyclerView?.clearTypingPosition()
        autoScrollRecyclerView?.resetUserScrolling()
        currentTypingPosition = -1
        processedLinesCount.clear()

        // 重置智能滚动状态
        isAutoScrolling = false
        lastScrollTime = 0L

        // 释放智能滚动工具
        typewriterScrollHelper?.release()
        typewriterScrollHelper = null

        LogUtils.e("VoiceEmotionRecognitionAdapter: 资源已释放")
    }

    /**
     * 设置数据刷新开关
     * @param enabled true 启用数据刷新，false 禁用数据刷新
     */
    fun setDataRefreshEnabled(enabled: Boolean) {
        // While disabled, both convert overloads return at once, so payload updates sent in that
        // time are dropped rather than queued; enabling again does not replay them.
        isDataRefreshEnabled = enabled
        LogUtils.e("VoiceEmotionRecognitionAdapter: 数据刷新${if (enabled) "启用" else "禁用"}")
    }
    

    /**
     * 手动设置 AutoScrollRecyclerView 引用（备用方案）
     */
    fun setAutoScrollRecyclerView(autoScrollRecyclerView: AutoScrollRecyclerView) {
        LogUtils.e("VoiceEmotionRecognitionAdapter: setAutoScrollRecyclerView 被调用")
        // Replaces whatever onAttachedToRecyclerView found and enables follow-typing on the given
        // view, for layouts where it can't be reached from the adapter's RecyclerView.
        this.autoScrollRecyclerView = autoScrollRecyclerView

        // 设置AutoScrollRecyclerView的跟随打字机效果状态
        autoScrollRecyclerView.setFollowTyping(true)
        LogUtils.e("VoiceEmotionRecognitionAdapter: 已手动设置 AutoScrollRecyclerView 并启用跟随打字机效果滚动")
    }

}
