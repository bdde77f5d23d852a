/*
 * Lists trip records and offers an edit mode for multi-select. The selection is a set of row
 * positions kept beside the data. toggleSelection, selectAll and unselectAll change it and redraw,
 * and convert reads it to mark each row's edit view. getSelectedItems turns the positions back
 * into records by indexing data, so the set matches the records only while the list is unchanged.
 */
package app.welvovik.adapter

import android.view.View
import app.welvovik.R
import app.welvovik.bean.DewormingRecordItemBean
import app.welvovik.utils.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

class TripReportAdapter : BaseQuickAdapter<DewormingRecordItemBean, BaseViewHolder>(
    R.layout.item_trip_report, null
) {

    // 是否处于编辑模式
    var isEditMode: Boolean = false

    // 选中项目手动维护
    private val selectedPositions = mutableSetOf<Int>()

    override fun convert(helper: BaseViewHolder, item: DewormingRecordItemBean) {
        // 处理编辑状态显示
        val editView = helper.getView<ShadowLayout>(R.id.iv_edit)
        // Edit mode always hides the new tag. Outside edit mode, the tag shows for any isRead
        // value other than 1. Changing isEditMode does not redraw the list by itself.
        if (isEditMode) {
            editView.visibility = View.VISIBLE
            helper.setVisible(R.id.iv_new, false)
        } else {
            // 处理"新"标签显示
            if (item.isRead == 1) {
                helper.setVisible(R.id.iv_new, false)
            } else {
                helper.setVisible(R.id.iv_new, true)
            }
            editView.visibility = View.GONE
        }

        // The selection is applied in both modes, so a hidden edit view keeps its selected state.
        editView.isSelected = selectedPositions.contains(helper.layoutPosition)
        // 设置时间信息
        helper.setText(R.id.tv_start_time,
            String.format(
                context.getString(R.string.travel_time),
                TimeUtils.convertToCurrentTimeYYMMHHmm(item.startTime ?: "")
            )
        )

        helper.setText(R.id.tv_end_time,
            String.format(
                context.getString(R.string.end_time),
                TimeUtils.convertToCurrentTimeYYMMHHmm(item.endTime ?: "")
            )
        )

        // 计算并设置出行时长
        helper.setText(R.id.tv_travel_distance,
            TimeUtils.calculateDuration(item.startTime, item.endTime ?: "")
        )

        // 格式化并设置距离显示
        helper.setText(R.id.tv_distance, formatDistance(item.distance))

    }




    /**
     * 格式化距离显示
     */
    private fun formatDistance(distance: Double?): String {
        // For example, 850.0 gives "850.0米", 1234.0 gives "1.2公里", and null or a negative value
        // gives "0米".
        if (distance == null || distance < 0) return "0米"

        return when {
            distance < 1000 -> String.format("%.1f米", distance)
            else -> String.format("%.1f公里", distance / 1000)
        }
    }

    /**
     * 清空选择
     */
    fun clearSelection() {
        // Unlike unselectAll, this does not notify the adapter, so rows drawn as selected stay
        // that way until they are rebound.
        selectedPositions.clear()
    }

    /**
     * 获取选中项目数量
     */
    fun getSelectedCount(): Int {
        return selectedPositions.size
    }

    /**
     * 获取选中项目
     */
    fun getSelectedItems(): List<DewormingRecordItemBean> {
        // Every stored position must still be a valid index into data.
        return selectedPositions.map { data[it] }
    }

    /**
     * 是否全选
     */
    fun isAllSelected(): Boolean {
        // An empty list never counts as all selected, even though a set size of 0 equals a data
        // size of 0.
        return selectedPositions.size == data.size && data.isNotEmpty()
    }

    /**
     * 全选
     */
    fun selectAll() {
        selectedPositions.clear()
        repeat(data.size) { i ->
            selectedPositions.add(i)
        }
        notifyDataSetChanged()
    }

    /**
     * 选择/取消选择单个项目
     */
    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * 取消全选
     */
    fun unselectAll() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }
}
