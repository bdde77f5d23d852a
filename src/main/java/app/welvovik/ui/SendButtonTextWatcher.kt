/*
 * Switches the input bar between voice and send icons after every edit of the watched message
 * field: any text shows the send icon and hides voice, and an empty field does the reverse.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.welvovik.databinding.ActivityAssessmentNewBinding

class SendButtonTextWatcher(
    private val binding: ActivityAssessmentNewBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            binding.ivVoice.visibility = View.GONE
            binding.ivSend.visibility = View.VISIBLE
        } else {
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivSend.visibility = View.GONE
        }
    }
}
