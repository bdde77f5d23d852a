/*
 * Runs a pet-sound screen: a long press records a voice clip, the file path goes to the presenter
 * for analysis, and the result streams back chunk by chunk into a chat message, which then
 * triggers a soothing-music request. It also plays demo clips from the mood and attract grids,
 * switches panels with ConstraintSet transitions, and stores the message list as JSON in
 * SharedPreferences. Requests go out through mPresenter and come back through the
 * CatSoundContract.View callbacks. While currentUploadingMessage is set, new recordings and
 * retries are refused.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.AttractAdapter
import app.welvovik.adapter.MoodAdapter
import app.welvovik.adapter.VoiceEmotionRecognitionAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.MessageModel
import app.welvovik.bean.SoothingMusicBean
import app.welvovik.bean.VoiceDataBean
import app.welvovik.bean.VoiceDataItem
import app.welvovik.databinding.FragmentCatSoundBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.RecordingPopup
import app.welvovik.presenter.CatSoundContract
import app.welvovik.presenter.CatSoundContractImpl
import app.welvovik.utils.AudioPlayerManager
import app.welvovik.utils.AudioRecorderManager
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * Implements the view side of CatSoundContract. The presenter reports results through callbacks
 * such as analysisSuccess (one call per streamed chunk), analysisFailed, voiceDataSuccess,
 * attractVoiceDataSuccess, sessionStartSuccess and soothingMusicSuccess. Every request to the
 * presenter goes through mPresenter!!, so each request assumes setPresenter has already run.
 */
