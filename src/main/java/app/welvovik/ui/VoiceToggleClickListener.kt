/*
 * Handles taps on the voice button by reading the editor mode from a shared Ref and asking the
 * editor adapter to toggle.
 */
package app.welvovik.ui

import android.view.View

import app.welvovik.adapter.MessageEditor
import app.welvovik.utils.LogUtils

import com.beltavio.inputview.notifyToggle

import kotlin.jvm.internal.Ref

internal class VoiceToggleClickListener(
    private val currentEditorMode: Ref.ObjectRef<Any?>,
    private val activity: AssessmentActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        LogUtils.e("voice")
        // From Picture or Voice the tap switches to the keyboard mode Ime; from any other mode,
        // including null, it switches to Voice.
        when (currentEditorMode.element) {
            MessageEditor.Picture -> activity.editorAdapterRef.notifyToggle(MessageEditor.Ime)
            MessageEditor.Voice -> activity.editorAdapterRef.notifyToggle(MessageEditor.Ime)
            else -> {
                LogUtils.e("voice")
                activity.editorAdapterRef.notifyToggle(MessageEditor.Voice)
            }
        }
    }

}
