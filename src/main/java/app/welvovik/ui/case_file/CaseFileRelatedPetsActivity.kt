/*
 * An Android screen that lets the user pick one of the locally stored pets, shows its avatar, name
 * and details in a header, and then switches to a panel that opens a WeChat mini program for the
 * chosen pet. The selection lives in petProfileId and can come from a list tap or be preselected
 * from the intent. Two looping VideoViews play the same bundled clip, and each has a still frame,
 * a shadow and a play button drawn over it while it is paused. The isMethod1Playing and
 * isMethod2Playing flags record intent rather than actual player state, and the prepared,
 * completion, toggle and lifecycle callbacks all read them. Starting one clip pauses the other
 * through its pause method.
 */
package app.welvovik.ui.case_file

import android.graphics.Bitmap
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.CaseFileRelatedPetsAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityCaseFileRelatedPetsBinding
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 病历关联宠物列表页面
 */
@Route(path = "/case/case_file_related_pets/activity")
class CaseFileRelatedPetsActivity : BaseBindingActivity<
        ActivityCaseFileRelatedPetsBinding, BasePresenter>() {
    /**
     * Created lazily. Its data list is read by index in both the click handler and the
     * preselection in initView, and currentPosition marks the highlighted row.
     */
    private val caseFileRelatedPetsAdapter: CaseFileRelatedPetsAdapter by lazy {
        CaseFileRelatedPetsAdapter()
    }

    /**
     * 视频播放状态（方式一）
     */
    private var isMethod1Playing = false
    
    /**
     * 视频播放状态（方式二）
     */
    private var isMethod2Playing = false
    /**
     * Id of the chosen pet. A value of 0 means nothing is selected, and Next refuses to continue
     * until it is positive. The same value is passed to the mini program.
     */
    private var petProfileId = 0
    /**
     * Read from the pet_profile_id intent extra and 0 when absent. initView uses it only to
     * preselect a matching row, never directly as the selection.
     */
    private val petId: Int by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * Intentionally empty, because the pet list is read synchronously from SharedPreferencesUtils
     * in initView.
     */
    override fun initData() {
    }


    override fun initListen() {
        /**
         * 列表点击监听
         */
        caseFileRelatedPetsAdapter.setOnItemClickListener { _, _, position ->
            caseFileRelatedPetsAdapter.currentPosition = position
            // The tapped pet becomes the selection used by Next and the mini-program button. The
            // header is then refreshed from the same row.
            petProfileId = caseFileRelatedPetsAdapter.data[position].id
            val avatar = caseFileRelatedPetsAdapter.data[position].avatar
            val name = caseFileRelatedPetsAdapter.data[position].name
            binding.ivAvatar.setImageURI(avatar)
            binding.tvPetName.text = name
            // Age, gender and variety are joined with " | ", so values a, b and c give "a | b |
            // c"; any value is turned into text by joinToString.
            val petInfo = mutableListOf(
                caseFileRelatedPetsAdapter.data[position].age,
                caseFileRelatedPetsAdapter.data[position].gender,
                caseFileRelatedPetsAdapter.data[position].pet_variety
            ).joinToString(" | ")
            binding.tvPetInfo.text = petInfo
        }
        
        /**
         * 返回按钮点击
         */
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        
        /**
         * 方式一视频播放/暂停点击
         */
        binding.ivPlayPauseMethod1.setDebounceClickListener {
            toggleMethod1Video()
        }
        
        /**
         * 方式二视频播放/暂停点击
         */
        binding.ivPlayPauseMethod2.setDebounceClickListener {
            toggleMethod2Video()
        }
        // petProfileId stays 0 until a row is tapped or the intent preselection matched a listed
        // pet.
        binding.tvNext.setDebounceClickListener {
            // 检查是否有选中的宠物
            if (petProfileId > 0) {
                switchToWechatLayout()
            } else {
                Toaster.show("请选择关联宠物")
            }
        }
        
        /**
         * 微信小程序按钮点击监听
         */
        binding.tvMiniProgram.setDebounceClickListener {
            // The popup's callback receives a Boolean, and only a true value opens the mini
            // program. petProfileId is read when the callback runs, not when the popup is built.
            val view = BaseCenterPopup(
                this,
                getString(R.string.kind_tips),
                getString(R.string.about_to_leave_the_app),
                getString(R.string.cancel),
                getString(R.string.go_to_mini_program),
            ) {
                if (it) {
                    // 用户确认，打开微信小程序
                    WXShareManager.getInstance().openWeChatMiniProgram(this, petProfileId)
                }
            }
            XPopup.Builder(this)
                .asCustom(view)
                .show()
        }
    }

    /**
     * 切换到微信页面布局
     */
    private fun switchToWechatLayout() {
        // 显示微信页面布局
        binding.layoutOpenWechat.visibility = View.VISIBLE
        // The layout becomes visible but fully transparent while the list fades out. Its alpha
        // returns to 1 when the fade-in starts.
        binding.layoutOpenWechat.alpha = 0f
        // One fade-out instance is started on both the list and the Next button. Its end callback
        // hides both views and then schedules the fade-in of the WeChat panel.
        val fadeOut = android.view.animation.AlphaAnimation(1f, 0f).apply {
            duration = 100
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    // 隐藏宠物列表布局
                    binding.recyclerView.visibility = View.GONE
                    binding.tvNext.visibility = View.GONE
                    // post defers the fade-in to a later turn of the main message queue, after the
                    // visibility changes above have been made.
                    binding.layoutOpenWechat.post {
                        val fadeIn = android.view.animation.AlphaAnimation(0f, 1f).apply {
                            duration = 100
                            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
                                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                                    // 确保最终状态正确
                                    binding.layoutOpenWechat.alpha = 1f
                                    // Detaches the finished animation so the panel is left with
                                    // its plain view alpha of 1.
                                    binding.layoutOpenWechat.clearAnimation()
                                }
                            })
                        }
                        // An AlphaAnimation multiplies the view's own alpha, which is still 0
                        // here. Without restoring it to 1 first, the 0-to-1 fade would keep the
                        // panel invisible.
                        binding.layoutOpenWechat.alpha = 1f
                        binding.layoutOpenWechat.startAnimation(fadeIn)
                    }
                }
            })
        }
        binding.recyclerView.startAnimation(fadeOut)
        binding.tvNext.startAnimation(fadeOut)
    }

    override fun initView() {
        // The adapter is attached before setList, so the rows render as soon as the stored pets
        // are loaded.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = caseFileRelatedPetsAdapter
        val allPet = SharedPreferencesUtils.getAllPet()
        caseFileRelatedPetsAdapter.setList(allPet)
        
        // 初始化视频播放器（方式一和方式二）
        initVideoPlayers()
        // 隐藏方式一的遮罩层、首帧和播放按钮
        binding.shadowMethod1.visibility = View.GONE
        // Player one autoplays from initVideoPlayers, so its paused-state overlay starts hidden.
        binding.ivFirstFrame1.visibility = View.GONE
        binding.ivPlayPauseMethod1.visibility = View.GONE
        
        // This repeats the click handler for the pet id from the intent. If no listed pet has that
        // id, indexOfFirst returns -1 and nothing is selected, so petProfileId stays 0.
        if (petId > 0) {
            val foundIndex = caseFileRelatedPetsAdapter.data.indexOfFirst { it.id == petId }
            if (foundIndex != -1) {
                caseFileRelatedPetsAdapter.currentPosition = foundIndex
                petProfileId = caseFileRelatedPetsAdapter.data[foundIndex].id
                val avatar = caseFileRelatedPetsAdapter.data[foundIndex].avatar
                val name = caseFileRelatedPetsAdapter.data[foundIndex].name
                binding.ivAvatar.setImageURI(avatar)
                binding.tvPetName.text = name
                val petInfo = mutableListOf(
                    caseFileRelatedPetsAdapter.data[foundIndex].age,
                    caseFileRelatedPetsAdapter.data[foundIndex].gender,
                    caseFileRelatedPetsAdapter.data[foundIndex].pet_variety
                ).joinToString(" | ")
                binding.tvPetInfo.text = petInfo
            }
        }
    }
    
    /**
     * 初始化视频播放器（循环播放）
     */
    private fun initVideoPlayers() {
        // An exception anywhere here is logged and skips the rest of the setup, so a failure while
        // configuring player one leaves player two unconfigured.
        try {
            // 初始化方式一视频播放器
            val videoUri1 = "android.resource://$packageName/${R.raw.mobile}".toUri()
            binding.videoViewMethod1.setVideoURI(videoUri1)
            binding.videoViewMethod1.setCornerRadiusDp(16f)
            // Player one starts once prepared and drops its overlay only while its flag is set.
            binding.videoViewMethod1.setOnPreparedListener { mp ->
                if (isMethod1Playing) {
                    mp.start()
                    binding.shadowMethod1.visibility = View.GONE
                    binding.ivFirstFrame1.visibility = View.GONE
                    binding.ivPlayPauseMethod1.visibility = View.GONE
                }
            }
            binding.videoViewMethod1.setOnCompletionListener {
                // 循环播放：播放完成后重新开始
                if (isMethod1Playing) {
                    binding.videoViewMethod1.start()
                }
            }
            // Returning false tells the player that this listener did not handle the error.
            binding.videoViewMethod1.setOnErrorListener { _, _, _ ->
                // 视频播放错误时，不进行日志记录
                false
            }
            // 自动播放
            isMethod1Playing = true
            // The flag is set before start. This lets the prepared listener, which runs once the
            // URI has loaded, start playback and hide the overlay.
            binding.videoViewMethod1.start()
            // The frame is loaded asynchronously and drawn into the still that is shown whenever
            // this clip is paused.
            loadVideoFirstFrame(videoUri1) { bitmap ->
                binding.ivFirstFrame1.setImageBitmap(bitmap)
            }
            
            // 初始化方式二视频播放器
            val videoUri2 = "android.resource://$packageName/${R.raw.mobile}".toUri()
            binding.videoViewMethod2.setVideoURI(videoUri2)
            binding.videoViewMethod2.setCornerRadiusDp(16f)
            // isMethod2Playing is false at this point, so this listener does nothing until the
            // user taps play and sets the flag.
            binding.videoViewMethod2.setOnPreparedListener { mp ->
                // 只有在播放状态时才自动开始播放
                if (isMethod2Playing) {
                    mp.start()
                    binding.shadowMethod2.visibility = View.GONE
                    binding.ivFirstFrame2.visibility = View.GONE
                    binding.ivPlayPauseMethod2.visibility = View.GONE
                }
            }
            binding.videoViewMethod2.setOnCompletionListener {
                // 循环播放：播放完成后重新开始
                if (isMethod2Playing) {
                    binding.videoViewMethod2.start()
                }
            }
            binding.videoViewMethod2.setOnErrorListener { _, _, _ ->
                // 视频播放错误时，不进行日志记录
                false
            }
            // 默认暂停状态，不自动播放
            loadVideoFirstFrame(videoUri2) { bitmap ->
                binding.ivFirstFrame2.setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "初始化视频播放器失败: ${e.message}"
            )
        }
    }
    
    /**
     * 加载视频第一帧
     */
    private fun loadVideoFirstFrame(videoUri: android.net.Uri, callback: (Bitmap?) -> Unit) {
        // Runs on a new IO-dispatched scope that is not tied to the activity. The callback is
        // delivered on the main thread with the bitmap, or with null when extraction throws.
        CoroutineScope(Dispatchers.IO).launch {
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(this@CaseFileRelatedPetsActivity, videoUri)
                // The no-argument form asks the platform for a representative frame and may return
                // null, which is passed on unchanged.
                val bitmap = retriever.frameAtTime
                withContext(Dispatchers.Main) {
                    callback(bitmap)
                }
            } catch (e: Exception) {
                LogUtils.e(
                    "CaseFileRelatedPetsActivity",
                    "加载视频第一帧失败: ${e.message}"
                )
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                // release runs on both the success and failure paths. Its own exceptions are
                // caught so they cannot escape the coroutine after the callback has run.
                try {
                    retriever.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 暂停方式一视频
     */
    private fun pauseMethod1Video() {
        try {
            // The player is paused only if it is actually running. The flag and overlay are reset
            // either way, so a clip that had not started yet still shows its still frame and play
            // button.
            if (binding.videoViewMethod1.isPlaying) {
                binding.videoViewMethod1.pause()
            }
            isMethod1Playing = false
            // 添加阴影遮罩层和播放按钮
            binding.shadowMethod1.visibility = View.VISIBLE
            binding.ivFirstFrame1.visibility = View.VISIBLE
            binding.ivPlayPauseMethod1.visibility = View.VISIBLE
            LogUtils.d("CaseFileRelatedPetsActivity", "暂停方式一视频")
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "暂停方式一视频失败: ${e.message}"
            )
        }
    }
    
    /**
     * 暂停方式二视频
     */
    private fun pauseMethod2Video() {
        try {
            if (binding.videoViewMethod2.isPlaying) {
                binding.videoViewMethod2.pause()
            }
            isMethod2Playing = false
            // 添加阴影遮罩层和播放按钮
            binding.shadowMethod2.visibility = View.VISIBLE
            binding.ivFirstFrame2.visibility = View.VISIBLE
            binding.ivPlayPauseMethod2.visibility = View.VISIBLE
            LogUtils.d("CaseFileRelatedPetsActivity", "暂停方式二视频")
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "暂停方式二视频失败: ${e.message}"
            )
        }
    }
    
    /**
     * 播放方式一视频
     */
    private fun playMethod1Video() {
        try {
            // 如果方式二正在播放，先暂停
            if (isMethod2Playing && binding.videoViewMethod2.isPlaying) {
                pauseMethod2Video()
            }
            isMethod1Playing = true
            // If the player is not prepared yet, start is deferred and isPlaying stays false, so
            // the overlay stays up. Because the flag is already set, the prepared listener hides
            // it later.
            binding.videoViewMethod1.start()
            // 移除黑色遮罩层和播放按钮
            if (binding.videoViewMethod1.isPlaying) {
                binding.shadowMethod1.visibility = View.GONE
                binding.ivFirstFrame1.visibility = View.GONE
                binding.ivPlayPauseMethod1.visibility = View.GONE
            }
            LogUtils.d("CaseFileRelatedPetsActivity", "开始播放方式一视频（循环）")
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "播放方式一视频失败: ${e.message}"
            )
            // Clearing the flag on failure makes the next tap try to play again instead of trying
            // to pause.
            isMethod1Playing = false
        }
    }
    
    /**
     * 播放方式二视频
     */
    private fun playMethod2Video() {
        try {
            // 如果方式一正在播放，先暂停
            if (isMethod1Playing && binding.videoViewMethod1.isPlaying) {
                pauseMethod1Video()
            }
            isMethod2Playing = true
            binding.videoViewMethod2.start()
            // 移除黑色遮罩层和播放按钮
            if (binding.videoViewMethod2.isPlaying) {
                binding.shadowMethod2.visibility = View.GONE
                binding.ivFirstFrame2.visibility = View.GONE
                binding.ivPlayPauseMethod2.visibility = View.GONE
            }
            LogUtils.d("CaseFileRelatedPetsActivity", "开始播放方式二视频（循环）")
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "播放方式二视频失败: ${e.message}"
            )
            isMethod2Playing = false
        }
    }
    
    /**
     * 切换方式一视频播放/暂停状态
     */
    private fun toggleMethod1Video() {
        // The toggle follows the flag rather than isPlaying, so a clip that is still waiting to be
        // prepared counts as playing and a tap pauses it.
        if (isMethod1Playing) {
            pauseMethod1Video()
        } else {
            playMethod1Video()
        }
    }
    
    /**
     * 切换方式二视频播放/暂停状态
     */
    private fun toggleMethod2Video() {
        // Same rule as toggleMethod1Video, applied to player two's flag.
        if (isMethod2Playing) {
            pauseMethod2Video()
        } else {
            playMethod2Video()
        }
    }

    /**
     * stopPlayback releases both players. Any failure is logged, since the activity is already
     * being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放视频播放器资源
        try {
            binding.videoViewMethod1.stopPlayback()
            binding.videoViewMethod2.stopPlayback()
        } catch (e: Exception) {
            LogUtils.e(
                "CaseFileRelatedPetsActivity",
                "释放视频播放器资源失败: ${e.message}"
            )
        }
    }
    
    /**
     * Playback is paused and the overlay is shown, but the flags are kept so onResume can tell
     * which clip to restart.
     */
    override fun onPause() {
        super.onPause()
        // Activity暂停时，暂停播放中的视频
        if (binding.videoViewMethod1.isPlaying) {
            binding.videoViewMethod1.pause()
            binding.shadowMethod1.visibility = View.VISIBLE
            binding.ivFirstFrame1.visibility = View.VISIBLE
            binding.ivPlayPauseMethod1.visibility = View.VISIBLE
        }
        if (binding.videoViewMethod2.isPlaying) {
            binding.videoViewMethod2.pause()
            binding.shadowMethod2.visibility = View.VISIBLE
            binding.ivFirstFrame2.visibility = View.VISIBLE
            binding.ivPlayPauseMethod2.visibility = View.VISIBLE
        }
    }
    
    /**
     * Player one is checked first. Player two is restarted only when player one's branch is not
     * taken.
     */
    override fun onResume() {
        super.onResume()
        // Activity恢复时，如果视频之前是播放状态，则恢复播放
        if (isMethod1Playing && !binding.videoViewMethod1.isPlaying) {
            binding.videoViewMethod1.start()
            binding.shadowMethod1.visibility = View.GONE
            binding.ivFirstFrame1.visibility = View.GONE
            binding.ivPlayPauseMethod1.visibility = View.GONE
        } else if (isMethod2Playing && !binding.videoViewMethod2.isPlaying) {
            binding.videoViewMethod2.start()
            binding.shadowMethod2.visibility = View.GONE
            binding.ivFirstFrame2.visibility = View.GONE
            binding.ivPlayPauseMethod2.visibility = View.GONE
        }
    }
}
