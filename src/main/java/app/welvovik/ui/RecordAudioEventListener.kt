/*
 * Turns each audio event from a RecordButton into UI changes on the rehabilitation schedule
 * screen. Pressing hides the voice icon, and entering the cancel zone shows a cancel hint.
 * Starting to record shows a send-or-cancel hint, and cancelling hides the hint and brings the
 * icon back.
 */
package app.welvovik.ui

import androidx.core.view.isGone
import androidx.core.view.isInvisible

import app.welvovik.R
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.BaseItem
import app.welvovik.databinding.ActivityNewRehabilitationScheduleBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.RecordButton

internal class RecordAudioEventListener(
    private val binding: ActivityNewRehabilitationScheduleBinding,
    private val button: RecordButton,
    private val activity: NewRehabilitationScheduleActivity
) : RecordButton.AudioEventListener {

    override fun onAudioEvent(event: AiInteractionEvent) {


        // Event types not listed here change nothing, and only CANCEL makes ivVoice visible again.
        when (event.type) {
            BaseItem.ACTION_DOWN -> {
                // 按下
                //消失
                LogUtils.e("按下")
                binding.ivVoice.isGone = true

            }

            BaseItem.STATE_WANT_TO_CANCEL -> {
                // 滑动到取消区域
                LogUtils.e("滑动到取消区域")
                binding.tvAudioStatus.run {
                    isGone = false
                    // The text comes from the button's resources, while the color comes from the
                    // activity.
                    text = button.resources.getString(R.string.release_to_cancel)
                    setTextColor(activity.getColor(R.color.color_FF5959))
                }

                binding.ivVoice.isGone = true

            }


            BaseItem.CANCEL -> {
                // 取消
                LogUtils.e("取消")
                // INVISIBLE rather than GONE keeps the hint's layout space after a cancel.
                binding.tvAudioStatus.isInvisible = true
                binding.ivVoice.isGone = false

            }

            BaseItem.STATE_RECORDING -> {
                // 刚开始录音提示
                LogUtils.e("STATE_RECORDING")
                binding.tvAudioStatus.run {
                    isGone = false
                    text =
                        button.resources.getString(R.string.release_to_send_swipe_up_to_cancel)
                    setTextColor(activity.getColor(R.color.color_666666))
                }

            }

        }
    }


}
