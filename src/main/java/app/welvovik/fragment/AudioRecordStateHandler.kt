package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.welvovik.R
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.BaseItem
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.RecordButton

/**
 * 音频录制状态处理器
 * 专门处理录音状态的UI更新
 */
class AudioRecordStateHandler(
    private val context: Context,
    private val layoutBottomButton: ConstraintLayout,
    private val tvVoice: RecordButton,
    private val tvAudioStatus: CustomTextView,
    private val ivVoice: ImageView
) {
    /**
     * 处理AI互动事件
     *
     * @param event AI互动事件
     */
    fun handleAudioEvent(event: AiInteractionEvent) {
        // Any unlisted type falls through to the empty else and leaves the UI unchanged.
        when (event.type) {
            // 按下
            BaseItem.ACTION_DOWN -> {
                LogUtils.e("按下")
                ivVoice.visibility = View.GONE
                // The bottom buttons and the icon stay hidden until a STATE_NORMAL or CANCEL event
                // restores them.
                layoutBottomButton.visibility = View.GONE
            }

            // 开始录音
            BaseItem.STATE_RECORDING -> {
                LogUtils.e("STATE_RECORDING")
                // 更新UI为录音中状态
                tvAudioStatus.visibility = View.VISIBLE
                tvAudioStatus.text = context.resources.getString(R.string.release_to_send_swipe_up_to_cancel)
                tvAudioStatus.setTextColor(context.getColor(R.color.color_666666))
            }

            // 滑动到取消区域
            BaseItem.STATE_WANT_TO_CANCEL -> {
                LogUtils.e("滑动到取消区域")
                // 更新UI为可取消状态
                tvAudioStatus.visibility = View.VISIBLE
                tvAudioStatus.text = context.resources.getString(R.string.release_to_cancel)
                tvAudioStatus.setTextColor(context.getColor(R.color.color_FF5959))
                // The icon is hidden again here; it reappears only on STATE_NORMAL or CANCEL.
                ivVoice.visibility = View.GONE
            }

            // 完成
            BaseItem.STATE_NORMAL -> {
                LogUtils.e("录音完成")
                tvVoice.setBackgroundResource(0)
                tvVoice.text = context.getString(R.string.press_and_hold_to_speak)
                // INVISIBLE rather than GONE keeps the status text's space, so the layout does not
                // shift.
                tvAudioStatus.visibility = View.INVISIBLE
                ivVoice.visibility = View.VISIBLE
                layoutBottomButton.visibility = View.VISIBLE
            }

            // 取消
            BaseItem.CANCEL -> {
                LogUtils.e("取消")
                // 恢复UI状态
                tvVoice.setBackgroundResource(0)
                // This is the same reset as the completion branch; keep both in sync.
                tvVoice.text = context.getString(R.string.press_and_hold_to_speak)
                tvAudioStatus.visibility = View.INVISIBLE
                ivVoice.visibility = View.VISIBLE
                layoutBottomButton.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }
}
