/*
 * Retries a failed request once the failure view's animation finishes. It first removes that view
 * from the activity's message list, then picks a retry by the exact title key and calls the
 * matching presenter method with the activity's current session, pet profile and the stored
 * content. Titles it does not know are only logged.
 */
package app.welvovik.ui

import android.view.animation.Animation

import app.welvovik.bean.AiInteractionEvent
import app.welvovik.utils.LogUtils

internal class AnimationFailureListener(
    private val activity: AssessmentActivity,
    private val title: String,
    private val content: String,
    private val event: AiInteractionEvent,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Every branch dereferences mPresenter with !!, so a null presenter at this point throws a
     * NullPointerException.
     */
    override fun onAnimationEnd(animation: Animation) {
        // indexOfChild returns -1 when the view is not a child, so removal is skipped if it was
        // already detached.
        if (activity.binding.linearLayout.indexOfChild(activity.failureView) != -1) {
            activity.binding.linearLayout.removeView(activity.failureView)
        }
        // The analysisFailed branch resends event.content, while the other branches resend the
        // stored content field.
        when (title) {
            "analysisFailed" -> activity.mPresenter!!.analysis(
                activity.sessionId,
                activity.petProfileId,
                event.content,
            )
            "keywordsFailure" -> {
                LogUtils.e("keywordsFailure:" + content)
                // An optionType of 3 selects keywords; any other value takes the keywordsCatDog
                // call with the same arguments.
                if (activity.optionType == 3) {
                    activity.mPresenter!!.keywords(content, activity.petProfileId, activity.sessionId)
                } else {
                    activity.mPresenter!!.keywordsCatDog(content, activity.petProfileId, activity.sessionId)
                }
                // A keywords failure retries both the keywords request and reason_info, whereas
                // reasonInfoFailure retries reason_info alone.
                activity.mPresenter!!.reason_info(content, activity.sessionId, activity.petProfileId)
            }
            "reasonInfoFailure" -> {
                LogUtils.e("reasonInfoFailure:" + content)
                activity.mPresenter!!.reason_info(content, activity.sessionId, activity.petProfileId)
            }
            "sessionStartFailure" -> activity.mPresenter!!
                .sessionStart(content, activity.petProfileId, activity.costType, activity.moduleType)
            "summaryFailure" -> {
                if (activity.optionType == 3) {
                    activity.mPresenter!!.summary(
                        activity.petProfileId,
                        activity.sessionId,
                        activity.uploadImage,
                    )
                } else {
                    activity.mPresenter!!.summaryCatDog(
                        activity.petProfileId,
                        activity.sessionId,
                        activity.uploadImage,
                    )
                }
            }
            else -> LogUtils.e("其他错误:" + title)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
