/*
 * Declares the start hook that each presenter implements.
 */
package app.welvovik.base

interface BasePresenter {

    fun start()
}
