/*
 * Swaps the voice and send icons as the input text changes: any non-empty text shows send, and
 * empty text shows voice.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.welvovik.databinding.ActivityNewRehabilitationScheduleBinding

internal class ToggleTextWatcher(private val binding: ActivityNewRehabilitationScheduleBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            //切换为发送
            binding.ivVoice.visibility = View.INVISIBLE
            binding.ivSend.visibility = View.VISIBLE
        } else {
            //切换为语音
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivSend.visibility = View.INVISIBLE
        }
    }
}
