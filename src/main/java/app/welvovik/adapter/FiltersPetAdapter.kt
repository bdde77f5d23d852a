/*
 * Pet picker list that shows each pet's avatar cropped to a circle and its name. Rows whose
 * isSelect is true get a tinted background and a check mark. Selection is stored on the beans
 * themselves: callers change isSelect and call setCurrentStatus to redraw, or call clear to
 * unselect everything.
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

class FiltersPetAdapter : BaseQuickAdapter<ProfilesBean.DataBean, BaseViewHolder>(R.layout.item_popup_pet){

    override fun convert(holder: BaseViewHolder, item: ProfilesBean.DataBean) {
        val avatarImageView = holder.getView<AppImageView>(R.id.iv_avatar)
        val rightImageView = holder.getView<ImageView>(R.id.iv_select)
        val layoutBgView = holder.getView<ShapeLinearLayout>(R.id.lin_layout)
        val nameTextView = holder.getView<CustomTextView>(R.id.tv_petName)

        avatarImageView.setCircleTransformImageURI(item.avatar)
        nameTextView.text = item.name

        if(item.isSelect){
            layoutBgView.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_F5F8FF)).intoBackground()
            rightImageView.visibility = View.VISIBLE
        } else {
            layoutBgView.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_F6F6F6)).intoBackground()
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
            // shift between states.
            rightImageView.visibility = View.INVISIBLE
        }

    }

    /**
     * Resets every item's flag and then rebinds the whole list.
     */
    fun clear() {
        data.forEach { dataBean ->
            dataBean.isSelect = false
        }
        notifyDataSetChanged()
    }
    /**
     * Only rebinds and changes no flags, so it must be called after the beans have been updated.
     */
    fun setCurrentStatus() {
        notifyDataSetChanged()
    }

}
