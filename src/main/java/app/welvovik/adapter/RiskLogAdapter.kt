/*
 * Binds alert records to rows showing title, content and formatted push time, plus a badge image
 * that one call to cleaning hides on every row at once.
 */
package app.welvovik.adapter

import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.AlertRecordItem
import app.welvovik.utils.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 风险日志
 */
class RiskLogAdapter : BaseQuickAdapter<AlertRecordItem, BaseViewHolder>(R.layout.item_risk_log) {

    /**
     * Once cleaning sets this it stays true for the adapter's lifetime, so the badge stays hidden
     * on every later bind.
     */
    private var isCleaning = false
    override fun convert(helper: BaseViewHolder, item: AlertRecordItem) {
        val ivNew = helper.getView<ImageView>(R.id.iv_new);

        if (isCleaning) {
            ivNew.visibility = View.GONE
        } else {
            ivNew.visibility = View.VISIBLE
        }

        helper.setText(R.id.tv_alert_title, item.alert_title);
        helper.setText(R.id.tv_alert_content, item.alert_content);
        // A null push time reaches the formatter as an empty string.
        helper.setText(R.id.tv_time, TimeUtils.convertTimeYYMMHHmm(item.push_time ?: ""));
    }

    /**
     * 一键清空
     */
    fun cleaning() {
        isCleaning = true
        notifyDataSetChanged()
    }

}
