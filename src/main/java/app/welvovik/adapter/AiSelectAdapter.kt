/*
 * Lists analysis questions. Each row shows a 1-based number from its position, a Markdown title,
 * and option rows inflated into item_layout. When the question is not clickable, the references
 * text is disabled and struck through.
 */
package app.welvovik.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.welvovik.R
import app.welvovik.bean.AnalysisBean
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.noties.markwon.Markwon

class AiSelectAdapter(private val callback: () -> Unit) :
    BaseQuickAdapter<AnalysisBean.DataBean.QuestionsBean, BaseViewHolder>(R.layout.item_select_problem) {

    private val markwon: Markwon by lazy { Markwon.builder(context).build() }

    override fun convert(helper: BaseViewHolder, item: AnalysisBean.DataBean.QuestionsBean) {
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tvTitle = helper.getView<CustomTextView>(R.id.tv_title)
        val tvReferences = helper.getView<CustomTextView>(R.id.tv_references)
        // layoutPosition starts at 0, so the first row shows 1.
        tvNumber.text = "${helper.layoutPosition + 1}"
        // content is asserted non-null, so a question without content throws here.
        markwon.setMarkdown(tvTitle, item.content!!)
        val itemLayout = helper.getView<LinearLayout>(R.id.item_layout)
        // Recycled holders still hold the options of an earlier question, so they are cleared
        // before the new ones are added.
        itemLayout.removeAllViews()
        item.options?.let { options ->
            options.forEach {
                LayoutInflater.from(context).inflate(R.layout.item_options, null).apply {
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    val content = String.format(this@AiSelectAdapter.context.resources.getString(R.string.text_formatting), it.title, it.choice)
                    tvContent.text = content
                    itemLayout.addView(this)
                    // The callback runs once for each option added, not once per question.
                    callback.invoke()
                }
            }
        }
        tvReferences.isEnabled = item.isCanClick
        // 是否有点击事件
        if (!item.isCanClick) {
            // Replaces all paint flags with strike-through plus anti-alias; the else branch clears
            // only the strike-through bit.
            tvReferences.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            tvReferences.paint.flags = tvReferences.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