class DogSoundFragment : BaseBindingFragment<FragmentCatSoundBinding, CatSoundContract.Presenter>(),
    CatSoundContract.View {

    companion object {

        /**
         * 创建实例
         */
        fun newInstance(type: Int): DogSoundFragment {
            // The type is put in the arguments bundle rather than a field, so it stays readable
            // through the animalType lazy property after the fragment is recreated from saved
            // state.
            val fragment = DogSoundFragment()
            fragment.arguments = bundleOf("animal_type" to type)
            return fragment
        }

    }

    //语音情绪识别
    private val messageAdapter by lazy { VoiceEmotionRecognitionAdapter() }

    //用于模拟上传的Handler
    private val uploadHandler = Handler(Looper.getMainLooper())

    // 录音相关成员变量
    private var audioRecorderManager: AudioRecorderManager? = null
    /**
     * Holds the same listener object that initView registers on the shared recorder, so the
     * removal in onDestroyView can pass that exact instance.
     */
    private var recordingListener: AudioRecorderManager.OnRecordingListener? = null
    /**
     * True from the moment startRecording commits until a popup action, cancelRecording or a
     * recorder error clears it. startRecording returns early while it is true, and the touch
     * handler reads it to decide whether a release should cancel.
     */
    private var isRecording = false
    /**
     * Set just before the popup opens. The SEND and NORMAL/NONE popup actions subtract it from the
     * current time to get the real recording length, which is checked against the 3000 ms minimum.
     */
    private var recordingStartTime = 0L
    private var recordingFile: File? = null
    private var recordingPopup: RecordingPopup? = null
    /**
     * The touch handler compares the time since this value against 300 ms (long press), 1000 ms
     * (too short, cancel) and 3000 ms (too short while no popup exists).
     */
    private var touchDownTime = 0L // 触摸开始时间
    /**
     * While true, ACTION_UP is ignored, because the permission dialog takes focus in the middle of
     * a press. It is cleared in the permission result callback and on every new ACTION_DOWN.
     */
    private var isRequestingPermission = false // 是否正在申请权限
    /**
     * Set by the long-press runnable and reset on every ACTION_DOWN and ACTION_UP. ACTION_MOVE
     * forwards events to the popup only when this flag and isRecording are both true.
     */
    private var isLongPressTriggered = false // 是否真正触发了长按录音


    //宝宝类型
    private val animalType: Int? by lazy {
        // Bundle.getInt returns 0 when the key is absent, so this is null only when the fragment
        // has no arguments. The value 1 selects the cat texts and attract frequency 3; any other
        // value selects the dog variants.
        arguments?.getInt("animal_type")
    }

    //当前“冲之灵 - 猫猫之声”的sessionId
    private var sessionId = ""

    // 展开、还原过渡动画
    private lateinit var normalConstraintSet: ConstraintSet
    private lateinit var fullScreenConstraintSet: ConstraintSet

    // 音频播放管理器
    private val audioPlayerManager by lazy { AudioPlayerManager.getInstance() }
    /**
     * Holds one code for whichever item is playing: -1 means nothing, a negative value means mood
     * item i stored as -(i+1), 1000+i means attract item i, and 2000+i means chat message i. For
     * example, mood item 2 is stored as -3 and attract item 5 as 1005.
     */
    private var currentPlayingPosition = -1 // 当前播放的消息位置（用于语音消息）

    // 音乐播放状态管理
    private var playStateManager: PlayStateManager? = null
    private var isPlayingAudio = false // 标记是否正在播放语音（播放音乐时不应停止语音）

    // 情绪与吸引列表适配器
    private val moodAdapter by lazy { MoodAdapter() }
    private val attractAdapter by lazy { AttractAdapter() }

    // 所有数据的缓存
    private var allMoodData: MutableList<VoiceDataItem> = mutableListOf()
    private var allAttractData: MutableList<VoiceDataItem> = mutableListOf()

    // 初始显示的数据数量
    private val initialMoodCount = 6

    private val gson = Gson()
    /**
     * A TypeToken is needed so Gson rebuilds the saved JSON as a list of MessageModel rather than
     * a list of untyped maps.
     */
    private val dataType = object : TypeToken<List<MessageModel>>() {}.type

    /**
     * 当前正在上传/分析的消息
     */
    private var currentUploadingMessage: MessageModel? = null

    // 添加流式数据到语音消息
    private fun addStreamingData(result: String) {
        // Called once per streamed chunk, through analysisSuccess. Chunks that arrive while no
        // message is marked as uploading are dropped without effect, and empty chunks return
        // before any state changes.
        LogUtils.e("addStreamingData被调用，参数: '$result'")
        val message = currentUploadingMessage
        LogUtils.e("currentUploadingMessage状态: ${message != null}")

        message?.let {
            LogUtils.e("流式返回:$result")
            if (TextUtils.isEmpty(result)) {
                return
            }

            // 初始化数据列表
            if (it.analyzeResultLines == null) {
                // The list can be null for new messages and for messages restored without results,
                // so it is created before the first append.
                it.analyzeResultLines = mutableListOf()
            }

            // 添加数据行
            it.analyzeResultLines?.add(result.replace("$", "") + "\n")
            LogUtils.e("添加流式数据: '$result' -> '${result.replace("$", "")}'")
            LogUtils.e("当前analyzeResultLines大小: ${it.analyzeResultLines?.size}")
            LogUtils.e("analyzeResultLines内容: ${it.analyzeResultLines?.joinToString("|")}")

            // 确保状态正确
            it.uploadStatus = MessageModel.UploadStatus.SUCCESS

            // 更新界面显示，触发打字机效果
            val position = messageAdapter.data.indexOf(it)
            // indexOf matches by equality against the adapter list. If the message is no longer in
            // the list, the text is still stored but no row is refreshed.
            if (position != -1) {
                // 直接更新数据，让adapter的打字机效果工作
                messageAdapter.notifyItemChanged(position, "typing")
            } else {
                LogUtils.e("错误：找不到消息位置，无法调用notifyItemChanged")
            }

            // 检查是否接收完成（包含结束符$）
            if (result.contains("$")) {
                LogUtils.e("检测到结束符，完成流式传输")
                // Every "$" is stripped from the stored text, and the same "$" marks the end of
                // the stream. For example, a chunk "calm$" is stored as "calm\n" and finishes the
                // analysis. Clearing currentUploadingMessage here is what lets startRecording and
                // retryUpload proceed again.
                it.analyzeStatus = MessageModel.AnalyzeStatus.SUCCESS
                // 完成后立即清空，允许再次录音
                currentUploadingMessage = null
                LogUtils.e("流式传输真正完成，重置currentUploadingMessage，允许再次录音")

                // 保存数据到本地
                saveDataToLocal()
            }
        }
    }

    /**
     * 添加真实数据
     */
    private fun addVoiceMessage(audioFilePath: String, duration: Long = 0) {
        // Entry point for a finished recording. The panel is expanded first, and the message
        // itself is added only after a delay.
        LogUtils.e("添加真实数据:$audioFilePath, 录音时长: ${duration}ms")

        // 检查当前展开状态
        LogUtils.e("当前isFullScreen状态: $isFullScreen")
        LogUtils.e("当前isExpanded状态: $isExpanded")

        // 执行展开动画
        LogUtils.e("发送消息时执行展开动画，确保layout_main展开")

        // 无论当前状态如何，都执行展开动画
        toggleExpand(true)
        LogUtils.e("展开动画已启动")

        // 延迟执行数据添加，确保动画有足够时间执行完成
        val delayTime = 300L // 300ms，足够完成大部分动画
        // 300 ms matches the ChangeBounds duration used in toggleExpand, so the row is inserted
        // and scrolled to after the layout has settled rather than during the transition.
        binding.root.postDelayed({
            LogUtils.e("展开动画完成，开始添加数据")
            addVoiceMessageInternal(audioFilePath, duration)
        }, delayTime)
    }

    /**
     * 内部方法：实际添加数据到adapter
     */
    private fun addVoiceMessageInternal(audioFilePath: String, duration: Long = 0) {
        // 确保adapter数据刷新已启用
        messageAdapter.setDataRefreshEnabled(true)

        // 优先使用传入的准确时长（录音时的实际时长），如果没有则从文件获取
        val actualDuration = if (duration > 0) {
            // The SEND popup action passes the measured wall-clock length, and the NORMAL/NONE
            // action passes 0. A value of 0 falls through to reading the file, and the duration
            // becomes 0 when the path is empty or the file is missing.
            duration // 使用录音时的准确时长
        } else if (audioFilePath.isNotEmpty() && File(audioFilePath).exists()) {
            getAudioDuration(audioFilePath) // 从文件获取时长
        } else {
            0L
        }

        // 创建消息模型
        val message = MessageModel.createVoiceMyself(audioFilePath, actualDuration).apply {
            this.uploadStatus = MessageModel.UploadStatus.UPLOADING
        }

        // The message is created already in UPLOADING state and appended last, so its index is
        // data.size - 1. That index is used for the scroll and is passed to startFakeUpload.
        messageAdapter.addData(message)

        // 滚动到最后一条消息
        binding.rvMessage.scrollToPosition(messageAdapter.data.size - 1)

        // 更新空状态显示
        updateEmptyStateVisibility()

        // 保存数据到本地
        saveDataToLocal()

        // 立即开始上传
        startFakeUpload(message, messageAdapter.data.size - 1)
    }

    /**
     * 取消录音
     */
    private fun cancelRecording() {
        // Throws away the current recording: it cancels the recorder, deletes the partial file and
        // clears every recording flag, so the next long press starts from a clean state.
        LogUtils.e("取消录音，当前状态: isRecording=$isRecording")

        // 停止录音但不保存
        audioRecorderManager?.cancelRecording()

        // 删除录音文件
        recordingFile?.let { file ->
            if (file.exists()) {
                // The file is deleted only if it exists. The recorder may not have created it when
                // cancellation happens right after start.
                file.delete()
                LogUtils.e("录音文件已删除: ${file.absolutePath}")
            }
        }

        // 重置所有录音相关状态
        isRecording = false
        // Reset together with isRecording, so a later ACTION_MOVE in the same gesture is no longer
        // forwarded to a popup that has gone.
        isLongPressTriggered = false

        recordingPopup?.dismiss()
        recordingPopup = null
        recordingFile = null

        // 强制关闭所有XPopup弹窗（通过反射调用）
        try {
            val isLightStatusBar = XPopup.isLightStatusBar
            val xpopupClass = XPopup::class.java
            val getInstanceMethod = xpopupClass.getDeclaredMethod("getInstance")
            val xpopupInstance = getInstanceMethod.invoke(null)
            xpopupInstance?.let {
                val dismissMethod = it::class.java.getDeclaredMethod("dismiss")
                dismissMethod.invoke(it)
            }
            LogUtils.e("强制关闭所有XPopup弹窗")
        } catch (e: Exception) {
            LogUtils.e("关闭XPopup弹窗失败: ${e.message}")
        }

        LogUtils.e("录音已取消")
    }

    /**
     * 检查麦克风权限并启动录音
     */
    private fun checkRecordingPermissionAndStart() {
        // 设置权限申请状态
        isRequestingPermission = true
        // Despite the name, this only asks for the permission. Once it is granted, the user must
        // long-press again to record.
        LogUtils.e("录音", "开始申请录音权限")

        // PermissionInterceptor wraps the request flow. The callback receives the all-granted
        // flag, and that flag alone decides which branch runs.
        XXPermissions.with(requireActivity())
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor())
            .request { _, all ->
                LogUtils.e("录音权限结果: $all")
                isRequestingPermission = false // 权限申请完成，重置标记

                // Both branches clear isLongPressTriggered, so the press that opened the dialog
                // can't be treated as a recording gesture when the finger lifts.
                if (all) {
                    // 权限已获取，但不自动开始录音，等待用户再次长按
                    LogUtils.e("录音权限已获取，等待用户再次长按开始录音")
                    isLongPressTriggered = false // 重置长按触发标记
                } else {
                    LogUtils.e("录音权限被拒绝")
                    Toaster.show("需要录音权限才能录制音频")
                    isLongPressTriggered = false // 重置长按触发标记
                }
            }
    }

    /**
     * 获取音频文件时长
     */
    private fun getAudioDuration(filePath: String): Long {
        // Returns the length in milliseconds and never throws: every failure path logs and yields
        // 0. MediaMetadataRetriever is tried first; MediaPlayer is tried only when that gives 0 or
        // less.
        return try {
            val retriever = MediaMetadataRetriever()

            // 尝试使用 METADATA_KEY_DURATION (最常用)
            val duration = try {
                // extractMetadata returns the duration as a string in milliseconds, or null when
                // the key is missing. Null becomes 0, which sends control to the MediaPlayer
                // fallback.
                retriever.setDataSource(filePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?: 0L
            } finally {
                retriever.release()
            }
            LogUtils.e("MediaMetadataRetriever获取的时长: ${duration}ms")

            // 如果 MediaMetadataRetriever 返回 0，尝试使用 MediaPlayer
            if (duration <= 0) {
                // prepare() runs synchronously here and reads the stream header. The player is
                // released in finally, whether its duration is returned or an exception leads to
                // 0.
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(filePath)
                    mediaPlayer.prepare()
                    val playerDuration = mediaPlayer.duration.toLong()
                    LogUtils.e("MediaPlayer获取的时长: ${playerDuration}ms")
                    return playerDuration
                } catch (e: Exception) {
                    LogUtils.e("MediaPlayer获取音频时长失败: ${e.message}")
                    return 0L
                } finally {
                    mediaPlayer.release()
                }
            }

            // Reached only when the retriever gave a positive value, because the fallback block
            // returns from the function directly.
            duration
        } catch (e: Exception) {
            LogUtils.e("获取音频时长失败: ${e.message}")
            0L
        }
    }

    /**
     * 处理录音过程中的触摸事件并传递给录音弹窗
     */
    private fun handleRecordingTouch(event: MotionEvent) {
        // Forwards the finger's events to the recording popup while the finger is still on the
        // record button. This is how the popup sees slides over its own controls.
        recordingPopup?.let { popup ->
            try {
                // 获取弹窗内容视图
                val popupContentView = popup.popupContentView
                // The popup lays out in its own window, so the raw screen coordinates are shifted
                // by the content view's on-screen origin. For example, a raw point (540, 1500)
                // over a view whose origin is (0, 1200) arrives as (540, 300).
                val popupLocation = IntArray(2)
                popupContentView.getLocationOnScreen(popupLocation)

                // 计算触摸点在弹窗内容视图中的相对坐标
                val relativeX = event.rawX - popupLocation[0]
                // The copy keeps the original times, action and device data, and replaces only the
                // position. The popup therefore interprets the gesture's timing the same way.
                val relativeY = event.rawY - popupLocation[1]

                // 创建新的MotionEvent，传递给弹窗 - 使用相对坐标
                val newEvent = MotionEvent.obtain(
                    event.downTime, event.eventTime, event.action,
                    relativeX, relativeY, event.pressure, event.size,
                    event.metaState, event.xPrecision, event.yPrecision,
                    event.deviceId, event.edgeFlags
                )

                // 让弹窗处理触摸事件
                popup.handleTouch(newEvent)

                // 如果触摸事件结束但弹窗没有正确处理，确保录音被取消
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // 延迟检查录音状态，确保弹窗有时间处理触摸事件
                    Handler(Looper.getMainLooper()).postDelayed({
                        // 如果弹窗已关闭但录音状态仍存在，说明出现了异常，强制取消录音
                        if (recordingPopup == null && isRecording) {
                            // 100 ms lets the popup's action callback run first. If that callback
                            // cleared recordingPopup but the recording flag is still set, the
                            // recording is cancelled here so the microphone does not stay open.
                            LogUtils.e("弹窗已关闭但录音仍在进行，强制取消录音")
                            cancelRecording()
                        }
                    }, 100)
                }

                // 回收事件
                newEvent.recycle()
            } catch (e: Exception) {
                LogUtils.e("录音弹窗触摸事件处理异常: ${e.message}")
            }
        }
    }

    /**
     * 子控件点击监听事件（仅记录日志）。
     */
    @SuppressLint("SetTextI18n")
    private fun onMessageItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only iv_play_audio is registered as a child-click view in initListen, so the else branch
        // is reached only if more ids are registered later.
        LogUtils.e("setOnItemChildClickListener被触发: view.id=${view.id}, position=$position")
        when (view.id) {

            R.id.iv_play_audio -> {

                LogUtils.e("播放按钮被点击: position=$position")
            }

            else -> {
                LogUtils.e("其他子View被点击: view.id=${view.id}")
            }
        }
    }

    /**
     * 实现滚动逻辑。
     */
    private fun initScroll() {
        // Runs on every layout of the message list. Only a real height change from a previous
        // non-zero height schedules the scroll, which skips the first layout, when the old height
        // is 0.
        binding.rvMessage.addOnLayoutChangeListener { v, _, _, _, _, _, oldTop, _, oldBottom ->
            // 布局变化前的高度
            val oldHeight = oldBottom - oldTop
            // OneShotPreDrawListener runs scrollToLastMessage once, just before the next frame is
            // drawn. Scrolling then uses the new height; for example, when the list shrinks from
            // 900 to 600 px, the last message stays visible.
            if (oldHeight > 0 && oldHeight != v.height) {
                OneShotPreDrawListener.add(binding.rvMessage, ::scrollToLastMessage)
            }
        }
    }

    /**
     * 滚动到最后一条消息。
     */
    private fun scrollToLastMessage() {
        // The guard prevents scrollToPosition(-1) when the list is empty.
        if (messageAdapter.data.isNotEmpty()) {
            binding.rvMessage.scrollToPosition(messageAdapter.data.size - 1)
        }
    }

    /**
     * 初始化View与ConstraintSet。
     */
    private fun initConstraintSets() {
        // 初始化为折叠状态
        normalConstraintSet = ConstraintSet().apply {
            // Captures the collapsed layout as it is when this posted task runs. Pressing back
            // restores exactly this snapshot.
            clone(binding.root)
        }

        // 初始化展开状态
        fullScreenConstraintSet = ConstraintSet().apply {
            // The full-screen set starts from the same snapshot and then changes three things: it
            // stretches layoutTitle from the parent's top to its bottom, hides layoutMain and
            // shows tvBack.
            clone(binding.root)
            // 标题区域铺满父容器
            connect(
                binding.layoutTitle.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            connect(
                binding.layoutTitle.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            // 隐藏聊天主界面
            setVisibility(binding.layoutMain.id, View.GONE)
            // The visibility changes inside a ConstraintSet take effect only when the set is
            // applied; the click handlers also set visibility directly at that moment.
            setVisibility(binding.tvBack.id, View.VISIBLE) // 显示返回按钮
        }

        // 确保初始状态下聊天主界面是展开的
        normalConstraintSet.setVisibility(binding.layoutMain.id, View.VISIBLE)
    }

    /**
     * 播放演示音频
     */
    private fun playDemoVoice(audioUrl: String, position: Int) {
        // Plays a demo clip for a mood or attract grid item. The position arrives in the encoded
        // form described at currentPlayingPosition and is decoded here to pick the adapter.
        LogUtils.e("播放演示音频: $audioUrl, position: $position")

        // 停止其他Fragment的播放
        playStateManager?.stopOtherFragmentsPlayback(this)

        // 区分是mood还是attract的position
        val isMood = position < 0  // 负数表示mood
        // A value of 0 or more always counts as an attract item. The attract click handler passes
        // position + 1000, so these values are never below 1000.
        val isAttract = position >= 0  // 正数表示attract

        // 设置对应的adapter位置
        if (isMood) {
            // Reverses the mood encoding: -3 becomes -(-3) - 1 = 2.
            val adapterPosition = -position - 1
            moodAdapter.setCurrentPosition(adapterPosition)
            LogUtils.e("设置moodAdapter位置: $adapterPosition")
        } else {
            // Reverses the attract encoding: 1005 becomes 1005 - 1000 = 5.
            val adapterPosition =
                position - 1000  // 使用1000作为区分，因为真实position不太可能超过1000
            attractAdapter.setCurrentPosition(adapterPosition)
            LogUtils.e("设置attractAdapter位置: $adapterPosition")
        }

        // 停止当前Fragment的其他播放（除了当前要播放的adapter）
        stopCurrentFragmentAudioExceptAdapter(keepMoodAdapter = isMood, keepAttractAdapter = isAttract)

        // Installing this listener replaces the one any earlier call installed. Completion and
        // error both clear it, so a later play by another caller doesn't run these grid resets.
        audioPlayerManager.setOnPlayStateListener(object : AudioPlayerManager.OnPlayStateListener {
            override fun onPlayStart() {
                LogUtils.e("DogSoundFragment - 演示音频播放开始")
                isPlayingAudio = true
            }

            // On completion, both grids are reset whatever was playing, so no play icon stays lit.
            // currentPlayingPosition returns to -1, the "nothing playing" code.
            override fun onPlayComplete() {
                LogUtils.e("DogSoundFragment - 演示音频播放完成")
                isPlayingAudio = false
                // 播放完成时重置所有adapter状态，确保图标恢复（无论播放的是mood还是attract）
                LogUtils.e("DogSoundFragment - 播放完成：moodAdapter当前位置: ${moodAdapter.getCurrentPosition()}, attractAdapter当前位置: ${attractAdapter.getCurrentPosition()}")
                
                // 强制重置所有adapter状态和图标
                moodAdapter.resetState()
                // resetState is called on both adapters. Only one adapter had a current position,
                // but resetting the other does no harm.
                attractAdapter.resetState()
                
                currentPlayingPosition = -1
                audioPlayerManager.setOnPlayStateListener(null)
            }

            // On error, unlike completion, only an adapter whose current position is set (not -1)
            // is reset.
            override fun onPlayError(error: String) {
                LogUtils.e("DogSoundFragment - 演示音频播放错误: $error")
                isPlayingAudio = false
                // 播放错误时重置所有adapter状态，确保图标恢复（无论播放的是mood还是attract）
                val moodPosition = moodAdapter.getCurrentPosition()
                val attractPosition = attractAdapter.getCurrentPosition()
                LogUtils.e("DogSoundFragment - 播放错误：moodAdapter当前位置: $moodPosition, attractAdapter当前位置: $attractPosition")
                
                // getCurrentPosition returns -1 when the adapter has no selected item; this check
                // relies on that.
                if (moodPosition != -1) {
                    LogUtils.e("DogSoundFragment - 播放错误：重置moodAdapter状态")
                    moodAdapter.resetState()
                }
                if (attractPosition != -1) {
                    LogUtils.e("DogSoundFragment - 播放错误：重置attractAdapter状态")
                    attractAdapter.resetState()
                }
                
                currentPlayingPosition = -1
                audioPlayerManager.setOnPlayStateListener(null)
            }
        })

        // The position is recorded and the manager is told only after playback has been requested.
        // The listener above therefore exists before any start or error event can arrive.
        audioPlayerManager.playAudio(audioUrl, requireContext())

        // 更新当前播放位置
        currentPlayingPosition = position

        // 通知Activity当前Fragment播放状态变化
        playStateManager?.onFragmentPlayStateChanged(this, true, position)
    }

    /**
     * 重置权限申请状态
     */
    private fun resetPermissionRequestState() {
        LogUtils.e("录音", "手动重置权限申请状态")
        isRequestingPermission = false
        isLongPressTriggered = false
    }

    /**
     * 从本地恢复数据
     */
    private fun restoreDataFromLocal() {
        // Rebuilds the chat list saved by saveDataToLocal. Any parsing or storage exception is
        // caught and logged, leaving the adapter as it was.
        try {
            val userUUID = SharedPreferencesUtils.getUUID()
            // The key must stay identical to the one in saveDataToLocal. It separates history by
            // animal type and user, for example voice_recognition_data_2_ followed by the UUID.
            val key =
                "voice_recognition_data_${animalType}_${userUUID}"
            val localDataString = SharedPreferencesUtils.getString(key, "")

            if (localDataString.isNotEmpty()) {
                // Gson fills the list using dataType; a malformed string throws and ends up in the
                // catch below.
                val messageList: MutableList<MessageModel> = gson.fromJson(localDataString, dataType)
                // An empty saved list leaves the adapter, the empty-state view and the scroll
                // position untouched.
                if (messageList.isNotEmpty()) {
                    // 处理消息列表，确保正确的状态
                    messageList.forEach { message ->
                        // 如果消息已经成功并且有分析结果，不需要设置为失败状态
                        if (message.uploadStatus == MessageModel.UploadStatus.SUCCESS &&
                            message.analyzeResultLines != null &&
                            message.analyzeResultLines!!.isNotEmpty()
                        ) {
                            // 消息已成功完整保存，恢复正确状态
                            // 设置分析状态为成功
                            message.analyzeStatus = MessageModel.AnalyzeStatus.SUCCESS
                            // 使用原始数据内容
                            val originalContent = message.analyzeResultLines?.joinToString("") ?: ""

                            // 检查是否是"无对应结果"的情况
                            if (originalContent.contains("情绪状态:无对应结果")) {
                                // 对于"无对应结果"的情况，确保舒缓音乐状态被正确重置
                                LogUtils.e("检测到历史数据中包含'无对应结果'，重置舒缓音乐状态: tagId=${message.tagId}")
                                // 重置舒缓音乐相关状态
                                message.tagId = 0
                                // A "no matching result" reply never triggers a soothing-music
                                // request (see soothingMusic), so any tag saved with such a
                                // message is cleared.
                                message.isSoothingMusicRequested = false
                            } else if (message.tagId > 0 && !message.isSoothingMusicRequested) {
                                // 如果有tagId但缺少isSoothingMusicRequested标记，自动修复
                                LogUtils.e("检测到历史数据中的tagId但缺少isSoothingMusicRequested标记，自动修复: tagId=${message.tagId}")
                                // 自动修复：设置isSoothingMusicRequested为true
                                message.isSoothingMusicRequested = true
                            }

                            LogUtils.e("恢复成功消息的舒缓音乐状态: tagId=${message.tagId}, isSoothingMusicRequested=${message.isSoothingMusicRequested}")
                        }
                        // 正在上传、正在分析，或已成功但无分析结果的消息，设置为失败状态
                        else if (message.uploadStatus == MessageModel.UploadStatus.UPLOADING ||
                            message.analyzeStatus == MessageModel.AnalyzeStatus.ANALYZING ||
                            (message.uploadStatus == MessageModel.UploadStatus.SUCCESS &&
                                    (message.analyzeResultLines == null || message.analyzeResultLines!!.isEmpty()))
                        ) {
                            // 未完成状态的上传，直接设置为失败，不进行任何操作
                            val originalUploadStatus = message.uploadStatus
                            // Anything still uploading or analyzing when the screen closed can't
                            // resume, because the stream belonged to the previous instance. Such
                            // messages are turned into failures the user can retry. Messages that
                            // match neither branch, such as earlier failures, are restored as they
                            // are.
                            val originalAnalyzeStatus = message.analyzeStatus


                            // 上传失败，设置为失败状态
                            message.uploadStatus = MessageModel.UploadStatus.FAIL

                            // 标记该消息曾经失败过
                            message.hasFailedBefore = true

                            // 状态置为"无"，隐藏analyzeTextView
                            message.analyzeStatus = MessageModel.AnalyzeStatus.NONE

                            // 重置舒缓音乐状态 - 确保不显示舒缓音乐内容
                            message.tagId = 0
                            // Clearing the tag hides the soothing-music content on a failed
                            // message, matching what retryUpload resets before a new attempt.
                            message.isSoothingMusicRequested = false

                            LogUtils.e("检测到未完成的消息，状态改为失败: ${message.audioFilePath}, 原上传状态: $originalUploadStatus, 原分析状态: $originalAnalyzeStatus")
                        }
                    }

                    // setList replaces the whole list in one step, after all status fixes are
                    // done, so rows bind with the corrected states.
                    messageAdapter.setList(messageList)
                    LogUtils.e("从本地恢复数据成功: animalType=$animalType, userUUID=$userUUID, 消息数量=${messageList.size}")

                    // 更新空状态显示
                    updateEmptyStateVisibility()

                    // 滚动到底部
                    binding.rvMessage.post {
                        // Posted so that the scroll happens after the list has laid out the
                        // restored rows.
                        binding.rvMessage.scrollToPosition(messageAdapter.data.size - 1)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("从本地恢复数据失败: ${e.message}")
        }
    }

    /**
     * 重试上传
     */
    private fun retryUpload(message: MessageModel, position: Int) {
        // 检查是否有消息正在上传中，如果有则禁止重试
        if (currentUploadingMessage != null) {
            // Only one analysis may run at a time, because streamed chunks are routed to the
            // single currentUploadingMessage.
            LogUtils.e("有消息正在上传中，禁止重试")
            Toaster.show("正在分析中，请稍后再试")
            return
        }

        // 设置重试状态
        message.uploadStatus = MessageModel.UploadStatus.RETRYING
        // RETRYING shows feedback right away. The actual request waits 500 ms.
        messageAdapter.notifyItemChanged(position, "retrying")

        // 重试上传 - 0.5秒延迟
        uploadHandler.postDelayed({
            // 再次检查是否有消息正在上传中
            if (currentUploadingMessage != null) {
                // Another upload may have started during the 500 ms wait, for example a new
                // recording. In that case the retry gives up, and the message goes back to FAIL so
                // it can be retried later.
                LogUtils.e("延迟期间有其他消息开始上传，取消重试")
                message.uploadStatus = MessageModel.UploadStatus.FAIL
                messageAdapter.notifyItemChanged(position, "fail")
                return@postDelayed
            }

            // 清空上一次的分析结果，防止内容重复
            message.analyzeResultLines?.clear()
            // Old result lines are removed so the new stream doesn't append to the previous text.
            // The typing state and tag are also reset, so typing and the soothing-music request
            // run again for the new result.
            message.analyzeResultLines = mutableListOf()
            // 重置打字机效果状态
            messageAdapter.resetProcessedState(position)
            // 重置完成状态标志，允许新的打字机效果
            message.hasCompletedTyping = false
            // 重置舒缓音乐状态
            message.tagId = 0
            message.isSoothingMusicRequested = false
            // 不重置 playDuration，保持原始录音时长显示

            // 设置为上传状态
            message.uploadStatus = MessageModel.UploadStatus.UPLOADING
            // Setting this before calling analysis makes incoming chunks land on this message and
            // blocks further retries and recordings.
            currentUploadingMessage = message // 标记正在上传
            messageAdapter.notifyItemChanged(position, "uploading")

            // 开始真正的分析
            message.analyzeStatus = MessageModel.AnalyzeStatus.ANALYZING
            messageAdapter.notifyItemChanged(position, "analyzing")

            // 调用真实的分析接口
            mPresenter!!.analysis(animalType!!, sessionId, message.audioFilePath)

            // 保存数据到本地
            saveDataToLocal()
        }, 500)
    }

    /**
     * 保存数据到本地
     */
    private fun saveDataToLocal() {
        // Writes the whole chat list as JSON under the per-animal, per-user key that
        // restoreDataFromLocal reads. It is called after each add, each completed stream, each
        // failure and each soothing-music result, and on destroy.
        try {
            // toList copies the adapter list, so serialization works on a snapshot rather than on
            // the list the adapter keeps changing.
            val messageList = messageAdapter.data.toList()

            val uploadingCount =
                messageList.count { it.uploadStatus == MessageModel.UploadStatus.UPLOADING }
            if (uploadingCount > 0) {
                LogUtils.e("保存数据时发现${uploadingCount}条正在上传的消息")
            }

            // Messages still UPLOADING are saved as they are. The restore step converts them to
            // FAIL.
            val messageListJson = gson.toJson(messageList)
            val userUUID = SharedPreferencesUtils.getUUID()
            val key =
                "voice_recognition_data_${animalType}_${userUUID}"
            SharedPreferencesUtils.putString(key, messageListJson)
            LogUtils.e("保存数据到本地成功: animalType=$animalType, userUUID=$userUUID, 消息数量=${messageList.size}, 正在上传: $uploadingCount")
        } catch (e: Exception) {
            LogUtils.e("保存数据到本地失败: ${e.message}")
        }
    }

    /**
     * 设置录音触摸监听器
     */
    private fun setupRecordingTouchListener() {
        // Implements press-and-hold recording on ivRecording. ACTION_DOWN schedules a 300 ms
        // long-press check, ACTION_UP decides between cancelling and letting the popup finish, and
        // ACTION_MOVE is forwarded to the popup while recording.
        binding.ivRecording.setOnTouchListener { view, event ->
            when (event.action) {
                // 触摸开始
                MotionEvent.ACTION_DOWN -> {
                    // Both flags are cleared on every new press, so leftovers from an earlier
                    // gesture or a dismissed permission dialog cannot affect this one.
                    LogUtils.e("录音", "ACTION_DOWN")

                    // 重置权限申请状态
                    isRequestingPermission = false
                    isLongPressTriggered = false

                    // 初始化参数
                    touchDownTime = System.currentTimeMillis()

                    // 延迟300毫秒触发长按事件
                    longPressRunnable = Runnable {
                        LogUtils.e("录音", "长按触发，检查权限")
                        // The flag is set before the checks, so an ACTION_UP arriving during the
                        // permission flow sees that a long press happened.
                        isLongPressTriggered = true

                        // 再次检查触摸时长是否足够（防止连续点击）
                        val touchDuration = System.currentTimeMillis() - touchDownTime
                        // This is a second check inside the runnable. If ACTION_DOWN arrived again
                        // in between, touchDownTime is newer, and a runnable left from the
                        // previous press must not start recording.
                        if (touchDuration < 300) {
                            LogUtils.e("录音", "长按触发但触摸时长太短(${touchDuration}ms)，不开始录音")
                            isLongPressTriggered = false
                            return@Runnable
                        }

                        // 检查权限，如果已授权直接开始录音
                        if (XXPermissions.isGranted(
                                requireContext(),
                                "android.permission.RECORD_AUDIO"
                            )
                        ) {
                            // With permission already granted, recording starts inside the
                            // runnable. Without it, only the dialog is shown, and recording waits
                            // for the next long press.
                            LogUtils.e("录音权限已获取，直接开始录音")
                            startRecording()
                        } else {
                            LogUtils.e("录音权限未获取，申请权限")
                            checkRecordingPermissionAndStart() // 申请麦克风权限，权限获取后不自动开始录音
                        }
                    }
                    // longPressRunnable is a field, so ACTION_UP can remove this exact runnable
                    // with removeCallbacks.
                    view.postDelayed(
                        longPressRunnable,
                        300
                    ) // 检测是否长按
                    true
                }

                // 触摸结束
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // UP and CANCEL are handled the same way, so a gesture the system takes over
                    // also ends or cancels the recording.
                    LogUtils.e("录音", "ACTION_UP or CANCEL")
                    // Removing the runnable means a release within 300 ms never starts recording.
                    view.removeCallbacks(longPressRunnable) // 移除长按任务

                    // 如果正在申请权限，直接返回，不处理松手事件
                    if (isRequestingPermission) {
                        LogUtils.e("录音", "正在申请权限，忽略松手事件")
                        return@setOnTouchListener true
                    }

                    // 计算触摸时长
                    val touchDuration = System.currentTimeMillis() - touchDownTime
                    // The checks below run in order, and the first match wins: under 1000 ms
                    // cancel, then forward to the popup, then an early cancel without a popup,
                    // then clear a long press that never started recording.
                    LogUtils.e("录音", "触摸时长: ${touchDuration}ms, isRecording=$isRecording, isLongPressTriggered=$isLongPressTriggered")

                    // 如果触摸时间太短（小于1秒），自动取消录音
                    if (touchDuration < 1000) {
                        // Example: the runnable starts recording at 300 ms and the finger lifts at
                        // 800 ms. 100 ms later isRecording is still true, so the recording is
                        // cancelled and the too-short message is shown.
                        LogUtils.e("录音", "触摸时间太短，延迟检查并取消录音")
                        // 延迟检查，如果录音已经开始且时长太短，则取消
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (isRecording) {
                                LogUtils.e("录音", "延迟检查：触摸时间太短，取消录音")
                                cancelRecording()
                                Toaster.show(getString(R.string.recording_restrictions)) // 录音时间太短
                            }
                        }, 100)
                        // Returns before the popup branch, so the popup never sees this release.
                        return@setOnTouchListener true
                    }

                    // 如果弹窗已弹出，处理触摸事件（无论长按是否触发）
                    if (recordingPopup != null) {
                        // The popup decides the outcome from the release position and reports it
                        // through its action callback in showRecordingPopup.
                        LogUtils.e("录音", "弹窗已弹出，处理松手事件")
                        handleRecordingTouch(event)
                    } else if (isRecording && touchDuration < 3000) {
                        // 如果正在录音但弹窗还没弹出（时长太短），直接取消
                        LogUtils.e("录音", "录音刚开始但弹窗还没弹出，直接取消录音")
                        // This case is reached only when no popup exists. A recording under 3000
                        // ms would be rejected by the popup's minimum anyway, so it is cancelled
                        // here.
                        cancelRecording()
                        Toaster.show(getString(R.string.recording_restrictions)) // 录音时间太短
                    } else if (isLongPressTriggered && !isRecording) {
                        // 长按已触发但录音还没开始，忽略短暂触摸
                        LogUtils.e("录音", "长按已触发但录音还没开始，忽略短暂触摸")
                        // Covers a long press that only opened the permission flow or failed to
                        // start: nothing is recording, so only the flag is cleared.
                        isLongPressTriggered = false // 重置长按标记
                    }

                    // 重置长按标记
                    isLongPressTriggered = false

                    // Consuming every handled event keeps the rest of the gesture coming to this
                    // view.
                    true
                }

                // 触摸滑动
                MotionEvent.ACTION_MOVE -> {
                    // Moves are forwarded only while recording, so the popup tracks the finger
                    // only after recording has begun.
                    if (isRecording && isLongPressTriggered) {
                        handleRecordingTouch(event)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 显示录音弹窗
     */
    @SuppressLint("StringFormatInvalid")
    private fun showRecordingPopup() {
        // The popup's action callback is where every recording ends. Each branch clears
        // isRecording, recordingFile and recordingPopup, so the next startRecording begins clean.
        recordingPopup =
            RecordingPopup(requireContext()) { action: RecordingPopup.Action ->
                LogUtils.e("录音弹窗回调: $action")
                when (action) {


                    // Cancelling stops the recorder without keeping output and deletes the file if
                    // it exists.
                    RecordingPopup.Action.CANCEL -> {
                        // 取消录音
                        isRecording = false
                        audioRecorderManager?.cancelRecording()
                        LogUtils.e("取消录音，停止录音，状态重置: isRecording=$isRecording")

                        // 删除录音文件
                        recordingFile?.let { file ->
                            if (file.exists()) {
                                file.delete()
                                LogUtils.e("录音文件已删除: ${file.absolutePath}")
                            }
                        }
                        recordingFile = null
                        recordingPopup = null
                    }

                    // Sending uses the wall-clock length since recordingStartTime, not the file's
                    // length.
                    RecordingPopup.Action.SEND -> {
                        // 发送录音
                        isRecording = false
                        // The elapsed time is taken before stopRecording, so time spent finalizing
                        // the file isn't counted.
                        val actualDuration = System.currentTimeMillis() - recordingStartTime
                        val filePath = audioRecorderManager?.stopRecording()
                        filePath?.let { path ->
                            val file = File(path)
                            if (file.exists()) {
                                // 检查实际时长是否满足最小要求
                                val minMillis = 3000L // 3秒
                                // Recordings under 3000 ms are deleted and reported as too short.
                                if (actualDuration >= minMillis) {

                                    // 检查是否接近30秒（允许1秒误差），如果是则使用30秒
                                    val adjustedDuration = if (actualDuration >= 29000 && actualDuration <= 31000) {
                                        // Any length from 29000 to 31000 ms inclusive is shown as
                                        // exactly 30000. For example, 29400 becomes 30000, while
                                        // 28900 stays 28900.
                                        LogUtils.e("检测到30秒自动发送，设置时长为30秒")
                                        30000L // 设置为30秒
                                    } else {
                                        actualDuration
                                    }
                                    // 使用实际录音时长（而不是文件时长）
                                    addVoiceMessage(path, adjustedDuration)
                                    LogUtils.e("录音已发送，状态重置: isRecording=$isRecording, 实际时长: ${actualDuration}ms, 显示时长: ${adjustedDuration}ms")
                                } else {
                                    file.delete()
                                    LogUtils.e("录音时间太短，已删除文件")
                                    Toaster.show(getString(R.string.recording_restrictions)) // 录音时间太短
                                }
                            }
                        }
                        recordingFile = null
                        recordingPopup = null
                    }

                    // NORMAL and NONE behave the same: stop, apply the 3000 ms minimum, and keep
                    // the file.
                    RecordingPopup.Action.NORMAL,
                    RecordingPopup.Action.NONE -> {
                        // 普通关闭弹窗
                        isRecording = false
                        // Here the elapsed time only decides whether the 3000 ms minimum is met.
                        val actualDuration = System.currentTimeMillis() - recordingStartTime
                        val filePath = audioRecorderManager?.stopRecording()
                        filePath?.let { path ->
                            val file = File(path)
                            if (file.exists()) {
                                // 检查实际时长是否满足最小要求
                                val minMillis = 3000L // 3秒
                                // Passing 0 makes addVoiceMessageInternal read the length from the
                                // file with getAudioDuration.
                                if (actualDuration >= minMillis) {
                                    // 时长传0，由文件获取
                                    addVoiceMessage(path, 0)
                                    LogUtils.e("录音正常结束，状态重置: isRecording=$isRecording")
                                } else {
                                    file.delete()
                                    LogUtils.e("录音时间太短，已删除文件")
                                    Toaster.show(getString(R.string.recording_restrictions)) // 录音时间太短
                                }
                            }
                        }
                        // The fields are cleared even when stopRecording returned null or the file
                        // was missing, so the popup is not reused.
                        recordingFile = null
                        recordingPopup = null
                    }
                }
            }
        // 使用 XPopup 显示弹窗
        XPopup.Builder(requireContext())
            .navigationBarColor(requireContext().getColor(R.color.white))
            .isLightStatusBar(true)
            .hasShadowBg(true)
            .asCustom(recordingPopup)
            .show()
    }

    /**
     * 滑动距离阈值，用于区分点击和滑动。
     */
    private val swipeThreshold = 40 // 阈值

    // 点击时间阈值（毫秒），按下到抬起的时间小于该值且几乎没有滑动时视为点击。
    private val clickThreshold = 200

    /**
     * 本次触摸是否已经触发过展开或收缩。
     */
    private var hasTriggered = false

    /**
     * 在处理ACTION_DOWN事件时，记录手指按下的位置和时间；
     * 在处理ACTION_MOVE事件时，计算手指的滑动距离；
     * 在处理ACTION_UP事件时，根据滑动距离和时间间隔决定是处理为点击还是滑动。
     */

    /**
     * 变量用于存储手指按下时的y坐标和按下时间。
     */
    private var downY = 0f
    /**
     * downY and downTime are recorded on ACTION_DOWN in slide, and ACTION_UP compares against them
     * to tell a tap from a swipe.
     */
    private var downTime: Long = 0


    // 添加一个变量来跟踪底部栏的展开状态
    private var isExpanded = false

    // 添加一个变量来跟踪全屏状态，防止重复执行展开动画
    private var isFullScreen = false

    // 折叠布局
    private lateinit var normalSet: ConstraintSet

    // 展开布局
    private lateinit var expandedSet: ConstraintSet

    // 定义长按延迟任务
    private var longPressRunnable: Runnable? = null


    /**
     * 根据当前状态（展开或收缩）更新UI，并设置新的状态
     */
    private fun slide(event: MotionEvent) {
        // 如果已经在全屏状态，直接返回，避免重复执行
        if (isFullScreen) {
            // Turns gestures on the chat panel into expand or collapse. At most one toggle happens
            // per gesture, tracked by hasTriggered, and full-screen mode ignores gestures
            // entirely.
            LogUtils.e("slide方法被调用，但isFullScreen=true，忽略事件")
            return
        }

        // Raw Y values are used, so the distance is measured on screen and does not depend on the
        // panel moving under the finger during the transition.
        when (event.action) {
            /**
             * 捕获手指按下时的Y坐标和按下的时间戳。
             */
            MotionEvent.ACTION_DOWN -> {
                // hasTriggered is reset at the start of each gesture, so each new gesture can
                // toggle once.
                downY = event.rawY
                downTime = System.currentTimeMillis()
                hasTriggered = false
            }

            /**
             * 根据滑动距离动态调整布局。
             */
            MotionEvent.ACTION_MOVE -> {
                // 计算滑动距离
                val deltaY: Float = event.rawY - downY
                // 如果滑动距离达到一定阈值，执行移动操作
                if (!hasTriggered) {
                    // A negative delta means the finger moved up. Moving up more than 40 px
                    // expands a collapsed panel; moving down more than 40 px collapses an expanded
                    // one. Example: downY 800, rawY 750 gives -50, which expands.
                    if (deltaY < -swipeThreshold && !isExpanded) {
                        toggleExpand(true)
                        hasTriggered = true
                    } else if (deltaY > swipeThreshold && isExpanded) {
                        toggleExpand(false)
                        hasTriggered = true
                    }
                }
            }

            /**
             * 根据滑动距离和时间间隔判断用户是想滑动还是点击。
             */
            MotionEvent.ACTION_UP -> {
                // 计算最终的滑动距离和持续时间
                val deltaY = event.rawY - downY
                // The tap test needs all three conditions: no swipe toggle in this gesture, under
                // 200 ms, and less than 20 px of vertical movement.
                val duration = System.currentTimeMillis() - downTime

                // 如果是点击操作且未触发滑动，直接切换展开或收缩状态，然后返回
                if (!hasTriggered && duration < clickThreshold && Math.abs(deltaY) < 20f) {
                    // A tap flips the current state, so tapping the panel alternates between
                    // expanded and collapsed.
                    toggleExpand(!isExpanded)
                    return
                }

                // 否则重置hasTriggered变量，等待下一个触摸事件
                hasTriggered = false
            }
        }
    }

    /**
     * 标题滑动相关变量
     */
    private var titleDownY = 0f
    private var titleDownTime: Long = 0
    private var isTitleExpanded = false // 添加变量来跟踪标题的展开状态
    private var titleHasTriggered = false

    /**
     * 标题滑动事件处理
     */
    private fun slideTitle(event: MotionEvent) {
        // 如果已经在全屏状态，直接返回，避免重复执行
        if (isFullScreen) {
            LogUtils.e("slideTitle方法被调用，但isFullScreen=true，忽略事件")
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                titleDownY = event.rawY
                titleDownTime = System.currentTimeMillis()
                titleHasTriggered = false
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - titleDownY
                if (!titleHasTriggered) {
                    if (deltaY < -swipeThreshold && !isTitleExpanded) {
                        toggleTitleExpand(true)
                        titleHasTriggered = true
                    } else if (deltaY > swipeThreshold && isTitleExpanded) {
                        toggleTitleExpand(false)
                        titleHasTriggered = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val deltaY = event.rawY - titleDownY
                val duration = System.currentTimeMillis() - titleDownTime

                if (!titleHasTriggered && duration < clickThreshold && Math.abs(deltaY) < 20f) {
                    toggleTitleExpand(!isTitleExpanded)
                    return
                }
                titleHasTriggered = false
            }
        }
    }

    /**
     * 舒缓音乐按钮事件
     */
    private fun soothingMusic(messageModel: MessageModel, position: Int, audioResult: String) {
        // 检查是否包含"无对应结果"，如果包含则不调用接口
        if (!audioResult.contains("情绪状态:无对应结果")) {
            // 文本内容不包含"无对应结果"，添加ai_logo图标
            messageAdapter.notifyItemChanged(position, "ai_logo_show")
            // The trimmed result text is sent as the query. The reply comes back to
            // soothingMusicSuccess together with the same message and position.
            mPresenter!!.soothingMusic(animalType!!, audioResult, messageModel, position)
        } else {
            LogUtils.e("无对应结果不做后续操作")
        }
    }

    /**
     * 开始上传过程 - 先显示上传动画，然后调用识别接口
     */
    private fun startFakeUpload(message: MessageModel, position: Int) {
        // 设置为上传中状态，显示加载动画
        message.uploadStatus = MessageModel.UploadStatus.UPLOADING
        // Marking this message as current routes the streamed chunks to it. It also blocks further
        // recordings and retries until the end marker or analysisFailed clears it.
        messageAdapter.notifyItemChanged(position, "uploading")

        // 标记当前正在上传的消息
        currentUploadingMessage = message

        // sessionId comes from sessionStartSuccess. The path points into the app's record folder,
        // where startRecording writes files.
        mPresenter!!.analysis(
            animalType!!,
            sessionId,
            message.audioFilePath
        )

    }

    private fun startFakeAnalyze(message: MessageModel, position: Int) {
        // 设置为分析中状态
        message.analyzeStatus = MessageModel.AnalyzeStatus.ANALYZING
        messageAdapter.notifyItemChanged(position, "analyzing")

    }

    /**
     * 开始录音功能
     * 停止其他播放，显示录音弹窗并启动录音
     */
    private fun startRecording() {
        // Recording begins only after several checks pass: no recording already running, no stream
        // in progress, and no message still uploading. All playback is then stopped so the
        // microphone doesn't pick it up.
        LogUtils.e("开始录音，当前状态: isRecording=$isRecording")

        // 如果正在录音中，直接返回
        if (isRecording) {
            // Guards against a second long-press runnable starting a second recording on top of
            // the first.
            return
        }

        // 如果正在流式请求中，禁止录音
        if (mPresenter?.isStreamingInProgress() == true) {
            // The presenter's streaming flag and currentUploadingMessage are checked separately,
            // so either one alone blocks recording.
            LogUtils.e("正在流式请求中，禁止录音")
            Toaster.show("正在分析中，请稍后再试")
            return
        }

        // 如果有正在上传的消息，禁止录音
        if (currentUploadingMessage != null) {
            LogUtils.e("有正在上传的消息，禁止录音")
            Toaster.show("正在分析中，请稍后再试")
            return
        }

        // 检查全局音乐播放状态，如果正在播放音乐则暂停
        if (GlobalMusicManager.isPlaying()) {
            // Global music is paused, not stopped.
            LogUtils.e("开始录音时检测到正在播放音乐，暂停全局音乐")
            GlobalMusicManager.managePlayback(
                requireContext(),
                PlaybackAction.PAUSE
            )
        }

        // 停止所有其他Fragment的播放
        playStateManager?.stopOtherFragmentsPlayback(this@DogSoundFragment)

        // 停止当前Fragment的语音播放
        if (audioPlayerManager.isPlaying()) {
            // The fragment's own player is stopped. The loop below then clears any message row
            // still marked PLAYING, so no row shows a playing state after the audio stops.
            LogUtils.e("开始录音时检测到正在播放音频，停止播放")
            audioPlayerManager.stopAudio()
        }

        // 重置语音播放状态
        currentPlayingPosition = -1
        isPlayingAudio = false
        moodAdapter.resetState()
        attractAdapter.resetState()
        // PLAYING is stored in uploadStatus, so a stopped row returns to SUCCESS, the state a
        // playable message has.
        messageAdapter.data.forEachIndexed { position, messageModel ->
            if (messageModel.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$position")
                messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(position, false)
                messageAdapter.resetPlayProgress(position)
            }
        }

        // 关闭可能残留的录音弹窗
        recordingPopup?.dismiss()
        // A popup left over from an earlier gesture is dismissed before a new one is created.
        // Otherwise the recordingPopup field would lose its reference to it.
        recordingPopup = null

        // 初始化录音管理器（如果未初始化）
        if (audioRecorderManager == null) {
            audioRecorderManager = AudioRecorderManager.getInstance()
        }

        // The flag and start time are set before the popup opens, so any popup action measures
        // from this point.
        isRecording = true
        recordingStartTime = System.currentTimeMillis()

        // 显示录音弹窗
        showRecordingPopup()

        // 开始录音 - 使用应用专属目录
        val recordDir = File(requireContext().filesDir, "record")
        // Files go into the app's private files directory under "record". The recorder returns the
        // new file's path, or null when it can't start.
        val filePath = audioRecorderManager?.startRecording(recordDir.absolutePath)

        // The File is kept so cancelRecording and the CANCEL action can delete it.
        if (filePath != null) {
            recordingFile = File(filePath)
            LogUtils.e("开始录音: $filePath")
        } else {
            // Only the flag is rolled back; the popup opened above stays on screen.
            LogUtils.e("录音启动失败")
            isRecording = false
        }
    }

    /**
     * 停止当前Fragment的所有音频（语音和音乐）
     */
    private fun stopCurrentFragmentAudio() {
        // 停止当前Fragment的语音播放
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stopAudio()
        }

        // 重置语音播放状态
        currentPlayingPosition = -1
        isPlayingAudio = false
        moodAdapter.resetState()
        attractAdapter.resetState()

        // 重置所有语音消息的播放状态
        messageAdapter.data.forEachIndexed { position, messageModel ->
            if (messageModel.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$position")
                messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(position, false)
                messageAdapter.resetPlayProgress(position)
            }
        }
    }

    /**
     * 停止当前Fragment的所有音频，但保留指定的adapter
     */
    private fun stopCurrentFragmentAudioExceptAdapter(keepMoodAdapter: Boolean = false, keepAttractAdapter: Boolean = false) {
        // 停止当前Fragment的语音播放
        if (audioPlayerManager.isPlaying()) {
            // Stops the shared player and clears PLAYING rows.
            audioPlayerManager.stopAudio()
        }

        // 重置语音播放状态
        currentPlayingPosition = -1
        isPlayingAudio = false

        // 重置所有语音消息的播放状态
        messageAdapter.data.forEachIndexed { position, messageModel ->
            if (messageModel.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$position")
                messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(position, false)
                messageAdapter.resetPlayProgress(position)
            }
        }
    }

    /**
     * 停止录音并保存
     */
    private fun stopRecording() {
        if (!isRecording) return

        isRecording = false
        val actualDuration = System.currentTimeMillis() - recordingStartTime
        val filePath = audioRecorderManager?.stopRecording()

        LogUtils.e("停止录音，时长: ${actualDuration}ms")

        // 检查实际时长是否满足最小要求
        val minMillis = 3000L // 3秒
        if (actualDuration >= minMillis && filePath != null) {
            // 验证文件是否存在
            val file = File(filePath)
            LogUtils.e("文件是否存在: ${file.exists()}")
            if (file.exists()) {
                // 调用 addVoiceMessage 将录音添加到列表，时长传 0 由文件获取
                addVoiceMessage(filePath, 0)
            }
        } else {
            filePath?.let { path ->
                File(path).delete()
                LogUtils.e("录音时间太短，已删除文件")
                Toaster.show(getString(R.string.recording_restrictions)) // 录音时间太短
            }
        }

        recordingPopup?.dismiss()
        recordingPopup = null
        recordingFile = null
    }

    /**
     * 切换显示内容，实现展开和收缩功能，包括聊天信息。
     *
     * @param expand true表示展开 false表示收缩。
     */
    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables", "SetTextI18n")
    private fun toggleExpand(expand: Boolean) {
        // Expands or collapses the chat panel with a 300 ms ChangeBounds transition while holding
        // the list still. The current scroll offset is saved, touch, auto-scroll and layout are
        // frozen, the chosen set is applied, and after 300 ms everything is unfrozen and the saved
        // offset is restored.
        LogUtils.e("toggleExpand被调用，expand: $expand")

        // 固定当前滚动位置，避免数据添加导致滚动
        val currentScrollY = binding.rvMessage.computeVerticalScrollOffset()
        // computeVerticalScrollOffset is in pixels. The restore step later scrolls by the
        // difference between this value and the offset after the transition.
        LogUtils.e("toggleExpand：保存当前滚动位置: $currentScrollY")

        // 临时禁用AutoScrollRecyclerView的触摸滚动和自动滚动，防止手动滚动导致自动收回
        if (binding.rvMessage != null) {
            // setCanTouch and setAutoScrollDisabled come from the list's own view class.
            // suppressLayout stops the list from laying out rows while the panel bounds animate.
            binding.rvMessage.setCanTouch(false)
            binding.rvMessage.setAutoScrollDisabled(true)
            // 使用 suppressLayout 冻结RecyclerView布局，防止数据添加时滚动位置改变
            binding.rvMessage.suppressLayout(true)
            LogUtils.e("toggleExpand：禁用AutoScrollRecyclerView触摸和自动滚动，冻结布局")
        }

        // Always applying a set, even one that matches the current state, keeps isExpanded and the
        // ivEnlarge icon in step with the layout.
        if (expand) {
            // 展开布局动画
            TransitionManager.beginDelayedTransition(
                binding.root as ConstraintLayout,
                ChangeBounds().apply { duration = 300 }
            )
            // expandedSet differs from normalSet only by pinning layoutMain's top to the parent's
            // top, so expanding stretches the panel upward.
            expandedSet.applyTo(binding.root as ConstraintLayout)
            binding.ivEnlarge.setBackgroundResource(R.drawable.small_dismiss)

            isExpanded = true
        } else {

            // 收缩布局动画
            TransitionManager.beginDelayedTransition(
                binding.root as ConstraintLayout,
                ChangeBounds().apply { duration = 300 }
            )
            normalSet.applyTo(binding.root as ConstraintLayout)
            binding.ivEnlarge.setBackgroundResource(R.drawable.enlarge)
            isExpanded = false
        }


        // 在动画完成后重新启用AutoScrollRecyclerView的触摸滚动和自动滚动
        binding.rvMessage.postDelayed({
            // Example: the offset was 500 before, and the list reports 420 after the transition.
            // scrollBy(0, 500 - 420) scrolls down 80 px so the same content is visible again.
            if (binding.rvMessage != null) {
                binding.rvMessage.setCanTouch(true)
                binding.rvMessage.setAutoScrollDisabled(false)
                // 重新启用布局
                binding.rvMessage.suppressLayout(false)
                LogUtils.e("toggleExpand完成：重新启用AutoScrollRecyclerView触摸和自动滚动，恢复布局")

                // 恢复之前保存的滚动位置
                binding.rvMessage.scrollBy(0, currentScrollY - binding.rvMessage.computeVerticalScrollOffset())
                LogUtils.e("toggleExpand完成：恢复滚动位置到: $currentScrollY")
            }
        }, 300) // 等待动画完成后再恢复功能


    }




    /**
     * 切换标题展开状态
     */
    private fun toggleTitleExpand(expand: Boolean) {
        val rootLayout = binding.root as ConstraintLayout

        // 使用 ChangeBounds 平滑过渡
        TransitionManager.beginDelayedTransition(
            rootLayout,
            ChangeBounds().apply { duration = 300 }
        )


        if (expand) {
            // 使用ConstraintSet修改标题位置
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)

            // 标题底部对齐聊天主界面底部
            constraintSet.connect(
                binding.layoutTitle.id,
                ConstraintSet.BOTTOM,
                binding.layoutMain.id,
                ConstraintSet.BOTTOM
            )

            // 聊天主界面铺满父容器
            constraintSet.connect(
                binding.layoutMain.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.layoutMain.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            // 应用约束
            constraintSet.applyTo(rootLayout)

            isTitleExpanded = true
        } else {
            normalSet.applyTo(rootLayout)
            isTitleExpanded = false
        }
    }

    /**
     * 更新空状态显示
     */
    private fun updateEmptyStateVisibility() {
        // The empty-state layout is shown exactly when the message list has no items. This runs
        // after restore, after each addition and once in initView.
        val isEmpty = messageAdapter.data.isEmpty()
        val hasData = !isEmpty

        binding.layoutEmpty.visibility = if (hasData) View.GONE else View.VISIBLE

        LogUtils.e("更新空状态显示: hasData=$hasData, visibility=${if (hasData) "GONE" else "VISIBLE"}")
    }

    /**
     * 实现分析失败的逻辑
     */
    override fun analysisFailed() {
        // Marks the current message as failed for both upload and analysis, sets hasFailedBefore,
        // and refreshes its row.
        LogUtils.e("上传失败")
        // 上传/AI分析失败，设置为失败状态
        currentUploadingMessage?.apply {
            uploadStatus = MessageModel.UploadStatus.FAIL
            analyzeStatus = MessageModel.AnalyzeStatus.FAIL
            hasFailedBefore = true
            messageAdapter.notifyItemChanged(messageAdapter.data.indexOf(this), "fail")
        }
        // Clearing the gate and saving lets the user record again or retry, and keeps the FAIL
        // state if the screen is closed.
        currentUploadingMessage = null
        saveDataToLocal()
    }

    override fun attractVoiceDataFailure() {

    }

    /**
     * 吸引指令数据获取成功
     */
    override fun attractVoiceDataSuccess(response: String) {
        // Fills the attract grid with every returned item at once; nothing is held back for the
        // "view all" mode.
        LogUtils.e("attractVoiceDataSuccess: $response")

        // A null parse result, a false success flag or an empty list leaves the previous grid
        // contents unchanged.
        val voiceData = GsonUtils.fromJson(response, VoiceDataBean::class.java)
        if (voiceData != null && voiceData.success && voiceData.data.isNotEmpty()) {
            // 缓存所有数据
            allAttractData.clear()
            allAttractData.addAll(voiceData.data)

            // 将全部数据添加到adapter
            attractAdapter.setList(allAttractData)
            LogUtils.e("设置吸引数据: ${allAttractData.size}条")
        }
    }

    override fun analysisSuccess(result: String) {
        // Backticks are stripped from each chunk before addStreamingData handles it.
        addStreamingData(result.replace("`",""))
        saveDataToLocal()
    }

    override fun initData() {
        // 初始化为折叠状态
        normalSet = ConstraintSet().apply {
            // normalSet is the collapsed snapshot that toggleExpand returns to. It is captured
            // when initData runs, which is separate from normalConstraintSet, used by the
            // full-screen mode.
            clone(binding.root as ConstraintLayout)
        }
        // 初始化展开状态
        expandedSet = ConstraintSet().apply {
            // The expanded set starts from the same snapshot, so expanding and collapsing change
            // only layoutMain's top constraint.
            clone(binding.root as ConstraintLayout)
            connect(
                binding.layoutMain.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
        }

        // Requests the mood items first, then the attract items. The results arrive through
        // voiceDataSuccess and attractVoiceDataSuccess.
        mPresenter!!.voiceData(animalType!!)
        if (animalType == null) {
            mPresenter!!.attractVoiceData(4)
        } else {
            if (animalType == 1) {
                // 猫咪：frequency 为 3
                mPresenter!!.attractVoiceData(3)
            } else {
                // 狗狗：frequency 为 4
                mPresenter!!.attractVoiceData(4)
            }
        }
    }

    override fun initListen() {
        // 设置录音触摸监听器
        setupRecordingTouchListener()

        // 初始化滚动监听
        initScroll()

        // 子控件点击监听事件。
        messageAdapter.addChildClickViewIds(R.id.iv_play_audio)
        // The listener only logs. Playback of voice messages is reported through
        // onPlayStateChangeListener, set in initView.
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            onMessageItemChildClick(adapter, view, position)
        }

        /**
         * 专属音乐入口
         */
        binding.tvMusic.setDebounceClickListener {
            // Opens the music screen by route with a fixed pet_variety of 2.
            ARouter.getInstance().build("/music/pet_music/activity")
                .withInt("pet_variety", 2).navigation()
        }

        /**
         * 点击刷新后应该的操作。
         */
        binding.tvRefresh.setDebounceClickListener {
            // Refresh repeats the two requests from initData. The success callbacks replace the
            // grid contents.
            mPresenter!!.voiceData(animalType!!)
            if (animalType == null) {
                mPresenter!!.attractVoiceData(4)
            } else {
                if (animalType == 1) {
                    // 猫咪：frequency 为 3
                    mPresenter!!.attractVoiceData(3)
                } else {
                    // 狗狗：frequency 为 4
                    mPresenter!!.attractVoiceData(4)
                }
            }

        }

        /**
         * 给layoutMain添加触摸监听事件
         */
        binding.layoutMain.setOnTouchListener { v, event ->
            if (isFullScreen) {
                // In full-screen mode both panels return false so the touch is not consumed, and
                // slide never sees it.
                false
            } else {
                slide(event)
                true
            }
        }

        /**
         * 给layoutEmpty添加触摸监听事件
         */
        binding.layoutEmpty.setOnTouchListener { v, event ->
            if (isFullScreen) {
                false
            } else {
                slide(event)
                true
            }
        }

        // 打字机效果完成回调
        messageAdapter.onTypingCompletedListener = { messageModel, position, analyzeResultText ->
            // 检查是否已经调用过舒缓音乐接口，防止重复调用
            if (messageModel.hasCompletedTyping && messageModel.tagId > 0) {
                // hasCompletedTyping together with a positive tag means a soothing-music result
                // was already received for this message, so the typing animation finishing again
                // does not send a second request.
                LogUtils.e("已经调用过舒缓音乐接口，跳过重复调用 - position: $position")
            } else {
                // Only a SUCCESS analysis gets a soothing-music request. The text is rebuilt from
                // all stored lines rather than from the callback's text, with analyzeResultText as
                // the fallback when no lines exist.
                LogUtils.e("打字机效果完成 - position: $position, 文字内容: $analyzeResultText")

                // 检查分析状态是否成功，只有成功时才调用舒缓音乐接口
                if (messageModel.analyzeStatus == MessageModel.AnalyzeStatus.SUCCESS) {
                    // 获取完整的分析内容
                    val fullAnalyzeResult =
                        messageModel.analyzeResultLines?.joinToString("") ?: analyzeResultText
                    LogUtils.e("完整分析内容: $fullAnalyzeResult")

                    // 添加ai_logo图标显示
                    messageAdapter.notifyItemChanged(position, "ai_logo_show")
                    // 调用舒缓音乐接口
                    soothingMusic(messageModel, position, fullAnalyzeResult.trim())
                } else {
                    LogUtils.e("分析状态不是SUCCESS，跳过舒缓音乐接口调用 - analyzeStatus: ${messageModel.analyzeStatus}")
                }
            }

            // 不在这里重置 currentUploadingMessage
            // 重置的时机由流式返回的完成标志（result.contains("$")）来决定
            LogUtils.e("打字机效果完成，但暂不重置currentUploadingMessage，等待所有流式数据完成")
        }

        // 舒缓音乐按钮点击回调
        messageAdapter.onSoothingMusicClickListener = { messageModel, position, tagId ->
            LogUtils.e("舒缓音乐按钮被点击 - position: $position, tagId: $tagId")
            Toaster.show("体验狗狗专属音乐")
            ARouter.getInstance().build("/music/pet_music/activity")
                .withInt("tag_id", tagId).withInt("animal_type", animalType!!).navigation()
        }
    }



    /**
     * Sets up the presenter, the texts for the animal type, the recorder listener, the three lists
     * and their click handlers, the adapter callbacks, session start, restored history and the
     * full-screen switch.
     */
    override fun initView() {

        // 初始化Presenter
        CatSoundContractImpl(this, requireContext(), lifecycle())
        LogUtils.e("animalType:$animalType")
        // A null type is grouped with the dog variant; only the value 1 selects the cat resources.
        if (animalType == null || animalType != 1) {
            //狗狗
            binding.ivExperience.setBackgroundResource(R.drawable.dog_experience)
            binding.tvEmotionalExperience.text = getString(R.string.dog_emotional_experience)
            binding.tvAttract.text = getString(R.string.dog_power_attraction)
            binding.tvMusic.text = "体验狗狗专属音乐"
        } else {
            //猫
            binding.ivExperience.setBackgroundResource(R.drawable.experience)
            binding.tvEmotionalExperience.text = getString(R.string.emotional_experience)
            binding.tvAttract.text = getString(R.string.cat_power_attraction)
            binding.tvMusic.text = "体验猫猫专属音乐"
        }

        // 录音相关初始化
        audioRecorderManager = AudioRecorderManager.getInstance()
        // The recorder is a shared singleton, so this listener must be removed in onDestroyView.
        audioRecorderManager?.addOnRecordingListener(object : AudioRecorderManager.OnRecordingListener {
            override fun onRecordingStart() {
                LogUtils.e("录音开始")
            }

            override fun onRecordingStop(filePath: String) {
                LogUtils.e("录音停止，文件路径: $filePath")
                // Keeps the path the recorder reports, so the file can still be found for
                // deletion.
                recordingFile = File(filePath)
            }

            override fun onRecordingCancel() {
                LogUtils.e("录音取消")
            }

            override fun onRecordingError(error: String) {
                LogUtils.e("录音错误: $error")
                // An error only clears the flag. The popup stays until one of its own actions
                // runs.
                isRecording = false
            }

            override fun onAmplitudeChanged(amplitude: Int) {
                // Each amplitude sample is passed to the popup's spectrum view while a popup
                // exists.
                recordingPopup?.updateSpectrum(amplitude)
            }
        }.also { recordingListener = it })

        // 调试：检查rvMessage的类型
        LogUtils.e("DogSoundFragment: rvMessage类型 = ${binding.rvMessage.javaClass.simpleName}")

        // RecyclerView 初始化
        binding.rvMessage.apply {
            // Top-to-bottom order with no stacking from the end: new messages go to the bottom,
            // and the code scrolls to data.size - 1 explicitly.
            layoutManager = LinearLayoutManager(context).apply {
                stackFromEnd = false
                reverseLayout = false // 确保item顺序是正常的，从上到下添加
            }

            // 设置适配器
            LogUtils.e("DogSoundFragment: 设置适配器前")
            adapter = messageAdapter
            LogUtils.e("DogSoundFragment: 设置适配器后，适配器类型 = ${adapter?.javaClass?.simpleName}")
            LogUtils.e("DogSoundFragment: messageAdapter类型 = ${messageAdapter.javaClass.simpleName}")

            // 手动设置适配器与 AutoScrollRecyclerView 的关联
            LogUtils.e("DogSoundFragment: 手动设置适配器与 AutoScrollRecyclerView 的关联")
            // The adapter is linked to this list so it can drive the list's auto-scroll.
            messageAdapter.setAutoScrollRecyclerView(this)

        }

        // 情绪与吸引列表
        binding.moodRecyclerView.addItemDecoration(GridItemDecoration(6.getDp()))
        // Three columns with 6 dp spacing; GridItemDecoration gets the spacing already converted
        // to pixels by getDp.
        binding.moodRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.moodRecyclerView.adapter = moodAdapter

        binding.attractRecyclerView.addItemDecoration(GridItemDecoration(6.getDp()))
        binding.attractRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.attractRecyclerView.adapter = attractAdapter

        // 设置情绪适配器点击事件监听
        moodAdapter.setOnItemClickListener { adapter, view, position ->
            // 如果点击的是当前播放的item，停止播放
            if ((currentPlayingPosition != -1 && currentPlayingPosition == -(position + 1)) ||
                (moodAdapter.getCurrentPosition() == position && audioPlayerManager.isPlaying())) {
                // Clicking the item that is playing stops it. A match is found either through the
                // encoded position or through the adapter's selection while the player is active.
                LogUtils.e("点击当前播放位置，停止播放")
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
                moodAdapter.resetState()
                return@setOnItemClickListener
            }
            
            // 停止其他adapter的播放
            attractAdapter.resetState()
            // Stopping any other clip and resetting the attract grid first means only one demo
            // plays and only one icon shows it.
            if (audioPlayerManager.isPlaying()) {
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
            }
            
            // 使用负数index来区分mood和attract，避免与语音消息的position冲突
            // 正数position用于语音消息，负数-1-position用于mood adapter
            LogUtils.e("调用moodAdapter.setCurrentPosition($position)")
            // The selection is set here and again inside playDemoVoice after decoding, so both
            // calls store the same index.
            moodAdapter.setCurrentPosition(position)
            val moodItem = moodAdapter.data[position]
            if (!moodItem.demo_voice_url.isNullOrEmpty()) {
                // Mood item 0 is passed as -1 and item 2 as -3, keeping mood values negative and
                // different from the -1 "nothing" code once decoded.
                playDemoVoice(
                    moodItem.demo_voice_url,
                    -(position + 1)
                )  // 使用负数-1-position来标识mood adapter
            }
        }

        // 设置吸引适配器点击事件监听
        attractAdapter.setOnItemClickListener { _, _, position ->
            // 如果点击的是当前播放的item，停止播放
            if ((currentPlayingPosition != -1 && currentPlayingPosition == (position + 1000)) ||
                (attractAdapter.getCurrentPosition() == position && audioPlayerManager.isPlaying())) {
                // Same toggle as the mood grid, with the attract code position + 1000.
                LogUtils.e("点击当前播放位置，停止播放")
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
                attractAdapter.resetState()
                return@setOnItemClickListener
            }
            
            // 停止其他adapter的播放
            moodAdapter.resetState()
            if (audioPlayerManager.isPlaying()) {
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
            }
            
            // Items without a demo URL are selected but nothing plays.
            attractAdapter.setCurrentPosition(position)
            val attractItem = attractAdapter.data[position]
            if (!attractItem.demo_voice_url.isNullOrEmpty()) {
                // Attract item 5 is passed as 1005, and playDemoVoice decodes it back to 5.
                playDemoVoice(
                    attractItem.demo_voice_url,
                    position + 1000
                )  // 使用1000+position来标识attract adapter
            }
        }

        // Shows the empty-state view before any history is restored. The restore below hides it
        // again when messages exist.
        updateEmptyStateVisibility()

        /**
         * 重试监听器
         */
        messageAdapter.onRetryClickListener = { messageModel, position ->
            retryUpload(messageModel, position)
        }

        /**
         * 播放状态监听器
         */
        messageAdapter.onPlayStateChangeListener = { _, position, isPlaying ->
            LogUtils.e("播放状态变化: position=$position, isPlaying=$isPlaying")
            if (isPlaying) {
                // Message playback uses the 2000+position code; position 3, for example, is stored
                // as 2003. Other fragments are stopped so only one screen plays at a time.
                currentPlayingPosition = position + 2000
                isPlayingAudio = true
                playStateManager?.stopOtherFragmentsPlayback(this@DogSoundFragment)
            } else {
                // A stop event for a message that is no longer the current one is ignored, so it
                // can't clear the state of a newer playback.
                if (currentPlayingPosition == position + 2000) {
                    currentPlayingPosition = -1
                    isPlayingAudio = false
                }
            }
        }

        //  首次进入时开启一个新的会话
        if (TextUtils.isEmpty(sessionId)) {
            // A session is requested only while no id has been received. sessionStartSuccess
            // stores the id, which every analysis call then sends.
            mPresenter!!.sessionStart(13, SharedPreferencesUtils.getCurrentPetProfileId())
        }

        // 从本地恢复数据
        restoreDataFromLocal()

        // 在本地数据加载完成后设置录音触摸监听器
        setupRecordingTouchListener()

        // 在视图加载完成后再应用ConstraintSet
        binding.root.post {
            // Posted so that both sets are captured from the root once the queued layout work has
            // run.
            initConstraintSets()
        }

        // 监听点击事件（全屏）
        binding.tvViewAll.setOnClickListener {
            // 只有在非全屏状态时才执行展开动画
            if (!isFullScreen) {
                // Switches to full screen: the adapter refresh is paused, the full-screen set is
                // animated over 400 ms, visibility is set explicitly, and the remaining mood items
                // are appended.
                LogUtils.e("开始执行展开动画逻辑")

                // 禁用adapter的数据刷新
                messageAdapter.setDataRefreshEnabled(false)
                LogUtils.e("展开动画：禁用messageAdapter数据刷新")

                TransitionManager.beginDelayedTransition(
                    binding.root as ConstraintLayout,
                    ChangeBounds().apply { duration = 400
                    }
                )

                // The visibility lines below repeat what the set requests and also change views
                // the set leaves alone, such as tvAttract and the attract grid.
                fullScreenConstraintSet.applyTo(binding.root as ConstraintLayout)

                // 立即更新View状态
                binding.layoutMain.visibility = View.GONE
                binding.tvViewAll.visibility = View.GONE
                binding.tvAttract.visibility = View.VISIBLE
                binding.attractRecyclerView.visibility = View.VISIBLE
                binding.layoutOperate.visibility = View.VISIBLE
                binding.tvBack.visibility = View.VISIBLE
                // Once this is true, slide and both panel touch listeners ignore gestures until
                // back is pressed.
                isFullScreen = true
                binding.layoutMoodBg.shapeDrawableBuilder
                    .setSolidGradientColors(
                        requireContext().getColor(R.color.white),
                        requireContext().getColor(R.color.white)
                    ).intoBackground()

                // 重新启用数据刷新
                messageAdapter.setDataRefreshEnabled(true)
                LogUtils.e("展开动画完成：重新启用messageAdapter数据刷新")

                // 追加剩余的情绪数据
                if (allMoodData.size > initialMoodCount) {
                    // Example: with 10 cached mood items, items 6 to 9 are appended. The back
                    // handler later removes them.
                    val remainingData = allMoodData.subList(initialMoodCount, allMoodData.size)
                    moodAdapter.addData(remainingData)
                    LogUtils.e("展开动画完成：追加剩余数据到moodRecyclerView")
                }
            }
        }
        // 监听点击事件（小屏）
        binding.tvBack.setOnClickListener {
            // 只有在全屏状态时才执行收起动画
            if (isFullScreen) {
                // Leaves full screen: normalConstraintSet is applied again, the visibility changes
                // are undone, and the grid is trimmed back to initialMoodCount.
                LogUtils.e("开始执行收起动画逻辑")

                // 禁用adapter的数据刷新，防止动画过程中的数据变化
                messageAdapter.setDataRefreshEnabled(false)
                LogUtils.e("收起动画：禁用messageAdapter数据刷新")

                TransitionManager.beginDelayedTransition(
                    binding.root as ConstraintLayout,
                    ChangeBounds().apply { duration = 400
                    }
                )

                // normalConstraintSet is the snapshot captured in initConstraintSets, so the
                // layout returns to its state before full screen.
                normalConstraintSet.applyTo(binding.root as ConstraintLayout)

                // 立即更新View状态
                binding.layoutMain.visibility = View.VISIBLE
                binding.tvViewAll.visibility = View.VISIBLE
                binding.tvAttract.visibility = View.GONE
                binding.attractRecyclerView.visibility = View.GONE
                binding.layoutOperate.visibility = View.GONE
                binding.tvBack.visibility = View.GONE
                isFullScreen = false
                LogUtils.e("展开")
                binding.layoutMoodBg.shapeDrawableBuilder
                    .setSolidGradientColors(
                        requireContext().getColor(R.color.white_80),
                        requireContext().getColor(R.color.white)
                    ).intoBackground()
                // 移除展开时增加的数据
                if (allMoodData.size > initialMoodCount) {
                    // Example: 10 items shown gives 10 - 6 = 4 removals.
                    val currentSize = moodAdapter.data.size
                    if (currentSize > initialMoodCount) {
                        // 只删除展开时通过addData增加的数据
                        val itemsToRemove = currentSize - initialMoodCount
                        // Removing at index initialMoodCount each time always takes the first
                        // appended item; as the list shrinks, the next appended item moves into
                        // that index.
                        repeat(itemsToRemove) {
                            moodAdapter.removeAt(initialMoodCount)
                        }
                        LogUtils.e("收起动画完成：移除展开时增加的数据")
                    }
                }

                // 重新启用adapter的数据刷新
                messageAdapter.setDataRefreshEnabled(true)
                LogUtils.e("收起动画完成：重新启用messageAdapter数据刷新")
            }
        }
    }

    override fun onDestroyView() {
        // The recorder is shared, so the listener added in initView is removed with the view.
        recordingListener?.let { audioRecorderManager?.removeOnRecordingListener(it) }
        super.onDestroyView()
    }

    /**
     * Stops playback, notifies the manager and saves first. The message adapter is released last
     * because those steps still read its data.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止当前Fragment的所有播放
        stopCurrentPlayback()
        // 保存数据到本地
        saveDataToLocal()

        messageAdapter.release()
    }

    override fun sessionStartFailure() {

    }

    /**
     * The id is kept for the lifetime of the fragment and sent with every analysis request,
     * including retries.
     */
    override fun sessionStartSuccess(id: String) {
        sessionId = id
    }

    /**
     * 设置播放状态管理器（由Activity调用）
     */
    fun setPlayStateManager(manager: PlayStateManager) {
        // The manager lets this fragment stop playback in other fragments and report its own play
        // state.
        this.playStateManager = manager
    }

    override fun setPresenter(presenter: BasePresenter) {
        // This is the only place shown that assigns mPresenter; every mPresenter!! call depends on
        // it having run.
        mPresenter = presenter as CatSoundContract.Presenter
    }

    override fun soothingMusicFailure() {

    }

    override fun soothingMusicSuccess(response: String, messageModel: MessageModel, position: Int) {

        // A null parse result or a false success flag leaves the message unchanged, and nothing is
        // saved.
        val soothingMusic = GsonUtils.fromJson(response, SoothingMusicBean::class.java)
        if (soothingMusic!=null && soothingMusic.success) {
            // 安全地获取tagId，如果data为null则使用默认值0
            val tagId = soothingMusic.data?.tag_id ?: 0
            LogUtils.e("舒缓音乐接口成功 - position: $position, tagId: $tagId")

            // The tag and the requested flag are saved together. restoreDataFromLocal sets the
            // flag again if a stored tag is found without it.
            messageModel.tagId = tagId
            // 标记已经调用过舒缓音乐接口
            messageModel.isSoothingMusicRequested = true
            // 保存tagId到本地
            saveDataToLocal()
            // A positive tag shows the soothing-music content. A tag of 0, including when data was
            // null, hides the button instead.
            if (tagId > 0) {
                //显示舒缓音乐的内容
                messageAdapter.notifyItemChanged(position, "soothing_music")
            } else {
                // 隐藏舒缓音乐按钮
                messageAdapter.updateSoothingMusicButton(position, 0)
            }
        }
    }

    /**
     * 停止当前Fragment的所有播放
     */
    fun stopCurrentPlayback() {
        // Public so the host screen can silence this fragment. It stops the player, clears both
        // grids and any PLAYING rows, then reports "not playing" with position -1.
        LogUtils.e("停止当前Fragment的播放")

        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stopAudio()
        }

        currentPlayingPosition = -1
        isPlayingAudio = false
        moodAdapter.resetState()
        attractAdapter.resetState()

        // 重置所有语音消息的播放状态
        messageAdapter.data.forEachIndexed { position, messageModel ->
            if (messageModel.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$position")
                messageModel.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(position, false)
                messageAdapter.resetPlayProgress(position)
            }
        }

        // 通知Activity当前Fragment不再播放
        playStateManager?.onFragmentPlayStateChanged(this, false, -1)
    }

    /**
     * A failed request shows the error view and hides the mood section and its "view all" button.
     */
    override fun voiceDataFailure() {
        LogUtils.e("voiceData请求失败")
        binding.layoutEmptyView.visibility = View.VISIBLE
        binding.tvViewAll.visibility = View.GONE
        binding.layoutMoodBg.visibility = View.GONE
    }

    /**
     * Fills the mood grid with at most initialMoodCount items and keeps the rest for full-screen
     * mode.
     */
    override fun voiceDataSuccess(response: String) {

        LogUtils.e("voiceDataSuccess: $response")
        val voiceData = GsonUtils.fromJson(response, VoiceDataBean::class.java)
        // A response that parses counts as success even with no items: the data page is shown, and
        // the grid keeps its earlier contents.
        if (voiceData != null) {
            if (voiceData.success && voiceData.data.isNotEmpty()) {
                // 缓存所有数据
                allMoodData.clear()
                allMoodData.addAll(voiceData.data)

                // 将前6条数据添加到adapter
                val initialData = allMoodData.subList(0, if (allMoodData.size > initialMoodCount) initialMoodCount else allMoodData.size)
                // Example: 10 items gives the range 0 until 6; 4 items gives 0 until 4.
                moodAdapter.setList(initialData)
                LogUtils.e("设置初始数据: ${initialData.size}条")
            }

            // 解析成功即显示数据页面
            binding.layoutEmptyView.visibility = View.GONE
            // tvViewAll is shown again here, which re-enables the full-screen switch after an
            // earlier failure had hidden it.
            binding.tvViewAll.visibility = View.VISIBLE
            binding.layoutMoodBg.visibility = View.VISIBLE
        } else {
            // 解析失败显示空页面
            binding.layoutEmptyView.visibility = View.VISIBLE
            binding.tvViewAll.visibility = View.GONE
            binding.layoutMoodBg.visibility = View.GONE
        }
    }
}
