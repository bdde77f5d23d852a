package app.welvovik.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.welvovik.databinding.ActivityRehabilitationScheduleBinding

class ToggleTextWatcher(
    private val binding: ActivityRehabilitationScheduleBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Non-empty text swaps the voice icon for the send icon. A null Editable turns into the string
     * "null", so it also shows send.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            binding.ivVoice.visibility = View.INVISIBLE
            binding.ivSend.visibility = View.VISIBLE
        } else {
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivSend.visibility = View.INVISIBLE
        }
    }
}
