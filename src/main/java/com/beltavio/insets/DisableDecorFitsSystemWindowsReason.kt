/*
 * Internal contract pairing an action, run, with a text value, get.
 */
package com.beltavio.insets

internal interface DisableDecorFitsSystemWindowsReason {
    fun run()
    fun get(): String
}
