/*
 * Runs the AI consultation for one pet as a chain of presenter calls and callbacks. sendMessage
 * checks the text for sensitive words. onUserMessage then picks the next request from sessionId
 * and currentStep. The success callbacks add their message views, save the exchange to the session
 * history, move the step on and start the next request; failures mostly offer a retry. sessionId,
 * medicalRecordId, currentStep, reasoning, interrupted and isFinished carry the state between
 * callbacks. A drawer lists past sessions, answers can be read aloud, and recorded voice becomes
 * text sent like typing.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.AgentOptionAdapter
import app.welvovik.adapter.AgentSidebarSessionAdapter
import app.welvovik.adapter.AiSelectAdapter
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.AnalysisBean
import app.welvovik.bean.AudioToTextBean
import app.welvovik.bean.BaseItem
import app.welvovik.bean.HealthReportsBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.bean.RecordBean
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.ActivityAssessmentBinding
import app.welvovik.databinding.ItemAiLoadingBinding
import app.welvovik.databinding.ItemAiOptionsBinding
import app.welvovik.databinding.ItemIntelligentAgentWelcomeBinding
import app.welvovik.databinding.ItemLoadFailureBinding
import app.welvovik.databinding.ItemMyTextBinding
import app.welvovik.databinding.ItemReasonInfoBinding
import app.welvovik.databinding.ItemReportBinding
import app.welvovik.databinding.ItemReportErrorBinding
import app.welvovik.databinding.ItemSendImageBinding
import app.welvovik.databinding.ItemSummaryBinding
import app.welvovik.databinding.ItemUploadPictureBinding
import app.welvovik.fragment.LottieAnimationHelper
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.ContentFeedbackPopup
import app.welvovik.popup.SelectPetPopup
import app.welvovik.presenter.AssessMediaPlayerModel
import app.welvovik.presenter.AssessmentContract
import app.welvovik.presenter.AssessmentContractImpl
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.ui.assessment.AssessmentPlayStateManager
import app.welvovik.ui.assessment.AssessmentSummaryViewHelper
import app.welvovik.utils.AutoScrollHelper
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.RecordButton
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.init
import com.beltavio.inputview.linearEditorOffset
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsMode
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle

import io.noties.markwon.Markwon
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.nio.ByteBuffer

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * 智能问诊
 *
 * The AI consultation runs in four steps, shown by tvOne..tvFour:
 * 1 主诉分析: the first message starts the session; keywords name the department, then the
 *   reasoning streams in.
 * 2 病因收集: the analysis lists what was asked and answered; related symptoms are offered as options.
 * 3 症状推理: the AI says whether it needs a photo; the user uploads one or goes on without.
 * 4 报告生成: the summary types out; its report button generates the report, which then opens.
 * A session from the records or the drawer opens with its history and goes on from its stage.
 */
