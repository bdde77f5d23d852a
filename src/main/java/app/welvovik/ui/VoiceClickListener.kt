/*
 * Click listener that logs each click and toggles MessageEditor.Voice through the shared
 * EditorAdapter with notifyToggle.
 */
package app.welvovik.ui

import android.view.View

import app.welvovik.adapter.MessageEditor
import app.welvovik.utils.LogUtils

import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.notifyToggle

class VoiceClickListener(
    private val editorAdapter: EditorAdapter<MessageEditor>
) : View.OnClickListener {

    override fun onClick(view: View) {
        LogUtils.e("voice")
        editorAdapter.notifyToggle(MessageEditor.Voice)
    }
}
