/*
 * Runs a chat screen with an AI agent. Typed text, recorded speech and cropped photos all pass the
 * checks in addMyText. Presenter calls then start or continue a session, and the presenter reports
 * streamed answer chunks back through agentSessionAnswerSuccess, which builds one answer view per
 * reply and routes text into a shared Rx subject. When voice broadcast is on, the same chunks are
 * cut into sentences and queued. They are sent one at a time to the TTS controller, and the
 * synthesized audio is passed to a QCloudMediaPlayer whose callbacks pull the next segment. Many
 * flags (streamingIsOver, isUserInterrupted, pendingAnswerViewId, ttsIsDispatching and the
 * option/intention results) are shared across these paths and are reset together by
 * interruptStreaming and initAllData.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.popup.BuildFailurePopup
import app.welvovik.popup.PetProfilePopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.welvovik.adapter.IntelligentAgentWelcomeAdapter
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.BaseItem
import app.welvovik.presenter.RehabilitationSidebarViewModel
import com.tencent.cloud.libqcloudtts.TtsMode
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.welvovik.bean.RecordBean
import app.welvovik.presenter.ItemDataModel
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.widget.CustomTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.hjq.shape.layout.ShapeLinearLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.popup.BaseExitPopup
import app.welvovik.widget.RecordButton
import app.welvovik.widget.setDebounceClickListener
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.linearEditorOffset
import com.beltavio.inputview.notifyToggle
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.launch
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.setDispatchTouchEventEnabled
import com.hjq.permissions.XXPermissions
import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.text.InputFilter
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import app.welvovik.bean.ProfilesBean
import app.welvovik.popup.SelectPetPopup
import app.welvovik.ui.VideoAnalysisActivity
import app.welvovik.utils.PictureUtils
import com.hjq.permissions.Permission
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.random.Random
import androidx.annotation.RequiresApi
import app.welvovik.bean.IntentionBean
import app.welvovik.bean.ResourceCountData
import app.welvovik.presenter.AgentChatContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.init
import java.nio.ByteBuffer
import org.json.JSONObject
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.AudioToTextBean
import app.welvovik.bean.HealthReportsBean
import app.welvovik.bean.UploadBreedImageBean

/**
 * Chat screen that also receives speech recognition and TTS callbacks and acts as the presenter's
 * view. Most of its state is reset together in interruptStreaming.
 * 康复计划Fragment
 * 负责处理与AI智能代理的交互、文本、语音等功能
 */
