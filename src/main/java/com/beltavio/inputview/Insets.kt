package com.beltavio.inputview

/**
 * Window insets settings for [InputView.init].
 */
object Insets {
    /**
     * Which system bars the window's content is padded for: the status bar and the side insets
     * (cutout, side navigation bar), and the bottom navigation bar. The keyboard is left to
     * [InputView].
     */
    class Decor(val paddingStatusAndDirection: Boolean, val paddingNavigation: Boolean)
}
