/*
 * Handles the voice button by logging and asking the editor adapter to toggle the Voice editor
 * through the notifyToggle extension.
 */
package app.welvovik.ui

import android.view.View
import app.welvovik.adapter.MessageEditor
import app.welvovik.utils.LogUtils
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.notifyToggle

class HealthManagementVoiceClickListener(private val editorAdapter: EditorAdapter<MessageEditor>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        LogUtils.e("voice")
        editorAdapter.notifyToggle(MessageEditor.Voice)
    }
}
