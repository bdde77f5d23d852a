/*
 * Drives a pet voice screen where the user records a sound, sends it for analysis and reads the
 * streamed result, next to two grids of demo sounds that play on tap. The presenter answers
 * through the View callbacks: voiceData and attractVoiceData fill the grids, analysis streams text
 * into addStreamingData, and a finished typing animation triggers a soothing-music request.
 * currentUploadingMessage acts as a shared gate. It is set when a recording is sent, cleared by a
 * failure or by the stream's end marker, and checked before any new recording or retry. Message
 * history is saved to SharedPreferences as JSON under a key per animal type and user, and restored
 * with interrupted items marked as failed.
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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * Hosts three adapters that all play through the one AudioPlayerManager instance. Every play path
 * therefore first stops whatever else is playing, and currentPlayingPosition records which list
 * owns the current sound.
 */
class CatSoundFragment :
    BaseBindingFragment<FragmentCatSoundBinding, CatSoundContract.Presenter>(),
    CatSoundContract.View {

    /**
     * Set in startRecording. The popup callback and stopRecording subtract it from the current
     * time to get the length that is checked against the 3000 ms minimum.
     */
    private var recordingStartTime: Long = 0
    /**
     * True from just before the popup is shown until the recording is stopped, cancelled or fails.
     * startRecording returns early while it is set, and the touch handler uses it to choose
     * between forwarding and cancelling.
     */
    private var isRecording = false
    /**
     * Set while the system permission request is open, so that the finger lift that follows is
     * ignored by the recording touch listener.
     */
    private var isRequestingPermission = false
    /**
     * Holds the recorder singleton; startRecording fetches it again if it is still null.
     */
    private var audioRecorderManager: AudioRecorderManager? = null
    private var recordingListener: AudioRecorderManager.OnRecordingListener? = null
    private var recordingPopup: RecordingPopup? = null
    /**
     * Set when the 300 ms long-press runnable fires. MOVE events are forwarded to the popup only
     * while both this flag and isRecording are true.
     */
    private var isLongPressTriggered = false
    /**
     * Records which of normalSet and expandedSet toggleExpand applied last, so a swipe only acts
     * in the direction that changes the state.
     */
    private var isExpanded = false
    private var isTitleExpanded = false
    /**
     * True while the tvViewAll full-screen layout is applied. While it is set, the swipe listeners
     * on layoutMain and layoutEmpty stop consuming touches.
     */
    private var isFullScreen = false
    /**
     * Snapshots taken inside a post in initView, after the view is attached. tvBack applies the
     * first one and tvViewAll the second; both are lateinit and must exist before either button is
     * tapped.
     */
    private lateinit var normalConstraintSet: ConstraintSet
    private lateinit var fullScreenConstraintSet: ConstraintSet
    /**
     * Press position and time from the last ACTION_DOWN on the message panel. hasTriggered stops
     * one drag from toggling the panel more than once.
     */
    private var downY = 0f
    private var downTime = 0L
    private var hasTriggered = false
    /**
     * Cloned in initData. expandedSet differs from normalSet only by pinning layoutMain's top to
     * the parent's top, which is the state toggleExpand animates to.
     */
    private lateinit var normalSet: ConstraintSet
    private lateinit var expandedSet: ConstraintSet
    /**
     * Press state for slideTitle, kept apart from the panel's fields so the two gestures never
     * overwrite each other's press data.
     */
    private var titleDownY = 0f
    private var titleDownTime = 0L
    private var titleHasTriggered = false
    /**
     * Supplied from outside through setPlayStateManager. Every call on it is null-safe, so
     * playback still works when no manager is set.
     */
    private var playStateManager: PlayStateManager? = null
    
    // 录音长按处理
    private var longPressRunnable: Runnable? = null
    /**
     * Time of the last ACTION_DOWN on the record button. Both the long-press runnable and the lift
     * handler measure the press length against it.
     */
    private var touchDownTime: Long = 0
    /**
     * Declared internal rather than private, so code elsewhere in the module can reach the chat
     * list adapter.
     */
    internal val messageAdapter by lazy { VoiceEmotionRecognitionAdapter() }
    private val moodAdapter by lazy { MoodAdapter() }
    private val attractAdapter by lazy { AttractAdapter() }
    /**
     * Main-thread handler that runs the 500 ms delayed step of retryUpload.
     */
    private val uploadHandler = Handler(Looper.getMainLooper())
    /**
     * Read lazily from the bundle written by newInstance. A value of 1 selects the cat texts and
     * resources; any other value selects the dog ones. It is null only when the fragment has no
     * arguments, and the many !! uses below require it.
     */
    private val animalType by lazy { arguments?.getInt("animal_type") }
    /**
     * Filled by sessionStartSuccess and passed with every analysis request. initView asks for a
     * session only while this is still empty.
     */
    private var sessionId = ""

    // 当前正在上传分析的消息
    private var currentUploadingMessage: MessageModel? = null
    
    // 音频播放相关变量
    private val audioPlayerManager by lazy { AudioPlayerManager.getInstance() }
    /**
     * Tracks whether this fragment started a sound. The play listeners and the stop helpers set
     * and clear it.
     */
    private var isPlayingAudio = false
    /**
     * Encodes which list is playing. It is -1 after any stop, -(p+1) for mood item p, p+1000 for
     * attract item p and 2000+p for message row p. For example, mood item 2 is -3, attract item 4
     * is 1004 and message row 5 is 2005.
     */
    private var currentPlayingPosition = -1
    
    // 当前录音文件
    private var recordingFile: File? = null
    
    /**
     * Full lists from the last successful responses. The mood grid shows only the first
     * initialMoodCount items until full screen is opened.
     */
    private val allMoodData = mutableListOf<VoiceDataItem>()
    private val allAttractData = mutableListOf<VoiceDataItem>()
    /**
     * With 10 mood items, 6 are shown while collapsed, and the other 4 (indices 6 to 9) are
     * appended in full screen.
     */
    private val initialMoodCount = 6

    private val gson = Gson()
    /**
     * Reflective type for List<MessageModel>. Gson needs it because the element type of a generic
     * list cannot be recovered from the class alone.
     */
    private val dataType = object : TypeToken<List<MessageModel>>() {}.type
    
    // 滑动阈值常量
    private val swipeThreshold = 40
    /**
     * swipeThreshold is the vertical drag in rawY pixels needed before a swipe toggles.
     * clickThreshold is the longest press in milliseconds that still counts as a tap; a tap also
     * needs less than 20 px of travel.
     */
    private val clickThreshold = 200

    /**
     * 添加语音消息
     */
    private fun addVoiceMessage(audioFilePath: String, duration: Long = 0) {
        // Expands the chat panel first, then waits 300 ms before the row is inserted. The delay
        // matches toggleExpand's transition and its suppressed layout.
        toggleExpand(true)
        // 延迟一点时间确保展开动画开始后再添加数据
        binding.root.postDelayed({
            LogUtils.e("展开动画完成，开始添加数据")
            addVoiceMessageInternal(audioFilePath, duration)
        }, 300)
    }

    /**
     * Builds the sent message, shows and saves it, and then starts analysis for it as the last row
     * of the adapter.
     */
    private fun addVoiceMessageInternal(audioFilePath: String, duration: Long = 0) {
        // 确保messageAdapter允许数据刷新
        messageAdapter.setDataRefreshEnabled(true)
        
        // 如果传入的duration为0，则从音频文件获取真实时长
        val actualDuration = if (duration > 0) {
            duration
        } else {
            // 验证文件路径和文件存在性
            if (audioFilePath.isNotEmpty() && File(audioFilePath).exists()) {
                // The length is measured from the file only when no positive duration was passed,
                // as in the NORMAL popup path. A missing file or an empty path gives 0.
                getAudioDuration(audioFilePath)
            } else {
                0L
            }
        }

        // 创建语音消息
        val voiceMessage = MessageModel.createVoiceMyself(
            audioFilePath,
            actualDuration
        )
        // 设置初始上传状态为上传中
        voiceMessage.uploadStatus = MessageModel.UploadStatus.UPLOADING
        // 添加语音消息
        messageAdapter.addData(voiceMessage)

        // 滚动到最新消息
        messageAdapter.smartScrollToBottom()

        // 更新空状态显示
        updateEmptyStateVisibility()

        // 保存到本地缓存
        saveDataToLocal()

        // 开始上传流程
        startFakeUpload(
            voiceMessage,
            messageAdapter.data.size - 1
        )
    }

    /**
     * Presenter callback for a failed analysis. It marks the in-flight message as failed on both
     * upload and analysis, refreshes its row with the fail payload, and clears the gate so that
     * recording and retry are allowed again.
     */
    override fun analysisFailed() {
        LogUtils.e("上传失败")

        // 更新消息状态为失败
        if (currentUploadingMessage != null) {
            // hasFailedBefore stays set even through later retries; restoreDataFromLocal also sets
            // it for interrupted items.
            currentUploadingMessage!!.uploadStatus =
                MessageModel.UploadStatus.FAIL
            currentUploadingMessage!!.analyzeStatus =
                MessageModel.AnalyzeStatus.FAIL
            currentUploadingMessage!!.hasFailedBefore = true

            // 通知适配器更新失败状态
            val failedMessagePosition =
                messageAdapter.data.indexOf(currentUploadingMessage!!)
            // The row is found with indexOf on the adapter data, so the payload update targets the
            // message's current position.
            messageAdapter.notifyItemChanged(
                failedMessagePosition,
                "fail"
            )
        }
        // 重置上传状态，允许下一次录音
        currentUploadingMessage = null

        // 保存到本地缓存
        saveDataToLocal()
    }

    /**
     * Each streamed chunk arrives here. Backticks are stripped before addStreamingData appends the
     * chunk, and the history is saved after every chunk.
     */
    override fun analysisSuccess(result: String) {
        addStreamingData(result.replace("`", ""))

        // 分析成功后保存到本地缓存
        saveDataToLocal()
        
    }

    override fun attractVoiceDataFailure() {
    }

    /**
     * Replaces the attract grid only on a successful, non-empty response. Otherwise the grid keeps
     * its previous items.
     */
    override fun attractVoiceDataSuccess(response: String) {
        LogUtils.e("attractVoiceDataSuccess: $response")
        val voiceDataItem = GsonUtils.fromJson(response, VoiceDataBean::class.java)
        
        if (voiceDataItem != null && voiceDataItem.success && voiceDataItem.data.isNotEmpty()) {
            allAttractData.clear()
            allAttractData.addAll(voiceDataItem.data)
            
            // 设置吸引力数据
            attractAdapter.setList(allAttractData)
            LogUtils.e("设置吸引力数据: ${allAttractData.size}条")
        }
    }

    /**
     * Clones the layout into normalSet and expandedSet, then requests the mood data and the
     * attract data. The attract request uses 3 for animal type 1 and 4 for every other type.
     */
    override fun initData() {
        // 初始化约束布局
        normalSet = ConstraintSet()
        normalSet.clone(binding.root)

        expandedSet = ConstraintSet()
        expandedSet.clone(binding.root)
        expandedSet.connect(binding.layoutMain.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        mPresenter!!.voiceData(animalType!!)
        if (animalType != 1) {
            mPresenter!!.attractVoiceData(4)
        }else{
            mPresenter!!.attractVoiceData(3)
        }
    }

    /**
     * Wires gestures, recording, navigation and adapter callbacks. The typing-complete callback is
     * what links a finished analysis to the soothing-music request.
     */
    override fun initListen() {
        // 设置录音触摸监听器
        setupRecordingTouchListener()
        initScroll()
        
        // 设置子View点击监听器
        messageAdapter.addChildClickViewIds(R.id.iv_play_audio)
        
        // Only logs. Play and retry actions go through the adapter's own listener properties,
        // which are set in initView.
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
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
        
        // 设置点击监听 - 跳转到音乐页面
        binding.tvMusic.setDebounceClickListener {
            // pet_variety is 1 for cats and 2 for any other type.
            ARouter.getInstance()
                .build("/music/pet_music/activity")
                .withInt("pet_variety", if (animalType == 1) 1 else 2)
                .navigation()
        }
        // Refresh repeats the two requests made in initData, with the same animal-type rule.
        binding.tvRefresh.setDebounceClickListener {
            mPresenter!!.voiceData(animalType!!)
            if (animalType != 1) {
                mPresenter!!.attractVoiceData(4)
            }else{
                mPresenter!!.attractVoiceData(3)
            }
        }
        
        // 添加滑动事件监听
        binding.layoutMain.setOnTouchListener { _, event ->
            if (isFullScreen) {
                // In full screen, returning false lets the touch pass on. Otherwise every event is
                // consumed, so slide receives DOWN, MOVE and UP as one gesture.
                return@setOnTouchListener false
            }
            slide(event)
            true
        }

        // The empty placeholder takes the same gesture, so the panel can be expanded before any
        // message exists.
        binding.layoutEmpty.setOnTouchListener { _, event ->
            if (isFullScreen) {
                return@setOnTouchListener false
            }

            slide(event)
            true
        }
        
        // 设置打字机效果完成回调
        messageAdapter.onTypingCompletedListener = { messageModel, position, fullText ->
            // 检查是否已经调用过舒缓音乐接口
            if (messageModel.hasCompletedTyping && messageModel.tagId > 0) {
                // A message that has finished typing and already holds a positive tagId was
                // handled earlier, so no second music request is made for it.
                LogUtils.e("已经调用过舒缓音乐接口，跳过重复调用 - position: $position")
            } else {
                LogUtils.e("打字机效果完成 - position: $position, 文字内容: $fullText")
                
                // 当打字机效果完成时，调用舒缓音乐接口
                if (messageModel.analyzeStatus == MessageModel.AnalyzeStatus.SUCCESS) {
                    // 获取完整的分析内容（包括后续追加的内容）
                    val completeAnalysisContent = messageModel.analyzeResultLines?.joinToString("") ?: fullText
                    
                    LogUtils.e("完整分析内容: $completeAnalysisContent")
                    // soothingMusic receives the trimmed text and skips the request when that text
                    // contains the no-result marker.
                    soothingMusic(messageModel, position, completeAnalysisContent.trim())
                } else {
                    LogUtils.e("分析状态不是SUCCESS，跳过舒缓音乐接口调用 - analyzeStatus: ${messageModel.analyzeStatus}")
                }
            }
            LogUtils.e("打字机效果完成，但暂不重置currentUploadingMessage，等待所有流式数据完成")
        }

        // Opens the music page with the tag from the soothing-music response and the raw animal
        // type. The tvMusic button sends pet_variety instead.
        messageAdapter.onSoothingMusicClickListener = { messageModel, position, tagId ->
            LogUtils.e("舒缓音乐按钮被点击 - position: $position, tagId: $tagId")
            
            // 跳转到音乐页面
            Toaster.show(if (animalType == 1) "体验猫猫专属音乐" else "体验狗狗专属音乐")
            ARouter.getInstance()
                .build("/music/pet_music/activity")
                .withInt("tag_id", tagId)
                .withInt("animal_type", animalType!!)
                .navigation()
        }
    }

    /**
     * Builds the presenter, fills type-specific texts, registers the recorder listener, and sets
     * up the three lists and their play callbacks. It then restores history and prepares the
     * full-screen layouts.
     */
    override fun initView() {
        // The instance is not kept here; within this class, mPresenter is assigned only in
        // setPresenter.
        CatSoundContractImpl(this, requireContext(), lifecycle())
        LogUtils.e("animalType:${animalType}")
        // 根据animalType切换内容
        if (animalType != null && animalType == 1) {
            // 猫猫情绪体验（使用默认布局内容）
            binding.ivExperience.setBackgroundResource(R.drawable.experience)

            binding.tvEmotionalExperience.text = getString(R.string.emotional_experience)
            binding.tvAttract.text = getString(R.string.cat_power_attraction)
            binding.tvMusic.text = "体验猫猫专属音乐"
        } else {
            // 狗狗情绪体验
            binding.ivExperience.setBackgroundResource(R.drawable.dog_experience)
            binding.tvEmotionalExperience.text = getString(R.string.dog_emotional_experience)
            binding.tvAttract.text = getString(R.string.dog_power_attraction)
            binding.tvMusic.text = "体验狗狗专属音乐"
        }

        // The recorder is a shared singleton, so the listener object is also kept in
        // recordingListener for removal in onDestroyView.
        audioRecorderManager = AudioRecorderManager.getInstance()
        audioRecorderManager?.addOnRecordingListener(object :
            AudioRecorderManager.OnRecordingListener {
            override fun onRecordingStart() {
                LogUtils.e("录音开始")
            }

            // Remembers the stopped file so that a later cancelRecording can delete it.
            override fun onRecordingStop(filePath: String) {
                LogUtils.e("录音停止，文件路径: $filePath")
                // 保存录音文件路径，供后续使用
                recordingFile = File(filePath)
            }

            override fun onRecordingCancel() {
                LogUtils.e("录音取消")
            }

            // Clearing isRecording lets startRecording accept the next long press.
            override fun onRecordingError(error: String) {
                LogUtils.e("录音错误: $error")
                // 录音出错时也要重置状态
                isRecording = false
            }

            // Amplitudes go straight to the popup. Before the popup exists, or after its reference
            // is dropped, the call does nothing.
            override fun onAmplitudeChanged(amplitude: Int) {
                // 将音量振幅传递给录音弹窗更新频谱
                recordingPopup?.updateSpectrum(amplitude)
            }
        }.also { recordingListener = it })

        LogUtils.e("CatSoundFragment: rvMessage类型 = ${binding.rvMessage.javaClass.simpleName}")
        
        // 设置聊天消息适配器
        binding.rvMessage.apply {
            // Top-down order puts the newest message, which is appended last, at the bottom, where
            // smartScrollToBottom moves.
            val layoutManager = LinearLayoutManager(context)
            // 不从底部开始堆叠
            layoutManager.stackFromEnd = false
            // 设置为false，让数据按正常顺序排列
            layoutManager.reverseLayout = false
            this.layoutManager = layoutManager

            LogUtils.e("CatSoundFragment: 设置适配器前")
            adapter = messageAdapter
            LogUtils.e("CatSoundFragment: 设置适配器后，适配器类型 = ${adapter?.javaClass?.simpleName}")
            LogUtils.e("CatSoundFragment: messageAdapter类型 = ${messageAdapter.javaClass.simpleName}")
            
            // 手动设置适配器与AutoScrollRecyclerView的关联
            LogUtils.e("CatSoundFragment: 手动设置适配器与 AutoScrollRecyclerView 的关联")
            messageAdapter.setAutoScrollRecyclerView(this)
        }

        // 初始化情绪RecyclerView
        binding.moodRecyclerView.apply {
            // Both grids use three columns with 6 dp spacing, so the 6 initial mood items fill two
            // rows.
            addItemDecoration(GridItemDecoration(6.getDp()))
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = moodAdapter
        }

        // 初始化吸引力RecyclerView
        binding.attractRecyclerView.apply {
            addItemDecoration(GridItemDecoration(6.getDp()))
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = attractAdapter
        }

        // 设置moodAdapter的点击监听器
        moodAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.e("moodAdapter点击 - position: $position")
            LogUtils.e("调试信息 - currentPlayingPosition: $currentPlayingPosition")
            LogUtils.e("调试信息 - moodAdapter.getCurrentPosition(): ${moodAdapter.getCurrentPosition()}")
            LogUtils.e("调试信息 - audioPlayerManager.isPlaying(): ${audioPlayerManager.isPlaying()}")
            LogUtils.e("调试信息 - -(position + 1): ${-(position + 1)}")
            
            // 检查是否当前播放的位置
            val condition1 = currentPlayingPosition != -1 && currentPlayingPosition == -(position + 1)
            // Two tests decide whether this item is playing. condition1 matches the encoded
            // position, for example item 2 while currentPlayingPosition is -3. condition2 matches
            // the adapter's own highlighted item while audio is playing.
            val condition2 = moodAdapter.getCurrentPosition() == position && audioPlayerManager.isPlaying()
            val isCurrentlyPlaying = condition1 || condition2
            
            LogUtils.e("调试信息 - condition1 (currentPlayingPosition != -1 && currentPlayingPosition == -(position + 1)): $condition1")
            LogUtils.e("调试信息 - condition2 (moodAdapter.getCurrentPosition() == position && audioPlayerManager.isPlaying()): $condition2")
            LogUtils.e("调试信息 - isCurrentlyPlaying: $isCurrentlyPlaying")
            
            // A second tap on the playing item stops it. A tap on any other item stops the current
            // sound, clears the attract highlight and starts this item.
            if (isCurrentlyPlaying) {
                // 点击当前播放位置，停止播放
                LogUtils.e("点击当前播放位置，停止播放")
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
                moodAdapter.resetState()
            } else {
                // 点击其他位置，开始新的播放
                // 停止attractAdapter的播放状态
                attractAdapter.resetState()
                // 重置播放状态
                if (audioPlayerManager.isPlaying()) {
                    audioPlayerManager.stopAudio()
                    currentPlayingPosition = -1
                }
                
                // An item without a demo_voice_url only stops the previous sound and starts
                // nothing.
                val dataItem = moodAdapter.data[position]
                if (!dataItem.demo_voice_url.isNullOrEmpty()) {
                    LogUtils.e("调用moodAdapter.setCurrentPosition($position)")
                    moodAdapter.setCurrentPosition(position)
                    // 使用负数区分不同fragment的位置（moodAdapter用负数）
                    playDemoVoice(dataItem.demo_voice_url!!, -(position + 1))
                }
            }
        }

        // 设置attractAdapter的点击监听器
        attractAdapter.setOnItemClickListener { adapter, view, position ->
            // 检查是否点击的是当前播放的位置（attractAdapter使用大于1000的正数）
            if ((currentPlayingPosition != -1 && currentPlayingPosition == position + 1000) || 
                attractAdapter.getCurrentPosition() == position && audioPlayerManager.isPlaying()) {
                // 点击当前播放位置，停止播放
                LogUtils.e("点击当前播放位置，停止播放")
                // Same toggle as the mood grid but with the attract encoding; for example, item 4
                // matches currentPlayingPosition 1004.
                audioPlayerManager.stopAudio()
                currentPlayingPosition = -1
                attractAdapter.resetState()
            } else {
                // 点击其他位置，开始新的播放
                // 停止moodAdapter的播放状态
                moodAdapter.resetState()
                // 重置播放状态
                if (audioPlayerManager.isPlaying()) {
                    audioPlayerManager.stopAudio()
                    currentPlayingPosition = -1
                }
                // 设置attractAdapter位置
                attractAdapter.setCurrentPosition(position)
                
                // playDemoVoice sets the same attract position again before it starts playback.
                val dataItem = attractAdapter.data[position]
                if (!dataItem.demo_voice_url.isNullOrEmpty()) {
                    playDemoVoice(dataItem.demo_voice_url!!, position + 1000)
                }
            }
        }

        // Called before restoreDataFromLocal, so the empty view shows until any restored messages
        // are set.
        updateEmptyStateVisibility()
        
        // 设置重试点击监听
        messageAdapter.onRetryClickListener = { messageModel, position ->
            retryUpload(messageModel, position)
        }
        
        // 设置播放状态变化监听
        messageAdapter.onPlayStateChangeListener = { messageModel, position, isPlaying ->
            LogUtils.e("播放状态变化: position=$position, isPlaying=$isPlaying")
            if (isPlaying) {
                // 开始播放，使用2000+position区分voiceEmotionRecognitionAdapter
                currentPlayingPosition = 2000 + position
                // Message rows use 2000+position, for example 2005 for row 5. A stop report clears
                // the state only when it names the row recorded as playing, so a stop from another
                // row leaves the current one in place.
                isPlayingAudio = true
                playStateManager?.stopOtherFragmentsPlayback(this)
            } else {
                // 停止播放
                if (currentPlayingPosition == 2000 + position) {
                    currentPlayingPosition = -1
                    isPlayingAudio = false
                }
            }
        }
        
        // 获取会话ID
        if (TextUtils.isEmpty(sessionId)) {
            // Asks for a session only when none is stored; the result arrives in
            // sessionStartSuccess.
            mPresenter!!.sessionStart(13, SharedPreferencesUtils.getCurrentPetProfileId())
        }
        
        // 从本地缓存恢复数据
        restoreDataFromLocal()
        
        // 重新设置触摸监听器
        setupRecordingTouchListener()
        
        // 初始化展开和收起状态的布局 - 等待 layout 完成
        binding.root.post {
            // 初始化收起状态的布局
            normalConstraintSet = ConstraintSet()
            // Taken inside post, once the view is attached. tvViewAll and tvBack rely on these
            // lateinit sets, so this must run before either button is tapped.
            normalConstraintSet.clone(binding.root)
            
            // 初始化全屏状态的布局
            fullScreenConstraintSet = ConstraintSet()
            fullScreenConstraintSet.clone(binding.root)
            
            // 让layout_title全屏显示
            // 顶部约束到父容器顶部
            fullScreenConstraintSet.connect(binding.layoutTitle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // 底部约束到父容器底部
            fullScreenConstraintSet.connect(binding.layoutTitle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            
            // 中间区域隐藏，显示返回按钮
            fullScreenConstraintSet.setVisibility(binding.layoutMain.id, ConstraintSet.GONE)
            // Full screen stretches layoutTitle from the parent's top to its bottom, hides
            // layoutMain and shows tvBack.
            fullScreenConstraintSet.setVisibility(binding.tvBack.id, ConstraintSet.VISIBLE)
            
            // 收起状态：layout_main可见
            normalConstraintSet.setVisibility(binding.layoutMain.id, ConstraintSet.VISIBLE)
        }
        
        // 添加全部按钮点击事件监听
        binding.tvViewAll.setOnClickListener {
            // Acts only when not already in full screen, so repeated taps cannot append the extra
            // mood items twice.
            if (!isFullScreen) {
                LogUtils.e("开始执行展开动画逻辑")
                // 暂时禁用messageAdapter的数据刷新，避免动画期间重新绘制
                messageAdapter.setDataRefreshEnabled(false)
                LogUtils.e("展开动画：禁用messageAdapter数据刷新")
                
                // 展开：使用ChangeBounds实现平滑布局动画
                val transition = ChangeBounds()
                transition.duration = 400 // 动画持续400ms
                // beginDelayedTransition must come before applyTo and the visibility changes.
                // ChangeBounds then records the start state and animates to the new one over 400
                // ms.
                TransitionManager.beginDelayedTransition(binding.root, transition)
                // 先应用全屏布局
                fullScreenConstraintSet.applyTo(binding.root)
                
                // 然后隐藏layout_main和tv_view_all按钮
                binding.layoutMain.visibility = View.GONE
                binding.tvViewAll.visibility = View.GONE
                
                // 显示吸引力列表、layout_operate和返回按钮
                binding.tvAttract.visibility = View.VISIBLE
                binding.attractRecyclerView.visibility = View.VISIBLE
                binding.layoutOperate.visibility = View.VISIBLE
                binding.tvBack.visibility = View.VISIBLE
                
                // 更新标题背景为white
                isFullScreen = true
                // Both gradient ends are white in full screen; tvBack restores the white_80 to
                // white gradient.
                binding.layoutMoodBg.shapeDrawableBuilder
                        .setSolidGradientColors(requireContext().getColor(R.color.white),requireContext().getColor(R.color.white))
                        .intoBackground()
                        
                // 重新启用messageAdapter的数据刷新
                messageAdapter.setDataRefreshEnabled(true)
                LogUtils.e("展开动画完成：重新启用messageAdapter数据刷新")

                // Appends allMoodData from index 6 to the end, after the six items already shown.
                // With 10 items this adds 4.
                if (allMoodData.size > initialMoodCount) {
                    val remainingData = allMoodData.subList(initialMoodCount, allMoodData.size)
                    moodAdapter.addData(remainingData)
                    LogUtils.e("展开动画完成：追加剩余数据到moodRecyclerView")
                }
            }
        }
        
        // 添加返回按钮点击事件监听
        binding.tvBack.setOnClickListener {
            if (isFullScreen) {
                LogUtils.e("开始执行收起动画逻辑")
                // 暂时禁用messageAdapter的数据刷新，避免动画期间重新绘制
                messageAdapter.setDataRefreshEnabled(false)
                LogUtils.e("收起动画：禁用messageAdapter数据刷新")
                
                // 收起：使用ChangeBounds实现平滑布局动画
                val transition = ChangeBounds()
                transition.duration = 400 // 动画持续400ms
                TransitionManager.beginDelayedTransition(binding.root, transition)
                // Returns to the snapshot taken in initView's post, in which layoutMain is
                // visible.
                normalConstraintSet.applyTo(binding.root)
                
                // 显示layout_main和tv_view_all按钮
                binding.layoutMain.visibility = View.VISIBLE
                binding.tvViewAll.visibility = View.VISIBLE
                
                // 隐藏吸引力列表、layout_operate和返回按钮
                binding.tvAttract.visibility = View.GONE
                binding.attractRecyclerView.visibility = View.GONE
                binding.layoutOperate.visibility = View.GONE
                binding.tvBack.visibility = View.GONE
                
                // 恢复标题背景
                isFullScreen = false
                binding.layoutMoodBg.shapeDrawableBuilder
                    .setSolidGradientColors(requireContext().getColor(R.color.white_80),requireContext().getColor(R.color.white))
                    .intoBackground()

                // Removes the row at index 6 repeatedly until only 6 remain. Each removal shifts
                // the next extra row into index 6, so 10 rows need 4 removals.
                if (allMoodData.size > initialMoodCount) {
                    if (moodAdapter.data.size > initialMoodCount) {
                        val itemsToRemove = moodAdapter.data.size - initialMoodCount
                        repeat(itemsToRemove) {
                            moodAdapter.removeAt(initialMoodCount)
                        }
                        LogUtils.e("收起动画完成：移除展开时增加的数据")
                    }
                }
                
                // 重新启用messageAdapter的数据刷新
                messageAdapter.setDataRefreshEnabled(true)
                LogUtils.e("收起动画完成：重新启用messageAdapter数据刷新")
            }
        }


    }

    /**
     * Scrolls the chat to the bottom on the next pre-draw whenever the list's height changes. The
     * first layout, whose old height is 0, is skipped. The non-typing branch also skips an empty
     * list.
     */
    private fun initScroll() {
        // 定义滚动函数
        val scrollToBottom = {
            if (messageAdapter.data.isNotEmpty()) {
                messageAdapter.smartScrollToBottom()
            }
        }
        
        // 添加布局变化监听器
        binding.rvMessage.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val oldHeight = oldBottom - oldTop
            if (oldHeight > 0 && oldHeight != v.height) {
                // 如果不是正在打字状态，滚动到底部
                if (!messageAdapter.isCurrentlyTyping()) {
                    binding.rvMessage.doOnPreDraw { scrollToBottom() }
                } else {
                    // 如果正在打字，在下一次绘制前滚动
                    binding.rvMessage.doOnPreDraw { messageAdapter.smartScrollToBottom() }
                }
            }
        }
    }

    /**
     * Gesture for the chat panel. A vertical drag past swipeThreshold toggles at most once per
     * press, and a short, still tap flips the state. For example, DOWN at rawY 500 and MOVE to 455
     * gives a deltaY of -45, which is below -40, so the panel expands.
     */
    private fun slide(event: MotionEvent) {
        // 全屏时不响应滑动事件，避免与吸顶交互冲突
        if (isFullScreen) {
            LogUtils.e("slide方法被调用，但isFullScreen=true，忽略事件")
            return
        }
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downTime = System.currentTimeMillis()
                hasTriggered = false
            }
            
            MotionEvent.ACTION_MOVE -> {
                // 只在未触发状态下检测滑动
                if (!hasTriggered) {
                    val deltaY = event.rawY - downY
                    
                    if (deltaY < -swipeThreshold && !isExpanded) {
                        // 向上滑动，展开
                        toggleExpand(true)
                        hasTriggered = true
                    } else if (deltaY > swipeThreshold && isExpanded) {
                        // 向下滑动，收起
                        toggleExpand(false)
                        hasTriggered = true
                    }
                }
            }
            
            // A tap needs no swipe toggle during this press, less than 200 ms and less than 20 px
            // of travel. For example, 120 ms with 8 px of travel flips isExpanded.
            MotionEvent.ACTION_UP -> {
                val deltaY = event.rawY - downY
                val duration = System.currentTimeMillis() - downTime
                
                // 检测点击操作（没有滑动且时间较短）
                if (!hasTriggered && duration < clickThreshold && 
                    kotlin.math.abs(deltaY) < 20) {
                    // 点击操作，切换展开/收起状态
                    toggleExpand(!isExpanded)
                }
                
                // 重置状态
                hasTriggered = false
            }
        }
    }

    /**
     * Same gesture logic as slide, but with its own state fields and toggleTitleExpand.
     */
    private fun slideTitle(event: MotionEvent) {
        // 全屏时不响应滑动事件，避免与吸顶交互冲突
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
                // 只在未触发状态下检测滑动
                if (!titleHasTriggered) {
                    val deltaY = event.rawY - titleDownY
                    
                    if (deltaY < -swipeThreshold && !isTitleExpanded) {
                        // 向上滑动，展开
                        toggleTitleExpand(true)
                        titleHasTriggered = true
                    } else if (deltaY > swipeThreshold && isTitleExpanded) {
                        // 向下滑动，收起
                        toggleTitleExpand(false)
                        titleHasTriggered = true
                    }
                }
            }
            
            MotionEvent.ACTION_UP -> {
                val deltaY = event.rawY - titleDownY
                val duration = System.currentTimeMillis() - titleDownTime
                
                // 检测点击操作（没有滑动且时间较短）
                if (!titleHasTriggered && duration < clickThreshold && 
                    kotlin.math.abs(deltaY) < 20) {
                    // 点击操作，切换展开/收起状态
                    toggleTitleExpand(!isTitleExpanded)
                }
                
                // 重置状态
                titleHasTriggered = false
            }
        }
    }

    /**
     * 展开/收起动画
     */
    private fun toggleExpand(expand: Boolean) {
        // 保存当前滚动位置
        val scrollOffset = binding.rvMessage.computeVerticalScrollOffset()
        
        // 暂时禁用RecyclerView的自动滚动和文字动画
        binding.rvMessage.apply {
            // 临时禁用触摸和布局
            setCanTouch(false)
            setAutoScrollDisabled(true)
            // setCanTouch and setAutoScrollDisabled belong to the chat list's own view class.
            // suppressLayout(true) holds back layout passes until the delayed restore below.
            suppressLayout(true)
        }
        
        val constraintLayout = binding.root
        val transition = ChangeBounds()
        // The same 300 ms is used by addVoiceMessage's delay and by the restore below.
        transition.duration = 300 // 动画持续300ms
        
        // 先应用过渡动画
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        
        // The icon follows the new state: small_dismiss when expanded and enlarge when collapsed.
        if (expand) {
            // 展开：应用展开时的约束集
            expandedSet.applyTo(constraintLayout)
            // 切换为收起图标
            binding.ivEnlarge.setBackgroundResource(R.drawable.small_dismiss)
            isExpanded = true
        } else {
            // 收起：应用收起时的约束集
            normalSet.applyTo(constraintLayout)
            // 切换为放大图标
            binding.ivEnlarge.setBackgroundResource(R.drawable.enlarge)
            isExpanded = false
        }
        
        // 动画完成后恢复RecyclerView
        binding.rvMessage.postDelayed({
            // Runs after the same 300 ms. scrollBy moves by the difference from the saved offset;
            // for example, a saved offset of 1200 and a current one of 900 scrolls down by 300 px.
            binding.rvMessage.apply {
                // 恢复触摸和布局
                setCanTouch(true)
                setAutoScrollDisabled(false)
                suppressLayout(false)
                
                // 恢复滚动位置
                binding.rvMessage.scrollBy(0, scrollOffset - binding.rvMessage.computeVerticalScrollOffset())
            }
        }, 300) // 等待动画完成
    }

    /**
     * 标题展开/收起动画
     */
    private fun toggleTitleExpand(expand: Boolean) {
        // Builds the expanded title set fresh from the current layout each time. It pins
        // layoutMain to both parent edges and the title's bottom to layoutMain's bottom.
        // Collapsing applies normalSet, as toggleExpand does.
        val constraintLayout = binding.root
        val transition = ChangeBounds()
        transition.duration = 300 // 动画持续300ms
        
        // 先应用过渡动画
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        
        if (expand) {
            val expandedTitleSet = ConstraintSet()
            expandedTitleSet.clone(constraintLayout)
            
            // 标题底部对齐layout_main底部，layout_main占满父容器
            expandedTitleSet.connect(binding.layoutTitle.id, ConstraintSet.BOTTOM, binding.layoutMain.id, ConstraintSet.BOTTOM)
            expandedTitleSet.connect(binding.layoutMain.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            expandedTitleSet.connect(binding.layoutMain.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            
            expandedTitleSet.applyTo(constraintLayout)
            isTitleExpanded = true
        } else {
            // 收起：恢复正常布局
            normalSet.applyTo(constraintLayout)
            isTitleExpanded = false
        }
    }

    /**
     * Returns the length in milliseconds. It tries MediaMetadataRetriever first, then
     * MediaPlayer.prepare if that gives 0 or less. Both are released in finally blocks, and any
     * exception, including a non-numeric metadata string, ends in 0.
     */
    private fun getAudioDuration(filePath: String): Long {
        try {
            val mmr = MediaMetadataRetriever()
            val durationStr = try {
                mmr.setDataSource(filePath)
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                mmr.release()
            }
            
            val duration = durationStr?.toLong() ?: 0L
            LogUtils.e("MediaMetadataRetriever获取的时长: ${duration}ms")
            
            // 如果MediaMetadataRetriever获取的时长为0，尝试使用MediaPlayer
            if (duration <= 0L) {
                try {
                    val mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer.setDataSource(filePath)
                        mediaPlayer.prepare()
                        val mediaPlayerDuration = mediaPlayer.duration.toLong()
                        LogUtils.e("MediaPlayer获取的时长: ${mediaPlayerDuration}ms")
                        return mediaPlayerDuration
                    } finally {
                        mediaPlayer.release()
                    }
                } catch (e: Exception) {
                    LogUtils.e("MediaPlayer获取音频时长失败: ${e.message}")
                    return 0L
                }
            }
            
            return duration
        } catch (e: Exception) {
            LogUtils.e("获取音频时长失败: ${e.message}")
        }
        return 0L
    }

    override fun onDestroyView() {
        // The recorder is shared, so the listener added in initView is removed with the view.
        recordingListener?.let { audioRecorderManager?.removeOnRecordingListener(it) }
        super.onDestroyView()
    }

    /**
     * Playback is stopped, then history is saved, then the adapter is released. Saving comes
     * before release so that it reads the adapter data first.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // 停止播放
        stopCurrentPlayback()
        
        // 保存当前数据到本地缓存
        saveDataToLocal()
        messageAdapter.release()
    }

    /**
     * 处理录音弹窗的触摸事件
     */
    private fun handleRecordingTouch(event: MotionEvent) {
        // Does nothing when no popup is shown.
        recordingPopup?.let { popup ->
            try {
                // 将触摸坐标转换为相对于弹窗的坐标
                val popupContentView = popup.popupContentView
                val location = IntArray(2)
                popupContentView.getLocationOnScreen(location)
                
                // Converts screen coordinates to the popup content's frame. For example, rawY 1750
                // with the content at screen y 1600 becomes y 150.
                val relativeX = event.rawX - location[0]
                val relativeY = event.rawY - location[1]
                
                // 创建新的MotionEvent，坐标相对于弹窗
                val eventCopy = MotionEvent.obtain(
                    event.downTime,
                    event.eventTime,
                    event.action,
                    relativeX,
                    relativeY,
                    event.pressure,
                    event.size,
                    event.metaState,
                    event.xPrecision,
                    event.yPrecision,
                    event.deviceId,
                    event.edgeFlags
                )
                
                // 将触摸事件传递给录音弹窗
                popup.handleTouch(eventCopy)
                // The copy made by obtain is recycled once the popup has handled it. The original
                // event still belongs to the caller.
                eventCopy.recycle()
                
                // 如果触摸事件是结束事件，进行额外的状态检查
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // 延迟检查弹窗是否已经关闭
                    Handler(Looper.getMainLooper()).postDelayed({
                        // 100 ms after a lift or cancel, if the popup callback has cleared
                        // recordingPopup while isRecording is still true, the recording is
                        // cancelled.
                        if (recordingPopup == null && isRecording) {
                            LogUtils.e("弹窗已关闭但录音仍在进行，强制取消录音")
                            cancelRecording()
                        }
                    }, 100)
                }
            } catch (e: Exception) {
                LogUtils.e("录音弹窗触摸事件处理异常: ${e.message}")
            }
        }
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // Runs after a valid long press with permission. It refuses while a stream or upload is
        // active and stops every other sound source. It resets play state in all three lists, then
        // marks recording, shows the popup and starts the recorder.
        LogUtils.e("开始录音，当前状态: isRecording=$isRecording")
        
        // 如果正在录音，不重复开始
        if (isRecording) {
            return
        }
        
        // 检查是否正在流式请求中
        val presenter = mPresenter
        if (presenter?.isStreamingInProgress() == true) {
            LogUtils.e("正在流式请求中，禁止录音")
            Toaster.show("正在分析中，请稍后再试")
            return
        }
        
        // 检查是否有消息正在上传
        if (currentUploadingMessage != null) {
            LogUtils.e("有正在上传的消息，禁止录音")
            Toaster.show("正在分析中，请稍后再试")
            return
        }
        
        // 检查音乐播放状态，如果正在播放则暂停
        if (GlobalMusicManager.isPlaying()) {
            LogUtils.e("开始录音时检测到正在播放音乐，暂停全局音乐")
            GlobalMusicManager.managePlayback(requireContext(), PlaybackAction.PAUSE)
        }
        
        // 停止所有其他fragment的播放
        playStateManager?.stopOtherFragmentsPlayback(this)
        
        // 停止当前fragment的播放状态
        if (audioPlayerManager.isPlaying()) {
            LogUtils.e("开始录音时检测到正在播放音频，停止播放")
            audioPlayerManager.stopAudio()
        }
        
        // 重置播放状态
        currentPlayingPosition = -1
        isPlayingAudio = false
        
        // 重置所有适配器的播放状态
        moodAdapter.resetState()
        attractAdapter.resetState()
        
        // 重置所有消息的播放状态
        messageAdapter.data.forEachIndexed { index, message ->
            if (message.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$index")
                // A message row in PLAYING is returned to SUCCESS, with its button and progress
                // cleared.
                message.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(index, false)
                messageAdapter.resetPlayProgress(index)
            }
        }
        
        // 关闭之前的录音弹窗
        recordingPopup?.dismiss()
        recordingPopup = null
        
        if (audioRecorderManager == null) {
            audioRecorderManager = AudioRecorderManager.getInstance()
        }
        
        // Set before the popup appears, so touch events that arrive during setup already see a
        // recording in progress.
        isRecording = true
        
        // 记录录音开始时间
        recordingStartTime = System.currentTimeMillis()
        
        // 显示录音弹窗
        showRecordingPopup()
        
        // 在录音目录下开始录音
        val recordingDir = File(requireContext().filesDir, "record")
        // Files are written to filesDir/record. A null path from the recorder counts as a failure
        // and clears isRecording.
        val filePath = audioRecorderManager?.startRecording(recordingDir.absolutePath)
        if (filePath != null) {
            recordingFile = File(filePath)
            LogUtils.e("开始录音: $filePath")
        } else {
            LogUtils.e("录音启动失败")
            isRecording = false
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Stops a recording outside the popup callback, using the same 3000 ms rule. At least 3 s
        // with an existing file is sent; anything shorter deletes the file and shows the
        // restriction toast.
        if (!isRecording) {
            return
        }
        
        isRecording = false
        
        // 计算录音时长
        val recordingDuration = System.currentTimeMillis() - recordingStartTime
        
        // 停止录音并获取文件路径
        val recordedFilePath = audioRecorderManager?.stopRecording()
        
        LogUtils.e("停止录音，时长: ${recordingDuration}ms")
        
        // 只有录音时长足够且文件存在时才添加语音消息
        if (recordingDuration >= 3000 && recordedFilePath != null) {
            val file = File(recordedFilePath)
            LogUtils.e("文件是否存在: ${file.exists()}")
            if (file.exists()) {
                addVoiceMessage(recordedFilePath)
            }
        } else {
            // 录音时间太短，删除文件并显示提示
            if (recordedFilePath != null) {
                val file = File(recordedFilePath)
                file.delete()
                LogUtils.e("录音时间太短，已删除文件")
                Toaster.show(getString(R.string.recording_restrictions))
            }
        }
        
        // 关闭录音弹窗
        recordingPopup?.dismiss()
        recordingPopup = null
        // recordingFile is cleared after stopping, so a later cancelRecording has nothing to
        // delete.
        recordingFile = null
    }

    /**
     * 取消录音
     */
    private fun cancelRecording() {
        // Stops the recorder without keeping the result and deletes the file recorded so far. It
        // then clears the recording and press flags, dismisses this popup and tries a wider popup
        // dismissal.
        LogUtils.e("取消录音，当前状态: isRecording=$isRecording")
        audioRecorderManager?.cancelRecording()
        
        // 删除录音文件
        recordingFile?.let { file ->
            if (file.exists()) {
                file.delete()
                LogUtils.e("录音文件已删除: ${file.absolutePath}")
            }
        }
        
        // 重置状态
        isRecording = false
        isLongPressTriggered = false
        
        // 关闭录音弹窗并清理引用
        recordingPopup?.dismiss()
        recordingPopup = null
        recordingFile = null
        
        // 强制关闭XPopup弹窗
        try {
            // 通过反射获取XPopup实例并关闭
            val instance = XPopup::class.java.getDeclaredMethod("getInstance").invoke(null)
            val dismissMethod = instance?.javaClass?.getDeclaredMethod("dismiss")
            dismissMethod?.invoke(instance)
            LogUtils.e("强制关闭所有XPopup弹窗")
        } catch (e: Exception) {
            LogUtils.e("关闭XPopup弹窗失败: ${e.message}")
        }
        
        LogUtils.e("录音已取消")
    }

    /**
     * 显示录音弹窗
     */
    private fun showRecordingPopup() {
        // The popup reports how the gesture ended. NORMAL and NONE stop and keep a recording of at
        // least 3 s, with its length read later from the file. CANCEL discards the recording. SEND
        // keeps it with the measured time. Every branch clears isRecording, recordingFile and
        // recordingPopup.
        recordingPopup = RecordingPopup(requireContext()) { action ->
            LogUtils.e("录音弹窗回调: $action")
            when (action) {
                RecordingPopup.Action.NORMAL, RecordingPopup.Action.NONE -> {
                    // 正常结束录音
                    // 重置录音状态
                    isRecording = false
                    
                    // 计算录音时长
                    val recordingDuration = System.currentTimeMillis() - recordingStartTime
                    
                    // 停止录音并获取文件路径
                    val recordedFilePath = audioRecorderManager?.stopRecording()
                    
                    // A null path or a missing file adds nothing and shows no toast.
                    if (recordedFilePath != null) {
                        val file = File(recordedFilePath)
                        if (file.exists()) {
                            // 只有录音时长足够时才添加语音消息
                            if (recordingDuration >= 3000) {
                                addVoiceMessage(recordedFilePath)
                                LogUtils.e("录音正常结束，状态重置: isRecording=$isRecording")
                            } else {
                                // 录音时间太短，删除文件并显示提示
                                file.delete()
                                LogUtils.e("录音时间太短，已删除文件")
                                Toaster.show(getString(R.string.recording_restrictions))
                            }
                        }
                    }
                    
                    // 清理弹窗引用
                    recordingFile = null
                    recordingPopup = null
                }
                RecordingPopup.Action.CANCEL -> {
                    // 取消录音 - 停止录音但不保存
                    // 重置录音状态
                    isRecording = false
                    
                    // 停止录音但不保存
                    audioRecorderManager?.cancelRecording()
                    LogUtils.e("取消录音，停止录音，状态重置: isRecording=$isRecording")
                    
                    // 删除录音文件
                    recordingFile?.let { file ->
                        if (file.exists()) {
                            file.delete()
                            LogUtils.e("录音文件已删除: ${file.absolutePath}")
                        }
                    }
                    
                    // 清理弹窗引用
                    recordingFile = null
                    recordingPopup = null
                }
                RecordingPopup.Action.SEND -> {
                    // 发送录音
                    // 重置录音状态
                    isRecording = false
                    
                    // 计算录音时长
                    val recordingDuration = System.currentTimeMillis() - recordingStartTime
                    
                    // 停止录音并获取文件路径
                    val recordedFilePath = audioRecorderManager?.stopRecording()
                    
                    if (recordedFilePath != null) {
                        val file = File(recordedFilePath)
                        if (file.exists()) {
                            // 只有录音时长足够时才添加语音消息
                            if (recordingDuration >= 3000) {
                                // 检测是否是30秒自动发送，如果是则设置时长为30000ms
                                val finalDuration = if (recordingDuration >= 29000 && recordingDuration <= 31000) {
                                    // Times within a second of 30 s are shown as exactly 30000 ms.
                                    // For example, 30420 ms becomes 30000, while 28500 ms stays
                                    // 28500.
                                    LogUtils.e("检测到30秒自动发送，设置时长为30秒")
                                    30000L
                                } else {
                                    recordingDuration
                                }
                                addVoiceMessage(recordedFilePath, finalDuration)
                                LogUtils.e("录音已发送，状态重置: isRecording=$isRecording, 实际时长: ${recordingDuration}ms, 显示时长: ${finalDuration}ms")
                            } else {
                                // 录音时间太短，删除文件并显示提示
                                file.delete()
                                LogUtils.e("录音时间太短，已删除文件")
                                Toaster.show(getString(R.string.recording_restrictions))
                            }
                        }
                    }
                    
                    // 清理弹窗引用
                    recordingFile = null
                    recordingPopup = null
                }
            }
        }
        
        // 显示弹窗
        XPopup.Builder(requireContext())
            .navigationBarColor(requireContext().getColor(R.color.white))
            .isLightStatusBar(true)
            .hasShadowBg(true) // 启用阴影背景
            .asCustom(recordingPopup)
            .show()
    }

    /**
     * 录音按钮触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecordingTouchListener() {
        // Press-and-hold flow. DOWN schedules a check after 300 ms that starts recording or asks
        // for permission. MOVE forwards events to the popup while recording. UP and CANCEL drop
        // the pending check and choose between ignoring the lift, cancelling, or handing the lift
        // to the popup.
        binding.ivRecording.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.e("录音", "ACTION_DOWN")
                    // 重置状态
                    isRequestingPermission = false
                    isLongPressTriggered = false
                    touchDownTime = System.currentTimeMillis()  // 记录按下时间
                    
                    longPressRunnable = Runnable {
                        LogUtils.e("录音", "长按触发，检查权限")
                        isLongPressTriggered = true
                        
                        // 检查触摸时长，如果太短则不开始录音
                        val touchDuration = System.currentTimeMillis() - touchDownTime
                        // The press must have lasted at least 300 ms measured from touchDownTime;
                        // otherwise the runnable clears the flag and starts nothing.
                        if (touchDuration < 300) {  // 小于300ms不认为是有效长按
                            LogUtils.e("录音", "长按触发但触摸时长太短(${touchDuration}ms)，不开始录音")
                            isLongPressTriggered = false
                            return@Runnable
                        }
                        
                        // 直接检查权限状态
                        if (XXPermissions.isGranted(requireContext(), Permission.RECORD_AUDIO)) {
                            LogUtils.e("录音权限已获取，直接开始录音")
                            startRecording()
                        } else {
                            LogUtils.e("录音权限未获取，申请权限")
                            checkRecordingPermissionAndStart()
                        }
                    }
                    // The runnable is stored so that UP or CANCEL can remove it before it fires.
                    view.postDelayed(longPressRunnable, 300)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isRecording && isLongPressTriggered) {
                        // 将触摸事件传递给录音弹窗
                        handleRecordingTouch(event)
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogUtils.e("录音", "ACTION_UP or CANCEL")
                    view.removeCallbacks(longPressRunnable)
                    
                    // 如果正在申请权限，不处理松手事件
                    if (isRequestingPermission) {
                        LogUtils.e("录音", "正在申请权限，忽略松手事件")
                        return@setOnTouchListener true
                    }
                    
                    // 检查触摸时长，如果太短则直接取消录音
                    val touchDuration = System.currentTimeMillis() - touchDownTime
                    LogUtils.e("录音", "触摸时长: ${touchDuration}ms, isRecording=$isRecording, isLongPressTriggered=$isLongPressTriggered")
                    
                    // A lift under 1 s always ends here. If recording has begun by 100 ms later,
                    // it is cancelled with the restriction toast, and the popup never sees this
                    // lift.
                    if (touchDuration < 1000) {  // 识别为短暂触摸
                        LogUtils.e("录音", "触摸时间太短，延迟检查并取消录音")
                        
                        // 延迟检查状态，确保录音真正开始
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (isRecording) {
                                LogUtils.e("录音", "延迟检查：触摸时间太短，取消录音")
                                cancelRecording()
                                Toaster.show(getString(R.string.recording_restrictions))
                            }
                        }, 100)
                        return@setOnTouchListener true
                    }
                    
                    // Lifts of 1 s or more go to the popup, whose callback stops or cancels the
                    // recording. Without a popup, a recording younger than 3 s is cancelled.
                    if (recordingPopup != null) {
                        // 录音弹窗已经显示，将触摸事件传递给录音弹窗
                        LogUtils.e("录音", "弹窗已弹出，处理松手事件")
                        handleRecordingTouch(event)
                    } else {
                        // 录音弹窗还没显示，取消录音
                        if (isRecording && touchDuration < 3000) {
                            LogUtils.e("录音", "录音刚开始但弹窗还没弹出，直接取消录音")
                            cancelRecording()
                            Toaster.show(getString(R.string.recording_restrictions))
                        } else if (isLongPressTriggered && !isRecording) {
                            // 长按已触发但录音还没开始，忽略此次触摸事件
                            LogUtils.e("录音", "长按已触发但录音还没开始，忽略短暂触摸")
                            isLongPressTriggered = false
                        }
                    }
                    // Cleared on every handled lift, so the next press starts from a clean state.
                    isLongPressTriggered = false
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 检查录音权限并开始录音
     */
    private fun checkRecordingPermissionAndStart() {
        // A grant does not start recording: the flag is cleared and the user must long-press
        // again. isRequestingPermission makes the touch listener ignore the lift that happens
        // while the dialog is shown.
        isRequestingPermission = true
        LogUtils.e("录音", "开始申请录音权限")
        XXPermissions.with(requireActivity())
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                LogUtils.e("录音权限结果: $allGranted")
                isRequestingPermission = false
                
                if (allGranted) {
                    LogUtils.e("录音权限已获取，等待用户再次长按开始录音")
                    // 重置状态，让用户重新长按来开始录音
                    isLongPressTriggered = false
                } else {
                    LogUtils.e("录音权限被拒绝")
                    Toaster.show("需要录音权限才能录制音频")
                    // 重置状态
                    isLongPressTriggered = false
                }
            }
    }
    
    /**
     * 重置权限申请状态
     */
    private fun resetPermissionRequestState() {
        // Clears both press flags back to the state that ACTION_DOWN starts from.
        LogUtils.e("录音", "手动重置权限申请状态")
        isRequestingPermission = false
        isLongPressTriggered = false
    }

    /**
     * 开始上传并分析
     */
    private fun startFakeUpload(voiceMessage: MessageModel, position: Int) {
        // 设置消息状态为上传中
        voiceMessage.uploadStatus = MessageModel.UploadStatus.UPLOADING
        messageAdapter.notifyItemChanged(position, "uploading")

        // 设置当前上传消息
        currentUploadingMessage = voiceMessage
        // currentUploadingMessage is set before the request, so recording and retries are refused
        // until analysisFailed or the stream's end marker clears it. sessionId is whatever
        // sessionStartSuccess last stored.
        mPresenter!!.analysis(animalType!!, sessionId,voiceMessage.audioFilePath)

    }

    /**
     * 假的分析流程
     */
    private fun startFakeAnalyze(voiceMessage: MessageModel, position: Int) {
        // Marks a message as analysing and refreshes its row with the analyzing payload; no
        // request is sent here.
        voiceMessage.analyzeStatus = MessageModel.AnalyzeStatus.ANALYZING
        messageAdapter.notifyItemChanged(position, "analyzing")
        
    }


    /**
     * 更新空状态显示
     */
    private fun updateEmptyStateVisibility() {
        // Shows the placeholder only when the chat list holds no messages.
        val hasData = messageAdapter.data.isNotEmpty()
        val emptyView = binding.layoutEmpty
        
        emptyView.visibility = if (hasData) View.GONE else View.VISIBLE
        
        LogUtils.e("更新空状态显示: hasData=$hasData, visibility=${if (hasData) "GONE" else "VISIBLE"}")
    }

    /**
     * 从本地缓存恢复数据
     */
    private fun restoreDataFromLocal() {
        // Runs from initView. It reads the saved JSON, repairs each message's state for a fresh
        // screen, and then replaces the adapter list.
        try {
            // Uses the same key as saveDataToLocal, so history is kept separately for each animal
            // type and each stored UUID.
            val key = "voice_recognition_data_${animalType}_${SharedPreferencesUtils.getUUID()}"
            val jsonString = SharedPreferencesUtils.getString(key, "")
            
            if (jsonString.isNotEmpty()) {
                // dataType lets Gson build MessageModel elements instead of generic maps.
                val messages: List<MessageModel> = gson.fromJson(jsonString, dataType)
                if (messages.isNotEmpty()) {
                    // 重置部分消息状态（如果之前是正在分析或播放状态）
                    messages.forEach { message ->
                        // 修复成功消息的舒缓音乐状态
                        if (message.uploadStatus == MessageModel.UploadStatus.SUCCESS && 
                            message.analyzeResultLines != null &&
                            message.analyzeResultLines?.isNotEmpty() == true) {
                            
                            // A saved success with result text is shown as a finished analysis,
                            // and its music button state is repaired. The no-result marker clears
                            // tagId, and a positive tagId means the request was already made.
                            message.analyzeStatus = MessageModel.AnalyzeStatus.SUCCESS
                            val fullText = message.analyzeResultLines?.joinToString("") ?: ""
                            
                            // 检查是否包含"无对应结果"
                            if (fullText.contains("情绪状态:无对应结果")) {
                                LogUtils.e("检测到历史数据中包含'无对应结果'，重置舒缓音乐状态: tagId=${message.tagId}")
                                message.tagId = 0
                                message.isSoothingMusicRequested = false
                            } else if (message.tagId > 0 && !message.isSoothingMusicRequested) {
                                // 如果有tagId但缺少isSoothingMusicRequested标记，自动修复
                                LogUtils.e("检测到历史数据中的tagId但缺少isSoothingMusicRequested标记，自动修复: tagId=${message.tagId}")
                                message.isSoothingMusicRequested = true
                            }
                            
                            LogUtils.e("恢复成功消息的舒缓音乐状态: tagId=${message.tagId}, isSoothingMusicRequested=${message.isSoothingMusicRequested}")
                            // return@forEach only moves on to the next message, so completed items
                            // are not also tested by the interrupted-state rule below.
                            return@forEach
                        }
                        
                        // 如果消息状态是正在上传或正在分析，重置为失败
                        if (message.uploadStatus == MessageModel.UploadStatus.UPLOADING || 
                            message.analyzeStatus == MessageModel.AnalyzeStatus.ANALYZING ||
                            (message.uploadStatus == MessageModel.UploadStatus.SUCCESS && 
                             (message.analyzeResultLines == null || message.analyzeResultLines?.isEmpty() == true))) {
                            
                            LogUtils.e("检测到未完成的消息，状态改为失败: ${message.audioFilePath}, 原上传状态: ${message.uploadStatus}, 原分析状态: ${message.analyzeStatus}")
                            // An item saved mid-upload, mid-analysis, or as a success without text
                            // cannot resume. It is shown as failed instead, and can be retried
                            // from its row.
                            message.uploadStatus = MessageModel.UploadStatus.FAIL
                            message.hasFailedBefore = true
                            message.analyzeStatus = MessageModel.AnalyzeStatus.NONE
                            // 重置舒缓音乐相关状态
                            message.tagId = 0
                            message.isSoothingMusicRequested = false
                        }
                    }
                    
                    // 设置适配器数据
                    messageAdapter.setList(messages)

                    LogUtils.e("从本地恢复数据成功: animalType=$animalType, userUUID=${SharedPreferencesUtils.getUUID()}, 消息数量=${messages.size}")
                    
                    // 更新空状态显示
                    updateEmptyStateVisibility()
                    
                    // 滚动到底部
                    binding.rvMessage.post {
                        // Scrolling is posted so that it runs after the list has laid out the
                        // restored rows.
                        messageAdapter.smartScrollToBottom()
                    }
                }
            }
        } catch (e: Exception) {
            // A cache that cannot be read or parsed leaves the list as it was.
            LogUtils.e("从本地恢复数据失败: ${e.message}")
        }
    }

    /**
     * 重试上传
     */
    private fun retryUpload(messageModel: MessageModel, position: Int) {
        
        // 检查是否有正在上传的消息，如果有则禁止重试
        if (currentUploadingMessage != null) {
            // Only one message may be in flight at a time. The check is repeated after the 500 ms
            // delay because a recording may have started in between.
            LogUtils.e("有消息正在上传中，禁止重试")
            Toaster.show("正在分析中，请稍后再试")
            return
        }
        
        // 重置状态为重试中
        messageModel.uploadStatus = MessageModel.UploadStatus.RETRYING
        // The RETRYING state is what the row shows during the 500 ms wait.
        messageAdapter.notifyItemChanged(position, "retrying")
        
        // 延迟一点时间再重新开始，给用户视觉反馈
        uploadHandler.postDelayed({
            // 再次检查，防止在延迟期间有其他消息开始上传
            if (currentUploadingMessage != null) {
                LogUtils.e("延迟期间有其他消息开始上传，取消重试")
                messageModel.uploadStatus = MessageModel.UploadStatus.FAIL
                messageAdapter.notifyItemChanged(position, "fail")
                return@postDelayed
            }
            // 清空之前的分析结果
            messageModel.analyzeResultLines?.clear()
            // The old text is replaced with a fresh list, and the typing and soothing-music flags
            // are reset. The typing-complete callback will therefore request music again for the
            // new result.
            messageModel.analyzeResultLines = mutableListOf()
            
            // 重置打字机状态
            messageAdapter.resetProcessedState(position)

            // 重置舒缓音乐打字机状态（重试时允许重新调用接口）
            messageModel.hasCompletedTyping = false
            messageModel.tagId = 0
            messageModel.isSoothingMusicRequested = false
            
            // 重新开始上传流程
            messageModel.uploadStatus = MessageModel.UploadStatus.UPLOADING
            currentUploadingMessage = messageModel
            messageAdapter.notifyItemChanged(position, "uploading")
            
            messageModel.analyzeStatus = MessageModel.AnalyzeStatus.ANALYZING
            messageAdapter.notifyItemChanged(position, "analyzing")
            // Retry sets ANALYZING itself before the request. History is saved with these states,
            // so a restart before completion would mark the message as failed again.
            mPresenter!!.analysis(animalType!!, sessionId,messageModel.audioFilePath)

            saveDataToLocal()
        }, 500) // 延迟500ms
    }

    /**
     * 保存数据到本地缓存
     */
    private fun saveDataToLocal() {
        // Serializes every message in the adapter, whatever its state, and overwrites the key for
        // this animal type and UUID. A Gson or storage exception is logged and the save is
        // skipped.
        try {
            // 筛选出正在上传的消息（结果未被使用，全部消息都会保存）
            val allMessages = messageAdapter.data.toList()
            val filteredMessages = allMessages.filter { message ->
                message.uploadStatus == MessageModel.UploadStatus.UPLOADING
            }
            
            if (filteredMessages.isEmpty()) {
            }
            
            val jsonString = gson.toJson(allMessages)
            val key = "voice_recognition_data_${animalType}_${SharedPreferencesUtils.getUUID()}"
            SharedPreferencesUtils.putString(key, jsonString)
        } catch (e: Exception) {
            LogUtils.e("保存数据到本地失败: ${e.message}")
        }
    }

    /**
     * 播放演示语音
     */
    private fun playDemoVoice(url: String, position: Int) {
        // Plays a demo URL for a mood or attract item. The encoded position is decoded back, so -3
        // gives mood item 2 and 1004 gives attract item 4. The highlight is set before other sound
        // is stopped, so it survives the stop.
        LogUtils.e("播放演示音频: $url, position: $position")
        
        // 如果其他fragment正在播放，先停止
        playStateManager?.stopOtherFragmentsPlayback(this)
        
        // 设置当前适配器的播放位置，避免状态不一致
        if (position < 0) {
            // moodAdapter的位置（负数）
            val adapterPosition = -position - 1
            moodAdapter.setCurrentPosition(adapterPosition)
            LogUtils.e("设置moodAdapter位置: $adapterPosition")
        } else {
            // attractAdapter的位置（正数，大于1000）
            val adapterPosition = position - 1000
            attractAdapter.setCurrentPosition(adapterPosition)
            LogUtils.e("设置attractAdapter位置: $adapterPosition")
        }
        
        // 停止当前fragment的其他播放，但不重置适配器状态
        stopCurrentFragmentAudioExceptAdapter(position < 0, position >= 0)
        
        // 设置新的监听器
        audioPlayerManager.setOnPlayStateListener(object : AudioPlayerManager.OnPlayStateListener {
            override fun onPlayStart() {
                LogUtils.e("CatSoundFragment - 演示音频播放开始")
                isPlayingAudio = true
            }
            
            // On completion, both grid highlights are cleared and the listener is removed, so
            // later callbacks from the shared player no longer reach this fragment.
            override fun onPlayComplete() {
                LogUtils.e("CatSoundFragment - 演示音频播放完成")
                isPlayingAudio = false
                // 打印当前适配器状态
                val moodPosition = moodAdapter.getCurrentPosition()
                val attractPosition = attractAdapter.getCurrentPosition()
                LogUtils.e("CatSoundFragment - 播放完成：moodAdapter当前位置: $moodPosition, attractAdapter当前位置: $attractPosition")
                
                // 重置适配器状态
                moodAdapter.resetState()
                attractAdapter.resetState()
                currentPlayingPosition = -1
                // 重置播放状态
                audioPlayerManager.setOnPlayStateListener(null)
            }
            
            // On error, only a grid that has a highlighted item is reset.
            override fun onPlayError(error: String) {
                LogUtils.e("CatSoundFragment - 演示音频播放错误: $error")
                isPlayingAudio = false
                // 打印当前适配器状态
                val moodPosition = moodAdapter.getCurrentPosition()
                val attractPosition = attractAdapter.getCurrentPosition()
                LogUtils.e("CatSoundFragment - 播放错误：moodAdapter当前位置: $moodPosition, attractAdapter当前位置: $attractPosition")
                
                // 只重置有播放位置的适配器状态
                if (moodPosition != -1) {
                    LogUtils.e("CatSoundFragment - 播放错误：重置moodAdapter状态")
                    moodAdapter.resetState()
                }
                if (attractPosition != -1) {
                    LogUtils.e("CatSoundFragment - 播放错误：重置attractAdapter状态")
                    attractAdapter.resetState()
                }
                currentPlayingPosition = -1
                // 重置播放状态
                audioPlayerManager.setOnPlayStateListener(null)
            }
        })
        
        // 开始播放
        audioPlayerManager.playAudio(url, requireContext())
        // Written after playAudio, replacing the -1 that stopCurrentFragmentAudioExceptAdapter
        // set. The manager is then told the encoded position.
        currentPlayingPosition = position
        
        // 通知播放状态管理器
        playStateManager?.onFragmentPlayStateChanged(this, true, position)
    }

    /**
     * 停止当前Fragment的音频播放
     */
    private fun stopCurrentFragmentAudio() {
        // Full local stop: the player, the flags, both grid highlights and any message row in
        // PLAYING. Unlike stopCurrentPlayback, it does not notify the manager.
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stopAudio()
        }
        
        currentPlayingPosition = -1
        isPlayingAudio = false
        
        // 重置所有适配器的播放状态
        moodAdapter.resetState()
        attractAdapter.resetState()
        
        // 重置所有消息的播放状态
        messageAdapter.data.forEachIndexed { index, message ->
            if (message.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$index")
                message.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(index, false)
                messageAdapter.resetPlayProgress(index)
            }
        }
    }
    
    /**
     * 停止当前Fragment的其他播放，但保持适配器状态
     */
    private fun stopCurrentFragmentAudioExceptAdapter(keepMoodAdapter: Boolean = false, keepAttractAdapter: Boolean = false) {
        // Stops the player and clears message rows but leaves both grid highlights alone. This
        // lets playDemoVoice keep the highlight it has just set.
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stopAudio()
        }
        
        currentPlayingPosition = -1
        isPlayingAudio = false
        
        // 只重置voiceEmotionRecognitionAdapter的播放状态
        messageAdapter.data.forEachIndexed { index, message ->
            if (message.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$index")
                message.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(index, false)
                messageAdapter.resetPlayProgress(index)
            }
        }
        
        // 注意：不重置moodAdapter和attractAdapter，保持它们的状态
    }
    
    /**
     * 停止当前播放（供外部调用）
     */
    fun stopCurrentPlayback() {
        // Public so it can be called from outside the class; onDestroy also calls it. It resets
        // everything stopCurrentFragmentAudio does, then reports false with position -1 to the
        // manager.
        LogUtils.e("停止当前Fragment的播放")
        
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.stopAudio()
        }
        
        currentPlayingPosition = -1
        isPlayingAudio = false
        
        // 重置所有适配器的播放状态
        moodAdapter.resetState()
        attractAdapter.resetState()
        
        // 重置所有消息的播放状态
        messageAdapter.data.forEachIndexed { index, message ->
            if (message.uploadStatus == MessageModel.UploadStatus.PLAYING) {
                LogUtils.e("重置消息播放状态: position=$index")
                message.uploadStatus = MessageModel.UploadStatus.SUCCESS
                messageAdapter.updatePlayButtonState(index, false)
                messageAdapter.resetPlayProgress(index)
            }
        }
        
        // 通知播放状态管理器
        playStateManager?.onFragmentPlayStateChanged(this, false, -1)
    }
    
    /**
     * 设置播放状态管理器
     */
    fun setPlayStateManager(manager: PlayStateManager) {
        // Without a manager, the cross-fragment stop and notify calls are skipped.
        this.playStateManager = manager
    }

    /**
     * Appends one chunk to the in-flight message with every '$' removed and a newline added. It
     * marks the upload SUCCESS so typing can start and refreshes the row with the typing payload.
     * A chunk containing '$' is the end marker: analysis becomes SUCCESS and the gate is cleared.
     * For example, the chunk 'abc$' appends 'abc\n' and ends the stream. Chunks that arrive with
     * no message in flight are dropped.
     */
    private fun addStreamingData(result:String) {
        LogUtils.e("addStreamingData被调用，参数: '$result'")
        LogUtils.e("currentUploadingMessage状态: ${currentUploadingMessage != null}")

        // 检查 currentUploadingMessage 的状态
        if (currentUploadingMessage != null) {
            LogUtils.e("流式返回:$result")

            // 确保analyzeResultLines已初始化
            if (currentUploadingMessage!!.analyzeResultLines == null) {
                currentUploadingMessage!!.analyzeResultLines = mutableListOf()
            }
            // 累积文本，移除$符号
            currentUploadingMessage!!.analyzeResultLines?.add(result.replace("$", "") + "\n")
            LogUtils.e("添加流式数据: '$result' -> '${result.replace("$", "")}'")

            // 验证analyzeResultLines是否正确更新
            LogUtils.e("当前analyzeResultLines大小: ${currentUploadingMessage!!.analyzeResultLines?.size}")
            LogUtils.e("analyzeResultLines内容: ${currentUploadingMessage!!.analyzeResultLines?.joinToString("|")}")

            // 设置上传状态为SUCCESS，让打字机效果开始显示
            currentUploadingMessage!!.uploadStatus = MessageModel.UploadStatus.SUCCESS

            // 通知适配器更新打字机效果，只更新分析状态文字部分
            val messagePosition = messageAdapter.data.indexOf(currentUploadingMessage!!)
            if (messagePosition != -1) {
                currentUploadingMessage!!.let {
                    messageAdapter.notifyItemChanged(messagePosition, "typing")
                }
            } else {
                LogUtils.e("错误：找不到消息位置，无法调用notifyItemChanged")
            }

            // 检查是否包含$符号（流式传输结束标记）
            if (result.contains("$")) {
                LogUtils.e("检测到结束符，完成流式传输")

                // 流式传输完成，设置最终状态
                currentUploadingMessage!!.analyzeStatus = MessageModel.AnalyzeStatus.SUCCESS

                // 重置上传状态，允许下一次录音
                currentUploadingMessage = null
                LogUtils.e("流式传输真正完成，重置currentUploadingMessage，允许再次录音")

                // 保存到本地缓存
                saveDataToLocal()
            }
        }
    }

    private fun soothingMusic(
        messageModel: MessageModel,
        position: Int,
        fullText: String
    ) {

        // Messages whose text contains the no-result marker get no request and no AI logo. Others
        // get the logo payload, and the presenter reports back through soothingMusicSuccess with
        // the same message and position.
        if (!fullText.contains("情绪状态:无对应结果")) {
            messageAdapter.notifyItemChanged(
                position,
                "ai_logo_show"
            )

            mPresenter!!.soothingMusic(
                animalType!!,
                fullText,
                messageModel, position
            )
        } else {
            LogUtils.e("无对应结果不做后续操作")
        }
    }

    override fun sessionStartFailure() {
    }

    override fun sessionStartSuccess(id: String) {
        // Stored for all later analysis requests, including retries.
        sessionId = id
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast makes any other presenter type fail with a ClassCastException.
        mPresenter = presenter as CatSoundContract.Presenter
    }

    override fun soothingMusicFailure() {
    }

    override fun soothingMusicSuccess(
        response: String,
        messageModel: MessageModel,
        position: Int
    ) {
        // A successful response stores tag_id, or 0 when data is missing, marks the request as
        // done and saves. A positive tag shows the button through the soothing_music payload, and
        // 0 hides it. Failed or unparsable responses change nothing.
        val soothingMusicBean = GsonUtils.fromJson(response, SoothingMusicBean::class.java)
        
        if (soothingMusicBean != null) {
            if (soothingMusicBean.success) {
                val tagId = soothingMusicBean.data?.tag_id ?: 0
                LogUtils.e("舒缓音乐接口成功 - position: $position, tagId: $tagId")
                
                // 更新messageModel的tagId
                messageModel.tagId = tagId
                messageModel.isSoothingMusicRequested = true
                LogUtils.e("MessageModel.tagId已更新为: ${messageModel.tagId}")
                
                // 保存到本地缓存
                saveDataToLocal()
                
                if (tagId > 0) {
                    // 只更新舒缓音乐按钮的显示，不触发全列表刷新
                    LogUtils.e("调用notifyItemChanged更新舒缓音乐按钮 - position: $position")
                    messageAdapter.notifyItemChanged(position, "soothing_music")
                } else {
                    // 如果tagId为0，隐藏按钮
                    LogUtils.e("tagId为0，隐藏舒缓音乐按钮 - position: $position")
                    messageAdapter.updateSoothingMusicButton(position, 0)
                }
            } else {
                LogUtils.e("舒缓音乐接口返回失败: ${soothingMusicBean.message}")
            }
        } else {
            LogUtils.e("舒缓音乐接口返回数据解析失败")
        }
    }

    override fun voiceDataFailure() {
        LogUtils.e("voiceData请求失败")
        // Shows the error placeholder and hides the mood section and its view-all button.
        dismissDialog()
        binding.layoutEmptyView.visibility = View.VISIBLE
        binding.tvViewAll.visibility = View.GONE
        binding.layoutMoodBg.visibility = View.GONE
    }

    override fun voiceDataSuccess(response: String) {
        dismissDialog()
        LogUtils.e("voiceDataSuccess: $response")
        val voiceDataItem = GsonUtils.fromJson(response, VoiceDataBean::class.java)
        if (voiceDataItem != null) {
            if (voiceDataItem.success && voiceDataItem.data.isNotEmpty()) {
                allMoodData.clear()
                allMoodData.addAll(voiceDataItem.data)
                
                // 设置初始数据
                val initialData = allMoodData.subList(0, if (allMoodData.size > initialMoodCount) initialMoodCount else allMoodData.size)
                // Shows the first min(size, 6) items, for example 4 of 4 or 6 of 10.
                moodAdapter.setList(initialData)
                LogUtils.e("设置初始数据: ${initialData.size}条")
            }
            // Any parsed response shows the mood section, even one with success false or no data.
            // Only an unparsable body shows the error placeholder.
            binding.layoutEmptyView.visibility = View.GONE
            binding.tvViewAll.visibility = View.VISIBLE
            binding.layoutMoodBg.visibility = View.VISIBLE
        }else{
            binding.layoutEmptyView.visibility = View.VISIBLE
            binding.tvViewAll.visibility = View.GONE
            binding.layoutMoodBg.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The type is stored under animal_type, the key that animalType reads lazily.
         */
        fun newInstance(type: Int): CatSoundFragment {
            val fragment = CatSoundFragment()
            fragment.arguments = bundleOf("animal_type" to type)
            return fragment
        }
    }

}
