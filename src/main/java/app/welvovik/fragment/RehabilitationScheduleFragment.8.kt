package app.welvovik.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.IntentionBean
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.bean.ResourceCountData
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.popup.SelectPetPopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.AgentChatContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.init
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import kotlin.collections.ArrayDeque
import org.json.JSONObject

class RehabilitationScheduleFragment : BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(), QCloudFlashRecognizerListener, TtsResultListener,
    AgentChatContract.View {

    private val compositeDisposable = CompositeDisposable()

    private var fileFlashRecognizer: QCloudFlashRecognizer? = null


    private var mediaPlayer: QCloudMediaPlayer? = null

    private val imageCropHelper : ImageCropHelper = ImageCropHelper()

    var page : Int = 0
    var limit : Int = 0

    private var lastMessageFiles : List<String>? = null

    companion object {
        fun newInstance() = RehabilitationScheduleFragment()
    }

    private var isOfflineAuth : Boolean = false
    private var ignoreOptionUntilNewStream = false
    @RequiresApi(34)
    override fun initView() {
        AgentChatContractImpl(this, requireContext(), lifecycle())

        // Sets up window insets handling for the input view before the binding is initialised.
        requireActivity().window?.let { InputView.init(it, Insets.Decor(true, true)) }

        // 预加载播放动效
        LottieAnimationHelper.preloadPlayAnimation()

        bindTtsController()

        initBinding()

    }

    override fun initData() {
        initAllData(false)
    }


    private var isAutoPlayingActive = false
    private var ttsIsDispatching = false // TTS是否正在被调用（防止重复调用）
    private var ttsPrefetchDispatched = false //TTS预加载调用
    private var pendingAnswerViewId: Int? = null // 当前等待响应的回答View ID
    private var conversationId : String? = null
    //回答
    // View映射：View ID -> View对象
    private val viewMap: MutableMap<Int, View> = mutableMapOf()
    // PublishSubject映射：View ID -> PublishSubject（用于处理每个View的思考内容流）
    private val thinkingSubjectMap = mutableMapOf<Int, PublishSubject<String>>()

    var agentSessionId = ""

    //智能体会话
    override fun  agentSessionSuccess(sessionId: String, userInput: String, isThinking: Int) {
        LogUtils.e("创建一个新的智能体对话")
        // A new session accepts option results again.
        ignoreOptionUntilNewStream = false
        agentSessionId = sessionId
        sidebarViewModel.updateCurrentSession(agentSessionId)
        streamingIsOver = false

        // 使用firstOrNull()安全获取第一个非null元素
        val firstFile = lastMessageFiles?.filterNotNull()?.firstOrNull() ?: ""
        if (!TextUtils.isEmpty(firstFile)) {
            mPresenter?.saveHistory(
                firstFile, 2, "user", sessionId, 2) {
                onFileHistorySaved(userInput, sessionId, isThinking)
            }
        }else {
            mPresenter?.saveHistory(
                userInput, 1, "user", sessionId, 1) {
                onTextHistorySaved(userInput, sessionId, isThinking)
            }
        }
    }

    //意图识别
    private var intentionResult: String? = ""
    private var optionResult: String? = ""
    override fun intentionSuccess(result: String) {
        LogUtils.e("意图识别获取成功$result")
        intentionResult = result
        getIntentionResultIsSuccess = true
        val bean = GsonUtils.fromJson(result, IntentionBean::class.java)
        // A missing or unparsable data block counts as 0, so no recommendation is shown.
        showRecommendation = bean?.data?.showRecommendation ?: 0
        // 需要展示推荐且流式输出已结束时，推送推荐模块
        if (showRecommendation == 1 && streamingIsOver) {
            itemDataModel.setItemData(AiInteractionEvent(1123780, result, ""))
        }
    }
    private var streamingIsOver = false
    private var getIntentionResultIsSuccess = false
    private var getOptionIsSuccess = false
    private var optionIsStart = false
    override fun agentSessionRelationSuccess(result: String) {
        mPresenter?.contentStats(agentSessionId)
        // Attached files apply to one message only, so the next message starts with none.
        lastMessageFiles = emptyList()
        val isUserInterrupted = this.isUserInterrupted
        // An option result is kept only while the user has not interrupted and no new stream is
        // being waited for. In every other case the stored result and its flags are cleared.
        if (!isUserInterrupted && !ignoreOptionUntilNewStream) {
            // 解析结果中的会话ID，解析失败时忽略
            runCatching {
                // optString returns an empty string when the key is absent, so the previous
                // conversationId is kept.
                val id = JSONObject(result).optString("conversation_id")
                if (id.isNotEmpty()) {
                    conversationId = id
                }
            }
            LogUtils.e("option get result Success==================$result")
            getOptionIsSuccess = true
            optionResult = result
            return
        }
        LogUtils.e("isUserInterrupted:$isUserInterrupted")
        LogUtils.e("ignoreOptionUntilNewStream:$ignoreOptionUntilNewStream")
        getOptionIsSuccess = false
        optionResult = ""
        optionIsStart = false
    }

    //获取免费提问剩余次数信息成功
    private var imageRemaining = 0;
    private var textRemaining = 0;
    override fun getContentStatsSuccess(resourceCountData : ResourceCountData) {
        imageRemaining = resourceCountData.imageRemaining
        textRemaining = resourceCountData.textRemaining
        binding.layoutBottomView.tvUploadCount.text =
            String.format(getString(R.string.upload_count), imageRemaining.toString())
    }
    override fun getContentStatsSuccessFail() {
    }

    override fun dismissAiDialog() {
        // Returns quietly when no answer is pending or its view has gone. viewMap is emptied in
        // onDestroyView.
        val answerViewId = pendingAnswerViewId ?: return
        val view = viewMap[answerViewId] ?: return
        // On interrupt the loading view is hidden even without content. Otherwise it is hidden
        // only once assistant text exists.
        if (isUserInterrupted) {
            view.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
        } else if (hasAssistantContent(view)) {
            hideLoadingInView(view)
        }
    }

    override fun dismissHistoryDialog() {
        LogUtils.e("dismissHistoryDialog")
        binding.agentLoadingView.stopRotateAnimation()
        binding.agentLoadingView.visibility = View.GONE
    }

    private val ttsSegmentQueue : ArrayDeque<String> = ArrayDeque<String>()
    private val autoTtsBuffer : StringBuilder = StringBuilder()

    override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {
        // A null auth info or a null error counts as a failed offline auth.
        if (offlineAuthInfo?.error?.code == AuthErrorCode.OFFLINE_AUTH_SUCCESS.code) {
            isOfflineAuth = true
        } else {
            isOfflineAuth = false
        }
        LogUtils.e("offlineAuthInfo error.code：${offlineAuthInfo?.error?.code}, isOfflineAuth: ${isOfflineAuth}")
    }

    override fun onError(error: TtsError?, utteranceId: String?, text: String?) {
        LogUtils.e("onError：${error?.code}")
        LogUtils.e("onError：${error?.message}")
        ttsIsDispatching = false
        ttsPrefetchDispatched = false

        // 清空当前播放内容
        MediaPlayerHandler.clearCurrentPlayingContent()
        // 尝试播放队列中的下一段
        playNextTtsSegmentIfNeeded()
        // 先检查是否还有内容待播放
        if (ttsSegmentQueue.isEmpty()) {
            // 确认无内容后再重置
            isAutoPlayingActive = false
            manualPlayInProgress = false
            // The states sent here are 0 on full reset, 1 on pause and 2 while playing, as in the
            // player callbacks.
            mediaPlayerModel.getMediaPlayerInfo(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // TtsController is released on every pause. onResume binds it again through
        // bindTtsController.
        mediaPlayer?.StopPlay()
        TtsController.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理回答相关数据
        viewMap.clear()
        thinkingSubjectMap.clear()

        // The player exists only after initListen, so release is skipped when it was never
        // created.
        if (mediaPlayer != null){
            mediaPlayer?.StopPlay()
            TtsController.release()
        }

        // clear rather than dispose, so the container can take new subscriptions if the view is
        // rebuilt.
        compositeDisposable.clear()
    }

    val selectMyPetPopup by lazy { SelectPetPopup(requireContext()) }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initListen() {
        // The recognizer is built once per fragment instance and survives view recreation.
        if (fileFlashRecognizer == null) {
            fileFlashRecognizer = QCloudFlashRecognizer(
                "YOUR_APP_ID",
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY"
            )
            fileFlashRecognizer!!.setCallback(this)
        }

        EventBus.getFlowable(RefreshPetEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onRefreshPetEvent(event) }

        mediaPlayer = QCloudMediaPlayer(object : QCloudPlayerCallback {
            override fun onTTSPlayStart() {
                LogUtils.e("开始播放")
                isAutoPlayingActive = true
                mediaPlayerModel.getMediaPlayerInfo(2)
                // On the first start of a segment, the next one is dispatched once so it is
                // synthesized while this one plays. The flag is cleared again in wait, stop and
                // the error callbacks.
                if (!ttsPrefetchDispatched) {
                    ttsPrefetchDispatched = true
                    playNextTtsSegmentIfNeeded()
                }
            }
            override fun onTTSPlayResume() {
                LogUtils.e("恢复播放")
                mediaPlayerModel.getMediaPlayerInfo(2)
            }
            override fun onTTSPlayPause() {
                LogUtils.e("暂停播放")
                isAutoPlayingActive = false
                mediaPlayerModel.getMediaPlayerInfo(1)
            }
            // 播放等待回调：当前音频播完，等待下一条音频数据时触发
            override fun onTTSPlayWait() {
                LogUtils.e("播放完成，等待音频数据")
                // 播放完当前音频，尝试播放队列中的下一段
                ttsIsDispatching = false
                ttsPrefetchDispatched = false

                playNextTtsSegmentIfNeeded()

                val hasBufferedText = autoTtsBuffer.isNotEmpty()
                // Reset only when nothing is left: no queued segment, no dispatch started by the
                // call above, and no buffered text still waiting to be split. Checking before
                // playNextTtsSegmentIfNeeded would stop playback while a segment is about to go
                // out.
                if (ttsSegmentQueue.isEmpty() && !ttsIsDispatching && !hasBufferedText) {
                    // 所有音频播放完成，队列为空，无缓冲文本，彻底重置所有状态
                    isAutoPlayingActive = false
                    manualPlayInProgress = false
                    MediaPlayerHandler.clearCurrentPlayingContent()
                    mediaPlayerModel.getMediaPlayerInfo(0)
                } else {
                    // 队列还有内容，保持播放状态
                    mediaPlayerModel.getMediaPlayerInfo(2)
                }
            }
            override fun onTTSPlayStop() {
                LogUtils.e("播放停止，内部队列已清空")
                ttsIsDispatching = false
                ttsPrefetchDispatched = false
                playNextTtsSegmentIfNeeded()

                // 检查队列总状态
                val hasBufferedText = autoTtsBuffer.isNotEmpty()
                // Same rule as the wait callback, except that 2 is not re-sent here when content
                // remains.
                if (ttsSegmentQueue.isEmpty() && !ttsIsDispatching && !hasBufferedText) {
                    // 队列和缓冲区文本都已空，彻底重置TTS及UI状态
                    isAutoPlayingActive = false
                    manualPlayInProgress = false
                    MediaPlayerHandler.clearCurrentPlayingContent()
                    mediaPlayerModel.getMediaPlayerInfo(0)
                }
            }
            override fun onTTSPlayNext(text: String?, utteranceId: String?) {
            }
            override fun onTTSPlayProgress(currentWord: String?, currentIndex: Int) {
            }
            override fun onTTSPlayError(error: QPlayerError?) {
                LogUtils.e("播放器发生异常")

                ttsIsDispatching = false
                ttsPrefetchDispatched = false

                // 尝试继续播放队列中的下一段
                playNextTtsSegmentIfNeeded()

                // 检查队列总状态
                val hasBufferedText = autoTtsBuffer.isNotEmpty()
                // Even after a player error, the state is reset only when the queue, the dispatch
                // flag and the buffer are all empty. Otherwise the next segment keeps playing.
                if (ttsSegmentQueue.isEmpty() && !ttsIsDispatching && !hasBufferedText) {
                    // 只有当队列和缓冲区文本都空时才重置
                    isAutoPlayingActive = false
                    manualPlayInProgress = false
                    MediaPlayerHandler.clearCurrentPlayingContent()
                    mediaPlayerModel.getMediaPlayerInfo(0)

                }
            }
        })
        binding.layoutBottomView.linPetInfo.setDebounceClickListener {
            onPetInfoClick()
        }

        EventBus.getFlowable(LoginOutEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onLoginOutEvent(event) }


        EventBus.getFlowable(CurrentPageEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onCurrentPageEvent(event) }

    }

    override fun onChunk(chunk: ByteBuffer?) {
    }

    private var isUserInterrupted = false
    private var showRecommendation = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 69 is handled here, and its result goes to imageCropHelper.
            69 -> {
                // 处理裁剪返回结果
                imageCropHelper.handleCropResult(requestCode, resultCode, data, object :
                    ImageCropHelper.CropCallback {
                    override fun onCropSuccess(croppedImagePath: String) {
                        // 裁剪成功，添加到输入框
                        handleSelectedImagePath(croppedImagePath)
                    }

                    override fun onCropCancel() {
                        // 用户取消裁剪
                        Toaster.show("裁剪取消")
                    }

                    override fun onCropError(error: String) {
                        // 裁剪失败
                        Toaster.show("裁剪失败: $error")
                    }
                    })
            }

        }


    }

    override fun onResume() {
        super.onResume()
        // A logged-out user and a user with no pets both get the empty-pet state.
        if (!SharedPreferencesUtils.getIsLogin() || SharedPreferencesUtils.allPet.isNullOrEmpty()) {
            setEmptyPet()
        }
        mPresenter?.sidebarSession(limit, page)
        bindTtsController()
        // agentSessionId is empty until the first session is created.
        mPresenter?.contentStats(agentSessionId)
    }

    private var manualPlayInProgress = false

}
