/*
 * Shows an emoticon result from intent extras and, for unshared module-type-14 results at most
 * four minutes old, polls the generation-query endpoint for up to three images. In that mode
 * initDynamicEmoticonFeature seeds dynamicEmoticonList, pads the pager and thumbnail strip with
 * placeholder entries, posts an immediate poll and arms a 240000 ms timeout. Each result passes
 * through handleQueryResponse and handleSuccessResponse, which append new URLs, rebuild both
 * adapters and then either reschedule a poll 10 s later or call stopAllQueries. onDestroy sets
 * isActivityDestroyed so pending callbacks return, and in any other case the received list is
 * shown unchanged.
 */
package app.welvovik.ui.emoticon

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.adapter.CreationInfoAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.GenerateSuccessfullyBean
import app.welvovik.databinding.ActivityEmoticonGenerateSuccessfullyBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.PetEmoticonSharePopup
import app.welvovik.presenter.EmojiGenerationContract
import app.welvovik.presenter.EmojiGenerationContractImpl
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.imageviewer.ImageViewer
import app.welvovik.widget.imageviewer.ImageViewerAdapter
import app.welvovik.widget.imageviewer.loader.GlideImageLoader
import app.welvovik.widget.setDebounceClickListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 表情包生成成功页面
 */
@Route(path = "/home/emoticon_generate_successfully/activity")
class EmoticonGenerateSuccessfullyActivity :
    BaseBindingActivity<ActivityEmoticonGenerateSuccessfullyBinding, EmojiGenerationContract.Presenter>(),
    EmojiGenerationContract.View {
    /**
     * initData copies this value into a local counter that the like button raises and lowers, so
     * the field itself keeps the value passed in.
     */
    private val likesCount: Int by lazy { intent.getIntExtra("likes_count", 0) }
    /**
     * Seeded from isLike in initView and flipped after every like tap. While false, the next tap
     * plays the like animation and sends 1 to the presenter; while true, it resets the icon and
     * sends 0.
     */
    private var likeStatus = false

    // 这是从之前页面传过来的图片
    private val receivedImageList: ArrayList<String>? by lazy { intent.getStringArrayListExtra("image_list") }
    private val isGif: Boolean by lazy { intent.getBooleanExtra("is_gif", false) }
    /**
     * 0 lets the owner see the release button and is required for dynamic mode; any other value
     * shows layoutCheck and the long WeChat background.
     */
    private val isShare: Int by lazy { intent.getIntExtra("is_share", 0) }
    private val isLike: Boolean by lazy { intent.getBooleanExtra("is_like", false) }
    private val avatar: String? by lazy { intent.getStringExtra("avatar") }
    private val userName: String? by lazy { intent.getStringExtra("user_name") }
    /**
     * The value 14 selects dynamic polling, the pager-index lookup for download and share, and the
     * save-to-album path for the WeChat button.
     */
    private val moduleType: Int by lazy { intent.getIntExtra("module_type", 0) }
    /**
     * Parsed as yyyy-MM-dd'T'HH:mm:ss for the four-minute check, and passed to
     * TimeUtils.formatTime for the tvTimes label.
     */
    private val time: String? by lazy { intent.getStringExtra("time") }
    private val style: String? by lazy { intent.getStringExtra("style") }
    private val userText: String? by lazy { intent.getStringExtra("user_text") }
    private val userUUID: String? by lazy { intent.getStringExtra("user_uuid") }
    /**
     * Sent as ai_gen_id in every poll and used as the record id for like, delete and release.
     */
    private val agentPlanId: Int by lazy { intent.getIntExtra("agent_plan_id", 0) }
    /**
     * Initial page in normal mode. It is only checked against negative values before being used as
     * an index into the received list.
     */
    private val position: Int by lazy { intent.getIntExtra("position", 0) }
    /**
     * Replaced with a new ImageViewerAdapter whenever the displayed list changes; the existing
     * adapter is never mutated.
     */
    private lateinit var mAdapter: ImageViewerAdapter
    /**
     * URL acted on by download, share and the WeChat button. It starts empty and is updated only
     * when a real image page is selected.
     */
    var currentPicture: String = ""
    /**
     * Its data list mirrors the pager's list, placeholders included, which is why
     * hideAllLoadingPlaceholders reads the current list from here.
     */
    private val creationInfoAdapter: CreationInfoAdapter by lazy { CreationInfoAdapter() }

    // 动态表情包功能相关变量
    private val queryHandler = Handler(Looper.getMainLooper())
    /**
     * Reference to the pending poll, kept so that scheduleNextQuery and stopAllQueries can remove
     * it before replacing or clearing it.
     */
    private var queryRunnable: Runnable? = null
    /**
     * Set to true only in onDestroy. It is checked before each poll, before each result is handled
     * and inside every posted runnable.
     */
    private var isActivityDestroyed = false // 标记Activity是否已销毁
    /**
     * Scope not bound to the lifecycle; onDestroy cancels it explicitly. Poll coroutines are
     * launched here on the main dispatcher.
     */
    private val activityScope = kotlinx.coroutines.CoroutineScope(Dispatchers.Main) // Activity专用协程作用域

    // 加载动画超时处理
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Armed once by startTimeoutHandler and cleared by stopAllQueries, so an early stop also
     * cancels the timeout.
     */
    private var timeoutRunnable: Runnable? = null
    private val TIMEOUT_DURATION = 4 * 60 * 1000L // 4分钟 = 240000毫秒

    // 时间刷新相关变量
    private val timeRefreshHandler = Handler(Looper.getMainLooper())
    /**
     * A self-reposting task; the same object is kept so stopTimeRefresh can remove it.
     */
    private var timeRefreshRunnable: Runnable? = null

    /**
     * Loaded from the asset only on the first like tap. The listener added there applies the
     * composition to ivLike once loading finishes.
     */
    private val communityCollectionAnim: LottieTask<LottieComposition> by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "community_collection.json")
    }

    /**
     * 根据当前已有的图片数量创建相应的占位图
     */
    private fun createLoadingPlaceholders() {
        // Placeholders pad the display to three entries. For example, 1 real image gives
        // loadingCount 2 and the list [url, loading_placeholder_0, loading_placeholder_1].
        val currentImageCount = dynamicEmoticonList.size
        val totalTargetCount = 3
        // maxOf clamps the count, so 4 or more real images give 0 instead of a negative value.
        val loadingCount = maxOf(0, totalTargetCount - currentImageCount)

        LogUtils.e("当前已有图片数量: $currentImageCount，需要补充占位图: $loadingCount")

        // 如果已经有3张或更多图片，不需要创建占位图
        if (loadingCount <= 0) {
            LogUtils.e("已有3张图片，无需占位图")
            // With no padding needed, both adapters receive dynamicEmoticonList itself rather than
            // a copy.
            creationInfoAdapter.setList(dynamicEmoticonList)
            mAdapter = ImageViewerAdapter(dynamicEmoticonList)
            binding.viewPager.adapter = mAdapter
            // Page callbacks belong to the ViewPager2, not to the adapter, so each call adds one
            // more callback, and earlier callbacks stay active after the adapter is swapped.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Placeholder pages sit at indices from dynamicEmoticonList.size upward. With
                    // 1 image, selecting page 1 or 2 leaves currentPicture and the thumbnail
                    // selection unchanged.
                    if (position < dynamicEmoticonList.size) {
                        currentPicture = dynamicEmoticonList[position]
                        creationInfoAdapter.setCurrentSelect(position)
                    }
                }
            })
            return
        }

        // A separate list is built so that dynamicEmoticonList keeps only real URLs while the
        // adapters show the padded list.
        val imageListWithPlaceholders = mutableListOf<String>()

        // 复制所有已有图片
        imageListWithPlaceholders.addAll(dynamicEmoticonList)

        // 添加对应数量的占位图
        for (i in 0 until loadingCount) {
            // The shared prefix is what hideAllLoadingPlaceholders matches with startsWith to
            // remove these entries later.
            imageListWithPlaceholders.add("loading_placeholder_$i")
        }

        // 刷新Adapter
        creationInfoAdapter.setList(imageListWithPlaceholders)
        mAdapter = ImageViewerAdapter(imageListWithPlaceholders)
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (position < dynamicEmoticonList.size) {
                    currentPicture = dynamicEmoticonList[position]
                    creationInfoAdapter.setCurrentSelect(position)
                }
            }
        })

        LogUtils.e("创建占位图完成，总显示数量: ${imageListWithPlaceholders.size}")
    }

    /**
     * 执行GIF表情包查询
     */
    private var isQuerying = false // 防止重复查询的标记
    private var queryJob: kotlinx.coroutines.Job? = null // 取消查询的Job

    /**
     * Runs one poll cycle. If another poll is in flight or the page is gone, it returns; otherwise
     * it launches a coroutine whose Result is either handed to handleQueryResponse or turned into
     * a retry.
     */
    private fun getGifQuery() {
        // 避免重复查询
        if (isQuerying || isActivityDestroyed) {
            return
        }
        // The flag is set before launch, so a runnable that fires while this request is running
        // stops at the guard above.
        isQuerying = true

        LogUtils.e("执行GIF查询，agentPlanId: $agentPlanId")

        // 取消之前的查询
        queryJob?.cancel()

        queryJob = activityScope.launch {
            // The plan id is sent as a string under the ai_gen_id key.
            val param = mapOf("ai_gen_id" to agentPlanId.toString())

            // The success value of the returned Result is the response body as a String, which is
            // passed on to handleQueryResponse.
            val result = OkhttpUtils().get(Url.gen_gif_query, param)

            // 检查Activity状态后再处理结果
            if (!isActivityDestroyed && isActive) {
                result.fold(
                    onSuccess = { json ->
                        LogUtils.e("获取报告数据成功: $json")
                        // 处理前再次检查状态
                        if (!isActivityDestroyed && isActive) {
                            // isQuerying is not reset here, because handleQueryResponse resets it
                            // itself.
                            handleQueryResponse(json)
                        }
                    },
                    onFailure = { error ->
                        LogUtils.e("获取报告数据失败: $error")
                        // 请求失败时也要重置标记并安排下次查询
                        if (!isActivityDestroyed) {
                            // A failed request is retried 10 s later, so network errors keep the
                            // polling going until a stop or the timeout.
                            isQuerying = false
                            scheduleNextQuery()
                        }
                    }
                )
            } else {
                // On this branch isQuerying is left unchanged and nothing is scheduled.
                LogUtils.e("页面已销毁，取消查询处理")
            }
        }
    }

    /**
     * 处理查询响应
     */
    private fun handleQueryResponse(json: String) {
        // 再次检查Activity状态，防止在协程执行过程中页面销毁
        if (isActivityDestroyed) {
            LogUtils.e("页面已销毁，取消响应处理")
            return
        }

        // 重置查询标记，允许下次查询
        isQuerying = false

        if (TextUtils.isEmpty(json)) {
            if (!isActivityDestroyed) {
                scheduleNextQuery() // 数据为空时继续查询
            }
            return
        }

        // The !! turns a null parse result into a NullPointerException inside the poll coroutine.
        val bean = GsonUtils.fromJson(json, GenerateSuccessfullyBean::class.java)!!
        // A reply with success false is treated like "not ready yet" and polled again.
        if (!bean.success) {
            LogUtils.e("请求失败，继续查询")
            if (!isActivityDestroyed) {
                scheduleNextQuery()
            }
            return
        }

        // The status is read through safe calls. A missing data block gives null, which falls to
        // the else branch and stops polling.
        val status = bean.data?.ai_img_gen_data?.status
        LogUtils.e("当前状态: $status")

        // Status 1 or 2 keeps polling, and 3 merges results while handleSuccessResponse decides
        // whether to reschedule. Status 5 merges, then stops and removes placeholders. Any other
        // value, null included, stops without merging.
        when (status) {
            1 -> {
                // 状态1：排队中，继续查询
                LogUtils.e("状态为1，排队中，5秒后继续查询")
                if (!isActivityDestroyed) {
                    scheduleNextQuery()
                }
            }

            2 -> {
                // 状态2：处理中，继续查询
                LogUtils.e("状态为2，处理中，5秒后继续查询")
                if (!isActivityDestroyed) {
                    scheduleNextQuery()
                }
            }

            3 -> {
                // 状态3：处理成功，处理图片列表和加载动画
                LogUtils.e("状态为3，处理成功")
                handleSuccessResponse(bean.data?.ai_img_gen_data)
            }

            5 -> {
                // 状态5：处理成功，处理图片列表后停止查询
                LogUtils.e("状态为5，处理成功")
                handleSuccessResponse(bean.data?.ai_img_gen_data)
                // handleSuccessResponse may already have scheduled a poll if fewer than three
                // images exist; stopAllQueries removes that runnable straight after.
                stopAllQueries()
                hideAllLoadingPlaceholders()
            }

            else -> {
                LogUtils.e("查询完成，状态: $status")
                stopAllQueries() // 其他状态（如错误状态）停止查询
                hideAllLoadingPlaceholders()
            }
        }
    }

    /**
     * 处理成功响应 - 增量更新图片列表
     */
    private fun handleSuccessResponse(aiImgGenData: GenerateSuccessfullyBean.DataBean.AiImgGenDataBean?) {
        // New URLs are merged into dynamicEmoticonList, and the next poll is scheduled while fewer
        // than three images are held.
        val resultList = aiImgGenData?.result_list
        if (!resultList.isNullOrEmpty()) {
            LogUtils.e("获取到新的表情包结果: ${resultList.size}张")

            // 增量更新图片列表：只添加新增的图片
            var hasNewImages = false
            // Duplicates are dropped with contains, and the server's order is kept. For example,
            // replies [a, b] and then [a, b, c] add only c on the second pass.
            resultList.forEachIndexed { index, imageUrl ->
                if (!TextUtils.isEmpty(imageUrl) && !dynamicEmoticonList.contains(imageUrl)) {
                    LogUtils.e("发现新图片: $imageUrl")
                    dynamicEmoticonList.add(imageUrl)
                    hasNewImages = true
                }
            }

            // 如果有新增的图片，更新UI
            if (hasNewImages) {
                LogUtils.e("新增图片完成，当前总图片数量: ${dynamicEmoticonList.size}")
                // Rebuilds both adapters with recalculated placeholders and moves the pager back
                // to page 0.
                updateDynamicEmoticonUI()

                // 如果有至少3张图片，停止查询
                if (dynamicEmoticonList.size >= 3) {
                    LogUtils.e("已达到3张图片，停止查询")
                    // This also cancels the running poll job and the timeout; at three or more
                    // images createLoadingPlaceholders has already built the lists without
                    // padding.
                    stopAllQueries()
                }
            }
        }

        // 不足3张图片时继续安排下次查询
        if (!isActivityDestroyed && dynamicEmoticonList.size < 3) {
            // This also runs when a reply brought no new URLs, so status 3 with fewer than three
            // images keeps polling.
            scheduleNextQuery()
        }
    }

    /**
     * 隐藏所有加载占位符
     */
    private fun hideAllLoadingPlaceholders() {
        LogUtils.e("隐藏所有加载占位符")

        // 从现有列表中移除占位图
        val currentList = creationInfoAdapter.data.toMutableList()
        // Both the thumbnail adapter and the ViewPager adapter are rebuilt without placeholders.
        currentList.removeAll { it.startsWith("loading_placeholder_") }

        // 更新adapter
        creationInfoAdapter.setList(currentList)
        // The current page is kept but clamped to the shorter list. For example, page 2 of [a,
        // ph0, ph1] becomes page 0 of [a].
        val currentItem = binding.viewPager.currentItem
        // No page callback is registered here, because the callbacks added earlier on the pager
        // keep working with the new adapter.
        mAdapter = ImageViewerAdapter(currentList)
        binding.viewPager.adapter = mAdapter
        binding.viewPager.setCurrentItem(minOf(currentItem, currentList.size - 1), false)
    }

    /**
     * Entry point for dynamic mode. It seeds the list from the intent, shows placeholders, posts
     * the first poll immediately and arms the 240000 ms timeout, in that order.
     */
    private fun initDynamicEmoticonFeature() {
        LogUtils.e("初始化动态表情包功能")

        // 检查是否有传入的图片列表（首图即时渲染）
        val receivedImages = receivedImageList
        if (!receivedImages.isNullOrEmpty()) {
            // Empty URLs from the intent are skipped, so they never take a slot among the three.
            receivedImages.forEach { url ->
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.e("加载已生成的图片: $url")
                    dynamicEmoticonList.add(url)
                }
            }

            if (dynamicEmoticonList.isNotEmpty()) {
                LogUtils.e("首图即时渲染，已生成图片数量: ${dynamicEmoticonList.size}")
                hasStartedFirstImage = true // 标记已开始首图生成

                // 立即更新UI显示已有的图片
                updateDynamicEmoticonUI()
            }
        }

        // 根据当前已有图片数量创建相应的占位图
        createLoadingPlaceholders()

        // 启动轮询查询
        startPollingQuery()

        // 启动超时处理
        startTimeoutHandler()
    }


    /**
     * Static mode: the received list is shown as-is, with no polling, placeholders or timeout.
     */
    private fun initNormalEmoticonFeature() {
        LogUtils.e("初始化普通表情包功能")
        val imageList = receivedImageList
        // A null or empty list returns before any adapter is set, so mAdapter stays unassigned and
        // the pager stays empty.
        if (imageList.isNullOrEmpty()) {
            LogUtils.e("没有接收到图片列表数据")
            return
        }

        // 加载图片
        mAdapter = ImageViewerAdapter(imageList)

        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.e("ViewPager切换到第${position}页")

                // Reads from the thumbnail adapter, which holds the same receivedImageList set
                // just below.
                currentPicture = creationInfoAdapter.data[position]
                creationInfoAdapter.setCurrentSelect(position)
            }
        })

        creationInfoAdapter.setList(receivedImageList)
        // Only negative values are redirected to page 0. For example, position 2 with three images
        // opens the third URL, while an index past the end makes imageList[position] throw.
        if (position >= 0) {
            creationInfoAdapter.setCurrentSelect(position)
            binding.viewPager.currentItem = position
            currentPicture = imageList[position]
        } else {
            creationInfoAdapter.setCurrentSelect(0)
            binding.viewPager.currentItem = 0
            currentPicture = imageList.first()
        }

        LogUtils.e("ViewPager当前页面: ${binding.viewPager.currentItem}")
    }


    /**
     * 判断time是否在4分钟内
     * time为ISO格式（yyyy-MM-dd'T'HH:mm:ss），与当前时间比较
     */
    private fun isTimeWithin4Minutes(): Boolean {
        // Returns true when time parses and at most 240000 ms have passed. For example, 120000 ms
        // ago gives true and 300000 ms ago gives false; a time in the future gives a negative
        // difference and also counts.
        return try {
            if (time.isNullOrEmpty()) {
                LogUtils.d("EmoticonGenerateSuccessfullyActivity", "time为空，不满足4分钟条件")
                return false
            }

            LogUtils.d("EmoticonGenerateSuccessfullyActivity", "开始时间判断，原始time: $time")

            // 解析ISO时间格式
            val sentTime = parseISOTimeString(time!!)

            if (sentTime == null) {
                LogUtils.e("EmoticonGenerateSuccessfullyActivity", "time格式错误，无法解析ISO时间: $time")
                return false
            }

            // 4分钟 = 4 * 60 * 1000 = 240000毫秒
            val fourMinutesInMillis = 4 * 60 * 1000L

            System.currentTimeMillis() - sentTime <= fourMinutesInMillis
        } catch (e: Exception) {
            LogUtils.e("EmoticonGenerateSuccessfullyActivity", "时间判断异常: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns epoch milliseconds or null. The format has no zone, so SimpleDateFormat reads the
     * text in the device's default time zone; text that does not match makes parse throw
     * ParseException, which is caught and gives null.
     */
    private fun parseISOTimeString(timeString: String): Long? {
        return try {
            LogUtils.d("EmoticonGenerateSuccessfullyActivity", "开始解析ISO时间: $timeString")

            // 无时区的ISO 8601格式
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            LogUtils.d("EmoticonGenerateSuccessfullyActivity", "使用格式: yyyy-MM-dd'T'HH:mm:ss")
            val date: Date? = format.parse(timeString)

            if (date != null) {
                val timestamp = date.time
                LogUtils.d(
                    "EmoticonGenerateSuccessfullyActivity",
                    "解析成功: $timeString -> $timestamp"
                )
                return timestamp
            }

            LogUtils.e("EmoticonGenerateSuccessfullyActivity", "解析返回null: $timeString")
            null
        } catch (e: Exception) {
            LogUtils.e(
                "EmoticonGenerateSuccessfullyActivity",
                "解析ISO时间字符串失败: $timeString, 错误: ${e.message}"
            )
            e.printStackTrace()
            null
        }
    }

    /**
     * 安排下次查询
     */
    private fun scheduleNextQuery() {
        // 检查Activity是否已销毁
        if (isActivityDestroyed) {
            // When the page is gone, nothing is posted, which ends the poll chain.
            LogUtils.e("页面已销毁，取消安排下次查询")
            return
        }

        // 移除之前的任务
        queryRunnable?.let { queryHandler.removeCallbacks(it) }

        // 创建新的查询任务
        queryRunnable = Runnable {
            // 再次检查Activity状态
            if (!isActivityDestroyed) {
                // The delayed runnable goes through getGifQuery's own guard, so it does nothing if
                // a request is still marked in flight.
                getGifQuery()
            }
        }

        // 每10秒执行一次
        queryHandler.postDelayed(queryRunnable!!, QUERY_INTERVAL)
    }

    // 查询间隔10秒
    private val QUERY_INTERVAL = 10000L

    // 首图即时渲染：标记是否已开始生成第一张图片
    private var hasStartedFirstImage = false

    // 动态表情包图片列表
    private val dynamicEmoticonList = mutableListOf<String>()

    /**
     * 启动轮询查询
     */
    private fun startPollingQuery() {
        // 避免重复启动轮询
        if (isQuerying) {
            // While a request is in flight, the immediate poll is not posted.
            return
        }

        LogUtils.e("启动轮询查询，agentPlanId: $agentPlanId")

        // 立即执行一次查询
        queryRunnable = Runnable {
            // The same guard is checked again when the runnable runs, since state may change
            // between post and execution.
            if (!isActivityDestroyed && !isQuerying) {
                getGifQuery()
            }
        }
        // The poll is posted without delay, so it runs on a later pass of the main looper, after
        // the current initialisation returns.
        queryHandler.post(queryRunnable!!)
    }

    /**
     * 停止所有查询
     */
    private fun stopAllQueries() {
        LogUtils.e("停止所有查询")
        // Clearing the flag lets startPollingQuery or getGifQuery run again if called later.
        isQuerying = false
        queryRunnable?.let { queryHandler.removeCallbacks(it) }
        queryRunnable = null
        // Removing the timeout means that, once polling stops for a status or for three images,
        // the timeout will not rebuild the adapters later.
        timeoutRunnable?.let { timeoutHandler.removeCallbacks(it) }
        timeoutRunnable = null
        // When called from handleSuccessResponse this cancels the coroutine that is running, but
        // the rest of that synchronous code still completes.
        queryJob?.cancel()
        queryJob = null
    }

    /**
     * 启动时间刷新Handler
     */
    private fun startTimeRefresh() {
        // 创建新的定时刷新任务
        timeRefreshRunnable = object : Runnable {
            // Reposts itself with this every 60000 ms, so stopTimeRefresh can remove it by the
            // same reference.
            override fun run() {
                // Once the page is destroyed or time is null, the runnable stops reposting itself.
                if (!isActivityDestroyed && time != null) {
                    try {
                        // 重新格式化time，使相对时间重新计算
                        binding.tvTimes.text = TimeUtils.formatTime(time!!)
                        LogUtils.d(
                            "EmoticonGenerateSuccessfullyActivity",
                            "时间已刷新: ${TimeUtils.formatTime(time!!)}"
                        )

                        // 继续下次刷新
                        timeRefreshHandler.postDelayed(this, TIME_REFRESH_INTERVAL)
                    } catch (e: Exception) {
                        // An exception skips the repost, so the label stops refreshing after the
                        // first failure.
                        LogUtils.e(
                            "EmoticonGenerateSuccessfullyActivity",
                            "时间刷新异常: ${e.message}"
                        )
                    }
                }
            }
        }

        // 启动定时刷新
        timeRefreshRunnable?.let { timeRefreshHandler.postDelayed(it, TIME_REFRESH_INTERVAL) }
        // The first refresh runs one interval after start; initData has already set the initial
        // label.
        LogUtils.d("EmoticonGenerateSuccessfullyActivity", "时间刷新已启动，间隔: ${TIME_REFRESH_INTERVAL}ms")
    }

    /**
     * 停止时间刷新Handler
     */
    private fun stopTimeRefresh() {
        // Safe to call when refresh was never started, because the let block is skipped on null.
        timeRefreshRunnable?.let {
            timeRefreshHandler.removeCallbacks(it)
            timeRefreshRunnable = null
            LogUtils.d("EmoticonGenerateSuccessfullyActivity", "时间刷新已停止")
        }
    }

    // 时间刷新间隔：1分钟
    private val TIME_REFRESH_INTERVAL = 60 * 1000L

    /**
     * 启动超时处理
     */
    private fun startTimeoutHandler() {
        LogUtils.e("启动超时处理，3分钟后停止查询")
        // After 240000 ms without a stop, polling ends and only placeholders are removed, so any
        // real images received so far stay visible.
        timeoutRunnable = Runnable {
            if (!isActivityDestroyed) {
                LogUtils.e("3分钟超时，停止所有查询和加载动画")

                // 停止所有查询
                stopAllQueries()

                // 隐藏所有加载占位符
                hideAllLoadingPlaceholders()
            }
        }
        // Posted once per dynamic initialisation; stopAllQueries or onDestroy removes it.
        timeoutRunnable?.let { timeoutHandler.postDelayed(it, TIMEOUT_DURATION) }
    }

    /**
     * 更新动态表情包UI
     */
    private fun updateDynamicEmoticonUI() {
        // With no images yet, nothing is rebuilt and the placeholders built by
        // initDynamicEmoticonFeature remain.
        if (dynamicEmoticonList.isEmpty()) {
            return
        }

        LogUtils.e("更新动态表情包UI，当前图片数量: ${dynamicEmoticonList.size}")

        // 重新创建包含占位图的列表
        createLoadingPlaceholders()

        // 设置当前选中的图片
        if (dynamicEmoticonList.isNotEmpty()) {
            // Each update returns the view to the first image, so a user on another page is moved
            // to page 0 when a new image arrives.
            creationInfoAdapter.setCurrentSelect(0)
            binding.viewPager.currentItem = 0
            currentPicture = dynamicEmoticonList[0]
        }

        LogUtils.e("动态表情包UI更新完成，当前图片数量: ${dynamicEmoticonList.size}")
    }

    /**
     * Presenter callback after the delete request succeeds; it closes the page.
     */
    override fun deleteSuccess() {
        Toaster.show(getString(R.string.deleted_successfully))
        finish()
    }

    override fun dismiss() {
        dismissDialog()
    }

    override fun getTitleFailure() {
    }

    override fun getTitleSuccess(result: String) {
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        LogUtils.e("time:${time}")

        // 格式化并显示time
        if (time != null) {
            binding.tvTimes.text = TimeUtils.formatTime(time!!)
            // 启动时间刷新
            startTimeRefresh()
        }


        if (isGif) {
            binding.ivIsGif.setBackgroundResource(R.drawable.icon_gif_y)
            binding.tvPictureStatus.text = getString(R.string.animated_emoticons)
        } else {
            binding.ivIsGif.setBackgroundResource(R.drawable.static_expressions_y)
            binding.tvPictureStatus.text = getString(R.string.static_expressions)
        }
        // A local counter shadows the property; each like tap changes this copy, which the click
        // listener captures.
        var likesCount = likesCount
        binding.ivLike.cancelAnimation()
        // 判断是否点过喜欢
        if (isLike) {
            binding.ivLike.setImageResource(R.drawable.dress_like_y)
        } else {
            binding.ivLike.setImageResource(R.drawable.dress_like_n)
        }
        binding.tvLikes.text = likesCount.toString()
        // The owner is detected by comparing uuids. The owner always gets delete, and gets the
        // release button instead of layoutCheck while unshared; everyone else gets layoutCheck
        // only.
        if (userUUID == SharedPreferencesUtils.uuid) {
            binding.ivDelete.visibility = View.VISIBLE
            if (isShare == 0) {
                binding.layoutCheck.visibility = View.GONE
                binding.tvReleasePlaza.visibility = View.VISIBLE
            } else {
                binding.layoutCheck.visibility = View.VISIBLE
                binding.tvReleasePlaza.visibility = View.GONE
            }
        } else {
            binding.layoutCheck.visibility = View.VISIBLE
            binding.tvReleasePlaza.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE
        }

        if (isShare == 0) {
            binding.layoutSendToWechat.setBackgroundResource(R.drawable.send_wechat)
        } else {
            binding.layoutSendToWechat.setBackgroundResource(R.drawable.send_wechat_long)
        }

        // An empty avatar extra means the viewer's own record, so the stored avatar and username
        // are shown instead.
        if (TextUtils.isEmpty(avatar)) {
            binding.ivAvatar.setImageURI(SharedPreferencesUtils.avatar)
            binding.tvNickname.text = SharedPreferencesUtils.username
        } else {
            binding.ivAvatar.setImageURI(avatar)
            binding.tvNickname.text = userName
        }

        // Counts update on screen before the presenter call. For example, with likesCount 5 and
        // isLike false, a tap shows 6 and sends 1, and a second tap shows 5 and sends 0.
        binding.layoutLike.setDebounceClickListener {
                if (!likeStatus) {
                    binding.ivLike.setBackgroundResource(0)

                    // Each like tap adds another listener to the same LottieTask.
                    communityCollectionAnim.addListener { lottieComposition ->
                        binding.ivLike.setComposition(lottieComposition)
                    }
                    binding.ivLike.loop(false)
                    binding.ivLike.playAnimation()
                    likesCount++
                    binding.tvLikes.text = likesCount.toString()
                    mPresenter!!.likeRecord(1, agentPlanId, moduleType)
                } else {
                    binding.ivLike.cancelAnimation()
                    binding.ivLike.setImageResource(R.drawable.dress_like_n)
                    likesCount--
                    binding.tvLikes.text = likesCount.toString()
                    mPresenter!!.likeRecord(0, agentPlanId, moduleType)
                }
                likeStatus = !likeStatus
        }

        binding.layoutDownload.setDebounceClickListener {
            // 如果是动态表情包功能且有生成的图片，优先下载生成的图片
            val pictureToDownload = if (moduleType == 14 && dynamicEmoticonList.isNotEmpty()) {
                // The pager's index is tried first. On a placeholder page getOrNull returns null,
                // so with 1 image and page 2 selected the download falls back to currentPicture.
                dynamicEmoticonList.getOrNull(binding.viewPager.currentItem) ?: currentPicture
            } else {
                currentPicture
            }

            DownLoadPicture.saveImage(pictureToDownload, this)
            Toaster.show("图片保存成功")
        }
    }

    override fun initListen() {
        LogUtils.e("agentPlanId:${agentPlanId}")

        // 图片放大功能 - 支持动态表情包
        binding.ivPictureEnlarge.setOnClickListener {
            // 如果是动态表情包功能且有生成的图片，使用动态图片列表
            if (moduleType == 14 && dynamicEmoticonList.isNotEmpty()) {
                // The viewer opens at the pager's current page over the real images only, without
                // placeholders.
                ImageViewer.load(dynamicEmoticonList)
                    .imageLoader(GlideImageLoader())
                    .selection(binding.viewPager.currentItem)
                    .setModelType(14)
                    .showIndicator(true)
                    .orientation(1)
                    .start(
                        this,
                        binding.viewPager
                    )
            } else {
                // 普通功能使用原始图片列表
                val imageList = receivedImageList
                if (!imageList.isNullOrEmpty()) {
                    ImageViewer.load(imageList)
                        .imageLoader(GlideImageLoader())
                        .selection(binding.viewPager.currentItem)
                        .setModelType(14)
                        .showIndicator(true)
                        .orientation(1)
                        .start(
                            this,
                            binding.viewPager
                        )
                }
            }
        }
        creationInfoAdapter.addChildClickViewIds(R.id.layout_select)
        // Moving the pager here also fires its page callbacks, which update currentPicture.
        creationInfoAdapter.setOnItemChildClickListener { _, _, position ->
            creationInfoAdapter.setCurrentSelect(position)
            binding.viewPager.currentItem = position
        }

        binding.ivShare.setOnClickListener {
            LogUtils.e("分享")

            // 如果是动态表情包功能且有生成的图片，优先分享生成的图片
            val pictureToShare = if (moduleType == 14 && dynamicEmoticonList.isNotEmpty()) {
                // Same lookup as the download button: the pager's page when it holds a real image,
                // otherwise currentPicture.
                dynamicEmoticonList.getOrNull(binding.viewPager.currentItem) ?: currentPicture
            } else {
                currentPicture
            }

            val popup =
                PetEmoticonSharePopup(this, pictureToShare, 14) { position ->
                    tasksComplete(position)
                }

            XPopup.Builder(this)
                .asCustom(popup).show()
        }

        binding.tvReleasePlaza.setDebounceClickListener {
            LogUtils.e("发布广场")

            // 如果是动态表情包功能且有生成的图片，传递生成的图片列表
            val imageToRelease = if (moduleType == 14 && dynamicEmoticonList.isNotEmpty()) {
                // A new ArrayList copy is made because withStringArrayList needs an ArrayList and
                // the live list keeps changing.
                ArrayList(dynamicEmoticonList)
            } else {
                receivedImageList
            }

            ARouter.getInstance()
                .build("/home/release_plaza/activity")
                .withInt("agent_plan_id", agentPlanId)
                .withStringArrayList("image_list", imageToRelease)
                .withBoolean("is_gif", isGif)
                .navigation()
            // The page is closed after navigating, so returning from the release page skips this
            // result.
            finish()
        }

        binding.layoutSendToWechat.setDebounceClickListener {
            LogUtils.e("发送到微信")
            // Module type 14 saves the image to the album instead of sharing; it uses
            // currentPicture, not the pager index.
            if (moduleType == 14) {
                DownLoadPicture.saveImage(currentPicture, this)
                Toaster.show("图片已保存到相册,请到微信打开")
            } else {
                // The share call is launched in lifecycleScope, tying it to this activity's
                // lifecycle.
                lifecycleScope.launch {
                    WXShareManager.getInstance().shareImageToWX(currentPicture)
                }
            }
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.ivDelete.setDebounceClickListener {
            val popup = BaseExitPopup(
                this,
                getString(R.string.whether_to_delete_the_results),
                getString(R.string.whether_to_delete_the_results_content),
                getString(R.string.cancel),
                getString(R.string.confirm),
                { }, {
                    // On success the presenter calls deleteSuccess, which closes the page; the
                    // popup cannot be dismissed by an outside touch or the back key.
                    mPresenter!!.delete(1, agentPlanId)
                }
            )
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
        }

    }

    override fun initView() {
        // 使用Activity的lifecycle避免memory leak
        val lifecycle = lifecycle()
        // The instance is not stored here; mPresenter is assigned only in setPresenter below.
        EmojiGenerationContractImpl(this, this, lifecycle)

        // Syncs the toggle with the incoming like state, so a liked record's first tap unlikes it.
        likeStatus = isLike

        ImageViewer.setGlobalDefaultImageLoader(GlideImageLoader())

        // The horizontal thumbnail strip shares creationInfoAdapter with every list rebuild above.
        binding.styleRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.styleRecyclerView.adapter = creationInfoAdapter

        // item间距
        binding.styleRecyclerView.addItemDecoration(
            GridItemDecoration(
                DensityUtils.dpToPx(
                    resources,
                    8F
                )
            )
        )
        //8, 要跟item图片之间的间距一致

        LogUtils.e("moduleType:${moduleType}")
        LogUtils.e("time:${time}")

        // moduleType=14、未分享且time距当前时间不超过4分钟时，初始化动态表情包功能
        // 否则初始化普通表情包功能
        val shouldUseDynamicEmoticon =
            moduleType == 14 && isShare == 0 && isTimeWithin4Minutes()
        // All three conditions must hold. For example, module type 14, unshared and 300000 ms old
        // gives normal mode.
        if (shouldUseDynamicEmoticon) {
            // 初始化动态表情包功能
            initDynamicEmoticonFeature()
        } else {
            // 初始化普通表情包功能
            initNormalEmoticonFeature()
        }

        // An empty or null style hides the label instead of showing blank text.
        if (TextUtils.isEmpty(style)) {
            binding.tvStyle.visibility = View.GONE
        } else {
            binding.tvStyle.text = style
            binding.tvStyle.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(userText)) {
            binding.tvUserText.visibility = View.GONE
        } else {
            binding.tvUserText.text = userText
            binding.tvUserText.visibility = View.VISIBLE
        }
    }

    override fun memeFailure() {
    }

    override fun memeSuccess(result: MutableList<String>, id: Int) {
    }


    /**
     * Teardown order matters: the destroyed flag comes first, so any runnable or coroutine step
     * still queued sees it before the handlers are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("EmoticonGenerateSuccessfullyActivity onDestroy，开始清理资源")

        // 设置销毁标记，防止后续操作
        isActivityDestroyed = true

        // 停止所有查询和加载动画
        stopAllQueries()

        // 清理所有Handler任务
        queryHandler.removeCallbacksAndMessages(null)
        // Passing null removes every callback and message on this handler, not just the tracked
        // runnable.
        timeoutHandler.removeCallbacksAndMessages(null)
        stopTimeRefresh()

        // 取消协程作用域中的所有任务
        queryJob?.cancel()
        queryJob = null
        // Cancelling the scope ends any child still running, and the scope cannot launch again
        // afterwards.
        activityScope.cancel()

        LogUtils.e("EmoticonGenerateSuccessfullyActivity 资源清理完成")
    }


    override fun onError() {
    }


    override fun sessionStartFailure() {
    }

    override fun sessionStartSuccess(imagePath: String, sessionId: String) {
    }


    override fun setPresenter(presenter: BasePresenter) {
        // The cast fails with ClassCastException if the presenter is not an
        // EmojiGenerationContract.Presenter.
        mPresenter = presenter as EmojiGenerationContract.Presenter
    }

    override fun shareSuccess() {
        LogUtils.e("分享成功")
    }

    override fun showLoading() {
        showDialog()
    }

    override fun uploadImageSuccess(result: String) {
    }

    override fun uploadProgress(progress: Int) {
    }


    override fun usageAccountSuccess(usageAccount: Int) {
    }
}
