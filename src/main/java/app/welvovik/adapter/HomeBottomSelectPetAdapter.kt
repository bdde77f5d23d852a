/*
 * Shows pet profiles in a bottom list and marks one as selected with a color_EDF4FF fill, a
 * color_447EFF stroke and a getDp(2) stroke width, painting the others white. Setting
 * currentPosition saves the index and rebinds every row, and convert highlights the row whose
 * layoutPosition equals it. When currentPosition is negative, convert finds the selection itself
 * from the stored current pet profile id, falling back to row 0. It then writes that row's index
 * into selectedPosition without triggering a refresh.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProfilesBean
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.getDp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout

class HomeBottomSelectPetAdapter :
BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_bottom_select_pet){

    // 绑定时直接记录选中位置，不触发刷新
    private var selectedPosition: Int = 0

    /**
     * Example: setting 2 highlights only layout position 2, and setting -1 switches the next
     * rebind to id-based lookup.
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

        // Missing fields show 未知, and a blank weight counts as missing: age 2, null gender and
        // variety, and weight 4.5 give 2 | 未知 | 未知 | 4.5 Kg.
        val petInfoParts = listOf(
            item.age ?: "未知",
            item.gender ?: "未知",
            item.pet_variety ?: "未知",
            item.weight?.takeIf { it.isNotBlank() }?.let { "$it Kg" } ?: "未知"
        )
        tvPetInfo.setText(petInfoParts.joinToString(" | "))

        // Read on every bind, so a changed stored id takes effect on the next rebind with a
        // negative currentPosition.
        val currentPetProfileId = SharedPreferencesUtils.getCurrentPetProfileId()
        if (currentPosition < 0) {
            // Example: if the stored id belongs to the profile at index 2, that row is highlighted
            // and sets selectedPosition to 2, so later rows in the pass use the positional branch
            // and stay white.
            val targetItem = data.find { it.id == currentPetProfileId }

            if (targetItem != null) {
                if (item.id == currentPetProfileId) {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.getColor(R.color.color_EDF4FF))
                        .setStrokeColor(context.getColor(R.color.color_447EFF))
                        .setStrokeSize(getDp(2))
                        .intoBackground()
                    selectedPosition = holder.layoutPosition
                } else {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.getColor(R.color.white))
                        .setStrokeColor(context.getColor(R.color.white))
                        .intoBackground()
                }
            } else {
                // No profile carries the stored id, so the first row is highlighted instead.
                if (holder.layoutPosition == 0) {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.getColor(R.color.color_EDF4FF))
                        .setStrokeColor(context.getColor(R.color.color_447EFF))
                        .setStrokeSize(getDp(2))
                        .intoBackground()
                    selectedPosition = holder.layoutPosition
                } else {
                    ItemLayout.shapeDrawableBuilder
                        .setSolidColor(context.getColor(R.color.white))
                        .setStrokeColor(context.getColor(R.color.white))
                        .intoBackground()

                }
            }
        } else {
            if (currentPosition == holder.layoutPosition) {
                ItemLayout.shapeDrawableBuilder
                    .setSolidColor(context.getColor(R.color.color_EDF4FF))
                    .setStrokeColor(context.getColor(R.color.color_447EFF))
                    .setStrokeSize(getDp(2))
                    .intoBackground()
                selectedPosition = holder.layoutPosition
            } else {
                ItemLayout.shapeDrawableBuilder
                    .setSolidColor(context.getColor(R.color.white))
                    .setStrokeColor(context.getColor(R.color.white))
                    .intoBackground()
            }
        }

    }
}
