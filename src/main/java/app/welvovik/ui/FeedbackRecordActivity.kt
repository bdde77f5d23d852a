/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh and load-more. Refresh
 * resets page to 1, and load-more increments it; getAdviceList then posts page and per_page to the
 * advice list endpoint. The success callback replaces or appends the adapter data and ends the
 * refresh or load state. Those callbacks read the shared page field to decide whether a result is
 * a first page or an added one. Tapping a row serializes that item to JSON and opens the progress
 * page with it.
 */
package app.welvovik.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.FeedbackRecordAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AdviceListBean
import app.welvovik.databinding.ActivityFeedbackRecordBinding
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/home/feedback_record/activity")
class FeedbackRecordActivity : BaseBindingActivity<ActivityFeedbackRecordBinding, BasePresenter>() {
    /**
     * Lazy, so initView attaches the same instance that the response callbacks later fill.
     */
    val feedbackRecordAdapter: FeedbackRecordAdapter by lazy { FeedbackRecordAdapter() }
    /**
     * 1-based page index: 1 means replace the list, and any higher value means append.
     */
    var page = 1
    /**
     * Sent as per_page, and also used as the threshold that marks the last page.
     */
    var limit = 20
    override fun getTrackPageName(): String {
        return ""
    }

    // 获取列表数据
    private fun getAdviceList() {
        CoroutineScope(Dispatchers.Main).launch {
            // For example, the first load-more sends {"page":2,"per_page":20}.
            val body = JSONObject()
            body.put("page", page)
            body.put("per_page", limit)
            CoroutineScope(Dispatchers.Main).launch {
                OkhttpUtils()
                    .postJson(
                        Url.advice_list,
                        body.toString(),
                        { response ->
                            val data = GsonUtils.fromJson(response, AdviceListBean::class.java)
                            // A null parse result skips this block and goes to the run block
                            // below.
                            data?.let {
                                // 处理数据
                                val adviceList = it.adviceList
                                if (page == 1) {
                                    binding.refreshLayout.finishRefresh()
                                    // An empty first page shows the empty view and hides the list;
                                    // the adapter's data is left as it was.
                                    if (adviceList!!.isNotEmpty()) {
                                        feedbackRecordAdapter.setList(adviceList)
                                        binding.relEmpty.visibility = android.view.View.INVISIBLE
                                        binding.recyclerView.visibility = android.view.View.VISIBLE
                                    } else {
                                        binding.relEmpty.visibility = android.view.View.VISIBLE
                                        binding.recyclerView.visibility = android.view.View.INVISIBLE
                                    }
                                } else {
                                    // An empty later page adds nothing.
                                    if (adviceList!!.isNotEmpty()) {
                                        feedbackRecordAdapter.addData(adviceList)
                                    }
                                }
                                // A page shorter than limit counts as the last one: 7 items with
                                // limit 20 turns off further load-more, while exactly 20 keeps it
                                // on.
                                if (adviceList.size < limit) {
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    binding.refreshLayout.finishLoadMore()
                                }
                            } ?: run {
                                // 解析失败时结束刷新或加载
                                if (page == 1) {
                                    binding.refreshLayout.finishRefresh()
                                } else {
                                    // A parse failure on a later page ends load-more entirely.
                                    // Unlike the network error path, it does not roll back page.
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        },
                        {
                            LogUtils.e("获取投诉列表失败: ${it.message}")
                            if (page == 1) {
                                binding.refreshLayout.finishRefresh()
                            } else {
                                // Rolling back means the next load-more asks for the same page
                                // again: a failure on page 3 leaves page at 2, so the retry
                                // requests 3.
                                page--
                                binding.refreshLayout.finishLoadMore()
                            }
                        }
                    )

            }
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = feedbackRecordAdapter
        binding.recyclerView.addItemDecoration(LinearItemDecoration(12.dp, true))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Clears the no-more-data state that a short last page set, so load-more works again
            // after a refresh.
            binding.refreshLayout.resetNoMoreData()
            getAdviceList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the error callback undoes it if the request fails.
            page++
            getAdviceList()
        }
        feedbackRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val advice = feedbackRecordAdapter.data[position]
            // Passed under "advice_data", the key that FeedbackProgressActivity's injection reads.
            val json = GsonUtils.toJson(advice)
            ARouter.getInstance().build("/home/feedback_progress/activity")
                .withString("advice_data", json)
                .navigation()
        }
    }

    override fun initData() {
        // The first load goes through the refresh listener set in initView, so it takes the page-1
        // path that resets the no-more-data state.
        binding.refreshLayout.autoRefresh()
    }
}
