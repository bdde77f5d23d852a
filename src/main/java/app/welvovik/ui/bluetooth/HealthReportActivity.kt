/*
 * Shows a paged list of weekly health reports for the current pet profile, filtered by one
 * year-month and opened by tapping a row. Requests go through the presenter with the shared page,
 * limit and yearMonth fields. Results come back through the success and failure callbacks, which
 * fill the adapter, settle the refresh layout's refresh and load-more states and toggle the empty
 * view. The year-month picker can only open after the presenter has delivered available-month
 * data, which every report request also asks for.
 */
package app.welvovik.ui.bluetooth

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.HealthReportAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AvailableMonthsBean
import app.welvovik.bean.PeriodicReportListBean
import app.welvovik.databinding.ActivityHealthReportBinding
import app.welvovik.popup.YearMonthPickerPopup
import app.welvovik.presenter.HealthReportContract
import app.welvovik.presenter.HealthReportContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 健康周报列表
 *
 */
@Route(path = "/bluetooth/health_report/activity")
class HealthReportActivity :
    BaseBindingActivity<ActivityHealthReportBinding, HealthReportContract.Presenter>(),
    HealthReportContract.View {

    private val healthReportAdapter by lazy {
        HealthReportAdapter()
    }

    /**
     * One-based page index: reset to 1 on refresh, filtering and mark-read, raised by load-more,
     * and stepped back when a load-more request fails.
     */
    private var page = 1
    private val limit: Int = 20
    /**
     * Sent to the server as "yyyy-MM", the form built in filterReportsByYearMonth, while tvTime
     * shows "yyyy/MM".
     */
    private var yearMonth: String = ""

    // 可用月份数据（用于年月选择器）
    private var availableMonthsData: AvailableMonthsBean.Data? = null

    // 当前周报数据
    private var currentReportData: PeriodicReportListBean.Data? = null

    /**
     * Built on first show with the availableMonthsData value held at that moment; later month
     * responses replace the field but are not passed into this already-created popup.
     */
    private val yearMonthPickerPopup by lazy {
        YearMonthPickerPopup(
            this,
            availableMonthsData
        ) { year, month ->
            filterReportsByYearMonth(year, month)
        }
    }

    /**
     * 根据年月过滤周报列表
     */
    private fun filterReportsByYearMonth(year: Int, month: Int) {
        // Zero-pads to two digits, so month 7 becomes "07".
        val monthStr = if (month < 10) "0$month" else month.toString()
        binding.tvTime.text = "$year/$monthStr"
        val yearMonth = "$year-${monthStr}"
        this.yearMonth = yearMonth
        page = 1
        // Passes isRefresh as true, so the success path calls finishRefresh and resets or ends the
        // no-more-data state.
        mPresenter?.loadReports(
            SharedPreferencesUtils.currentPetProfileId,
            "weekly",
            page,
            limit,
            yearMonth,
            true
        )
    }

    override fun getTrackPageName(): String {
        return "HealthReport"
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    fun getCurrentMonth(): String {
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM")
        return currentDate.format(formatter)
    }

    override fun initData() {
        binding.tvTime.text = getCurrentMonth()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = healthReportAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(12))

        // The first load uses page 1 with isRefresh false, so onReportListSuccess settles it in
        // its final else branch.
        requestReports(false)

    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.ivCleaning.setDebounceClickListener {
            // Clears the adapter locally first; markReadSuccess then reloads from the server.
            healthReportAdapter.cleaning()
            mPresenter?.markRead(SharedPreferencesUtils.currentPetProfileId)
        }

        binding.tvTime.setDebounceClickListener {
            showYearMonthPicker()
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Clears any earlier "no more data" state so load-more works again after the refresh.
            binding.refreshLayout.resetNoMoreData()
            requestReports(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request; onReportListFailed steps it back if this page fails.
            page++
            requestReports(false)
        }
        healthReportAdapter.onReportClick = { item, _, petId ->
            val pet =
                petId ?: (item.pet_profile_id ?: SharedPreferencesUtils.currentPetProfileId)
            ARouter.getInstance().build("/bluetooth/weekly/activity")
                .withInt("pet_profile_id", pet)
                .withInt("report_id", item.report_id)
                .navigation()
        }
    }

    override fun initView() {
        // Created here; the presenter reaches this view through setPresenter.
        HealthReportContractImpl(this, this, lifecycle())
        yearMonth = TimeUtils.getCurrentYearMonth()

    }

    override fun markReadFailed() {
    }

    /**
     * Reloads from page 1 and clears the no-more-data flag.
     */
    override fun markReadSuccess() {
        page = 1
        binding.refreshLayout.resetNoMoreData()

        if (healthReportAdapter.data.isEmpty()) {
            mPresenter?.loadReports(
                SharedPreferencesUtils.currentPetProfileId,
                "weekly",
                page,
                limit,
                yearMonth,
                false
            )

        } else {
            // Uses the current item count as the limit so every loaded row comes back in one
            // request. For example, 60 rows from three pages of 20 are fetched as page 1 with
            // limit 60.
            mPresenter?.loadReports(
                SharedPreferencesUtils.currentPetProfileId,
                "weekly",
                page,
                healthReportAdapter.data.size,
                yearMonth,
                false
            )
        }
    }

    override fun onAvailableMonthsFailed(message: String?) {
        message?.let {
            LogUtils.e("获取可用月份失败: $it")
        }
    }

    override fun onAvailableMonthsSuccess(data: AvailableMonthsBean.Data) {
        availableMonthsData = data
    }


    /**
     * A failed refresh ends the refresh animation. A failed load-more (page > 1) undoes the page
     * increment. A failed first, non-refresh load touches neither.
     */
    override fun onReportListFailed(isRefresh: Boolean, message: String?) {
        if (isRefresh) {
            binding.refreshLayout.finishRefresh(false)
        } else if (page > 1) {
            page -= 1
            binding.refreshLayout.finishLoadMore(false)
        }
        message?.takeIf { it.isNotBlank() }?.let {
            Toaster.show(it)
        }
        // Shows the empty view only if nothing is already listed, so earlier rows stay visible
        // after an error.
        if (healthReportAdapter.data.isNullOrEmpty()) {
            binding.relEmpty.visibility = View.VISIBLE
        }
    }

    override fun onReportListSuccess(
        isRefresh: Boolean, hasMore: Boolean, data: PeriodicReportListBean.Data
    ) {
        currentReportData = data
        val newList = data.items ?: emptyList()
        // The adapter contents are replaced with this response's items; a null items list gives an
        // empty list.
        healthReportAdapter.setList(newList.toMutableList())
        // Three cases: a pull-to-refresh, a load-more of page 2 or later, and a first-page load
        // without refresh. Each maps hasMore onto the footer state.
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
            if (hasMore) {
                binding.refreshLayout.resetNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (page > 1) {
            if (hasMore) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (hasMore) {
                binding.refreshLayout.resetNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        binding.relEmpty.visibility =
            if (healthReportAdapter.data.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

    }


    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if any other presenter type is passed.
        setMPresenter(presenter as HealthReportContract.Presenter)
    }

    override fun showLoading() {
        showDialog()
    }

    /**
     * Each call also asks for the available months, so the picker data is refetched on every load,
     * refresh and load-more.
     */
    private fun requestReports(isRefresh: Boolean) {
        val petId = SharedPreferencesUtils.currentPetProfileId
        mPresenter?.loadReports(
            petId,
            "weekly",
            page,
            limit,
            yearMonth,
            isRefresh
        )
        // 获取可用月份数据
        mPresenter?.availableMonths(petId, "weekly")
    }


    /**
     * 显示年月选择器
     */
    private fun showYearMonthPicker() {
        // The popup needs month data; until onAvailableMonthsSuccess has run, only a toast is
        // shown.
        if (availableMonthsData == null) {
            Toaster.show("暂无可用月份数据")
            return
        }
        XPopup.Builder(this)
            .shadowBgColor(getColor(R.color.color_black_40))
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .isLightStatusBar(true)
            .asCustom(yearMonthPickerPopup)
            .show()
    }


}