class RehabilitationScheduleFragment :
    BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    AgentChatContract.View, TtsResultListener, QCloudFlashRecognizerListener {

    companion object {
        private const val RANDOM_NUMBER_MAX = 100 

        /** 动画持续时间（毫秒） */
        private const val ANIMATION_DURATION = 300L
        /** 分页查询每页默认数量 */
        private const val DEFAULT_LIMIT = 20
        /** 分页查询默认页码 */
        private const val DEFAULT_PAGE = 1
        /**
         * Takes no arguments; the pet, login state and quotas are read from SharedPreferencesUtils
         * and the view models after creation.
         */
        fun newInstance(): RehabilitationScheduleFragment {
            return RehabilitationScheduleFragment()
        }
    }

    /**
     * Flipped by the layoutDeepThinking button. When true, think blocks are stripped from manual
     * playback, filtered out of streamed TTS text, and sessionStart receives 1 instead of 0 as its
     * last argument.
     */
    private var isOpenDeepseek = false //是否开启深度思考
    //推荐问题
    private var showRecommendation = 0

    /**
     * Local copy of the image quota. It starts at 2, is overwritten by getContentStatsSuccess and
     * drops by one when a message is sent with a file attached. The camera and gallery buttons
     * refuse once it reaches 0.
     */
    private var imageRemaining: Int = 2

    /**
     * Text quota: initAllData resets it to 100, the server counts replace it, and it drops by one
     * per message that passes the sensitive-word check. At 0 or below, addMyText shows
     * BuildFailurePopup instead of sending.
     */
    private var textRemaining: Int = 100

    /**
     * Read once when the fragment is built, then replaced by the pet picker and by profiles(). It
     * is sent with every sessionStart and agentChat call.
     */
    private var petProfileId: Int = SharedPreferencesUtils.getCurrentPetProfileId()
    /**
     * Only written by onOfflineAuthInfo; it becomes true only when the auth error code equals
     * OFFLINE_AUTH_SUCCESS.
     */
    private var isOfflineAuth = false

    /**
     * Receives playback state codes through getMediaPlayerInfo: 2 while a segment plays or more
     * are queued, 1 on pause, 0 once queue, buffer and player are all idle.
     */
    private val mediaPlayerModel: MediaPlayerModel by viewModels()

    /**
     * Set to status 1 each time the user sends a message. It is also handed to the option and
     * answer helpers.
     */
    private val optionRemoveModel: OptionRemoveModel by viewModels()


    /**
     * Event channel inside the fragment: AI_OPTION, INTENTION, CLOSE_DRAWER and recording states
     * posted here are handled by handleInteractionEvent through the observer set up in addView.
     */
    private val itemDataModel: ItemDataModel by viewModels()


    /**
     * Scoped to the activity, so the sidebar shares the same instance. It is internal so the
     * sidebar observer can reach it.
     */
    internal val sidebarViewModel: RehabilitationSidebarViewModel by activityViewModels()

    /**
     * Created in initListen. onSynthesizeData and the answer and history helpers use it with !!,
     * so it must exist before audio or answers arrive.
     */
    private var mediaPlayer : QCloudMediaPlayer? = null

    private var mTtsController: TtsController? = null

    /**
     * Fixed recognition options built once. Each finished recording then writes its own path,
     * format and hotword flag into this same object before recognize(), so only the latest
     * recording's path is kept.
     */
    private val params by lazy {
        QCloudFlashRecognitionParams().apply {
            engSevType = "16k_zh"
            filterDirty = 1
            filterModal = 2
            filterPunc = 0
        }
    }

    /**
     * Created only once, in initListen, with this fragment as its callback, so every recognition
     * result comes back through recognizeResult.
     */
    private var fileFlashRecognizer : QCloudFlashRecognizer ? = null

    /**
     * Set to the current time in milliseconds when manual playback starts; it is only used in log
     * lines.
     */
    private var ttsRequestId = 0L

    /**
     * Holds the streaming subscriptions made by TextStreamHandler. Clearing it in
     * interruptStreaming, initAllData and onDestroyView ends every live answer stream at once.
     */
    private val compositeDisposable = CompositeDisposable() //用于协调并管理多个 Disposable

    /**
     * One subject is shared by all answer views. Each chunk is sent as "viewId:text", for example
     * "3:Hello" for chunk "Hello" of view 3, so the view id travels with the text.
     */
    private val textSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Empty means no session exists yet. retryAgentChat, onConsultationClick and profiles() branch
     * on this, and initAllData empties it.
     */
    internal var agentSessionId = ""

    /**
     * Filled from the conversation_id field of a successful relation result and passed along on
     * retries and new user messages.
     */
    private var conversationId = ""

    /**
     * This overload and the next one do nothing; only the six-argument overload acts on
     * synthesized audio.
     */
    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int
    ) {
    }


    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int,
        requestId: String?
    ) {
    }

    /**
     * Called by the TTS controller for each synthesized segment. Clearing ttsIsDispatching at the
     * end unblocks playNextTtsSegmentIfNeeded, so the player callbacks can send the next queued
     * segment.
     */
    override fun onSynthesizeData(
        bytes: ByteArray?,
        utteranceId: String?,
        text: String?,
        engineType: Int,
        requestId: String?,
        respJson: String?
    ) {
        // An empty result is only logged. The dispatching flag is still cleared below, so the
        // queue does not stall on a segment that produced no audio.
        if (bytes != null && bytes.isNotEmpty()) {
            // 有数据，正常播放
            mediaPlayer!!.enqueue(bytes, text, utteranceId, respJson)
        } else {
            // 数据为空，不播放当前片段，可以继续合成后续片段
            LogUtils.e("TTS返回空数据，跳过该片段")
        }
        ttsIsDispatching = false
    }


    //添加文本内容
    private fun addMyText(content: String) {
        LogUtils.e("用户发送内容:$content")
        // The checks run in a fixed order: login, acceptance of the first-assessment notice, at
        // least one pet profile, then remaining text quota. Each failing check opens a screen or
        // popup and drops the content, so the user must send again afterwards.
        if (!SharedPreferencesUtils.getIsLogin()) { //未登录
            ARouter.getInstance().build("/home/login/activity").navigation()
            return
        }
        // Only ticking the checkbox records acceptance. Even then this message is not sent; the
        // user has to resend it.
        if (!SharedPreferencesUtils.getFirstAssessment()) { //第一次测评
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .asCustom(
                    BaseCenterPopup(
                        requireContext(),
                        resources.getString(R.string.important_tips),
                        resources.getString(R.string.important_content),
                        resources.getString(R.string.disagree),
                        resources.getString(R.string.known),
                        { isChecked ->
                            if (isChecked) {
                                SharedPreferencesUtils.putFirstAssessment(true)
                            }
                        }
                    )).show()
            return
        }
        if (SharedPreferencesUtils.getAllPet().isEmpty()) { //未完善宠物档案
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true).hasShadowBg(true)
                .asCustom(
                    PetProfilePopup(
                        requireContext(),
                        false
                    ) {}
                ).show()
            return
        }
        // Confirming the quota popup runs a full reset through initAllData(false), which also
        // fetches fresh counts with contentStats.
        if (textRemaining <= 0) {
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true).asCustom(
                    BuildFailurePopup(requireContext()) {
                        initAllData(false)
                    }
                ).show()
            return
        }

        // The progress dialog covers the asynchronous sensitive-word check. It is dismissed first
        // thing in the callback, whatever the outcome.
        showDialog()
        SensitiveWordsChecker.checkSensitiveWords(content) { hasSensitiveWords ->
            dismissDialog()
            if (hasSensitiveWords) {
                Toaster.show(getString(R.string.contains_sensitive_words))
                return@checkSensitiveWords
            }

            // 本次输入的文本
            textRemaining--

            //还剩可以输入的图片的数量
            if (lastMessageFiles != null && lastMessageFiles!!.isNotEmpty()) {
                // The image quota only drops when files are attached. For example, 2 becomes 1 and
                // the upload label is redrawn with the new number.
                imageRemaining--

                binding.layoutBottomView.tvUploadCount.text = String.format(
                    getString(R.string.upload_count),
                    imageRemaining.toString()
                )
            }


            // 新消息来了，解除用户中断状态，允许scrollTo
            pendingAnswerViewId = null
            // These flags are cleared before sending. Otherwise agentSessionAnswerSuccess would
            // return early (it ignores chunks while isUserInterrupted) and loadingComplete would
            // see a finished stream.
            isUserInterrupted = false
            streamingIsOver = false


            // Swaps the voice button for the interrupt icon and shows ivInterrupt while the answer
            // streams.
            updateInterruptMode(true)

            optionRemoveModel.setOptionsStatus(1)

            // The uploaded image URL is taken and cleared at once, so the next message does not
            // carry the same picture again.
            val imageUrl = selectedImagePath
            selectedImagePath = ""
            // 记录本次发送内容
            lastUserInput = content
            lastUserIsThinking = isOpenDeepseek
            // 处理消息发送和本地展示
            hidePreviewPanel()
            hideSelectPicturePanel()

            // The helper receives agentSessionId and conversationId as they are at this moment, so
            // a session created later does not reach this instance.
            UserMessageHelper(
                requireContext(),
                binding.linearLayout,
                binding.layoutBottomView.tvVoice,
                binding.nestedScrollView,
                welcomeView,
                intentionView,
                binding.layoutBottomView.ivLocking,
                binding.layoutBottomView.etMessage,
                mPresenter as AgentChatContract.Presenter,
                agentSessionId,
                conversationId,
                lastMessageFiles,
                petProfileId,
                isOpenDeepseek, {hideKeyboard()}, inputStateHelper = inputStateHelper

            ).addUserMessage(content, imageUrl)
        }


    }

    /**
     * Starts playback of a whole answer on request. Queue and flags are reset, think blocks are
     * stripped when deep thinking is on, and the text is split into non-blank lines. Any line over
     * 200 characters is cut into 200-character chunks; a 450-character line becomes 200, 200 and
     * 50. manualPlayInProgress makes enqueueAutoTts ignore streamed text until playback ends.
     */
    private fun addPlayText(content: String) {
            // 用户手动触发播放时，使用时间戳作为新的requestId，标记手动播放会话
        ttsRequestId = System.currentTimeMillis()
        // The queue and flags are cleared so leftovers or a stuck dispatch from earlier playback
        // cannot block or mix into this session.
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsIsPaused = false
        manualPlayInProgress = true
        // 重置think块跳过状态（新播放会话必须从非跳过状态开始）
        ttsSkippingThinkingContent = false

            // CRLF is normalised first, so the split on one or more newlines also swallows blank
            // lines between paragraphs.
            val cleanText = stripThinkingBlocksForTts(content.replace("\r\n", "\n"))
            val maxLen = 200
            val segments = ArrayList<String>()
            cleanText.split("\n+".toRegex())
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { line ->
                    if (line.length <= maxLen) {
                        segments.add(line)
                        return@forEach
                    }
                    segments.addAll(splitToChunks(line, maxLen))
                }
            segments.forEach { ttsSegmentQueue.addLast(it) }
        LogUtils.e("TTS播放开始 id=$ttsRequestId, 段落数=${segments.size}, 文本长度=${cleanText.length}")
        // Sends only the first segment. The rest follow one by one as the player reports start,
        // wait or stop.
        playNextTtsSegmentIfNeeded()

    }


    /**
     * The observer is bound to viewLifecycleOwner, so it is removed with the view and added again
     * when initViewData runs for a new view.
     */
    @SuppressLint("AutoDispose")
    private fun addView() {
        // Every event posted to itemDataModel (AI_OPTION options, the INTENTION card, …) is handled here.
        itemDataModel.getItemData.observe(viewLifecycleOwner) { event ->
            handleInteractionEvent(event)
        }
    }

    /**
     * A shared helper instance. Its crop results arrive either through takePhotoLauncher or
     * through onActivityResult with request code 69.
     */
    private val imageCropHelper = ImageCropHelper.getInstance()//图片裁剪工具
    //待发送的图片路径
    private var selectedImagePath: String = ""
    // 自动播放状态
    private var isAutoPlayingActive = false
    // TTS 是否暂停
    internal var ttsIsPaused = false

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started,
     * as the Activity Result API requires. A RESULT_OK result is turned into a file path and sent
     * to handleSelectedImagePath; a cancel is silent, and any other code shows a toast.
     */
    private val takePhotoLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the helper finds no cropped URI in the result, the callback ends without any
            // message.
            val croppedUri = imageCropHelper.onActivityResult(result.data) ?: return@registerForActivityResult
            // toFile() only accepts file-scheme URIs, so this relies on the crop helper returning
            // a file URI.
            val imageUri = croppedUri.toFile().toUri()
            Log.d("Permission", "Granted image uri: $imageUri")
            handleSelectedImagePath(imageUri.toFile().path)
        } else if (result.resultCode != Activity.RESULT_CANCELED) {
            // 处理失败结果
            Toaster.show(R.string.unable_open_photo)
        }
    }


    //分页参数
    internal var page: Int = DEFAULT_PAGE
    /**
     * page and limit are the paging arguments of the sidebar session request made in every
     * onResume.
     */
    internal var limit: Int = DEFAULT_LIMIT





    /**
     * Inflated once without a parent. The same instance is added back after each reset and removed
     * once the first answer view has been laid out.
     */
    private val welcomeView: View by lazy {
        layoutInflater.inflate(R.layout.activity_item_weclome, null)
    }

    /**
     * One failure view is reused for every error shown by ErrorViewHelper.
     */
    private val failureView: View by lazy {
        layoutInflater.inflate(R.layout.item_ai_failure, null)
    }

    /**
     * One intention card view is reused; handleInteractionEvent passes it to IntentionViewHelper
     * each time.
     */
    private val intentionView: View by lazy {
        layoutInflater.inflate(R.layout.item_ai_intention, null)
    }

    /**
     * Shared with the activity. Its petInfoLiveData drives profiles(), and onRefreshPet asks it to
     * reload.
     */
    private val viewModel: PetInfoViewModel by activityViewModels()

    /**
     * Together with optionResult, this holds a relation result that arrived during streaming.
     * loadingComplete turns it into an AI_OPTION event, and the AI_OPTION handler clears both.
     */
    private var getOptionIsSuccess = false

    private var optionIsStart = false


    // AI推荐提问模板适配器
    private val agentOptionAdapter: IntelligentAgentWelcomeAdapter by lazy {
        // Backs the suggested questions on the welcome view; change() fills it with three random
        // local questions.
        IntelligentAgentWelcomeAdapter(mutableListOf())
    }


    //默认背景
    private var layoutMessageDefaultBackground : Drawable? = null
    /**
     * Saved in init() before any restyling. Only the message layout background is restored in the
     * shown code.
     */
    private var tvVoiceDefaultBackground : Drawable? = null







    //意图识别的结果
    private var intentionResult = ""



    /**
     * Maps each answer view id to its view. It is used to reuse the pending view, find a failed
     * one and mark the last answer as interrupted, and it is cleared on reset and view
     * destruction.
     */
    private val viewMap = mutableMapOf<Int, View>()

    // 每个视图对应的流式内容Subject
    private val thinkingSubjectMap = mutableMapOf<Int, PublishSubject<String>>()
    // 流式渲染是否结束
    private var streamingIsOver = true
    /**
     * Set by intentionSuccess. The AI_OPTION handler turns it into an INTENTION event only when
     * showRecommendation is 1, then clears it.
     */
    private var getIntentionResultIsSuccess = false

    private var isUserInterrupted = false  // 用户是否手动滑起
    private var pendingAnswerViewId: Int? = null  // 记录已判定为回答的 viewId
    /**
     * Created in init(binding). Anything that scrolls before initBinding has run would hit an
     * uninitialised lateinit.
     */
    private lateinit var autoScrollHelper: AutoScrollUtils
    private var autoTtsBufferItemId: Int? = null    // 当前TTS播放对应的 itemId
    // 手动播放是否进行中
    private var manualPlayInProgress = false
    // 是否正在 dispatch TTS 片段
    private var ttsIsDispatching = false
    /**
     * Limits onTTSPlayStart to one early dispatch per started segment; the wait, stop and error
     * callbacks clear it again.
     */
    private var ttsPrefetchDispatched = false
    // TTS 播放期间丢弃嵌套 <think> 块（内层思考内容不朗读）
    private var ttsSkippingThinkingContent = false
    // 用户中断标记（跳过剩余消息，直到新流开始）
    private var ignoreOptionUntilNewStream = false
    // 待合成的TTS片段队列
    private val ttsSegmentQueue = ArrayDeque<String>()
    /**
     * Collects streamed answer text until a sentence terminator arrives or 800 ms pass without new
     * text.
     */
    private val autoTtsBuffer = StringBuilder()
    /**
     * Runs on the main looper, so the delayed flush touches the queue on the same thread as the
     * stream callbacks and UI events.
     */
    private val autoTtsHandler = Handler(Looper.getMainLooper())
    /**
     * Posted again after every chunk, so the flush only fires once the stream has been quiet for
     * the full delay.
     */
    private val autoTtsFlushRunnable = Runnable { flushAutoTtsBuffer() }

    private var optionResult = ""
    /**
     * Tells initAllData whether to switch back to keyboard mode through the editor adapter, or (on
     * the very first run) set up the input row without opening the keyboard.
     */
    private var hasInitialized = false

    /**
     * Null after an interrupt, an empty list after a reset or failed upload, and a single-URL list
     * after an accepted upload. agentSessionSuccess sends its first element as an image history
     * entry.
     */
    private var lastMessageFiles: List<String>? = null

    /** 上一条用户发送的内容 */
    private var lastUserInput: String = ""

    /** 上一条用户发送时是否开启了深度思考 */
    private var lastUserIsThinking: Boolean = false

    /**
     * Built on first use. Picking the current pet again does nothing. A different pet updates the
     * header and stored pet, reshuffles the suggestions, stops any stream and resets the whole
     * chat.
     */
    private val selectMyPetPopup by lazy {
        SelectPetPopup(requireContext()) { pet ->
            if (petProfileId != pet.id) {
                binding.layoutBottomView.ivAvatar.setImageURI(pet.avatar)
                binding.layoutBottomView.tvPetName.text = pet.name
                SharedPreferencesUtils.putCurrentPetInfo(pet)
                petProfileId = pet.id
                change()
                interruptStreaming()
                initAllData(userInterrupted = false)
            }
        }
    }

    /**
     * Incremented for each new answer view and set back to 0 by initAllData, so the first answer
     * after a reset gets id 1.
     */
    private var currentViewId = 0
    /**
     * Mirrors the editor state machine for refreshInputIcons and restoreInputModeAfterStream; it
     * is written by onEditorModeChanged and forceInputModeWithoutKeyboard.
     */
    private var currentEditorModeRef: MessageEditor? = null
    private val editorAdapterRef by lazy { MessageEditorAdapter() }

    /**
     * A single Markdown renderer with task list, table, HTML and Glide image plugins, shared by
     * live answers and history rebuilds.
     */
    private val markdownProcessor by lazy {
        Markwon.builder(requireContext())
            .usePlugin(CorePlugin.create())
            .usePlugin(TaskListPlugin.create(requireContext()))
            .usePlugin(TablePlugin.create(requireContext()))
            .usePlugin(HtmlPlugin.create())
            .usePlugin(GlideImagesPlugin.create(requireContext()))
            .build()
    }

    /**
     * Loads the loading animation from assets once; every loading view attaches its own listener
     * to this task.
     */
    private val agentLadingAnim by lazy {
        LottieCompositionFactory.fromAsset(requireContext(), "think_chat.json")
    }

    // Handles interaction events: option list, intention card, back navigation and audio record states.
    private fun handleInteractionEvent(event: AiInteractionEvent) {
        // AI_OPTION posts a pending INTENTION event first when one is waiting and recommendations
        // are enabled, then builds the option list. Tapping an option sends it through addMyText.
        // The stored option result is then cleared so it cannot be shown twice.
        when (event.type) {
            BaseItem.AI_OPTION -> {
                if (getIntentionResultIsSuccess && showRecommendation == 1) {
                    itemDataModel.setItemData(AiInteractionEvent(BaseItem.INTENTION, intentionResult, ""))
                }
                OptionViewHelper(
                    requireContext(),
                    viewLifecycleOwner,
                    binding.linearLayout,
                    binding.nestedScrollView,
                    optionRemoveModel
                ) { content -> addMyText(content) }.setupOptionView(event.content)
                getOptionIsSuccess = false
                optionResult = ""
            }

            // Builds the intention card from the event JSON and clears the stored intention, so
            // only the next intentionSuccess can show a card again.
            BaseItem.INTENTION -> {
                IntentionViewHelper(
                    requireContext(),
                    binding.linearLayout,
                    autoScrollHelper,
                    { type, tvTitle, tvContent, ivPicture -> getIntentionInfo(type, tvTitle, tvContent, ivPicture) },
                    { type -> getIntentionType(type) }
                ).setupIntentionView(event.content, intentionView)
                getIntentionResultIsSuccess = false
                intentionResult = ""
            }

            // Back handling: if the sidebar drawer is open, it is closed through the shared view
            // model; otherwise the activity's normal back behaviour runs.
            BaseItem.CLOSE_DRAWER -> {
                if (isSidebarOpen()) {
                    sidebarViewModel.emitRequest(RehabilitationSidebarViewModel.SidebarRequest.CloseDrawer)
                } else {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            // Each recording event creates a new AudioRecordStateHandler over the same bottom-bar
            // views; no handler state is kept between events.
            BaseItem.STATE_RECORDING, BaseItem.STATE_WANT_TO_CANCEL, BaseItem.CANCEL, BaseItem.ACTION_DOWN -> {
                AudioRecordStateHandler(
                    requireContext(),
                    binding.layoutBottomView.layoutBottomButton,
                    binding.layoutBottomView.tvVoice,
                    binding.layoutBottomView.tvAudioStatus,
                    binding.layoutBottomView.ivVoice
                ).handleAudioEvent(event)
            }
        }
    }

    // Starts a new session when none exists, otherwise resends the question in the current one.
    private fun retryAgentChat(files: List<String>, content: String, type: Int) {
        // Used by the retry action of the error view. Without a session it starts one, and the
        // chat continues from agentSessionSuccess; otherwise it resends the content into the
        // existing conversation.
        if (TextUtils.isEmpty(agentSessionId)) {
            // The last argument carries the deep-thinking choice at retry time as 1 or 0.
            mPresenter?.sessionStart(petProfileId, 22, content, if (isOpenDeepseek) 1 else 0)
        } else {
            mPresenter?.agentChat(content, agentSessionId, conversationId, files, petProfileId, content, type)
        }
    }

    /**
     * Saves the user's text as history first. The chat request is only sent from the save
     * callback, so the message is stored before the answer starts.
     */
    private fun saveHistoryAndChat(content: String, sessionId: String, type: Int) {
        mPresenter?.saveHistory(content, 1, "user", sessionId, 1) {
            chatWithLastFiles(content, sessionId, type)
        }
    }

    private fun chatWithLastFiles(content: String, sessionId: String, type: Int) {
        // Always sends an empty conversation id, as used for the first exchange of a newly created
        // session.
        mPresenter?.agentChat(content, sessionId, "", lastMessageFiles ?: emptyList(), petProfileId, content, type)
    }

    // Collapses or expands the deep thinking content and returns the new expanded state.
    private fun toggleDeepThinkingContent(isExpanded: Boolean, helper: AnswerViewHelper): Boolean {
        // When expanded, the arrow turns from 90 to 0 degrees and the text collapses; otherwise it
        // turns from 0 to 90 and the text expands. The caller keeps the returned flag.
        if (isExpanded) {
            rotateImageView(helper.ivMoreLenovo, 90f, 0f)
            collapseView(helper.tvDeepThinkingContent) {}
        } else {
            rotateImageView(helper.ivMoreLenovo, 0f, 90f)
            expandView(helper.tvDeepThinkingContent)
        }
        return !isExpanded
    }

    /**
     * Animates the layout height from the current measured height down to 0 over 300 ms. At the
     * end the listener runs onComplete and sets the height back to WRAP_CONTENT, so keeping the
     * view hidden is up to onComplete or the caller.
     */
    private fun collapseView(view: View, onComplete: () -> Unit = {}) {
        val initialHeight = view.measuredHeight

        val animator = ValueAnimator.ofInt(initialHeight, 0).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
        }

        animator.addListener(CollapseAnimatorListener(view,onComplete))
        animator.start()
    }

    /**
     * Shuffles the local question list and keeps three. With ten questions a random three are
     * shown; a shorter list is shown whole in random order.
     */
    private fun change() {
        val localPreQuestions = getLocalPreQuestionList()
        val shuffledQuestions = localPreQuestions.shuffled()
        val selectedQuestions = shuffledQuestions.take(3)
        agentOptionAdapter.setList(selectedQuestions)
    }

    /**
     * Runs from initView and from every onResume. onPause releases the controller, so it has to be
     * initialised again in online mode with this fragment as listener.
     */
    private fun bindTtsController() {
        if (mTtsController == null) {
            mTtsController = TtsController.getInstance()
        }
        mTtsController!!.init(requireContext(), TtsMode.ONLINE, this)
        RehabilitationScheduleFragmentHelper.initTtsController(
            requireContext(),
            mTtsController!!
        )
    }

    /**
     * Feeds streamed answer text into automatic TTS. Text is filtered of thinking content and
     * appended to the buffer, and finished sentences go into the queue. For example, the chunk
     * "Hi. Ho" queues "Hi." and keeps "Ho" until a terminator arrives or the 800 ms flush fires.
     * Nothing is queued while a manual playback runs.
     */
    private fun enqueueAutoTts(text: String, itemId: Int) {
        if (manualPlayInProgress) {
            return
        }


        // A chunk from a different answer resets the think-skip state, so a block left open in the
        // previous answer cannot silence the new one.
        if (autoTtsBufferItemId != itemId) {
            ttsSkippingThinkingContent = false
        }
        val filteredText = filterThinkingForTtsSegment(text).trim()
        if (filteredText.isEmpty()) {
            return
        }


        // New streamed text cancels an earlier pause, so automatic playback carries on with the
        // new answer.
        if (ttsIsPaused) {
            ttsIsPaused = false
        }


        // The previous answer's unfinished sentence is flushed as its own segment first, so it is
        // never joined to text from the new answer.
        if (autoTtsBufferItemId != null && autoTtsBufferItemId != itemId && autoTtsBuffer.isNotEmpty()) {
            flushAutoTtsBuffer()
        }
        if (autoTtsBufferItemId != itemId) {
            autoTtsBufferItemId = itemId
        }


        autoTtsBuffer.append(filteredText)


        val completedSentences = extractCompletedSentencesFromBuffer()
        if (completedSentences != null) {
            // The playing item is marked before queuing, and the play state is set to 2 so the
            // answer's play button shows it is active.
            MediaPlayerHandler.setCurrentPlayingItemId(autoTtsBufferItemId)
            completedSentences.forEach { ttsSegmentQueue.addLast(it) }
            mediaPlayerModel.getMediaPlayerInfo(2)
            playNextTtsSegmentIfNeeded()
        }


        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsHandler.postDelayed(autoTtsFlushRunnable, 800)
    }

    /**
     * Resets the collapsed view to WRAP_CONTENT once the animation ends, after running the
     * caller's onComplete.
     */
    private inner class CollapseAnimatorListener(
        private val view: View,
        private val onComplete: () -> Unit
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // 执行外部传入的回调
            onComplete()

            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Shows a loading placeholder for the coming answer. An existing pending view only gets its
     * loading state shown again. Otherwise a new answer view is inflated under the next id and
     * registered in viewMap. agentSessionAnswerSuccess later fills that same view instead of
     * adding another.
     */
    private fun ensurePendingAnswerView() {
        pendingAnswerViewId?.let { viewId ->
            viewMap[viewId]?.let { view ->
                showLoadingInView(view)
            }
            return
        }

        pendingAnswerViewId = ++currentViewId
        val answerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_agent_session_answer, null)
        showLoadingInView(answerView)
        binding!!.linearLayout.addView(answerView)
        // Scrolling is posted so it runs after the new view has been laid out and has a height.
        answerView.post { autoScrollHelper.smartScroll() }
        viewMap[currentViewId] = answerView
        answerView.tag = currentViewId
    }

    /**
     * Grows the view from 0 to its natural height over 300 ms. The nested posts wait for the
     * WRAP_CONTENT layout pass, so the measured height is the real one. If it is still 0, the view
     * is measured against its parent's width with unlimited height.
     */
    private fun expandView(view: View) {
        view.visibility = View.VISIBLE
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        view.post {
            view.post {
                // 1. 强制测量获取目标高度
                var targetHeight = view.height.takeIf { it > 0 } ?: run {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            (view.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    view.measuredHeight
                }

                // 2. 动态计算文字所需高度（如果是TextView）
                if (view is CustomTextView && view.text?.isNotEmpty() == true) {
                    // A non-empty CustomTextView is measured again the same way, and the larger of
                    // the two heights is used so text is not cut off.
                    val textHeight = view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            (view.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    ).let { view.measuredHeight }

                    targetHeight = maxOf(targetHeight, textHeight)
                }

                // 3. 重置状态
                view.apply {
                    // The height is dropped to 0 before animating, otherwise the view would jump
                    // to full size and then animate from 0.
                    layoutParams.height = 0
                    requestLayout()
                }

                // 4. 执行动画
                view.post {
                    ValueAnimator.ofInt(0, targetHeight).apply {
                        duration = 300
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener {
                            view.layoutParams.height = it.animatedValue as Int
                            view.requestLayout()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Cuts the buffer at each of \n ! ? . and their full-width forms, trims and cleans each piece,
     * and removes everything up to the last terminator. For example, "Hi! How are yo" returns
     * ["Hi!"] and leaves " How are yo". Pieces that are empty after cleaning are dropped, and null
     * means no sentence was completed.
     */
    private fun extractCompletedSentencesFromBuffer(): List<String>? {
        if (autoTtsBuffer.isEmpty()) return null
        val segments = mutableListOf<String>()
        var index = 0
        val length = autoTtsBuffer.length
        for (i in 0 until length) {
            when (autoTtsBuffer[i]) {
                '\n', '!', '。', '！', '?', '？', '.' -> {
                    val end = i + 1
                    val chunk = sanitizeTtsSegment(
                        autoTtsBuffer.substring(index, end).trim()
                    )
                    if (chunk.isNotEmpty()) {
                        segments += chunk
                    }
                    index = end
                }
            }
        }
        // Consumed text is removed even if every piece was blank, so a run of bare newlines does
        // not build up in the buffer.
        if (index > 0) {
            autoTtsBuffer.delete(0, index)
        }
        return segments.takeIf { it.isNotEmpty() }
    }

    /**
     * Removes thinking text from one streamed chunk, carrying state across chunks in
     * ttsSkippingThinkingContent. With deep thinking on, "A<think>B" returns "A" and starts
     * skipping; the next chunk "C</think>D" returns "D". Tags are matched ignoring case, and with
     * deep thinking off the text passes through and the state is reset.
     */
    private fun filterThinkingForTtsSegment(segment: String): String {
        if (!isOpenDeepseek) {
            ttsSkippingThinkingContent = false
            return segment
        }
        if (segment.isEmpty()) return segment
        val startTags = listOf("<think>", "<thinking>")
        val endTags = listOf("</think>", "</thinking>")
        val result = StringBuilder()
        var index = 0
        while (index < segment.length) {
            if (ttsSkippingThinkingContent) {
                val endTag = findNextTag(segment, index, endTags)
                if (endTag == null) {
                    // 仍然处于思考阶段，整个子串都被过滤
                    return result.toString()
                }
                index = endTag.first + endTag.second.length
                ttsSkippingThinkingContent = false
                continue
            }

            val startTag = findNextTag(segment, index, startTags)
            if (startTag == null) {
                result.append(segment.substring(index))
                break
            }
            result.append(segment.substring(index, startTag.first))
            index = startTag.first + startTag.second.length
            ttsSkippingThinkingContent = true
        }
        return result.toString()
    }

    /**
     * Returns the earliest position of any tag from startIndex together with the matched tag, or
     * null if none occurs. Neither start tag is a prefix of the other, so two tags never match at
     * the same index.
     */
    private fun findNextTag(
        source: String,
        startIndex: Int,
        tags: List<String>
    ): Pair<Int, String>? {
        var earliestIndex = -1
        var matchTag = ""
        tags.forEach { tag ->
            val idx = source.indexOf(tag, startIndex = startIndex, ignoreCase = true)
            if (idx != -1 && (earliestIndex == -1 || idx < earliestIndex)) {
                earliestIndex = idx
                matchTag = tag
            }
        }
        return if (earliestIndex == -1) null else earliestIndex to matchTag
    }

    /**
     * Sends all remaining buffered text as one segment, used when the stream pauses or ends. The
     * item id is cleared only when something was queued, so an empty flush keeps the current
     * answer marked.
     */
    private fun flushAutoTtsBuffer() {
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        val content = autoTtsBuffer.toString().trim()
        autoTtsBuffer.clear()
        val sanitized = sanitizeTtsSegment(content)
        if (sanitized.isNotEmpty()) {
            // 标记当前播放项
            MediaPlayerHandler.setCurrentPlayingItemId(autoTtsBufferItemId)
            autoTtsBufferItemId = null
            ttsSegmentQueue.addLast(sanitized)
            mediaPlayerModel.getMediaPlayerInfo(2)
            playNextTtsSegmentIfNeeded()
        }
    }

    /**
     * 强制输入模式，避免自动弹起软键盘
     */
    private fun forceInputModeWithoutKeyboard() {
        LogUtils.e("切到输入模式，避免自动弹起软键盘")
        currentEditorModeRef = MessageEditor.Ime
        // Hidden keyboard with resize mode is set on the window. The widget changes are posted and
        // guarded by isAdded and a null-safe binding read, because the post can run after the view
        // has gone.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        binding!!.linearLayout.post {
            if (!isAdded) return@post
            val currentBinding = runCatching { binding }.getOrNull() ?: return@post
            currentBinding.layoutBottomView.etMessage.clearFocus()
            currentBinding.root.requestFocus()
            currentBinding.layoutBottomView.tvVoice.visibility = View.GONE
            currentBinding.layoutBottomView.etMessage.visibility = View.VISIBLE
            currentBinding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
            currentBinding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
            currentBinding.layoutBottomView.ivVoice.visibility = View.VISIBLE
            currentBinding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.icon_new_year_recording)
        }
    }

    /**
     * A getter, so each use builds a new helper over the current binding's views; no helper state
     * is kept between calls.
     */
    private val inputStateHelper: InputStateHelper
        get() = InputStateHelper(
            ivMasterKey = binding!!.layoutBottomView.ivMasterKey,
            tvProhibitedInput = binding!!.layoutBottomView.tvProhibitedInput,
            etMessage = binding!!.layoutBottomView.etMessage,
            ivVoice = binding!!.layoutBottomView.ivVoice,
            tvVoice = binding!!.layoutBottomView.tvVoice
        )

    /**
     * 根据当前选中的宠物类型加载对应的示例问题
     *
     * @return 包含示例问题的列表，类型为 List<String>
     */
    private fun getLocalPreQuestionList(): List<String> {
        // The pet type comes from the stored pet matching the current profile id, falling back to
        // the stored current type. Type 2 loads the dog questions; any other value loads the cat
        // questions.
        val petId = SharedPreferencesUtils.getCurrentPetProfileId()
        val allPet = SharedPreferencesUtils.getAllPet()
        val petTypeInt =
            allPet.find { it.id == petId }?.pet_type_int ?: SharedPreferencesUtils.getCurrentPetType()

        // 根据宠物类型加载对应的示例问题
        val questions = if (petTypeInt == 2) {
            resources.getStringArray(R.array.dog_pre_questions)
        } else {
            resources.getStringArray(R.array.cat_pre_questions)
        }.toList()


        return questions
    }

    /**
     * 从 recordBean 中找到 content 与 targetContent 最相似的项，
     * 并返回其 id。如果没有任何相似项，则返回 null。
     */
    private fun getMatchedId(recordBean: RecordBean, targetContent: String): Int? {
        // Picks the history entry with the smallest edit distance to the target text, so even a
        // poor match returns an id. Null comes only from empty history, and ties go to the first
        // entry.
        LogUtils.e("targetContent:" + targetContent)
        val bestHistory: RecordBean.DataBean.HistoryBean? =
            recordBean.data.history.minByOrNull { it ->
                levenshteinDistance(targetContent, it.content)
            }

        // 找不到最相似的就返回 null
        return bestHistory?.id
    }

    /**
     * 处理选中的图片路径
     * @param imagePath 图片路径
     */
    private fun handleSelectedImagePath(imagePath: String) {
        // A blank path only shows a toast. Otherwise the image is uploaded, and the preview panel
        // with the upload animation is shown until uploadImageSuccess or uploadFailed reports
        // back.
        if (imagePath.isBlank()) {
            Toaster.show("图片路径为空")
            return
        }
        //上传图片
        mPresenter?.uploadImage(imagePath)
        showPreviewPanel()
        startUploadAnim()
        LogUtils.e("图片路径: $selectedImagePath")
    }

    /**
     * An answer view counts as filled when either its answer text or its deep-thinking text is
     * non-empty. It decides whether a loading or failed view is kept.
     */
    private fun hasAssistantContent(view: View): Boolean {
        val contentView = view.findViewById<CustomTextView>(R.id.tv_content)
        val thinkingView = view.findViewById<CustomTextView>(R.id.tv_deep_thinking_content)
        val responseText = contentView?.text
        val thinkingText = thinkingView?.text
        val hasContent = !responseText.isNullOrEmpty()
        val hasThinking = !thinkingText.isNullOrEmpty()
        return hasContent || hasThinking
    }

    /**
     * Focus moves to the root first. The window token is then taken from whatever holds focus, and
     * the keyboard is only hidden if a token and the input service are both available.
     */
    private fun hideKeyboard() {
        binding!!.layoutBottomView.etMessage.clearFocus()
        binding!!.root.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val token = requireActivity().currentFocus?.windowToken
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0)
        }

    }

    /**
     * Stops the loading animation and shows the answer body. The animation view is looked up
     * without a null check, so every answer layout must contain iv_loading.
     */
    private fun hideLoadingInView(view: View) {
        val loadingLayout = view.findViewById<View>(R.id.layout_loading)
        val itemLayout = view.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val loadingAnim = view.findViewById<LottieAnimationView>(R.id.iv_loading)
        loadingAnim.cancelAnimation()
        loadingLayout?.visibility = View.GONE
        itemLayout?.visibility = View.VISIBLE
    }

    private fun hidePreviewPanel() {
        binding!!.layoutBottomView.layoutPicture.visibility = View.GONE

    }

    private fun hideSelectPicturePanel() {
        binding!!.layoutBottomView.layoutSelectPicture.visibility = View.GONE
    }

    /**
     * Sets up the input widget (bound edit text, pan mode, editor state machine, panel colour,
     * linear offset animation). autoScrollHelper is created next, because the views built later
     * use it. Default backgrounds are saved before the text watcher can change them.
     */
    private fun init(viewBinding: FragmentRehabilitationScheduleBinding): FragmentRehabilitationScheduleBinding {
        viewBinding.inputView.apply {
            // 绑定底部输入框
            editText = viewBinding.layoutBottomView.etMessage
            // 键盘弹起时整体上移
            editorMode = EditorMode.ADJUST_PAN
            // 注册编辑器状态机（管理 Voice/Picture/Ime 模式切换）
            editorAdapter = editorAdapterRef
            // 面板背景色
            editorBackgroundColor = 0xFFF2F2F2.toInt()
            // 面板动画：线性偏移
            linearEditorOffset(editorAnimator)
        }
        // 初始化自动滚动工具类
        autoScrollHelper = AutoScrollUtils(viewBinding.nestedScrollView, viewBinding.inputView)
        autoScrollHelper.setupScrollListener()

        // 保存默认背景
        layoutMessageDefaultBackground = viewBinding.layoutBottomView.layoutMessage.background
        tvVoiceDefaultBackground = viewBinding.layoutBottomView.tvVoice.background
        initViewData()
        initTouch()
        initToggle()
        return viewBinding
    }

    //页面数据初始化 或者刷新
    internal fun initAllData(userInterrupted: Boolean) {
        // 停止流
        interruptStreaming()
        // interruptStreaming has just set isUserInterrupted to true; it is overridden here, so
        // false lets the next stream's answer callbacks through.
        isUserInterrupted = userInterrupted
        // The old value is kept because hasInitialized is set to false during the reset and back
        // to true at its end.
        val wasInitialized = hasInitialized
        hasInitialized = false
        textRemaining = 100
        getIntentionResultIsSuccess = false
        intentionResult = ""
        getOptionIsSuccess = false
        optionResult = ""
        optionIsStart = false
        streamingIsOver = true
        // View ids start again from 0 along with an empty viewMap and subject map, so ids are
        // never mixed with views of the previous chat.
        currentViewId = 0
        agentSessionId = ""
        viewMap.clear()
        thinkingSubjectMap.clear()
        compositeDisposable.clear()
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsIsPaused = false
        // Audio is stopped and the current playing content cleared, so no answer from the old chat
        // keeps speaking.
        mediaPlayer?.StopPlay()
        MediaPlayerHandler.clearCurrentPlayingContent()
        selectedImagePath = ""
        lastMessageFiles = emptyList()
        hidePreviewPanel()
        hideSelectPicturePanel()
        binding.layoutBottomView.ivLocking.visibility = View.GONE
        updateInterruptMode(false)
        isAllowInput(true)
        LogUtils.e("hasInitialized:${wasInitialized}")
        // Later resets switch back to keyboard mode and restore the input row; the very first
        // reset only prepares text input without opening the keyboard.
        if (wasInitialized) {
            // 已初始化过：切回 Ime（键盘）模式
            notifyToggle(editorAdapterRef, MessageEditor.Ime)
            restoreInputModeAfterStream()
        } else {
            // 不弹出键盘，手动切到输入模式
            forceInputModeWithoutKeyboard()
        }
        // All messages are removed and the welcome view with its suggested questions is added
        // back.
        binding.linearLayout.removeAllViews()
        ViewHelper.safeAddView(binding.linearLayout, welcomeView)
        WelcomeViewHelper(
            requireContext(), welcomeView, agentOptionAdapter,
            { content -> addMyText(content) },
            { change() }
        ).setupWelcomeView()
        hideKeyboard()
        hasInitialized = true
        binding.layoutBottomView.etMessage.setText("")
        // agentSessionId was emptied above, so the quota request is made without a session id.
        mPresenter?.contentStats(agentSessionId)
    }

    private fun initBinding() {
        init(binding)
    }

    //初始化监听消息
    private fun onRefreshPet(fragment: RehabilitationScheduleFragment, event: RefreshPetEvent) {
        fragment.viewModel.getPetInfo()
    }

    private fun forwardRefreshPet(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    /**
     * Tap on the pet pill. Logged-out users go to login and users without pets go to pet creation.
     * Without an active session the pet picker opens directly; during a session a confirmation
     * popup appears first, and only its end-consultation action opens the picker.
     */
    private fun onConsultationClick(fragment: RehabilitationScheduleFragment) {
        with(SharedPreferencesUtils) {
            if (!getIsLogin()) {
                ARouter.getInstance().build("/home/login/activity").navigation()
            } else {
                if (allPet.isEmpty()) {
                    ARouter.getInstance()
                        .build("/home/add_a_pet/activity")
                        .withInt(Parameters.type, Parameters.create)
                        .navigation()
                } else {
                    if (TextUtils.isEmpty(fragment.agentSessionId)) {
                        XPopup.Builder(fragment.requireContext())
                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                            .isLightStatusBar(true)
                            .asCustom(fragment.selectMyPetPopup).show()
                    } else {
                        XPopup.Builder(fragment.requireContext())
                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                BaseExitPopup(
                                    fragment.requireContext(), fragment.getString(R.string.consultation_in_progress),
                                    fragment.getString(R.string.consultation_in_progress_content),
                                    fragment.getString(R.string.end_of_consultation), fragment.getString(R.string.continue_consultation),
                                    {
                                        XPopup.Builder(fragment.requireContext())
                                            .navigationBarColor(fragment.requireContext().getColor(R.color.white))
                                            .isLightStatusBar(true)
                                            .asCustom(fragment.selectMyPetPopup).show()
                                    }, {
                                    }
                                )
                            ).show()
                    }
                }
            }
        }
    }

    /**
     * Logging out resets the whole chat to the welcome state.
     */
    private fun onLoginOut(fragment: RehabilitationScheduleFragment, event: LoginOutEvent) {
        fragment.initAllData(false)
    }

    private fun forwardLoginOut(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    /**
     * A page switch event also runs the full reset.
     */
    private fun onCurrentPage(fragment: RehabilitationScheduleFragment, event: CurrentPageEvent) {
        fragment.initAllData(false)
    }

    private fun forwardCurrentPage(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    /** 在页面处于 STARTED 状态时观察侧边栏操作 */
    private fun initSidebarActionObserver() {
        // repeatOnLifecycle starts observing each time the view reaches STARTED and cancels it on
        // STOP, so sidebar actions are only handled while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SidebarActionObserver(this@RehabilitationScheduleFragment).observe()
            }
        }
    }

    //键盘和语音切换 起止按钮等配置
    private fun initToggle() {
        // 消息编辑状态机：Voice=语音、Picture=图库、Ime=键盘
        val actions = mutableMapOf(
            MessageEditor.Voice to Action(binding.layoutBottomView.ivVoice, R.drawable.icon_new_year_recording),
        )
        // A mutable box shared by the click handlers and the text watcher. Only the editor
        // listener, through onEditorModeChanged, writes it, so it always matches the adapter's
        // last reported mode.
        val currentEditorMode = Ref.ObjectRef<MessageEditor?>().apply { element = MessageEditor.Ime }
        // Sends only when the field is non-empty. The text is not cleared here.
        binding.layoutBottomView.ivSend.setDebounceClickListener {
            if (!TextUtils.isEmpty(binding.layoutBottomView.etMessage.text.toString())) {
                LogUtils.e("发送")
                addMyText(binding.layoutBottomView.etMessage.text.toString())
            }
        }

        // While streaming, this button shows the interrupt icon and only interrupts. Otherwise it
        // cycles modes: Picture closes its panels and returns to keyboard, Voice returns to
        // keyboard, and any other mode switches to Voice.
        binding.layoutBottomView.ivVoice.setOnClickListener {
            if (!streamingIsOver) {
                interruptStreaming()
                return@setOnClickListener
            }
            when (currentEditorMode.element) {
                MessageEditor.Picture -> {
                    hideSelectPicturePanel()
                    hidePreviewPanel()
                    notifyToggle(editorAdapterRef, MessageEditor.Ime)
                }

                MessageEditor.Voice -> notifyToggle(editorAdapterRef, MessageEditor.Ime)
                else -> {
                    LogUtils.e("voice")
                    notifyToggle(editorAdapterRef, MessageEditor.Voice)
                }
            }
        }

        // Marks the last answer as interrupted before stopping, and only while a stream is
        // running.
        binding.layoutBottomView.ivInterrupt.setOnClickListener {
            if (!streamingIsOver) {
                showUserInterruptedInLastItem()
                interruptStreaming()
            }
        }

        binding.layoutBottomView.ivMasterKey.setOnClickListener { view ->
            onPictureToggleClick(view)
        }

        // Any text change, including setText("") during a reset, switches back to keyboard mode if
        // another mode is active. The send button and border then follow whether the field has
        // text.
        binding.layoutBottomView.etMessage.addTextChangedListener { text ->
            // 切换到键盘模式（仅当前非键盘模式时执行）
            if (currentEditorMode.element != MessageEditor.Ime) {
                notifyToggle(editorAdapterRef, MessageEditor.Ime)
            }
            val canSend = !text.isNullOrEmpty()
            binding.layoutBottomView.ivSend.visibility = if (canSend) View.VISIBLE else View.GONE
            if (canSend) {
                binding.layoutBottomView.layoutMessage.setBackgroundResource(R.drawable.shape_message_editor_border)
            } else {
                binding.layoutBottomView.layoutMessage.background = layoutMessageDefaultBackground
            }
        }

        // 录音结束后识别语音文件
        binding.layoutBottomView.tvVoice.setAudioFinishRecorderListener(object : RecordButton.AudioFinishRecorderListener {
            // Each finished recording reuses the shared params with the new path, AMR format and
            // hotword flag. Exceptions from recognize() are only printed; the text result arrives
            // in recognizeResult.
            override fun onFinished(seconds: Float, filePath: String) {
                // 将录音文件路径传给腾讯云录音文件识别，获取文字结果
                LogUtils.e("filePath:$filePath")
                params.setPath(filePath)
                params.setVoiceFormat("amr")
                params.setReinforceHotword(1)
                try {
                    fileFlashRecognizer!!.recognize(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        // 录音按钮状态处理
        val audioRecordStateHandler = AudioRecordStateHandler(
            requireContext(),
            binding.layoutBottomView.layoutBottomButton,
            binding.layoutBottomView.tvVoice,
            binding.layoutBottomView.tvAudioStatus,
            binding.layoutBottomView.ivVoice
        )
        // 录音状态变化时更新按钮 UI
        binding.layoutBottomView.tvVoice.setAudioEventListener(AudioEventForwarder(audioRecordStateHandler))
        // Starts without permission; the RECORD_AUDIO request made on entering Voice mode sets the
        // real value.
        binding.layoutBottomView.tvVoice.hasRecordPermission = false

        // Runs on every editor switch: the shared mode and icons are updated first, then the
        // picture and preview panels are hidden to suit the new mode.
        editorAdapterRef.addEditorChangedListener { previous, current ->
            // 记录当前状态机模式，并切换底部输入栏各控件
            onEditorModeChanged(currentEditorMode, actions, previous, current)
            when (current) {
                MessageEditor.Picture -> Unit

                MessageEditor.Voice -> {
                    hideSelectPicturePanel()
                }
                // 键盘和发送按钮
                else -> {
                    hideSelectPicturePanel()
                    hidePreviewPanel()
                }
            }
        }
    }

    // 图片面板入口：未登录跳转登录，无宠物时先弹出建档
    private fun onPictureToggleClick(view: View) {
        // Logged in without pets shows the pet profile popup; logged in with pets opens the
        // picture panel; logged out goes to login.
        if (SharedPreferencesUtils.isLogin) {
            if (SharedPreferencesUtils.allPet.isEmpty()) {
                XPopup.Builder(requireContext())
                    .navigationBarColor(requireContext().getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(PetProfilePopup(requireContext(), false) {})
                    .show()
                return
            }
            editorAdapterRef.notifyToggle(MessageEditor.Picture)
            return
        }
        ARouter.getInstance().build("/home/login/activity").navigation()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewData() {
        binding.layoutBottomView.layoutDeepThinking.setOnClickListener {
            // Changing deep thinking resets the think-skip state, so filtering starts fresh for
            // the next text.
            isOpenDeepseek = !isOpenDeepseek
            ttsSkippingThinkingContent = false
            if (isOpenDeepseek) {
                binding.layoutBottomView.ivDeepThinking.setBackgroundResource(R.drawable.new_year_deep_thinking_y)
                binding.layoutBottomView.layoutDeepThinking.setBackgroundResource(R.drawable.bg__deep_thinking_y)
            } else {
                binding.layoutBottomView.ivDeepThinking.setBackgroundResource(R.drawable.new_year_deep_thinking_n)
                binding.layoutBottomView.layoutDeepThinking.setBackgroundResource(R.drawable.bg__deep_thinking_n)
            }

        }
        // Fills the pet picker with stored pets; profiles() refreshes it again after new data.
        selectMyPetPopup.setNewData()
        binding.layoutBottomView.ivTakesPhotos.setDebounceClickListener {
            // The camera opens only while image quota remains; at 0 a limit toast is shown.
            if (imageRemaining > 0) {
                openCameraPage()
            } else {
                Toaster.show("已达今日上传上限")
            }
        }
        binding.layoutBottomView.ivUploadsImages.setDebounceClickListener {
            if (imageRemaining > 0) {
                selectImageFromGallery()
            } else {
                Toaster.show("已达今日上传上限")
            }
        }
        // Deleting the preview clears both the path and the file list, so the next message is sent
        // as text only.
        binding.layoutBottomView.ivDelete.setDebounceClickListener {
            selectedImagePath = ""
            lastMessageFiles = emptyList()
            hidePreviewPanel()
        }
        // Null responses or responses without data are ignored; profiles() handles the rest.
        viewModel.petInfoLiveData.observe(viewLifecycleOwner) {
            LogUtils.e("更新UI")
            if (it != null && it.data != null) {
                profiles(it)
            }
        }
        initSidebarActionObserver()
        addView()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Captured at setup (ADJUST_PAN from init), so the original mode can be restored after a
        // temporary switch.
        val editorMode = binding.inputView.editorMode
        // True when the scroll content is taller than the scroll view. A missing child counts as
        // false.
        val scrollToHasBottom: () -> Boolean = {
            val child = binding.nestedScrollView.getChildAt(0)
            if (child != null) {
                child.height > binding.nestedScrollView.height
            } else false
        }
        requireActivity().window?.let {
            binding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
                override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
                    // With content too short to scroll, the panel animation uses ADJUST_RESIZE
                    // instead of panning the whole screen.
                    if (binding.inputView.editorMode != EditorMode.ADJUST_RESIZE && !scrollToHasBottom.invoke()) {
                        binding.inputView.editorMode = EditorMode.ADJUST_RESIZE

                    }

                }

                override fun onAnimationUpdate(state: AnimationState) {
                }

                override fun onAnimationStart(state: AnimationState) {
                    // Touches are blocked while the panel animates and allowed again when it ends.
                    // An end offset of 0 means the panel closed, so the original editor mode is
                    // restored.
                    setDispatchTouchEventEnabled(it, false)
                    LogUtils.e("onStart")
                }

                override fun onAnimationEnd(state: AnimationState) {
                    setDispatchTouchEventEnabled(it, true)
                    if (state.endOffset == 0) {
                        // 恢复编辑模式
                        binding.inputView.editorMode = editorMode
                    }
                    LogUtils.e("onEnd")
                }
            })
        }
    }

    // 根据当前编辑器切换底部输入栏的各控件状态
    private fun onEditorModeChanged(
        currentEditor: Ref.ObjectRef<MessageEditor?>,
        actions: Map<MessageEditor, Action>,
        oldMode: MessageEditor?,
        newMode: MessageEditor?
    ) {
        // Both the boxed mode and currentEditorModeRef are updated first, so later clicks and
        // refreshInputIcons see the new mode.
        currentEditor.element = newMode
        currentEditorModeRef = newMode
        binding.layoutBottomView.tvVoice.visibility = if (newMode == MessageEditor.Voice) View.VISIBLE else View.GONE
        // Every action shows its own icon, then the action of the active mode shows the keyboard
        // icon unless it is marked isKeep. Only the Voice action is registered.
        actions.values.forEach { it.showSelfIcon() }
        newMode?.let { actions[it] }?.takeIf { !it.isKeep }?.showImeIcon()
        LogUtils.e("MessageEditor.Voice:$newMode")
        when (newMode) {
            MessageEditor.Ime -> {
                // 打开键盘/非录音面板

                // 文本/图文面板：若有内容展示发送，否则提示
                binding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
                binding.layoutBottomView.etMessage.visibility = View.VISIBLE
                binding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
                binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                hideSelectPicturePanel()
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.icon_new_year_recording)
                // Keyboard mode shows send when there is text and the voice button when empty;
                // only one of the two is visible at a time.
                if (binding.layoutBottomView.etMessage.text.toString().isNotEmpty()) {
                    binding.layoutBottomView.ivSend.visibility = View.VISIBLE; binding.layoutBottomView.ivVoice.visibility = View.INVISIBLE
                } else {
                    binding.layoutBottomView.ivSend.visibility = View.INVISIBLE; binding.layoutBottomView.ivVoice.visibility = View.VISIBLE
                }
            }

            MessageEditor.Picture -> {
                // 图片选择面板：发送按钮隐藏
                binding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
                binding.layoutBottomView.etMessage.visibility = View.VISIBLE
                binding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
                binding.layoutBottomView.ivSend.visibility = View.VISIBLE
                showSelectPicturePanel()
                if (selectedImagePath.isNotBlank()) {
                    showPreviewPanel()
                } else {
                    hidePreviewPanel()
                }
                binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                binding.layoutBottomView.ivVoice.visibility = View.VISIBLE

                // In Picture mode ivVoice shows the dismiss image, and its click handler treats
                // Picture as a return to keyboard.
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.dismiss_image)
            }
            MessageEditor.Voice -> {
                // 语音面板：隐藏发送，显示提示
                // 显示长按说话
                binding.layoutBottomView.ivMasterKey.visibility = View.GONE
                binding.layoutBottomView.etMessage.visibility = View.GONE
                binding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
                binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                binding.layoutBottomView.ivVoice.visibility = View.VISIBLE
                // 提升层级
                binding.layoutBottomView.ivVoice.bringToFront()

                // The voice button is raised and redrawn so it stays on top of the hold-to-talk
                // area shown in Voice mode.
                binding.layoutBottomView.ivVoice.elevation = 10f // Z轴坐标

                binding.layoutBottomView.ivVoice.invalidate()
                binding.layoutBottomView.ivVoice.requestLayout()
                binding.layoutBottomView.layoutMessage.invalidate()
                // Permission is requested on every entry to Voice mode; the record button only
                // records when all requested permissions were granted.
                XXPermissions.with(requireContext())
                    // 申请单个权限
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor())
                    .request { permissions, all ->
                        LogUtils.e("权限结果:$all")
                        binding.layoutBottomView.tvVoice.hasRecordPermission = all
                    }
            }

            else -> {
                // 文本编辑
                binding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
                binding.layoutBottomView.etMessage.visibility = View.VISIBLE
                binding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
                binding.layoutBottomView.ivSend.visibility = View.VISIBLE
                hideSelectPicturePanel()
                if (binding.layoutBottomView.etMessage.text.toString().isNotEmpty()) {
                    binding.layoutBottomView.ivSend.visibility = View.VISIBLE
                } else {
                    binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                }
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.icon_new_year_recording)
                binding.layoutBottomView.ivVoice.visibility = if (binding.layoutBottomView.etMessage.text.toString()
                        .isNotEmpty()
                ) View.INVISIBLE else View.VISIBLE


            }
        }
    }

    /**
     * Stops everything tied to the current answer. Cancels streaming HTTP requests, pauses TTS,
     * ends stream subscriptions, drops the pending view and attached image, and blocks option
     * results until a new session starts. The input row is restored, and dialogs and the keyboard
     * are dismissed. initAllData calls it first.
     */
    internal fun interruptStreaming() {
        isUserInterrupted = true
        selectedImagePath = ""
        lastMessageFiles  = null
        optionIsStart = false
        optionResult = ""
        getOptionIsSuccess = false
        // Stays true until agentSessionSuccess, so a relation result from the cancelled stream
        // cannot post options.
        ignoreOptionUntilNewStream = true
        pendingAnswerViewId = null
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsBuffer.setLength(0)
        autoTtsBufferItemId = null
        OkhttpUtils.cancelStreamRequests()
        onTtsPauseRequested()
        compositeDisposable.clear()
        streamingIsOver = true
        updateInterruptMode(false)
        isAllowInput(true)
        forceInputModeWithoutKeyboard()
        // The final visibility fix is posted to run after the mode changes above; text in the
        // field picks send over voice.
        binding.layoutBottomView.layoutMessage.post {
            binding.layoutBottomView.tvVoice.visibility = View.GONE
            binding.layoutBottomView.etMessage.visibility = View.VISIBLE
            binding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
            val hasText = binding.layoutBottomView.etMessage.text.toString().isNotEmpty()
            binding.layoutBottomView.ivVoice.visibility = if (hasText) View.INVISIBLE else View.VISIBLE
            binding.layoutBottomView.ivSend.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
        }
        hideKeyboard()
        dismissAiDialog()
        dismissDialog()
    }

    /**
     * true enables input; false blocks it through the helper.
     */
    private fun isAllowInput(boolean: Boolean) {
        if (boolean) {
            inputStateHelper.allowInput()
        } else {
            inputStateHelper.prohibitInput()
        }
    }

    /**
     * Looks up the activity's drawer and reports whether its END side is open; without a drawer
     * the result is false.
     */
    private fun isSidebarOpen(): Boolean {
        val drawerLayout = activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
        return drawerLayout?.isDrawerOpen(GravityCompat.END) == true
    }

    // Edit distance between two strings (insert, delete and substitute each cost 1).
    private fun levenshteinDistance(s1: String, s2: String): Int {
        val len1 = s1.length
        val len2 = s2.length
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }
        for (i in 0..len1) {
            dp[i][0] = i
        }
        for (j in 0..len2) {
            dp[0][j] = j
        }
        for (i in 1..len1) {
            for (j in 1..len2) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                dp[i][j] = minOf(dp[i - 1][j] + 1, dp[i][j - 1] + 1, dp[i - 1][j - 1] + cost)
            }
        }
        return dp[len1][len2]
    }

    private fun likeButtonSetting(pic: LottieAnimationView) {
        LottieAnimationHelper.setupLikeAnimation(pic)
    }

    /**
     * Called by TextStreamHandler when an answer finishes streaming. It re-enables input and
     * flushes the rest of the TTS buffer, then posts any option result that arrived during the
     * stream.
     */
    private fun loadingComplete() {
        streamingIsOver = true
        updateInterruptMode(isStreaming = false)
        isAllowInput(true)
        restoreInputModeAfterStream()
        flushAutoTtsBuffer()
        // A pending option result is posted as event type AI_OPTION, and the method returns early, so
        // optionIsStart stays untouched in that case.
        if(getOptionIsSuccess && optionResult.isNotEmpty()){
            val aiInteractionEvent = AiInteractionEvent(BaseItem.AI_OPTION, optionResult, "")
            itemDataModel.setItemData(aiInteractionEvent)
            return
        }
        if(!optionIsStart) {
            optionIsStart = true
        }

    }

    /**
     * Clears the queue as well as stopping. A later play request therefore has nothing left from
     * this answer and only resumes with newly queued text.
     */
    internal fun onTtsPauseRequested() {
        ttsIsPaused = true
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsPrefetchDispatched = false
        stopTtsQueueIfPossible()
        mediaPlayer?.StopPlay()
    }

    /**
     * Clears the pause and tries to dispatch; with an empty queue this does nothing.
     */
    private fun onTtsPlayRequested() {
        if (ttsIsPaused) {
            ttsIsPaused = false
        }
        playNextTtsSegmentIfNeeded()
    }

    /**
     * The return_path extra asks the camera screen to return a path; the result goes to
     * takePhotoLauncher.
     */
    private fun openCameraPage() {
        val intent = Intent(requireContext(), VideoAnalysisActivity::class.java)
        intent.putExtra("return_path", true)
        takePhotoLauncher.launch(intent)
    }

    private fun playButtonSetting(pic: LottieAnimationView) {
        LottieAnimationHelper.setupPlayAnimation(pic)
    }

    /**
     * Keeps at most one segment in synthesis: it returns while paused or already dispatching,
     * skips segments that clean to empty, and sends the first non-empty one. The flag is cleared
     * again by onSynthesizeData, onError and the player callbacks.
     */
    internal fun playNextTtsSegmentIfNeeded() {
        if (ttsIsPaused || ttsIsDispatching) {
            return
        }
        while (true) {
            val segment = ttsSegmentQueue.removeFirstOrNull() ?: break
            val cleanSegment = sanitizeTtsSegment(segment)
            if (cleanSegment.isEmpty()) {
                continue
            }
            ttsIsDispatching = true
            LogUtils.e("TTS段落 id=$ttsRequestId index=${"send"} len=${cleanSegment.length} content=${cleanSegment.take(50)}")
            mTtsController?.synthesize(cleanSegment)
            break
        }
    }

    /**
     * Only runs while no session exists, so the pet header never changes mid-consultation. Stored
     * current pet found: shows it. Not found: falls back to the first pet. No pets or no data:
     * shows the add-pet state.
     */
    private fun profiles(profilesBean: ProfilesBean?) {
        if(TextUtils.isEmpty(agentSessionId)) {
            if (profilesBean != null) {
                val dataBeans = profilesBean.data
                if (dataBeans != null) {
                    val aimPet = SharedPreferencesUtils.getCurrentPetProfileId()
                    val currentPet = dataBeans.find { it.id == aimPet }
                    if (currentPet != null) {
                        SharedPreferencesUtils.putCurrentPetInfo(currentPet)
                        binding.layoutBottomView.ivAvatar.setImageURI(currentPet.avatar)
                        petProfileId = currentPet.id
                        binding.layoutBottomView.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()
                        binding.layoutBottomView.ivChange.visibility = View.VISIBLE
                    } else {
                        SharedPreferencesUtils.clearCurrentPetInfo()
                        LogUtils.e("清空当前信息")
                        if (dataBeans.isNotEmpty()) {
                            // The name is limited to 3 characters here, while the add-pet label
                            // allows 4.
                            binding.layoutBottomView.tvPetName.filters = arrayOf(InputFilter.LengthFilter(3))
                            binding.layoutBottomView.ivAvatar.setImageURI(dataBeans.first().avatar)
                            binding.layoutBottomView.tvPetName.text = dataBeans.first().name
                            SharedPreferencesUtils.putCurrentPetInfo(dataBeans.first())
                            binding.layoutBottomView.ivChange.visibility = View.VISIBLE
                        } else {
                            setEmptyPet()
                        }
                    }
                    SharedPreferencesUtils.putAllPet(dataBeans)
                    selectMyPetPopup.setNewData()
                    return
                }
            }
            LogUtils.e("是否为空:")
            setEmptyPet()
        }
    }

    /**
     * Voice mode shows the record area and voice button, and Picture mode shows the voice button.
     * Otherwise send or voice is shown depending on whether the field has text.
     */
    private fun refreshInputIcons() {
        if (currentEditorModeRef == MessageEditor.Voice) {
            binding.layoutBottomView.tvVoice.visibility = View.VISIBLE
            binding.layoutBottomView.ivVoice.visibility = View.VISIBLE
            return
        }
        if (currentEditorModeRef == MessageEditor.Picture) {
            binding.layoutBottomView.ivVoice.visibility = View.VISIBLE
            return
        }
        val hasText = binding.layoutBottomView.etMessage.text.toString().isNotEmpty()
        binding.layoutBottomView.ivVoice.visibility = if (hasText) View.INVISIBLE else View.VISIBLE
        binding.layoutBottomView.ivSend.visibility = if (hasText) View.VISIBLE else View.INVISIBLE

    }

    /**
     * Picture mode keeps its panel and only refreshes icons after layout; any other mode goes back
     * to plain text input without opening the keyboard.
     */
    private fun restoreInputModeAfterStream() {
        if(currentEditorModeRef != MessageEditor.Picture) {
            forceInputModeWithoutKeyboard()
            return
        }
        binding.layoutBottomView.layoutMessage.post {
            refreshInputIcons()
        }
    }

    /**
     * Rotates around the view's centre over 300 ms. fillAfter keeps the end angle, for example
     * leaving the arrow at 90 degrees after 0 to 90.
     */
    private fun rotateImageView(
        imageView: ImageView,
        startDegree: Float,
        endDegree: Float
    ) {
        val rotateAnim = RotateAnimation(
            startDegree, endDegree,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true
        }
        imageView.startAnimation(rotateAnim)
    }

    /**
     * Blank input becomes empty. Otherwise every '$' is removed and the result trimmed, so " $5
     * off " becomes "5 off".
     */
    private fun sanitizeTtsSegment(text: String): String {
        if (text.isBlank()) {
            return ""
        }
        return text.replace("$", "").trim()
    }

    /**
     * Asks for camera permission, then image read permission, each only after the previous was
     * fully granted. The first picked image's path is then sent to cropping, and an empty path
     * shows a failure toast.
     */
    private fun selectImageFromGallery() {
        XXPermissions.with(requireContext())
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (!allGranted) {
                    return@request
                }
                XXPermissions.with(requireContext())
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .interceptor(PermissionInterceptor())
                    .request { _, allGranted ->
                        if (!allGranted) {
                            return@request
                        }
                        PictureUtils.createImageMin(requireContext(), ArrayList()) { result ->
                            val imagePath = (result.firstOrNull()?.realPath).orEmpty()
                            if (imagePath.isEmpty()) {
                                Toaster.show("选择图片失败")
                                return@createImageMin
                            }
                            startCropFromGallery(imagePath)
                        }
                    }
            }
    }

    /**
     * Shows the add-pet label (up to 4 characters) and icon, and hides the switch arrow.
     */
    private fun setEmptyPet() {
        binding.layoutBottomView.tvPetName.filters = arrayOf(InputFilter.LengthFilter(4))
        binding.layoutBottomView.tvPetName.text = getString(R.string.add_pet)
        binding.layoutBottomView.ivAvatar.setImage(R.drawable.home_add_pet)
        binding.layoutBottomView.ivChange.visibility = View.GONE
    }

    /**
     * Hides the body and interrupt label and shows a looping loading animation. The listener sets
     * the composition, and it is delivered straight away if the task has already finished. Its
     * removal is posted to the main looper, so it runs after onResult returns.
     */
    private fun showLoadingInView(view: View) {
        val layoutType = view.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val loadingView = view.findViewById<View>(R.id.layout_loading)
        val interruptView = view.findViewById<CustomTextView>(R.id.tv_user_interrupted)

        layoutType?.visibility = View.GONE
        interruptView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE

        val loadingAnim = loadingView?.findViewById<LottieAnimationView>(R.id.iv_loading)
        loadingAnim?.let { anim ->
            val listener = object : LottieListener<LottieComposition> {
                override fun onResult(result: LottieComposition) {
                    anim.setComposition(result)
                    Handler(Looper.getMainLooper()).post { agentLadingAnim.removeListener(this) }
                }
            }
            agentLadingAnim.addListener(listener)
            anim.loop(true)
            anim.playAnimation()
        }
    }

    private fun showPreviewPanel() {
        binding.layoutBottomView.layoutPicture.visibility = View.VISIBLE
    }

    private fun showSelectPicturePanel() {
        binding.layoutBottomView.layoutSelectPicture.visibility = View.VISIBLE
    }

    /**
     * Targets the current answer view, or the last child of the list when the map has no entry,
     * and shows only its interrupted label.
     */
    private fun showUserInterruptedInLastItem() {
        val targetView = viewMap[currentViewId] ?: binding.linearLayout.getChildAt(binding.linearLayout.childCount - 1) ?: return
        val layoutType = targetView.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val interruptView = targetView.findViewById<CustomTextView>(R.id.tv_user_interrupted)
        val loadingView = targetView.findViewById<View>(R.id.layout_loading)

        layoutType?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        interruptView?.visibility = View.VISIBLE
    }

    override fun agentSessionFail(result: String) {

    }

    /**
     * A failed relation call drops any pending option result, so loadingComplete posts nothing.
     */
    override fun agentSessionRelationFail(result: String) {
        getOptionIsSuccess = false
        optionIsStart = false
        optionResult = ""
    }

    /**
     * Fixed-size slicing with no word boundaries, so 450 characters with maxLen 200 give 200, 200
     * and 50.
     */
    private fun splitToChunks(text: String, maxLen: Int): List<String> {
        if (text.length <= maxLen) return listOf(text)

        val out = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            val end = (start + maxLen).coerceAtMost(text.length)
            out.add(text.substring(start, end))
            start = end
        }
        return out
    }

    /**
     * (?is) makes the match ignore case and lets '.' cross newlines. The lazy .*? removes each
     * think or thinking block separately, and a block with no closing tag is left in place.
     */
    private fun stripThinkingBlocksForTts(raw: String): String {
        if (!isOpenDeepseek) return raw
        val s1 = Regex("(?is)<think>.*?</think>").replace(raw, "")
        return Regex("(?is)<thinking>.*?</thinking>").replace(s1, "")
    }

    /**
     * Shows the upload gif in the preview slot and hides the delete button until the upload
     * succeeds.
     */
    private fun startUploadAnim() {
        LogUtils.e("startUploadAnim")
        binding.layoutBottomView.ivDelete.visibility = View.GONE
        binding.layoutBottomView.ivPicture.visibility = View.VISIBLE
        // 使用本地 gif 图进行显示
        binding.layoutBottomView.ivPicture.setImageGif(R.drawable.gif_upload_image)
    }

    /**
     * Crops to a square of at most 1080 by 1080 pixels.
     */
    private fun startCropFromGallery(filePath: String) {
        imageCropHelper.startCropFromFragment(
            fragment = this,
            imagePath = filePath,
            config = ImageCropHelper.CropConfig(
                aspectRatioX = 1f,  // 1:1 正方形比例
                aspectRatioY = 1f,
                maxResultWidth = 1080,
                maxResultHeight = 1080
            ),
            // The crop result itself comes back through onActivityResult (request code 69); this
            // callback only hears a failed launch.
            callback = object : ImageCropHelper.CropCallback {
                override fun onCropSuccess(croppedImagePath: String) = handleSelectedImagePath(croppedImagePath)
                override fun onCropError(error: String) = Toaster.show("裁剪失败: $error")
                override fun onCropCancel() {}
            }
        )
    }

    private fun stepOnButtonSetting(view: LottieAnimationView) {
        LottieAnimationHelper.setupStepOnAnimation(view)
    }

    // 通过反射尝试停止 TTS 队列，方法不存在时忽略
    private fun stopTtsQueueIfPossible() {
        val methodCandidates = listOf(
            "stop", "Stop",
            "stopPlay", "StopPlay",
            "cancel", "Cancel",
            "clear", "Clear"
        )
        methodCandidates.forEach { name ->
            try {
                val m = mTtsController?.javaClass?.getMethod(name)
                m?.invoke(mTtsController)
            } catch (_: Exception) {
            }
        }
    }

    private fun stopUploadAnim() {
        LogUtils.e("stopUploadAnim")
        binding.layoutBottomView.ivPicture.visibility = View.GONE
        binding.layoutBottomView.ivDelete.visibility = View.GONE
    }

    /**
     * Posted to ivVoice, so the change waits for pending layout. Streaming shows the interrupt
     * background and button; otherwise the background is removed and the button hidden.
     */
    private fun updateInterruptMode(isStreaming: Boolean) {
        if (isStreaming) {
            // Streaming: the voice button becomes the interrupt button
            binding.layoutBottomView.ivVoice.post {
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.interrupt)
                binding.layoutBottomView.ivInterrupt.visibility = View.VISIBLE
            }
        } else {
            // Done: restore the voice button and hide the interrupt button
            binding.layoutBottomView.ivVoice.post {
                binding.layoutBottomView.ivVoice.background = null // 清除背景
                binding.layoutBottomView.ivInterrupt.visibility = View.GONE
            }
        }
    }

    /**
     * A failure after a user interrupt only clears the interrupt flag. Otherwise it stops all TTS
     * and playback state, ends streaming and restores input. The failed answer view is removed,
     * and an error view is shown whose retry calls retryAgentChat with the same files.
     */
    override fun agentSessionAnswerFail(result: String, files: List<String>, isThinking: Int) {
        if (isUserInterrupted) {
            this.isUserInterrupted = false
            return
        }

        // 1. 停止所有 AI 相关的动作（TTS、逐字缓冲、播放状态）
        LogUtils.e("result:$result")
        LogUtils.e("isThinking:$isThinking")

        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsBuffer.clear()
        autoTtsBufferItemId = null
        ttsSegmentQueue.clear()
        ttsIsDispatching = false
        ttsPrefetchDispatched = false

        isAutoPlayingActive = false
        manualPlayInProgress = false
        MediaPlayerHandler.clearCurrentPlayingContent()
        mediaPlayer?.StopPlay()
        mediaPlayerModel.getMediaPlayerInfo(0)

        // 2. 标记 streaming 已结束
        streamingIsOver = true
        updateInterruptMode(false)

        isAllowInput(true)
        restoreInputModeAfterStream()

        // 3. 清理失败的问题视图
        LogUtils.e("============接到失败广播==================")

        // 优先通过 pendingAnswerViewId 找到失败的视图并删除
        val viewIdToRemove = pendingAnswerViewId
        // The pending placeholder is removed first. Without one, the current answer view is
        // removed only if it has no answer or thinking text, so partly streamed answers stay.
        val failedView = viewIdToRemove?.let { viewMap[it] }

        if (viewIdToRemove != null && failedView != null) {
            // 删除失败的问题视图
            ViewHelper.safeRemoveView(binding.linearLayout, failedView)
            viewMap.remove(viewIdToRemove)
            thinkingSubjectMap.remove(viewIdToRemove)
            pendingAnswerViewId = null
        } else {
            // Fallback: remove the current view if it has no assistant content.
            val currentView = viewMap[currentViewId]
            if (currentView != null) {
                val needsRemoval = !hasAssistantContent(currentView)
                if (needsRemoval) {
                    ViewHelper.safeRemoveView(binding.linearLayout, currentView)
                    viewMap.remove(currentViewId)
                    thinkingSubjectMap.remove(currentViewId)
                }
            }
        }

        // 4. 显示错误提示
        ErrorViewHelper(
            context = requireContext(),
            linearLayout = binding.linearLayout,
            failureView = failureView,
            retryAction = { content, type -> retryAgentChat(files, content, type) }
        ).showErrorView("agentSessionAnswerFail", result, isThinking)
    }

    override fun agentSessionAnswerSuccess(
        userContent: String,
        result: String,
        isThinking: Int
    ) {
        // Chunks arriving after an interrupt are dropped until addMyText clears the flag for the
        // next message.
        if (isUserInterrupted) return

        // "addView" marks the start of a new answer and sets up its view; any other result is a
        // text chunk for the current view.
        if (result == "addView") {
            // Intention detection is requested for the user's question as soon as the answer
            // starts.
            mPresenter?.intention(userContent, 6, agentSessionId)

            //通知AI生成意图
            optionIsStart = true
            val pendingViewId = pendingAnswerViewId
            val pendingView = pendingViewId?.let { viewMap[it] }

            val aiView: View

            // The placeholder from ensurePendingAnswerView becomes the answer view, with its
            // loading state hidden; otherwise a new view is created under the next id.
            if (pendingViewId != null && pendingView != null) {
                // 复用已有的视图
                currentViewId = pendingViewId
                aiView = pendingView
                pendingAnswerViewId = null

                // 首次收到流式内容时，取消检测等待动画
                hideLoadingInView(aiView)
            } else {
                // 第一次回复或新的回复，创建新视图
                currentViewId++
                aiView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_agent_session_answer, null)
                binding.linearLayout.addView(aiView)

                // The welcome view is removed and the list scrolled after the new answer is laid
                // out.
                aiView.post {
                    binding.linearLayout.removeView(welcomeView)
                    autoScrollHelper.smartScroll()
                }
                aiView.tag = currentViewId
                viewMap[currentViewId] = aiView
            }

            // 确保thinkingSubject存在
            if (!thinkingSubjectMap.containsKey(currentViewId)) {
                thinkingSubjectMap[currentViewId] = PublishSubject.create()
            }

            // 评价状态，初始为 1
            var feedbackState = 1

            // 使用AnswerViewHelper初始化回答视图
            val answerViewHelper = AnswerViewHelper(
                requireContext(),                          // Context
                viewLifecycleOwner,                        // LifecycleOwner
                aiView,                                    // 当前答案视图根布局
                currentViewId,                             // 当前视图ID
                binding.linearLayout,                      // 消息容器
                autoScrollHelper,                          // 自动滚动助手
                markdownProcessor,                         // Markdown处理器
                mediaPlayerModel,                          // 媒体播放视图模型
                optionRemoveModel,                         // 选项移除模型
                mPresenter!!,                              // 会话呈现器
                agentSessionId,                            // 会话ID
                mediaPlayer!!,                             // 媒体播放器
                mTtsController,
                {
                    showDialog()
                },
                {
                    dismissDialog()
                },
                { recordBean, content ->
                    getMatchedId(recordBean, content)
                },
                { view ->
                    likeButtonSetting(view)
                },
                { view ->
                    stepOnButtonSetting(view)
                },
                { view ->
                    playButtonSetting(view)
                },
                { content ->
                    addPlayText(content)
                },
                {
                    onTtsPlayRequested()
                },
                {
                    onTtsPauseRequested()
                },
                { view, startDegree, endDegree ->
                    rotateImageView(view, startDegree, endDegree)
                },
                { view, onComplete ->
                    collapseView(view, onComplete)
                },
                { view ->
                    expandView(view)
                },
                {
                    isAutoPlayingActive
                },
                {
                    manualPlayInProgress
                }
            )

            // 初始化所有视图组件和固定图标
            answerViewHelper.initViews()

            // 设置播放按钮初始状态
            answerViewHelper.setupPlayButtonInitialState()

            // 设置评价按钮
            answerViewHelper.setupFeedbackButtons(feedbackState) { fold ->
                feedbackState = fold
            }

            // 设置播放器
            answerViewHelper.setupMediaPlayer()

            // 设置复制按钮
            answerViewHelper.setupCopyButton()

            // 设置选项状态观察
            answerViewHelper.setupOptionStatusObserver()

            // 使用 TextStreamHandler 处理文本流
            val textStreamHandler = TextStreamHandler(
                textSubject = textSubject,
                markdownProcessor = markdownProcessor,
                autoScrollHelper = autoScrollHelper,
                loadingComplete = {
                    // 流式输出结束：恢复输入并推送推荐选项
                    loadingComplete()
                }
            )

            // 判断是否为思考模式
            if (isThinking == 1) {
                // 深度思考模式：显示 more_lenovo 按钮
                answerViewHelper.tvTitle.text =
                    getString(R.string.deep_thinking_title).format((Random.nextInt(100) + 1).toString())
                // In thinking mode the title shows a random number from 1 to 100, and the arrow
                // button for expanding the thinking text is shown.
                answerViewHelper.ivMoreLenovo.visibility = View.VISIBLE

                // 深度思考内容是否展开
                var thinkSubmitStatus = false

                // 思考结束前收到的普通回答内容，思考文本收起后再逐字显示
                val normalBuffer: MutableList<String> =
                    mutableListOf()

                // 设置思考文本流
                thinkingSubjectMap[currentViewId]?.let { thinkingSubject ->
                    textStreamHandler.setupThinkingTextStream(
                        viewId = currentViewId,
                        tvContent = answerViewHelper.tvContent,
                        tvDeepThinkingContent = answerViewHelper.tvDeepThinkingContent,
                        ivMoreLenovo = answerViewHelper.ivMoreLenovo,
                        thinkingSubject = thinkingSubject,
                        normalBuffer = normalBuffer,
                        rotateImageView = { view, startDegree, endDegree ->
                            rotateImageView(view, startDegree, endDegree)
                        },
                        collapseView = { view, onComplete ->
                            collapseView(view, onComplete)
                        },
                        expandView = { view ->
                            expandView(view)
                        },
                        compositeDisposable = compositeDisposable
                    )
                }

                // 深度思考展开/收起按钮
                answerViewHelper.ivMoreLenovo.setOnClickListener {
                    // Each tap flips the state: the arrow turns and the thinking text expands or
                    // collapses.
                    thinkSubmitStatus = toggleDeepThinkingContent(thinkSubmitStatus, answerViewHelper)
                }

            } else {
                // 普通回复模式
                // 正常显示 tv_title 并更新文本
                answerViewHelper.tvTitle.text =
                    getString(R.string.citation_medical_data).format((Random.nextInt(100) + 1).toString())
                // 隐藏 more_lenovo 按钮
                answerViewHelper.ivMoreLenovo.visibility = View.GONE
                answerViewHelper.ivMoreLenovo.setOnClickListener(null)

                // 确保 tv_content 可见
                answerViewHelper.tvContent.visibility = View.VISIBLE
                textStreamHandler.setupNormalTextStream(
                    viewId = currentViewId,
                    tvContent = answerViewHelper.tvContent,
                    compositeDisposable = compositeDisposable
                )
            }
        }

        // The "addView" case does nothing more. Each other chunk is posted as an AI_TEXT event
        // whose extra is "isThinking:viewId", for example "1:3". It is also pushed into the shared
        // text subject.
        when (result) {
            "addView" -> {
            }

            else -> {
                itemDataModel.setItemData(
                    AiInteractionEvent(
                        BaseItem.AI_TEXT,
                        result,
                        "$isThinking:$currentViewId"
                    )
                )

                if (isThinking == 0) {
                    textSubject.onNext("${currentViewId}:$result")
                } else {
                    textSubject.onNext("${currentViewId}:$result")
                }

                // Automatic reading only happens while the voice broadcast setting is on.
                if (SharedPreferencesUtils.getVoiceBroadcastSwitch()) {
                    enqueueAutoTts(result, currentViewId)
                }
            }
        }
    }

    /**
     * AgentChatContractImpl is built with this view but not stored here; mPresenter is only set
     * through setPresenter. Then the input view, play animation and TTS are prepared, and the
     * binding is set up.
     */
    @RequiresApi(34)
    override fun initView() {
        AgentChatContractImpl(this, requireContext(), lifecycle())

        requireActivity().window?.let { InputView.init(it, Insets.Decor(true, true)) }

        // 预加载播放动效
        LottieAnimationHelper.preloadPlayAnimation()

        bindTtsController()

        initBinding()

    }

    override fun initData() {
        // The screen always opens in the reset welcome state.
        initAllData(false)
    }

    //智能体会话
    override fun  agentSessionSuccess(sessionId: String, userInput: String, isThinking: Int) {
        LogUtils.e("创建一个新的智能体对话")
        ignoreOptionUntilNewStream = false
        agentSessionId = sessionId
        sidebarViewModel.updateCurrentSession(agentSessionId)
        streamingIsOver = false

        // 使用firstOrNull()安全获取第一个非null元素
        val firstFile = lastMessageFiles?.filterNotNull()?.firstOrNull() ?: ""
        if (!TextUtils.isEmpty(firstFile)) {
            mPresenter?.saveHistory(
                firstFile, 2, "user", sessionId, 2) {
                saveHistoryAndChat(userInput, sessionId, isThinking)
            }
        }else {
            mPresenter?.saveHistory(
                userInput, 1, "user", sessionId, 1) {
                chatWithLastFiles(userInput, sessionId, isThinking)
            }
        }
    }

    /**
     * The raw result is kept for the AI_OPTION handler. The card is shown at once only when
     * recommendations are on and the stream has already finished.
     */
    override fun intentionSuccess(result: String) {
        LogUtils.e("意图识别获取成功$result")
        intentionResult = result
        getIntentionResultIsSuccess = true
        val bean = GsonUtils.fromJson(result, IntentionBean::class.java)
        showRecommendation = bean?.data?.showRecommendation ?: 0
        // 需要展示推荐且流式输出已结束时，推送推荐模块
        if (showRecommendation == 1 && streamingIsOver) {
            itemDataModel.setItemData(AiInteractionEvent(BaseItem.INTENTION, result, ""))
        }
    }

    /**
     * Refreshes quotas and drops the attached files. The option result and conversation id are
     * only taken when the stream was not interrupted and options are not blocked; otherwise any
     * option state is cleared.
     */
    override fun agentSessionRelationSuccess(result: String) {
        mPresenter?.contentStats(agentSessionId)
        lastMessageFiles = emptyList()
        val isUserInterrupted = this.isUserInterrupted
        if (!isUserInterrupted && !ignoreOptionUntilNewStream) {
            // 解析结果中的会话ID，解析失败时忽略
            runCatching {
                // A result that is not valid JSON is ignored by runCatching, and an empty
                // conversation_id keeps the previous id.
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

    /**
     * Server counts replace both local quotas, and the upload label shows the new image count.
     */
    override fun getContentStatsSuccess(resourceCountData : ResourceCountData) {
        imageRemaining = resourceCountData.imageRemaining
        textRemaining = resourceCountData.textRemaining
        binding.layoutBottomView.tvUploadCount.text =
            String.format(getString(R.string.upload_count), imageRemaining.toString())
    }

    override fun getContentStatsSuccessFail() {
    }

    /**
     * Only the pending placeholder is touched. After an interrupt its loading area is hidden;
     * otherwise loading is hidden only once the view has answer or thinking text.
     */
    override fun dismissAiDialog() {
        val answerViewId = pendingAnswerViewId ?: return
        val view = viewMap[answerViewId] ?: return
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

    override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {
        if (offlineAuthInfo?.error?.code == AuthErrorCode.OFFLINE_AUTH_SUCCESS.code) {
            isOfflineAuth = true
        } else {
            isOfflineAuth = false
        }
        LogUtils.e("offlineAuthInfo error.code：${offlineAuthInfo?.error?.code}, isOfflineAuth: ${isOfflineAuth}")
    }

    /**
     * A failed synthesis unblocks the queue and tries the next segment. Playback state is reset
     * only when the queue is then empty.
     */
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
            mediaPlayerModel.getMediaPlayerInfo(0)
        }
    }

    /**
     * Playback stops and the TTS controller is released whenever the screen pauses; onResume
     * initialises it again.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.StopPlay()
        TtsController.release()
    }

    /**
     * Answer views, thinking subjects and stream subscriptions are dropped with the view; audio is
     * stopped and TTS released only if a player exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 清理回答相关数据
        viewMap.clear()
        thinkingSubjectMap.clear()

        if (mediaPlayer != null){
            mediaPlayer?.StopPlay()
            TtsController.release()
        }

        compositeDisposable.clear()
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initListen() {
        if (fileFlashRecognizer == null) {
            fileFlashRecognizer = QCloudFlashRecognizer(
                "YOUR_APP_ID",
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY"
            )
            fileFlashRecognizer!!.setCallback(this)
        }

        EventBus.getFlowable(RefreshPetEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onRefreshPet(this@RehabilitationScheduleFragment, event) }

        mediaPlayer = QCloudMediaPlayer(object : QCloudPlayerCallback {
            override fun onTTSPlayStart() {
                LogUtils.e("开始播放")
                isAutoPlayingActive = true
                mediaPlayerModel.getMediaPlayerInfo(2)
                // As soon as a segment starts playing, the next one is sent to synthesis once, so
                // its audio can be ready when the current one ends.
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
                // Same check as the wait callback: the next segment is tried first, and everything
                // is reset only when queue, dispatch and buffer are all empty.
                ttsIsDispatching = false
                ttsPrefetchDispatched = false
                playNextTtsSegmentIfNeeded()

                // 检查队列总状态
                val hasBufferedText = autoTtsBuffer.isNotEmpty()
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

                // A player error unblocks the queue and tries the next segment, resetting state
                // only once nothing remains.
                ttsIsDispatching = false
                ttsPrefetchDispatched = false

                // 尝试继续播放队列中的下一段
                playNextTtsSegmentIfNeeded()

                // 检查队列总状态
                val hasBufferedText = autoTtsBuffer.isNotEmpty()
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
            onConsultationClick(this@RehabilitationScheduleFragment)
        }

        EventBus.getFlowable(LoginOutEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onLoginOut(this@RehabilitationScheduleFragment, event) }


        EventBus.getFlowable(CurrentPageEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe { event -> onCurrentPage(this@RehabilitationScheduleFragment, event) }

    }

    override fun onChunk(chunk: ByteBuffer?) {
    }

    /**
     * Request code 69 carries the crop result from startCropFromGallery. A successful crop goes to
     * handleSelectedImagePath, and cancel or error only shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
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
        // Each resume shows the add-pet state when logged out or without pets, reloads sidebar
        // sessions, initialises TTS again and refreshes quotas.
        if (!SharedPreferencesUtils.getIsLogin() || SharedPreferencesUtils.allPet.isNullOrEmpty()) {
            setEmptyPet()
        }
        mPresenter?.sidebarSession(limit, page)
        bindTtsController()
        mPresenter?.contentStats(agentSessionId)
    }

    /**
     * 更新侧边栏会话失败
     */
    override fun sidebarSessionFail() {
        sidebarViewModel.clearSessions()
    }

    /**
     * 更新侧边栏会话成功
     */
    override fun sidebarSessionSuccess(result: String) {
        // The sidebar gets the sessions along with the current session id only when the response
        // parses, reports success and has data; any other case clears the list.
        val response = GsonUtils.fromJson(result, HealthReportsBean::class.java)
        val sessions = response?.data
        
        if (response?.success == true && sessions != null) {
            sidebarViewModel.updateSessions(sessions, agentSessionId)
        } else {
            sidebarViewModel.clearSessions()
        }
    }

    /**
     * 语音识别结果处理
     * @param recognizer 语音识别器
     * @param result 识别结果JSON字符串
     * @param e 异常对象
     */
    override fun recognizeResult(
        recognizer: QCloudFlashRecognizer?,
        result: String?,
        e: Exception?
    ) {
        // Takes the text of the first recognition result and sends it like typed input. With no
        // text, a code of 0 shows the no-sound toast, and any other code or exception is silent.
        LogUtils.e("result:$result")

        val parsed = GsonUtils.fromJson(result, AudioToTextBean::class.java)
        val text = parsed?.flash_result
            ?.firstOrNull()
            ?.text
            ?.takeIf(String::isNotEmpty)

        when {
            text != null -> addMyText(text)
            parsed?.code == 0 -> Toaster.show(getString(R.string.no_sound_detected))
        }
    } // recognizeResult

    /**
     * 获取历史记录失败处理
     */
    override fun recordFail() {
        // Failing to load history falls back to a clean welcome state.
        initAllData(userInterrupted = false)
    }

    /**
     * 获取历史记录成功处理，解析历史对话内容，然后一个个添加对话组件
     * @param result 包含历史对话记录的JSON字符串
     */
    override fun recordSuccess(result: String) {
        // Playback is stopped before the list is rebuilt, so audio from the previous conversation
        // does not continue over the loaded history.
        LogUtils.e("历史数据:$result")
        // 在更新历史对话布局前，停止当前播放器
        mediaPlayer?.playState?.let { currentState ->
            // 仅在播放器状态为 1 或 2 时停止播放
            if (currentState == 1 || currentState == 2) {
                LogUtils.e("切换对话，停止播放器，之前状态: $currentState")
                mediaPlayer?.StopPlay()
            }
        }
        
        MediaPlayerHandler.clearCurrentPlayingContent()
        binding!!.linearLayout.removeAllViews()
        binding!!.layoutBottomView.ivLocking.visibility = View.VISIBLE
        // 解析JSON字符串
        val recordBean = GsonUtils.fromJson(result, RecordBean::class.java)
        // 检查是否有历史对话记录
        if (recordBean != null && !recordBean.data.history.isEmpty()) {
            val viewHelper = HistoryViewHelper(
                requireContext(),
                viewLifecycleOwner,
                linearLayout = binding!!.linearLayout,
                nestedScrollView = binding!!.nestedScrollView,
                markdownProcessor = markdownProcessor,
                mediaPlayerModel = mediaPlayerModel,
                presenter = mPresenter!!,
                agentSessionId = agentSessionId,
                mediaPlayer = mediaPlayer!!,
                ttsController = mTtsController,
                showDialog = { showDialog() },
                dismissDialog = { dismissDialog() },
                getMatchedId = { record, content -> getMatchedId(record, content) },
                likeButtonSetting = { likeButtonSetting(it) },
                stepOnButtonSetting = { stepOnButtonSetting(it) },
                playButtonSetting = { playButtonSetting(it) },
                addPlayText = { text -> addPlayText(text) },
                onPlayRequested = { onTtsPlayRequested() },
                onPauseRequested = { onTtsPauseRequested() },
                rotateImageView = { view, startDegree, endDegree -> rotateImageView(view, startDegree, endDegree) },
                collapseView = { view, onComplete -> collapseView(view, onComplete) },
                expandView = { view -> expandView(view) }
            )

            // 历史消息重建
            recordBean.data.history.forEach { record ->
                when (record.role) {
                    "user" -> {
                        // User records with content_type 2 are shown as images from their image
                        // field; other user records as text. AI records are shown with their saved
                        // evaluation.
                        if (record.content_type == 2) {
                            // 图片消息
                            viewHelper.addUserImageView(record.image)
                        } else {
                            // 文本消息
                            viewHelper.addUserMessageView(record.content)
                        }
                    }

                    "ai" -> {
                        // AI消息
                        viewHelper.addAssistantMessageView(record.content, record.evaluation)
                    }
                }
            }
        } else if (recordBean != null) {
            // A history with no entries resets to the welcome state; a response that fails to
            // parse leaves the list empty.
            initAllData(userInterrupted = false)
        }
    } // recordSuccess

    /**
     * The presenter's loading signal only creates or re-shows the pending answer placeholder.
     */
    override fun showAiDialog() {
        ensurePendingAnswerView()
    }

    /**
     * 显示加载历史记录的动画
     */
    override fun showHistoryDialog() {
        LogUtils.e("showHistoryDialog")
        binding!!.agentLoadingView.visibility = View.VISIBLE
        binding!!.agentLoadingView.startRotateAnimation()
    }

    /**
     * 发生错误时隐藏加载标识
     */
    override fun uploadFailed() {
        // A failed upload stops the animation and drops the attached files; the preview panel
        // stays as it is.
        stopUploadAnim()
        lastMessageFiles = emptyList()
    }

    /**
     * 上传图片回调
      */
    override fun uploadImageSuccess(uploadBreedImageBean: UploadBreedImageBean) {
        // Only the two rejection class names fail the upload; a null class name counts as
        // accepted. An accepted upload with a non-blank URL fills the preview and becomes the
        // single attached file. A rejected one clears the selection and returns to keyboard mode.
        val className = uploadBreedImageBean.data.result?.className
        // 仅当返回的 className 确实表明是 no_cat_dog 或 no_recg 时，提示非猫狗图片。
        val isCatDogOrOther =
            !(className == "no_cat_dog" || className == "no_recg") // 如果上传的图片，返回的分类是猫狗其他中任意一类，则视为正常处理
        if (isCatDogOrOther) {
            // 存储已选择的图片路径
            selectedImagePath = uploadBreedImageBean.data.result?.imageUrl.orEmpty()

            // 确保路径不为空
            if (selectedImagePath?.isNotBlank() == true) {
                // 更新底部UI视图
                binding!!.layoutBottomView.ivPicture.setImageURI(selectedImagePath)
                binding!!.layoutBottomView.ivDelete.visibility = View.VISIBLE


                // 将文件路径添加到lastMessageFiles列表
                lastMessageFiles = listOf<String>(selectedImagePath!!)
            } else {
                // 路径为空时清除文件列表
                lastMessageFiles = emptyList()
            }
        } else {
            // 类别为非猫狗时，提示非猫狗图片，并隐藏加载标识
            Toaster.show("非猫狗图片，图片上传失败")
            selectedImagePath = ""
            hidePreviewPanel()
            stopUploadAnim()
            hideSelectPicturePanel()
            notifyToggle(editorAdapterRef, MessageEditor.Ime)
        }
    }

    /**
     * The only place mPresenter is assigned in this class.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as AgentChatContract.Presenter
    }

    /**
     * Switches one image view between its own icon and the keyboard icon. The applied resource id
     * is cached, so asking for the same icon again does nothing.
     */
    class Action(
        private val view: ImageView,
        val iconResId: Int,
        val imeResId: Int = R.drawable.icon_new_year_keyboard,
        val isKeep: Boolean = false
    ) {
        private var currentResId: Int = 0

        private fun showIcon(resId: Int) {
            if (this.currentResId == resId) return
            this.currentResId = resId
            view.background = null
            view.setBackgroundResource(resId)
        }

        fun showImeIcon() {
            showIcon(imeResId)
        }

        fun showSelfIcon() {
            showIcon(iconResId)
        }
    }

}
