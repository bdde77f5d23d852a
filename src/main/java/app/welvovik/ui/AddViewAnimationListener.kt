/*
 * Waits for an animation on the schedule screen to end. It then removes the failure view from the
 * linear layout if it is there. If the title marks a failed agent session answer, it asks the
 * activity's presenter to resend the event content with the activity's agent, session and pet
 * profile ids.
 */
package app.welvovik.ui

import android.view.animation.Animation
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.databinding.ActivityRehabilitationScheduleBinding
import app.welvovik.utils.LogUtils

class AddViewAnimationListener(
    private val binding: ActivityRehabilitationScheduleBinding,
    private val activity: RehabilitationScheduleActivity,
    private val title: String?,
    private val event: AiInteractionEvent
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (binding.linearLayout.indexOfChild(activity.failureView) != -1) {
            binding.linearLayout.removeView(activity.failureView)
        }
        // Any other title is only logged, and no request is made.
        if (title == "agentSessionAnswerFail") {
            activity.mPresenter!!.agentSessionAnswer(
                activity.agentId,
                activity.agentSessionId,
                event.content,
                activity.petProfileId,
                event.isThinking
            )
        } else {
            LogUtils.e("其他错误:$title")
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
