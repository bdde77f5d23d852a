/*
 * Handles the send button of the assessment chat. It reads the message field, and only for
 * non-empty text does it stop the current audio, disable the option row, hide the summary's
 * follow-up and report entries when a summary exists, pass the text to the activity and clear the
 * field.
 */
package app.welvovik.ui

import android.text.TextUtils
import android.view.View
import app.welvovik.R
import app.welvovik.databinding.ActivityAssessmentNewBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import com.hjq.shape.layout.ShapeLinearLayout

class SendClickListener(
    private val binding: ActivityAssessmentNewBinding,
    private val activity: NewAssessmentActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val content = binding.etMessage.text.toString()
        // TextUtils.isEmpty checks only length, so a message made only of spaces is still sent.
        if (!TextUtils.isEmpty(content)) {

            // 点击发送需停止当前音频播放
            activity.playStateManager.stopCurrentPlay()
            activity.mediaPlayerModel.getMediaPlayerInfo(2)

            binding.linOption.isEnabled = false
            LogUtils.e("发送")
            if (activity.summaryGenerate) {
                // 隐藏总结中的补充和报告入口
                val tvReplenish = activity.summaryView.findViewById<CustomTextView>(R.id.tv_replenish)
                val linReport = activity.summaryView.findViewById<ShapeLinearLayout>(R.id.lin_report)
                val line = activity.summaryView.findViewById<View>(R.id.line)
                tvReplenish.visibility = View.GONE
                linReport.visibility = View.GONE
                line.visibility = View.GONE
            }
            activity.sendUserMessage(content)
            binding.etMessage.setText("")
        }
    }
}
