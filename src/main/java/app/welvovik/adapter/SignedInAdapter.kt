/*
 * Binds SignInItem rows into one of two layouts, a normal day or a seventh-day card. The layout is
 * registered by view type in init. convert branches first on the holder's view type, then on
 * showSignedIn, then on the coupon flags. Every icon's visibility is set on each path, so a
 * recycled holder never keeps the state of an earlier item.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout

class SignedInAdapter : BaseMultiItemQuickAdapter<SignInItem, BaseViewHolder>(null) {

    /**
     * These duplicate SignInItem's type constants, and both sets must keep the same numbers, or
     * items are inflated and bound against the wrong layout.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SEVENTH_DAY = 1
    }

    /**
     * Both types are registered up front so the base adapter can inflate the layout that matches
     * each item's itemType.
     */
    init {
        // 添加普通签到布局
        addItemType(TYPE_NORMAL, R.layout.item_signed_in)
        // 添加第7天签到布局
        addItemType(TYPE_SEVENTH_DAY, R.layout.item_signed_in_seventh_day)
    }

    override fun convert(holder: BaseViewHolder, item: SignInItem) {
        // Any view type other than these two constants falls through, and nothing is bound.
        when (holder.itemViewType) {
            TYPE_NORMAL -> {
                // 处理普通签到项
                val layoutMain: ShapeConstraintLayout = holder.getView(R.id.layout_main)
                // The main layout's enabled state follows isSigned alone, whatever showSignedIn
                // says.
                layoutMain.isEnabled = item.isSigned
                val ivStatus: ImageView = holder.getView(R.id.iv_status)
                val ivSignedIn: ImageView = holder.getView(R.id.iv_signed_in)
                val ivCouponsDouble: ImageView = holder.getView(R.id.iv_coupons_double)
                val tvNumber: CustomTextView = holder.getView(R.id.tv_number)

                // 设置签到状态文本
                holder.setText(R.id.tv_status,  item.status)

                // 根据showSignedIn控制显示
                if (item.showSignedIn) {
                    // A signed-in day shows only the signed mark. The coupon image, number and
                    // double badge are all removed with GONE.
                    ivSignedIn.visibility = View.VISIBLE
                    ivStatus.visibility = View.GONE
                    tvNumber.visibility = View.GONE
                    ivCouponsDouble.visibility = View.GONE
                } else {
                    ivSignedIn.visibility = View.GONE
                    ivStatus.visibility = View.VISIBLE
                    tvNumber.visibility = View.VISIBLE

                    // 根据showFoodCouponsN设置显示状态
                    if (item.showFoodCouponsN) {
                        // When showFoodCouponsN is set, the row uses the food_coupons_n image with
                        // color_9A9A9A text on a color_F3F7FF stroke. Otherwise it uses
                        // food_coupons with color_1BCA54 on color_E8FAFF. In both cases the double
                        // badge follows showCouponsDouble.
                        ivStatus.setImageResource(R.drawable.food_coupons_n)
                        tvNumber.textColorBuilder.setTextStrokeColor(context.getColor(R.color.color_F3F7FF)).setTextColor(context.getColor(R.color.color_9A9A9A)).intoTextColor()
                        if (item.showCouponsDouble) {
                            ivCouponsDouble.visibility = View.VISIBLE
                        } else {
                            ivCouponsDouble.visibility = View.GONE
                        }
                    } else {
                        tvNumber.textColorBuilder.setTextStrokeColor(context.getColor(R.color.color_E8FAFF)).setTextColor(context.getColor(R.color.color_1BCA54)).intoTextColor()
                        ivStatus.setImageResource(R.drawable.food_coupons)
                        if (item.showCouponsDouble) {
                            ivCouponsDouble.visibility = View.VISIBLE
                        } else {
                            ivCouponsDouble.visibility = View.GONE
                        }
                    }
                }
            }
            // The seventh-day branch hides views with INVISIBLE rather than GONE, so the card
            // keeps its size when the state flips.
            TYPE_SEVENTH_DAY -> {
                // 处理第7天签到项

                val ivStatus: ImageView = holder.getView(R.id.iv_status)
                val ivSignedIn: ImageView = holder.getView(R.id.iv_signed_in)
                val ivTreasureChest: ImageView = holder.getView(R.id.iv_treasure_chest)
                val ivCouponsDouble: ImageView = holder.getView(R.id.iv_coupons_double)
                val tvTen: CustomTextView = holder.getView(R.id.tv_ten)
                val tvTwenty: CustomTextView = holder.getView(R.id.tv_twenty)
                val tvStatus: CustomTextView = holder.getView(R.id.tv_status)

                // 设置签到状态文本
                holder.setText(R.id.tv_status,  item.status)

                // 根据showSignedIn控制显示
                if (item.showSignedIn) {
                    // 已签到状态
                    ivSignedIn.visibility = View.VISIBLE
                    tvTwenty.visibility = View.VISIBLE
                    ivStatus.visibility = View.INVISIBLE
                    tvTen.visibility = View.INVISIBLE
                    ivCouponsDouble.visibility = View.INVISIBLE
                    tvStatus.visibility = View.INVISIBLE
                    // When signed, tv_twenty and the signed mark show, the ten, status and double
                    // views are hidden, and the chest uses lucky_bag_n as its background.
                    ivTreasureChest.setBackgroundResource(R.drawable.lucky_bag_n)
                } else {
                    // 未签到状态
                    ivSignedIn.visibility = View.INVISIBLE
                    tvTwenty.visibility = View.INVISIBLE
                    tvStatus.visibility = View.VISIBLE
                    ivStatus.visibility = View.VISIBLE
                    tvTen.visibility = View.VISIBLE
                    // The double badge is shown here without checking showCouponsDouble, unlike
                    // the normal branch.
                    ivCouponsDouble.visibility = View.VISIBLE
                    ivTreasureChest.setBackgroundResource(R.drawable.lucky_bag)
                }
            }
        }
    }
}
