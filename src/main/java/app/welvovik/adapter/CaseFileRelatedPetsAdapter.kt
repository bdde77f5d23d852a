/*
 * Shows pet profiles as cards with an avatar, a name and an "age | gender | variety" line, and
 * highlights at most one card. The selection is a single adapter position held in
 * selectedPosition. Callers change it through currentPosition, which redraws every row so the old
 * card loses the highlight and the new one gains it. The value -1 leaves every card unhighlighted.
 */
package app.welvovik.adapter

import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.ProfilesBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout

class CaseFileRelatedPetsAdapter : BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_device_pet) {
    // 直接写入此字段不会触发刷新
    private var selectedPosition = -1

    /**
     * The setter pairs the write with a full refresh. For example, setting 2 after 0 rebinds row 0
     * back to white and row 2 to the highlighted style.
     */
    var currentPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
            notifyDataSetChanged()
        }

    /**
     * Both branches restyle the background and the check icon, because a recycled view keeps
     * whatever the previous item set.
     */
    override fun convert(helper: BaseViewHolder, item: ProfilesBean.DataBean) {
        val mIvAvatar = helper.getView<AppImageView>(R.id.iv_avatar)
        val mIvSelect = helper.getView<ImageView>(R.id.iv_select)
        val mItemLayout = helper.getView<ShapeConstraintLayout>(R.id.item_layout)
        val mTvPetName = helper.getView<CustomTextView>(R.id.tv_petName)
        val mTvPetInfo = helper.getView<CustomTextView>(R.id.tv_petInfo)
        mIvAvatar.setCircleTransformImageURI(item.avatar)
        mTvPetName.text = item.name
        // The values are joined in this order. For example, age "2", gender "M" and variety
        // "Corgi" give "2 | M | Corgi".
        mTvPetInfo.text = listOf(item.age, item.gender, item.pet_variety).joinToString(" | ")
        // 设置选中状态的样式
        if (selectedPosition == helper.layoutPosition) {
            // The match uses layoutPosition, so the highlight is tied to a position in the list,
            // not to a particular pet.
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
