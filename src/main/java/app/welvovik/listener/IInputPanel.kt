package app.welvovik.listener

import app.welvovik.utils.PanelType

/**
 * Extends IPanel, so an input panel must also supply reset() and getPanelHeight() besides its
 * keyboard and listener hooks.
 */
interface IInputPanel : IPanel {
    fun onSoftKeyboardOpened()

    fun onSoftKeyboardClosed()

    /**
     * set input state change listener
     *
     * @param listener listener
     */
    fun setOnInputStateChangedListener(listener: OnInputPanelStateChangedListener)

    /**
     * 设置状态切换时展开到高度动画回掉接口
     *
     * @param listener listener
     */
    fun setOnLayoutAnimatorHandleListener(listener: (fromState: PanelType, toState: PanelType, animatedValue: Float, percent: Float) -> Unit)


}
