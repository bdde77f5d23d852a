/*
 * Tells the input view which MessageEditor stands for the soft keyboard and which view each editor
 * shows. The keyboard editor is fixed as Ime. onCreateView returns null for every editor, so per
 * its own contract none of them gets a panel view.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.beltavio.inputview.EditorAdapter

open class MessageEditorAdapter : EditorAdapter<MessageEditor>() {

    /**
     * Returned by getIme so the input view can tell the keyboard editor apart from the other
     * three.
     */
    private val ime = MessageEditor.Ime

    /**
     * 指定软键盘对应的编辑器
     */
    override fun getIme(): MessageEditor = ime

    /**
     * 根据不同的[editor]声明对应的[View]，如果声明为null，则不显示
     */
    override fun onCreateView(parent: ViewGroup, editor: MessageEditor): View? = when (editor) {
        MessageEditor.Ime -> null
        MessageEditor.Voice -> null
        MessageEditor.Send -> null
        MessageEditor.Picture-> null
    }

    private fun createView(@LayoutRes resource: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(resource, parent, false)
    }
}
