/*
 * Shows a two-column grid of items for module type 17, fetched page by page with JSON POST
 * requests, with pull-to-refresh, load-more and a header that changes background while it is
 * pinned. The fields currentPage, hasMoreData and isLoading are shared by loadInitialData,
 * refreshData, loadMoreData, onResume and the callbacks in getList. getList sets isLoading before
 * each request and its callbacks clear it, so only one request runs at a time. On start, a usage
 * request runs, and after it succeeds or fails the reminder popup opens unless a stored flag says
 * it was already shown.
 */
package app.welvovik.ui

import androidx.recyclerview.widget.GridLayoutManager

import app.welvovik.adapter.NewHorizonAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.HorizonBeans
import app.welvovik.bean.UsageAccountBean
import app.welvovik.databinding.NewHorizonBinding
import app.welvovik.popup.DressingUserReminderPopup
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import com.amar.library.ui.interfaces.IScrollViewListener

/**
 * Registered under this ARouter path, so other screens open it by path rather than by class.
 */
@Route(path = "/home/new_horizon/activity")
class NewHorizon : BaseBindingActivity<NewHorizonBinding, BasePresenter>() {
    override fun getTrackPageName(): String = "NewHorizon"
    
    /**
     * Filled from is_add_wecome in the usage response and passed into the reminder popup, so a
     * popup opened before that response arrives gets false.
     */
    private var isAddWechat = false  // 添加微信状态标志

    private val newHorizonAdapter: NewHorizonAdapter by lazy { NewHorizonAdapter() }

    // 标识是否已经吸附（避免重复处理）
    private var isHeaderSticky: Boolean = false

    /**
     * These three fields are reset by every page-1 request. A failed load-more request rolls
     * currentPage back.
     */
    private var currentPage = 1
    private val pageSize = 10
    private var hasMoreData = true  // 标识是否还有更多数据
    var isLoading = false  // 标识是否正在加载

    override fun initView() {
        // 设置吸附策略：只对 R.id.layout_function 有效
        binding.scrollView.setHeaderView(app.welvovik.R.id.layout_function)
        
        // 监听吸附变化事件
        binding.scrollView.setScrollViewListener(object : IScrollViewListener {
            // Compares the scroll view's pinned state with the cached field, so the background
            // changes only when the header becomes pinned or unpinned, not on every scroll event.
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
                // 检查吸附状态变化
                val isCurrentlySticky = binding.scrollView?.isHeaderSticky ?: false
                if (isCurrentlySticky != isHeaderSticky) {
                    isHeaderSticky = isCurrentlySticky
                    if (isHeaderSticky) {
                        LogUtils.e("监听吸附 true - 设置悬停背景")
                        // 吸附时设置悬停背景
                        binding.layoutFunction.setBackgroundResource(app.welvovik.R.drawable.hide_background)
                    } else {
                        LogUtils.e("监听吸附 false - 清除背景")
                        // 取消吸附时清除背景
                        binding.layoutFunction.setBackgroundResource(0)
                    }
                }
            }
        })

        // 获取模块使用次数，完成后根据本地记录判断是否弹出提示弹窗
        getUsageAccount()
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.ivEarlyAccess.setDebounceClickListener {
            showPopup()
        }
        
