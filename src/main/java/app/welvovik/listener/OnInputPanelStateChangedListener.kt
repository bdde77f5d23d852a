package app.welvovik.listener

interface OnInputPanelStateChangedListener {
    /**
     * on user select voice panel type
     */
    fun onShowVoicePanel()

    /**
     * on user select more panel
     */
    fun onShowMorePanel()

    /**
     * on user select input method panel
     */
    fun onShowInputMethodPanel()

    /**
     * on user select Expression panel
     */
    fun onShowExpressionPanel()


    /**
     * Unlike the panel-switch callbacks above, this one carries the typed text.
     */
    fun sendText(content: String)
}
