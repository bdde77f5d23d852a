package app.welvovik.fragment

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.base.BaseBindingFragment
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.ProfilesBean
import app.welvovik.databinding.FragmentRehabilitationScheduleBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.SelectPetPopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.ui.VideoAnalysisActivity
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView

import com.airbnb.lottie.LottieAnimationView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams

import io.noties.markwon.Markwon
import kotlin.collections.ArrayDeque

class RehabilitationScheduleFragment : BaseBindingFragment<FragmentRehabilitationScheduleBinding, AgentChatContract.Presenter>(), QCloudFlashRecognizerListener, TtsResultListener, AgentChatContract.View {

    private var mTtsController: TtsController? = null
    private var mediaPlayer: QCloudMediaPlayer? = null
    private val mediaPlayerModel: MediaPlayerModel by lazy { createMediaPlayerModel(this) }
    private val optionRemoveModel: OptionRemoveModel by lazy { createOptionRemoveModel(this) }
    private val markdownProcessor: Markwon by lazy { createMarkdownProcessor(this) }
    private val params: QCloudFlashRecognitionParams by lazy { createFlashRecognitionParams() }
    val selectMyPetPopup: SelectPetPopup by lazy { createSelectMyPetPopup(this) }

    private var currentViewId = 0
    private var optionIsStart = false
    private var getOptionIsSuccess = false
    private var ttsIsDispatching = false
    private var petProfileId = 0
    private var ttsPrefetchDispatched = false

    private var streamingIsOver = false
    internal var agentSessionId: String? = null
    private var ttsRequestId = 0L
    internal var ttsIsPaused = false
    private val ttsSegmentQueue = ArrayDeque<String>()
    private val viewMap = mutableMapOf<Int, View>()
    private var optionResult: String = ""
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Intent>
    private var currentEditorModeRef: MessageEditor? = null


