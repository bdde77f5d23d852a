package com.beltavio.inputview

import android.view.View
import android.view.ViewGroup

/**
 * Declares the editors of an [InputView] and keeps which one is open. [getIme] names the editor
 * that stands for the soft keyboard; [onCreateView] gives the panel of any other editor.
 */
abstract class EditorAdapter<T : Editor> {
    internal var inputView: InputView? = null
    internal var currentEditor: T? = null
        private set
    private val listeners = mutableListOf<(previous: T?, current: T?) -> Unit>()
    private val views = mutableMapOf<T, View?>()

    abstract fun getIme(): T

    /**
     * The panel view of [editor], created once; null shows no panel.
     */
    abstract fun onCreateView(parent: ViewGroup, editor: T): View?

    /**
     * Called after every change of the open editor; null is no editor.
     */
    fun addEditorChangedListener(listener: (previous: T?, current: T?) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Opens [editor]; if it is already open, goes back to the keyboard, and if that is the
     * keyboard, closes it.
     */
    fun notifyToggle(editor: Editor) {
        val ime = getIme()
        change(
            when {
                currentEditor != editor -> editor
                editor != ime -> ime
                else -> null
            }
        )
    }

    /**
     * Closes the open editor (the keyboard or a panel).
     */
    fun notifyHideCurrent() = change(null)

    @Suppress("UNCHECKED_CAST")
    internal fun getView(parent: ViewGroup, editor: Editor): View? =
        views.getOrPut(editor as T) { onCreateView(parent, editor) }

    /**
     * Opens [editor] (null closes the open one), tells the listeners, then lets the input view
     * move the keyboard and the panels.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun change(editor: Editor?) {
        val previous = currentEditor
        if (previous == editor) return
        currentEditor = editor as T?
        listeners.toList().forEach { it(previous, editor) }
        inputView?.onEditorChanged(previous, editor)
    }
}

/**
 * The open editor, or null.
 */
val <T : Editor> EditorAdapter<T>.current: T?
    get() = currentEditor

// Some callers pass the adapter as the first argument.
fun notifyToggle(adapter: EditorAdapter<*>, editor: Editor) = adapter.notifyToggle(editor)

fun notifyHideCurrent(adapter: EditorAdapter<*>) = adapter.notifyHideCurrent()
