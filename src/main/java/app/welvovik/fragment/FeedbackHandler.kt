/*
 * Runs the like and step-on buttons for one chat message, with evaluation 1 for no rating, 2 for
 * liked and 3 for stepped on. Each click reads the current value from the caller's
 * evaluationProvider, picks the next value and passes it to handleFeedback. handleFeedback finds
 * the message's record id in the session history and sends the rating through the presenter, and
 * only then runs the icon update and onEvaluationChanged. The caller owns the stored value, and
 * setEvaluationUI redraws both icons from it without any request.
 */
package app.welvovik.fragment

import android.content.Context
import app.welvovik.R
import app.welvovik.bean.RecordBean
import app.welvovik.popup.ContentFeedbackPopup
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.XPopup

/**
 * 反馈处理类
 */
class FeedbackHandler(
    private val context: Context,
    private val presenter: AgentChatContract.Presenter,
    private val agentSessionId: String,
    private val showDialog: () -> Unit,
    private val dismissDialog: () -> Unit,
    private val getMatchedId: (RecordBean, String) -> Int?,
    private val likeButtonSetting: (LottieAnimationView) -> Unit,
    private val stepOnButtonSetting: (LottieAnimationView) -> Unit
) {

    fun setupLikeButton(
        ivLike: LottieAnimationView,
        ivStepOn: LottieAnimationView,
        tvContent: CustomTextView,
        evaluationProvider: () -> Int,
        onEvaluationChanged: (Int) -> Unit
    ) {
        ivLike.setDebounceClickListener {
            val evaluation = evaluationProvider()
            LogUtils.e("evaluation:$evaluation")
            // Any value other than 2 counts as a new like. For example, from 3 a click sends 2,
            // resets the step-on icon to its off image and plays the like animation, so both
            // buttons are never shown as on together.
            if (evaluation == 2) {
                // 取消赞
                handleFeedback(tvContent, 1) {
                    ivLike.cancelAnimation()
                    ivLike.setImageResource(R.drawable.icon_like_n)
                    onEvaluationChanged(1)
                }
            } else {
                // 点赞
                handleFeedback(tvContent, 2) {
                    ivStepOn.cancelAnimation()
                    ivStepOn.setImageResource(R.drawable.icon_click_n)
                    likeButtonSetting(ivLike)
                    onEvaluationChanged(2)
                }
            }
        }
    }

    fun setupStepOnButton(
        ivLike: LottieAnimationView,
        ivStepOn: LottieAnimationView,
        tvContent: CustomTextView,
        evaluationProvider: () -> Int,
        onEvaluationChanged: (Int) -> Unit
    ) {
        ivStepOn.setDebounceClickListener {
            val evaluation = evaluationProvider()
            LogUtils.e("操作前evaluation:$evaluation")
            // Any value other than 3 opens ContentFeedbackPopup first, and nothing is sent until
            // the user submits it. The popup's tags arrive as the format argument, and cancelling
            // the popup leaves the rating unchanged.
            if (evaluation == 3) {
                // 取消踩
                handleFeedback(tvContent, 1) {
                    ivStepOn.cancelAnimation()
                    ivStepOn.setImageResource(R.drawable.icon_click_n)
                    onEvaluationChanged(1)
                }
            } else {
                // 踩
                XPopup.Builder(context)
                    .navigationBarColor(context.getColor(R.color.white))
                    .isLightStatusBar(true)
                    .autoFocusEditText(false)
                    .hasShadowBg(true)
                    .asCustom(
                        ContentFeedbackPopup(context) { tags, feedbackContent, feedbackDetails ->
                            handleFeedback(
                                tvContent,
                                3,
                                tags,
                                feedbackContent,
                                feedbackDetails
                            ) {
                                // Stepping on clears a shown like in the same way that liking
                                // clears a shown step-on.
                                ivLike.cancelAnimation()
                                ivLike.setImageResource(R.drawable.icon_like_n)
                                stepOnButtonSetting(ivStepOn)
                                onEvaluationChanged(3)
                            }
                        }
                    )
                    .show()
            }
            // On the step-on path this reads the value before the popup has been submitted, so it
            // cannot show 3 yet.
            LogUtils.e("操作后evaluation:${evaluationProvider()}")
        }
    }

    /**
     * The text arguments default to empty strings, so like and clear requests send only the
     * evaluation and the id.
     */
    private fun handleFeedback(
        tvContent: CustomTextView,
        evaluation: Int,
        format: String = "",
        feedbackContent: String = "",
        feedbackDetails: String = "",
        onSuccess: () -> Unit
    ) {
        // The dialog opens before the history request, and both exits of the callback close it.
        showDialog()
        // The message is found by matching its trimmed visible text against the fetched history
        // record, not by any id held in the view.
        presenter.getHistoryData(agentSessionId) { results ->
            val bean = GsonUtils.fromJson(results, RecordBean::class.java)
            // The parsed record is asserted non-null; an unmatched id closes the dialog. The UI only changes
            // once feedback has been issued for a found id.
            val id = getMatchedId(bean!!, tvContent.text.toString().trim())
            if (id == null) {
                dismissDialog()
                return@getHistoryData
            }
            presenter.feedback(format, feedbackContent, feedbackDetails, evaluation, id)
            onSuccess.invoke()
            dismissDialog()
        }
    }

    /**
     * Both icons are always set, so a reused view drops any earlier state. Value 1 and any unknown
     * value fall to the else branch and show both icons off.
     */
    fun setEvaluationUI(evaluation: Int, ivLike: LottieAnimationView, ivStepOn: LottieAnimationView) {
        when (evaluation) {
            2 -> {
                ivStepOn.cancelAnimation()
                ivStepOn.setImageResource(R.drawable.icon_click_n)
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.icon_like_y)
            }
            3 -> {
                ivStepOn.cancelAnimation()
                ivStepOn.setImageResource(R.drawable.icon_click_y)
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.icon_like_n)
            }
            else -> {
                ivStepOn.cancelAnimation()
                ivStepOn.setImageResource(R.drawable.icon_click_n)
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.icon_like_n)
            }
        }
    }
}
