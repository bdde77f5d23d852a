package app.welvovik.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.welvovik.adapter.MessageEditor

import kotlin.jvm.internal.Ref

class EditorModeTextWatcher(
    private val currentEditorMode: Ref.ObjectRef<MessageEditor>,
    private val fragment: RehabilitationScheduleRecyclerFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // In voice mode both icons are left as they are.
        if (currentEditorMode.element != MessageEditor.Voice) {
            val hasText = s.toString().isNotEmpty()
            // Voice shows when the field is empty or in picture mode. Send shows whenever there is
            // text, so in picture mode both can be visible together.
            fragment.binding.layoutBottomView.ivVoice.visibility =
                if (currentEditorMode.element == MessageEditor.Picture || !hasText) View.VISIBLE else View.INVISIBLE
            fragment.binding.layoutBottomView.ivSend.visibility =
                if (hasText) View.VISIBLE else View.INVISIBLE
        }
    }
}
