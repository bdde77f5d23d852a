package com.beltavio.inputview

/**
 * An editor of an [InputView]: the soft keyboard or a panel. Apps list theirs in an enum
 * (see EditorAdapter).
 */
interface Editor
