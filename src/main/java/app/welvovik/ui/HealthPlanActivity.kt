/*
 * Shows a paged list of health plans from the server, with pull-to-refresh loading page 1 and
 * load-more loading the next page. The refresh and load-more listeners set the shared `page` and
 * call getPlanList. getPlanList launches a main-thread coroutine under planJob and passes the
 * response to handlePlanListResponse, or sends a failure to handleRequestFailure. Both handlers
 * branch on `page`: they finish either the refresh or the load-more, and they either replace or
 * append the adapter data. A plan's details button routes to the rehabilitation plan screen with
 * that item's ids.
 */
package app.welvovik.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.HealthPlanAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.Url
import app.welvovik.bean.HealthPlanResponseBean
import app.welvovik.databinding.ActivityHealthPlanBinding
import app.welvovik.presenter.HealthManagementContract
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Route(path = "/plan/health_plan/activity")
class HealthPlanActivity :
    BaseBindingActivity<ActivityHealthPlanBinding, HealthManagementContract.Presenter>() {

    /**
     * Created on first access, which is initView's adapter assignment, and then reused for every
     * page of results.
     */
    private val healthPlanAdapter by lazy {
        HealthPlanAdapter()
    }

    //页数
    private var page = 1

    //页大小
    private var limit = 20

    //列表数据
    private var healthPlanResponse: HealthPlanResponseBean? = null

    //请求协程的父Job，页面销毁时取消
    private val planJob = SupervisorJob()

    /**
     * Cancelling the parent job before super.onDestroy stops an in-flight list request, so its
     * handlers do not touch binding after the screen is gone.
     */
    override fun onDestroy() {
        planJob.cancel()
        super.onDestroy()
    }


    /**
     * 获取智能计划列表数据
     */
    private fun getPlanList() {
        // The coroutine is tied to planJob so onDestroy can cancel it, and it runs on Main so the
        // handlers can update views directly.
        CoroutineScope(Dispatchers.Main + planJob).launch {
            // page and limit are read when the coroutine runs, so they carry the values the
            // triggering refresh or load-more listener just set.
            val params = mapOf(
                "page" to page.toString(),
                "limit" to limit.toString()
            )

            val result = OkhttpUtils().get(
                url = Url.plan_list,
                params = params
            )

            result.onSuccess { responseText ->
                LogUtils.e("智能计划列表: $responseText")
                handlePlanListResponse(responseText)
            }.onFailure { e ->
                LogUtils.e("获取计划列表失败: ${e.message}")
                handleRequestFailure()
            }
        }
    }

    /**
     * 处理计划列表响应
     */
    private fun handlePlanListResponse(responseText: String) {
        try {
            val responseBean = GsonUtils.fromJson(
                responseText,
                HealthPlanResponseBean::class.java
            )

            healthPlanResponse = responseBean

            // A null parsed bean or a null data field is treated the same as an empty result,
            // through handleEmptyData.
            responseBean?.let { response ->
                val dataList = response.data

                // For page 1, the adapter list is replaced and the empty view is toggled. For
                // later pages, non-empty results are appended and existing items are kept.
                dataList?.let { list ->
                    if (page == 1) {
                        // 首次加载或刷新
                        binding.refreshLayout.finishRefresh()
                        if (list.isNotEmpty()) {
                            healthPlanAdapter.setList(list)
                            binding.relEmpty.visibility = View.INVISIBLE
                            binding.recyclerView.visibility = View.VISIBLE
                        } else {
                            binding.relEmpty.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.INVISIBLE
                        }
                    } else {
                        // 加载更多
                        if (list.isNotEmpty()) {
                            healthPlanAdapter.addData(list)
                        }
                    }

                    // 检查是否还有更多数据
                    val hasMore = list.size >= limit
                    // With limit 20, a page of 20 items keeps load-more open, while 13 items ends
                    // it. If the last page is exactly full, one more request returns 0 items, and
                    // 0 < 20 then marks no more data.
                    binding.refreshLayout.apply {
                        if (hasMore) {
                            finishLoadMore()
                        } else {
                            finishLoadMoreWithNoMoreData()
                        }
                    }
                } ?: run {
                    handleEmptyData()
                }
            } ?: run {
                handleEmptyData()
            }
        } catch (e: Exception) {
            LogUtils.e("解析计划列表数据失败: ${e.message}")
            // A parse error follows the same path as a network failure, so a failed load-more also
            // rolls the page back.
            handleRequestFailure()
        }
    }

    /**
     * 处理空数据
     */
    private fun handleEmptyData() {
        // An empty first page shows the empty view. An empty later page only marks no more data
        // and keeps the loaded items.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
            binding.relEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 处理请求失败
     */
    private fun handleRequestFailure() {
        // A failed refresh leaves the current list untouched. A failed load-more decrements page,
        // so if page 3 fails it goes back to 2, and the next pull asks for 3 again.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            // 回退页码，下次加载更多重新请求该页
            page--
        }
    }

    override fun getTrackPageName(): String = ""

    override fun initData() {
        // autoRefresh starts the refresh, which runs the refresh listener registered in initView
        // and so makes the first request with page 1.
        binding.refreshLayout.autoRefresh()
    }


    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }


    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HealthPlanActivity)
            adapter = healthPlanAdapter
            addItemDecoration(LinearItemDecoration(12.getDp(), true))
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        binding.refreshLayout.setOnRefreshListener {
            // 重置页码和加载更多状态
            page = 1
            // Clearing the no-more-data state is needed because a previous last page would
            // otherwise keep load-more disabled after a refresh.
            binding.refreshLayout.resetNoMoreData()
            getPlanList()
        }

        // page is incremented before the request; handleRequestFailure undoes it if the request or
        // parsing fails.
        binding.refreshLayout.setOnLoadMoreListener {
            // 增加页码并加载数据
            page++
            getPlanList()
        }

        // 添加子View点击事件监听
        healthPlanAdapter.addChildClickViewIds(R.id.tv_check_details)

        // 添加子View点击事件处理
        healthPlanAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = healthPlanAdapter.data[position]
            // Only tv_check_details is registered for child clicks, so this branch is the only one
            // that can fire.
            when (view.id) {
                R.id.tv_check_details -> {

                    val item = healthPlanAdapter.data[position]
                    LogUtils.e("点击查看详情: ${item.agentId}")

                    // A null plan id is sent as 0, and petProfileId is passed as it is.
                    val agentPlanId = item.id ?: 0
                    val petProfileId = item.petProfileId

                    LogUtils.e("agentPlanId:$agentPlanId")
                    LogUtils.e("petProfileId:$petProfileId")

                    // The target screen must read the same keys, agent_plan_id and pet_profile_id,
                    // as int extras.
                    ARouter.getInstance()
                        .build("/plan/rehabilitation_plan/activity")
                        .withInt("agent_plan_id", agentPlanId)
                        .withInt("pet_profile_id", petProfileId) // 添加petProfileId参数
                        .navigation()
                }
            }
        }
    }
}
