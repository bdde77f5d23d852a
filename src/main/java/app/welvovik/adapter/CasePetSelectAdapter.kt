/*
 * Shows pets as selectable tiles. Selection is stored on each item's isSelect flag rather than in
 * the adapter, so any number of pets can be selected at once. Callers set flags on the data and
 * then call setCurrentStatus to redraw, or call clear to reset every flag. convert only reads the
 * flag.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.ProfilesBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

/**
 * 案件选择宠物适配器
 */
class CasePetSelectAdapter : BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_case_pet_select) {

    /**
     * Both branches set the background and the icon visibility, because recycled rows keep the
     * last item's styling.
     */
    override fun convert(helper: BaseViewHolder, item: ProfilesBean.DataBean) {
        // 获取控件
        val mIvAvatar = helper.getView<AppImageView>(R.id.iv_avatar)
        // The check icon is shown or hidden rather than swapped. INVISIBLE keeps its space, so the
        // tile layout does not shift between states.
        val mIvSelect = helper.getView<ImageView>(R.id.iv_select)
        val mItemLayout = helper.getView<ShapeLinearLayout>(R.id.lin_layout)
        val mTvPetName = helper.getView<CustomTextView>(R.id.tv_petName)
        // 加载宠物头像
        mIvAvatar.setCircleTransformImageURI(item.avatar)
        // 设置宠物名称
        mTvPetName.text = item.name
        // 根据选中状态设置样式
        if (item.isSelect) {
            // 选中状态的样式
            mItemLayout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.color_E1EAFF)) // 选中背景颜色
                .setStrokeColor(context.getColor(R.color.color_447EFF)) // 选中边框颜色
                .setStrokeSize(2)
                .intoBackground()

            // 显示选中图标
            mIvSelect.visibility = View.VISIBLE
        } else {
            // 未选中状态的样式
            mItemLayout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.white)) // 默认背景颜色
                .setStrokeColor(context.getColor(R.color.white)) // 默认边框颜色
                .intoBackground()

            // 隐藏选中图标
            mIvSelect.visibility = View.INVISIBLE
        }
    }

    /**
     * 清除所有选中状态
     */
    fun clear() {
       // Resets the flag in place on every item. With an empty list, only the redraw happens.
       data.forEach {
           it.isSelect = false
       }
       notifyDataSetChanged()
    }

    /**
     * 刷新当前选中状态
     */
    fun setCurrentStatus() {
        // Only redraws and does not change selection, so isSelect must already be set on the data
        // before this call.
        notifyDataSetChanged()
    }
}
