/*
 * Drives the waiting screen for an image-generation job. It opens a session through the presenter,
 * uploads the image named in the intent, then polls the generation status until the job finishes
 * or fails. uploadImageSuccess stores agentPlanId and starts the poll loop: getGifQuery,
 * handleQueryResponse, handleStatusResponse and scheduleNextQuery. At most one query is in flight
 * and one 5 s wait is pending at a time. A timed percentage climbs to 90% while the job runs and
 * jumps to 100% on completion, after which ARouter opens a result page chosen by moduleType and
 * isAutomaticPublishing. Handler tasks and the coroutine body run on the main looper, and
 * onDestroy sets isActivityDestroyed before tearing down the handlers, the job and the scope.
 */
package app.welvovik.ui.vision

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CreateEventBean
import app.welvovik.bean.GenerateSuccessfullyBean
import app.welvovik.databinding.ActivityPetVisionGenerationCompletedBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.ReleaseProcessContract
import app.welvovik.presenter.ReleaseProcessContractImpl
import app.welvovik.ui.emoticon.EmoticonUploadActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/home/voice_emotion_recognition/activity")
class PetVisionGenerationCompletedActivity :
        BaseBindingActivity<ActivityPetVisionGenerationCompletedBinding, ReleaseProcessContract.Presenter>(),
        ReleaseProcessContract.View {

    /**
     * Intent extras are read lazily, on first use, once the activity has its intent; a missing
     * extra gives false, 0 or null.
     */
    private val isGif by lazy { intent.getBooleanExtra("is_gif", false) }
    private val isAutomaticPublishing by lazy { intent.getBooleanExtra("is_automatic_publishing", false) }
    private val imagePath by lazy { intent.getStringExtra("imagePath") }
    private val moduleType by lazy { intent.getIntExtra("module_type", 0) }
    private val userText by lazy { intent.getStringExtra("user_text") }
    private val style by lazy { intent.getStringExtra("style") }
    /**
     * Generation id returned by the upload. It stays 0 until uploadImageSuccess sets it, is sent
     * as ai_gen_id on each poll, and is passed on to the result page.
     */
    private var agentPlanId = 0

    /**
     * The single pending delayed poll; scheduleNextQuery replaces it and stopQuery removes it.
     */
    private var queryRunnable: Runnable? = null
    private val queryHandler = Handler(Looper.getMainLooper())
    /**
     * Set from the start of a poll request until its response or failure is handled; getGifQuery
     * returns early while it is set.
     */
    private var isQuerying = false
    /**
     * Checked by both animation end listeners; clearing it stops the floating loop from starting
     * another cycle.
     */
    private var isAnimationRunning = false
    /**
     * Every poll, response and scheduling step checks this, so nothing touches the views once
     * onDestroy has begun.
     */
    private var isActivityDestroyed = false // 页面销毁标志
    private var queryJob: Job? = null // 协程任务管理
    /**
     * Uses the Main dispatcher, so the coroutine body and its fold callbacks resume on the main
     * thread; onDestroy cancels the whole scope.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main) // Activity作用域
    /**
     * Holds whichever set is playing, the intro or the latest cycle, so onDestroy can cancel it.
     */
    private var floatingAnimator: AnimatorSet? = null

    // 进度对接相关变量
    private var isProgressRunning = false
    /**
     * Shared by the slow climb and the quick finish; stopProgressAnimation leaves it as it is, so
     * the quick finish continues from the value already reached.
     */
    private var currentProgress = 0
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Only the slow climb is stored here; the quick-finish runnable is never stored and is only
     * cleared by removeCallbacksAndMessages in onDestroy.
     */
    private var progressRunnable: Runnable? = null
    /**
     * Keeps repeated status 2 responses from restarting the climb; resetProgress clears it.
     */
    private var hasStartedProgressAnimation = false

    override fun getTrackPageName(): String = ""

    /**
     * Only starts the floating animation; the session and upload begin in initView.
     */
    override fun initData() {
        // 开始上下浮动动画
        startFloatingAnimation()
    }

    /**
     * Both back controls just finish the page; pending polls and progress ticks are then cleared
     * in onDestroy.
     */
    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvBack.setDebounceClickListener {
            finish()
        }
        binding.tvRegenerate.setDebounceClickListener {
            handleRegenerate()
        }
    }

    override fun initView() {
        // presenter 通过 setPresenter 回传给页面
        ReleaseProcessContractImpl(this, this, lifecycle())
        setupUI()
        // Relies on mPresenter having been set by the constructor call above; the !! throws if it
        // was not.
        mPresenter!!.sessionStart(moduleType)
        // This queue hint stays until a status response replaces it.
        binding.tvImageProductionTime.text = getString(R.string.in_queue_tips)
    }

    private fun setupUI() {
        Glide.with(this).asGif().load(R.drawable.gif_generating).into(binding.ivGenerating)
        binding.layoutLoading.visibility = View.VISIBLE
        // Loading layout visible, outage layout hidden; the failure callbacks swap the two back.
        binding.layoutNetworkOutage.visibility = View.GONE

        // 根据模块类型设置不同的UI
        setupModuleSpecificUI()
        setupUserText()
    }

    private fun setupUserText() {
        // A null or empty user_text hides the view entirely.
        if (TextUtils.isEmpty(userText)) {
            binding.tvUserText.visibility = View.GONE
        } else {
            binding.tvUserText.visibility = View.VISIBLE
            binding.tvUserText.text = userText
        }
    }

    /**
     * 处理重新生成操作
     */
    private fun handleRegenerate() {
        // Restarts the whole flow from sessionStart rather than just the poll, so a fresh upload
        // follows. When offline it only shows a toast and leaves the layouts unchanged.
        if (isNetworkAvailable()) {
            binding.layoutLoading.visibility = View.VISIBLE
            binding.layoutNetworkOutage.visibility = View.GONE
            // Clears the old percentage so that the next status 2 can start the climb again from
            // 0.
            resetProgressState()
            mPresenter!!.sessionStart(moduleType)
        } else {
            Toaster.show(getString(R.string.network_abnormality_reminder))
        }
    }

    private fun setupModuleSpecificUI() {
        // Type 17 looks style up in getStyleList and type 12 in getOutfitsStyleList. Both hide the
        // style row when style is empty or not found. Every other type hides the style row and
        // labels the picture as animated or static from isGif.
        when (moduleType) {
            17 -> {
                // 聊天气泡模式 - 显示风格
                binding.layoutStyle.visibility = View.VISIBLE
                binding.layoutUploadPicture.visibility = View.GONE

                // 根据风格参数显示对应的风格信息
                if (!TextUtils.isEmpty(style)) {
                    // find returns the first entry whose style equals the extra.
                    val styleBean = getStyleList().find { it.style == style }
                    if (styleBean != null) {
                        binding.ivStyle.setBackgroundResource(styleBean.styleImage)
                        binding.tvStyleName.text = styleBean.styleName
                        binding.layoutStyle.visibility = View.VISIBLE
                    } else {
                        binding.layoutStyle.visibility = View.GONE
                    }
                } else {
                    binding.layoutStyle.visibility = View.GONE
                }
            }

            12 -> {
                // 穿搭模式 - 显示风格和原图，显示原图状态
                binding.layoutStyle.visibility = View.VISIBLE
                binding.layoutUploadPicture.visibility = View.VISIBLE
                // This mode hides the GIF icon and labels the picture as the original image.
                binding.ivIsGif.visibility = View.GONE
                binding.tvPictureStatus.text = getString(R.string.original_image)

                // 显示穿搭风格信息
                if (!TextUtils.isEmpty(style)) {
                    val styleBean = getOutfitsStyleList().find { it.style == style }
                    if (styleBean != null) {
                        binding.ivStyle.setBackgroundResource(styleBean.styleImage)
                        binding.tvStyleName.text = styleBean.styleName
                        binding.layoutStyle.visibility = View.VISIBLE
                    } else {
                        binding.layoutStyle.visibility = View.GONE
                    }
                } else {
                    binding.layoutStyle.visibility = View.GONE
                }
            }

            else -> {
                // 表情包/静态模式
                binding.layoutStyle.visibility = View.GONE
                binding.layoutUploadPicture.visibility = View.VISIBLE
                if (isGif) {
                    binding.ivIsGif.setBackgroundResource(R.drawable.icon_gif_y)
                    binding.tvPictureStatus.text = getString(R.string.animated_emoticons)
                } else {
                    binding.ivIsGif.setBackgroundResource(R.drawable.static_expressions_y)
                    binding.tvPictureStatus.text = getString(R.string.static_expressions)
                }
            }
        }
    }

    /**
     * isQuerying allows only one request in flight. A failed request clears the flag and schedules
     * the next query.
     */
    private fun getGifQuery() {
        // Also blocks a poll that a stale queued runnable would start after onDestroy.
        if (isQuerying || isActivityDestroyed) return
        isQuerying = true
        // Cancels any earlier job before replacing it, so at most one request coroutine is
        // referenced.
        queryJob?.cancel()

        queryJob = activityScope.launch { // 使用Activity作用域
            // agentPlanId is expected to be set by uploadImageSuccess; before that it is sent as
            // 0.
            val params = mapOf("ai_gen_id" to agentPlanId.toString())
            val okhttpUtils = app.welvovik.utils.OkhttpUtils()
            val result = okhttpUtils.get(Url.gen_gif_query,params)

            // 检查页面是否已销毁或协程是否仍然活跃
            if (isActivityDestroyed || !isActive) {
                LogUtils.e("页面已销毁，取消查询处理")
                return@launch
            }

            result.fold(
                onSuccess = { data ->
                    LogUtils.e("获取报告数据成功: $data")
                    if (!isActivityDestroyed && isActive) {
                        handleQueryResponse(data)
                    }
                },
                onFailure = { error ->
                    LogUtils.e("获取报告数据失败: $error")
                    if (!isActivityDestroyed) {
                        // A failed request is retried after 5 s, with no counter limiting the
                        // number of attempts.
                        isQuerying = false
                        scheduleNextQuery()
                    }
                }
            )
        }
    }

    private fun handleQueryResponse(data: String) {
        if (isActivityDestroyed) {
            LogUtils.e("页面已销毁，取消响应处理")
            return
        }

        // Cleared before branching, so the next scheduled poll is not blocked by the guard in
        // getGifQuery.
        isQuerying = false

        // An empty body is treated as not ready yet rather than as an error.
        if (TextUtils.isEmpty(data)) {
            if (!isActivityDestroyed) {
                scheduleNextQuery() // 数据为空时也安排下一次查询
            }
            return
        }

        // fromJson must return a bean here; the !! throws a NullPointerException when it returns
        // null.
        val response = GsonUtils.fromJson(data, GenerateSuccessfullyBean::class.java)!!
        // When the envelope reports success false, the generation-failed popup is shown and
        // nothing schedules another query, so polling ends.
        if (response.success) {
            val status = response.data?.ai_img_gen_data?.status
            LogUtils.e("当前状态: $status")
            // A null data or ai_img_gen_data gives a null status, which falls into the else branch
            // of handleStatusResponse.
            handleStatusResponse(status, response.data?.ai_img_gen_data)
        } else {
            LogUtils.e("请求失败")
            if (!isActivityDestroyed) {
                val title = getString(R.string.expression_generation_failed)
                val content = getString(R.string.expression_generation_failed_content)
                showErrorPopup(title, content)
            }
        }
    }

    private fun handleStatusResponse(status: Int?, data: GenerateSuccessfullyBean.DataBean.AiImgGenDataBean?) {
        // Status 1 and 2 keep polling every 5 s and status 3 finishes. Any other value, null
        // included, shows the non-compliant popup and schedules no further poll.
        when (status) {
            3 -> {
                // 状态为3，先快速加载到100%再跳转
                if(moduleType == 14){
                    binding.tvImageProductionTime.text = getString(R.string.long_rendering_times)
                }else{
                    binding.tvImageProductionTime.text = getString(R.string.image_production_time)
                }
                LogUtils.e("状态为3，先加载到100%再跳转")
                // Polling and the slow climb stop before the quick finish starts, so no query or
                // 1% tick interleaves with it.
                stopQuery()
                stopProgressAnimation()
                // With data null, polling has stopped but no navigation happens, so the page stays
                // at its current percentage.
                if (!isActivityDestroyed && data != null) {
                    quickLoadTo100Percent(data)
                }
            }
            2 -> {
                // 状态2继续动画并每隔5s发送请求重新查询情况
                if(moduleType == 14){
                    binding.tvImageProductionTime.text = getString(R.string.long_rendering_times)
                }else{
                    binding.tvImageProductionTime.text = getString(R.string.image_production_time)
                }
                // Only the first status 2 response starts the climb; later ones only reschedule
                // the poll.
                if (!hasStartedProgressAnimation) {
                    LogUtils.e("状态为2，启动进度动画")
                    hasStartedProgressAnimation = true
                    startProgressAnimation()
                }
                if (!isActivityDestroyed) {
                    scheduleNextQuery()
                }
            }
            1 -> {
                // 状态为1，5秒后重新查询
                binding.tvCategoryGenerationProgress.text = getString(R.string.in_queue)
                // Status 1 resets both texts to the queued state even after an earlier status 2,
                // but it does not stop a climb already running.
                binding.tvImageProductionTime.text = getString(R.string.in_queue_tips)
                LogUtils.e("状态为1，5秒后重新查询")
                if (!isActivityDestroyed) {
                    scheduleNextQuery()
                }
            }
            else -> {
                LogUtils.e("查询完成，状态: $status")
                // 其他状态，提示图片不符合要求
                if (!isActivityDestroyed) {
                    val title = getString(R.string.image_is_not_compliant)
                    val content = getString(R.string.image_is_not_compliant_content)
                    showErrorPopup(title, content)
                }
            }
        }
    }

    private fun startProgressAnimation() {
        // Does nothing while a climb is running; each new start begins again from 0.
        if (isProgressRunning) return
        isProgressRunning = true
        currentProgress = 0
        binding.tvCategoryGenerationProgress.text = "生成中0%..."

        progressRunnable = object : Runnable {
            override fun run() {
                // Adds 1% every 200 ms, so 0 reaches 90 after 90 ticks, about 18 s. It then holds
                // at 90 until status 3 arrives.
                if (currentProgress < 90 && isProgressRunning) {
                    currentProgress += 1
                    // The runnable already runs on the main looper, so runOnUiThread executes the
                    // block at once.
                    runOnUiThread {
                        binding.tvCategoryGenerationProgress.text = "生成中$currentProgress%..."
                    }
                    progressHandler.postDelayed(this, 200)
                } else if (currentProgress >= 90) {
                    // 到达90%后停止自动增长
                    runOnUiThread {
                        binding.tvCategoryGenerationProgress.text = "生成中90%..."
                    }
                }
            }
        }
        // The first tick runs on the next pass of the main loop, not inline.
        progressHandler.post(progressRunnable!!)
    }

    private fun stopProgressAnimation() {
        isProgressRunning = false
        progressRunnable?.let { progressHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    private fun quickLoadTo100Percent(data: GenerateSuccessfullyBean.DataBean.AiImgGenDataBean) {
        val quickProgressRunnable = object : Runnable {
            override fun run() {
                // Adds 2% every 50 ms from wherever the slow climb stopped. From 90 it takes 5
                // ticks (92, 94, 96, 98, 100), about 200 ms. From an odd value such as 45, the
                // last step gives 101, which is clamped to 100.
                if (currentProgress < 100) {
                    currentProgress += 2
                    if (currentProgress > 100) currentProgress = 100
                    runOnUiThread {
                        binding.tvCategoryGenerationProgress.text = "生成中$currentProgress%..."
                    }
                    if (currentProgress < 100) {
                        progressHandler.postDelayed(this, 50)
                    } else {
                        // 到达100%后跳转
                        binding.tvCategoryGenerationProgress.text = "生成完成100%"
                        // Navigation and finish happen on the tick that reaches 100; finishing
                        // removes this page, so going back from the result page does not return
                        // here.
                        navigateToNextPage(data)
                        finish()
                    }
                }
            }
        }
        progressHandler.post(quickProgressRunnable)
    }

    /**
     * Called after any failure and before regenerating. It stops the climb, zeroes the percentage,
     * and re-arms the start on the next status 2.
     */
    private fun resetProgress() {
        stopProgressAnimation()
        currentProgress = 0
        hasStartedProgressAnimation = false
        binding.tvCategoryGenerationProgress.text = getString(R.string.in_queue)
    }

    /**
     * Only delegates to resetProgress.
     */
    private fun resetProgressState() {
        resetProgress()
    }

    private fun navigateToNextPage(data: GenerateSuccessfullyBean.DataBean.AiImgGenDataBean) {
        // Missing user info or creation time is passed on as empty strings rather than omitted.
        val avatar = data.user_info?.avatar ?: ""
        val userName = data.user_info?.nickname ?: ""
        val time = data.created_at ?: ""
        LogUtils.e("isAutomaticPublishing:" + isAutomaticPublishing)
        // Types 17 and 12 send one result image URL; every other type sends result_list as an
        // image list.
        if (moduleType == 17 || moduleType == 12) {
            // 使用 data.result_img_url
            val resultImgUrl = data.result_img_url ?: ""
            // These locals shadow the intent's style and userText with the values returned by the
            // server.
            val style = data.style ?: ""
            val userText = data.user_text ?: ""

            if (isAutomaticPublishing) {
                ARouter.getInstance().build("/home/release_creative_square/activity")
                    .withInt("agent_plan_id", agentPlanId)
                    .withString("picture", resultImgUrl)
                    .withString("user_text", userText)
                    .withString("style", style)
                    .withInt("module_type", moduleType)
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/waiting_release/activity")
                    .withInt("agent_plan_id", agentPlanId)
                    .withString("avatar", avatar)
                    .withString("user_name", userName)
                    .withString("picture", resultImgUrl)
                    .withString("style", style)
                    .withString("user_text", userText)
                    .withInt("module_type", moduleType)
                    .withString("time", time)
                    .navigation()
            }
        } else {
            // 使用 data.result_list
            val resultList = data.result_list ?: emptyList()
            val userUuid = data.user_uuid ?: ""
            // Copied into an ArrayList because withStringArrayList takes that type.
            val iconList = ArrayList(resultList)

            if (isAutomaticPublishing) {
                ARouter.getInstance().build("/home/release_plaza/activity")
                    .withInt("agent_plan_id", agentPlanId)
                    .withStringArrayList("image_list", iconList)
                    .withBoolean("is_gif", isGif)
                    .navigation()
            } else {
                // The plaza route passes the intent's isGif, while this route derives is_gif from
                // moduleType == 14.
                ARouter.getInstance().build("/home/emoticon_generate_successfully/activity")
                    .withInt("agent_plan_id", agentPlanId)
                    .withInt("is_share", 0)
                    .withString("avatar", avatar)
                    .withString("user_name", userName)
                    .withInt("position", 0)
                    .withString("user_uuid", userUuid)
                    .withBoolean("is_gif", moduleType == 14)
                    .withInt("module_type", moduleType)
                    .withString("time", time)
                    .withStringArrayList("image_list", iconList)
                    .navigation()
            }
        }
    }

    private fun scheduleNextQuery() {
        if (isActivityDestroyed) {
            LogUtils.e("页面已销毁，取消安排下次查询")
            return
        }

        // A still-pending poll is removed first, so calling this twice leaves only one 5 s timer.
        queryRunnable?.let { queryHandler.removeCallbacks(it) }
        queryRunnable = Runnable {
            if (!isActivityDestroyed) { // 再次检查页面状态
                getGifQuery()
            } else {
                LogUtils.e("页面已销毁，取消执行查询任务")
            }
        }
        // Polls every 5000 ms while the status is 1 or 2, while the body is empty, or after a failed request.
        queryHandler.postDelayed(queryRunnable!!, 5000)
    }

    /**
     * 生命周期回调,页面销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("PetVisionGenerationCompletedActivity onDestroy，开始清理资源")
        isActivityDestroyed = true
        // Cleared before cancel because cancelling an AnimatorSet also calls onAnimationEnd, whose
        // listener would otherwise start a new cycle.
        isAnimationRunning = false
        floatingAnimator?.cancel()

        // 清理所有相关资源
        stopQuery()
        stopProgressAnimation()

        // 清理Handler
        queryHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)

        // 取消协程任务
        queryJob?.cancel()
        queryJob = null

        // 取消Activity作用域
        activityScope.cancel()

        LogUtils.e("PetVisionGenerationCompletedActivity 资源清理完成")
    }

    /**
     * Called when generation completes and from onDestroy; resetting isQuerying lets a later
     * getGifQuery run again.
     */
    private fun stopQuery() {
        LogUtils.e("停止查询，清理所有查询相关资源")
        queryRunnable?.let { queryHandler.removeCallbacks(it) }
        queryRunnable = null
        isQuerying = false

        // 取消协程任务
        queryJob?.cancel()
        queryJob = null
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if the presenter passed in is not a
        // ReleaseProcessContract.Presenter.
        mPresenter = presenter as ReleaseProcessContract.Presenter
    }

    override fun sessionStartSuccess(sessionId: String) {
        LogUtils.e("sessionStart成功，开始上传图片" + sessionId)
        LogUtils.e("moduleType" + moduleType)
        // Types 14 and 15 upload only the image and session id. Every other type also sends style,
        // userText and moduleType, and the !! requires those extras to be present.
        if (moduleType == 14) {
            // 表情包上传api
            mPresenter!!.uploadGifImage(imagePath!!, sessionId)
        } else if (moduleType == 15) {
            //静态的Api
            mPresenter!!.uploadStaticImage(imagePath!!, sessionId)
        } else {
            //穿搭和聊天气泡生成Api
            mPresenter!!.uploadCuteImage(
                imagePath!!,
                sessionId, style!!, userText!!, moduleType
            )
        }
    }

    override fun sessionStartFailure() {
        LogUtils.e("sessionStart失败")
        // 重置进度状态
        resetProgress()
        // Shows the outage layout, whose regenerate control leads back to handleRegenerate.
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.VISIBLE
    }

    override fun uploadImageSuccess(result: String) {
        LogUtils.e("上传完成，开始查询生成状态")

        // 解析 CreateEventBean 并获取 agentPlanId
        val createEventBean = GsonUtils.fromJson(result, CreateEventBean::class.java)!!
        if (createEventBean.success) {
            // When data is null, no branch runs: no poll starts and the loading layout stays as it
            // is.
            createEventBean.data?.let { eventData ->
                agentPlanId = eventData.img_gen_id
                LogUtils.e("获取到agentPlanId: $agentPlanId")

                // 0 shows the non-compliant popup and 2 the generation-failed popup. 1 or any
                // other value starts polling at once, without the 5 s delay.
                when (eventData.image_status) {
                    0 -> {
                        val title = getString(R.string.image_is_not_compliant)
                        val content = getString(R.string.image_is_not_compliant_content)
                        showErrorPopup(title, content)
                    }

                    1 -> {
                        getGifQuery()
                    }

                    2 -> {
                        val title = getString(R.string.expression_generation_failed)
                        val content = getString(R.string.expression_generation_failed_content)
                        showErrorPopup(title, content)
                    }

                    else -> {
                        getGifQuery()
                    }
                }
            }
        } else {
            LogUtils.e("上传失败")
            // 重置进度状态
            resetProgress()
            binding.layoutLoading.visibility = View.GONE
            binding.layoutNetworkOutage.visibility = View.VISIBLE
        }
    }

    override fun uploadImageFailure(errorMessage: String) {
        LogUtils.e("上传失败: $errorMessage")
        // 重置进度状态
        resetProgress()
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.VISIBLE
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun deleterSuccess() {
        // 空实现
    }

    override fun deleterFailure() {
        // 空实现
    }

    override fun updateUploadProgress(progress: Int) {
        // Only logged; the on-screen percentage comes from the timed climb, not from this value.
        LogUtils.e("真实上传进度: $progress%")
    }

    override fun showNetworkPopup() {
        super.showNetworkPopup()
        LogUtils.e("断网===========")
        // Same layout swap as the other failure paths, after the base popup has run.
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetworkOutage.visibility = View.VISIBLE
    }

    /**
     * 显示动态错误弹窗
     * @param title 弹窗标题
     * @param content 弹窗内容
     */
    private fun showErrorPopup(title: String, content: String) {
        // The popup can only be closed through its two buttons, and the instance is destroyed when
        // it is dismissed.
        XPopup.Builder(this@PetVisionGenerationCompletedActivity)
            .navigationBarColor(getColor(R.color.white))
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                BaseExitPopup(
                    context = this@PetVisionGenerationCompletedActivity,
                    title = title,
                    content = content,
                    getString(R.string.to_home),
                    getString(R.string.again_upload),  // 再次上传按钮
                    {
                        // 去首页
                        ARouter.getInstance()
                            .build("/home/main/activity")
                            .navigation()
                        // After opening the home route, closes EmoticonUploadActivity through
                        // ActivityManager and then finishes this page.
                        ActivityManager.finishActivity(EmoticonUploadActivity::class.java)
                        finish()
                    },
                    {
                        // 与重新生成逻辑一致
                        handleRegenerate()
                    }
                )
            )
            .show()
    }

    /**
     * Each loop builds a new AnimatorSet going -10 → 10 → -10, 2.4 s per loop. It starts at -10,
     * the value the intro sequence ends on, so there is no jump between them. Each set is held in
     * floatingAnimator, which onDestroy cancels.
     */
    private fun createNextAnimationCycle() {
        // 从 -10px 移动到 10px
        val moveDownAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", -10f, 10f)
        // Each half lasts 1200 ms, the same as the last two intro segments.
        moveDownAnimator.duration = 1200
        moveDownAnimator.interpolator = AccelerateDecelerateInterpolator()

        // 从 10px 移动回 -10px
        val moveUpAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 10f, -10f)
        moveUpAnimator.duration = 1200
        moveUpAnimator.interpolator = AccelerateDecelerateInterpolator()

        // 依次播放两段动画
        val cycleSet = AnimatorSet()
        cycleSet.playSequentially(moveDownAnimator, moveUpAnimator)
        cycleSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 继续下一个循环
                if (isAnimationRunning) {
                    createNextAnimationCycle()
                }
            }
        })

        // 启动新的循环动画
        floatingAnimator = cycleSet
        cycleSet.start()
    }

    /**
     * 持续上下浮动动画，形成无限重复效果
     */
    private fun startFloatingAnimation() {
        // The intro plays four segments, 1500 + 1500 + 1200 + 1200 = 5400 ms in all, and ends at
        // -10, where the repeating cycle begins.
        if (isAnimationRunning) return
        isAnimationRunning = true

        // 第一段：从原位置移动到 20px
        val moveDownAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f)
        moveDownAnimator.duration = 1500
        moveDownAnimator.interpolator = AccelerateDecelerateInterpolator()

        // 第二段：回到原位置
        val moveUpAnimator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, 0f)
        moveUpAnimator.duration = 1500
        moveUpAnimator.interpolator = AccelerateDecelerateInterpolator()

        // 第三段：再次移动到 20px
        val moveDown2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 0f, 20f)
        moveDown2Animator.duration = 1200
        moveDown2Animator.interpolator = AccelerateDecelerateInterpolator()

        // 第四段：越过原位置移动到 -10px
        val moveUp2Animator = ObjectAnimator.ofFloat(binding.ivAnim, "translationY", 20f, -10f)
        moveUp2Animator.duration = 1200
        moveUp2Animator.interpolator = AccelerateDecelerateInterpolator()

        // 依次播放四段动画
        floatingAnimator = AnimatorSet()
        floatingAnimator?.playSequentially(moveDownAnimator, moveUpAnimator, moveDown2Animator, moveUp2Animator)

        // 添加监听器来创建无缝循环
        floatingAnimator?.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Ending the intro hands over to createNextAnimationCycle, which then chains itself
            // through its own listener until isAnimationRunning is cleared.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 直接开始下一个循环，保持连续性
                if (isAnimationRunning) {
                    createNextAnimationCycle()
                }
            }
        })

        // 启动动画
        floatingAnimator?.start()
    }

    override fun fashionTemplateSuccess(result: String) {
        // 穿搭模板成功回调 - 空实现
    }

    override fun wallpaperTemplateSuccess(result: String) {
        // 壁纸模板成功回调 - 空实现
    }

    override fun wallpaperTemplateFailure() {
        // 壁纸模板失败回调 - 空实现
    }
}
