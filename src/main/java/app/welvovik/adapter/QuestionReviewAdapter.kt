/*
 * Lists review questions with their answers, one row per Question.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.Question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 复查问题列表适配器
 */
class QuestionReviewAdapter : BaseQuickAdapter<Question, BaseViewHolder>(R.layout.item_question_review) {

    override fun convert(holder: BaseViewHolder, item: Question) {
        holder.setText(R.id.tv_question, item.question)
        // A missing answer object or missing answer text shows an empty string rather than null.
        holder.setText(R.id.tv_answer, item.answer?.text ?: "")
    }
}
