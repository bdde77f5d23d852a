/*
 * Binds pet cover entries, with an avatar from img_list and the full name, and marks one selected
 * entry by showing its overlay layout. Every other row keeps the overlay INVISIBLE, so it still
 * takes up space. setCurrentPosition stores the selection and redraws the whole list.
 */
package app.welvovik.adapter

import android.view.View

import app.welvovik.R
import app.welvovik.bean.PetInfoBean
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout

/**
 * 宠物封面的适配器
 * 继承自 BaseQuickAdapter，简化列表数据处理
 */
class PetTitleAdapter : BaseQuickAdapter<PetInfoBean.DataBean.TitleImageInfoBean, BaseViewHolder>(R.layout.item_pet_title) {

    /**
     * 当前选中的 Item 位置
     */
    private var currentPosition = -1

    /**
     * 绑定数据到视图（必须实现）
     * @param helper 视图持有者，用于操作视图子项
     * @param item 当前绑定的数据项
     */
    override fun convert(helper: BaseViewHolder, item: PetInfoBean.DataBean.TitleImageInfoBean) {
        // The match uses the holder's layoutPosition, so the selection follows adapter positions,
        // not item identity; with the initial -1 no row matches.
        val ivPetAvatar = helper.getView<AppImageView>(R.id.iv_pet_avatar)
        val tvPetName = helper.getView<CustomTextView>(R.id.tv_petName)
        val outerLayout = helper.getView<ShapeFrameLayout>(R.id.layout_select)

        ivPetAvatar.setImageURI(item.img_list)
        tvPetName.text = item.fullName

        // 根据当前 position 确定是否显示覆盖层
        if (currentPosition == helper.layoutPosition) {
            outerLayout.visibility = View.VISIBLE // 显示
        } else {
            outerLayout.visibility = View.INVISIBLE // 隐藏
        }
    }

    /**
     * 记录选中的 Item，控制覆盖层的显示
     * @param position 选中的索引
     */
    fun setCurrentPosition(position: Int) {
        // A full refresh is needed so the previously selected row also drops its overlay, because
        // only the new index is stored.
        this.currentPosition = position
        notifyDataSetChanged() // 刷新列表以更新视图可见性
    }
}
