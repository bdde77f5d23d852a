/*
 * Watches the message input and switches the bottom bar between its voice and send icons as text
 * appears or disappears. The editor mode is read through the passed-in Ref on every change, so a
 * mode switch made by whoever holds that Ref applies to the next edit.
 */
package app.welvovik.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.welvovik.adapter.MessageEditor
import kotlin.jvm.internal.Ref

class EditorModeTextWatcher(
    private val currentEditorMode: Ref.ObjectRef<MessageEditor>,
    private val fragment: RehabilitationScheduleFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // In voice mode the icons are left as they are.
        if (currentEditorMode.element == MessageEditor.Voice) {
            return
        }

        val hasText = s.toString().isNotEmpty()
        // Example: text mode with "hi" hides the voice icon and shows send; picture mode with "hi"
        // shows both; empty text shows voice and hides send.
        fragment.binding.layoutBottomView.ivVoice.visibility =
            if (currentEditorMode.element == MessageEditor.Picture || !hasText) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        fragment.binding.layoutBottomView.ivSend.visibility = if (hasText) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
