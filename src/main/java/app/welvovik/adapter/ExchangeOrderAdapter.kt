/*
 * Binds each exchange order to a list row: it formats the payment time, shows a delete action only
 * for completed orders, chooses a status badge, and fills the product fields from the order's
 * first line item. The status string drives two things: whether the badge is visible in convert,
 * and which drawable getStatusIcon returns. Both places must change together when a status is
 * added.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView

import app.welvovik.R
import app.welvovik.bean.ExchangeOrderBean
import app.welvovik.bean.ExchangeOrderItemBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ExchangeOrderAdapter : BaseQuickAdapter<ExchangeOrderBean, BaseViewHolder>(R.layout.item_exchange_order){
    override fun convert(holder: BaseViewHolder, item: ExchangeOrderBean) {
        // paidAt may be null (e.g. pending orders); the time is then left blank.
        val paytime = item.paidAt?.let { TimeUtils.convertToCurrentTimeYYMMHHmm(it) } ?: ""

        // The same status ImageView gets a background here and an image source from getStatusIcon
        // further down. A "refunding" order therefore shows chargeback in both, and a "completed"
        // order is hidden whatever icon it maps to.
        val ivOrderStatus = holder.getView<ImageView>(R.id.iv_order_status)
        // 根据订单状态设置显示删除按钮，已完成显示删除按钮 订单状态(pending待支付、shipped已发货、completed已完成、refunding退款中)
        holder.setVisible(R.id.tv_delete,item.status=="completed")
        // 根据订单状态设置显示状态,待支付、已发货显示进行中，退款中显示退款，其余不显示状态
        if (item.status == "pending" || item.status == "shipped") {
            ivOrderStatus.visibility = View.VISIBLE
            ivOrderStatus.setBackgroundResource(R.drawable.in_progress)
        } else if (item.status == "refunding") {
            ivOrderStatus.setBackgroundResource(R.drawable.chargeback)
            ivOrderStatus.visibility = View.VISIBLE
        } else {
            ivOrderStatus.visibility = View.GONE
        }
        holder.setText(R.id.tv_order_time, "下单时间：$paytime")
        holder.getView<ImageView>(R.id.iv_order_status).setImageResource(getStatusIcon(item.status))

        // Only the first line item is displayed and any others are ignored. When the list is
        // empty, none of the product views are set here.
        val firstItem: ExchangeOrderItemBean? = item.items.firstOrNull()
        firstItem?.let {
            // mainImage can hold several URLs separated by "|", and only the first is loaded, so
            // "a.jpg|b.jpg" shows a.jpg. split always returns at least one element, so first()
            // cannot throw.
            holder.getView<AppImageView>(R.id.iv_product_picture).setImageURI(
                it.mainImage.split("|").first()
            )
            holder.setText(R.id.tv_product_name,it.name)
            holder.setText(R.id.tv_product_price,it.priceCredits.toString())
            holder.setText(R.id.tv_product_number,"x"+it.quantity.toString())
        }

    }

    /**
     * Maps an order status to its icon drawable, and any unknown status falls back to in_progress.
     */
    private fun getStatusIcon(status: String): Int {
        return when (status) {
            "pending" -> R.drawable.in_progress // "待支付"
            "shipped" -> R.drawable.in_progress //"已发货"
            "completed" -> R.drawable.in_progress //"已完成"
            "refunding" -> R.drawable.chargeback //"退款中"
            else -> R.drawable.in_progress
        }
    }

}
