package app.welvovik.base

/**
 * Common root of the screens' MVP contracts: the view side a presenter reports to.
 */
interface BaseContract {

    interface View
}