        // Two columns, with the item decoration built from 7.dp.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(7.dp))
        binding.recyclerView.adapter = newHorizonAdapter

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            LogUtils.e("开始下拉刷新")
            refreshData()
        }

        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            LogUtils.e("开始上拉加载更多")
            loadMoreData()
        }

        // 点击开始创作按钮
        binding.layoutStartCreating.setDebounceClickListener {
            // Sends module_type 17, the same value the list request puts in its module_type array.
            ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                .withInt("module_type", 17)
                .navigation()
        }

        // 点击创作记录按钮
        binding.layoutCreationRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/creation_record/activity")
                .withString("avatar", "")
                .withString("user_name", "")
                .withInt("position", 1)
                .navigation()
        }
    }

    override fun initData() {
        // 初始化加载
        loadInitialData()
    }

    /**
     * Returning to the page reloads from page 1 with a limit equal to the number of items already
     * shown, so the list is replaced without shrinking; with 30 items loaded, the request is page
     * 1, limit 30, and the page counter is then set to 3 so load-more continues with page 4.
     */
    override fun onResume() {
        // Items already loaded are re-requested as one page, so no page counter is kept for the
        // reload. With 25 items, page 1 is requested with limit 25, and currentPage becomes (25 +
        // 9) / 10 = 3.
        super.onResume()
        // 每次回到页面时刷新数据，确保获取最新数据
        // 重置到第一页，按当前已加载的数量重新请求
        if (!newHorizonAdapter.data.isNullOrEmpty()) {
            val loadedCount = newHorizonAdapter.data.size
            currentPage = 1
            hasMoreData = true
            getList(currentPage, loadedCount)
            currentPage = (loadedCount + pageSize - 1) / pageSize
        } else {
            loadInitialData()
        }
    }

    private fun loadInitialData() {
        currentPage = 1
        hasMoreData = true
        getList(currentPage, pageSize)
    }

    private fun loadMoreData() {
        // While a request is running or the last page was short, ends the footer animation without
        // a request and leaves currentPage as it is.
        if (isLoading || !hasMoreData) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // Advances the page before the request. The error callback in getList decrements it again
        // if the request fails.
        currentPage++
        getList(currentPage, pageSize)
    }

    private fun refreshData() {
        // A refresh during a running request only stops the spinner, so the in-flight request is
        // not replaced.
        if (isLoading) {
            binding.refreshLayout.finishRefresh()
            return
        }
        currentPage = 1
        hasMoreData = true
        getList(currentPage, pageSize)
    }

    private fun getList(p: Int, l: Int) {
        // Drops the call while another request is pending. For example, a refresh started during a
        // load-more is lost rather than queued.
        if (isLoading) {
            LogUtils.e("正在加载中，忽略重复请求")
            return
        }

        isLoading = true
        
        LogUtils.e("开始请求数据 - 页码: $p, 每页数量: $l")
        
        // The request body is a page number, a limit and a one-element module_type array.
        val jsonObject = JSONObject().apply {
            put("page", p)
            put("limit", l)
            put("module_type", JSONArray().apply {
                put(17)
            })
        }
        
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.plaza,
                jsonObject.toString(),
                { response ->
                    LogUtils.e("广场数据：=====$response")
                    // Cleared as soon as a response arrives, before parsing, so a later call can
                    // start while the list is still being updated.
                    isLoading = false

                    val horizonBeans = GsonUtils.fromJson(response, HorizonBeans::class.java)
                    horizonBeans?.data?.items?.let { items ->
                        runOnUiThread {
                            try {
                                // 更新是否还有更多数据的标识
                                hasMoreData = items.isNotEmpty() && items.size >= l

                                // Any page-1 request replaces the adapter's list, including the
                                // larger-limit reload from onResume. Later pages are appended.
                                if (p == 1) {
                                    // 刷新时替换数据
                                    LogUtils.e("刷新数据 - 数据量: ${items.size}")
                                    binding.refreshLayout.finishRefresh()
                                    newHorizonAdapter.setList(items)
                                } else {
                                    // 加载更多时追加数据
                                    LogUtils.e("加载更多数据 - 数据量: ${items.size}")
                                    newHorizonAdapter.addData(items)
                                    binding.refreshLayout.finishLoadMore()
                                }

                                // 检查是否还有更多数据
                                if (!hasMoreData) {
                                    LogUtils.e("没有更多数据了")
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            } catch (e: Exception) {
                                LogUtils.e("UI update error: ${e.message}")
                            }
                        }
                    } ?: run {
                        // Reached when the response cannot be parsed or has no items. Paging is
                        // stopped, while an empty items list takes the branch above instead.
                        runOnUiThread {
                            isLoading = false
                            hasMoreData = false
                            if (p == 1) {
                                binding.refreshLayout.finishRefresh()
                                LogUtils.e("刷新数据为空")
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                LogUtils.e("加载更多数据为空")
                            }
                        }
                    }
                },
                { exception ->
                    isLoading = false
                    // A failed page-1 request only stops the spinner and keeps the shown list.
                    if (p == 1) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        // 恢复页码，避免因为网络错误导致页码混乱
                        currentPage--
                    }
                }
            )
        }
    }

    /**
     * 获取模块当月使用次数
     */
    private fun getUsageAccount() {
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(
                Url.usage_account
            )
            result.onSuccess { response ->
                LogUtils.e("获取模块当月使用次数:$response")
                dismissDialog()
                // The usage count is only logged. The popup uses only the is_add_wecome flag, read
                // when the response reports success.
                val usageBean = GsonUtils.fromToJson(response!!, UsageAccountBean::class.java)!!
                if (usageBean.isSuccess) {
                    val usageAccount = usageBean.data?.module_count?.`_$12` ?: 0
                    LogUtils.e("usageAccount:$usageAccount")
                    isAddWechat = usageBean.data?.is_add_wecome ?: false
                }
            }.onFailure {
                dismissDialog()
            }
            // 根据本地记录判断是否弹出提示弹窗
            if (!SharedPreferencesUtils.getIsShowVision()) {
                showPopup()
            }
        }
    }


    private fun showPopup() {
        // Builds a new popup on each call. Because it is destroyed on dismiss, each opening reads
        // the current isAddWechat value.
        XPopup.Builder(this)
            .navigationBarColor(getColor(app.welvovik.R.color.white))
            .isDestroyOnDismiss(true)
            .hasShadowBg(true) // 显示背景阴影
            .asCustom(DressingUserReminderPopup(this,isAddWechat))
            .show()
    }
}
