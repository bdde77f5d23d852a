/*
 * Shows a paged list of transaction records from Url.transaction, with pull-to-refresh and
 * load-more on refreshLayout. initView attaches the adapter, and initData requests page 1. The
 * listeners in initListen set page before calling getTaskRecords, which parses the JSON into
 * TaskRecordResponseBean and either replaces or appends adapter items. On page 1 the view switches
 * between the list and the empty layout, and a page shorter than limit ends load-more. Requests
 * run under viewJob, which onDestroyView cancels and then replaces so the next view starts with a
 * fresh job.
 */
package app.welvovik.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.CouponDetailsAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.TaskRecordResponseBean
import app.welvovik.databinding.FragmentCouponDetailsBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CouponDetailsFragment: BaseBindingFragment<FragmentCouponDetailsBinding,BasePresenter>() {

    //优惠卷明细list
    internal val couponDetailsAdapter by lazy { CouponDetailsAdapter() }

    //页数
    private var page =1
    /**
     * A page that returns fewer items than this is treated as the last one.
     */
    private var limit = 20

    //当前视图的请求
    private var viewJob = SupervisorJob()

    companion object {
        fun newInstance(): CouponDetailsFragment {
            return CouponDetailsFragment()
        }
    }

    /**
     * 获取粮票明细
     */
    private fun getTaskRecords(page:Int,limit:Int){
        // Runs on Main so the handlers can touch binding and the adapter directly. This scope is
        // cancelled when the view is destroyed; the isAdded check below remains.
        CoroutineScope(Dispatchers.Main + viewJob).launch {
            // Both values are sent as strings; for example, page 3 and limit 20 give page="3" and
            // limit="20".
            val params =
                mapOf<String, String>("page" to page.toString(),"limit" to limit.toString())
            val getRecordsResult = OkhttpUtils().get(Url.transaction, params)
            getRecordsResult
                .onSuccess { getRecordsResult ->
                    LogUtils.e("粮票明细："+getRecordsResult)
                    if (isAdded) {
                        GsonUtils.fromJson(
                            getRecordsResult,
                            TaskRecordResponseBean::class.java
                        ).let { resp ->
                            resp?.let { taskRecordResponseBean ->
                                if (page == 1) {
                                    // Page 1 replaces the whole list and clears any earlier
                                    // no-more-data state, so load-more works again after a
                                    // refresh.
                                    binding.refreshLayout.finishRefresh()
                                    binding.refreshLayout.resetNoMoreData()
                                    // An empty first page hides the list and shows layoutEmpty
                                    // instead.
                                    if (taskRecordResponseBean.data.items.isNotEmpty()) {
                                        couponDetailsAdapter.setList(taskRecordResponseBean.data.items)
                                        binding.recyclerView.isVisible = true
                                        binding.layoutEmpty.isVisible = false
                                    } else {
                                        binding.recyclerView.isVisible = false
                                        binding.layoutEmpty.isVisible = true
                                    }
                                } else {
                                    // Later pages append to the list; an empty later page leaves
                                    // it unchanged.
                                    if (taskRecordResponseBean.data.items.isNotEmpty()) {
                                        couponDetailsAdapter.addData(taskRecordResponseBean.data.items)
                                    }
                                }

                                // With limit 20, a page of 13 items marks the end of the data. A
                                // page of exactly 20 allows another load-more, even if that next
                                // page turns out empty.
                                if (taskRecordResponseBean.data.items.size < limit) {
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    binding.refreshLayout.finishLoadMore()
                                }

                            } ?: run {
                                // This runs only when fromJson yields null. On page 1 it shows the
                                // empty layout; on later pages it stops load-more.
                                if (page == 1) {
                                    binding.refreshLayout.finishRefresh()
                                    binding.recyclerView.isVisible = false
                                    binding.layoutEmpty.isVisible = true
                                } else {
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }
                    }

                }.onFailure { exception ->
                    LogUtils.e("粮票明细报错："+exception)
                    // Both indicators are closed because the failed request may have come from
                    // either refresh or load-more.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
        }
    }

    override fun initData() {
        getTaskRecords(page,limit)
    }

    override fun onDestroyView() {
        // Cancelling stops pending requests from touching the binding of a destroyed view. A
        // cancelled job cannot start new children, so it is replaced.
        viewJob.cancel()
        viewJob = SupervisorJob()
        super.onDestroyView()
    }

    override fun initListen() {

        binding.refreshLayout.setOnRefreshListener {
            // Resetting page here lets the next load-more continue from page 2.
            page = 1
            getTaskRecords(1,limit)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The page is incremented before the request, so the request fetches the next page.
            page++
            getTaskRecords(page,limit)
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = couponDetailsAdapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

}