    companion object {
        /**
         * Scoped to the activity, so the model is shared with other fragments there. Being lazy,
         * it must first be read while the fragment is attached.
         */
        private fun createMediaPlayerModel(fragment: RehabilitationScheduleFragment) =
            fragment.requireActivity().let { ViewModelProvider(it)[MediaPlayerModel::class.java] }

        private fun createOptionRemoveModel(fragment: RehabilitationScheduleFragment) =
            fragment.requireActivity().let { ViewModelProvider(it)[OptionRemoveModel::class.java] }

        private fun createMarkdownProcessor(fragment: RehabilitationScheduleFragment) =
            Markwon.create(fragment.requireContext())

        private fun createFlashRecognitionParams() =
            QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams

        private fun createSelectMyPetPopup(fragment: RehabilitationScheduleFragment) =
            SelectPetPopup(fragment.requireContext()) { pet ->
                if (fragment.petProfileId != pet.id) {
                    fragment.binding.layoutBottomView.ivAvatar.setImageURI(pet.avatar)
                    fragment.binding.layoutBottomView.tvPetName.text = pet.name
                    SharedPreferencesUtils.putCurrentPetInfo(pet)
                    fragment.petProfileId = pet.id
                    fragment.change()
                    fragment.interruptStreaming()
                    fragment.initAllData(userInterrupted = false)
                }
            }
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

    private fun loadingComplete() {
        // The stream is marked finished before the TTS buffer is flushed, and input is re-enabled
        // first.
        streamingIsOver = true
        updateInterruptMode(isStreaming = false)
        isAllowInput(true)
        restoreInputModeAfterStream()
        flushAutoTtsBuffer()
        // A pending option result is posted as event type 102, and the method returns early, so
        // optionIsStart stays untouched in that case.
        if(getOptionIsSuccess && optionResult.isNotEmpty()){
            val aiInteractionEvent = AiInteractionEvent(102, optionResult, "")
            itemDataModel.setItemData(aiInteractionEvent)
            return
        }
        if(!optionIsStart) {
            optionIsStart = true
        }

    }

    internal fun onTtsPauseRequested() {
        ttsIsPaused = true
        // The queue is emptied so resuming starts from new text rather than replaying stale
        // segments.
        ttsSegmentQueue.clear()
        // Both flags are reset so the next play request can dispatch again.
        ttsIsDispatching = false
        ttsPrefetchDispatched = false
        stopTtsQueueIfPossible()
        mediaPlayer?.StopPlay()
    }

    private fun onTtsPlayRequested() {
        // Clearing the pause flag first lets the following call dispatch; if the queue is empty it
        // does nothing.
        if (ttsIsPaused) {
            ttsIsPaused = false
        }
        playNextTtsSegmentIfNeeded()
    }

    private fun openCameraPage() {
        val intent = Intent(requireContext(), VideoAnalysisActivity::class.java)
        intent.putExtra("return_path", true)
        // takePhotoLauncher is lateinit, so it must be registered before this runs.
        takePhotoLauncher.launch(intent)
    }

    private fun playButtonSetting(pic: LottieAnimationView) {
        LottieAnimationHelper.setupPlayAnimation(pic)
    }



    internal fun playNextTtsSegmentIfNeeded() {
        // Nothing is sent while paused or while a segment is still being synthesized.
        if (ttsIsPaused || ttsIsDispatching) {
            return
        }
        // Only one segment is dispatched at a time. Blank or '$'-only segments are dropped and the
        // loop moves on, so an empty-looking queue head never stalls playback.
        while (true) {
            val segment = ttsSegmentQueue.removeFirstOrNull() ?: break
            val cleanSegment = sanitizeTtsSegment(segment)
            if (cleanSegment.isEmpty()) {
                continue
            }
            // Set before synthesize so a re-entrant call sees the flag and returns.
            ttsIsDispatching = true
            LogUtils.e("TTS段落 id=$ttsRequestId index=${"send"} len=${cleanSegment.length} content=${cleanSegment.take(50)}")
            mTtsController?.synthesize(cleanSegment)
            break
        }
    }

    private fun profiles(profilesBean: ProfilesBean?) {
        // Pet info is applied only while no agent session id is set.
        if(TextUtils.isEmpty(agentSessionId)) {
            if (profilesBean != null) {
                val dataBeans = profilesBean.data
                if (dataBeans != null) {
                    val aimPet = SharedPreferencesUtils.getCurrentPetProfileId()
                    // The stored id must match a returned pet. If none does, the stored info is
                    // cleared and the first pet is used.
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
                            // The first-pet fallback limits the name to 3 characters, while the
                            // empty state allows 4.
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
            // A null bean or null data list ends in the empty-pet state.
            LogUtils.e("是否为空:")
            setEmptyPet()
        }
    }

    private fun refreshInputIcons() {
        // Voice and picture modes return early and leave the send button as it is.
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
        // INVISIBLE rather than GONE keeps the icon's space, so the bar does not reflow as text
        // appears.
        binding.layoutBottomView.ivVoice.visibility = if (hasText) View.INVISIBLE else View.VISIBLE
        binding.layoutBottomView.ivSend.visibility = if (hasText) View.VISIBLE else View.INVISIBLE

    }

    private fun restoreInputModeAfterStream() {
        if(currentEditorModeRef != MessageEditor.Picture) {
            forceInputModeWithoutKeyboard()
            return
        }
        // In picture mode the icons are refreshed after the next layout pass instead of forcing
        // text mode.
        binding.layoutBottomView.layoutMessage.post {
            refreshInputIcons()
        }
    }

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

    private fun sanitizeTtsSegment(text: String): String {
        // Blank text gives "". Otherwise '$' is removed before trimming, so "$ $" also ends up
        // empty.
        if (text.isBlank()) {
            return ""
        }
        return text.replace("$", "").trim()
    }

    private fun selectImageFromGallery() {
        // Camera permission is requested first and then image read access. Denying either stops
        // the flow.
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
                            // No selection or no real path leads to a toast, and cropping is not
                            // started.
                            if (imagePath.isEmpty()) {
                                Toaster.show("选择图片失败")
                                return@createImageMin
                            }
                            startCropFromGallery(imagePath)
                        }
                    }
            }
    }

    private fun setEmptyPet() {
        binding.layoutBottomView.tvPetName.filters = arrayOf(InputFilter.LengthFilter(4))
        binding.layoutBottomView.tvPetName.text = getString(R.string.add_pet)
        binding.layoutBottomView.ivAvatar.setImage(R.drawable.home_add_pet)
        binding.layoutBottomView.ivChange.visibility = View.GONE
    }

    private fun showLoadingInView(view: View) {
        val layoutType = view.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val loadingView = view.findViewById<View>(R.id.layout_loading)
        val interruptView = view.findViewById<CustomTextView>(R.id.tv_user_interrupted)

        // Missing child views are skipped through safe calls.
        layoutType?.visibility = View.GONE
        interruptView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE

        val loadingAnim = loadingView?.findViewById<LottieAnimationView>(R.id.iv_loading)
        loadingAnim?.let { anim ->
            agentLadingAnim.addListener { anim.composition = it }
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

    private fun showUserInterruptedInLastItem() {
        // Falls back to the last child when the current id has no view, and returns if the list is
        // empty.
        val targetView = viewMap[currentViewId] ?: binding.linearLayout.getChildAt(binding.linearLayout.childCount - 1) ?: return
        val layoutType = targetView.findViewById<ShapeLinearLayout>(R.id.layout_item)
        val interruptView = targetView.findViewById<CustomTextView>(R.id.tv_user_interrupted)
        val loadingView = targetView.findViewById<View>(R.id.layout_loading)

        layoutType?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        interruptView?.visibility = View.VISIBLE
    }

}
