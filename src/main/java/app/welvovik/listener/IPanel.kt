package app.welvovik.listener

/**
 * Base panel contract that IInputPanel extends with keyboard and listener hooks.
 */
interface IPanel {

    /**
     * reset panel
     */
    fun reset()

    /**
     * get panel height
     */
    fun getPanelHeight(): Int

}
