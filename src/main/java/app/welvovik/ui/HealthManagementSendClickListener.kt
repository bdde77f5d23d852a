/*
 * Handles the send button. When the message field holds text, it logs and passes that text to the
 * activity's addMyText; an empty field does nothing, and the field is not cleared here.
 */
package app.welvovik.ui

import android.text.TextUtils
import android.view.View
import app.welvovik.databinding.ActivityHealthManagementBinding
import app.welvovik.utils.LogUtils

class HealthManagementSendClickListener(
    private val binding: ActivityHealthManagementBinding,
    private val activity: HealthManagementActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!TextUtils.isEmpty(binding.etMessage.text.toString())){
            LogUtils.e("发送")
            activity.addMyText(binding.etMessage.text.toString())

        }
    }
}
