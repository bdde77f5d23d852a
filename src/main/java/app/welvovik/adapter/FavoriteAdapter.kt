/*
 * Shows favorites with an edit mode in which each row's toggle writes its state back into
 * item.isCheck. Whether any item is checked is reported to an optional listener. isEdit switches
 * the mode and rebinds every row. Both it and row clicks call checkSelectionState, so the host can
 * enable or disable a bulk action.
 */
package app.welvovik.adapter

import android.view.View

import app.welvovik.R
import app.welvovik.bean.FavoriteLocationItem
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

/**
 *    desc   : 我的收藏
 */
class FavoriteAdapter : BaseQuickAdapter<FavoriteLocationItem, BaseViewHolder>(R.layout.item_favorite){

    /**
     * When this is false, the toggle is GONE in every row.
     */
    private var isEdit = false
    private var onSelectionChangeListener: OnSelectionChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: FavoriteLocationItem) {

        val ivEdit = helper.getView<ShadowLayout>(R.id.iv_edit)
        val ivPic = helper.getView<AppImageView>(R.id.iv_picture)
        ivEdit.visibility = if(isEdit) View.VISIBLE else View.GONE
        // Selection lives on the item rather than the view, so a recycled row restores the correct
        // state.
        ivEdit.isSelected = item.isCheck
        if(item.image_url?.isNotEmpty() == true) ivPic.setImageURI(item.image_url)
        helper.setText(R.id.tv_title, item.title ?: "")
        // A null created_at is passed to the formatter as "".
        helper.setText(R.id.tv_time, TimeUtils.convertToCurrentTimeYYMMHHmm(item.created_at ?: ""))
        helper.setText(R.id.tv_content, item.content ?: "")
        ivEdit.setOnClickListener {
            ivEdit.isSelected = !ivEdit.isSelected
            item.isCheck = ivEdit.isSelected
            // The listener is notified only while edit mode is on.
            if(isEdit) checkSelectionState()
        }
    }

    fun checkSelectionState() {
        // Scans the whole list on each call and reports true if at least one item has isCheck set.
        val hasSelectedItems = data.any { it.isCheck }
        onSelectionChangeListener?.onSelectionChanged(hasSelectedItems)

    }

    fun isEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
        // Leaving edit mode does not notify the listener and does not clear any isCheck flags.
        if(this.isEdit) {
            checkSelectionState()
        }
    }

    interface OnSelectionChangeListener {
        fun onSelectionChanged(hasSelectedItems: Boolean)
    }

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener) {
        this.onSelectionChangeListener = listener
    }

}
