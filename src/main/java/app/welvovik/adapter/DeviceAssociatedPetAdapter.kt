/*
 * Shows pet cards with an avatar, a name and a "variety | weight" line, and highlights at most one
 * position. It uses the same item layout and single-selection scheme as
 * CaseFileRelatedPetsAdapter: selectedPosition holds the index, and currentPosition writes it and
 * redraws all rows.
 */
package app.welvovik.adapter

import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.UserBindingBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout

class DeviceAssociatedPetAdapter : BaseQuickAdapter<UserBindingBean.DataBean, BaseViewHolder>(R.layout.item_device_pet) {
    // 直接写入此字段不会触发刷新
    private var selectedPosition = -1

    /**
     * The setter triggers a full refresh, so both the old row and the new row are rebound.
     */
    var currentPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: UserBindingBean.DataBean) {
        val mIvAvatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val mIvSelect = helper.getView<ImageView>(R.id.iv_select)
        val mItemLayout = helper.getView<ShapeConstraintLayout>(R.id.item_layout)
        val mTvPetName = helper.getView<CustomTextView>(R.id.tv_petName)
        val mTvPetInfo = helper.getView<CustomTextView>(R.id.tv_petInfo)
        mIvAvatar.setCircleTransformImageURI(item.avatar)
        mTvPetName.text = item.name
        // A null variety becomes an empty string, so the line starts with " | ". For example, a
        // null variety and weight "4.5" give " | 4.5 Kg".
        val petVariety = item.pet_variety ?: ""
        // A null or blank weight shows "未知". Otherwise the raw value is followed by " Kg".
        val weight = if(item.weight.isNullOrBlank()){"未知"}else{item.weight + " Kg"}
        mTvPetInfo.text = listOf(petVariety,weight).joinToString(" | ")

        // 设置选中状态的样式
        if (selectedPosition == helper.layoutPosition) {
            // The selected position gets the blue style, and every other row is reset to white
            // below, because rows are recycled.
            mItemLayout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.color_EDF4FF)) // 背景颜色
                .setStrokeColor(context.getColor(R.color.color_447EFF)) // 边框颜色
                .intoBackground()
            selectedPosition = helper.layoutPosition
            mIvSelect.setBackgroundResource(R.drawable.icon_pet_check_y)
        } else {
            mItemLayout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.white)) // 默认背景颜色
                .setStrokeColor(context.getColor(R.color.white)) // 默认边框颜色
                .intoBackground()
            mIvSelect.setBackgroundResource(R.drawable.icon_pet_check_n)
        }
    }
}
