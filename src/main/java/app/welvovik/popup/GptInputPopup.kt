/*
 * Bottom popup for typing a prompt. It restores any earlier draft, reports every text change to
 * the listener, and shows the voice-record button while the field is empty and the send button
 * otherwise. Sending hands the trimmed text to the listener and closes the popup; input made only
 * of whitespace is ignored.
 */
package app.welvovik.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.AudioRecordButton
import com.hjq.shape.view.ShapeEditText
import com.lxj.xpopup.core.BottomPopupView

class GptInputPopup(
    context: Context,
    val type: Int,
    val inputData: String,
    private val inputListener: InputListener
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_input
    }

    override fun onCreate() {
        super.onCreate()
        val text = findViewById<ShapeEditText>(R.id.et_input)
        val ivSend = findViewById<ImageView>(R.id.iv_send)
        val ivRecording = findViewById<AudioRecordButton>(R.id.iv_recording)

        ivSend.setOnClickListener(View.OnClickListener { v ->
            val input: String = text.getText().toString().trim()
            if (!TextUtils.isEmpty(input)) {
                inputListener.send(input)
                dismiss()
            }
        })
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                inputListener.inputData(editable.toString())
                // The enabled state follows the raw length, so spaces alone enable and show the
                // send button even though the click handler rejects them.
                ivSend.setEnabled(editable!!.length > 0)

                if (TextUtils.isEmpty(editable.toString())) {
                    ivRecording.setVisibility(View.VISIBLE)
                    ivSend.setVisibility(View.GONE)
                } else {
                    ivRecording.setVisibility(View.GONE)
                    ivSend.setVisibility(View.VISIBLE)
                }
            }
        })
        // The draft is set after the watcher is attached, so setText fires afterTextChanged. That
        // echoes the draft to the listener and shows the send button, and the cursor is then moved
        // to the end.
        if (!TextUtils.isEmpty(inputData)) {
            text.setText(inputData)
            text.setSelection(inputData.length)
        }
    }

    /**
     * send receives the final trimmed text; inputData receives every raw edit, including an empty
     * string when the field is cleared.
     */
    interface InputListener {
        fun send(input: String)
        fun inputData(input: String)
    }
}
