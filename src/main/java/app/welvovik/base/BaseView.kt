/*
 * Defines how a view receives its presenter.
 */
package app.welvovik.base

interface BaseView<T> {
    /**
     * 能够将presenter设置给view
     */
    fun setPresenter(presenter: BasePresenter)
}
