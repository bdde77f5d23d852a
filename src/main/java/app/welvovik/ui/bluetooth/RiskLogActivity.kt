/*
 * Lists alert records grouped by date, with pull-to-refresh and a one-tap action that asks the
 * presenter to mark every loaded record as read. The presenter is created in initView and reaches
 * mPresenter only through setPresenter. It answers with getAlertRecordListSuccess or Failed, which
 * stop the refresh and switch between the list and the empty view. A successful batch mark reloads
 * the list. While scrolling, ids from visible groups are gathered into viewedIds, which is not
 * read here except for logging.
 */
package app.welvovik.ui.bluetooth

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.adapter.RiskLogGroupAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AlertRecordItem
import app.welvovik.bean.RiskLogGroupItem
import app.welvovik.bean.RiskLogGroupUtils
import app.welvovik.databinding.ActivityRiskLogBinding
import app.welvovik.presenter.RiskLogContract
import app.welvovik.presenter.RiskLogContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster

/**
 * description: 风险日志
 */
@Route(path = "/bluetooth/risk_log/activity")
class RiskLogActivity : BaseBindingActivity<ActivityRiskLogBinding, RiskLogContract.Presenter>(), RiskLogContract.View {
    /**
     * Created once and shared by the scroll listener, markAllAsRead and the success callback.
     */
    private val riskLogGroupAdapter: RiskLogGroupAdapter by lazy { RiskLogGroupAdapter() }

    private fun loadAlertRecords() {
        // This null-checked call does nothing until setPresenter has assigned mPresenter.
        mPresenter?.getAlertRecordList()
    }

    /**
     * A set, so ids seen again on later scrolls are stored only once.
     */
    private val viewedIds = mutableSetOf<Int>()

    override fun getTrackPageName(): String {
        return "风险日志"
    }

    override fun initView() {
        // The instance is not kept; mPresenter is only assigned by setPresenter, which casts the
        // presenter it is given.
        RiskLogContractImpl(this, this, lifecycle())

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = riskLogGroupAdapter
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                16
            )
        )

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager

                if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                    // With no visible items both positions are -1. getOrNull(-1) then returns null
                    // and the range adds nothing.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    val visibleRiskLogGroupItemIds =
                        (firstVisibleItemPosition..lastVisibleItemPosition).mapNotNull {

                            riskLogGroupAdapter.data.getOrNull(it)?.records?.map { it.id }
                        }

                    // Merges the id lists of each group; groups holding ids [3,4] and [5] add 3, 4
                    // and 5.
                    visibleRiskLogGroupItemIds.flatten().forEach {
                        viewedIds.add(it)
                    }
                    LogUtils.e("已查看的ID: ${viewedIds}")

                }
            }
        })
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.ivCleaning.setDebounceClickListener {
            markAllAsRead()
        }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            loadAlertRecords()
        }
    }

    /**
     * 一键清理
     */
    private fun markAllAsRead() {
        val currentList = riskLogGroupAdapter.data
        // If the adapter holds no groups, nothing happens and no toast is shown.
        if (currentList.isNotEmpty()) {
            val allRecords = currentList.flatMap { it.records }
            val allIds = allRecords.map { it.id }

            // Reached only when groups exist but none of them holds any records.
            if (allIds.isEmpty()) {
                Toaster.show("所有记录已处理")
                return
            }

            LogUtils.e("准备标记 ${allIds.size} 条记录为已读")
            // Sends the id of every loaded record, whether or not it is in viewedIds.
            mPresenter?.batchMarkRead(allIds)
        }
    }

    override fun initData() {
        loadAlertRecords()
    }

    override fun setPresenter(presenter: BasePresenter) {
        this.mPresenter = presenter as RiskLogContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getAlertRecordListFailed() {
        binding.refreshLayout.finishRefresh()
    }

    override fun getAlertRecordListSuccess(records: List<AlertRecordItem>) {
        // Stopped on both success and failure so the pull-to-refresh indicator does not keep
        // spinning.
        binding.refreshLayout.finishRefresh()

        // On an empty result setList is not called, so the adapter keeps its old groups behind the
        // empty view.
        if (records.isNotEmpty()) {
            val list = RiskLogGroupUtils.groupByDate(records)

            riskLogGroupAdapter.setList(list)

            binding.relEmpty.visibility = View.INVISIBLE
            binding.recyclerView.visibility = View.VISIBLE

        } else {
            binding.relEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        }
    }

    override fun batchMarkReadSuccess(markedCount: Int) {
        LogUtils.e("批量标记已读成功，共标记 $markedCount 条")
        // Reloads so the list shows the new read state.
        loadAlertRecords()
    }
    override fun batchMarkReadFailed(errorMessage: String) {
        // Only logged; the list is not reloaded.
        LogUtils.e("批量标记已读失败: $errorMessage")
    }
}
