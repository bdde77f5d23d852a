package app.welvovik.fragment

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AudioToTextBean
import app.welvovik.bean.HealthReportsBean
import app.welvovik.bean.RecordBean
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.beltavio.inputview.notifyToggle

/**
 * 康复计划Fragment
 * 负责处理与AI智能代理的交互、文本、语音等功能
 */
class RehabilitationScheduleFragment :
    BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    QCloudFlashRecognizerListener,
    TtsResultListener,
    AgentChatContract.View {


    // 腾讯云语音合成控制器
    private var mTtsController: TtsController? = null

    // 多媒体播放器实例
    private var mediaPlayer: QCloudMediaPlayer? = null

    // 当前智能体会话ID
    internal var agentSessionId: String? = null

    // 当前选中的图片路径
    private var selectedImagePath: String? = null


    // 上传的图片文件列表
    private var lastMessageFiles: List<String>? = null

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
        val response = GsonUtils.fromJson(result, HealthReportsBean::class.java)
        val sessions = response?.data
        
        // A failed flag or null `data` clears the sidebar instead of keeping stale sessions.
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
        LogUtils.e("result:$result")

        val parsed = GsonUtils.fromJson(result, AudioToTextBean::class.java)
        // Only the first flash result is used, and an empty string is treated the same as no text.
        val text = parsed?.flash_result
            ?.firstOrNull()
            ?.text
            ?.takeIf(String::isNotEmpty)

        // Recognized text takes priority; the "no sound" toast appears only when the response
        // parsed with code 0 and carried no non-empty text. Other codes and unparseable results
        // are ignored without feedback.
        when {
            text != null -> addMyText(text)
            parsed?.code == 0 -> Toaster.show(getString(R.string.no_sound_detected))
        }
    } // recognizeResult

    /**
     * 获取历史记录失败处理
     */
    override fun recordFail() {
        initAllData(userInterrupted = false)
    }

    /**
     * 获取历史记录成功处理，解析历史对话内容，然后一个个添加对话组件
     * @param result 包含历史对话记录的JSON字符串
     */
    override fun recordSuccess(result: String) {
        LogUtils.e("历史数据:$result")
        // 在更新历史对话布局前，停止当前播放器
        mediaPlayer?.playState?.let { currentState ->
            // 仅在播放器状态为 1 或 2 时停止播放
            if (currentState == 1 || currentState == 2) {
                LogUtils.e("切换对话，停止播放器，之前状态: $currentState")
                mediaPlayer?.StopPlay()
            }
        }
        
        // Playback is stopped and the old views are removed before parsing. If the JSON then fails
        // to parse, the conversation area stays empty and no fallback runs.
        MediaPlayerHandler.clearCurrentPlayingContent()
        binding!!.linearLayout.removeAllViews()
        binding!!.layoutBottomView.ivLocking.visibility = View.VISIBLE
        // 解析JSON字符串
        val recordBean = GsonUtils.fromJson(result, RecordBean::class.java)
        // 检查是否有历史对话记录
        if (recordBean != null && !recordBean.data.history.isEmpty()) {
            // The `!!` on `mPresenter` and `mediaPlayer` throws if history arrives before either
            // one is set.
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
                mTtsController = mTtsController,
                copyMessage = { copyMessage() },
                feedbackMessage = { aiFeedback(1) },
                shareMessage = { record, content -> shareVideoMessage(record, content) },
                currentMsgResCheck = { getCurrentMsgResCheck(it) },
                playMessage = { playMessage(it) },
                stopPlaying = { stopPlaying() },
                appendTextMessage = { text -> addMyText(text) },
                showMessageDialog = { showMessageDialog() },
                getMessageContent = { getMessageContent() },
                getMessageFeedback = { view, x, y -> getMessageFeedback(view, x, y) },
                showFeedbackDialog = { view, callback -> showFeedbackDialog(view, callback) },
                showImagePreview = { view -> showImagePreview(view) }
            )

            // 历史消息重建
            recordBean.data.history.forEach { record ->
                when (record.role) {
                    "user" -> {
                        // Any `content_type` other than 2 is rendered as text. Records whose role
                        // is neither "user" nor "ai" are skipped.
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
            // A successful response with an empty history takes the same initial-data path as
            // `recordFail`.
            initAllData(userInterrupted = false)
        }
    } // recordSuccess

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
        stopUploadAnim()
        // Clearing the files stops a failed upload from being attached to the next message.
        lastMessageFiles = emptyList()
    }

    /**
     * 上传图片回调
      */
    override fun uploadImageSuccess(uploadBreedImageBean: UploadBreedImageBean) {
        // A null `className` is not one of the two rejection values, so it is accepted like a cat
        // or dog image.
        val className = uploadBreedImageBean.data.result?.className
        // 仅当返回的 className 确实表明是 no_cat_dog 或 no_recg 时，提示非猫狗图片。
        val isCatDogOrOther =
            !(className == "no_cat_dog" || className == "no_recg") // 如果上传的图片，返回的分类是猫狗其他中任意一类，则视为正常处理
        // An accepted result with a blank image URL clears `lastMessageFiles` but leaves the
        // preview panel untouched.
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
            // The path is reset to empty so a rejected image cannot be sent later.
            selectedImagePath = ""
            hidePreviewPanel()
            stopUploadAnim()
            hideSelectPicturePanel()
            notifyToggle(editorAdapterRef, MessageEditor.Ime)
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter passed in is not an
        // `AgentChatContract.Presenter`.
        mPresenter = presenter as AgentChatContract.Presenter
    }

    class Action(
        private val view: ImageView,
        val iconResId: Int,
        val imeResId: Int = R.drawable.icon_new_year_keyboard,
        val isKeep: Boolean = false
    ) {
        private var currentResId: Int = 0

        private fun showIcon(resId: Int) {
            // Skips redundant redraws when the same icon is requested again; because
            // `currentResId` starts at 0, which is never a valid resource ID, the first call
            // always applies its icon.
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

    companion object {
        @JvmStatic
        fun newInstance(): RehabilitationScheduleFragment {
            return RehabilitationScheduleFragment()
        }
    }
}
