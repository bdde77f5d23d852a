/*
 * Lists pet profiles in item_pet cards and marks one as selected with a light-blue fill and a blue
 * stroke, painting the rest in color_f8f8f8 for both fill and stroke. Assigning currentPosition
 * saves the index and calls notifyDataSetChanged, and convert highlights the row whose
 * layoutPosition equals it. When currentPosition is negative, convert instead matches item ids
 * against the pet profile id from SharedPreferencesUtils, or picks row 0 if none matches. It
 * records the chosen index in selectedPosition without a refresh.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProfilesBean
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout

class HomeSelectPetAdapter :
BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_pet){

    // 绑定时直接记录选中位置，不触发刷新
    private var selectedPosition: Int = 0

    /**
     * Example: setting 1 highlights only layout position 1, and setting -1 makes the next rebind
     * choose by stored id.
     */
    var currentPosition: Int
        get() = selectedPosition
        set(position) {
            selectedPosition = position
            notifyDataSetChanged()
        }

    override fun convert(
        holder: BaseViewHolder,
        item: ProfilesBean.DataBean
    ) {
        val ivAvatar:AppImageView = holder.getView(R.id.iv_avatar)
        val ItemLayout:ShapeConstraintLayout = holder.getView(R.id.item_layout)
        val tvPetName: CustomTextView = holder.getView(R.id.tv_petName)
        val tvPetInfo: CustomTextView = holder.getView(R.id.tv_petInfo)

        ivAvatar.setCircleTransformImageURI(item.avatar)
        tvPetName.setText(item.name)
        // Null fields show 未知, and so does a blank weight: age 3, null gender, null variety and an
        // empty weight give 3 | 未知 | 未知 | 未知.
        val petInfoParts = listOf(
            item.age ?: "未知",
            item.gender ?: "未知",
            item.pet_variety ?: "未知",
            item.weight?.takeIf { it.isNotBlank() }?.let { "$it Kg" } ?: "未知"
        )
        tvPetInfo.setText(petInfoParts.joinToString(" | "))

        val currentPetProfileId = SharedPreferencesUtils.getCurrentPetProfileId()
        if (currentPosition < 0) {
            // Searches all of data, not just this row, so a missing id can be told apart from a
            // row that simply is not the match.
            val targetItem = data.find { it.id == currentPetProfileId }

            if (targetItem != null) {
                if (item.id == currentPetProfileId) {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.resources.getColor(R.color.color_EDF4FF))
                        .setStrokeColor(context.resources.getColor(R.color.color_447EFF))
                        .intoBackground()
                    // From here on currentPosition reads this index, so later binds in the same
                    // pass use the positional branch.
                    selectedPosition = holder.layoutPosition
                } else {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.resources.getColor(R.color.color_f8f8f8))
                        .setStrokeColor(context.resources.getColor(R.color.color_f8f8f8))
                        .intoBackground()
                }
            } else {
                // With no stored id in the list, the first row becomes the selection.
                if (holder.layoutPosition == 0) {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.resources.getColor(R.color.color_EDF4FF))
                        .setStrokeColor(context.resources.getColor(R.color.color_447EFF))
                        .intoBackground()
                    selectedPosition = holder.layoutPosition
                } else {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.resources.getColor(R.color.color_f8f8f8))
                        .setStrokeColor(context.resources.getColor(R.color.color_f8f8f8))
                        .intoBackground()

                }
            }
        } else {
            if (currentPosition == holder.layoutPosition) {
                ItemLayout.shapeDrawableBuilder
                    .setSolidColor(context.resources.getColor(R.color.color_EDF4FF))
                    .setStrokeColor(context.resources.getColor(R.color.color_447EFF))
                    .intoBackground()
                selectedPosition = holder.layoutPosition
            } else {
                ItemLayout.shapeDrawableBuilder
                    .setSolidColor(context.resources.getColor(R.color.color_f8f8f8))
                    .setStrokeColor(context.resources.getColor(R.color.color_f8f8f8))
                    .intoBackground()
            }
        }

    }
}
