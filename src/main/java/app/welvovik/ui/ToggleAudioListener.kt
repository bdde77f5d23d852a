/*
 * Maps audio events from a record button onto the schedule screen's status text and voice icon.
 * Each event type sets visibility, text and colour. Recording shows a release-to-send hint, and
 * entering the cancel area switches to a release-to-cancel hint in another colour. A cancel hides
 * the hint and restores the icon, and a press hides the icon. Any other event type leaves the
 * views untouched.
 */
package app.welvovik.ui

import android.view.View
import app.welvovik.R
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.BaseItem
import app.welvovik.databinding.ActivityRehabilitationScheduleBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.RecordButton

class ToggleAudioListener(
    private val binding: ActivityRehabilitationScheduleBinding,
    private val button: RecordButton,
    private val activity: RehabilitationScheduleActivity
) : RecordButton.AudioEventListener {
    override fun onAudioEvent(event: AiInteractionEvent) {
        when (event.type) {
            // recording
            BaseItem.STATE_RECORDING -> {
                LogUtils.e("STATE_RECORDING")
                binding.tvAudioStatus.visibility = View.VISIBLE
                binding.tvAudioStatus.text =
                    button.resources.getString(R.string.release_to_send_swipe_up_to_cancel)
                binding.tvAudioStatus.setTextColor(activity.getColor(R.color.color_666666))
            }

            // finger moved into the cancel area
            BaseItem.STATE_WANT_TO_CANCEL -> {
                LogUtils.e("滑动到取消区域")
                binding.tvAudioStatus.visibility = View.VISIBLE
                binding.tvAudioStatus.text = button.resources.getString(R.string.release_to_cancel)
                binding.tvAudioStatus.setTextColor(activity.getColor(R.color.color_FF5959))
                binding.ivVoice.visibility = View.GONE
            }

            // cancelled
            BaseItem.CANCEL -> {
                LogUtils.e("取消")
                // INVISIBLE rather than GONE keeps the status text's space in the layout, so the
                // views around it do not shift.
                binding.tvAudioStatus.visibility = View.INVISIBLE
                binding.ivVoice.visibility = View.VISIBLE
            }

            // pressed
            BaseItem.ACTION_DOWN -> {
                LogUtils.e("按下")
                // The icon stays hidden until a cancel event shows it again; the recording and
                // cancel-area events never bring it back.
                binding.ivVoice.visibility = View.GONE
            }

            else -> {

            }
        }
    }
}
