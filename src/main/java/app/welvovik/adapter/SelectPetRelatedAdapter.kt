/*
 * Shows selectable pet profiles with avatar, name and a variety and weight line, and highlights
 * the row whose layout position equals currentPosition. Selection changes go through
 * setCurrentPosition, which redraws every row, so the old highlight is cleared and the new one
 * drawn in the same pass.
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

class SelectPetRelatedAdapter : BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_select_pet_related){

    /**
     * -1 matches no layout position, so nothing is highlighted until a position is set.
     */
    private var currentPosition = -1;

    override fun convert(holder: BaseViewHolder, item: ProfilesBean.DataBean) {

        val ivAvatar = holder.getView<AppImageView>(R.id.iv_avatar)
        val ivCheck = holder.getView<ImageView>(R.id.iv_select)
        val layout = holder.getView<ShapeConstraintLayout>(R.id.item_layout)
        val tvPetName = holder.getView<CustomTextView>(R.id.tv_petName)
        val tvPetInfo = holder.getView<CustomTextView>(R.id.tv_petInfo)

        ivAvatar.setCircleTransformImageURI(item.avatar)
        tvPetName.setText(item.name)
        // 首先取出各项信息，设置默认提示文字
        val petType = item.pet_variety       // 例如 "柴犬"
        // A null or blank weight shows 未知. Otherwise the value gets a Kg suffix, so variety 柴犬
        // with weight 5 reads 柴犬 | 5 Kg.
        val weight = item.weight?.takeIf { it.isNotBlank() } // 取非空体重

        // 拼接 “5 Kg” 或者 “未知”
        val weightText = weight?.let { "$it Kg" } ?: "未知"

        // 用 " | " 分隔
        val content = listOf(petType, weightText).joinToString(" | ")
        tvPetInfo.setText(content)

        //根据当前选中的设置颜色
        if (currentPosition == holder.layoutPosition) {
            // The background and check icon are set in both branches because a recycled row may
            // still carry the other state's colors.
            layout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.color_EDF4FF))//背景
                .setStrokeColor(context.getColor(R.color.color_447EFF))//边框
                .intoBackground()
            currentPosition = holder.layoutPosition
            ivCheck.setBackgroundResource(R.drawable.icon_pet_check_y)
        } else {
            layout.shapeDrawableBuilder
                .setSolidColor(context.getColor(R.color.color_f8f8f8))//背景
                .setStrokeColor(context.getColor(R.color.color_f8f8f8))//边框
                .intoBackground()
            ivCheck.setBackgroundResource(R.drawable.icon_pet_check_n)
        }

    }

    fun getCurrentPosition() : Int{
        return currentPosition
    }


    fun setCurrentPosition(position: Int) {
        // Takes an adapter layout position. Passing -1 clears the highlight.
        currentPosition = position;
        notifyDataSetChanged()
    }

}