@Route(path = "/home/intelligent_consultation/activity")
class AssessmentActivity : BaseBindingActivity<ActivityAssessmentBinding, AssessmentContract.Presenter>(),
    AssessmentContract.View, QCloudFlashRecognizerListener, TtsResultListener {

    /**
     * The pet's species: 3 (exotic pets) uses the exotic endpoints, anything else the cat/dog ones.
     */
    internal var optionType = 0
    /**
     * Read from the intent once, defaulting to 1; it is only passed on to sessionStart.
     */
    internal val costType by lazy { intent.getIntExtra("costType", 1) }
    /**
     * Also chooses the sessions the drawer adapter shows and goes with every drawer request.
     */
    internal val moduleType by lazy { intent.getIntExtra("module_type", 1) }
    /**
     * Set in initView and again by onPetSelected; every request for this pet sends it.
     */
    internal var petProfileId = 0
    /**
     * Empty until an intent extra or sessionStartSuccess supplies one. Empty means the next
     * message starts a session and that exit and pet change need no confirmation.
     */
    internal var sessionId = ""
    /**
     * 0 means no record, so toStep and the exit confirmation do nothing. After reportSuccess it
     * holds the report id that openReport sends.
     */
    internal var medicalRecordId = 0

    /**
     * The photo's uploaded URL, empty when the consultation goes on without one.
     */
    internal var uploadImage = ""

    /**
     * A record opened from the records list: its status (2 done) and stage.
     */
    private val recordStatus by lazy { intent.getIntExtra("status", 0) }
    /**
     * Used by recordSuccess only when the drawer has no row for the session; a stage that is not a
     * number counts as step 1.
     */
    private val recordProgress by lazy { intent.getStringExtra("progress") ?: "" }

    /**
     * Obtained through ViewModelProvider, so it survives configuration changes of this activity.
     */
    internal val sidebarViewModel: RehabilitationSidebarViewModel by lazy {
        ViewModelProvider(this)[RehabilitationSidebarViewModel::class.java]
    }
    internal val sidebarAdapter by lazy { AgentSidebarSessionAdapter(moduleType) }
    internal val editorAdapterRef by lazy { MessageEditorAdapter() }

    /**
     * The editor shown now, kept for the voice toggle.
     */
    private val currentEditorMode = Ref.ObjectRef<Any?>()

    /**
     * Inflated once and reused, so showFailure moves one view instead of stacking copies.
     */
    private val failureBinding by lazy { ItemLoadFailureBinding.inflate(layoutInflater, binding.linearLayout, false) }

    /**
     * The retry view of the last failed request; only one is in the message list at a time.
     */
    internal val failureView: View get() = failureBinding.root
    /**
     * Also a single view; showAiDialog adds it only when it is absent.
     */
    private val loadingView by lazy { ItemAiLoadingBinding.inflate(layoutInflater, binding.linearLayout, false).root }
    private val summaryView by lazy { ItemSummaryBinding.inflate(layoutInflater, binding.linearLayout, false).root }
    private val optionAdapter by lazy { AgentOptionAdapter() }
    /**
     * Renders every AI reply and the streamed reasoning as Markdown.
     */
    private val markwon by lazy { Markwon.create(this) }
    private val mediaPlayerModel by lazy { ViewModelProvider(this)[AssessMediaPlayerModel::class.java] }
    private lateinit var autoScrollHelper: AutoScrollHelper

    //合成
    private var mTtsController: TtsController? = null

    //播放控制器
    private var mediaPlayer: QCloudMediaPlayer? = null

    //录音文件识别
    private var fileFlashRecognizer: QCloudFlashRecognizer? = null
    /**
     * One params object serves every recording; each finished recording overwrites its path and
     * format.
     */
    private val params: QCloudFlashRecognitionParams by lazy { QCloudFlashRecognitionParams.defaultRequestParams() }

    /**
     * The player and summary view are reached through lambdas, so they are read at call time;
     * mediaPlayer is only set in initTts.
     */
    private val playStateManager by lazy {
        AssessmentPlayStateManager({ mediaPlayer }, { summaryView }, { playButtonSetting(it) }, { addPlayText(it) })
    }

    /**
     * Built on first use, which must come after initView has set autoScrollHelper, since the
     * helper is passed in directly.
     */
    private val summaryViewHelper by lazy {
        AssessmentSummaryViewHelper(
            this, binding, summaryView, loadingView, autoScrollHelper, playStateManager,
            presenterProvider = { mPresenter!! },
            mediaPlayerProvider = { mediaPlayer },
            sessionIdProvider = { sessionId },
            petProfileIdProvider = { petProfileId },
            showDialog = { showDialog() },
            dismissDialog = { dismissDialog() },
            getMatchedId = { record, content -> getMatchedId(record, content) },
            likeButtonSetting = { likeButtonSetting(it) },
            stepOnButtonSetting = { stepOnButtonSetting(it) },
            playButtonSetting = { playButtonSetting(it) },
            addPlayText = { addPlayText(it) },
            markwon = markwon,
            mediaPlayerModel = mediaPlayerModel
        )
    }

    /**
     * 1 to 4 as in the class comment; 0 before the first message.
     */
    private var currentStep = 0

    /**
     * The reasoning streamed so far and the card it is shown in.
     */
    private val reasoning = StringBuilder()
    /**
     * Null until the first streamed line creates the card. It is cleared on failure or reset so
     * the next stream builds a new card.
     */
    private var reasonBinding: ItemReasonInfoBinding? = null
    /**
     * The photo prompt, kept so that uploading, skipping or a new prompt can remove it.
     */
    private var uploadPictureView: View? = null

    /**
     * Set by the interrupt button, so the cancelled stream's failure is not offered for retry.
     */
    private var interrupted = false

    /**
     * Once the report exists the consultation is over and input stays locked.
     */
    private var isFinished = false
    /**
     * Switches a drawer row tap from opening the session to selecting it for deletion.
     */
    private var isEditingSidebar = false

    override fun getTrackPageName(): String = "SmartConsultation"

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws for a presenter that is not an AssessmentContract.Presenter.
        mPresenter = presenter as AssessmentContract.Presenter
    }

    override fun initView() {
        // The instance is not kept here. Later calls reach the presenter through mPresenter!!,
        // which throws if setPresenter has not run.
        AssessmentContractImpl(this, this, lifecycle())
        InputView.init(window, Insets.Decor(true, true))
        // Without the extra, the species of the stored current pet is used.
        optionType = intent.getIntExtra("option_type", SharedPreferencesUtils.getCurrentPetType())
        // A missing or non-positive extra falls back to the stored current pet.
        petProfileId = intent.getIntExtra("pet_profile_id", 0).takeIf { it > 0 }
            ?: SharedPreferencesUtils.getCurrentPetProfileId()
        sessionId = intent.getStringExtra("session_id") ?: ""
        medicalRecordId = intent.getIntExtra("id", 0)
        binding.inputView.apply {
            editText = binding.etMessage
            editorMode = EditorMode.ADJUST_PAN
            editorAdapter = editorAdapterRef
            setEditorBackgroundColor(0xFFF2F2F2.toInt())
            linearEditorOffset(editorAnimator)
        }
        // Must exist before summaryViewHelper is first used, because that helper takes it
        // directly.
        autoScrollHelper = AutoScrollHelper(binding.nestedScrollView, binding.inputView)
        autoScrollHelper.setupScrollListener()
        binding.initTouch()
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getCurrentPetAvatar())
        binding.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()
        binding.layoutDepartment.visibility = View.GONE
        binding.linOption.visibility = View.GONE
        binding.ivInterrupt.visibility = View.GONE
        binding.ivLocking.visibility = View.GONE
        binding.ivSend.visibility = View.GONE
        binding.tvVoice.visibility = View.GONE
        binding.tvAudioStatus.visibility = View.INVISIBLE
        binding.recList.layoutManager = LinearLayoutManager(this)
        optionAdapter.bindToRecyclerView(binding.recList)
        // The indicator starts on step 1, although currentStep stays 0 until the first message.
        showStep(1)
        initSidebar()
        initTts()
    }

    override fun initListen() {
        // Back and the back button both ask before leaving a running consultation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = exitConsultation()
        })
        binding.ivBack.setDebounceClickListener { exitConsultation() }
        // 历史会话
        binding.ivMore.setDebounceClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        // 切换宠物
        binding.ivChange.setDebounceClickListener { changePet() }
        binding.ivSend.setDebounceClickListener {
            sendMessage(binding.etMessage.text.toString())
        }
        // The listener shares currentEditorMode, which the editor listener below keeps up to date.
        binding.ivVoice.setOnClickListener(VoiceToggleClickListener(currentEditorMode, this))
        binding.etMessage.doAfterTextChanged {
            // The send button shows only while the field holds text.
            binding.ivSend.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        editorAdapterRef.addEditorChangedListener { _, current ->
            currentEditorMode.element = current
            val isVoice = current == MessageEditor.Voice
            binding.tvVoice.visibility = if (isVoice) View.VISIBLE else View.GONE
            binding.etMessage.visibility = if (isVoice) View.GONE else View.VISIBLE
            binding.ivVoice.setImageResource(if (isVoice) R.drawable.icon_keyboard else R.drawable.icon_voice)
            // The microphone is asked for each time the voice editor opens.
            if (isVoice) {
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor())
                    .request { _, allGranted -> binding.tvVoice.setHasRecordPermission(allGranted) }
            }
        }
        binding.tvVoice.setAudioEventListener(object : RecordButton.AudioEventListener {
            override fun onAudioEvent(event: AiInteractionEvent) = showAudioStatus(event.type)
        })
        binding.tvVoice.setAudioFinishRecorderListener(object : RecordButton.AudioFinishRecorderListener {
            override fun onFinished(seconds: Float, filePath: String) {
                binding.tvAudioStatus.visibility = View.INVISIBLE
                // The recording goes to recognition as an AMR file, and recognizeResult receives
                // the text.
                params.setPath(filePath)
                params.setVoiceFormat("amr")
                // 热词增强
                params.setReinforceHotword(1)
                // The ?. skips recognition when initTts has not created the recognizer.
                fileFlashRecognizer?.recognize(params)
            }
        })
        // 停止生成
        binding.ivInterrupt.setDebounceClickListener { interrupt() }
        // 科室提示
        binding.tvUnitClose.setDebounceClickListener {
            binding.layoutDepartment.visibility = View.GONE
        }
        // 相关症状：收起 / 展开 / 关闭
        binding.ivOption.setDebounceClickListener {
            // Only the list collapses; the panel header stays.
            binding.recList.visibility = if (binding.recList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.tvClose.setDebounceClickListener {
            binding.linOption.visibility = View.GONE
        }
        optionAdapter.setOnItemClickListener { _, _, position ->
            binding.linOption.visibility = View.GONE
            // The option goes through sendMessage, so it faces the same sensitive-word check as
            // typed text.
            sendMessage(optionAdapter.data[position])
        }
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initData() {
        // Bus events are observed on the main thread for this activity's lifetime. Type 0 resets
        // the screen and hands the event to addEventContent, type 14 asks for the report, and
        // other types are ignored.
        EventBus.getFlowable(AiInteractionEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.type) {
                    // 新对话
                    0 -> {
                        resetConsultation()
                        addEventContent(this, it)
                    }
                    // 生成报告
                    14 -> generateReport()
                }
            }
        launchRehabilitationSidebarCollectors(this, lifecycleScope, binding.rehabilitationSidebar)
        // A fresh screen shows the greeting and opens input; a screen with a session asks the
        // presenter for its history instead.
        if (sessionId.isEmpty()) {
            addView("")
            setInputEnabled(true)
        } else {
            mPresenter!!.getHistoryData(sessionId)
        }
    }

    // ==================== 消息视图 ====================

    /**
     * Adds an AI message; empty content is the greeting that opens a consultation.
     */
    fun addView(content: String) {
        val item = ItemIntelligentAgentWelcomeBinding.inflate(layoutInflater, binding.linearLayout, false)
        if (content.isEmpty()) {
            item.tvContent.text = getString(R.string.agent_veterinarian_description)
        } else {
            // Every "$" is dropped before rendering, the same marker reasonInfoSuccess strips from
            // streamed lines.
            markwon.setMarkdown(item.tvContent, content.replace("$", ""))
        }
        addMessageView(item.root)
    }

    private fun addMyText(content: String) {
        val item = ItemMyTextBinding.inflate(layoutInflater, binding.linearLayout, false)
        item.tvContent.text = content
        addMessageView(item.root)
    }

    private fun addMyImage(url: String) {
        val item = ItemSendImageBinding.inflate(layoutInflater, binding.linearLayout, false)
        item.ivPicture.setImageURI(url)
        addMessageView(item.root)
    }

    /**
     * Messages go above the loading and failure views, so those stay last.
     */
    private fun addMessageView(view: View) {
        // For example, with children [msgA, msgB, loading], the count 3 drops to 2 and the new
        // view goes before the loading view.
        var index = binding.linearLayout.childCount
        if (binding.linearLayout.indexOfChild(loadingView) != -1) index--
        if (binding.linearLayout.indexOfChild(failureView) != -1) index--
        binding.linearLayout.addView(view, index.coerceAtLeast(0))
        // Posted so the scroll runs after the new view is laid out and has its height.
        view.post { autoScrollHelper.smartScroll() }
    }

    private fun removeMessageView(view: View?) {
        // Null views and views not in the list are skipped, so callers can pass cleared or
        // never-added views.
        if (view != null && binding.linearLayout.indexOfChild(view) != -1) {
            binding.linearLayout.removeView(view)
        }
    }

    /**
     * Shows the retry view for a failed request. Tapping it turns the refresh icon once, then
     * AnimationFailureListener repeats the request named by title; [retry] stands in for titles it
     * does not know.
     */
    private fun showFailure(title: String, content: String, retry: (() -> Unit)? = null) {
        // The loading view leaves first, so the failure view ends up alone at the bottom.
        dismissAiDialog()
        failureBinding.tvContent.text = getString(R.string.network_fluctuations_content)
        failureBinding.layoutRefresh.setDebounceClickListener {
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply { duration = 500 }
            rotate.setAnimationListener(
                if (retry == null) {
                    // The event carries type 0 with the failed content, and the title names the
                    // callback that failed, for example "keywordsFailure".
                    AnimationFailureListener(this, title, content, AiInteractionEvent(0, content, title))
                } else {
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            // The failure view leaves only when the half-second turn ends, so it
                            // stays on screen while turning.
                            removeMessageView(failureView)
                            retry()
                        }
                    }
                }
            )
            failureBinding.ivRefresh.startAnimation(rotate)
        }
        // Removing first moves an existing failure view to the end; adding a view that still has a
        // parent would throw.
        removeMessageView(failureView)
        binding.linearLayout.addView(failureView)
        failureView.post { autoScrollHelper.smartScroll() }
    }

    /**
     * The step indicator: the current step solid, the others faint.
     */
    private fun showStep(step: Int) {
        val steps = listOf(binding.tvOne, binding.tvTwo, binding.tvThree, binding.tvFour)
        val labels = listOf(binding.chiefComplaintAnalysis, binding.causeCollection, binding.symptomReasoning, binding.reportGeneration)
        // index + 1 matches the 1-based step, so a step of 0 leaves all four faint.
        steps.forEachIndexed { index, view ->
            view.shapeDrawableBuilder
                .setSolidColor(getColor(if (index + 1 == step) R.color.color_447EFF else R.color.color_447EFF_20))
                .intoBackground()
        }
        labels.forEachIndexed { index, view ->
            view.setTextColor(getColor(if (index + 1 == step) R.color.color_191919 else R.color.color_858585))
        }
    }

    /**
     * Moves to a step and records it on the medical record, so the consultation can be resumed
     * there.
     */
    private fun toStep(step: Int) {
        currentStep = step
        showStep(step)
        // Nothing is recorded before sessionStartSuccess supplies the record id. The flag sent
        // here is 0, while exitConsultation sends 1.
        if (medicalRecordId != 0) {
            mPresenter!!.medicalRecord(medicalRecordId, step.toString(), 0)
        }
    }

    /**
     * While the AI works, the input is replaced by a notice; the summary helper re-enables it the
     * same way when its text has typed out.
     */
    private fun setInputEnabled(enabled: Boolean) {
        // Once the report exists, any request to re-enable input locks it instead.
        if (isFinished) {
            lockInput()
            return
        }
        binding.tvProhibitedInput.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.ivVoice.visibility = if (enabled) View.VISIBLE else View.GONE
        // The text field stays hidden while the voice editor is chosen.
        binding.etMessage.visibility = if (enabled && currentEditorMode.element != MessageEditor.Voice) View.VISIBLE else View.GONE
        binding.tvVoice.isEnabled = enabled
        // Only hiding is done here; the text watcher shows the button again once there is text.
        if (!enabled) binding.ivSend.visibility = View.GONE
    }

    /**
     * Unlike setInputEnabled(false), this also hides the voice button and the option panel and
     * shows the lock icon.
     */
    private fun lockInput() {
        binding.ivLocking.visibility = View.VISIBLE
        binding.tvProhibitedInput.visibility = View.VISIBLE
        binding.etMessage.visibility = View.GONE
        binding.ivVoice.visibility = View.GONE
        binding.ivSend.visibility = View.GONE
        binding.tvVoice.visibility = View.GONE
        binding.linOption.visibility = View.GONE
    }

    private fun showAudioStatus(type: Int) {
        // 10001 recording, 10002 in the cancel area, 10003 cancelled, 10004 pressed.
        when (type) {
            BaseItem.STATE_RECORDING -> binding.tvAudioStatus.run {
                visibility = View.VISIBLE
                text = getString(R.string.release_to_send_swipe_up_to_cancel)
                setTextColor(getColor(R.color.color_666666))
            }
            BaseItem.STATE_WANT_TO_CANCEL -> binding.tvAudioStatus.run {
                visibility = View.VISIBLE
                text = getString(R.string.release_to_cancel)
                setTextColor(getColor(R.color.color_FF5959))
            }
            // The pressed state and any other type leave the label as it is.
            BaseItem.CANCEL -> binding.tvAudioStatus.visibility = View.INVISIBLE
        }
    }

    // ==================== 问诊流程 ====================

    /**
     * Sends the user's text once the sensitive-word check passes.
     */
    private fun sendMessage(content: String) {
        val text = content.trim()
        // Blank text and a finished consultation send nothing.
        if (text.isEmpty() || isFinished) return
        // The send happens in the presenter's callback, so the field keeps its text until the
        // check has passed.
        mPresenter!!.filtering_data(text) { sensitive ->
            if (sensitive) {
                Toaster.show(getString(R.string.contains_sensitive_words))
            } else {
                onUserMessage(text)
            }
        }
    }

    private fun onUserMessage(text: String) {
        // The field is emptied and any old retry view dropped before the new message shows.
        binding.etMessage.setText("")
        removeMessageView(failureView)
        addMyText(text)
        // Input stays off until the next AI answer or failure turns it back on.
        setInputEnabled(false)
        when {
            // 第一句：开启问诊
            sessionId.isEmpty() -> mPresenter!!.sessionStart(text, petProfileId, costType, moduleType)
            // 回答病因问题后：判断是否需要图片
            currentStep < 3 -> {
                saveHistory(text, 1, "user")
                askPicture()
            }
            // 补充信息：重新生成小结
            else -> {
                saveHistory(text, 1, "user")
                summarize()
            }
        }
    }

    private fun saveHistory(content: String, contentType: Int, role: String) {
        // With no session there is nowhere to save, so the entry is dropped; the current step goes
        // with every saved entry.
        if (sessionId.isEmpty()) return
        mPresenter!!.saveHistory(content, contentType, role, sessionId, currentStep)
    }

    override fun sessionStartSuccess(content: String, medicalRecordId: Int, sessionId: String) {
        // Both ids are stored before toStep, so the step is recorded against the new record.
        this.sessionId = sessionId
        this.medicalRecordId = medicalRecordId
        sidebarViewModel.updateCurrentSession(sessionId)
        toStep(1)
        // The first message is saved only now, because onUserMessage had no session to save it
        // under.
        saveHistory(content, 1, "user")
        // The department hint and the reasoning are asked for together.
        keywords(content)
        mPresenter!!.reason_info(content, sessionId, petProfileId)
    }

    override fun sessionStartFailure(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
        // Only the title and content reach showFailure; the other parameters are not used here.
        showFailure("sessionStartFailure", content)
    }

    private fun keywords(content: String) {
        if (optionType == 3) {
            mPresenter!!.keywords(content, petProfileId, sessionId)
        } else {
            mPresenter!!.keywordsCatDog(content, petProfileId, sessionId)
        }
    }

    override fun keywordsSuccess(content: String, petProfileId: Int, sessionId: String, unit: String, keyword: String) {
        // 建议科室
        binding.layoutDepartment.visibility = View.VISIBLE
        binding.tvUnit.text = unit
        binding.tvKeyword.text = keyword
    }

    /**
     * Step 1 is asked again as a whole (keywords and reasoning), so a reasoning still streaming is
     * stopped and dropped first. Once the reasoning is complete the consultation goes on without
     * the department hint.
     */
    override fun keywordsFailure(content: String, petProfileId: Int, sessionId: String) {
        // currentStep reaches 2 in onReasoningFinished, which is what marks the reasoning as
        // complete here.
        if (currentStep > 1) return
        // Setting interrupted makes both reasoning callbacks ignore what the cancelled stream
        // still delivers; showAiDialog clears it when the retry starts.
        interrupted = true
        OkhttpUtils.cancelStreamRequests()
        removeMessageView(reasonBinding?.root)
        reasonBinding = null
        reasoning.clear()
        showFailure("keywordsFailure", content)
    }

    /**
     * Called once for every streamed line; "$" ends the reasoning.
     */
    override fun reasonInfoSuccess(sessionId: String, petProfileId: Int, result: String, userInput: String) {
        // Lines still queued from a stopped stream are dropped.
        if (interrupted) return
        // The card is made on the first line and reused for the rest of the stream. Its title
        // cites a random number from 1 to 100.
        val card = reasonBinding ?: ItemReasonInfoBinding.inflate(layoutInflater, binding.linearLayout, false).also {
            it.tvTitle.text = getString(R.string.citation_medical_data, (Random.nextInt(100) + 1).toString())
            reasonBinding = it
            addMessageView(it.root)
        }
        // For example, the lines "Fever" and "likely infection$" build "Fever\nlikely
        // infection\n", and the second line ends the stream; a bare "$" only ends it.
        val isEnd = result.contains("$")
        val line = result.replace("$", "")
        if (line.isNotBlank()) reasoning.append(line).append("\n")
        // The whole text so far is rendered again on every line.
        markwon.setMarkdown(card.tvContent, reasoning.toString())
        card.tvContent.post { autoScrollHelper.smartScroll() }
        if (isEnd) onReasoningFinished(card)
    }

    private fun onReasoningFinished(card: ItemReasonInfoBinding) {
        val text = reasoning.toString().trim()
        // The actions, the saved history and the analysis request all use the same trimmed text.
        bindAiActions(card.root, text, card.ivCopy, card.ivPlay, card.ivPlayLoading, card.ivLike, card.ivStepOn)
        card.ivReport.setDebounceClickListener { reportContent() }
        saveHistory(text, 1, "assistant")
        // toStep(2) runs before the analysis request, so a keywordsFailure arriving after this
        // point is ignored.
        toStep(2)
        mPresenter!!.analysis(sessionId, petProfileId, text)
    }

    override fun reasonInfoFailure(content: String, sessionId: String, petProfileId: Int) {
        if (interrupted) return
        // The partial card and text are dropped, so a retry streams into a new card.
        removeMessageView(reasonBinding?.root)
        reasonBinding = null
        reasoning.clear()
        showFailure("reasonInfoFailure", content)
    }

    /**
     * 病因收集：the questions asked so far with their answers; each can be quoted into the input.
     */
    override fun analysisSuccess(result: String, reasoningCopyWriting: String) {
        dismissAiDialog()
        val bean = GsonUtils.fromJson(result, AnalysisBean::class.java)
        // Questions without content are left out. With none left, or a failed reply, no card is
        // added, but input still opens.
        val questions = bean?.data?.questions.orEmpty().filter { !it.content.isNullOrEmpty() }
        if (bean != null && bean.success && questions.isNotEmpty()) {
            val item = ItemAiOptionsBinding.inflate(layoutInflater, binding.linearLayout, false)
            val adapter = AiSelectAdapter { autoScrollHelper.smartScroll() }
            item.recyclerView.layoutManager = LinearLayoutManager(this)
            item.recyclerView.adapter = adapter
            adapter.setList(questions)
            adapter.addChildClickViewIds(R.id.tv_references)
            adapter.setOnItemChildClickListener { _, _, position ->
                val question = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
                // Each option becomes a formatted title and choice line. For example, two options
                // give two lines joined by a newline.
                val quote = question.options.joinToString("\n") {
                    String.format(getString(R.string.text_formatting), it.title, it.choice)
                }
                // A question with no options has nothing to quote.
                if (quote.isEmpty()) return@setOnItemChildClickListener
                // The first quote into an empty field is trimmed; later quotes are appended as
                // they are.
                binding.etMessage.append(if (binding.etMessage.text.isNullOrEmpty()) quote.trim() else quote)
                // The question is marked with isCanClick false and its row redrawn after quoting.
                question.isCanClick = false
                adapter.notifyItemChanged(position)
            }
            addMessageView(item.root)
        }
        setInputEnabled(true)
    }

    override fun analysisFailed(reasoningCopyWriting: String) {
        showFailure("analysisFailed", reasoningCopyWriting)
    }

    override fun showRelatedQuestionLoading() {
        binding.linOption.visibility = View.VISIBLE
        binding.ivOptionLoading.visibility = View.VISIBLE
        binding.recList.visibility = View.GONE
    }

    override fun dismissRelatedQuestionLoading() {
        binding.ivOptionLoading.visibility = View.GONE
        // The panel stays if options are already listed; it closes only when none arrived.
        if (optionAdapter.data.isEmpty()) binding.linOption.visibility = View.GONE
    }

    /**
     * 相关症状：tapping one sends it as the answer.
     */
    override fun relatedQuestionSuccess(optionBean: AiOptionsBean) {
        showOptions(optionBean.data?.options.orEmpty())
    }

    private fun showOptions(options: List<String>) {
        // An empty list keeps the last options; a finished consultation shows none.
        if (options.isEmpty() || isFinished) return
        optionAdapter.setList(options)
        binding.linOption.visibility = View.VISIBLE
        binding.layoutOption.visibility = View.VISIBLE
        binding.recList.visibility = View.VISIBLE
    }

    private fun askPicture() {
        if (optionType == 3) {
            mPresenter!!.isUploadPictures(petProfileId, sessionId)
        } else {
            mPresenter!!.isUploadPicturesCatDog(petProfileId, sessionId)
        }
    }

    /**
     * 症状推理：the AI asks for a photo; the user uploads one or goes on without.
     */
    override fun needPicture(result: String) {
        // Step 3 sends later user messages down the summary branch of onUserMessage.
        toStep(3)
        binding.linOption.visibility = View.GONE
        // Any earlier prompt is removed, so only one photo prompt is in the list.
        removeMessageView(uploadPictureView)
        val item = ItemUploadPictureBinding.inflate(layoutInflater, binding.linearLayout, false)
        markwon.setMarkdown(item.tvContent, result)
        item.linUploadPhotos.setDebounceClickListener { pickPicture() }
        item.linNoPhotos.setDebounceClickListener {
            removeMessageView(uploadPictureView)
            uploadPictureView = null
            // Skipping leaves an empty image URL for summarize to send.
            uploadImage = ""
            setInputEnabled(false)
            summarize()
        }
        uploadPictureView = item.root
        addMessageView(item.root)
        // Input stays open, so a text answer also leads to summarize through onUserMessage.
        setInputEnabled(true)
    }

    override fun notNeedPicture(result: String) {
        toStep(3)
        binding.linOption.visibility = View.GONE
        addView(result)
        // The AI's reply is saved as the assistant's, and the summary is asked for straight away.
        saveHistory(result, 1, "assistant")
        summarize()
    }

    override fun pictureFailure(petProfileId: Int, sessionId: String) {
        showFailure("pictureFailure", "") {
            // Retrying locks input and asks the photo question again for the current species.
            setInputEnabled(false)
            askPicture()
        }
    }

    private fun pickPicture() {
        // A refused permission ends the flow; only the first picked image's real path is uploaded.
        XXPermissions.with(this)
            .permission(Permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (!allGranted) return@request
                PictureUtils.createImageMin(this, ArrayList()) { result ->
                    val path = result.firstOrNull()?.realPath.orEmpty()
                    if (path.isNotEmpty()) uploadPicture(path)
                }
            }
    }

    private fun uploadPicture(path: String) {
        showDialog()
        // The dialog closes on both outcomes before the result is handled.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(Url.upload_image, 0, "2", "1", file = File(path),
                onSuccess = {
                    LogUtils.e("上传返回:$it")
                    dismissDialog()
                    uploadImageSuccess(it)
                },
                onError = {
                    dismissDialog()
                    Toaster.show(getString(R.string.network_abnormality_reminder))
                })
        }
    }

    override fun uploadImageSuccess(result: String) {
        val bean = GsonUtils.fromJson(result, UploadBean::class.java)
        // A code other than 1 or an empty URL counts as a failed upload; the server's msg is shown
        // when there is one.
        if (bean == null || bean.code != 1 || bean.data.url.isEmpty()) {
            Toaster.show(bean?.msg ?: getString(R.string.network_abnormality_reminder))
            return
        }
        uploadImage = bean.data.url
        removeMessageView(uploadPictureView)
        uploadPictureView = null
        addMyImage(uploadImage)
        // Saved with content type 2, which recordSuccess reads back as an image.
        saveHistory(uploadImage, 2, "user")
        setInputEnabled(false)
        summarize()
    }

    private fun summarize() {
        if (optionType == 3) {
            mPresenter!!.summary(petProfileId, sessionId, uploadImage)
        } else {
            mPresenter!!.summaryCatDog(petProfileId, sessionId, uploadImage)
        }
    }

    /**
     * 报告生成：the summary helper types the summary out, then offers the report.
     */
    override fun summarySuccess(result: String) {
        // currentStep 4 keeps later user messages on the summary branch; the record gets the same
        // "4" that toStep would send.
        currentStep = 4
        if (medicalRecordId != 0) mPresenter!!.medicalRecord(medicalRecordId, "4", 0)
        saveHistory(result, 1, "assistant")
        summaryViewHelper.bind(result)
    }

    override fun summaryFailure(petProfileId: Int, sessionId: String, imageUrl: String) {
        showFailure("summaryFailure", "")
    }

    private fun generateReport() {
        setInputEnabled(false)
        // Species 3 uses the exotic report request; only the cat and dog path shows the loading
        // view here.
        if (optionType == 3) {
            mPresenter!!.report(sessionId)
        } else {
            showAiDialog()
            mPresenter!!.reportCatDog(sessionId)
        }
    }

    override fun reportSuccess(result: String) {
        dismissAiDialog()
        val json = runCatching { JSONObject(result) }.getOrNull()
        // A missing or 0 report_id counts as failure, as does a body that is not JSON. For
        // example, {"success":true,"data":{"report_id":57}} stores 57 and opens that report.
        val reportId = json?.optJSONObject("data")?.optInt("report_id", 0) ?: 0
        if (json == null || !json.optBoolean("success") || reportId == 0) {
            reportFailure(sessionId)
            return
        }
        // From here medicalRecordId holds the report id, which openReport sends as report_id.
        medicalRecordId = reportId
        finishConsultation()
        openReport()
    }

    override fun reportFailure(sessionId: String) {
        dismissAiDialog()
        val item = ItemReportErrorBinding.inflate(layoutInflater, binding.linearLayout, false)
        // Each failure adds its own error card, and regenerating removes that card before trying
        // again.
        item.tvRegenerate.setDebounceClickListener {
            removeMessageView(item.root)
            generateReport()
        }
        addMessageView(item.root)
        setInputEnabled(true)
    }

    /**
     * The report exists: input is locked and a card opens the report again.
     */
    private fun finishConsultation() {
        // isFinished makes setInputEnabled, sendMessage and showOptions refuse from now on.
        isFinished = true
        lockInput()
        val item = ItemReportBinding.inflate(layoutInflater, binding.linearLayout, false)
        item.tvCheck.setDebounceClickListener { openReport() }
        item.layoutCheck.setDebounceClickListener { openReport() }
        // Back on the report card closes the screen without the exit confirmation.
        item.tvBack.setDebounceClickListener { finish() }
        addMessageView(item.root)
    }

    private fun openReport() {
        ARouter.getInstance().build("/report/assessment_report/activity")
            .withInt("report_id", medicalRecordId)
            .withInt("pet_profile_id", petProfileId)
            .navigation()
    }

    /**
     * Stops the AI's current answer; the user can type again.
     */
    private fun interrupt() {
        interrupted = true
        // The flag is set before cancelling, so callbacks still arriving from the stream are
        // ignored.
        OkhttpUtils.cancelStreamRequests()
        dismissAiDialog()
        // A reasoning cut short still counts as the reasoning; the consultation goes on from it.
        val card = reasonBinding
        if (currentStep == 1 && card != null && reasoning.isNotEmpty()) onReasoningFinished(card)
        // Input reopens even when no reasoning was streaming, so the user can write again.
        setInputEnabled(true)
    }

    /**
     * A new conversation: the step, the texts and the panels of the last one are dropped.
     */
    private fun resetConsultation() {
        OkhttpUtils.cancelStreamRequests()
        playStateManager.stopCurrentPlay()
        // sessionId and medicalRecordId are left untouched here.
        currentStep = 0
        uploadImage = ""
        reasoning.clear()
        // The old views stay in the list; only the references are dropped, so later callbacks
        // build new ones.
        reasonBinding = null
        uploadPictureView = null
        interrupted = false
        isFinished = false
        optionAdapter.setList(emptyList())
        binding.layoutDepartment.visibility = View.GONE
        binding.linOption.visibility = View.GONE
        binding.ivLocking.visibility = View.GONE
        dismissAiDialog()
        removeMessageView(failureView)
        showStep(1)
        setInputEnabled(true)
    }

    /**
     * Leaving a running consultation asks first; ending it keeps the conversation, so it can be
     * resumed from the records.
     */
    private fun exitConsultation() {
        // Back first closes an open drawer.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        // No confirmation is needed without a session or record, or once the report exists.
        if (sessionId.isEmpty() || isFinished || medicalRecordId == 0) {
            finish()
            return
        }
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                BaseExitPopup(
                    this, getString(R.string.consultation_in_progress),
                    getString(R.string.consultation_in_progress_content),
                    getString(R.string.end_of_consultation), getString(R.string.continue_consultation),
                    {
                        // Ending sends the current step with flag 1 and closes the screen only
                        // when the presenter answers.
                        mPresenter!!.keepConversation(medicalRecordId, currentStep.toString(), 1) { finish() }
                    }, {
                    }
                )
            ).show()
    }

    // ==================== 宠物 ====================

    private val selectPetPopup by lazy {
        // Built once and reused for every pet change.
        SelectPetPopup(this) { pet -> onPetSelected(pet) }
    }

    /**
     * With a consultation running, ending it is confirmed before another pet is chosen.
     */
    private fun changePet() {
        // Without a running consultation the pet list opens at once.
        if (sessionId.isEmpty() || isFinished) {
            showSelectPet()
            return
        }
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                BaseExitPopup(
                    this, getString(R.string.consultation_in_progress),
                    getString(R.string.consultation_in_progress_content),
                    getString(R.string.end_of_consultation), getString(R.string.continue_consultation),
                    { showSelectPet() }, {}
                )
            ).show()
    }

    private fun showSelectPet() {
        // Marks the current pet, which closing the popup without a tap reports back.
        selectPetPopup.setNewData()
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .isLightStatusBar(true)
            .asCustom(selectPetPopup).show()
    }

    private fun onPetSelected(pet: ProfilesBean.DataBean) {
        // Picking the same pet with no session does nothing; with a session, even the same pet
        // starts a new conversation.
        if (pet.id == petProfileId && sessionId.isEmpty()) return
        SharedPreferencesUtils.putCurrentPetInfo(pet)
        petProfileId = pet.id
        // optionType follows the new pet, so later requests switch between the exotic and the cat
        // and dog endpoints.
        optionType = pet.pet_type_int
        binding.ivAvatar.setImageURI(pet.avatar)
        binding.tvPetName.text = pet.name
        sidebarAdapter.setCurrentId("")
        // The drawer's current mark is cleared before the new conversation is asked for.
        sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.StartNewConversation)
    }

    // ==================== 历史记录 ====================

    /**
     * A session's history: its messages are shown again, then the consultation goes on from the
     * stage it reached (or shows its report).
     */
    override fun recordSuccess(result: String?) {
        // The reset runs first so the old consultation's flags do not carry over. The list is then
        // emptied, loading and failure views included.
        resetConsultation()
        binding.linearLayout.removeAllViews()
        val recordBean = GsonUtils.fromJson(result, RecordBean::class.java)
        recordBean?.data?.history?.forEach { record ->
            when {
                /**
                 * Image entries use the image field, or the content when that field is empty.
                 */
                record.role == "user" && record.content_type == 2 -> addMyImage(record.image.ifEmpty { record.content })
                record.role == "user" -> addMyText(record.content)
                else -> addView(record.content)
            }
        }
        // A loaded drawer row wins over the intent's status and progress.
        val row = sidebarAdapter.data.firstOrNull { it.session_id == sessionId }
        val stage = row?.stage ?: recordProgress
        val status = row?.status ?: recordStatus
        val step = stage.toIntOrNull() ?: 1
        // Status 2 or a stage of 10 or more means the report exists. For example, stage "12" shows
        // the report card and locks input.
        if (status == 2 || step >= 10) {
            finishConsultation()
            return
        }
        // Other stages are held to 1..4, so "0" becomes 1. Steps 3 and 4 repeat their request at
        // once, while steps 1 and 2 wait for the user.
        currentStep = step.coerceIn(1, 4)
        showStep(currentStep)
        setInputEnabled(true)
        when (currentStep) {
            3 -> {
                setInputEnabled(false)
                askPicture()
            }
            4 -> {
                setInputEnabled(false)
                summarize()
            }
        }
    }

    override fun onError() {
        Toaster.show(getString(R.string.network_abnormality_reminder))
    }

    // ==================== 侧边栏 ====================

    private fun initSidebar() {
        val sidebar = binding.rehabilitationSidebar
        sidebar.sidebarSessionRecyclerView.layoutManager = LinearLayoutManager(this)
        sidebar.sidebarSessionRecyclerView.adapter = sidebarAdapter
        // Swiping cannot open the drawer; only the more button does, and each opening requests the
        // session list again.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                mPresenter!!.sidebarSession(50, 1, moduleType)
            }
        })
        sidebarAdapter.addChildClickViewIds(R.id.iv_delete)
        sidebarAdapter.setOnItemChildClickListener { _, _, position ->
            val row = sidebarAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // Removing the row from the list waits for sidebarManagerSuccess.
            mPresenter!!.sidebarManager(row.session_id)
        }
        sidebarAdapter.setOnItemClickListener { _, _, position ->
            val row = sidebarAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (isEditingSidebar) {
                // Rows are selected by their numeric id as a string; deletion converts it back
                // with toIntOrNull.
                sidebarAdapter.toggleSelection(row.id.toString())
            } else {
                sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.SelectSession(row))
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        sidebarAdapter.setOnSelectionChanged { size ->
            sidebar.tvDeleteSize.text = getString(R.string.delete_size, size.toString())
        }
        // 语音播报
        sidebar.cbVoice.isChecked = SharedPreferencesUtils.getVoiceBroadcastSwitch()
        sidebar.cbVoice.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesUtils.putVoiceBroadcastSwitch(isChecked)
            // Turning read-aloud off also stops what is playing.
            if (!isChecked) playStateManager.stopCurrentPlay()
        }
        // 编辑 / 取消
        sidebar.tvEdit.setOnClickListener { setSidebarEditing(!isEditingSidebar) }
        // 全选
        sidebar.tvClearAll.setDebounceClickListener { sidebarAdapter.selectAll() }
        // 删除所选
        sidebar.tvDeleteSize.setDebounceClickListener {
            // Ids that are not numbers are dropped, and with none selected the popup does not
            // open.
            val ids = sidebarAdapter.getSelectedIds().mapNotNull { it.toIntOrNull() }
            if (ids.isEmpty()) return@setDebounceClickListener
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(
                        this, getString(R.string.confirm_deletion), getString(R.string.confirm_deletion_content),
                        getString(R.string.cancel), getString(R.string.delete),
                        {}, { mPresenter!!.batchDeleteSessions(JSONArray(ids)) }
                    )
                ).show()
        }
        // 新对话
        sidebar.linNewConversation.setDebounceClickListener {
            sidebarAdapter.setCurrentId("")
            sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.StartNewConversation)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun setSidebarEditing(editing: Boolean) {
        val sidebar = binding.rehabilitationSidebar
        isEditingSidebar = editing
        sidebar.tvEdit.text = getString(if (editing) R.string.cancel else R.string.edit)
        sidebar.tvEdit.setTextColor(getColor(if (editing) R.color.color_151515 else R.color.color_696974))
        sidebar.tvEdit.setCompoundDrawablesWithIntrinsicBounds(if (editing) 0 else R.drawable.icon_edite, 0, 0, 0)
        sidebar.cbVoice.visibility = if (editing) View.GONE else View.VISIBLE
        sidebar.linNewConversation.visibility = if (editing) View.GONE else View.VISIBLE
        sidebar.layoutEdit.visibility = if (editing) View.VISIBLE else View.GONE
        // Leaving edit mode clears the selection, so the counter then shows 0.
        if (!editing) sidebarAdapter.clearSelection()
        sidebar.tvDeleteSize.text = getString(R.string.delete_size, sidebarAdapter.getSelectedIds().size.toString())
        sidebarAdapter.setEditStatus(editing)
    }

    override fun sidebarSessionSuccess(result: String?) {
        val bean = GsonUtils.fromJson(result, HealthReportsBean::class.java)
        if (bean != null && bean.success) {
            // The open session id goes along, so the view model can mark the current row.
            sidebarViewModel.updateSessions(bean.data, sessionId)
        } else {
            sidebarViewModel.clearSessions()
        }
    }

    override fun sidebarSessionFail() {
        sidebarViewModel.clearSessions()
    }

    /**
     * A session taken out of the drawer; when it is the open one, a new conversation starts.
     */
    override fun sidebarManagerSuccess(sessionManagerId: String?) {
        // The row is removed locally by session id instead of reloading the list.
        val sessions = sidebarViewModel.sidebarState.value.sessions.filterNot { it.session_id == sessionManagerId }
        sidebarViewModel.updateSessions(sessions, sessionId)
        // An empty id never matches, so a screen without a session is not reset.
        if (!sessionManagerId.isNullOrEmpty() && sessionManagerId == sessionId) {
            sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.StartNewConversation)
        }
    }

    override fun sidebarManagerFail(sessionManagerId: String?) {
        Toaster.show(getString(R.string.network_abnormality_reminder))
    }

    override fun batchDeleteSessionsSuccess(recordIds: JSONArray) {
        val ids = (0 until recordIds.length()).map { recordIds.optInt(it) }
        // Checked before the rows are removed, since afterwards the open session's row is gone.
        val deletesOpen = sidebarAdapter.data.any { it.id in ids && it.session_id == sessionId }
        sidebarAdapter.removeSessions(ids)
        sidebarViewModel.updateSessions(sidebarViewModel.sidebarState.value.sessions.filterNot { it.id in ids }, sessionId)
        setSidebarEditing(false)
        if (deletesOpen) {
            sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.StartNewConversation)
        }
    }

    override fun batchDeleteSessionsFail(recordIds: JSONArray) {
        Toaster.show(getString(R.string.network_abnormality_reminder))
    }

    // ==================== 加载 ====================

    override fun showAiDialog() {
        removeMessageView(failureView)
        // Only one loading view is ever in the list.
        if (binding.linearLayout.indexOfChild(loadingView) == -1) {
            binding.linearLayout.addView(loadingView)
            loadingView.post { autoScrollHelper.smartScroll() }
        }
        // Each new request clears interrupted, so its stream is handled again.
        interrupted = false
        binding.ivInterrupt.visibility = View.VISIBLE
    }

    override fun dismissAiDialog() {
        removeMessageView(loadingView)
        binding.ivInterrupt.visibility = View.GONE
    }

    // The presenter's other answers have no request on this screen that leads to them.
    override fun reportProgress(progress: Int) {
        LogUtils.e("报告进度:$progress")
    }

    override fun continueAskSuccess(result: String) {
    }

    override fun continueAskFailed(result: String) {
    }

    override fun continueAskFailure(petProfileId: Int, sessionId: String) {
    }

    override fun preOptionsSuccess(result: String) {
    }

    override fun preOptionsFailure() {
    }

    override fun AiOptionsSuccess(result: String) {
        // Goes through showOptions, so an empty list or a finished consultation changes nothing.
        showOptions(GsonUtils.fromJson(result, AiOptionsBean::class.java)?.data?.options.orEmpty())
    }

    override fun AiOptionsFailure(petProfileId: Int, question: String, sessionId: String) {
    }

    override fun AIReply(result: String) {
        addView(result)
    }

    override fun AIReplyFailure(petProfileId: Int, sessionId: String, content: String) {
    }

    override fun pictureResult(result: String) {
        addView(result)
    }

    override fun pictureResultFailure(petProfileId: Int, sessionId: String, imgUrl: String) {
    }

    // ==================== 评价 / 播放 ====================

    /**
     * Copy, read aloud, like and dislike on an AI answer, the way the summary helper does them.
     */
    private fun bindAiActions(
        view: View, content: String, ivCopy: View, ivPlay: ImageView,
        ivPlayLoading: LottieAnimationView, ivLike: LottieAnimationView, ivStepOn: LottieAnimationView
    ) {
        ivCopy.setDebounceClickListener {
            Helper.setPrimaryClip(this, content)
            Toaster.show(getString(R.string.copy_success))
        }
        ivPlay.setDebounceClickListener { playStateManager.startPlay(view, ivPlay, ivPlayLoading, content) }
        ivPlayLoading.setDebounceClickListener { playStateManager.stopCurrentPlayAndSwitchButtons() }
        // 1 none, 2 liked, 3 disliked
        var evaluation = 1
        // Rating first reloads the session history to find the entry this answer matches, then
        // sends the feedback. The icons change only after the history arrives, and a history that
        // cannot be parsed leaves everything as it was.
        fun rate(value: Int, format: String = "", reason: String = "", moreInfo: String = "") {
            showDialog()
            mPresenter!!.getHistoryData(sessionId) { data ->
                dismissDialog()
                val recordBean = GsonUtils.fromJson(data, RecordBean::class.java) ?: return@getHistoryData
                // evaluation lives in this closure, so each answer card keeps its own rating.
                evaluation = value
                mPresenter!!.feedback(format, reason, moreInfo, evaluation, getMatchedId(recordBean, content))
                // Both icons are reset before the chosen one animates, so at most one is active.
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.icon_like_n)
                ivStepOn.cancelAnimation()
                ivStepOn.setImageResource(R.drawable.icon_click_n)
                if (value == 2) likeButtonSetting(ivLike)
                if (value == 3) stepOnButtonSetting(ivStepOn)
            }
        }
        // Liking an already liked answer sets it back to 1, which is none.
        ivLike.setDebounceClickListener { rate(if (evaluation == 2) 1 else 2) }
        ivStepOn.setDebounceClickListener {
            // A second dislike clears it without asking; a first one asks for the reason.
            if (evaluation == 3) {
                rate(1)
            } else {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .autoFocusEditText(false)
                    .hasShadowBg(true)
                    .asCustom(ContentFeedbackPopup(this) { format, reason, moreInfo -> rate(3, format, reason, moreInfo) })
                    .show()
            }
        }
    }

    /**
     * 举报：the reason goes to user feedback.
     */
    private fun reportContent() {
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .isLightStatusBar(true)
            .autoFocusEditText(false)
            .hasShadowBg(true)
            .asCustom(ContentFeedbackPopup(this) { format, reason, moreInfo ->
                mPresenter!!.feedback(listOf(format, reason, moreInfo).filter { it.isNotEmpty() }.joinToString("\n"))
            })
            .show()
    }

    /**
     * The history entry closest to the shown text (fewest edits); 0 when the history is empty.
     */
    private fun getMatchedId(recordBean: RecordBean, targetContent: String): Int {
        // For example, for the text "abc" and entries "abd" (distance 1) and "xyz" (distance 3),
        // the id of "abd" is returned; ties go to the earliest entry.
        return recordBean.data.history.minByOrNull { levenshteinDistance(targetContent, it.content) }?.id ?: 0
    }

    private fun levenshteinDistance(s1: String, s2: String): Int {
        // dp[i][j] is the edit distance between the first i characters of s1 and the first j of
        // s2. Row and column 0 hold the cost of inserting or deleting everything. Time and memory
        // grow with the product of the two lengths.
        val dp = Array(s1.length + 1) { IntArray(s2.length + 1) }
        for (i in 0..s1.length) dp[i][0] = i
        for (j in 0..s2.length) dp[0][j] = j
        for (i in 1..s1.length) {
            for (j in 1..s2.length) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                // Deletion, insertion or substitution, where a substitution is free when the
                // characters match.
                dp[i][j] = minOf(dp[i - 1][j] + 1, dp[i][j - 1] + 1, dp[i - 1][j - 1] + cost)
            }
        }
        return dp[s1.length][s2.length]
    }

    private fun likeButtonSetting(view: LottieAnimationView) = LottieAnimationHelper.setupLikeAnimation(view)

    private fun stepOnButtonSetting(view: LottieAnimationView) = LottieAnimationHelper.setupStepOnAnimation(view)

    private fun playButtonSetting(view: LottieAnimationView) = LottieAnimationHelper.setupPlayAnimation(view)

    /**
     * Reads the text aloud sentence by sentence.
     */
    private fun addPlayText(text: String) {
        // For example, "Rest today。Give water!" becomes two synthesize calls, "Rest today" and
        // "Give water".
        text.replace("$", "")
            .split(Regex("[\\n。！？!?；;]+"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { mTtsController?.synthesize(it) }
    }

    private fun initTts() {
        mTtsController = TtsController.getInstance()
        // Online mode; the synthesized audio comes back through this activity's TtsResultListener
        // methods.
        mTtsController!!.init(this, TtsMode.ONLINE, this)
        mTtsController!!.setSecretId("YOUR_SECRET_ID")
        mTtsController!!.setSecretKey("YOUR_SECRET_KEY")
        mTtsController!!.setOnlineVoiceSpeed(0.6f) //语速
        mTtsController!!.setOnlineVoiceType(301007) //音色
        mediaPlayer = QCloudMediaPlayer(object : QCloudPlayerCallback {
            override fun onTTSPlayStart() {
                LogUtils.e("开始播放")
            }

            override fun onTTSPlayWait() {
                // 播放完成，等待音频数据: the play buttons go back to their idle state.
                mediaPlayerModel.getMediaPlayerInfo(mediaPlayer?.playState ?: 0)
            }

            override fun onTTSPlayResume() {
            }

            override fun onTTSPlayPause() {
            }

            override fun onTTSPlayStop() {
                // A stop reports the player state the same way as waiting, so the play buttons
                // reset either way.
                mediaPlayerModel.getMediaPlayerInfo(mediaPlayer?.playState ?: 0)
            }

            override fun onTTSPlayError(error: QPlayerError?) {
                LogUtils.e("播放器发生异常")
            }

            override fun onTTSPlayProgress(currentWord: String?, currentIndex: Int) {
            }

            override fun onTTSPlayNext(text: String?, utteranceId: String?) {
            }
        })
        fileFlashRecognizer = QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
        // Recognition results come back to recognizeResult on this activity.
        fileFlashRecognizer!!.setCallback(this)
    }

    override fun onSynthesizeData(bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int) {
    }

    override fun onSynthesizeData(bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int, requestId: String?) {
    }

    override fun onSynthesizeData(
        bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int, requestId: String?, respJson: String?
    ) {
        // Only this overload queues audio; the other two ignore their data.
        mediaPlayer?.enqueue(bytes, text, utteranceId, respJson)
    }

    override fun onChunk(chunk: ByteBuffer?) {
    }

    override fun onError(error: TtsError?, utteranceId: String?, text: String?) {
        LogUtils.e("语音合成失败:${error?.message}")
    }

    override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {
    }

    /**
     * 语音识别结果：the recognised text is sent like typed text.
     */
    override fun recognizeResult(recognizer: QCloudFlashRecognizer?, result: String?, exception: Exception?) {
        val bean = GsonUtils.fromJson(result, AudioToTextBean::class.java)
        // The first result's text is used. No text with code 0 means nothing was heard; any other
        // case shows the reply's message, the exception's, or the no-sound notice.
        val text = bean?.flash_result?.firstOrNull()?.text.orEmpty()
        when {
            text.isNotEmpty() -> sendMessage(text)
            bean?.code == 0 -> Toaster.show(getString(R.string.no_sound_detected))
            else -> Toaster.show(bean?.message ?: exception?.message ?: getString(R.string.no_sound_detected))
        }
    }

    override fun onDestroy() {
        // Streams are cancelled and playback stopped before the TTS controller is released.
        OkhttpUtils.cancelStreamRequests()
        mediaPlayer?.StopPlay()
        TtsController.release()
        super.onDestroy()
    }
}
