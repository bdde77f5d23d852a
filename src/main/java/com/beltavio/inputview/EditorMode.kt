package com.beltavio.inputview

/**
 * How an [InputView] makes room for the open editor.
 */
enum class EditorMode {
    /** The content keeps its height and moves up by the editor's offset. */
    ADJUST_PAN,

    /** The content gets shorter by the editor's offset. */
    ADJUST_RESIZE
}
