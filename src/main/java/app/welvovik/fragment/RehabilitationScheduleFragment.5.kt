package app.welvovik.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.PetProfilePopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.ItemDataModel
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.setDispatchTouchEventEnabled
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.notifyToggle
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/**
 * Chat screen that also receives speech recognition and TTS callbacks and acts as the presenter's
 * view. Most of its state is reset together in interruptStreaming.
 */
class RehabilitationScheduleFragment : BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(),
    QCloudFlashRecognizerListener, TtsResultListener, AgentChatContract.View {

    private val compositeDisposable = CompositeDisposable()

    private var currentEditorModeRef: MessageEditor? = null
    private var optionIsStart = false
    private var getOptionIsSuccess = false
    private var optionResult: String? = ""
    private var isOpenDeepseek = false
    private var isUserInterrupted = false
    private var streamingIsOver = false
    private var lastMessageFiles: List<String>? = null
    private var ignoreOptionUntilNewStream = false
    private var pendingAnswerViewId: Int? = null
    private val autoTtsHandler: Handler
    private val autoTtsFlushRunnable: Runnable
    private var imageRemaining = 0
    private var selectedImagePath: String = ""
    private val autoTtsBuffer = StringBuilder()
    private var autoTtsBufferItemId: Int? = null
    private var ttsSkippingThinkingContent = false

    private val intentionView: View by lazy {
        // Inflated without a parent, so the root's layout_ attributes apply only through the
        // params it gets when added.
        LayoutInflater.from(requireContext()).inflate(R.layout.item_intention, null)
    }

    private val itemDataModel: ItemDataModel by lazy {
        // Scoped to the activity, so any fragment in the same activity gets this same instance.
        ViewModelProvider(requireActivity()).get(ItemDataModel::class.java)
    }

    // 图片面板入口：未登录跳转登录，无宠物时先弹出建档
    private fun onPictureToggleClick(view: View) {
        // Login is checked first. A logged-in user with no pets gets the profile popup and the
        // panel is not toggled. A logged-out user is sent to the login route.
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
            getEditorAdapterRef().notifyToggle(MessageEditor.Picture)
            return
        }
        ARouter.getInstance().build("/home/login/activity").navigation()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewData() {
        binding.layoutBottomView.layoutDeepThinking.setOnClickListener {
            // Switching deep thinking also clears the TTS thinking-skip flag, so that state does
            // not carry over from the previous mode.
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
        getSelectMyPetPopup().setNewData()
        binding.layoutBottomView.ivTakesPhotos.setDebounceClickListener {
            // Zero or a negative count blocks both the camera and the gallery.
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
        binding.layoutBottomView.ivDelete.setDebounceClickListener {
            selectedImagePath = ""
            lastMessageFiles = emptyList()
            hidePreviewPanel()
        }
        getViewModel().petInfoLiveData.observe(viewLifecycleOwner) {
            LogUtils.e("更新UI")
            // A null response or null data is ignored, so the pet UI keeps its previous content.
            if (it != null && it.data != null) {
                profiles(it)
            }
        }
        initSidebarActionObserver()
        addView()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Captured once here. Any ADJUST_RESIZE set below is undone with this value when the panel
        // fully closes.
        val editorMode = binding.inputView.editorMode
        val scrollToHasBottom: () -> Boolean = {
            val childAtr = binding.nestedScrollView.getChildAt(0)
            val result = if (childAtr != null) {
                childAtr.height > binding.nestedScrollView.height
            } else false
            result
        }
        // The animation callback is registered only when the activity has a window.
        requireActivity().window?.let {
            binding.inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
                override fun onAnimationPrepare(previous: Editor?, current: Editor?) {
                    // The callback is true when the scroll content is taller than the viewport.
                    // Only short content switches to ADJUST_RESIZE.
                    if (binding.inputView.editorMode != EditorMode.ADJUST_RESIZE && !scrollToHasBottom.invoke()) {
                        binding.inputView.editorMode = EditorMode.ADJUST_RESIZE

                    }

                }

                override fun onAnimationUpdate(state: AnimationState) {
                }

                override fun onAnimationStart(state: AnimationState) {
                    // Touches stay off for the whole animation and come back in onAnimationEnd.
                    setDispatchTouchEventEnabled(it, false)
                    LogUtils.e("onStart")
                }

                override fun onAnimationEnd(state: AnimationState) {
                    setDispatchTouchEventEnabled(it, true)
                    // An end offset of 0 means the panel or keyboard closed completely.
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
        // The caller's ref and this field are both updated, so either one reflects the current
        // editor.
        currentEditor.element = newMode
        currentEditorModeRef = newMode
        binding.layoutBottomView.tvVoice.visibility = if (newMode == MessageEditor.Voice) View.VISIBLE else View.GONE
        actions.values.forEach { it.showSelfIcon() }
        // Every action first shows its own icon. Then the active editor's action, unless it is
        // isKeep, shows the keyboard icon. A null mode changes nothing further.
        newMode?.let { actions[it] }?.takeIf { !it.isKeep }?.showImeIcon()
        LogUtils.e("MessageEditor.Voice:$newMode")
        when (newMode) {
            MessageEditor.Ime -> {
                // 打开键盘/非录音面板

                // 文本/图文面板：若有内容展示发送，否则提示
                binding.layoutBottomView.ivMasterKey.visibility = View.VISIBLE
                binding.layoutBottomView.etMessage.visibility = View.VISIBLE
                binding.layoutBottomView.tvProhibitedInput.visibility = View.GONE
                // This is only a default. The text check below picks between send and voice.
                binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                hideSelectPicturePanel()
                binding.layoutBottomView.ivVoice.setBackgroundResource(R.drawable.icon_new_year_recording)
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
                // Send stays hidden in the picture panel even though it was set visible above.
                // Voice shows the close-image drawable instead.
                binding.layoutBottomView.ivSend.visibility = View.INVISIBLE
                binding.layoutBottomView.ivVoice.visibility = View.VISIBLE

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

                // The raised elevation keeps the voice button drawn above its siblings in the
                // bottom bar.
                binding.layoutBottomView.ivVoice.elevation = 10f // Z轴坐标

                binding.layoutBottomView.ivVoice.invalidate()
                binding.layoutBottomView.ivVoice.requestLayout()
                binding.layoutBottomView.layoutMessage.invalidate()
                // The permission is requested every time the voice panel opens. The flag is true
                // only if every requested permission was granted.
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

    internal fun interruptStreaming() {
        // All stream, option and image state is cleared before the requests are cancelled, so a
        // callback fired by the cancellation sees the reset state.
        isUserInterrupted = true
        selectedImagePath = ""
        lastMessageFiles  = null
        optionIsStart = false
        optionResult = ""
        getOptionIsSuccess = false
        ignoreOptionUntilNewStream = true
        pendingAnswerViewId = null
        // The pending flush and the buffered text are dropped, so no part of the cancelled answer
        // is spoken later.
        autoTtsHandler.removeCallbacks(autoTtsFlushRunnable)
        autoTtsBuffer.setLength(0)
        autoTtsBufferItemId = null
        OkhttpUtils.cancelStreamRequests()
        onTtsPauseRequested()
        // Clearing disposes the current subscriptions and leaves the container reusable for the
        // next stream.
        compositeDisposable.clear()
        streamingIsOver = true
        updateInterruptMode(false)
        isAllowInput(true)
        forceInputModeWithoutKeyboard()
        // Posted to run on a later main-loop turn, after the mode switch above, so these
        // visibilities are the ones left in place.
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
     * True allows input and false prohibits it.
     */
    private fun isAllowInput(boolean: Boolean) {
        if (boolean) {
            getInputStateHelper().allowInput()
        } else {
            getInputStateHelper().prohibitInput()
        }
    }

    private fun isSidebarOpen(): Boolean {
        val drawerLayout = activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Only the END drawer counts. A detached fragment or a missing drawer gives false.
        return drawerLayout?.isDrawerOpen(GravityCompat.END) == true
    }

}
