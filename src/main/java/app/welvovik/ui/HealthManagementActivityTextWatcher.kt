/*
 * Swaps the voice and send icons as the message text changes. Any text shows send and hides voice,
 * and empty text does the reverse.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.welvovik.databinding.ActivityHealthManagementBinding

class HealthManagementActivityTextWatcher(private val binding: ActivityHealthManagementBinding) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if(s.toString().isNotEmpty()){
            //有数据
            binding.ivVoice.visibility = View.INVISIBLE
            binding.ivSend.visibility = View.VISIBLE
        }else{
            //没数据
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivSend.visibility = View.INVISIBLE
        }
    }
}
