/*
 * Renders a points transaction history. Each record gets a label chosen by its source, a formatted
 * time, a signed amount coloured by direction, and an icon chosen by transaction type.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.TaskRecordBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CouponDetailsAdapter : BaseQuickAdapter<TaskRecordBean, BaseViewHolder>(R.layout.item_coupon_details) {
    override fun convert(helper: BaseViewHolder, item: TaskRecordBean) {
        // Three known source codes map to fixed labels. Any other source falls back to the
        // record's own description.
        when (item.source) {
            "task_reward" -> {
                helper.setText(R.id.tv_name,"任务奖励")
            }
            "check_in" -> {
                helper.setText(R.id.tv_name,"签到奖励")
            }
            "order_payment" -> {
                helper.setText(R.id.tv_name,"兑换商品")
            }
            else -> {
                helper.setText(R.id.tv_name,item.description)
            }
        }
        helper.setText(R.id.tv_time,TimeUtils.convertToCurrentTimeYYMMHHmm(item.createdAt))
        // Only "earn" counts as income. Every other type, including unknown ones, gets a minus
        // sign and the second colour; for example, amount 50 with type "spend" shows "-50".
        helper.setText(R.id.tv_credits,if (item.transactionType == "earn") "+${item.amount}" else "-${item.amount}")
        val color = if (item.transactionType == "earn") {
            R.color.color_24DEA2
        } else {
            R.color.color_FF5959
        }
        helper.setTextColor(R.id.tv_credits, helper.itemView.context.getColor( color))
        helper.getView<AppImageView>(R.id.iv_picture).setImageResource(getTransactionIcon(item.transactionType))
    }

    /**
     * Receives the transaction type, not the source. Types other than "earn" or "spend" get the
     * refund icon.
     */
    private fun getTransactionIcon(source: String): Int {
        return when (source) {
            "earn" -> R.drawable.mission_rewards
            "spend" -> R.drawable.item_redeem_goods
            else -> R.drawable.item_refund
        }
    }
}
