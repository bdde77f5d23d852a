/*
 * Lists newbie tasks, each drawn by a LimitedTaskItemView that is given an icon, texts, reward
 * strings and a numeric status. The constructor flag isShow decides whether the reward multiplier
 * is shown. Taps are passed to the single listener set through setOnTaskClickListener, together
 * with the row's position at tap time.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.TaskBean
import app.welvovik.widget.LimitedTaskItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 新人任务适配器
 */
class NewbieTaskAdapter(val isShow: Boolean) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_newbie_task) {

    /**
     * 任务点击监听器
     */
    private var onTaskClickListener: ((TaskBean, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        val taskItemView = holder.getView<LimitedTaskItemView>(R.id.task_item_view)
        val icon = item.icon ?: ""

        // isShow 为 true 时显示奖励倍数
        if (isShow) {
            // Rewards are shown as text: rewardCredits 20 and rewardMultiplier 2 give "+20" and
            // "x2". With isShow false, the multiplier slot gets an empty string instead.
            taskItemView.setTaskData(
                icon,
                item.title,
                item.description,
                "+" + item.rewardCredits,
                "x" + item.rewardMultiplier,
                getTaskStatus(item)
            )
        } else {
            taskItemView.setTaskData(
                icon,
                item.title,
                item.description,
                "+" + item.rewardCredits,
                "",
                getTaskStatus(item)
            )
        }

        // 设置点击事件
        taskItemView.setOnTaskClickListener {
            // Until setOnTaskClickListener has been called, a tap does nothing.
            onTaskClickListener?.invoke(item, holder.layoutPosition)
        }
    }

    /**
     * 根据任务类型获取对应的图标
     */
    private fun getTaskIcon(actionType: String): Int {
        return when (actionType) {
            "first_share" -> R.drawable.lucky_bag
            "profile_complete" -> R.drawable.complete_info
            "pet_profile_create" -> R.drawable.food_coupons
            "wechat_follow" -> R.drawable.lucky_bag
            "pet_assessment" -> R.drawable.food_coupons
            else -> R.drawable.food_coupons // 默认图标
        }
    }

    /**
     * 根据任务数据获取任务状态
     */
    private fun getTaskStatus(task: TaskBean): Int {
        // claimed gives 1, available with canComplete gives 2, and available without canComplete
        // or any other status gives 0.
        return when {
            task.status == "claimed" -> 1 // 已领取
            task.status == "available" && task.canComplete -> 2 // 可领取
            else -> 0 // 其他状态
        }
    }

    fun setOnTaskClickListener(listener: (TaskBean, Int) -> Unit) {
        onTaskClickListener = listener
    }
}
