/*
 * Declares Insets as a singleton object with no members of its own.
 */
package com.beltavio.insets

object Insets
