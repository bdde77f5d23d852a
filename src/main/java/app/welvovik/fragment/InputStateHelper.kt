/*
 * Switches the chat input bar between an editable state and a locked state with a prohibited-input
 * notice. allowInput and prohibitInput set the same five views to opposite values, so whichever
 * was called last fully decides the bar's state.
 */
package app.welvovik.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.welvovik.utils.LogUtils

class InputStateHelper(
    private val ivMasterKey: ImageView,
    private val tvProhibitedInput: TextView,
    private val etMessage: EditText,
    private val ivVoice: ImageView,
    private val tvVoice: TextView,
) {
    /**
     * 允许输入
     */
    fun allowInput() {
        LogUtils.e("允许输入")
        tvProhibitedInput.visibility = View.GONE
        ivVoice.visibility = View.VISIBLE
        etMessage.visibility = View.VISIBLE
        ivMasterKey.visibility = View.VISIBLE
        tvVoice.isEnabled = true
    }

    /**
     * 禁止输入
     */
    fun prohibitInput() {
        tvProhibitedInput.visibility = View.VISIBLE
        ivMasterKey.visibility = View.GONE
        etMessage.visibility = View.GONE
        ivVoice.visibility = View.GONE
        // The voice label keeps its visibility and is only disabled, so it stays on screen but
        // ignores taps.
        tvVoice.isEnabled = false
        LogUtils.e("禁止输入")
    }
}
