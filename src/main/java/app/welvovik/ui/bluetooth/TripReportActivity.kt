/*
 * Shows a paged list of trip reports, lets the user open one, mark all as read, or pick several in
 * an edit mode and delete them. Refresh and load-more gestures call the presenter's
 * getTravelRecordList with the page and limit fields, and the presenter answers through the
 * success and failure callbacks at the bottom, which fill the adapter or show the empty view. Edit
 * mode is one flag on the adapter plus its selection set, driven by row taps and the select-all
 * checkbox. A confirmed delete or a successful mark-all-read resets page to 1 and reloads the
 * list.
 */
package app.welvovik.ui.bluetooth

import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.TripReportAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.TripReportDataBean
import app.welvovik.databinding.ActivityTripReportBinding
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.presenter.TripReportContract
import app.welvovik.presenter.TripReportContractImpl
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.lxj.xpopup.XPopup

@Route(path = "/bluetooth/trip_report/activity")
class TripReportActivity : BaseBindingActivity<ActivityTripReportBinding, TripReportContract.Presenter>(),
    TripReportContract.View {


    /**
     * Holds both the loaded rows and the edit-mode selection, so every selection check and count
     * in this class reads from it.
     */
    private val tripReportAdapter: TripReportAdapter by lazy { TripReportAdapter() }
    /**
     * One-based page number: reset to 1 by refresh, delete and mark-all-read, and increased by
     * each load-more.
     */
    private var page = 1
    /**
     * Also the page-end threshold: a response with fewer than limit items marks the list as having
     * no more data.
     */
    private var limit = 20


    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun initView() {
        // mPresenter is set only through setPresenter; every presenter call here uses ?. and does
        // nothing while it is still null.
        TripReportContractImpl(this, this, lifecycle())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = tripReportAdapter
        binding.recyclerView.addItemDecoration(LinearItemDecoration(16.getDp(), false))
    }

    override fun initData() {

    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        binding.ivCleaning.setDebounceClickListener{
            mPresenter?.markAllRead()
        }
        binding.ivEdit.setDebounceClickListener {
            enterEditMode()
        }
        // 设置删除按钮点击事件
        binding.tvDelete.setDebounceClickListener {
            deleteSelectedItems()
        }
        // 设置取消按钮点击事件
        binding.tvCancel.setDebounceClickListener {
            exitEditMode()
        }
        // Only taps on the registered iv_edit child reach the child click listener below, where
        // they toggle that row's selection.
        tripReportAdapter.addChildClickViewIds(R.id.iv_edit)
        tripReportAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    // 切换选中状态
                    tripReportAdapter.toggleSelection(position)
                    // 更新全选CheckBox状态和已选择记录数量
                    updateSelectedInfo()
                }
            }
        }

        // updateSelectedInfo swaps in an identical listener each time it runs, so a change here
        // must be repeated there.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tripReportAdapter.selectAll()
            } else {
                tripReportAdapter.unselectAll()
            }
            updateSelectedInfo()
        }

        // 添加点击事件监听
        tripReportAdapter.setOnItemClickListener { _, _, position ->
            if (tripReportAdapter.isEditMode) return@setOnItemClickListener
            val item = tripReportAdapter.data[position]
            // A row with a null id opens the records screen with id 0.
            val id = item.id ?: 0
            // The stored permission flag decides between opening the record at once and showing
            // the permission popup first.
            if (SharedPreferencesUtils.locationPermission) {
                // 如果已经授权，直接跳转
                ARouter.getInstance()
                    .build("/bluetooth/travel_records/activity")
                    .withInt("id", id)
                    .navigation()
            } else {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(
                        LocationPermissionRequestPopup(this@TripReportActivity) {
                            // Only a true result from the popup records the privacy consent with
                            // the location client and opens the record; a false result leaves the
                            // user on this screen.
                            if (it) {
                                AMapLocationClient.updatePrivacyAgree(this@TripReportActivity, true)
                                AMapLocationClient.updatePrivacyShow(
                                    this@TripReportActivity,
                                    true,
                                    true
                                )
                                ARouter.getInstance().build("/bluetooth/travel_records/activity").withInt("id", id).navigation()
                            }
                        })
                    .show()
            }
        }

        // 设置刷新控件加载监听
        binding.refreshLayout.autoRefresh()
        // Resetting the no-more-data state lets load-more fire again after an earlier page came
        // back short.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            binding.refreshLayout.resetNoMoreData()
            mPresenter?.getTravelRecordList(page, limit)
        }
        // The page is raised before the request, so after two load-mores the request is for page 3
        // with limit 20.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            page++
            mPresenter?.getTravelRecordList(page, limit)
        }
    }


    /**
     * 进入编辑模式
     */
    private fun enterEditMode() {
        // 隐藏编辑按钮，显示取消按钮和全选区域
        binding.ivEdit.visibility = View.GONE
        // Hiding the cleaning button keeps mark-all-read out of reach while rows are being
        // selected.
        binding.ivCleaning.visibility = View.GONE
        binding.tvCancel.visibility = View.VISIBLE
        binding.layoutSelect.visibility = View.VISIBLE
        // 清空选择状态
        tripReportAdapter.clearSelection()
        // If the box was checked, this triggers its listener, which unselects all rows and
        // refreshes the count text.
        binding.cbSelectAll.isChecked = false
        // 更新已选择记录数量
        updateSelectedInfo()
        // 显示删除按钮
        binding.tvDelete.visibility = View.VISIBLE
        // post waits until the button has been laid out so its height is known; it starts one
        // height below its place and slides up to 0 over 300 ms.
        binding.tvDelete.post {
            binding.tvDelete.translationY = binding.tvDelete.height.toFloat()
            val slideAnimation = ObjectAnimator.ofFloat(binding.tvDelete, "translationY", binding.tvDelete.height.toFloat(), 0f).apply {
                duration = 300 // 动画时长
            }
            slideAnimation.start()
        }
        // 通知适配器进入编辑模式
        tripReportAdapter.isEditMode = true
        // A full rebind makes every visible row redraw against the new edit-mode flag.
        tripReportAdapter.notifyDataSetChanged()
    }

    /**
     * 退出编辑模式
     */
    private fun exitEditMode() {
        // 带动画效果隐藏删除按钮
        binding.tvDelete.post {
            // When the slide-out finishes, the button is hidden and its translation is set back to
            // 0 so the next slide-in starts from a clean state.
            val slideAnimation = ObjectAnimator.ofFloat(binding.tvDelete, "translationY", 0f, binding.tvDelete.height.toFloat()).apply {
                duration = 300 // 动画时长
            }
            slideAnimation.start()
            slideAnimation.addUpdateListener {
                if (it.animatedFraction >= 1f) {
                    binding.tvDelete.visibility = View.GONE
                    binding.tvDelete.translationY = 0f // 恢复原位，以便下次动画
                }
            }
        }

        // 显示编辑按钮，隐藏取消按钮和全选区域
        binding.ivEdit.visibility = View.VISIBLE
        binding.ivCleaning.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.GONE
        binding.layoutSelect.visibility = View.GONE
        // 清空选择状态
        tripReportAdapter.clearSelection()
        // 通知适配器退出编辑模式
        tripReportAdapter.isEditMode = false
        tripReportAdapter.notifyDataSetChanged()
    }

    /**
     * 删除选中的项目
     */
    private fun deleteSelectedItems() {
        // With nothing selected, edit mode is left without asking for confirmation.
        val selectedCount = tripReportAdapter.getSelectedCount()
        if (selectedCount == 0) {
            exitEditMode() // 如果没有选中项，直接退出编辑模式
            return
        }
        // Only the confirm button runs performDelete; cancel has no listener and just closes the
        // dialog.
        XPopup.Builder(this)
            .asConfirm(
                "提示", "确定要删除已选择的${selectedCount}条记录吗？",
                "取消", "确定",
                { performDelete() }
                , null, false)
            .show()
    }

    private fun performDelete() {
        // Selected items without an id are dropped, and if none are left, edit mode is exited
        // without a request.
        val selectedItems = tripReportAdapter.getSelectedItems()
        if (selectedItems.isEmpty()) {
            exitEditMode() // 如果没有选中项，直接退出编辑模式
            return
        }

        // 获取选中项的ID列表
        val ids = selectedItems.mapNotNull { it.id }

        if (ids.isEmpty()) {
            exitEditMode()
            return
        }

        // Leaving edit mode clears the selection before the request is sent; the list itself is
        // reloaded only in batchDeleteSuccess.
        exitEditMode()
        mPresenter?.batchDeleteTravelRecords(ids)
    }

    /**
     * 更新已选中项的信息
     */
    private fun updateSelectedInfo() {
        // The listener is detached while isChecked is set from code. Otherwise unticking one row
        // after all were selected would set the box to false, run unselectAll and clear every
        // selection.
        val selectedCount = tripReportAdapter.getSelectedCount()
        binding.tvSelectedCount.text = String.format("已选择%d条记录", selectedCount)
        // 临时移除监听器，避免触发循环调用
        binding.cbSelectAll.setOnCheckedChangeListener(null)
        binding.cbSelectAll.isChecked = tripReportAdapter.isAllSelected()
        // 重新设置监听器
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tripReportAdapter.selectAll()
            } else {
                tripReportAdapter.unselectAll()
            }
            updateSelectedInfo()
        }
    }


    /**
     * A failed first page shows the empty view and hides the edit and clean buttons; a failed
     * later page just stops further load-more.
     */
    override fun getTravelRecordListFailed() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
            binding.recyclerView.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
            binding.ivCleaning.visibility = View.GONE
            binding.relEmpty.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * The page parameter hides the field, so these branches use the page the response was
     * requested for.
     */
    override fun getTravelRecordListSuccess(data: TripReportDataBean, page: Int) {
        val list = data.items ?: emptyList()
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
            if (list.isNotEmpty()) {
                tripReportAdapter.setList(list)
                binding.recyclerView.visibility = View.VISIBLE
                binding.relEmpty.visibility = View.GONE
                binding.ivEdit.visibility = View.VISIBLE
                binding.ivCleaning.visibility = View.VISIBLE
            } else {
                binding.ivEdit.visibility = View.GONE
                binding.ivCleaning.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.relEmpty.visibility = View.VISIBLE
            }
        } else {
            if (list.isNotEmpty()) {
                tripReportAdapter.addData(list)
            }
        }
        // With limit 20, a 20-item response leaves load-more open, while a 7-item response ends
        // it.
        if (list.size < limit) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun batchDeleteFailed() {

    }

    /**
     * Reloads from the first page so deleted rows disappear and paging starts over.
     */
    override fun batchDeleteSuccess() {
        page = 1
        binding.refreshLayout.resetNoMoreData()
        mPresenter?.getTravelRecordList(page, limit)
    }

    /**
     * Reloads from the first page so the rows show their new read state.
     */
    override fun markAllReadSuccess() {
        page = 1
        binding.refreshLayout.resetNoMoreData()
        mPresenter?.getTravelRecordList(page, limit)
    }
    override fun markAllReadFailed() {}
    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if a presenter of another type is passed in.
        mPresenter = presenter as TripReportContract.Presenter
    }
}
