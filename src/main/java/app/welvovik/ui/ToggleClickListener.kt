/*
 * Handles clicks on the voice control by asking the editor adapter to toggle the Voice editor from
 * MessageEditor.
 */
package app.welvovik.ui

import android.view.View
import app.welvovik.adapter.MessageEditor
import app.welvovik.utils.LogUtils
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.notifyToggle

class ToggleClickListener(private val editorAdapter: EditorAdapter<*>) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        LogUtils.e("voice")
        editorAdapter.notifyToggle(MessageEditor.Voice)
    }
}
